/*
 * Shows notifications in a paged list. Null entries render as the shared load-more row. Every
 * other NotificationContent is inflated from item_notification and bound with the context, the
 * entry and the click listener. The type chosen in getItemViewType decides both which holder is
 * created and whether binding happens.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.presenter.listeners.OnNotificationViewClickListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.NotificationHolder;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_LOAD_MORE = 1;
    private Context mContext;
    private ArrayList<NotificationContent> mListItem;
    /**
     * Passed unchanged to every notification row on bind.
     */
    private OnNotificationViewClickListener mOnDocumentGoingViewClickListener;

    public NotificationAdapter(Context mContext, ArrayList<NotificationContent> mListItem, OnNotificationViewClickListener mOnDocumentGoingViewClickListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mOnDocumentGoingViewClickListener = mOnDocumentGoingViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_ITEM) {
            View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
            return new NotificationHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_loadmore, parent, false);
            return new BaseHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder receives no position here, only the context, the entry and the listener.
        if (getItemViewType(position) == TYPE_ITEM) {
            NotificationContent notificationContent = mListItem.get(position);
            ((NotificationHolder) holder).setData(mContext, notificationContent, mOnDocumentGoingViewClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mListItem != null ? mListItem.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes the loading row; for example [n1, n2, null] gives two notifications
        // and one loading row.
        return mListItem.get(position) == null ? TYPE_LOAD_MORE : TYPE_ITEM;
    }
}
