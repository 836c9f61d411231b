/*
 * Loads one outgoing document by id in two chained requests, first its detail and then its connect
 * status, and from both builds the pager, buttons and tabs. A migrated flag from the arguments
 * picks the migrated or the regular endpoint for each request. The loading indicator turns on
 * before the first call and turns off only when the second call succeeds or either call fails.
 * Each failure also shows the system-error view. The first callback stores mDraftDetail, which the
 * second callback reads and the action handlers reuse to open work screens.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.search.ConnectStatus;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.view.views.DocumentGoingDetailViewpagerView;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

public class DocumentGoingDetailViewpagerFragment extends BaseFragment implements OnActionTextDetailsGo {
    private DocumentGoingDetailViewpagerView mView;
    private String mDocumentName;
    private int mDocumentId;
    private DraftDetailIncoming mDraftDetail;
    /**
     * Chooses between the migrated and the regular endpoint for both the detail request and the
     * status request.
     */
    private boolean mIsMigrated = false;

    /**
     * The argument keys "id", "name" and "KEY_MIGRATED" must match what configureDataIfNeed reads.
     */
    public static DocumentGoingDetailViewpagerFragment newInstance(int id, String name, boolean isMigrated) {
        DocumentGoingDetailViewpagerFragment fragment = new DocumentGoingDetailViewpagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);
        bundle.putBoolean("KEY_MIGRATED", isMigrated);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentGoingDetailViewpagerView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            // The name defaults to an empty string, the id to 0 and the flag to false when their
            // keys are absent.
            mDocumentName = getArguments().getString("name", "");
            mDocumentId = getArguments().getInt("id");
            mIsMigrated = getArguments().getBoolean("KEY_MIGRATED");
            apiDocumentDetail();
            // Back pops this fragment, and the right-hand toolbar button does nothing.
            mView.getmToolbar().setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
                @Override
                public void onBackClick() {
                    ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
                }

                @Override
                public void onRightClick() {

                }
            });
        }
    }

    private void apiDocumentDetail() {
        mView.showLoading(View.VISIBLE);
        final OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<DraftDetailIncoming> observable = mIsMigrated ? service.getDocumentGoingDetailMigrated(mDocumentId) : service.getDocumentGoingDetail(mDocumentId);
        // Success leaves the loading indicator on and chains into the status request, so one
        // indicator covers both calls.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, detail -> {
                    mDraftDetail = detail;
                    apiGetHandleStatus();
                },
                error -> {
                    // On failure the status request never runs and the pager is never built.
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    private void apiGetHandleStatus() {
        final OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<ConnectStatus> observable = mIsMigrated ? service.getConnectStatusMigrated(mDocumentId) : service.getConnectStatus(mDocumentId);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, status -> {
                    mView.showLoading(View.GONE);
                    // True only when the dossier info exists with a nonzero id; for example, an id
                    // of 0 gives false.
                    boolean isDsChoBranh = mDraftDetail.getThong_tin_ho_so() != null && mDraftDetail.getThong_tin_ho_so().getId() != 0;
                    // The two flags say whether the receiving-unit list and the update-history
                    // list are non-empty; both lists are dereferenced without a null check.
                    mView.setupViewPager(getChildFragmentManager(), mDraftDetail, status, status.getDs_don_vi_nhan().size() > 0,
                            mDraftDetail.getDs_lich_su_cap_nhat().size() > 0, isDsChoBranh);
                    mView.setupButton();
                    mView.setupTabLayout();
                },
                error -> {
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    @Override
    public void onHandleClick(String result) {
        doFunctions(result);
    }

    @Override
    public void onForwardHandleClick(String result) {
        doFunctions(result);
    }


    /**
     * Same action codes as the single-detail screen: "GIAO_VIEC" assigns work, "XEM_GIAO_VIEC"
     * opens the assigned-work list, and any other code is ignored.
     */
    private void doFunctions(String result) {
        switch (result) {
            case "GIAO_VIEC":
                assignWork();
                break;
            case "XEM_GIAO_VIEC":
                String soKyHieu = mDraftDetail.getSo_ky_hieu();
                ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkFragment.newInstance(soKyHieu), true, "TAG_ASSIGNED_WORK");
                break;
            default:
                break;
        }
    }

    /**
     * Passes 0 as the id, and does nothing if the detail request has not succeeded yet.
     */
    void assignWork() {
        if (mDraftDetail != null) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignWorkFragment.newInstance(0, mDraftDetail.getSo_ky_hieu(),
                    mDraftDetail.getNgay_ban_hanh(), mDraftDetail.getNoi_dung(), mDraftDetail.getTrich_yeu(), mDraftDetail.getHan_tra_loi_van_ban(), mDraftDetail.getDs_file_dinh_kem(),"VAN_BAN_DI"), true);
        }
    }

    /**
     * Fetches the work detail for id first and opens WorkDetailFragment only if that fetch
     * succeeds; the new screen gets just the id and 61, not the fetched object.
     */
    @Override
    public void onViewTextDetailsGo(int id) {
        mView.showLoading(View.VISIBLE);
        final OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), service.getWorkDetail(id), workDetail -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity)getActivity()).addFragment(WorkDetailFragment.newInstance(id, 61), true);
                },
                error -> mView.showLoading(View.GONE)));
    }
}
