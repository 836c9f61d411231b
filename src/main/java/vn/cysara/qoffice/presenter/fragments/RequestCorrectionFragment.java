/*
 * Loads a paged list of works for correction into a RequestCorrectionView, filtered by date range,
 * content text and a handling-term choice held in fields. setDataFilter must fill those fields
 * before apiListWorkCorrection runs, and configureDataIfNeed sets empty values before the first
 * load. Pull-to-refresh and load-more callbacks from the view reload page 1 or append a later
 * page, and a tap opens the work detail.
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
import vn.cysara.qoffice.view.views.RequestCorrectionView;

public class RequestCorrectionFragment extends BaseFragment implements OnWorkProgressItemClickListener {

    private RequestCorrectionView mView;
    /**
     * Empty strings mean no filter. A null value would make the equals checks in
     * apiListWorkCorrection throw.
     */
    private String mFromDate, mToDate, mContent;
    private DialogObject mCurrentSelectHandleTerm;

    public static RequestCorrectionFragment newInstance() {
        RequestCorrectionFragment mFragment = new RequestCorrectionFragment();
        Bundle mBundle = new Bundle();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new RequestCorrectionView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The default handling term carries the all-works label and an empty value, so the first
        // load counts as unfiltered and also updates the overview notify icon.
        setDataFilter("", "", new DialogObject(true, getResources().getString(vn.cysara.qoffice.R.string.search_work_all), ""), "");
        apiListWorkCorrection(false, 1, false);
    }

    /**
     * isRefresh true skips the full-screen loading indicator; only the first load passes false.
     * The page size is fixed at 10, and both dates are converted from local time to UTC before the
     * call.
     */
    public void apiListWorkCorrection(boolean isRefresh, int mPage, boolean isUpload) {
        if (!isRefresh) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.getListWorkCorrection(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mToDate), mContent, mCurrentSelectHandleTerm.getValue(), mPage, 10, isUpload), mObject -> {
            // Page 1 replaces the whole list, and later pages are appended.
            if (mPage == 1) {
                mView.updateData(mObject.getContent());
                // Only an unfiltered first page updates the overview tab's notify icon, showing it
                // when the list is non-empty. With a date filter set, an empty page leaves the
                // icon as it was.
                if (mFromDate.equals("") && mToDate.equals("") && mContent.equals("") && mCurrentSelectHandleTerm.getValue().equals("")) {
                   ((OverviewFragment) ((MainActivity) getActivity()).getmView().getTabFragment(Common.TAB_OVERVIEW)).getmView().setShowIconNotify(mObject.getContent().size() != 0, 1);
                }
            } else {
                mView.addDataLoadMore(mObject.getContent());
            }
        }, OnError -> {
            // On failure, page 1 clears the loading and pull-to-refresh indicators, while a later
            // page removes the load-more row. Either way, the no-data layout appears when nothing
            // has been loaded.
            if (mPage == 1) {
                mView.showLoading(View.GONE);
                mView.setPullToRefresh(false);
            } else {
                mView.removeDataLoadmore();
            }

            if (mView.getmListItem().size() == 0) {
                mView.showLayoutNodata();
            }
        }));
    }

    public void setDataFilter(String mFromDate, String mToDate, DialogObject mCurrentSelectHandleTerm, String mContent) {
        this.mFromDate = mFromDate;
        this.mToDate = mToDate;
        this.mCurrentSelectHandleTerm = mCurrentSelectHandleTerm;
        this.mContent = mContent;
    }

    @Override
    public void onSwipeListener() {
        // The view's page counter is reset together with requesting page 1, and
        // MainActivity.apiWorkInComing is also called.
        mView.setPage(1);
        apiListWorkCorrection(true, 1, true);
        ((MainActivity) getActivity()).apiWorkInComing();
    }

    @Override
    public void onLoadMore(int mPage) {
        // Load-more passes isRefresh true to skip the full-screen spinner, and isUpload false,
        // unlike a swipe.
        apiListWorkCorrection(true, mPage, false);
    }

    /**
     * Opens WorkDetailFragment with the tapped item's id and screen code 59; mPosition must be a
     * valid index into the view's list.
     */
    @Override
    public void onItemClick(int mPosition) {
        ((MainActivity) getActivity()).addFragment(WorkDetailFragment.newInstance(mView.getmListItem().get(mPosition).getId(), 59), true);
    }

    public RequestCorrectionView getmView() {
        return mView;
    }

    public void setmView(RequestCorrectionView mView) {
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
     * Returns the handling-term DialogObject serialized to JSON by Gson, not the object itself.
     * Before any filter is set, Gson gives the string "null".
     */
    public String getCurrentSelectHandleTerm() {
        Gson gSon = new Gson();
        return gSon.toJson(mCurrentSelectHandleTerm);
    }

}
