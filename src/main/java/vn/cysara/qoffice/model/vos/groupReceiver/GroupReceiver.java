/*
 * Wraps a list of GroupReceiverContent; when unset, getContents returns a fresh empty list that is
 * not stored back.
 */
package vn.cysara.qoffice.model.vos.groupReceiver;

import java.util.ArrayList;

public class GroupReceiver {
    ArrayList<GroupReceiverContent> content;

    public ArrayList<GroupReceiverContent> getContents() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContents(ArrayList<GroupReceiverContent> content) {
        this.content = content;
    }
}
