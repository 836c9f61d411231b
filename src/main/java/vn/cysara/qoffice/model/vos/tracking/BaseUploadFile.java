package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

/**
 * Upload response: the stored files in "result".
 */
public class BaseUploadFile {
    private ArrayList<AttachFile> result;

    /**
     * Null gives a new empty list on each call.
     */
    public ArrayList<AttachFile> getResult() {
        return result == null ? new ArrayList<>() : result;
    }
}
