/*
 * Binds one CommentContent into a comment row: the author's avatar, name and position, the comment
 * text, its formatted time, and a left indent that depends on whether the comment is a reply.
 * Long-pressing the row reports the position passed to setData to the OnCommentListener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.comment.CommentContent;
import vn.cysara.qoffice.presenter.listeners.OnCommentListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class CommentHolder extends RecyclerView.ViewHolder {

    private ImageView mAvatar;
    private TextViewFont mTextName;
    private TextViewFont mTextContent;
    private TextViewFont mTextTime;

    public CommentHolder(View itemView) {
        super(itemView);
        mAvatar = (ImageView) itemView.findViewById(R.id.item_comment_avatar);
        mTextName = (TextViewFont) itemView.findViewById(R.id.item_comment_name);
        mTextContent = (TextViewFont) itemView.findViewById(R.id.item_comment_content);
        mTextTime = (TextViewFont) itemView.findViewById(R.id.item_comment_time);
    }

    public void setData(Context context, CommentContent comment, int position, OnCommentListener
            onCommentListener) {
        // An empty avatar path shows the bundled ic_avatar. Otherwise the path is appended to
        // ApiUrl.HOST_FILE and loaded through ViewUtil. equals is called on the path, so it must
        // not be null.
        if (comment.getNguoi_gop_y().getHinh_dai_dien().equals("")) {
            mAvatar.setImageResource(R.drawable.ic_avatar);
        }
        else {
            ViewUtil.loadAvatar(context, mAvatar, ApiUrl.HOST_FILE + comment.getNguoi_gop_y()
                    .getHinh_dai_dien());
        }
        // The name and the position are joined with no separator added here. For example, ten "X"
        // and chuc_vu "Y" display as "XY".
        mTextName.setText(comment.getNguoi_gop_y().getTen() + comment.getNguoi_gop_y()
                .getChuc_vu());
        mTextContent.setText(comment.getNoi_dung());
        mTextTime.setText(DateTimeUtil.convertDateHourString(comment.getNgay_gop_y()));
        // Child and parent rows differ only in left padding: dimen_margin_right_child versus
        // dimen_margin_right_parent. Top and right both use dimen_item_document_margin_left, and
        // bottom uses dimen_5dp. getDimension returns pixels as a float, and the int cast
        // truncates them.
        if (comment.isChild()) {
            itemView.setPadding((int) context.getResources().getDimension(R.dimen
                    .dimen_margin_right_child), (int) context.getResources().getDimension(R
                    .dimen.dimen_item_document_margin_left), (int) context.getResources()
                    .getDimension(R.dimen.dimen_item_document_margin_left), (int) context
                    .getResources().getDimension(R.dimen.dimen_5dp));
        }
        else {
            itemView.setPadding((int) context.getResources().getDimension(R.dimen
                    .dimen_margin_right_parent), (int) context.getResources().getDimension(R
                    .dimen.dimen_item_document_margin_left), (int) context.getResources()
                    .getDimension(R.dimen.dimen_item_document_margin_left), (int) context
                    .getResources().getDimension(R.dimen.dimen_5dp));
        }
        // The listener receives the position captured at this bind. Returning false reports the
        // long click as not consumed.
        itemView.setOnLongClickListener(view -> {
            onCommentListener.onItemLongClick(position);
            return false;
        });

    }
}
