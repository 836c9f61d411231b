/*
 * Builds the main tabbed screen, choosing each tab's fragment and icon from the signed-in
 * account's permissions. The resulting tab indices are written to the static Common.TAB_* fields.
 * setupViewPager creates the adapter and the fragment list, so it must run before setupTabLayout,
 * setCurrentPage, updateListChild and getTabFragment. Tab selections and retry clicks are
 * forwarded to an OnMainClickListener.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.OverviewFragment;
import vn.cysara.qoffice.presenter.fragments.SearchFragment;
import vn.cysara.qoffice.presenter.fragments.SettingFragment;
import vn.cysara.qoffice.presenter.fragments.WorkFragment;
import vn.cysara.qoffice.presenter.listeners.OnMainClickListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class MainView extends BaseView {
    /**
     * Private and never assigned in this class, so the adapter always receives 0.
     */
    private static int MAIN_TAB;
    private CustomTabLayout mTabLayout;
    private CustomViewPager mViewPager;
    private OnMainClickListener mListener;
    private PagerAdapter mHomeAdapter;
    private List<Fragment> mFragments;

    public MainView(Context context, OnMainClickListener mListener) {
        super(context);
        this.mListener = mListener;

    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.activity_main_viewpager);
        mTabLayout = findViewById(R.id.fragment_document_tab);
    }

    @Override
    public void setEvent() {
        setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks are blocked through Common.disableMultipleClick, and the error
                // view is hidden before the listener retries.
                Common.disableMultipleClick(v);
                showSystemError(View.GONE);
                mListener.onRetryClickListener();
            }
        });
    }

    public void setupViewPager(FragmentManager fragmentManager) {
        Common.refreshTab();
        // addFragmentForTab is evaluated before addIconsForTab in this argument list, and it also
        // fills mFragments, which setOffscreenPageLimit reads below.
        mHomeAdapter = new PagerAdapter(fragmentManager, getContext(), addFragmentForTab(), addIconsForTab(), MAIN_TAB);
        if (mViewPager != null) {
            mViewPager.setAdapter(mHomeAdapter);
            mViewPager.setPagingEnabled(false);
            // A limit equal to the tab count keeps every page's fragment alive instead of
            // recreating it on tab switches.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
        }
    }

    public void setupTabLayout() {
        if (mTabLayout != null) {
            // setupWithViewPager creates one tab per adapter page, and each tab is then given the
            // adapter's custom view for the same index.
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tabSelect = mTabLayout.getTabAt(i);
                if (tabSelect != null) {
                    tabSelect.setCustomView(mHomeAdapter.getTabView(i));
                }
            }
            mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Only the position is forwarded; unselect and reselect do nothing.
                    int pos = tab.getPosition();
                    if (mListener != null){
                        mListener.onTabSelect(pos);
                    }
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

    /**
     * Fragments are added in a fixed order, and the running count gives each its index. Example:
     * with VANBAN and HOSOCONGVIEC but none of the three search permissions, overview is 0,
     * document 1, work 2 and setting 3, and TAB_SEARCH is not written. The conditions must stay
     * identical to addIconsForTab so that icon i matches fragment i.
     */
    public List<Fragment> addFragmentForTab() {
        mFragments = new ArrayList<>();
        int count = 0;
        mFragments.add(OverviewFragment.newInstance());
        Common.TAB_OVERVIEW = count++;
        if (AccountManager.checkPermission("VANBAN")) {
            mFragments.add(DocumentFragment.newInstance());
            Common.TAB_DOCUMENT = count++;
        }
        if (AccountManager.checkPermission("HOSOCONGVIEC")) {
            mFragments.add(WorkFragment.newInstance());
            Common.TAB_WORK = count++;
        }
        if (AccountManager.checkPermission("TRACUU_VANBAN_DEN_DS")
                || AccountManager.checkPermission("TRACUU_VANBAN_DEN_DONVI_DS")
                || AccountManager.checkPermission("TRACUU_VANBAN_DI_DS")) {
            mFragments.add(SearchFragment.newInstance());
            Common.TAB_SEARCH = count++;
        }
        mFragments.add(SettingFragment.newInstance());
        Common.TAB_SETTING = count++;
        return mFragments;
    }

    /**
     * Mirrors the order and permission checks of addFragmentForTab; any difference would pair tabs
     * with the wrong icons.
     */
    public ArrayList<Integer> addIconsForTab() {
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.ic_tab_overview);

        if (AccountManager.checkPermission("VANBAN")) {
            icons.add(R.drawable.ic_tab_document);
        }
        if (AccountManager.checkPermission("HOSOCONGVIEC")) {
            icons.add(R.drawable.ic_tab_work);
        }
        if (AccountManager.checkPermission("TRACUU_VANBAN_DEN_DS")
                || AccountManager.checkPermission("TRACUU_VANBAN_DEN_DONVI_DS")
                || AccountManager.checkPermission("TRACUU_VANBAN_DI_DS")) {
            icons.add(R.drawable.ic_tab_search);
        }
        icons.add(R.drawable.ic_tab_setting);
        return icons;
    }


    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_main;
    }

    public void setTabtext(String text) {
    }

    public int getCurrentPos() {
        return mViewPager.getCurrentItem();
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public Fragment getTabFragment(int pos) {
        return mHomeAdapter.getRegisteredFragment(pos);
    }

    @Override
    public void setValue() {

    }

    public void setCurrentPage(int currentPage, boolean isShow) {
        // For any page other than Common.SELECT_TAB_DOCUMENT, every WorkFragment first gets
        // setSelectVPG(1) when isShow is true or 0 otherwise; then the pager moves to the page.
        if (currentPage != Common.SELECT_TAB_DOCUMENT) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof WorkFragment) {
                    ((WorkFragment) fragment).setSelectVPG(isShow ? 1 : 0);
                }
            }
        }
        mViewPager.setCurrentItem(currentPage);
    }

    public void updateListChild(int page) {
        // Passes page to each WorkFragment in the list; without the work permission the list has
        // none and nothing happens.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof WorkFragment) {
                ((WorkFragment) fragment).updateListChild(page);
            }
        }
    }

    public void setmHomeAdapter(PagerAdapter mHomeAdapter) {
        this.mHomeAdapter = mHomeAdapter;
    }
}
