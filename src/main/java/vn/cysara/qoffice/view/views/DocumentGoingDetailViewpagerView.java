/*
 * Builds a tabbed detail screen for one DraftDetailIncoming: a CustomViewPager of fragments, a tab
 * strip, a toolbar and a bottom button bar. setupViewPager fills mFragments through
 * addFragmentForTab and wraps the fragments and their titles in a PagerAdapter. setupButton and
 * setupTabLayout read mFragments and mDocumentAdapter, so they must be called after
 * setupViewPager. initElementLayouts must run before any of these, because they use the views it
 * finds. Button clicks and the file page both report back through the OnActionTextDetailsGo passed
 * to the constructor.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.ButtonType;
import vn.cysara.qoffice.model.vos.search.ConnectStatus;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentHistoryFragment;
import vn.cysara.qoffice.presenter.fragments.HandleStatusFragment;
import vn.cysara.qoffice.presenter.fragments.ProfileInformationFragment;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomLayoutButton;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class DocumentGoingDetailViewpagerView extends BaseView {

    private static int DOCUMENT_TAB = 1;
    private CustomViewPager mViewPager;
    /**
     * Pages of the pager, rebuilt by each addFragmentForTab call. Its size drives the offscreen
     * limit, the tab mode, whether the tab strip is shown and the pager's top margin.
     */
    private List<Fragment> mFragments;
    private PagerAdapter mDocumentAdapter;
    private CustomToolbar mToolbar;
    private CustomLayoutButton mLayoutButton;
    /**
     * Main and sub button lists handed to the button bar. setupButton only adds to mainFunctions,
     * so subFunctions stays empty in this class.
     */
    private ArrayList<ButtonType> mainFunctions = new ArrayList<>();
    private ArrayList<ButtonType> subFunctions = new ArrayList<>();
    private OnActionTextDetailsGo onActionTextDetailsGo;
    private CustomTabLayout mTabLayout;

    public DocumentGoingDetailViewpagerView(Context context, OnActionTextDetailsGo onActionTextDetailsGoe) {
        super(context);
        this.onActionTextDetailsGo = onActionTextDetailsGoe;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_going_detail_viewpager;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.fragment_document_viewpager);
        mTabLayout = findViewById(R.id.fragment_document_tab);
        mToolbar = findViewById(R.id.document_toolbar);
        mLayoutButton = findViewById(R.id.fragment_detail_layout_button);
    }


    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {

    }

    @Override
    public void configHeaderBar() {
    }


    /**
     * Each true flag adds one optional page after the information page, in the order status,
     * history, file. The fragment list is built while the PagerAdapter arguments are evaluated, so
     * mFragments is already set when the block below reads its size.
     */
    public void setupViewPager(FragmentManager supportFragmentManager, DraftDetailIncoming draftDetailIncoming,ConnectStatus connectStatus, boolean displayStatus, boolean displayHistory, boolean displayFile) {
        mDocumentAdapter = new PagerAdapter(
                supportFragmentManager,
                getContext(),
                addFragmentForTab(draftDetailIncoming,connectStatus,displayStatus,displayHistory,displayFile),
                2,
                addTitlesForTab(displayStatus,displayHistory)
        );

        if (mViewPager != null) {
            mViewPager.setAdapter(mDocumentAdapter);
            mViewPager.setPagingEnabled(false);
            // Setting the limit to the page count keeps every created page attached instead of
            // destroying off-screen ones; with four pages, all four stay alive.
            mViewPager.setOffscreenPageLimit(mFragments.size());

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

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

    /**
     * Shows the button bar only when the current role's permission list contains GSNV_GIAOVIEC.
     * That permission adds two main buttons with the codes GIAO_VIEC and XEM_GIAO_VIEC. This
     * method reads mFragments and resizes mViewPager, so setupViewPager must run first.
     */
    public void setupButton() {
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC")) {
            mainFunctions.add(new ButtonType(getResources().getString(R.string.title_assign_work), "GIAO_VIEC"));
            mainFunctions.add(new ButtonType(getResources().getString(R.string.title_button_view_assigned_work), "XEM_GIAO_VIEC"));
        }

        if (mainFunctions.size() > 0 || subFunctions.size() > 0) {
            mLayoutButton.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The pager always gets a bottom margin the height of the button bar. It gets a top
            // margin only when there is more than one page, which matches addFragmentForTab hiding
            // the tab strip for a single page; with one page the top margin is 0.
            params.setMargins(0, mFragments.size() > 1 ? (int) getResources().getDimension(R.dimen.dimen_detail_padding_top) : 0, 0, (int) getResources().getDimension(R.dimen.dimen_detail_layout_button_height));
            mViewPager.setLayoutParams(params);
        } else mLayoutButton.setVisibility(View.GONE);

        // The first button forwards its type code to onHandleClick and the second to
        // onForwardHandleClick. The menu button does nothing.
        mLayoutButton.setOnCustomButtonClickListener(new CustomLayoutButton.OnCustomButtonClickListener() {
            @Override
            public void onFirstButtonClick(String type) {
                onActionTextDetailsGo.onHandleClick(type);
            }

            @Override
            public void onSecondButtonClick(String type) {
                onActionTextDetailsGo.onForwardHandleClick(type);
            }

            @Override
            public void onMenuButtonClick() {

            }
        });

        mLayoutButton.setupLayoutButton(mainFunctions, subFunctions);
    }

    /**
     * Links the tab strip to the pager and gives each tab the adapter's custom view. Must run
     * after setupViewPager so that mFragments and mDocumentAdapter exist.
     */
    public void setupTabLayout() {

        if (mTabLayout != null) {
            // Counts the pages, one per fragment. More than 3 switches the tab
            // strip to scrolling.
            if (mFragments.size() > 3) {
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }

            // Custom views are applied after setupWithViewPager, because that call creates the
            // tabs from the adapter; before it there are no tabs to apply them to.
            mTabLayout.setupWithViewPager(mViewPager);

            for (int index = 0; index < mTabLayout.getTabCount(); index++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(index);
                if (tab != null) tab.setCustomView(mDocumentAdapter.getTabView(index));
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
     * add list fragment for tab document
     *
     * @return list fragment
     */
    public List<Fragment> addFragmentForTab(DraftDetailIncoming draftDetailIncoming,ConnectStatus connectStatus,boolean displayStatus, boolean displayHistory, boolean displayFile) {
        // A new list replaces any earlier one, and the information page is always first.
        mFragments = new ArrayList<>();
        mFragments.add(DocumentGoingDetailFragment.newInstance(new Gson().toJson(draftDetailIncoming)));
        if (displayStatus) mFragments.add(HandleStatusFragment.newInstance(new Gson().toJson(connectStatus)));
        // Only the update-history list is serialized for the history page, not the whole document.
        if (displayHistory) mFragments.add(DocumentHistoryFragment.newInstance(new Gson().toJson(draftDetailIncoming.getDs_lich_su_cap_nhat()), false));
        if (displayFile) {
            ProfileInformationFragment profileInformationFragment = ProfileInformationFragment.newInstance(new Gson().toJson(draftDetailIncoming));
            // The file page is the only fragment given the action listener.
            profileInformationFragment.setOnActionTextDetailsGo(onActionTextDetailsGo);
            mFragments.add(profileInformationFragment);
        }
        // With only the information page, the tab strip is hidden. This line dereferences
        // mTabLayout, so initElementLayouts must have run first.
        if (mFragments.size() <= 1) mTabLayout.setVisibility(View.GONE);
        return mFragments;
    }


    /**
     * add tab title for tab document
     *
     * @return list title
     */
    public ArrayList<String> addTitlesForTab(boolean hasStatus, boolean hasUpdateHistory) {
        // Titles must line up index by index with the pages from addFragmentForTab. The
        // file-information title is added whatever displayFile was, so with all three flags true
        // the two lists match: info, status, history, file.
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add(getContext().getResources().getString(R.string.document_information));
        if (hasStatus) tabTitle.add(getContext().getResources().getString(R.string.handle_status));
        if (hasUpdateHistory) tabTitle.add(getContext().getResources().getString(R.string.history_update));
        tabTitle.add(getContext().getResources().getString(R.string.file_infor));
        return tabTitle;
    }

    /**
     * Delegates to the adapter, so setupViewPager must have run first. The result is whatever the
     * adapter has registered for that position.
     */
    public Fragment getTabFragment(int currentPositon) {
        return mDocumentAdapter.getRegisteredFragment(currentPositon);
    }

    public void setTitle(String donVi) {
        mToolbar.setTitleText(donVi);
    }

    public CustomToolbar getmToolbar() {
        return mToolbar;
    }
}
