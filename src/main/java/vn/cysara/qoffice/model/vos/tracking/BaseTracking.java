/*
 * Holds a list of TrackingWork items. The constructor starts the list empty, and the getter
 * returns a new empty list if the field was later set to null.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

public class BaseTracking {
    ArrayList<TrackingWork> content;

    public BaseTracking() {
        content = new ArrayList<>();
    }

    public ArrayList<TrackingWork> getContent() {
        if (content == null) return new ArrayList<>();
        return content;
    }

    public void setContent(ArrayList<TrackingWork> content) {
        this.content = content;
    }
}
