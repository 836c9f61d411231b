/*
 * Shows an internal email thread as one list of mixed entries. The entry at position 0 is the
 * title row, Integer entries are count rows, and the remaining InternalEmail entries appear either
 * in full or collapsed. getItemViewType picks the type from the position, the entry's class and
 * the email's isShowFullContent flag. onCreateViewHolder then inflates one of four layouts to
 * match, and onBindViewHolder casts the entry back and forwards it, with the shared listener, to
 * its holder. Flipping an email's isShowFullContent flag changes its view type, so once the
 * adapter is notified the row is shown with the other holder and layout.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.view.viewholders.InternalDetailTitleHolder;
import vn.cysara.qoffice.view.viewholders.InternalEmailContentCollapseHolder;
import vn.cysara.qoffice.view.viewholders.InternalEmailContentHolder;
import vn.cysara.qoffice.view.viewholders.InternalEmailCountHolder;

public class InternalEmailDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type codes: TYPE_TITLE is tied to position 0 whatever entry sits there, while the other
     * three follow from the entry itself.
     */
    private final int TYPE_TITLE = 0;
    private Context mContext;
    private ArrayList<Object> mListItem;
    private final int TYPE_CONTENT = 1;
    private final int TYPE_COUNT = 2;
    private final int TYPE_CONTENT_COLLAPSE = 3;
    private OnInternalEmailDetailClickListener mListener;

    public InternalEmailDetailAdapter(Context mContext, ArrayList<Object> mListItem, OnInternalEmailDetailClickListener mListener) {
        this.mContext = mContext;
        this.mListItem = mListItem;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Any code other than title, count or collapse falls through to the full-content layout,
        // which is where TYPE_CONTENT lands.
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_internal_email_header, parent, false);
            return new InternalDetailTitleHolder(view);
        } else if (viewType == TYPE_COUNT) {
            View view = inflater.inflate(R.layout.item_internal_email_count, parent, false);
            return new InternalEmailCountHolder(view);
        } else if (viewType == TYPE_CONTENT_COLLAPSE) {
            View view = inflater.inflate(R.layout.item_internal_email_content_collapse, parent, false);
            return new InternalEmailContentCollapseHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_internal_email_content, parent, false);
            return new InternalEmailContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the holder's own type, the one it was created for, makes each cast below
        // match the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_TITLE:
                // Position 0 must hold an InternalEmail, since it is cast without a class check.
                InternalEmail obj0 = (InternalEmail) mListItem.get(position);
                ((InternalDetailTitleHolder) holder).setData(obj0, mListener);
                break;
            case TYPE_CONTENT:
                // The boolean passed on is true for every row but the last: with four entries,
                // positions 1 and 2 get true and position 3 gets false.
                InternalEmail obj = (InternalEmail) mListItem.get(position);
                ((InternalEmailContentHolder) holder).setData(mContext, obj, position, position < mListItem.size() - 1, mListener);
                break;
            case TYPE_COUNT:
                // Casting the Object to int unboxes it through Integer; getItemViewType only gives
                // TYPE_COUNT for Integer entries, so the cast matches.
                int count = (int) mListItem.get(position);
                ((InternalEmailCountHolder) holder).setData(count, mListener);
                break;
            case TYPE_CONTENT_COLLAPSE:
                // Collapsed rows get the same last-row flag as full rows, but no Context.
                InternalEmail obj1 = (InternalEmail) mListItem.get(position);
                ((InternalEmailContentCollapseHolder) holder).setData(obj1, position, position < mListItem.size() - 1, mListener);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so the list must exist before the RecyclerView asks for its
        // size.
        return mListItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        } else {
            // Integer is tested before the InternalEmail cast, so count entries never reach
            // isShowFullContent.
            if (mListItem.get(position) instanceof Integer) {
                return TYPE_COUNT;
            } else {
                if (((InternalEmail) mListItem.get(position)).isShowFullContent()) {
                    return TYPE_CONTENT;
                } else {
                    return TYPE_CONTENT_COLLAPSE;
                }
            }
        }
    }
}
