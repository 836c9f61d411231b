/*
 * Builds the personal-work screen as a toolbar over a tab strip and pager, with one
 * PersonalWorkTabsFragment per tab. addFragmentForTab and addTitlesForTab fill the inherited
 * mFragments and list in the same order, so each title lines up with its fragment. setupViewPager
 * hands both to a PagerAdapter. The toolbar's back and right buttons go to the
 * OnPersonelWorkListener as onBack and onFilter.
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
import vn.cysara.qoffice.presenter.fragments.PersonalWorkTabsFragment;
import vn.cysara.qoffice.presenter.listeners.OnPersonelWorkListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class PersonalWorkView extends BaseTabView {

    private static final int SEARCH_TAB = 12;
    private OnPersonelWorkListener mListener;
    public PersonalWorkView(Context context, OnPersonelWorkListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_personal_fragment;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = (CustomViewPager) findViewById(R.id.fragment_viewpager);
        mTabLayout = (CustomTabLayout) findViewById(R.id.fragment_tab_layout);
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
    public void setupViewPager(FragmentManager manager) {
        // Both add methods append to inherited lists, so setupViewPager should be called only
        // once; a second call would add every tab again.
        mPagerAdapter = new PagerAdapter(manager, getContext(), addFragmentForTab(), SEARCH_TAB , addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // The offscreen limit equals the tab count, so every tab's fragment is kept alive
            // while the user switches between tabs.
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
     * Indexes mFragments by tab position, so a position from setCurrentTab or the tab strip maps
     * straight to its fragment.
     */
    public Fragment getFrgByPos(int pos){
        return mFragments.get(pos);
    }

    public void setCurrentTab(int position) {
        // Only the code 31 is handled. It selects index 1 because the fragment built with 31 is
        // always second, and the optional 75 tab is only added after it.
        if (position == 31) mViewPager.setCurrentItem(1);
    }

    @Override
    public List<Fragment> addFragmentForTab() {
        mFragments.add(PersonalWorkTabsFragment.newInstance(30));
        mFragments.add(PersonalWorkTabsFragment.newInstance(31));

        // The extra tab built with 75 exists only for accounts holding the GSNV permission, which
        // gives five or six tabs in total.
        if (AccountManager.checkPermission("GSNV")){
            mFragments.add(PersonalWorkTabsFragment.newInstance(75));
        }

        mFragments.add(PersonalWorkTabsFragment.newInstance(32));
        mFragments.add(PersonalWorkTabsFragment.newInstance(33));
        mFragments.add(PersonalWorkTabsFragment.newInstance(34));
        return mFragments;
    }

    @Override
    public ArrayList<String> addTitlesForTab() {
        list.add(getResources().getString(R.string.tab_deadline_work));
        list.add(getResources().getString(R.string.tab_regularly_work));
        // This check must match the one in addFragmentForTab, or the titles would shift against
        // the fragments.
        if(AccountManager.checkPermission("GSNV")){
            list.add(getContext().getString(R.string.request_edit));
        }
        list.add(getResources().getString(R.string.tab_reported_work));
        list.add(getResources().getString(R.string.tab_approved_work));
        list.add(getResources().getString(R.string.tab_look_up_personel));
        return list;
    }

}
