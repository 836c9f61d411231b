/*
 * Lists tracking work items waiting for action, ten per page, filtered by a date range and a
 * content string kept in three fields. configureDataIfNeed clears the filter and loads page 1.
 * Pull-to-refresh resets the view's page counter and reloads page 1, while load-more asks for
 * later pages and appends them instead of replacing the list. setDataFilter and the getters let
 * outside code change or read the filter before calling apiListTrackingWork again. Item clicks
 * open TrackingWorkDetailFragment with screen code 23, and file callbacks open an image, a file
 * viewer or a bottom sheet.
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
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.model.vos.tracking.Work;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkPendingListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.TrackingWorkPendingView;

/**
 * tracking Fragment
 */
public class TrackingWorkPendingFragment extends BaseFragment implements OnTrackingWorkPendingListener {
    // Khai báo core
    private TrackingWorkPendingView mView;

    /**
     * The from and to dates are stored as given and passed through
     * DateTimeUtil.convertDateHourStringFormatUTC only when the request is built.
     */
    private String mFromDate;
    private String mToDate;
    /**
     * Sent unchanged with each request. It is an empty string after configureDataIfNeed.
     */
    private String mContent;

    // Các phương thức cần cho đối tượng BaseFragment có trong BaseFragment abstract truyền vào
    public static TrackingWorkPendingFragment newInstance() {
        TrackingWorkPendingFragment fragment = new TrackingWorkPendingFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new TrackingWorkPendingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Empty strings reset all three filters before the first load.
        setDataFilter("", "", "");
        // The first load shows the loading indicator, asks for page 1 and does not touch the
        // activity counter.
        apiListTrackingWork(false, 1, false);
    }

    /**
     * isRefresh chooses between showing the loading indicator and refreshing the activity's
     * counter. isUpdateCounter refreshes the counter too and is also sent with the request, so
     * with both flags true the counter is refreshed twice.
     */
    public void apiListTrackingWork(boolean isRefresh, int page, boolean isUpdateCounter) {
        if (!isRefresh) {
            mView.showLoading(View.VISIBLE);
        } else {
            Objects.requireNonNull((MainActivity) getActivity()).apiTrackingInfoCouter();
        }

        if (isUpdateCounter) {
            Objects.requireNonNull((MainActivity) getActivity()).apiTrackingInfoCouter();
        }

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                request.getListTrackingWorkPending(DateTimeUtil.convertDateHourStringFormatUTC(mFromDate),
                        DateTimeUtil.convertDateHourStringFormatUTC(mToDate),
                        mContent, page, 10, isUpdateCounter),
                baseTracking -> {

                    // Page 1 replaces the list, so a refresh drops items that came from earlier
                    // load-more pages.
                    if (page == 1) {
                        mView.updateData(baseTracking.getContent());
                    } else {
                        mView.addDataLoadMore(baseTracking.getContent());
                    }
                }, errorCode -> {
                    // On error, page 1 clears the loading and pull-to-refresh indicators, while a
                    // later page only removes the load-more row.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {
                        mView.removeDataLoadmore();
                    }

                    // Hiển thị empty view nếu không có dữ liệu
                    if (mView.getmListItem().size() == 0) {
                        // The empty state appears only if no items were shown before the failure,
                        // so a failed load-more keeps the existing list.
                        mView.showLayoutNodata();
                    }
                }));
    }

    public void setDataFilter(String fromDate, String toDate, String content) {
        mFromDate = fromDate;
        mToDate = toDate;
        mContent = content;
    }

    @Override
    public void onItemClick(int adapterPosition) {

    }

    @Override
    public void onSwipeListener() {
        // Resetting the view's page counter makes later load-more requests count on from page 1
        // again.
        mView.setPage(1);
        apiListTrackingWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        // Load-more passes isRefresh as true, so the loading overlay stays hidden and the activity
        // counter is refreshed instead.
        apiListTrackingWork(true, page, false);
    }

    @Override
    public void onChildItemClick(Work work) {
        Objects.requireNonNull((MainActivity) getActivity())
                .addFragment(TrackingWorkDetailFragment.newInstance(
                        23, work.getCong_viec_id(), work.getBao_cao_id()), true);
    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> listFile) {
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.
                newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                        new Gson().toJson(listFile));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    // Xử lý sự kiện khi click vào file cụ thể nào đó
    @Override
    public void onFileClick(AttachFile file) {
        if (SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            Objects.requireNonNull((MainActivity) getActivity())
                    .addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(file)), true);
        } else {
            Objects.requireNonNull((MainActivity) getActivity())
                    .addFragment(ViewFileFragment.newInstance(new Gson().toJson(file)), true);
        }
    }

    // Xử lý đóng mở nội dung trong rowview
    @Override
    public void onExpand(int adapterPosition) {
        // Set lại trạng thái expand
        mView.getmListItem().get(adapterPosition)
                .setExpand(!mView.getmListItem().get(adapterPosition).isExpand());
        // Update lại adapter
        mView.getTrackingAdapter().notifyDataSetChanged();
    }

    /**
     * The three getters return the filter values as stored, before UTC conversion.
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
