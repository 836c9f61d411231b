/*
 * Shows the details of one outgoing draft document that the caller passes in as JSON. The view
 * must already exist, because configureDataIfNeed writes to the mView that getFragmentView
 * creates. The JSON becomes a DraftDetailIncoming, and the view receives it. The view then reports
 * user actions back through the listener methods. Action codes go through doFunctions to the
 * assign-work or assigned-work screens, and attachments open in a viewer on MainActivity's
 * fragment stack.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.DocumentGoingDetailView;

public class DocumentGoingDetailFragment extends BaseFragment implements OnDocumentDetailClickListener {
    private DocumentGoingDetailView mView;
    private DraftDetailIncoming mDraftDetail;

    /**
     * Nothing in this class assigns it, so it stays 0 when assignWork passes it as the document
     * id.
     */
    private int mDocumentId = 0;

    /**
     * draftDetail is the JSON of a DraftDetailIncoming, and configureDataIfNeed reads it back
     * under the same key.
     */
    public static DocumentGoingDetailFragment newInstance(String draftDetail){
        DocumentGoingDetailFragment fragment = new DocumentGoingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DRAFT_DETAIL", draftDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentGoingDetailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if(getArguments() != null) {
            String data = getArguments().getString("KEY_DRAFT_DETAIL");
            // A missing key yields a null string, for which Gson returns null, so mDraftDetail can
            // be null; assignWork guards against that.
            mDraftDetail = new Gson().fromJson(data ,DraftDetailIncoming.class);
            mView.setDataDetail(mDraftDetail);
        }
    }

    @Override
    public void onBackClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onHandleClick(String result) {
        // The handle and forward-handle buttons share one dispatch, so both accept the same action
        // codes.
        doFunctions(result);
    }

    @Override
    public void onForwardHandleClick(String result) {
        doFunctions(result);
    }

    /**
     * Serializes the attachment to JSON and opens it in the full-screen image viewer for images,
     * otherwise in the generic file viewer.
     */
    @Override
    public void onViewFileClick(AttachFile attachFile) {
        // 107: image file type
        if (SystemUtil.checkFileType(attachFile.getKieu_file(),attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<?> list) {
        // The bottom sheet lists the related files from mDraftDetail's getDs_file_dinh_lien_quan,
        // serialized to JSON, rather than the passed list.
        String data = new Gson().toJson(mDraftDetail.getDs_file_dinh_lien_quan());
        BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file), data);
        // The child fragment manager ties the sheet to this fragment's lifecycle.
        bottomSheetFragment.show(getChildFragmentManager(),bottomSheetFragment.getTag());
    }

    @Override
    public void onViewListFileTransfer(ArrayList<AttachFile> list) {

    }

    /**
     * Pops this screen before pushing the pager for the new id, so the new document takes this
     * screen's place instead of stacking on it; the migrated flag is always false here.
     */
    @Override
    public void onOpenNewDocumentClick(int id, String name) {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
        ((MainActivity) Objects.requireNonNull(this.getActivity())).addFragment(DocumentGoingDetailViewpagerFragment.newInstance(id, name, false), true);

    }

    @Override
    public void onCommentClick() {

    }

    @Override
    public void onExpandClickListener(int position) {

    }

    @Override
    public void onFavoriteClickListener() {

    }

    @Override
    public void onSwipeRefreshListener() {

    }

    @Override
    public void onSelectDocument(DialogObject dialogObject) {

    }

    /**
     * Does nothing until a detail is present, and otherwise hands its number, dates, content,
     * summary, reply deadline and attachments to AssignWorkFragment with the "VAN_BAN_DI" kind.
     */
    void assignWork() {
        if (mDraftDetail != null) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignWorkFragment.newInstance(mDocumentId, mDraftDetail.getSo_ky_hieu(),
                    mDraftDetail.getNgay_ban_hanh(), mDraftDetail.getNoi_dung(), mDraftDetail.getTrich_yeu(), mDraftDetail.getHan_tra_loi_van_ban(), mDraftDetail.getDs_file_dinh_kem(),"VAN_BAN_DI"), true);
        }
    }

    /**
     * Dispatches a string action code; only "GIAO_VIEC" and "XEM_GIAO_VIEC" do anything, and all
     * other codes are ignored.
     */
    private void doFunctions(String result) {
        switch (result){
            case "GIAO_VIEC":
                assignWork();
                break;
            case "XEM_GIAO_VIEC":
                // The assigned-work list is looked up by the document's getSo_ky_hieu value and
                // pushed under the tag "TAG_ASSIGNED_WORK".
                String soKyHieu = mDraftDetail.getSo_ky_hieu();
                ((MainActivity) Objects.requireNonNull(DocumentGoingDetailFragment.this.getActivity())).addFragment(AssignedWorkFragment.newInstance(soKyHieu), true, "TAG_ASSIGNED_WORK");
                break;
            default:
                break;
        }
    }
}
