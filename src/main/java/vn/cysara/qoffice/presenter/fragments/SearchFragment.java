/*
 * Hosts the search screen's tab pager and opens an advanced-filter screen for the selected tab.
 * configureDataIfNeed builds the pager and tabs on the child fragment manager, then calls
 * MainActivity.apiSearchDocumentGone. onFilterClick takes the current tab's advance-search object,
 * serialises it with Gson and pushes a SearchGoComingFragment with code 5 for the incoming tab or
 * 6 otherwise.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnSearchViewClickListener;
import vn.cysara.qoffice.view.views.SearchView;

public class SearchFragment extends BaseFragment implements OnSearchViewClickListener {
	private SearchView mView;

	public static SearchFragment newInstance() {
		SearchFragment fragment = new SearchFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View getFragmentView() {
		mView = new SearchView(getContext(),this);
		return mView;
	}
	@Override
	public void configureDataIfNeed() {
		// The pager is set up before the tab layout.
		mView.setupViewPager(getChildFragmentManager());
		mView.setupTabLayout();

		((MainActivity) Objects.requireNonNull(getActivity())).apiSearchDocumentGone();
	}

	/**
	 * Gives other code access to the pager view and its tabs.
	 */
	public SearchView getmView() {
		return mView;
	}

	@Override
	public void onFilterClick() {
		// Any tab other than the incoming one is treated as the outgoing tab.
		if (mView.getcurrentTabPosition() == Common.TAB_SEARCH_DOCUMENT_INCOMING) {
			DocumentComingFragment tabFragment = (DocumentComingFragment) mView.getTabFragment(Common.TAB_SEARCH_DOCUMENT_INCOMING);
			((MainActivity) getActivity()).addFragment(SearchGoComingFragment.newInstance(new Gson().toJson(tabFragment.getAdvanceSearch()) , 5),true);
		} else {
			DocumentGoingFragment tabFragment = (DocumentGoingFragment) mView.getTabFragment(Common.TAB_SEARCH_DOCUMENT_OUTGOING);
			((MainActivity) getActivity()).addFragment(SearchGoComingFragment.newInstance(new Gson().toJson(tabFragment.getAdvanceSearch()) , 6),true);
		}
	}
}
