/*
 * Shows a parent comment with its replies and lets the current user post, edit or delete replies
 * through one of three comment backends, chosen by the screen code. configureDataIfNeed reads the
 * arguments packed by newInstance and needs mView, so getFragmentView must run first. Every
 * successful send or edit, and every successful reply delete, ends with apiListComment, which
 * refetches the comments and hands them to the view together with mParentID. Long-pressing one of
 * the user's own comments opens a bottom dialog. It either puts onSendClick into edit mode through
 * mEditFlag or starts a confirmed delete.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.os.Handler;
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
import vn.cysara.qoffice.presenter.listeners.OnCommentListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnRefreshListCommentListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ReplyCommentView;

public class ReplyCommentFragment extends BaseFragment
        implements OnCommentListener {

    /**
     * Built in getFragmentView; every method here calls into it, so configureDataIfNeed must not
     * run before getFragmentView.
     */
    private ReplyCommentView mView;
    /**
     * Sent in the request path when listing and posting, and also for tracking-work edits and
     * deletes.
     */
    private int mID; // ID cua Van ban,Phieu gq,cong viec
    private int mParentID; // ID bình luận cha
    /**
     * 21 routes to the VB endpoints, 20 to the HSCV ones, and any other value to the tracking-work
     * ones; list, send, edit and delete all repeat this same three-way split.
     */
    private int mScreen; // Màn hình nào(VB,HSCV,Công việc)
    /**
     * Assigned through setOnRefreshListCommentListener and called without a check in onDetach, so
     * it must be set before the fragment detaches.
     */
    private OnRefreshListCommentListener mRefreshListCommentListener;

    /**
     * Comment last long-pressed; the edit calls read its id, so onItemLongClick must set it before
     * mEditFlag becomes true.
     */
    private CommentContent mCommentClicked;
    /**
     * Parent comment decoded from the KEY_COMMENT JSON; it seeds the view's first list and
     * supplies mParentID.
     */
    private CommentContent mCommentParent;
    /**
     * Set by the SUA action and cleared by onExitClick or by a successful edit; a failed edit
     * leaves it true, so the next send is again an edit.
     */
    private boolean mEditFlag = false;// biến flag Kiểm tra đang edit bình luận hay ko?

    @Override
    public View getFragmentView() {
        mView = new ReplyCommentView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        mID = getArguments().getInt("work_id");
        mScreen = getArguments().getInt("KEY_SCREEN"); //truyen bien Screen vao
        // KEY_COMMENT must hold a CommentContent serialized as JSON, because its id is read on the
        // next line.
        mCommentParent = new Gson().fromJson(getArguments().getString("KEY_COMMENT"),
                CommentContent.class);// get bình luận cha
        mParentID = mCommentParent.getId();
        mView.setupFirstListComment(mCommentParent);
    }

    /**
     * Packs the parent comment JSON, the work id and the screen code under the keys that
     * configureDataIfNeed reads back.
     */
    public static ReplyCommentFragment newInstance(String commentParent, int workID, int screen) {
        ReplyCommentFragment fragment = new ReplyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COMMENT", commentParent);
        bundle.putInt("work_id", workID);
        bundle.putInt("KEY_SCREEN", screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard request is posted on a Handler of the current thread with a 100 ms delay
        // instead of running inside onResume.
        new Handler().postDelayed(() -> {
            ViewUtil.showKeyboard(getActivity(), mView.mEdtComment);
        }, 100);
    }

    /**
     * Refetches all comments for mID and lets the view pick out the replies of mParentID; isSwipe
     * true skips the loading overlay (used by pull-to-refresh and after send or edit), while false
     * shows it (used after deleting a reply).
     */
    private void apiListComment(boolean isSwipe) {
        if (!isSwipe) {
            mView.showLoading(View.VISIBLE);
        }
        // A new service is built on every call; every request in this class passes the same "1"
        // argument.
        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<Comment> callback;
        if (mScreen == 21) {
            callback = serviceChucdanh.getListCommentVB(mID); // Goi API Lay danh sach binh luan Van ban
        } else if (mScreen == 20) {
            callback = serviceChucdanh.getListCommentHSCV(mID);// Goi API Lay danh sach binh luan HSCV(Cong viec)
        } else {
            callback = serviceChucdanh.getListCommentTrackingWork(mID);// Goi API Lay danh sach binh luan theo doi cong viec
        }
        // The success path clears the input and hides the sending indicator, which completes the
        // send and edit flows; it never calls showLoading(GONE) itself, whereas the error path
        // hides both.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), callback,
                comment -> {
                    mView.updateData(comment.getContent(), mParentID);
                    mView.setTextSendSuccess(); // reset lai mEdtContent
                    mView.setVisibleSending(View.GONE);

                }, (ex) -> {
                    mView.showLoading(View.GONE);
                    mView.setVisibleSending(View.GONE);
                }));
    }

    @Override
    public void onSwipeListener() {
        apiListComment(true);
    }

    @Override
    public void onBackListener() {
        // Pops this fragment first and then hides the keyboard; deleting the top-level comment
        // also exits through here.
        getActivity().getSupportFragmentManager().popBackStack();
        ViewUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onSendClick(String content) {
        //Kiem tra co dang edit binh luan hay ko
        if (mEditFlag) {
            if (mScreen == 21) {
                apiEditCommentVB(content); // Goi API edit binh luan Van ban
            } else if (mScreen == 20) {
                apiEditCommentHSCV(content);// Goi API edit binh luan Ho so cong viec
            } else {
                apiEditCommentTrackingWork(content);// Goi API edit binh luan Giao viec
            }
        } else {
            if (mScreen == 21) {
                apiSendCommentVB(content);// Goi API binh luan Van ban
            } else if (mScreen == 20) {
                apiSendCommentHSCV(content);// Goi API binh luan Ho so cong viec
            } else// nếu là màn hình theo dõi công việc
            {
                apiSendCommentTrackingWork(content);// Goi Api binh luan Giao viec
            }
        }

    }

    /**
     * Posts content as a reply, with the parent id sent as a string (mParentID 15 becomes "15");
     * success refetches the list, which in turn clears the input, and failure only hides the
     * sending indicator.
     */
    private void apiSendCommentHSCV(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        commentBody.setNoi_dung(content);
        commentBody.setGop_y_cha_id(mParentID + "");

        OnApiRequest serviceHSCV = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceHSCV.postCommentHSCV(mID, commentBody),
                comment -> {
                    apiListComment(true);
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    /**
     * Same flow as the HSCV send but against postCommentVB.
     */
    private void apiSendCommentVB(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        commentBody.setNoi_dung(content);
        commentBody.setGop_y_cha_id(mParentID + "");

        OnApiRequest serviceVB = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceVB.postCommentVB(mID, commentBody),
                comment -> {
                    apiListComment(true);
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    private void apiSendCommentTrackingWork(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        // Tracking-work replies fill the fields setNoi_dung_gop_y and setGiao_viec_gop_y_cha_id
        // instead of setNoi_dung and setGop_y_cha_id.
        commentBody.setNoi_dung_gop_y(content);
        commentBody.setGiao_viec_gop_y_cha_id(mParentID + "");

        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceChucdanh.postCommentTrackingWork(mID, commentBody),
                comment -> {
                    apiListComment(true);
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    /**
     * Edits mCommentClicked, whose id goes both into the body and into the request path; edit mode
     * is left only after the server accepts the change.
     */
    private void apiEditCommentHSCV(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        commentBody.setNoi_dung(content);
        commentBody.setId(mCommentClicked.getId()); // set ID comment để edit

        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceChucdanh.editCommentHSCV(mCommentClicked.getId(), commentBody),
                comment -> {
                    apiListComment(true);
                    mEditFlag = false;
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    private void apiEditCommentVB(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        commentBody.setNoi_dung(content);
        commentBody.setId(mCommentClicked.getId()); // set ID comment để edit

        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceChucdanh.editCommentVB(mCommentClicked.getId(), commentBody),
                comment -> {
                    apiListComment(true);
                    mEditFlag = false;
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    private void apiEditCommentTrackingWork(String content) {
        mView.setVisibleSending(View.VISIBLE);
        CommentBody commentBody = new CommentBody();
        commentBody.setNoi_dung_gop_y(content);
        commentBody.setId(mCommentClicked.getId()); // set ID comment để edit

        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Unlike the other two edits, the tracking-work edit also passes mID in the path.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), serviceChucdanh.editCommentTrackingWork(mID, mCommentClicked.getId(), commentBody),
                comment -> {
                    apiListComment(true);
                    mEditFlag = false;
                }, (ex) -> {
                    mView.setVisibleSending(View.GONE);
                }));
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    //Nhấn giữ vào item hiển thị bottom dialog,
    //User === current CD==> hiển thị 2 option Edit or Delete
    // User <> Current ==> ko hiện bot dialog
    @Override
    public void onItemLongClick(int position) {
        // Only comments whose author id equals the current user's id open the dialog; for anyone
        // else nothing is shown, but mCommentClicked is still replaced.
        mCommentClicked = mView.getCommentAt(position);
        if (mCommentClicked.getNguoi_gop_y().getId()
                == AccountManager.getCurrentChucDanh().getId()) {

            DialogBottomComment dialogComment = DialogBottomComment.newInstance(true, true);
            dialogComment.setOnDialogBottomComment(action -> {
                // Any action string other than SUA or XOA is ignored.
                switch (action) {
                    case "SUA":
                        mEditFlag = true;
                        mView.showEditView(mCommentClicked);//Đưa nội dung bình luận sửa vào edt và đẩy bàn phím lên
                        break;
                    case "XOA":
                        checkDeleteComment(mCommentClicked);
                        break;
                }
            });
            dialogComment.show(getChildFragmentManager(), dialogComment.getTag());
        }

    }

    //check dialog thông báo hiển thị khi xóa 1 binh luận
    private void checkDeleteComment(CommentContent comment) {
        String mgs = "";
        // A comment without replies gets the plain delete message and one with replies gets the
        // other message; the request is sent only after the user confirms.
        if (comment.getDs_gop_y_con().size() == 0) {
            mgs = getString(R.string.delete_comment_no_child);
        } else {
            mgs = getString(R.string.delete_comment_has_child);
        }
        ViewUtil.showDialogDeleteComment(getContext(), mgs, new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                if (mScreen == 21) {
                    apiDeleteCommentVB(comment.getId(), comment.isChild()); // check xoá bình luận cho Van ban
                } else if (mScreen == 20) {
                    apiDeleteCommentHSCV(comment.getId(), comment.isChild());// check xoá bình luận cho HSCV
                } else {
                    apiDeleteCommentTrackingWork(comment.getId(), comment.isChild());// check xoá bình luận cho theo dõi công việc
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Deletes by comment id; removing a reply reloads the list with the overlay shown, while
     * removing the top-level comment leaves this screen.
     */
    private void apiDeleteCommentHSCV(int commentId, boolean isChild) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest serviceHSCV = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceHSCV.deleteCommentHSCV(commentId),
                response -> {
                    if (isChild) { // Xoa binh luan con thi tai lai danh sach
                        apiListComment(false);
                    } else {
                        // The fragment pops itself here instead of reloading the list.
                        onBackListener();
                    }

                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    private void apiDeleteCommentVB(int commentId, boolean isChild) {
        mView.showLoading(View.VISIBLE);

        OnApiRequest serviceVBden = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceVBden.deleteCommentVB(commentId),
                response -> {
                    if (isChild) { // Xoa binh luan con thi tai lai danh sach
                        apiListComment(false);
                    } else {
                        onBackListener();
                    }

                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    private void apiDeleteCommentTrackingWork(int commentId, boolean isChild) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceChucdanh.deleteCommentTrackingWork(mID, commentId),
                response -> {
                    if (isChild) { // Xoa binh luan con thi tai lai danh sach
                        apiListComment(false);
                    } else {
                        onBackListener();
                    }
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onExitClick() {
        // Leaving edit mode makes the next send post a new reply instead of an edit.
        mEditFlag = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Lets the screen that registered the listener reload its comments once this fragment goes
        // away.
        mRefreshListCommentListener.onRefreshList();
    }


    protected void setOnRefreshListCommentListener(OnRefreshListCommentListener listener) {
        mRefreshListCommentListener = listener;
    }
}
