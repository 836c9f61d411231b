/*
 * Lists monitored work items page by page, filtered by a date range, a content text and two
 * dropdown selections (status and handling term). The view calls back for swipe refresh, load-more
 * and item taps, and every load goes through apiListWorkMonitor using the fields set by
 * setDataFilter. When page 1 arrives with every filter empty, the fragment also updates the notify
 * icon on the overview tab, based on whether any items came back. Getters expose the current
 * filter, with the two selections serialized as JSON.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.MonitorView;

public class MonitorFragment extends BaseFragment implements OnWorkProgressItemClickListener {

    private MonitorView mView;
    private String mFromDate, mToDate,mContent;
    /**
     * Selected dropdown options whose getValue strings are sent to the server. Both must be
     * non-null before any request, because getValue is called on them unchecked.
     */
    private DialogObject mCurrentSelectStatus,mCurrentSelectHandleTerm;

    public static MonitorFragment newInstance(){
        MonitorFragment fragment = new MonitorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {

        mView = new MonitorView(getContext(),this);
        return mView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void configureDataIfNeed() {

        // Both selections default to the "all" label with an empty value. This keeps the first
        // load counted as unfiltered by the notify-icon check.
        setDataFilter("","",new DialogObject(true, getResources().getString(R.string.search_work_all),""),
                new DialogObject(true, getResources().getString(R.string.search_work_all),""),"");
        apiListWorkMonitor(false,1,false);

    }

    public void apiListWorkMonitor(boolean isLoadmore,int page,boolean isActionGetNotify){
        if(!isLoadmore){
            mView.showLoading(View.VISIBLE);
        }

        // Dates go through convertLocalToUTC here. The page size is 10.
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),request.getListWorkMonitor(
                DateTimeUtil.convertLocalToUTC(mFromDate),
                DateTimeUtil.convertLocalToUTC(mToDate),
                mContent,
                mCurrentSelectHandleTerm.getValue(),
                mCurrentSelectStatus.getValue(),
                page,
                10,
                isActionGetNotify),work -> {

            if(page==1){
                mView.updateData(work.getContent());
                // isShowNotify is false only when all five filter values are empty strings. For
                // example, with the defaults the expression becomes !(true) = false, so the
                // overview icon is updated. Any typed content makes it true and leaves the icon
                // alone.
                boolean isShowNotify = !(mFromDate.equals("")&&mToDate.equals("")&&mContent.equals("")&&mCurrentSelectStatus.getValue().equals("")&&mCurrentSelectHandleTerm.getValue().equals(""));
                if(!isShowNotify)
                    ((OverviewFragment)((MainActivity)getActivity()).getmView().getTabFragment(Common.TAB_OVERVIEW)).getmView().setShowIconNotify(work.getContent().size()!=0,1);

            }else
                mView.addDataLoadMore(work.getContent());

        }, error -> {

            // On failure, page 1 clears the overlay and the refresh spinner, while later pages
            // remove the load-more placeholder. An empty list then shows the no-data layout.
            if(page==1){
                mView.showLoading(View.GONE);
                mView.setPullToRefresh(false);
            }else
                mView.removeDataLoadmore();

            if(mView.getmListItem().size()==0)
                mView.showLayoutNodata();
        }));
    }

    public void setDataFilter(String fromDate,String toDate,DialogObject currentStatus,DialogObject currentHandleTerm,String content){
        mFromDate = fromDate;
        mToDate = toDate;
        mCurrentSelectStatus = currentStatus;
        mCurrentSelectHandleTerm = currentHandleTerm;
        mContent = content;
    }

    @Override
    public void onSwipeListener() {
        mView.setPage(1);
        // Unlike load-more, a swipe refresh sends isActionGetNotify as true.
        apiListWorkMonitor(true,1,true);
    }

    @Override
    public void onLoadMore(int page) {
        apiListWorkMonitor(true,page,false);
    }

    @Override
    public void onItemClick(int position) {
        //show full detail
        ((MainActivity)getActivity()).addFragment(
                WorkDetailFragment.newInstance(mView.getmListItem().get(position).getId(),60),true);

    }

    public MonitorView getmView() {
        return mView;
    }

    public void setmView(MonitorView mView) {
        this.mView = mView;
    }

    public String getmFromDate() {
        return mFromDate;
    }

    public void setmFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
    }

    public String getmToDate() {
        return mToDate;
    }

    public void setmToDate(String mToDate) {
        this.mToDate = mToDate;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * Serializes the current status selection with Gson. A null selection serializes as the JSON
     * null literal.
     */
    public String getCurrentSelectStatus(){
        return new Gson().toJson(mCurrentSelectStatus);
    }

    public String getCurrentSelectHandleTerm(){
        return new Gson().toJson(mCurrentSelectHandleTerm);
    }
}
