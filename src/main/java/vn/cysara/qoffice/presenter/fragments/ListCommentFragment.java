/*
 * Lists comments for one item and lets the user add, edit, delete and reply to them, with the item
 * id and a screen code taken from the arguments. Screen codes 21, 20 and 22 pick the VB, HSCV or
 * tracking-work endpoints. Any other code loads the list through the tracking-work endpoint but
 * sends, edits and deletes nothing. mEditFlag decides whether the send button posts a new comment
 * or edits mCommentClicked. The flag is set from the long-press menu and cleared by the exit
 * button or by a successful edit. Every successful write reloads the list through apiListComment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.comment.Comment;
import vn.cysara.qoffice.model.vos.comment.CommentBody;
import vn.cysara.qoffice.model.vos.comment.CommentContent;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnCommentListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ListCommentView;

public class ListCommentFragment extends BaseFragment implements OnCommentListener {
    private ListCommentView mView;
    /**
     * Both are read from the arguments in configureDataIfNeed. mScreen selects the endpoint family
     * for every request.
     */
    private int mID, mScreen;
    /**
     * This is the comment last long-pressed, and it is the target of edits. Edit calls read its
     * id, so it must be set before mEditFlag becomes true, which the long-press flow ensures.
     */
    private CommentContent mCommentClicked;
    /**
     * When true, onSendClick edits mCommentClicked instead of posting a new comment.
     */
    private boolean mEditFlag = false;

    /**
     * The arguments are stored under "id" and "KEY_SCREEN", the keys configureDataIfNeed reads
     * back.
     */
    public static ListCommentFragment newInstance(int id, int screen) {
        ListCommentFragment fragment = new ListCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("KEY_SCREEN", screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new ListCommentView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        mID = getArguments().getInt("id");
        mScreen = getArguments().getInt("KEY_SCREEN");
        // This is not a swipe, so the full loading indicator shows for the initial load.
        apiListComment(false);
    }

    @Override
    public void onSwipeListener() {
        apiListComment(true);
    }

    @Override
    public void onBackListener() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        ViewUtil.hideKeyboard(getActivity());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSendClick(String content) {
        // Screen code 21 maps to VB, 20 to HSCV and 22 to tracking work. Any other code sends
        // nothing in either mode.
        if (mEditFlag) {
            if (mScreen == 21) {
                apiEditCommentVB(content);
            } else if (mScreen == 20) {
                apiEditCommentHSCV(content);
            } else if (mScreen == 22) {
                apiEditCommentTrackingWork(content);
            }
        } else {
            if (mScreen == 21) {
                apiSendCommentVB(content);
            } else if (mScreen == 20) {
                apiSendCommentHSCV(content);
            } else if (mScreen == 22) {
                apiSendCommentTrackingWork(content);
            }
        }
    }

    @Override
    public void onItemLongClick(int position) {
        mCommentClicked = mView.getCommentAt(position);
        // A child comment gets a menu only when the current ChucDanh is its author, and that menu
        // handles only SUA and XOA. A top-level comment always gets a menu, which is told whether
        // the user is the author and also handles TRA_LOI.
        if (mCommentClicked.isChild()) {
            if (mCommentClicked.getNguoi_gop_y().getId() == AccountManager.getCurrentChucDanh().getId()) {
                DialogBottomComment dialogFragment = DialogBottomComment.newInstance(mCommentClicked.isChild(), mCommentClicked.getNguoi_gop_y().getId() == AccountManager.getCurrentChucDanh().getId());
                dialogFragment.setOnDialogBottomComment(action -> {
                    switch (action) {
                        case "SUA":
                            // Switches the next send into an edit of this comment and shows the
                            // exit button for it.
                            mEditFlag = true;
                            mView.showButtonThoat(mCommentClicked);
                            break;
                        case "XOA":
                            checkDeleteComment(mCommentClicked);
                            break;
                    }
                });
                dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
            }
        } else {
            DialogBottomComment dialogFragment = DialogBottomComment.newInstance(mCommentClicked.isChild(), mCommentClicked.getNguoi_gop_y().getId() == AccountManager.getCurrentChucDanh().getId());
            dialogFragment.setOnDialogBottomComment(action -> {
                switch (action) {
                    case "SUA":
                        mEditFlag = true;
                        mView.showButtonThoat(mCommentClicked);
                        break;
                    case "XOA":
                        checkDeleteComment(mCommentClicked);
                        break;
                    case "TRA_LOI":
                        goToReplyComment(mCommentClicked);
                        break;
                }
            });
            dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
        }
    }

    @Override
    public void onExitClick() {
        // Leaves edit mode, so the next send posts a new comment. mCommentClicked is kept but no
        // longer used for sending.
        mEditFlag = false;
    }

    private void goToReplyComment(CommentContent commentContent) {
        // The reply screen gets the comment as JSON plus the same id and screen code. When it asks
        // for a refresh, the list reloads without the full loading indicator.
        ReplyCommentFragment replyComment = ReplyCommentFragment.newInstance(new Gson().toJson(commentContent), mID, mScreen);
        ((MainActivity) getActivity()).addFragment(replyComment, true);
        replyComment.setOnRefreshListCommentListener(() -> {
            apiListComment(true);
        });
    }

    /**
     * ******************************** CALL API ********************************
     */

    /**
     * Danh sách bình luận
     */
    private void apiListComment(boolean isSwipe) {
        if (!isSwipe) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Comment> observable;

        // Code 22 and every unrecognised code fall into the default tracking-work branch here.
        switch (mScreen) {
            case 21:
                observable = request.getListCommentVB(mID);
                break;
            case 20:
                observable = request.getListCommentHSCV(mID);
                break;
            default:
                observable = request.getListCommentTrackingWork(mID);
                break;
        }

        // The same handlers serve the first load and the reloads after sending or editing. That is
        // why both of them hide the sending indicator.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, comment -> {
            mView.updateData(comment.getContent());
            mView.setTextSendSuccess();
            mView.setVisibleSending(View.GONE);
        }, throwable -> {
            mView.showLoading(View.GONE);
            mView.setVisibleSending(View.GONE);
        }));
    }

    /**
     * Hành động ở Popup Menu
     */
    private void checkDeleteComment(CommentContent commentContent) {
        // Uses the no-child message when the reply list is empty and the has-child message
        // otherwise. Replies come from getDs_gop_y_con(), which must be non-null.
        String mss = commentContent.getDs_gop_y_con().size() == 0 ? getString(R.string.delete_comment_no_child)
                : getString(R.string.delete_comment_has_child);

        // Confirming dispatches the delete by screen code, and canceling does nothing.
        ViewUtil.showDialogDeleteComment(getContext(), mss, new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                if (mScreen == 21) {
                    apiDeleteCommentVB(commentContent.getId());
                } else if (mScreen == 20) {
                    apiDeleteCommentHSCV(commentContent.getId());
                } else if (mScreen == 22) {
                    apiDeleteCommentTrackingWork(commentContent.getId());
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * On success the list reloads with isSwipe false, which shows the loading indicator again. On
     * error the indicator is hidden.
     */
    private void apiDeleteCommentHSCV(int commentID) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable observable = request.deleteCommentHSCV(commentID);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(false);
        }, throwable -> {
            mView.showLoading(View.GONE);
        }));
    }

    private void apiDeleteCommentVB(int commentID) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable observable = request.deleteCommentVB(commentID);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(false);
        }, throwable -> {
            mView.showLoading(View.GONE);
        }));
    }

    private void apiDeleteCommentTrackingWork(int commentID) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // The tracking-work delete also needs the parent item id mID, unlike the VB and HSCV
        // deletes.
        Observable observable = request.deleteCommentTrackingWork(mID, commentID);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(false);
        }, throwable -> {
            mView.showLoading(View.GONE);
        }));
    }

    /**
     * The edit sends the new text and the comment id in the body, and the id again as a path
     * argument. mEditFlag is cleared only on success, so after an error the next send retries the
     * edit.
     */
    private void apiEditCommentHSCV(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung(content);
        body.setId(mCommentClicked.getId());
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.editCommentHSCV(mCommentClicked.getId(), body);

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
            mEditFlag = false;
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }

    private void apiEditCommentVB(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung(content);
        body.setId(mCommentClicked.getId());

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.editCommentVB(mCommentClicked.getId(), body);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
            mEditFlag = false;
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }

    /**
     * Tracking-work comments carry their text in noi_dung_gop_y instead of noi_dung, and the
     * request also takes the parent item id.
     */
    private void apiEditCommentTrackingWork(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung_gop_y(content);
        body.setId(mCommentClicked.getId());
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.editCommentTrackingWork(mID, mCommentClicked.getId(), body);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
            mEditFlag = false;
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }

    /**
     * Gửi bình luận
     */

    private void apiSendCommentHSCV(String content) {
        // A new comment's body has no id, only the text. Success reloads the list without the full
        // loading indicator, and errors only hide the sending indicator.
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung(content);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.postCommentHSCV(mID, body);

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }

    private void apiSendCommentVB(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung(content);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.postCommentVB(mID, body);

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }

    /**
     * As in the tracking-work edit, the text goes into noi_dung_gop_y.
     */
    private void apiSendCommentTrackingWork(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody body = new CommentBody();
        body.setNoi_dung_gop_y(content);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Void> observable = request.postCommentTrackingWork(mID, body);

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, result -> {
            apiListComment(true);
        }, throwable -> {
            mView.setVisibleSending(View.GONE);
        }));
    }
}
