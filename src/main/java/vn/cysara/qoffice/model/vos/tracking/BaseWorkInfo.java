/*
 * Holds a WorkInfo list. While the field is null, the getter returns a new empty list each call,
 * so anything added to that list is not kept.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

public class BaseWorkInfo{
    private ArrayList<WorkInfo> content;

    public ArrayList<WorkInfo> getContent() {
        if(content==null) return new ArrayList<>();
        return content;
    }

    public void setContent(ArrayList<WorkInfo> content) {
        this.content = content;
    }
}
