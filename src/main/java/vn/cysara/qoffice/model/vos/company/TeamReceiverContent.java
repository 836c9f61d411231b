package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

/**
 * Wraps a list of TeamReceiver.
 */
public class TeamReceiverContent {
    /**
     * The list starts as null and getContent returns it unchanged, so it can return null.
     */
    private ArrayList<TeamReceiver> content = null;

    public ArrayList<TeamReceiver> getContent() {
        return content;
    }

    public void setContent(ArrayList<TeamReceiver> content) {
        this.content = content;
    }
}
