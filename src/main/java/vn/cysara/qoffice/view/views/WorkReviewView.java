/*
 * Hosts two non-swipeable tabs, each a WorkReviewChildTabsFragment, under a toolbar whose back and
 * right buttons call the listener's onBack and onFilter. setupViewPager builds the PagerAdapter
 * from the fragment and title lists that addFragmentForTab and addTitlesForTab fill. Both methods
 * append to lists inherited from BaseTabView.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.fragments.WorkReviewChildTabsFragment;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class WorkReviewView extends BaseTabView {
    private OnWorkReviewListener mListener;
    private static final int SEARCH_TAB = 15;

    public WorkReviewView(Context context, OnWorkReviewListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_review;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.fragment_viewpager);
        mTabLayout = findViewById(R.id.fragment_tab_layout);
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
    public void setupViewPager(FragmentManager manager) {
        // The fragment list is filled while the adapter's arguments are evaluated, so
        // mFragments.size() below is already 2.
        mPagerAdapter = new PagerAdapter(manager, getContext(), addFragmentForTab(), SEARCH_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // The limit equals the tab count, so both fragments stay alive when switching tabs.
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


    @Override
    public List<Fragment> addFragmentForTab() {
        // Each call appends two more fragments to the shared list, so a second call would double
        // the tabs.
        mFragments.add(WorkReviewChildTabsFragment.newInstance(44));
        mFragments.add(WorkReviewChildTabsFragment.newInstance(45));
        return mFragments;
    }

    @Override
    public ArrayList<String> addTitlesForTab() {
        // Titles are added in the same order as the fragments: the need-review tab first, then the
        // processed tab.
        list.add(getResources().getString(R.string.tab_work_need_review));
        list.add(getResources().getString(R.string.tab_work_review_processed));
        return list;
    }
}
