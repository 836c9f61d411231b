/*
 * Displays a comment thread with an input box for sending a new comment or editing an existing
 * one, and reports actions to the OnCommentListener given at construction. updateData flattens
 * each top-level comment and its replies into one list, so the adapter can draw replies marked as
 * children. The send button is enabled only while the trimmed input is non-empty. showButtonThoat
 * switches the box into edit mode with a save label and an exit button, and a click on that exit
 * button returns it to send mode. setVisibleSending shows or hides a loading state while a comment
 * is sent.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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

public class ListCommentView extends BaseView {
    private RecyclerView mRecyclerView;
    private ListCommentAdapter mAdapter;
    private ArrayList<CommentContent> mListItem = new ArrayList<>();
    private SwipeRefreshLayout mRefreshLayout;
    private OnCommentListener mListener;
    /**
     * Last value passed to updateToolbar, which counts replies as well as top-level comments.
     */
    private int count;
    private CustomToolbar mToolbar;
    private TextViewFont mBtnSend;
    private EditTextFont mEdtComment;
    private TextViewFont mBtnThoat;
    private FrameLayout mPreventLayout;
    private AVLoadingIndicatorView mLoadingSend;

    public ListCommentView(Context context, OnCommentListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_list_comment;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerView = (RecyclerView) findViewById(R.id.fragment_list_comment_recycleview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar);
        mBtnSend = (TextViewFont) findViewById(R.id.btnSend);
        mEdtComment = (EditTextFont) findViewById(R.id.edtComment);
        mLoadingSend = (AVLoadingIndicatorView) findViewById(R.id.loadingSend);
        mPreventLayout = (FrameLayout) findViewById(R.id.preventLayout);
        mBtnThoat = (TextViewFont) findViewById(R.id.btnExit);
    }

    @Override
    public void setValue() {
        mAdapter = new ListCommentAdapter(getContext(), mListItem, mListener);
        mRecyclerView.setAdapter(mAdapter);
        // Starts disabled because the box is empty; the TextWatcher below takes over from the
        // first edit.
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
                // Trimmed, so input of only spaces or line breaks keeps sending disabled, while
                // the send click below still passes the untrimmed text.
                String text = editable.toString().trim();
                if (text.length() > 0) {
                    mBtnSend.setEnabled(true);
                    mBtnSend.setBackgroundResource(R.drawable.bg_stroke_button);
                } else {
                    mBtnSend.setEnabled(false);
                    mBtnSend.setBackgroundResource(R.drawable.bg_stroke_send_inactive);
                }
            }
        });
        mBtnSend.setOnClickListener(view -> {
            mListener.onSendClick(mEdtComment.getText().toString());
        });
        mBtnThoat.setOnClickListener(view -> {
            mBtnThoat.setVisibility(GONE);
            mBtnSend.setText(getContext().getString(R.string.send));
            // Clearing the text fires afterTextChanged, which disables the send button again.
            mEdtComment.setText("");
            mListener.onExitClick();
        });

    }

    private void pullToRefresh() {
        mRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.colorPrimary));
        mRefreshLayout.setOnRefreshListener(() -> {
            mListener.onSwipeListener();
        });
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

    public void updateToolbar(int count) {
        this.count = count;
        String mount;
        // A zero count leaves the title as the plain string; for example, 5 gives the comment
        // string followed by " (5)".
        if (count == 0) {
            mount = "";
        } else {
            mount = " (" + count + ")";
        }
        mToolbar.setTitleText(getContext().getResources().getString(R.string.comment) + mount);
    }

    public void updateData(ArrayList<CommentContent> mListNew) {
        mListItem.clear();
        for (int i = 0; i < mListNew.size(); i++) {
            mListItem.add(mListNew.get(i));
            // Each reply is placed right after its parent and flagged with setChild(true); for
            // example, two parents, the first with three replies, give five items in the order P1,
            // R1, R2, R3, P2.
            if (mListNew.get(i).getDs_gop_y_con().size() > 0) {
                for (CommentContent commentChild : mListNew.get(i).getDs_gop_y_con()) {
                    commentChild.setChild(true);
                    mListItem.add(commentChild);
                }
            }
        }
        showLoading(GONE);
        // Uses the flattened size, so the title count includes replies.
        updateToolbar(mListItem.size());
        // Checks the top-level list, which is empty exactly when the flattened one is, since
        // replies only enter through a parent.
        if (mListNew.size() == 0) {
            mRecyclerView.setVisibility(GONE);
            showNodata(VISIBLE);
        } else {
            mRecyclerView.setVisibility(VISIBLE);
            showNodata(GONE);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
    }

    public void showLayoutNodata() {
        showNodata(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    public ArrayList<CommentContent> getmListItem() {
        return mListItem;
    }

    public void setPullToRefresh(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    public int getCount() {
        return count;
    }

    public void setVisibleSending(int view) {
        // VISIBLE clears the send label so the spinner shows in its place and shows
        // mPreventLayout; any other value restores the label and applies the same value to the
        // spinner, mPreventLayout and the exit button.
        if (view == VISIBLE) {
            mBtnSend.setText("");
            mLoadingSend.setVisibility(view);
            mPreventLayout.setVisibility(view);
        } else {
            mBtnSend.setText(getContext().getText(R.string.send));
            mLoadingSend.setVisibility(view);
            mPreventLayout.setVisibility(view);
            mBtnThoat.setVisibility(view);
        }
    }

    public void setTextSendSuccess() {
        mEdtComment.setText("");
    }

    public CommentContent getCommentAt(int mPosition) {
        // Indexes the flattened list, so positions count reply rows too.
        return mListItem.get(mPosition);
    }

    public void showButtonThoat(CommentContent commentAt) {
        // Makes the box focusable again before filling it with the comment's text and switching
        // the button label to save.
        mEdtComment.setFocusable(true);
        mEdtComment.requestFocus();
        mEdtComment.setFocusableInTouchMode(true);
        mEdtComment.setText(commentAt.getNoi_dung());
        mBtnSend.setText(getContext().getString(R.string.save));
        mBtnThoat.setVisibility(VISIBLE);
        // The keyboard opens 100 ms later through a Handler; the cast needs the view's context to
        // be a MainActivity.
        new Handler().postDelayed(() -> ViewUtil.showKeyboard((MainActivity) getContext(), mEdtComment), 100);

        // Runs right away, placing the cursor after the filled-in text before the delayed keyboard
        // appears.
        mEdtComment.setSelection(mEdtComment.length());
    }
}
