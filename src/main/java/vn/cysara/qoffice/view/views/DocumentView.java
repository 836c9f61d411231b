/*
 * Builds the incoming-documents screen: a pager of DocumentWaitingFragment pages, a tab strip over
 * it and a toolbar whose right button opens a filter. Account permissions decide which pages
 * exist. setupViewPager builds the page list and the title list in matching order. addTitlesForTab
 * also writes each visible tab's position into shared Common fields so other code can address a
 * tab by index. setupTabLayout must run after setupViewPager, because it binds the tabs to the
 * pager and replaces each tab with the adapter's custom view.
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
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.listeners.OnClickFilterDocumentListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class DocumentView extends BaseView {

    /**
     * Static and non-final, so every instance passes the same value to PagerAdapter along with the
     * fragments and titles.
     */
    private static int DOCUMENT_TAB = 1;

    private CustomTabLayout mTabLayout;
    private CustomToolbar mToolbar;
    private CustomViewPager mViewPager;
    private List<Fragment> mFragments;
    private PagerAdapter mDocumentAdapter;
    private OnClickFilterDocumentListener mOnClickFilterDocumentListener;

    /**
     * The listener is only invoked from the toolbar's right button, wired in setEvent.
     */
    public DocumentView(Context context, OnClickFilterDocumentListener onClickFilterDocumentListener) {
        super(context);
        mOnClickFilterDocumentListener = onClickFilterDocumentListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        // These lookups must run before setupViewPager, because addFragmentForTab uses mTabLayout
        // without a null check.
        mViewPager = findViewById(R.id.fragment_document_viewpager);
        mTabLayout = findViewById(R.id.fragment_document_tab);
        mToolbar = findViewById(R.id.toolbar_document);
    }

    @Override
    public void setValue() {
    }

    public void setupViewPager(FragmentManager fragmentManager) {
        mDocumentAdapter = new PagerAdapter(fragmentManager, getContext(), addFragmentForTab(), DOCUMENT_TAB, addTitlesForTab());
        if (mViewPager != null) {
            mViewPager.setAdapter(mDocumentAdapter);
            // Turns off the custom pager's paging flag, so the page is chosen through the tabs or
            // setCurrentPage.
            mViewPager.setPagingEnabled(false);
            // A limit equal to the page count keeps every created page's fragment alive; with all
            // permissions there are 9 pages, so the limit is 9.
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
     * Needs mDocumentAdapter from setupViewPager. setupWithViewPager creates one tab per page, and
     * each tab then gets the adapter's custom view, which holds the tv_tab_notify badge that
     * showDots looks up.
     */
    public void setupTabLayout() {
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(mDocumentAdapter.getTabView(i));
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

    /**
     * Order here must match addTitlesForTab exactly, or titles land on the wrong pages. The
     * numbers passed to newInstance are used as they stand. With none of the permissions the list
     * is empty and the pager has no pages. With only "VANBAN_DEN" it holds one page, for 19.
     */
    public List<Fragment> addFragmentForTab() {
        mFragments = new ArrayList<>();
        if (AccountManager.checkPermission("VANBAN_DEN_CHOVAOSO_DS")) {
            mFragments.add(DocumentWaitingFragment.newInstance(79));
        }
        if (AccountManager.checkPermission("VANBAN_DEN_XULY_DS")) {
            mFragments.add(DocumentWaitingFragment.newInstance(11));
            mFragments.add(DocumentWaitingFragment.newInstance(46));
            mFragments.add(DocumentWaitingFragment.newInstance(48));
            mFragments.add(DocumentWaitingFragment.newInstance(47));
            mFragments.add(DocumentWaitingFragment.newInstance(12));
        }

        if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
            mFragments.add(DocumentWaitingFragment.newInstance(53));
        }

        // Same permission as the block above, so these two pages always appear together or not at
        // all.
        if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
            mFragments.add(DocumentWaitingFragment.newInstance(76));
        }

        if (AccountManager.checkPermission("VANBAN_DEN")) {
            mFragments.add(DocumentWaitingFragment.newInstance(19));
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        return mFragments;
    }

    /**
     * index starts at -1 and is incremented before each store, so the first title gets position 0.
     * For example, with only VANBAN_DEN_XULY_DS and VANBAN_DEN, TAB_MAIN=0 through TAB_COMPLETED=4
     * and TAB_FAVORITE=5. Fields for permissions the user lacks are not touched and keep whatever
     * value Common held before.
     */
    public ArrayList<String> addTitlesForTab() {
        ArrayList<String> arrayTitle = new ArrayList<>();
        int index = -1;
        if (AccountManager.checkPermission("VANBAN_DEN_CHOVAOSO_DS")) {
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_day_in_document));
            index++;
            Common.TAB_DAY_IN_DOCUMENT = index;
        }
        if (AccountManager.checkPermission("VANBAN_DEN_XULY_DS")) {
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_waiting_main));
            index++;
            Common.TAB_MAIN = index;
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_waiting_sub));
            index++;
            Common.TAB_SUB = index;
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_inprogress));
            index++;
            Common.TAB_INPROGRESS = index;
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_mornitoring));
            index++;
            Common.TAB_MONITORING = index;
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_completed));

            index++;
            Common.TAB_COMPLETED = index;
        }

        if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
            arrayTitle.add(getContext().getResources().getString(R.string.mistake));
            index++;
            Common.TAB_MISTAKE = index;
        }

        if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_was_mistake));
            index++;
            Common.TAB_WAS_MISTAKE = index;
        }

        if (AccountManager.checkPermission("VANBAN_DEN")) {
            arrayTitle.add(getContext().getResources().getString(R.string.tab_document_favorite));
            index++;
            Common.TAB_FAVORITE = index;
        }
        return arrayTitle;
    }

    @Override
    public void setEvent() {
        // mToolbar must already be found by initElementLayouts.
        mToolbar.getmImageButtonRight().setOnClickListener(mView -> mOnClickFilterDocumentListener.onClickFilter());
    }

    /**
     * The tab layout's first child holds one view per tab, so currentTab must be a valid tab
     * position. A count of 0 or less hides the badge. Above 5 it shows the notify_counter_max
     * string, so 3 shows "3" and 8 shows that string.
     */
    public void showDots(int totalDot, int currentTab) {
        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        View tabView = vg.getChildAt(currentTab);
        TextView tvDots = tabView.findViewById(R.id.tv_tab_notify);
        tvDots.setVisibility(totalDot <= 0 ? View.GONE : View.VISIBLE);
        tvDots.setText(totalDot > 5 ? getContext().getString(R.string.notify_counter_max) : String.valueOf(totalDot));
    }

    public Fragment getTabFragment(int tab) {
        return mDocumentAdapter.getRegisteredFragment(tab);
    }

    /**
     * Hides the tab strip and the toolbar's right (filter) button together.
     */
    public void hideTab() {
        mTabLayout.setVisibility(GONE);
        mToolbar.setButtonRightVisible(GONE);
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void setCurrentPage(int position) {
        mViewPager.setCurrentItem(position);
    }
}
