/*
 * Lists processed work items page by page. On first setup the filter runs from the date given by
 * DateTimeUtil.calendarMinusFor(-1) to today, with an "all" status and no content, and page 1 is
 * loaded. Swipe and load-more callbacks call apiListWorkProcessed again. When every filter field
 * is empty, the page-1 result also switches the overview tab's notification icon. The filter
 * fields can be changed through setDataFilter and the setters before the next fetch.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.ProcessedView;

public class ProcessedFragment extends BaseFragment implements OnWorkProgressItemClickListener {

    private ProcessedView mView;

    private String mFromDate, mToDate, mContent;

    private DialogObject mCurrentSelectStatus;

    public static ProcessedFragment newInstance() {
        ProcessedFragment fragment = new ProcessedFragment();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new ProcessedView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Both dates are formatted with DateTimeUtil.DATE_FORMAT in Locale.US and later converted
        // to UTC when the request is sent.
        setDataFilter(new SimpleDateFormat(DateTimeUtil.DATE_FORMAT, Locale.US).format(
                DateTimeUtil.calendarMinusFor(-1).getTime()),
                new SimpleDateFormat(DateTimeUtil.DATE_FORMAT, Locale.US).format(
                        Calendar.getInstance().getTime()),
                new DialogObject(
                        true, getResources().getString(R.string.search_work_all), ""), "");

        apiListWorkProcessed(false, 1, false);
    }

    public void setDataFilter(String mFromDate, String mToDate, DialogObject mCurrentSelectStatus, String mContent) {
        this.mFromDate = mFromDate;
        this.mToDate = mToDate;
        this.mCurrentSelectStatus = mCurrentSelectStatus;
        this.mContent = mContent;
    }

    /**
     * isRefresh skips the full-screen loader; loadNoCounter goes straight to the endpoint, and
     * each page holds 10 items.
     */
    public void apiListWorkProcessed(boolean isRefresh, int page, boolean loadNoCounter) {
        if (!isRefresh) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                apiService.getListWorkProcessed(DateTimeUtil.convertLocalToUTC(mFromDate),
                        DateTimeUtil.convertLocalToUTC(mToDate),
                        mContent,
                        mCurrentSelectStatus.getValue(),
                        page,
                        10, loadNoCounter), (BaseWork) -> {

                    // Page 1 replaces the list, and any later page is appended.
                    if (page == 1) {
                        mView.updateData(BaseWork.getContent());
                        // Only an unfiltered page-1 result updates the overview tab: its icon in
                        // slot 1 shows when the list has items and hides when the list is empty.
                        if (mFromDate.equals("") && mToDate.equals("") && mContent.equals("") && mCurrentSelectStatus.getValue().equals("")) {
                            ((OverviewFragment) (((MainActivity) getActivity()).getmView().getTabFragment(Common.TAB_OVERVIEW))).getmView().setShowIconNotify(BaseWork.getContent().size() != 0, 1);
                        }

                    } else {

                        mView.addDataLoadMore(BaseWork.getContent());
                    }

                }, error -> {
            // On failure, page 1 clears the loaders and a later page removes the load-more row;
            // the empty layout appears only if no items are loaded.
            if (page == 1) {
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


    @Override
    public void onSwipeListener() {
        // Resetting the page to 1 keeps later load-more requests counting from the first page.
        mView.setPage(1);
        apiListWorkProcessed(true, 1, false);
    }

    @Override
    public void onLoadMore(int page) {
        apiListWorkProcessed(true, page, false);
    }

    /**
     * Opens the detail screen for the tapped item's id, with mode value 61.
     */
    @Override
    public void onItemClick(int position) {

        ((MainActivity) getActivity()).addFragment(WorkDetailFragment.newInstance(mView.getmListItem().get(position).getId(), 61), true);

    }

    public ProcessedView getmView() {
        return mView;
    }

    public void setmView(ProcessedView mView) {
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
     * The status filter is returned as a Gson JSON string, not as the object.
     */
    public String getCurrentSelectStatus() {
        return new Gson().toJson(mCurrentSelectStatus);
    }
}
