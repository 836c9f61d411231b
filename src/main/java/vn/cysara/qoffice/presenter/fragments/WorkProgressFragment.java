/*
 * Loads the paged list of work in progress for the progress tab and keeps its filter.
 * configureDataIfNeed sets an all-inclusive filter and requests page 1; swipe reloads page 1 and
 * load-more appends later pages, ten items each. The filter getters feed WorkFragment's search
 * screen, and an item tap opens WorkDetailFragment for that item's id.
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
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkProgressItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.WorkProgressView;

public class WorkProgressFragment extends BaseFragment implements OnWorkProgressItemClickListener {

	private WorkProgressView mView;
	private String mFromDate;
	private String mToDate;
	private DialogObject mCurrentSelectStatus;
	private DialogObject mCurrentSelectHandleTerm;
	private String mContent;

	public static WorkProgressFragment newInstance() {

		WorkProgressFragment workProgress = new WorkProgressFragment();
		Bundle args = new Bundle();
		workProgress.setArguments(args);
		return workProgress;
	}

	public WorkProgressFragment() {

	}

	@Override
	public View getFragmentView() {

		mView = new WorkProgressView(getContext(), this);
		return mView;
	}

	@Override
	public void configureDataIfNeed() {

		// The filter fields must be set before the first request, because apiListWorkProgress
		// dereferences all of them.
		setDataFilter("", "", new DialogObject(true, getResources().getString(R.string.search_work_all), ""),
				new DialogObject(true, getResources().getString(R.string.search_work_all), ""), "");
		apiListWorkProgress(false, 1, false);
	}

	public void apiListWorkProgress(boolean isLoadmore, final int page, boolean refresh) {

		// Load-more and swipe calls pass true, so only the first load shows the full-screen
		// loader.
		if (!isLoadmore) {

			mView.showLoading(View.VISIBLE);
		}

		OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
		setmSubscription(
				getNetworkRequest()
				.performAsyncRequest(getContext(), api.getListWorkProgress(
						DateTimeUtil.convertLocalToUTC(mFromDate) ,
						DateTimeUtil.convertLocalToUTC(mToDate) , mContent ,
						mCurrentSelectHandleTerm.getValue() ,
						mCurrentSelectStatus.getValue() ,
						page, 10, refresh),
						(workInComingList) -> {

							// Page 1 replaces the list and later pages append. Example: with
							// content "abc" the overview icon is left untouched, while an
							// unfiltered page 1 with no items sets it to not shown.
							if (page == 1) {
									mView.updateData(workInComingList.getContent());

					 			// With no filter set, update the notify icon on the overview tab
					 			if(mFromDate.equals("") && mToDate.equals("") &&
									mContent.equals("") &&
									mCurrentSelectStatus.getValue().equals("") &&
									mCurrentSelectHandleTerm.getValue().equals("")
									)
								((OverviewFragment)(((MainActivity) getActivity())
										.getmView().getTabFragment(Common.TAB_OVERVIEW))).
									getmView().
									setShowIconNotify(workInComingList.getContent().size() != 0 , 1);

							} else {

								mView.addDataLoadMore(workInComingList.getContent());
							}

						},
						(error) -> {

							if (page == 1) {

								mView.showLoading(View.GONE);
								mView.setPullToRefresh(false);
							} else {

								mView.removeDataLoadmore();
							}

							// Checked after either error branch, so a failed load into an empty
							// list still shows the no-data layout.
							if(mView.getmListItem().size() == 0)
								mView.showLayoutNodata();
						}
				)
				);

	}

	@Override
	public void onItemClick(int pos) {

		((MainActivity) getActivity())
				.addFragment(WorkDetailFragment.newInstance(mView.getmListItem().get(pos).getId(), 45), true);
	}

	@Override
	public void onSwipeListener() {
		// Resets paging to 1 before reloading with refresh true, and also asks MainActivity to
		// reload incoming work.
		mView.setPage(1);
		apiListWorkProgress(true, 1, true);
		
		((MainActivity) getActivity()).apiWorkInComing();
		
	}

	@Override
	public void onLoadMore(int page) {
		apiListWorkProgress(true, page, false);
	}

	public void setDataFilter(String fromDate, String toDate,
							  DialogObject currentSelectStatus,
							  DialogObject currentSelectHandleTerm,
							  String content){

		// Only stores the filter; the list changes once apiListWorkProgress is called again.
		mFromDate = fromDate;
		mToDate = toDate;
		mCurrentSelectStatus = currentSelectStatus;
		mCurrentSelectHandleTerm = currentSelectHandleTerm;
		mContent = content;
	}

	public String getmFromDate() {
		return mFromDate;
	}

	public String getmToDate() {
		return mToDate;
	}

	public String getCurrentSelectStatus() {
		// Serialised with Gson so WorkFragment can pass the selection as a string to
		// SearchWorkProgressFragment.
		return new Gson().toJson(mCurrentSelectStatus);
	}

	public String getCurrentSelectHandleTerm() {
		return new Gson().toJson(mCurrentSelectHandleTerm);
	}

	public String getmContent() {
		return mContent;
	}
}
