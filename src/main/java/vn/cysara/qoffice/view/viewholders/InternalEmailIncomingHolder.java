/*
 * Binds one internal-mail row in a RecyclerView. setData first sets the date, the subject, the
 * star image and the read or unread colours. It then picks one of five config methods by the
 * email's screen type, and that method decides which sender and receiver labels, which star and
 * which delete checkbox are visible. Taps on the row, star, attachment and checkbox go to the
 * OnInternalEmailIncomingClickListener stored by the latest setData call, together with the bound
 * position. Holders are recycled, so most views get their visibility, text and listeners again on
 * every bind.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailIncomingClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

import static vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment.DELETE_STATE_NONE;
import static vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment.DELETE_STATE_SHOW;

/**
 * Keeps the row's view references, which the constructor finds once, plus the listener and
 * position of the current bind.
 */
public class InternalEmailIncomingHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtName;
    private TextViewFont mTxtDate, mTxtContent;
    private CheckBox mCheckBox;
    private ImageView mImvFavorite;
    private FileItem mTxtAttachFile;
    private View mItemView;
    /**
     * Replaced on every setData call. The click callbacks read this field when they fire, so they
     * reach the listener of the latest bind.
     */
    private OnInternalEmailIncomingClickListener mListener;
    /**
     * Only the checkbox callback reads this field. The row, star and attachment callbacks capture
     * setData's position argument instead, so for any one bind both hold the same value.
     */
    private int mPosition;
    private TextViewFont mTextTitle, mTextReceiverTitle, mTextReceiverName;


    /**
     * Every ID must exist in the row layout; otherwise the matching field stays null and the first
     * setText or setVisibility on it in setData throws.
     */
    public InternalEmailIncomingHolder(View itemView) {
        super(itemView);
        mItemView = itemView;

        mTxtName = itemView.findViewById(R.id.item_internal_email_name);
        mTxtDate = itemView.findViewById(R.id.item_internal_email_date_time);
        mTxtContent = itemView.findViewById(R.id.item_internal_email_content);
        mCheckBox = itemView.findViewById(R.id.item_internal_email_incoming_checkbox);
        mImvFavorite = itemView.findViewById(R.id.item_internal_email_imv_favorite);
        mTxtAttachFile = itemView.findViewById(R.id.item_internal_email_attach_file);

        mTextTitle = itemView.findViewById(R.id.item_internal_email_name_title);
        mTextReceiverTitle = itemView.findViewById(R.id.item_internal_email_receiver_name_title);
        mTextReceiverName = itemView.findViewById(R.id.item_internal_email_receiver_name);
    }

    /**
     * Works in this order: common fields, then the screen-type layout, then click handlers, then
     * the attachment strip. mContext is used only for colours and strings. Example: an unread
     * incoming mail with two attachments gets the unread colour on all six text views, no receiver
     * row, and an attachment view in multi-file mode with a count of 2.
     */
    public void setData(Context mContext, InternalEmail email, final int position, OnInternalEmailIncomingClickListener listener) {
        mListener = listener;
        mPosition = position;

        mTxtDate.setText(DateTimeUtil.convertDateHourString(email.getThoi_gian()));
        mTxtContent.setText(email.getTieu_de());
        // The star image follows isQuan_trong(): yellow when true, the plain email star otherwise.
        // Whether the star is visible at all is set later by the screen-type config.
        if (email.isQuan_trong()) {
            mImvFavorite.setImageResource(R.drawable.ic_star_yellow);
        } else {
            mImvFavorite.setImageResource(R.drawable.ic_star_email);
        }

        // Read rows use three colours (name fields, date, subject). Unread rows paint all six text
        // views with the single unread colour. Both branches set the same six views so that no
        // colour is left over from a recycled row.
        if (email.isDa_doc()) {
            mTxtName.setTextColor(mContext.getResources().getColor(R.color.color_email_name));
            mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_email_name));
            mTextReceiverName.setTextColor(mContext.getResources().getColor(R.color.color_email_name));
            mTextReceiverTitle.setTextColor(mContext.getResources().getColor(R.color.color_email_name));
            mTxtDate.setTextColor(mContext.getResources().getColor(R.color.color_email_date_time));
            mTxtContent.setTextColor(mContext.getResources().getColor(R.color.color_detail_title));
        } else {
            mTxtName.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
            mTextTitle.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
            mTextReceiverName.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
            mTextReceiverTitle.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
            mTxtDate.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
            mTxtContent.setTextColor(mContext.getResources().getColor(R.color.color_email_unread));
        }

        // screen types: 25 incoming, 26 sent, 27 favorite, 28 draft, otherwise deleted
        if (email.getScreenType() == 25) {
            configForIncomingMail(email);
        } else if (email.getScreenType() == 26) {
            configForSentMail(mContext, email);
        } else if (email.getScreenType() == 27) {
            configForFavoriteEmail(mContext, email);
        } else if (email.getScreenType() == 28) {
            configForDraftEmail(mContext, email);
        } else {
            configForDeleteEmail(mContext, email);
        }

        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onItemClick(position);
            }
        });

        // The draft and delete configs hide the star, so for those rows this handler cannot be
        // reached.
        mImvFavorite.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.markAsFavoriteClick(position);
            }
        });

        // The attachment strip has three modes by list size. With 0 files it is hidden. With
        // exactly 1 file it shows that file and opens it directly on tap. With 2 or more it shows
        // only the count, and a tap asks the listener to open the list for this position.
        // getDs_file_dinh_kem() must be non-null here.
        if (email.getDs_file_dinh_kem().size() == 0) {
            mTxtAttachFile.setVisibility(View.GONE);
        } else if (email.getDs_file_dinh_kem().size() == 1) {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            mTxtAttachFile.setData(email.getDs_file_dinh_kem().get(0), 12);

            mTxtAttachFile.setOnClickListener(view -> {
                Common.disableMultipleClick(view);
                mListener.onFileClick(email.getDs_file_dinh_kem().get(0));
            });
        } else {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            mTxtAttachFile.setDataMultiFile(email.getDs_file_dinh_kem().size());

            mTxtAttachFile.setOnClickListener(view -> {
                Common.disableMultipleClick(view);
                mListener.onOpenListFile(position);
            });
        }
    }

    /**
     * Incoming layout: the title label is empty, the sender comes from getGroupName(), there is no
     * receiver row, the star is shown, and the delete checkbox follows the mail's delete state.
     */
    private void configForIncomingMail(InternalEmail mail) {
        mTextTitle.setText("");
        mTxtName.setText(mail.getGroupName());

        mTextReceiverTitle.setVisibility(View.GONE);
        mTextReceiverName.setVisibility(View.GONE);
        mImvFavorite.setVisibility(View.VISIBLE);

        configCheckboxDelete(mail);
    }

    /**
     * Same as incoming, except that the title label is the receiver string and the name shows
     * getGroupReceiverName().
     */
    private void configForSentMail(Context mContext, InternalEmail mail) {
        mTextTitle.setText(mContext.getResources().getString(R.string.internal_mail_receiver));
        mTxtName.setText(mail.getGroupReceiverName());

        mTextReceiverTitle.setVisibility(View.GONE);
        mTextReceiverName.setVisibility(View.GONE);
        mImvFavorite.setVisibility(View.VISIBLE);

        configCheckboxDelete(mail);
    }

    /**
     * Shows both the sender line and the receiver line. Long press gets a handler that does
     * nothing and returns false, so a long-press handler from an earlier bind cannot start delete
     * mode here. The checkbox is hidden, but its checked state is not touched.
     */
    private void configForFavoriteEmail(Context mContext, InternalEmail mail) {
        mTextTitle.setText(mContext.getResources().getString(R.string.internal_mail_sender));
        mTxtName.setText(mail.getGroupName());

        mTextReceiverTitle.setVisibility(View.VISIBLE);
        mTextReceiverName.setVisibility(View.VISIBLE);

        mTextReceiverTitle.setText(mContext.getResources().getString(R.string.internal_mail_receiver));
        mTextReceiverName.setText(mail.getGroupReceiverName());
        mImvFavorite.setVisibility(View.VISIBLE);

        itemView.setOnLongClickListener(view -> false);
        mCheckBox.setVisibility(View.GONE);
    }

    /**
     * Same as sent, except that the star is hidden, so drafts offer no favourite toggle.
     */
    private void configForDraftEmail(Context mContext, InternalEmail mail) {
        mTextTitle.setText(mContext.getResources().getString(R.string.internal_mail_receiver));
        mTxtName.setText(mail.getGroupReceiverName());

        mTextReceiverTitle.setVisibility(View.GONE);
        mTextReceiverName.setVisibility(View.GONE);

        mImvFavorite.setVisibility(View.GONE);

        configCheckboxDelete(mail);
    }

    /**
     * Shows both the sender and the receiver lines with the star hidden. Long press still reaches
     * delete mode through configCheckboxDelete.
     */
    private void configForDeleteEmail(Context mContext, InternalEmail mail) {
        mTextTitle.setText(mContext.getResources().getString(R.string.internal_mail_sender));
        mTxtName.setText(mail.getGroupName());

        mTextReceiverTitle.setVisibility(View.VISIBLE);
        mTextReceiverName.setVisibility(View.VISIBLE);

        mTextReceiverTitle.setText(mContext.getResources().getString(R.string.internal_mail_receiver));
        mTextReceiverName.setText(mail.getGroupReceiverName());
        mImvFavorite.setVisibility(View.GONE);

        itemView.setOnLongClickListener(view -> false);

        configCheckboxDelete(mail);
    }

    /**
     * Used by the incoming, sent, draft and delete screens. Long press asks the listener to enter
     * delete mode and returns false, so the event stays unconsumed. The checkbox visibility and
     * tick mirror getDeleteState().
     */
    private void configCheckboxDelete(InternalEmail mail) {
        itemView.setOnLongClickListener(view -> {
            mListener.onLaunchingDeleteMode();
            return false;
        });

        // delete state: 0 hidden, 1 shown unchecked, otherwise shown checked
        if (mail.getDeleteState() == DELETE_STATE_NONE) {
            mCheckBox.setVisibility(View.GONE);
            mCheckBox.setChecked(false);
        } else if (mail.getDeleteState() == DELETE_STATE_SHOW) {
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setChecked(false);
        } else {
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setChecked(true);
        }

        // A tap reports mPosition to onCheckToDelete. From the model, the tick is set only on a
        // later bind, from getDeleteState().
        mCheckBox.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onCheckToDelete(mPosition);
            }
        });
    }
}
