/*
 * Shows a paged list of tracking work items loaded from the network, filtered by a from date, a to
 * date and a content text held in this fragment. configureDataIfNeed clears the filter and loads
 * page 1. Pull-to-refresh resets the view's page counter and reloads page 1, while load-more
 * appends later pages. The view's item list is shared state: expand taps flip an item's flag and
 * redraw the adapter, and the error handler reads the list size to decide whether to show the
 * empty layout. Child work taps open the detail screen with screen code 24.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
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
import vn.cysara.qoffice.view.views.TrackingWorkApprovedView;

public class TrackingWorkApprovedFragment extends BaseFragment implements OnTrackingWorkApprovedListener {

    private TrackingWorkApprovedView mView;
    private String mFromDate;
    private String mToDate;
    private String mContent;

    public static TrackingWorkApprovedFragment newInstance() {

        TrackingWorkApprovedFragment trackingWorkApprovedFragment = new TrackingWorkApprovedFragment();
        Bundle args = new Bundle();
        trackingWorkApprovedFragment.setArguments(args);
        return trackingWorkApprovedFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new TrackingWorkApprovedView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Clears the filter before the first load, so the initial request goes out with empty date
        // and content values.
        setDataFilter("", "", "");
        apiListTrackingWork(false, 1, false);
    }

    public void apiListTrackingWork(boolean isSwipe, int page, boolean isApproved) {
        // Refresh and load-more pass isSwipe true, so the full-screen loader appears only for the
        // initial load.
        if (!isSwipe) {
            mView.showLoading(View.VISIBLE);
        }

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Pages hold 10 items each; the page number then decides whether the results replace the
        // list or extend it.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                request.getListTrackingWorkApproved(DateTimeUtil.convertDateHourStringFormatUTC(mFromDate), DateTimeUtil.convertDateHourStringFormatUTC(mToDate), mContent, page, 10, isApproved),
                (tracking) -> {
                    // Page 1 replaces the list (initial load or refresh), and any other page
                    // appends to it; for example, onLoadmore(3) adds items after those of pages 1
                    // and 2.
                    if (page == 1) {
                        mView.updateData(tracking.getContent());
                    } else {
                        mView.addDataLoadMore(tracking.getContent());
                    }
                },
                (error -> {
                    // A failed first page clears the loader and the pull indicator. A failed later
                    // page removes only the load-more row instead.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else
                        mView.removeDataLoadmore();

                    // The empty layout appears only when nothing is loaded, so a failed load-more
                    // keeps the rows already shown.
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                })
        ));
    }

    /**
     * Only stores the values; the new filter takes effect on the next apiListTrackingWork call.
     */
    public void setDataFilter(String fromDate, String toDate, String content) {
        this.mFromDate = fromDate;
        this.mToDate = toDate;
        this.mContent = content;
    }

    @Override
    public void onSwipeListener() {
        // Resetting the view's page keeps later load-more page numbers counting from the fresh
        // first page.
        mView.setPage(1);
        apiListTrackingWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        apiListTrackingWork(true, page, false);
    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> list) {
        // The attachment list is passed to the bottom sheet as a JSON string.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(list));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onFileClick(AttachFile attachFile) {
        // Image files open in the full-image viewer and all other types in the file viewer, each
        // receiving the attachment as JSON.
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onExpand(int position) {
        // Toggles the expand flag of the item at this position in the view's list, then redraws
        // the whole adapter.
        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getTrackingAdapter().notifyDataSetChanged();
    }

    /**
     * Screen code 24 makes TrackingWorkDetailFragment build its approved-work tab layout.
     */
    @Override
    public void onChildItemClick(Work work) {
        ((MainActivity) getActivity()).addFragment(TrackingWorkDetailFragment.newInstance(24, work.getCong_viec_id(), work.getBao_cao_id()), true);
    }

    /**
     * TrackingWorkFragment.onFilter reads these getters to prefill the search screen with this
     * tab's current filter.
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
