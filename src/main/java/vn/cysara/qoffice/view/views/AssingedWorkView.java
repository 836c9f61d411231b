/*
 * Builds a tab screen for assigned work on top of BaseTabView. The toolbar's back and right
 * buttons call onBack and onFilter on the OnTrackingWorkListener. setupViewPager fills the
 * inherited fragment and title lists, wraps them in a PagerAdapter together with ASSIGNED_TAB, and
 * attaches it to the pager with swipe paging turned off. setupTabLayout from the base class reads
 * mPagerAdapter, so it can only run after setupViewPager.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.fragments.ListAssignedWorkFragment;
import vn.cysara.qoffice.presenter.fragments.MissingReportAssignedWorkFragment;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

public class AssingedWorkView extends BaseTabView {

    private OnTrackingWorkListener mListener;
    /**
     * Passed to PagerAdapter together with the fragments and titles; its meaning is decided inside
     * the adapter.
     */
    private static final int ASSIGNED_TAB = 14;

    public AssingedWorkView(Context context, OnTrackingWorkListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_assigned_work;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.fragment_assigned_work_viewpager);
        mTabLayout = findViewById(R.id.fragment_assigned_work_tab);
        mToolbar = findViewById(R.id.toolbar);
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

    public void setupViewPager(FragmentManager fragmentManager, String type) {
        mPagerAdapter = new PagerAdapter(fragmentManager, getContext(), addFragmentForTab(type), ASSIGNED_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // After one call the offscreen limit equals the fragment count, 2, so both tabs stay
            // created while the user switches between them.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Appends to the inherited mFragments instead of creating a new list, so each call adds two
     * more fragments. The type string goes only to the first fragment.
     */
    public List<Fragment> addFragmentForTab(String type) {
        mFragments.add(ListAssignedWorkFragment.newInstance(type));
        mFragments.add(MissingReportAssignedWorkFragment.newInstance());
        return mFragments;
    }

    /**
     * Titles are appended to the inherited list in tab order.
     */
    @Override
    public ArrayList<String> addTitlesForTab() {
        list.add(getResources().getString(R.string.title_assigned));
        list.add(getResources().getString(R.string.missing_report));
        list.add(getResources().getString(R.string.request_renew));
        return list;
    }
}
