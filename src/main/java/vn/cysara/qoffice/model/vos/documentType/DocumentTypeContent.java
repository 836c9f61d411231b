/*
 * Adds a list of DocumentTypeAdvance records to what BaseContent carries.
 */
package vn.cysara.qoffice.model.vos.documentType;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class DocumentTypeContent extends BaseContent {
    private ArrayList<DocumentTypeAdvance> content;

    public ArrayList<DocumentTypeAdvance> getContent() {
        // A null list yields a fresh empty list on each call and is not stored, so anything added
        // to that result is lost.
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<DocumentTypeAdvance> content) {
        this.content = content;
    }
}
