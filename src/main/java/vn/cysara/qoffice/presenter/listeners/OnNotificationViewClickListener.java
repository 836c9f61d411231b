/*
 * Notification list callbacks: back, swipe, opening a NotificationContent, and loading a given
 * page.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.notification.NotificationContent;

public interface OnNotificationViewClickListener {

        void onBackClick();

        void onSwipeListener();

        void onNotiClick(NotificationContent notification);

        void onLoadmore(int page);

}
