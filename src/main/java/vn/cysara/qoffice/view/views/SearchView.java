/*
 * Builds the search screen as a tabbed pager whose tabs depend on the account's permissions. A
 * coming-document tab appears when either of two incoming-search permissions is held, and a
 * going-document tab when the outgoing one is held. addFragmentForTab also records each tab's
 * position in the static fields of Common for other code to read. addTitlesForTab repeats the same
 * permission checks in the same order, so titles and fragments line up one to one.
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
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.fragments.DocumentComingFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingFragment;
import vn.cysara.qoffice.presenter.listeners.OnSearchViewClickListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class SearchView extends BaseTabView {
    private OnSearchViewClickListener mOnSearchViewClickListener;
    /**
     * Passed as is to the PagerAdapter constructor in setupViewPager.
     */
    private static int SEARCH_TAB = 3;

    public SearchView(Context context, OnSearchViewClickListener onSearchViewListener) {
        super(context);
        this.mOnSearchViewClickListener = onSearchViewListener;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = (CustomViewPager) findViewById(R.id.fragment_search_viewpager);
        mTabLayout = (CustomTabLayout) findViewById(R.id.fragment_search_tab);
        mToolbar = (CustomToolbar) findViewById(R.id.toolbar_search);
    }

    @Override
    protected void onFilterClick() {
        // Connects the toolbar's right button to the listener's filter action.
        mToolbar.getmImageButtonRight().setOnClickListener(view -> mOnSearchViewClickListener.onFilterClick());
    }

    @Override
    public void setupViewPager(FragmentManager manager) {
        // Java evaluates arguments from left to right, so the fragments are added before the
        // titles are built. If mViewPager is null the adapter is still created but never attached.
        mPagerAdapter = new PagerAdapter(manager, getContext(), addFragmentForTab(), SEARCH_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // Sets the offscreen limit to the number of tabs, so each tab's fragment can stay
            // loaded while another tab is shown.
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
        // current counts the tabs added so far and gives the next tab its index; the fragments are
        // appended to the inherited mFragments.
        int current = 0;
        if (AccountManager.checkPermission("TRACUU_VANBAN_DEN_DS") || AccountManager.checkPermission("TRACUU_VANBAN_DEN_DONVI_DS")) {
            Common.TAB_SEARCH_DOCUMENT_INCOMING = 0;
            mFragments.add(DocumentComingFragment.newInstance());
            current++;
        }
        if (AccountManager.checkPermission("TRACUU_VANBAN_DI_DS")) {
            // The outgoing tab gets index 1 when the incoming tab exists and 0 when it doesn't.
            // Without the permission, the Common field keeps whatever value it held before.
            Common.TAB_SEARCH_DOCUMENT_OUTGOING = current;
            current++;
            mFragments.add(DocumentGoingFragment.newInstance());
        }
        // 1 = fixed tabs, 0 = scrollable tabs
        if (current == 2) {
            mTabLayout.setTabMode(1);
        } else {
            mTabLayout.setTabMode(0);
        }
        return mFragments;
    }

    @Override
    public ArrayList<String> addTitlesForTab() {
        // Appends to the inherited list in the same order and under the same conditions as
        // addFragmentForTab; with no permission held, both lists stay empty.
        if (AccountManager.checkPermission("TRACUU_VANBAN_DEN_DS") || AccountManager.checkPermission("TRACUU_VANBAN_DEN_DONVI_DS")) {
            list.add(getResources().getString(R.string.tab_search_document_coming));
        }
        if (AccountManager.checkPermission("TRACUU_VANBAN_DI_DS")) {
            list.add(getResources().getString(R.string.tab_search_document_going));
        }
        return list;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_search;
    }
}
