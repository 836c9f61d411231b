/*
 * Builds a tabbed tracking-work screen whose toolbar back and right buttons call onBack and
 * onFilter on an OnTrackingWorkListener. setupViewPager first builds the fragment and title lists,
 * then passes them to a PagerAdapter that it attaches to the view pager. The pending and approved
 * tabs are always present. A fix tab sits between them only for accounts with the
 * GSNV_DUYETNHIEMVU permission.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.presenter.fragments.TrackingWorkApprovedFragment;
import vn.cysara.qoffice.presenter.fragments.TrackingWorkFixFragment;
import vn.cysara.qoffice.presenter.fragments.TrackingWorkPendingFragment;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class TrackingWorkView extends BaseTabView {
    private static final int SEARCH_TAB = 13;
    private OnTrackingWorkListener mListener;

    public TrackingWorkView(Context context, OnTrackingWorkListener listener) {
        super(context);
        mListener = listener;

    }

    @Override
    public void initElementLayouts() {
        mViewPager = (CustomViewPager) findViewById(R.id.fragment_tracking_work_viewpager);
        mTabLayout = (CustomTabLayout) findViewById(R.id.fragment_tracking_work_tab);
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar);

    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBack();
            }

            @Override
            public void onRightClick() {
                mListener.onFilter();
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_tracking_work;
    }

    @Override
    public void setupViewPager(FragmentManager manager) {
        // addFragmentForTab runs while the constructor arguments are evaluated, so mFragments is
        // already filled when setOffscreenPageLimit reads its size below.
        mPagerAdapter = new PagerAdapter(manager, getContext(), addFragmentForTab(), SEARCH_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // A limit equal to the tab count keeps every created tab page retained instead of
            // recreated when switching tabs.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    public PagerAdapter getTabAdapter() {
        return mPagerAdapter;
    }

    public CustomTabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Appends to the inherited mFragments rather than a new list, so a second call adds duplicate
     * tabs; it checks the same permission as addTitlesForTab, so both lists hold 2 or 3 entries in
     * matching order.
     */
    @Override
    public List<Fragment> addFragmentForTab() {
        mFragments.add(TrackingWorkPendingFragment.newInstance());
        if (AccountManager.checkPermission("GSNV_DUYETNHIEMVU")) {
            mFragments.add(TrackingWorkFixFragment.newInstance());
        }
        mFragments.add(TrackingWorkApprovedFragment.newInstance());

        return mFragments;
    }

    /**
     * Titles follow the fragment order: pending, then fix if permitted, then approved.
     */
    @Override
    public ArrayList<String> addTitlesForTab() {
        list.add(getResources().getString(R.string.tab_tracking_work_pending));
        if (AccountManager.checkPermission("GSNV_DUYETNHIEMVU")) {
            list.add(getContext().getString(R.string.tab_tracking_work_fix));
        }

        list.add(getResources().getString(R.string.tab_tracing_work_aprroved));
        return list;
    }
}
