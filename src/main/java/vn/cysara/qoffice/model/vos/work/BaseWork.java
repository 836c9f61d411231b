/*
 * Wraps a list of WorkDetail as content; the getter returns an empty list if content was set to
 * null.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

public class BaseWork {
    ArrayList<WorkDetail> content = new ArrayList<>();

    public ArrayList<WorkDetail> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<WorkDetail> content) {
        this.content = content;
    }
}
