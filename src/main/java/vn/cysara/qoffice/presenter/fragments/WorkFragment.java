/*
 * Hosts the work list tabs in a WorkView whose pager runs on this fragment's child fragment
 * manager, and opens the search screen seeded with the visible tab's current filter.
 * getFragmentView must run before configureDataIfNeed and the public helpers, since all of them
 * use mView.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkViewClickListener;
import vn.cysara.qoffice.view.views.WorkView;

public class WorkFragment extends BaseFragment implements OnWorkViewClickListener{

    private WorkView mView;

    public WorkFragment() {
    }

    public static WorkFragment newInstance() {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public View getFragmentView() {

        mView = new WorkView(getContext(), this);
        return mView;
    }

    public void setSelectVPG(int pos) {
        // Calls arriving before the view exists are dropped here, unlike updateListChild, which
        // has no such check.
        if (mView == null){
            return;
        }
        mView.selectTab(pos);
    }

    public void updateListChild(int pos) {
        mView.refreshDataFrgChild(pos);
    }

    @Override
    public void configureDataIfNeed() {

        mView.setupViewPager(getChildFragmentManager());
        mView.setupTabLayout();
    }

    public WorkView getmView() {
        return mView;
    }

    // Tabs: 0 progress, 1 request correction, 2 monitor, 3 processed
    @Override
    public void onFilterClick() {
        // Tabs are tested in order and the first with a visible hint wins; if none is visible
        // nothing opens. Status and handle term travel as strings, which the progress tab's
        // getters produce as Gson JSON.
        if (mView.getTabFragment(0).getUserVisibleHint()){
            WorkProgressFragment fragment = (WorkProgressFragment) mView.getTabFragment(0);
            ((MainActivity) getActivity()).addFragment(SearchWorkProgressFragment.newInstance(
                    fragment.getmFromDate(), fragment.getmToDate(),
                    fragment.getCurrentSelectStatus(), fragment.getCurrentSelectHandleTerm(),
                    fragment.getmContent()
            ), true);
        }else if (mView.getTabFragment(1).getUserVisibleHint()){
          // Here the status is passed as an empty string, as the handle term is for tab 3; tabs 1
          // to 3 also add a trailing code that the progress tab's call omits.
          RequestCorrectionFragment fragRequestCorrection = (RequestCorrectionFragment) mView.getTabFragment(1);
          ((MainActivity) getActivity()).addFragment(SearchWorkProgressFragment.newInstance(
                fragRequestCorrection.getmFromDate(), fragRequestCorrection.getmToDate(),
                  "", fragRequestCorrection.getCurrentSelectHandleTerm(),
                  fragRequestCorrection.getmContent(), 59),
                true);
        }else if (mView.getTabFragment(2).getUserVisibleHint()){
            MonitorFragment fragment = (MonitorFragment) mView.getTabFragment(2);
            ((MainActivity) getActivity()).addFragment(SearchWorkProgressFragment.newInstance(
                    fragment.getmFromDate(), fragment.getmToDate(), fragment.getCurrentSelectStatus(),
                    fragment.getCurrentSelectHandleTerm(),
                    fragment.getmContent(), 60), true);
        }else if (mView.getTabFragment(3).getUserVisibleHint()){
            ProcessedFragment fragProcessed = (ProcessedFragment) mView.getTabFragment(3);
            ((MainActivity) getActivity()).addFragment(SearchWorkProgressFragment.newInstance(
                    fragProcessed.getmFromDate(), fragProcessed.getmToDate(), fragProcessed.getCurrentSelectStatus(),
                    "", fragProcessed.getmContent(), 61), true);
        }

    }
}
