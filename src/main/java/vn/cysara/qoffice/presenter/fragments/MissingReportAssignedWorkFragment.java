/*
 * Shows a paged list of tracked work items from the server, filtered by a date range and a content
 * text, and routes taps from the list to detail, image or file screens. The view calls back into
 * the listener methods for swipe refresh, load-more, expanding and clicks. Every load goes through
 * apiListMissingReportWork, which reads the filter fields set by setDataFilter, so those must be
 * set before the first request. configureDataIfNeed clears the filter and loads page 1. A page-1
 * result replaces the list and later pages append to it.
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
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnMissingReportAssignedWorkListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.MissingReportAssignedWorkView;

public class MissingReportAssignedWorkFragment extends BaseFragment implements OnMissingReportAssignedWorkListener {

    /**
     * Filter values sent with every list request. They are assigned together by setDataFilter and
     * start as empty strings.
     */
    private String mFromDate,mToDate,mContent;
    private MissingReportAssignedWorkView mView;
    public static MissingReportAssignedWorkFragment newInstance(){
        MissingReportAssignedWorkFragment fragment = new MissingReportAssignedWorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {

        mView = new MissingReportAssignedWorkView(getContext(),this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {

        setDataFilter("","","");
        apiListMissingReportWork(false,1,false);

    }

    /**
     * A load-more call skips the full loading overlay and refreshes the activity's tracking
     * counter instead. isActionGetNotify also refreshes the counter and is sent to the server.
     */
    public void apiListMissingReportWork(boolean isLoadmore,int page,boolean isActionGetNotify){
        if(!isLoadmore){
            mView.showLoading(View.VISIBLE);
        }else
            ((MainActivity)Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();

        if(isActionGetNotify){
            ((MainActivity)Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");

        // The page size is fixed at 10, and both filter dates are converted to UTC strings before
        // sending.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),request.getListMissingReportWork(
                DateTimeUtil.convertDateHourStringFormatUTC(mFromDate),
                DateTimeUtil.convertDateHourStringFormatUTC(mToDate),
                mContent,
                page,
                10,
                isActionGetNotify
        ), tracking -> {

            // Page 1 comes from the first load or a swipe refresh and replaces the whole list. Any
            // other page number appends to it.
            if(page==1){
                mView.updateData(tracking.getContent());
            }else
                mView.addDataLoadMore(tracking.getContent());

        }, error -> {

            // Page 1 clears the loading overlay and the pull-to-refresh spinner. Later pages only
            // drop the load-more placeholder. The no-data layout shows only if the list is still
            // empty afterwards.
            if(page==1){
                mView.showLoading(View.GONE);
                mView.setPullToRefresh(false);
            }else
                mView.removeDataLoadmore();

            if(mView.getmListItem().size()==0)
                mView.showLayoutNodata();

        }));
    }

    public void setDataFilter(String fromDate,String toDate,String content){
        mFromDate = fromDate;
        mToDate = toDate;
        mContent = content;
    }


    /**
     * The view's page counter is reset to 1 so that later load-more pages count from the start
     * again. isLoadmore is true so the full overlay stays hidden while the swipe spinner runs.
     */
    @Override
    public void onSwipeListener() {
        mView.setPage(1);
        apiListMissingReportWork(true,1,false);
    }

    @Override
    public void onLoadmore(int page) {
        apiListMissingReportWork(true,page,false);
    }

    @Override
    public void onChildItemClick(int position, int subPosition) {

        ((MainActivity)Objects.requireNonNull(getActivity())).addFragment(
                AssignedWorkDetailFragment.newInstance(43,position,subPosition),true);
    }

    /**
     * The attachment list is passed to the bottom sheet as a Gson JSON string and shown through
     * the child fragment manager.
     */
    @Override
    public void onOpenListFile(ArrayList<AttachFile> listFile) {
        BottomSheetDialogFragment fragment = BottomSheetFragment.newInstance(
                Objects.requireNonNull(getContext()).getResources().getString(R.string.detail_attach_file), new Gson().toJson(listFile));
        fragment.show(getChildFragmentManager(),fragment.getTag());
    }

    /**
     * Image files open in the full-screen image viewer and every other type opens in the file
     * viewer. Both receive the file as JSON.
     */
    @Override
    public void onFileClick(AttachFile file) {

        // 107: image file type
        if(SystemUtil.checkFileType(file.getKieu_file(),file.getTen_file()) == Common.FILE_TYPE_IMAGE){
            ((MainActivity)Objects.requireNonNull(getActivity())).addFragment(
                    ShowFullImageFragment.newInstance(new Gson().toJson(file)),true);
        }else
            ((MainActivity)Objects.requireNonNull(getActivity())).addFragment(
                    ViewFileFragment.newInstance(new Gson().toJson(file)),true);
    }

    /**
     * Flips the item's expand flag, then redraws the whole list through the adapter.
     */
    @Override
    public void onExpand(int position) {

        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getTrackingAdapter().notifyDataSetChanged();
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
}
