/*
 * Wraps a list of AssignedWork as content; the getter returns an empty list if content was set to
 * null.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

public class AssignedWorkContent {
    ArrayList<AssignedWork> content = new ArrayList<>();

    public ArrayList<AssignedWork> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<AssignedWork> content) {
        this.content = content;
    }
}
