/*
 * Wraps a list of DraftHandler as content; the getter returns an empty list if content was set to
 * null.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

public class BaseDraftHandler {
    private ArrayList<DraftHandler> content = new ArrayList<>();

    public ArrayList<DraftHandler> getContent() {
        return content==null? new ArrayList<>(): content;
    }

    public void setContent(ArrayList<DraftHandler> content) {
        this.content = content;
    }
}
