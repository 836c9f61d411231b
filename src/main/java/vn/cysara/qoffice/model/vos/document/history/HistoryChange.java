package vn.cysara.qoffice.model.vos.document.history;

import java.util.ArrayList;

/**
 * One changed property of a history entry. Gson fills propertyDescription, oldData and newData,
 * which hold a string, or a list of maps for a file change. The string and file fields are
 * filled afterwards by DocumentHistoryFragment: newFiles stays null for a text change.
 */
public class HistoryChange {
    private String propertyDescription;
    private Object oldData;
    private Object newData;
    private String oldString;
    private String newString;
    private ArrayList<HistoryAttachFile> oldFiles;
    private ArrayList<HistoryAttachFile> newFiles;

    public String getPropertyDescription() {
        return propertyDescription == null ? "" : propertyDescription;
    }

    public Object getOldData() {
        return oldData;
    }

    public Object getNewData() {
        return newData;
    }

    public String getOldString() {
        return oldString == null ? "" : oldString;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    public String getNewString() {
        return newString == null ? "" : newString;
    }

    public void setNewString(String newString) {
        this.newString = newString;
    }

    public void setOldFiles(ArrayList<HistoryAttachFile> oldFiles) {
        this.oldFiles = oldFiles;
    }

    public ArrayList<HistoryAttachFile> getNewFiles() {
        return newFiles;
    }

    public void setNewFiles(ArrayList<HistoryAttachFile> newFiles) {
        this.newFiles = newFiles;
    }
}
