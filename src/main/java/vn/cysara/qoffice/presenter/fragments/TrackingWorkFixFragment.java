/*
 * Shows a paged list of tracking work items in the fix list, filtered by dates and content text
 * and scoped to the current position's id from AccountManager. It follows the same
 * page-1-replaces, later-pages-append flow as the approved list, sharing the view's item list
 * between load results, expand toggles and the empty check. On refresh, load-more or an approved
 * request, it also asks MainActivity to reload the tracking counter. Child work taps open the
 * detail screen with screen code 74.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.model.vos.tracking.Work;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkApprovedListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.TrackingWorkFixView;

public class TrackingWorkFixFragment extends BaseFragment implements OnTrackingWorkApprovedListener {

    private TrackingWorkFixView mView;
    private String mFromDate;
    private String mToDate;
    private String mContent;

    public static TrackingWorkFixFragment newInstance() {

        TrackingWorkFixFragment trackingWorkFixFragment = new TrackingWorkFixFragment();
        Bundle args = new Bundle();
        trackingWorkFixFragment.setArguments(args);
        return trackingWorkFixFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new TrackingWorkFixView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        setDataFilter("", "", "");
        apiListTrackingWork(false, 1, false);
    }

    public void apiListTrackingWork(boolean isSwipe, int page, boolean isApproved) {
        // The initial load shows the loader. Refresh and load-more instead ask MainActivity to
        // reload the tracking counter, so every swipe-path call also triggers a counter request.
        if (!isSwipe) {
            mView.showLoading(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }

        // isApproved true also requests the counter, so a swipe call with true requests it twice;
        // the calls in this class all pass false.
        if(isApproved)
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Unlike the approved list, the request adds the current position's id; pages still hold
        // 10 items.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                request.getListTrackingWorkFix(DateTimeUtil.convertDateHourStringFormatUTC(mFromDate), DateTimeUtil.convertDateHourStringFormatUTC(mToDate), mContent, page, 10, isApproved, AccountManager.getCurrentChucDanh().getId()),
                (tracking) -> {
                    // Page 1 replaces the list, and later pages append; for example, onLoadmore(2)
                    // adds items after the first ten.
                    if (page == 1) {
                        mView.updateData(tracking.getContent());
                    } else {
                        mView.addDataLoadMore(tracking.getContent());
                    }
                },
                (error -> {
                    // A failed first page clears the loader and the pull indicator; a failed later
                    // page removes only the load-more row.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else
                        mView.removeDataLoadmore();

                    // The empty layout appears only when the list holds nothing after the failure.
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                })
        ));
    }

    /**
     * Only stores the filter; callers must reload for it to apply.
     */
    public void setDataFilter(String fromDate, String toDate, String content) {
        this.mFromDate = fromDate;
        this.mToDate = toDate;
        this.mContent = content;
    }

    @Override
    public void onSwipeListener() {
        // Resetting the page keeps later load-more numbering in step with the fresh first page.
        mView.setPage(1);
        apiListTrackingWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        apiListTrackingWork(true, page, false);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onExpand(int position) {
        // Flips the expand flag of the item at this position and redraws the whole adapter.
        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getTrackingAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFileClick(AttachFile attachFile) {
        // Images open in the full-image viewer and other types in the file viewer, each getting
        // the attachment as JSON.
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> list) {
        // Passes the attachment list to the bottom sheet as a JSON string.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(list));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Screen code 74 makes the detail screen build its approved layout with the fix title.
     */
    @Override
    public void onChildItemClick(Work work) {
        ((MainActivity) getActivity()).addFragment(TrackingWorkDetailFragment.newInstance(74, work.getCong_viec_id(), work.getBao_cao_id()), true);

    }

    /**
     * These getters let TrackingWorkFragment.onFilter prefill the search screen for the fix tab.
     */
    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getContent() {
        return mContent;
    }
}
