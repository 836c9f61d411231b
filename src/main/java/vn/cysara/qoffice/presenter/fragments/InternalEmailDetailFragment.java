/*
 * Shows one internal email thread and handles the actions taken on it. configureDataIfNeed reads
 * the id, screen type and draft/delete flags from the arguments and starts the detail request. The
 * result is kept in the static mEmailContent and handed to InternalEmailDetailView. Favorite and
 * delete calls build their request bodies from the screen type and the first loaded row, and on
 * success ask MainActivity to refresh the matching mail tabs. Reply, forward and file actions open
 * other fragments through MainActivity, while menu and attachment lists go to a bottom sheet as
 * Gson JSON.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailBody;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailDeletedBody;
import vn.cysara.qoffice.model.vos.internalEmail.EmailId;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.model.vos.internalEmail.MarkEmailFavoriteBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailDetailClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.InternalEmailDetailView;

public class InternalEmailDetailFragment extends BaseFragment implements OnInternalEmailDetailClickListener {
    private InternalEmailDetailView mView;
    private int mEmailID;
    private int mScreenType;
    /**
     * Sent with the detail request; configureDataIfNeed sets it only for screen types 28 and 29,
     * so on any other screen it stays false.
     */
    private boolean isDraft;
    private boolean isDelete;
    /**
     * Static, so it is shared by every instance of this fragment. It is set on each successful
     * detail load, read by the reply, forward and menu handlers, and set to null in onDestroy.
     */
    public static InternalEmailContent mEmailContent;
    /**
     * Menu labels in the order answer, answer all, forward, remove; serialized to JSON for the
     * bottom sheet in onOpenMenuClick.
     */
    ArrayList<String> mListMenu = new ArrayList<>();

    public static InternalEmailDetailFragment newInstance(int id, boolean isDraft, boolean isDelete, int screenType) {
        InternalEmailDetailFragment fragment = new InternalEmailDetailFragment();
        Bundle bundle = new Bundle();
        // These four keys must match the ones read back in configureDataIfNeed.
        bundle.putInt("id", id);
        bundle.putInt("KEY_SCREEN", screenType);
        bundle.putBoolean("DRAFT", isDraft);
        bundle.putBoolean("DELETE", isDelete);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new InternalEmailDetailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mEmailID = getArguments().getInt("id");
            mScreenType = getArguments().getInt("KEY_SCREEN");
            // Only screen types 28 and 29 take a flag from the arguments; any other type leaves
            // both flags false, so newInstance(5, true, true, 25) requests with isDraft and
            // isDelete both false. For 28 isDraft is forced true and isDelete comes from "DELETE";
            // for 29 it is the reverse.
            switch (mScreenType) {
                case 28:
                    isDraft = true;
                    isDelete = getArguments().getBoolean("DELETE");
                    break;

                case 29:
                    isDelete = true;
                    isDraft = getArguments().getBoolean("DRAFT");
                    break;
            }
            // Uses mView from getFragmentView and the flags set just above, so it has to stay
            // after the switch.
            apiGetInternalEmailDetail();
            mListMenu.add(getResources().getString(R.string.internal_mail_answer));
            mListMenu.add(getResources().getString(R.string.internal_mail_answer_all));
            mListMenu.add(getResources().getString(R.string.internal_mail_forward));
            mListMenu.add(getResources().getString(R.string.remove));
        }
    }

    private void apiGetInternalEmailDetail() {
        // Each showLoading(0) in this class is matched by showLoading(8) in both the success and
        // the error callback.
        mView.showLoading(0);
        Observable<InternalEmailContent> observable = BaseRequest.buildRetrofitServiceInternalEmail("1")
                .getInternalEmailDetail(mEmailID, isDraft, isDelete);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, data -> {
            mView.showLoading(8);
            mEmailContent = data;
            // The screen type is attached only to the first mail of the thread, and only when the
            // thread has at least one mail, so an empty thread causes no index error.
            if (mEmailContent.getContent().size() > 0) mEmailContent.getContent().get(0).setScreenType(mScreenType);
            // false renders the thread in its collapsed form; onViewFullListEmail renders the same
            // content again with true.
            mView.setDataDetail(mEmailContent, false);

            ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(new ArrayList<>());
        }, code -> {
            mView.showLoading(8);
            // Error code 400 is shown as a not-found page; every other code shows the generic
            // system error.
            if (code == 400) mView.showDocumentNotFound();
            else mView.showSystemError(0);
        }));
    }

    private void apiMarkEmailAsFavorite() {
        // The new value is the inverse of the first row's current flag. The first item of the
        // view's list is cast to InternalEmail, so that row must be a mail.
        boolean isFavorite = !((InternalEmail) mView.getmListItem().get(0)).isQuan_trong();
        ArrayList<Integer> listUpdate = new ArrayList<>();
        listUpdate.add(Common.TAB_INCOMING);
        listUpdate.add(Common.TAB_SENT);
        listUpdate.add(Common.TAB_FAVORITE);
        String rootType = "";
        // Screen types 25 and 26 use fixed root types and 27 takes the mail's own type; any other
        // screen sends an empty string.
        switch (mScreenType) {
            case 25:
                rootType = "TIN_NHAN";
                break;

            case 26:
                rootType = "TIN_GUI";
                break;

            case 27:
                rootType = ((InternalEmail) mView.getmListItem().get(0)).getLoai_tin_nhan();
                break;
        }
        // The body carries the fragment's email id, while the request path uses the first row's
        // tin_nhan_id.
        MarkEmailFavoriteBody body = new MarkEmailFavoriteBody(mEmailID,
                rootType,
                AccountManager.getmCurrentUser().getId(),
                isFavorite);
        mView.showLoading(0);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.markEmailAsFavorite(((InternalEmail) mView.getmListItem().get(0)).getTin_nhan_id(), body), data -> {
                    mView.showLoading(8);
                    ((InternalEmail) mView.getmListItem().get(0)).setQuan_trong(isFavorite);
                    mView.getmAdapter().notifyItemChanged(0);
                    ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(listUpdate);
                }, code -> mView.showLoading(8)));
    }

    void showDialogConfirmDeleteEmail() {
        ViewUtil.showConfirmDialog(getContext(), getString(R.string.internal_mail_confirm_delete),
                getResources().getString(R.string.dialog_confirm_no), getResources().getString(R.string.dialog_confirm_yes),
                new OnDialogConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        // Screen type 29 goes to the deleted-items endpoint; every other screen
                        // goes to the normal delete.
                        if (mScreenType == 29) apiDeleteEmailDeleted();
                        else apiDeleteEmail();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    public void apiDeleteEmail() {
        ArrayList<EmailId> listLetterIds = new ArrayList<>();
        // The endpoint takes a list, but this screen always sends exactly one id.
        listLetterIds.add(new EmailId(mEmailID));
        ArrayList<Integer> listUpdate = new ArrayList<>();
        listUpdate.add(Common.TAB_INCOMING);
        listUpdate.add(Common.TAB_SENT);
        listUpdate.add(Common.TAB_DRAFT);
        listUpdate.add(Common.TAB_FAVORITE);
        String rootType = "";
        // Types 25, 26 and 1 map to fixed root types; other screens, including 27, send an empty
        // string.
        switch (mScreenType) {
            case 25:
                rootType = "TIN_NHAN";
                break;

            case 26:
                rootType = "TIN_GUI";
                break;

            case 1:
                rootType = "TIN_NHAP";
                break;

        }
        // Unlike the deleted-items body, this one also carries the root type and the current
        // user's id.
        DeleteEmailBody body = new DeleteEmailBody(listLetterIds, rootType, AccountManager.getmCurrentUser().getId());
        mView.showLoading(0);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.deleteEmails(body), data -> {
                    mView.showLoading(8);
                    ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(listUpdate);
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_mail_delete_success));
                    // Closes this detail screen once the mail is deleted.
                    onBackClick();
                }, code -> mView.showLoading(8)));
    }

    private void apiDeleteEmailDeleted() {
        ArrayList<EmailId> listLetterIds = new ArrayList<>();
        listLetterIds.add(new EmailId(mEmailID));
        ArrayList<Integer> listUpdate = new ArrayList<>();
        // Only the deleted tab is refreshed here, while a normal delete refreshes four tabs.
        listUpdate.add(Common.TAB_DELETE);
        // This body holds only the ids, with no root type or user id.
        DeleteEmailDeletedBody body = new DeleteEmailDeletedBody(listLetterIds);
        mView.showLoading(0);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.deleteEmailsDeleted(body), data -> {
                    mView.showLoading(8);
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_mail_delete_success));
                    ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(listUpdate);
                    onBackClick();
                }, code -> mView.showLoading(8)));
    }

    @Override
    public void onBackClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    /**
     * Opens compose with mode 36 and the index of the last mail in the thread. It needs a loaded
     * thread, because mEmailContent is null before the first successful load and after onDestroy.
     * An empty thread passes -1.
     */
    @Override
    public void onAnswerClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                InternalEmailComposeFragment.newInstance(
                        36,
                        mEmailContent.getContent().size() - 1), true);
    }

    /**
     * Same as onAnswerClick, with mode 37.
     */
    @Override
    public void onAnswerAllClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                InternalEmailComposeFragment.newInstance(
                        37,
                        mEmailContent.getContent().size() - 1), true);
    }

    /**
     * Same as onAnswerClick, with mode 38.
     */
    @Override
    public void onForwardClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                InternalEmailComposeFragment.newInstance(
                        38,
                        mEmailContent.getContent().size() - 1), true);
    }

    @Override
    public void onSwipeRefreshListener() {
        // Reruns the full detail request, which replaces mEmailContent and renders the thread
        // collapsed again.
        apiGetInternalEmailDetail();
    }

    @Override
    public void onViewFileClick(AttachFile attachFile) {
        // Files that the type check reports as images open in the full-image viewer and every
        // other type opens in the file viewer. Either way the attachment is passed as JSON.
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) ==
                Common.FILE_TYPE_IMAGE) {// Image
            ((MainActivity) Objects.requireNonNull(getActivity()))
                    .addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else ((MainActivity) Objects.requireNonNull(getActivity()))
                .addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
    }

    /**
     * position indexes the view's row list, so the row there must be an InternalEmail; its
     * attachment list is sent to the sheet as JSON.
     */
    @Override
    public void onViewListFileClick(int position) {
        // Show full list file
        BottomSheetDialogFragment sheetFragment = BottomSheetFragment.newInstance(
                Objects.requireNonNull(getContext()).getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(((InternalEmail) mView.getmListItem().get(position)).getDs_file_dinh_kem()));
        sheetFragment.show(getChildFragmentManager(), sheetFragment.getTag());
    }

    @Override
    public void onViewFullListEmail() {
        // Renders the already loaded content with the full-list flag and makes no new request.
        mView.setDataDetail(mEmailContent, true);
    }

    @Override
    public void onViewFullContentClick(int position, boolean isShowFullContent) {
        mView.showFullContentEmail(position, isShowFullContent);
    }

    @Override
    public void markAsFavorite() {
        // Each tap sends one request, and the new value is computed from the row's flag at the
        // time of the call.
        apiMarkEmailAsFavorite();
    }

    @Override
    public void onExpandReceiver(int position) {
        mView.showFullReceiverEmail(position);
    }

    @Override
    public void onOpenMenuClick(int position) {
        // Show list menu. The sheet hands on the mail's index in the thread, which compose reads;
        // the row position counts the title row and, collapsed, the count row too.
        BottomSheetDialogFragment sheetFragment = BottomSheetFragment.newInstance(new Gson().toJson(mListMenu),
                mEmailContent.getContent().indexOf(mView.getmListItem().get(position)));
        sheetFragment.show(getChildFragmentManager(), sheetFragment.getTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static content, so a later instance holds null until its own load
        // succeeds.
        mEmailContent = null;
    }
}
