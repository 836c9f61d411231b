/*
 * Hosts the tracking work tabs. It switches the activity to full-sensor orientation on setup and
 * asks MainActivity to reload the tracking counter. onFilter opens the search screen prefilled
 * with the current tab's filter, passing the screen code that matches that tab. Tab order depends
 * on the GSNV_DUYETNHIEMVU permission.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkListener;
import vn.cysara.qoffice.view.views.TrackingWorkView;

public class TrackingWorkFragment extends BaseFragment implements OnTrackingWorkListener {

	private TrackingWorkView mView;
	/**
	 * Only checked for emptiness in onDestroy, where it decides whether to restore portrait
	 * orientation.
	 */
	private String fromMain;

	public static TrackingWorkFragment newInstance() {

		TrackingWorkFragment trackingWorkFragment = new TrackingWorkFragment();
		Bundle args = new Bundle();
		trackingWorkFragment.setArguments(args);
		return trackingWorkFragment;
	}

	public static TrackingWorkFragment newInstance(String fromMain) {

		TrackingWorkFragment trackingWorkFragment = new TrackingWorkFragment();
		Bundle args = new Bundle();
		args.putString("KEY_FROM_MAIN", fromMain);

		trackingWorkFragment.setArguments(args);
		return trackingWorkFragment;
	}

	@Override
	public View getFragmentView() {
		mView = new TrackingWorkView(getContext(), this);
		return mView;
	}

	@Override
	public void configureDataIfNeed() {
		// Full-sensor orientation is set on every setup, but onDestroy restores portrait only when
		// fromMain is non-empty.
		Common.setOrientationFullSensor(getActivity());
		if (getArguments() != null) {
			fromMain = getArguments().getString("KEY_FROM_MAIN");
		}

		mView.setupViewPager(getChildFragmentManager());
		mView.setupTabLayout();

		((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
	}

	@Override
	public void onBack() {
		((MainActivity) getActivity()).popFragment();
	}

	@Override
	public void onFilter() {
		// Tab 0 is always the pending list, searched with code 23.
		if (mView.getcurrentTabPosition() == 0) {
			TrackingWorkPendingFragment tabFragment = ((TrackingWorkPendingFragment) mView.getTabFragment(0));
			((MainActivity) getActivity()).addFragment(SearchWorkTrackingFragment.newInstance(tabFragment.getFromDate(), tabFragment.getToDate(), tabFragment.getContent(), 23), true);
		}

		// With approval permission the tabs are pending, fix, approved; otherwise pending, approved
		if (AccountManager.checkPermission("GSNV_DUYETNHIEMVU")) {
			// With the permission, position 1 is the fix tab (code 74) and position 2 the approved
			// tab (code 24).
			if (mView.getCurrentPosition() == 1) {
				TrackingWorkFixFragment tabFragment = ((TrackingWorkFixFragment) mView.getTabFragment(1));
				((MainActivity) getActivity()).addFragment(SearchWorkTrackingFragment.newInstance(tabFragment.getFromDate(), tabFragment.getToDate(), tabFragment.getContent(), 74), true);
			}

			if (mView.getCurrentPosition() == 2) {
				TrackingWorkApprovedFragment tabFragment = ((TrackingWorkApprovedFragment) mView.getTabFragment(2));
				((MainActivity) getActivity()).addFragment(SearchWorkTrackingFragment.newInstance(tabFragment.getFromDate(), tabFragment.getToDate(), tabFragment.getContent(), 24), true);
			}
		} else {
			// Without the permission there are two tabs, so the approved list sits at position 1
			// and still uses code 24.
			if (mView.getCurrentPosition() == 1) {
				TrackingWorkApprovedFragment tabFragment = ((TrackingWorkApprovedFragment) mView.getTabFragment(1));
				((MainActivity) getActivity()).addFragment(SearchWorkTrackingFragment.newInstance(tabFragment.getFromDate(), tabFragment.getToDate(), tabFragment.getContent(), 24), true);
			}
		}

	}

	public TrackingWorkView getmView() {
		return mView;
	}

	@Override
	public void onDestroy() {
		// TextUtils.isEmpty treats null as empty, so the no-argument factory leaves the
		// orientation as it is.
		if (!TextUtils.isEmpty(fromMain))
			Common.setOrientationPortrait(getActivity());
		super.onDestroy();
	}
}
