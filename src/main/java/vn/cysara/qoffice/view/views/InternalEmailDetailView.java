/*
 * Shows one internal email thread, with a toolbar, a RecyclerView of messages, and reply,
 * reply-all and forward buttons, and forwards each tap to an OnInternalEmailDetailClickListener.
 * setValue has to run before setDataDetail, because it creates the list and adapter that
 * setDataDetail fills. The list holds InternalEmail messages plus, when a long thread is
 * collapsed, one Integer count. In every case the last message added is flagged to show its full
 * content. Later the show-full methods flip flags on single rows and rebind only those rows.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.view.adapters.InternalEmailDetailAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class InternalEmailDetailView extends BaseView {

    private RecyclerView mRecyclerview;
    private CustomToolbar mToolbar;
    /**
     * Elements are InternalEmail objects or, for a collapsed thread, one Integer, so readers must
     * know a row's type before casting.
     */
    private ArrayList<Object> mListItem;
    private InternalEmailDetailAdapter mAdapter;
    private TextViewFont mButtonAnswer, mButtonAnswerAll,mButtonForward;
    private OnInternalEmailDetailClickListener mListener;
    private LinearLayout mLayoutButton;

    public InternalEmailDetailView(Context mContext, OnInternalEmailDetailClickListener mListener) {
        super(mContext);
        this.mListener = mListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_internal_email_detail;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_internal_email_detail_toolbar);
        mRecyclerview = findViewById(R.id.fragment_internal_email_detail_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonAnswer = findViewById(R.id.fragment_internal_email_detail_button_forward_handle);
        mButtonAnswerAll=findViewById(R.id.fragment_internal_email_detail_button_handle);
        mLayoutButton = findViewById(R.id.fragment_internal_email_detail_layout_button);
        mButtonForward=findViewById(R.id.fragment_internal_email_detail_button_save_reference);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new InternalEmailDetailAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
        // Retry hides the error view and asks the listener to reload the thread.
        setOnRetryClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                Common.disableMultipleClick(v);
                showSystemError(View.GONE);
                mListener.onSwipeRefreshListener();
            }
        });
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClick();
            }

            @Override
            public void onRightClick() {
            }
        });
        mButtonAnswer.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onAnswerClick();
            }
        });
        mButtonAnswerAll.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onAnswerAllClick();
            }
        });
        mButtonForward.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onForwardClick();
            }
        });
    }

    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }

    /**
     * emailDetail must hold at least one message, since element 0 is always read; in every branch
     * element 0 is added first and then again as the first message.
     */
    public void setDataDetail(InternalEmailContent emailDetail, boolean checkShowFullOfAll) {
        mListItem.clear();
        // Unless the full thread is asked for, threads of three or more are cut to the first
        // message, an Integer counting the hidden middle messages, and the last message. Example:
        // 5 messages give [m0, m0, 3, m4].
        if (!checkShowFullOfAll && emailDetail.getContent().size()>=3){
            mListItem.add(emailDetail.getContent().get(0));
            mListItem.add(emailDetail.getContent().get(0));
            mListItem.add(emailDetail.getContent().size()-2);
            emailDetail.getContent().get(emailDetail.getContent().size()-1).setShowFullContent(true);
            mListItem.add(emailDetail.getContent().get(emailDetail.getContent().size()-1));
        }else {
            mListItem.add(emailDetail.getContent().get(0));
            // With a single message the same object fills both slots, so the full-content flag set
            // here applies to both.
            if (emailDetail.getContent().size() == 1) {
                emailDetail.getContent().get(0).setShowFullContent(true);
                mListItem.add(emailDetail.getContent().get(0));
            } else {
                for (int i = 0; i < emailDetail.getContent().size(); i++) {
                    // Only the last message is expanded, and earlier ones keep their current flag.
                    // Example: 2 messages give [m0, m0, m1] with m1 expanded.
                    if (i == emailDetail.getContent().size() - 1) {
                        emailDetail.getContent().get(i).setShowFullContent(true);
                    }
                    mListItem.add(emailDetail.getContent().get(i));
                }
            }
        }
        mRecyclerview.setVisibility(View.VISIBLE);
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * position must hold an InternalEmail; the Integer count row would make this cast throw
     * ClassCastException.
     */
    public void showFullContentEmail(int position, boolean showContentEmail) {
        ((InternalEmail) mListItem.get(position)).setShowFullContent(showContentEmail);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Flips one message's receiver-list flag, with the same type precondition as
     * showFullContentEmail.
     */
    public void showFullReceiverEmail(int position) {
        boolean isShowFullReceiver=((InternalEmail) mListItem.get(position)).isShowFullReceiver();
        ((InternalEmail) mListItem.get(position)).setShowFullReceiver(!isShowFullReceiver);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    public InternalEmailDetailAdapter getmAdapter() {
        return mAdapter;
    }
}
