/*
 * Holds the list of NotificationContent items inside a Notification payload.
 */
package vn.cysara.qoffice.model.vos.notification;

import java.util.ArrayList;

public class NotificationData {
    /**
     * Starts as an empty list, but setContent(null) can clear it; the getter then hands out an
     * unstored empty list.
     */
    ArrayList<NotificationContent> content = new ArrayList<>();
    public void setContent(ArrayList<NotificationContent> content) {
        this.content = content;
    }

    public ArrayList<NotificationContent> getContent() {
        return content == null ? new ArrayList<>() : content;
    }
}
