/*
 * Wraps a NotificationData payload; getData never returns null.
 */
package vn.cysara.qoffice.model.vos.notification;

public class Notification {
    private NotificationData data;

    public NotificationData getData() {
        // The fallback is a new NotificationData each call and is not kept.
        return data == null ? new NotificationData() : data;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }
}
