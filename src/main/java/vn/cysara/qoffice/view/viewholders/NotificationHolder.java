/*
 * Binds one notification row: the HTML content through StringUtil.getHtmlSpan, the formatted
 * creation time, a read or unread background chosen by isDaDoc(), and a row tap that passes the
 * whole NotificationContent to the listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnNotificationViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class NotificationHolder extends BaseHolder {

    private TextViewFont mTextContent;
    private TextViewFont mTextTime;

    public NotificationHolder(View itemView) {
        super(itemView);
        mTextContent = itemView.findViewById(R.id.item_notification_content);
        mTextTime = itemView.findViewById(R.id.item_notification_text_time);
    }

    public void setData(Context mContext, final NotificationContent notification,
                        final OnNotificationViewClickListener onNotificationViewClickListener) {
        mTextContent.setText(StringUtil.getHtmlSpan(notification.getNoiDungHTML()));
        mTextTime.setText(DateTimeUtil.convertDateHourString(notification.getNgayTao()));

        // Both branches set the background, so a recycled row never keeps the other state's
        // drawable.
        if (notification.isDaDoc()) {
            itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_bottom));
        } else {
            itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_bottom_unread));
        }

        // The listener gets the notification object itself, so it needs no position lookup when
        // the tap fires.
        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                onNotificationViewClickListener.onNotiClick(notification);
            }
        });
    }
}
