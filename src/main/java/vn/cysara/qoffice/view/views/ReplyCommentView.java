/*
 * Shows one comment and its replies as a flat list, and lets the user send a reply or edit an
 * existing comment. mListItem is the list handed to ListCommentAdapter, so updateData and
 * setupFirstListComment refill it in place and then notify the adapter. Sending, exiting, swiping
 * to refresh and going back are all forwarded to OnCommentListener, and the view only changes
 * widget state. showEditView switches the input into edit mode with a save label and an exit
 * button. The exit click, or setVisibleSending with a non-visible value, undoes that.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.comment.CommentContent;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnCommentListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.adapters.ListCommentAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ReplyCommentView extends BaseView {
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerView;
    private FrameLayout mPreventLayout;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter created in setValue. It is cleared and refilled rather
     * than reassigned, because the adapter would not see a new list.
     */
    private ArrayList<CommentContent> mListItem = new ArrayList<>();
    private ListCommentAdapter mAdapter;
    private OnCommentListener mListener;
    public EditTextFont mEdtComment;
    private TextViewFont mBtnSend, mBtnThoat;
    private AVLoadingIndicatorView mLoadingSend;

    public ReplyCommentView(Context context, OnCommentListener onCommentListener) {
        super(context);
        this.mListener = onCommentListener;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = findViewById(R.id.fragment_list_comment_recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mToolbar = findViewById(R.id.toolbar);
        mBtnSend = findViewById(R.id.btnSend);
        mEdtComment = findViewById(R.id.edtComment);
        mLoadingSend = findViewById(R.id.loadingSend);
        mPreventLayout = findViewById(R.id.preventLayout);
        mBtnThoat = findViewById(R.id.btnExit);
    }

    @Override
    public void setValue() {
        mToolbar.setTitleText(getContext().getString(R.string.reply));
        mAdapter = new ListCommentAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
        // Send starts disabled and is enabled only by the text watcher, once the input holds a
        // non-whitespace character.
        mBtnSend.setEnabled(false);
        mEdtComment.requestFocus();
    }

    @Override
    public void setEvent() {
        pullToRefresh();
        mEdtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    mBtnSend.setEnabled(true);
                    mBtnSend.setBackgroundResource(R.drawable.bg_stroke_button);
                } else {
                    mBtnSend.setEnabled(false);
                    mBtnSend.setBackgroundResource(R.drawable.bg_stroke_send_inactive);
                }
            }
        });
        // Sends the raw text without trimming, so leading or trailing spaces reach the listener.
        mBtnSend.setOnClickListener(view -> mListener.onSendClick(mEdtComment.getText().toString()));
        // Leaves edit mode: hides exit, restores the send label and empties the field, which
        // through the watcher disables send again.
        mBtnThoat.setOnClickListener(view -> {
            mBtnThoat.setVisibility(View.GONE);
            mBtnSend.setText(getContext().getString(R.string.send));
            mEdtComment.setText("");
            mListener.onExitClick();
        });
    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        // The listener does the refresh work. The spinner stops only in updateData or through
        // setPullToRefresh(false).
        mRefreshLayout.setOnRefreshListener(() -> mListener.onSwipeListener());
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_list_comment;
    }

    @Override
    public void configHeaderBar() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackListener();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Keeps only the thread whose root id equals idComment: the root goes first, then each child
     * flagged with setChild(true), and the search stops at the first match. For ids 3, 8, 9 and
     * idComment 8 with two children, the list becomes the root with id 8 plus its two children,
     * three rows. When no id matches, the list stays empty and the no-data view is shown.
     */
    public void updateData(ArrayList<CommentContent> comments, int idComment) {
        mListItem.clear();
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == idComment) {
                mListItem.add(comments.get(i));
                // getDs_gop_y_con must return a list, because size() is called on it directly.
                // setChild changes the caller's objects as well.
                if (comments.get(i).getDs_gop_y_con().size() > 0) {
                    for (CommentContent itemchild : comments.get(i).getDs_gop_y_con()) {
                        itemchild.setChild(true);
                        mListItem.add(itemchild);
                    }
                }
                break;
            }
        }
        showLoading(View.GONE);
        if (mListItem.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            showNodata(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            showNodata(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // Stops a pull-to-refresh spinner started by the user or by setPullToRefresh(true).
        mRefreshLayout.setRefreshing(false);
    }

    public void showLayoutNodata() {
        showNodata(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public ArrayList<CommentContent> getmListItem() {
        return mListItem;
    }

    public void setPullToRefresh(boolean isShow) {
        mRefreshLayout.setRefreshing(isShow);
    }

    public void setVisibleSending(int visibility) {
        // 0 is View.VISIBLE. While sending, the label is blanked and the spinner and overlay are
        // shown. Any other value hides both, restores the send label and also hides the exit
        // button, even after showEditView set the label to save.
        if (visibility == 0) {
            mBtnSend.setText("");
            mLoadingSend.setVisibility(visibility);
            mPreventLayout.setVisibility(visibility);
        } else {
            mBtnSend.setText(getContext().getText(R.string.send));
            mLoadingSend.setVisibility(visibility);
            mPreventLayout.setVisibility(visibility);
            mBtnThoat.setVisibility(visibility);
        }
    }

    public void setTextSendSuccess() {
        mEdtComment.setText("");
    }

    /**
     * Position 0 is the root comment, and later positions are its children in the order added by
     * updateData or setupFirstListComment.
     */
    public CommentContent getCommentAt(int position) {
        return mListItem.get(position);
    }

    public void showEditView(CommentContent currentComment) {
        mEdtComment.setText(currentComment.getNoi_dung());
        mEdtComment.setFocusable(true);
        mEdtComment.setFocusableInTouchMode(true);
        mEdtComment.requestFocus();
        mBtnSend.setText(getContext().getString(R.string.save));
        mBtnThoat.setVisibility(View.VISIBLE);
        // The keyboard call is posted 100 ms later on the current thread's looper rather than run
        // at once. The cast requires the context to be a MainActivity.
        new Handler().postDelayed(() -> ViewUtil.showKeyboard((MainActivity) getContext(), mEdtComment), 100);
        // Places the cursor after the loaded text.
        mEdtComment.setSelection(mEdtComment.length());
    }

    /**
     * Builds the same root-then-children list as updateData from a given comment, but only
     * notifies the adapter. Visibility, loading and refresh state are left unchanged.
     */
    public void setupFirstListComment(CommentContent firstComment) {
        mListItem.clear();
        mListItem.add(firstComment);
        if (firstComment.getDs_gop_y_con().size() > 0) {
            for (CommentContent commentContent : firstComment.getDs_gop_y_con()) {
                commentContent.setChild(true);
                mListItem.add(commentContent);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
