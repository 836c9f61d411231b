/*
 * Wraps a list of draft details. The field starts as an empty list; if it is set to null, the
 * getter returns a new empty list that is not stored.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import java.util.ArrayList;

public class BaseDocumentGoing {

    private ArrayList<DraftDetail> content = new ArrayList<>();

    public BaseDocumentGoing() {
    }

    public ArrayList<DraftDetail> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<DraftDetail> content) {
        this.content = content;
    }

}
