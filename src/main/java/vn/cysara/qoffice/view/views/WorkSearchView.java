/*
 * Hosts a single search page in a ViewPager whose tab strip is hidden, and sends toolbar back and
 * right-button taps to OnWorkSearchListener as onBack and onFilter. The pager, tab layout,
 * toolbar, fragment list and title list are inherited. setupViewPager fills those lists through
 * addFragmentForTab and addTitlesForTab and builds the PagerAdapter from them.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.fragments.ChildSearchFragment;
import vn.cysara.qoffice.presenter.listeners.OnWorkSearchListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class WorkSearchView extends BaseTabView {
    private static final int MENU_SEARCH_TAB = 14;
    private OnWorkSearchListener mListener;

    public WorkSearchView(Context context, OnWorkSearchListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.fragment_viewpager);
        mTabLayout = findViewById(R.id.fragment_tab_layout);
        // The tab strip is hidden; with only one page added, there is nothing to switch between.
        mTabLayout.setVisibility(View.GONE);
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

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_search;
    }

    @Override
    public void setupViewPager(FragmentManager fragmentManager) {
        // Java evaluates arguments left to right, so the fragment is appended before the title.
        // Both lists grow again if setupViewPager runs a second time, which adds a second search
        // page. The adapter is built even when mViewPager is null, but in that case it is never
        // attached.
        mPagerAdapter = new PagerAdapter(fragmentManager, getContext(), addFragmentForTab(), MENU_SEARCH_TAB, addTitlesForTab());

        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);

            mViewPager.setPagingEnabled(false);
            // Set to the fragment count, 1 here, so no page is destroyed when off screen; swipe
            // paging is turned off just above.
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

    @Override
    public List<Fragment> addFragmentForTab() {
        // Appends to the inherited list rather than replacing it, so each call adds another
        // ChildSearchFragment.
        mFragments.add(ChildSearchFragment.newInstance());
        return mFragments;
    }

    @Override
    public ArrayList<String> addTitlesForTab() {
        list.add(getResources().getString(R.string.tab_tracking_work_pending));
        return list;
    }
}
