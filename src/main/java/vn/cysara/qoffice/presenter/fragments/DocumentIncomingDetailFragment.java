/*
 * Shows the detail of one incoming document by loading it in two chained network calls.
 * configureDataIfNeed reads the id, name and migrated flag from the arguments and starts
 * apiDocumentDetail. Only when that call succeeds does getTransferInformation run; it attaches the
 * transfer history to the stored detail and then builds the view pager and tabs, so the tabs
 * appear only after both calls succeed. A failure in either call hides the loading indicator and
 * shows the system error view. The migrated flag selects the migrated endpoints in both calls, and
 * the loaded mDocumentDetail is reused by the assign-work actions.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforComeback;
import vn.cysara.qoffice.model.vos.document.DocumentInforReject;
import vn.cysara.qoffice.model.vos.transferinformation.TransferInformation;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentIncomingAsignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkDetailClickListener;
import vn.cysara.qoffice.view.views.DocumentIncomingDetailView;

public class DocumentIncomingDetailFragment extends BaseFragment
        implements OnWorkDetailClickListener, OnDocumentIncomingAsignWorkClickListener {

    private DocumentIncomingDetailView mView;
    private int mDocumentId;
    private DocumentDetail mDocumentDetail;

    private String mDocumentName;

    /**
     * The comeback and reject fields are never filled inside this class; only their setters change
     * them.
     */
    private DocumentInforComeback mDocumentInforComeback;
    private DocumentInforReject mDocumentInforReject;
    /**
     * Read from the "KEY_MIGRATED" argument; when true, both requests go to the migrated
     * endpoints.
     */
    private boolean mIsMigrated = false;

    /**
     * The keys "id", "name" and "KEY_MIGRATED" must match those read back in configureDataIfNeed,
     * or the values are silently lost.
     */
    public static DocumentIncomingDetailFragment newInstance(int id, String name, boolean migrated) {
        DocumentIncomingDetailFragment fragment = new DocumentIncomingDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("KEY_MIGRATED", migrated);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The fragment is passed twice because it acts as both the work-detail listener and the
        // assign-work listener.
        mView = new DocumentIncomingDetailView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // A missing name falls back to an empty string and a missing flag falls back to false; a
        // missing id comes back as 0 from Bundle.getInt.
        mDocumentName = getArguments().getString("name", "");
        mDocumentId = getArguments().getInt("id");
        mIsMigrated = getArguments().getBoolean("KEY_MIGRATED", false);
        mView.setTitle(getResources().getString(R.string.document_incoming_detail));
        // This must run after the arguments are read, because the request uses mDocumentId and
        // mIsMigrated.
        apiDocumentDetail();
    }

    private void apiDocumentDetail() {
        mView.showLoading(View.VISIBLE);

        Observable<DocumentDetail> documentDetailObservable;

        // Migrated documents build the service with "1", and the others build it with "1.1".
        if (mIsMigrated) {
            documentDetailObservable = BaseRequest.buildRetrofitServiceChucDanh("1").getDocumentDetailMigrated(mDocumentId);
        } else {
            documentDetailObservable = BaseRequest.buildRetrofitServiceChucDanh("1.1").getDocumentDetail(mDocumentId);
        }
        // On success the loading indicator stays visible; getTransferInformation hides it once the
        // view is built.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), documentDetailObservable,
                (data) -> {
                    mDocumentDetail = data;
                    // The detail is stored before the second call, because that call's success
                    // handler writes into mDocumentDetail.
                    getTransferInformation();

                }, (error) -> {
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    private void getTransferInformation() {
        OnApiRequest dataService;
        dataService = BaseRequest.buildRetrofitServiceChucDanh("1");

        Observable<TransferInformation> transferInformationObservable;
        if (mIsMigrated) {
            transferInformationObservable = dataService.getTransferInformationMigrated(mDocumentId);
        } else {
            transferInformationObservable = dataService.getTransferInformation(mDocumentId);
        }


        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), transferInformationObservable,
                (data) -> {
                    mDocumentDetail.setThong_tin_luan_chuyen(data.getContent());


                    // The status code picks the mode passed to setupViewPager: "DA_LAY_LAI" and
                    // "TU_CHOI" pass through unchanged, and any other code passes "". The fourth
                    // argument is true only when the update-history list has at least one entry.
                    if (mDocumentDetail.gettrang_thai_thuc_hien().getMa().equals("DA_LAY_LAI")) {
                        mView.setupViewPager(getChildFragmentManager(), mDocumentDetail, "DA_LAY_LAI", mDocumentDetail.getDs_lich_su_cap_nhat().size() > 0, mIsMigrated);
                    } else if (mDocumentDetail.gettrang_thai_thuc_hien().getMa().equals("TU_CHOI")) {
                        mView.setupViewPager(getChildFragmentManager(), mDocumentDetail, "TU_CHOI", mDocumentDetail.getDs_lich_su_cap_nhat().size() > 0, mIsMigrated);
                    } else {
                        mView.setupViewPager(getChildFragmentManager(), mDocumentDetail, "", mDocumentDetail.getDs_lich_su_cap_nhat().size() > 0, mIsMigrated);
                    }
                    // The tab layout is set up after the pager, once the pager's pages exist.
                    mView.setupTabLayout();
                    // The assign-work layout is shown only when the current role's permission list
                    // contains "GSNV_GIAOVIEC".
                    if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC")) {
                        mView.showLayoutGiaoViec();
                    }
                    mView.showLoading(View.GONE);
                }, (error) -> {
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    @Override
    public void onBackClickListener() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onRefreshClickListener() {
        // Refresh reruns the whole chain from the detail request, which replaces mDocumentDetail
        // and rebuilds the pager.
        apiDocumentDetail();
    }

    public DocumentDetail getmDocumentDetail() {
        return mDocumentDetail;
    }

    public DocumentInforComeback getmDocumentInforComeback() {
        return mDocumentInforComeback;
    }

    public void setmDocumentInforComeback(DocumentInforComeback mDocumentInforComeback) {
        this.mDocumentInforComeback = mDocumentInforComeback;
    }

    public int getmDocumentId() {
        return mDocumentId;
    }

    public void setmDocumentId(int mDocumentId) {
        this.mDocumentId = mDocumentId;
    }

    public DocumentInforReject getmDocumentInforReject() {
        return mDocumentInforReject;
    }

    public void setmDocumentInforReject(DocumentInforReject mDocumentInforReject) {
        this.mDocumentInforReject = mDocumentInforReject;
    }

    @Override
    public void onAssignWork() {
        // If the detail has not loaded yet, the tap does nothing. Otherwise its fields are
        // forwarded with the source type "VAN_BAN_DEN".
        if (mDocumentDetail != null) {
            ((MainActivity) getActivity()).addFragment(AssignWorkFragment.newInstance(mDocumentId, mDocumentDetail.getSo_ky_hieu(), mDocumentDetail.getNgay_ban_hanh(), mDocumentDetail.getNoi_dung_bao_nham(), mDocumentDetail.getTrich_yeu(), mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian(), mDocumentDetail.getDs_file_dinh_kem(), "VAN_BAN_DEN"), true);
        }
    }

    /**
     * Opens the assigned-work list for this document's so_ky_hieu, which is read from the loaded
     * detail, under the tag "TAG_ASSIGNED_WORK".
     */
    @Override
    public void onViewAssignedWork() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkFragment.newInstance(mDocumentDetail.getSo_ky_hieu()), true, "TAG_ASSIGNED_WORK");
    }

    /**
     * This callback and the ones that follow have empty bodies, so those actions do nothing on
     * this screen.
     */
    @Override
    public void onCommentClickListener() {

    }

    @Override
    public void onDraftClickListener() {

    }

    @Override
    public void onDutyClickListener() {

    }

    @Override
    public void onSaveCorrection() {

    }

    @Override
    public void onDocumentIncomingClickListener(int documentInComingId) {

    }

    @Override
    public void onNotConfirmClickListener() {

    }

    @Override
    public void onConfirmClickListener() {

    }

    @Override
    public void onContinueClickListener() {

    }

    @Override
    public void onFileInforClickListener() {

    }
}
