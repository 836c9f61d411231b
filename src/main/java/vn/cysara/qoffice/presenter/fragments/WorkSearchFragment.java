/*
 * Shows a tabbed work search screen: configureDataIfNeed builds the view pager on the child
 * fragment manager, then the tab layout. Back pops the fragment through MainActivity, and filter
 * takes the current tab's search values and opens SearchMenuFilterFragment with them.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkSearchListener;
import vn.cysara.qoffice.view.views.WorkSearchView;

public class WorkSearchFragment extends BaseFragment implements OnWorkSearchListener {

    private WorkSearchView mView;

    /**
     * The arguments are an empty bundle, and nothing is read back from them here.
     */
    public static WorkSearchFragment newInstance() {
        WorkSearchFragment fragment = new WorkSearchFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkSearchView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Because the pager uses the child fragment manager, the tab fragments belong to this
        // fragment.
        mView.setupViewPager(getChildFragmentManager());
        mView.setupTabLayout();
    }

    // -------------------------------- Listener -------------------------------- //
    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onFilter() {
        // Casts the fragment at the current tab to ChildSearchFragment and passes its current
        // filter values in the order SearchMenuFilterFragment.newInstance takes them.
        // requireNonNull throws if this fragment has no activity.
        ChildSearchFragment fragment = (ChildSearchFragment) mView.getTabFragment(mView.getcurrentTabPosition());
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(SearchMenuFilterFragment.newInstance(
                            fragment.getJsonDisplayType(),
                            fragment.getmFromDate(),
                            fragment.getmToDate(),
                            fragment.getJsonAssignmentUnit(),
                            fragment.getJsonUserImplementWork(),
                            fragment.getJsonHandleTermStatus(),
                            fragment.getJsonHandlingTerm(),
                            fragment.getmContent()
                ),true);
    }
    // -------------------------------- Listener -------------------------------- //

    public WorkSearchView getmView() {
        return mView;
    }

    public void setmView(WorkSearchView mView) {
        this.mView = mView;
    }
}
