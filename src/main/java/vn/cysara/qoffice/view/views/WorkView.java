/*
 * Hosts a four-page work screen: a tab strip over a pager whose pages are the work-progress,
 * correction-request, monitor and processed fragments, plus a toolbar whose right image button
 * forwards to the filter callback. Callers find the views through initElementLayouts, then call
 * setupViewPager with a FragmentManager, then setupTabLayout, which reads the adapter built in the
 * step before. The list mFragments is shared state: it is filled when the adapter is built and
 * later indexed by refreshDataFrgChild, so its order must match the titles and the index checks
 * there.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.fragments.MonitorFragment;
import vn.cysara.qoffice.presenter.fragments.ProcessedFragment;
import vn.cysara.qoffice.presenter.fragments.RequestCorrectionFragment;
import vn.cysara.qoffice.presenter.fragments.WorkProgressFragment;
import vn.cysara.qoffice.presenter.listeners.OnWorkViewClickListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class WorkView extends BaseView {
    /**
     * Passed unchanged to PagerAdapter as its tab-kind argument.
     */
    private static final int WORK_TAB = 1;
    private CustomToolbar mToolbar;
    private CustomTabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private PagerAdapter mWorkAdapter;
    private List<Fragment> mFragments;
    /**
     * Receives toolbar filter clicks; it is supplied at construction and never replaced.
     */
    private OnWorkViewClickListener mOnWorkViewClickListener;

    public WorkView(Context context, OnWorkViewClickListener onWorkViewClickListener) {
        super(context);
        mOnWorkViewClickListener = onWorkViewClickListener;
    }

    @Override
    public void setValue() {

    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        mViewPager = (CustomViewPager) findViewById(R.id.fragment_work_viewpager);
        mTabLayout = (CustomTabLayout) findViewById(R.id.fragment_work_tab);
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar_work);
    }

    @Override
    public void setEvent() {
        // Needs mToolbar, so it only works after initElementLayouts has found the toolbar.
        onFilterClick();
    }

    /**
     * Does nothing before the tab layout is found; once the four tabs exist, position must lie
     * between 0 and 3.
     */
    public void selectTab(int position) {
        if (mTabLayout == null) {
            return;
        }
        mTabLayout.getTabAt(position).select();
    }

    private void onFilterClick() {
        mToolbar.getmImageButtonRight().setOnClickListener(v -> mOnWorkViewClickListener.onFilterClick());
    }

    public void setupViewPager(FragmentManager fragmentManager) {
        // addFragmentForTab runs here and sets mFragments, which the offscreen limit below reads,
        // so the adapter must be built before that call.
        mWorkAdapter = new PagerAdapter(fragmentManager, getContext(),
                addFragmentForTab(), WORK_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mWorkAdapter);
            mViewPager.setPagingEnabled(false);
            // With four fragments the limit is 4, more than the three other pages any page has, so
            // all pages stay attached instead of being rebuilt on tab changes.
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

    public void setupTabLayout() {
        if (mTabLayout != null) {
            // CustomTabLayout rebuilds the tabs from the adapter titles here; the loop then swaps
            // each tab's content for the adapter's custom tab view, which must hold the
            // tv_tab_notify badge that showDots looks up.
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(mWorkAdapter.getTabView(i));
                }
            }

            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    public List<Fragment> addFragmentForTab() {
        mFragments = new ArrayList<>();
        mFragments.add(WorkProgressFragment.newInstance());
        mFragments.add(RequestCorrectionFragment.newInstance());
        mFragments.add(MonitorFragment.newInstance());
        mFragments.add(ProcessedFragment.newInstance());

        return mFragments;
    }

    public void refreshDataFrgChild(int position) {
        // Indexes follow the order in addFragmentForTab. 60 reloads the first fragment through
        // apiListWorkProgress(false, 1, true) instead of its swipe handler; 0 calls the swipe
        // handler; 1 to 3 call that fragment's list request with the same arguments; any other
        // value does nothing.
        if (position == 60) {
            ((WorkProgressFragment) mFragments.get(0)).apiListWorkProgress(false, 1, true);
        } else if (position == 0) {
            ((WorkProgressFragment) mFragments.get(position)).onSwipeListener();
        } else if (position == 1) {
            ((RequestCorrectionFragment) mFragments.get(position)).apiListWorkCorrection(false, 1, true);
        } else if (position == 2) {
            ((MonitorFragment) mFragments.get(position)).apiListWorkMonitor(false, 1, true);
        } else if (position == 3) {
            ((ProcessedFragment) mFragments.get(position)).apiListWorkProcessed(false, 1, true);
        }
    }

    public ArrayList<String> addTitlesForTab() {
        // Titles are added in the same order as the fragments, so index i names page i.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getContext().getResources().getString(R.string.tab_document_waiting));
        titles.add(getContext().getResources().getString(R.string.tab_document_correction));
        titles.add(getContext().getResources().getString(R.string.tab_document_monitor));
        titles.add(getContext().getResources().getString(R.string.tab_document_processed));
        return titles;
    }

    public Fragment getTabFragment(int position) {
        // Requires setupViewPager to have built mWorkAdapter.
        return mWorkAdapter.getRegisteredFragment(position);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work;
    }

    public void showDots(int count, int tabdocumentnotify) {
        // Child 0 of the tab layout is taken as the strip holding one view per tab, so
        // tabdocumentnotify picks a tab by index, e.g. 1 for the correction tab.
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        View tabItem = vg.getChildAt(tabdocumentnotify);
        TextView badgeText = (TextView) tabItem.findViewById(R.id.tv_tab_notify);
        // A count of 3 shows the badge with text "3"; zero or a negative count hides it and leaves
        // its old text in place.
        if (count > 0) {
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(String.valueOf(count));
        } else {
            badgeText.setVisibility(GONE);
        }
    }
}
