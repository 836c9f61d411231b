/*
 * Holds a list of attachments, and getContent never returns null: it gives a new empty list when
 * content has been set to null.
 */
package vn.cysara.qoffice.presenter.fragments;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class BaseAttachFile {
    private ArrayList<AttachFile> content = new ArrayList<>();

    public ArrayList<AttachFile> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<AttachFile> items) {
        this.content = items;
    }
}
