/*
 * Shows one tab's paged list of works in a WorkReviewChildTabsView. The screen type from the
 * arguments chooses between getListWorkNeedReview (type 44) and getListWorkProcessing. Five fields
 * hold the filter: they start at "all" defaults and are replaced through setDataFilter, which
 * WorkReviewFilterFragment calls before apiListWork. Page 1 replaces the list and later pages
 * append to it. The getters expose the current filter to WorkReviewFragment when it opens the
 * filter screen.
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
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.BaseWorkInfo;
import vn.cysara.qoffice.model.vos.tracking.WorkInfo;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewChildTabsListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.WorkReviewChildTabsView;

public class WorkReviewChildTabsFragment extends BaseFragment implements OnWorkReviewChildTabsListener {
    private WorkReviewChildTabsView mView;
    /**
     * Current selections from the filter screen; only mCurrentHandleStatus's value is sent for
     * screen type 44, and the processing list ignores it.
     */
    private DialogObject mCurrentWorkType, mCurrentHandleStatus;
    private String mFromDate, mToDate, mContent;
    private int mScreenType;

    public static WorkReviewChildTabsFragment newInstance(int screenType) {
        WorkReviewChildTabsFragment fragment = new WorkReviewChildTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", screenType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkReviewChildTabsView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // requireNonNull throws when no arguments were set, so this fragment must be created
        // through newInstance.
        mScreenType = Objects.requireNonNull(getArguments()).getInt("KEY_SCREEN");
        mView.getWorkReviewAdapter().setScreenType(mScreenType);

        // Default filter: empty dates and content, plus DialogObjects labelled "all work" and "all
        // statuses" whose value is an empty string.
        setDataFilter("", "", new DialogObject(false, getString(R.string.all_work), ""),
                new DialogObject(false, getString(R.string.tit_search_all_status), ""), "");
        // First load: page 1 with the full loading indicator and without asking MainActivity to
        // reload counters.
        apiListWork(false, 1, false);
    }

    /**
     * page is 1-based, and 1 means a fresh list. fromRefresh and isLoadCount each make
     * MainActivity reload its counters, and isLoadCount is also sent to the server.
     */
    public void apiListWork(boolean fromRefresh, int page, boolean isLoadCount) {
        // Refreshes and load-more skip the full-screen loading indicator; counters are reloaded
        // instead.
        if (!fromRefresh) {
            mView.showLoading(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }
        if (isLoadCount) {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }

        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Raw Observable, so that either endpoint's request fits; the success lambda casts its
        // item to BaseWorkInfo.
        Observable observable;

        if (mScreenType == 44) {
            // Page size is fixed at 10 for both endpoints.
            observable = onApiRequest.getListWorkNeedReview(mFromDate, mToDate, mContent, mCurrentHandleStatus.getValue(),
                    mCurrentWorkType.getValue(), page, 10, isLoadCount);
        } else {
            observable = onApiRequest.getListWorkProcessing(mFromDate, mToDate, mContent,
                    mCurrentWorkType.getValue(), page, 10, isLoadCount);
        }

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, (BaseWorkInfo object) -> {
                    // For example, page 1 replaces whatever the view holds, while page 3 appends
                    // after the items from pages 1 and 2.
                    if (page == 1) {
                        mView.updateData(object.getContent());
                    } else {
                        mView.addDataLoadMore(object.getContent());
                    }
                }, (code) -> {
                    // The code callback undoes the indicator that was started: for page 1 the
                    // loading view and pull-to-refresh spinner, for later pages the load-more row.
                    // An empty list then shows the no-data layout.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {
                        mView.removeDataLoadmore();
                    }
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                }
        ));

    }

    /**
     * Only stores the filter; nothing is reloaded until apiListWork is called.
     */
    public void setDataFilter(String fromDate, String toDate, DialogObject typeWork, DialogObject handleStatus, String content) {
        mFromDate = fromDate;
        mToDate = toDate;
        mCurrentWorkType = typeWork;
        mCurrentHandleStatus = handleStatus;
        mContent = content;
    }

    @Override
    public void onSwipeListener() {
        // The view's page counter is reset before reloading, so later load-more pages count on
        // from 1.
        mView.setPage(1);
        apiListWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int newPage) {
        // Passes fromRefresh true, so load-more never shows the full loading indicator.
        apiListWork(true, newPage, false);
    }

    @Override
    public void onViewFileClick(AttachFile attachFile) {
        int fileFormat = SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file());
        if (fileFormat == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> lsAttachFiles) {
        BottomSheetDialogFragment bottomFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(lsAttachFiles));
        bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public void onItemClick(int position) {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkDetailFragment.newInstance(mScreenType, mView.getmListItem().get(position).getId(), ""), true);
    }

    /**
     * Returned as JSON so that it can travel in a Bundle string; WorkReviewFilterFragment parses
     * it back with Gson.
     */
    public String getWorkType() {
        return new Gson().toJson(mCurrentWorkType);
    }

    public String getHandleStatus() {
        return new Gson().toJson(mCurrentHandleStatus);
    }

    public int getScreenType() {
        return mScreenType;
    }
}
