/*
 * Builds the detail screen for an incoming document: it binds the toolbar, two assign-work
 * buttons, a pager and a tab strip in initElementLayouts, and sends retry and back clicks to the
 * OnWorkDetailClickListener. Tabs are set up in two calls that must come in order: setupViewPager
 * builds the fragment list (kept in mFragments) and a title list by the same rules so they match
 * by index, then setupTabLayout, which reads the adapter made there. addFragmentForTab also
 * touches mTabLayout, so the views must be bound first. showLayoutGiaoViec reveals the button bar
 * and forwards its clicks to the assign-work listener.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.presenter.fragments.DocumentHistoryFragment;
import vn.cysara.qoffice.presenter.fragments.WorkDraftFragment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentIncomingAsignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkDetailClickListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentIncomingDetailView extends BaseView {

    private static int DOCUMENT_TAB = 1;

    private OnWorkDetailClickListener mListener;
    private OnDocumentIncomingAsignWorkClickListener mAssignWorkListener;

    private CustomToolbar mToolbar;
    private TextViewFont mBtnAssignWork, mBtnViewAssignedWork;
    private LinearLayout mLayoutButton;
    private LinearLayout mLayoutContainer;

    // view pager
    private CustomViewPager mViewPager;
    private CustomTabLayout mTabLayout;
    private PagerAdapter mDocumentAdapter;
    private List<Fragment> mFragments;

    public DocumentIncomingDetailView(Context context, OnWorkDetailClickListener listener, OnDocumentIncomingAsignWorkClickListener asignWorkListener) {

        super(context);
        mListener = listener;
        mAssignWorkListener = asignWorkListener;
    }

    @Override
    public void setValue() {

    }

    @Override
    public void initElementLayouts() {

        mToolbar = findViewById(R.id.fragment_detail_toolbar);
        mBtnAssignWork = findViewById(R.id.fragment_document_incoming_detail_btn_assign_work);
        mBtnViewAssignedWork = findViewById(R.id.fragment_document_incoming_detail_btn_view_assigned_work);
        mLayoutButton = findViewById(R.id.fragment_document_incoming_detail_layout_button);
        mLayoutContainer = findViewById(R.id.fragment_document_incoming_detail_layout_container);
        mViewPager = findViewById(R.id.fragment_document_viewpager);
        mTabLayout = findViewById(R.id.fragment_document_tab);

    }

    @Override
    public int getViewLayout() {

        return R.layout.fragment_document_incoming_detail;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setEvent() {

        // Retry first hides the error panel with showSystemError(View.GONE), then asks the
        // listener to reload the detail.
        setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Common.disableMultipleClick(v);
                showSystemError(View.GONE);
                mListener.onRefreshClickListener();
            }
        });

        // Only the back arrow is forwarded; a right-side click does nothing on this screen.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {

            @Override
            public void onBackClick() {

                mListener.onBackClickListener();

            }

            @Override
            public void onRightClick() {

            }
        });
    }

    public void setTitle(String title) {

        mToolbar.setTitleText(title);
    }

    /**
     * The two buttons get their click handlers here and nowhere else, so they do not respond until
     * this is called; calling it again just replaces the handlers.
     */
    public void showLayoutGiaoViec() {

        mLayoutButton.setVisibility(View.VISIBLE);

        // bottom margin equal to the button layout height
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_detail_layout_button_height));
        mLayoutContainer.setLayoutParams(params);

        mBtnAssignWork.setOnClickListener(new OnCustomClickListener() {

            @Override
            public void onClick(View v) {
                super.onClick(v);

                mAssignWorkListener.onAssignWork();
            }
        });

        mBtnViewAssignedWork.setOnClickListener(new OnCustomClickListener() {

            @Override
            public void onClick(View v) {
                super.onClick(v);

                mAssignWorkListener.onViewAssignedWork();
            }
        });
    }

    /**
     * addFragmentForTab runs while the constructor arguments are evaluated, so mFragments is
     * already filled when its size is read below; historyUpdate controls the history tab in both
     * lists so pages and titles stay aligned. If mViewPager is null the adapter is built but never
     * attached.
     */
    public void setupViewPager(FragmentManager manager, DocumentDetail documentDetail, String typeDocumentDetail, boolean historyUpdate, boolean canGetWork) {

        mDocumentAdapter = new PagerAdapter(manager, getContext(), addFragmentForTab(documentDetail, typeDocumentDetail, historyUpdate, canGetWork), 2, addTitlesForTab(typeDocumentDetail, historyUpdate));
        if (mViewPager != null) {
            mViewPager.setAdapter(mDocumentAdapter);
            // Swiping is turned off, so pages change only through the tab strip, and the offscreen
            // limit equal to the page count keeps every tab's fragment alive while switching.
            mViewPager.setPagingEnabled(false);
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
     * setupWithViewPager creates one tab per adapter page, then each tab's default look is
     * replaced by the adapter's getTabView for the same index; mDocumentAdapter must already exist
     * from setupViewPager.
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
     * The first page is always WorkDraftFragment.newInstance(7, ...); a second page depends on the
     * state code, and history comes last. Example: "TU_CHOI" with createHistory true gives pages
     * 7, 10, history (three tabs); any other code without history gives one page, and the tab
     * strip is hidden. typeDocumentDetail must not be null because equals is called on it.
     */
    public List<Fragment> addFragmentForTab(DocumentDetail documentDetail, String typeDocumentDetail, boolean createHistory, boolean canGetWork) {

        mFragments = new ArrayList<>();
        mFragments.add(WorkDraftFragment.newInstance(7, canGetWork));
        // trạng thái đã lấy lại thì hiện tab có nội dung đã lấy lại
        if (typeDocumentDetail.equals("DA_LAY_LAI")) {
            mFragments.add(WorkDraftFragment.newInstance(9, canGetWork));
            // trạng thái từ chối thì hiện tab có nội dung từ chối
        } else if (typeDocumentDetail.equals("TU_CHOI")) {
            mFragments.add(WorkDraftFragment.newInstance(10, canGetWork));
        }
        if (createHistory)
            mFragments.add(DocumentHistoryFragment.newInstance(new Gson().toJson(documentDetail.getDs_lich_su_cap_nhat()), false));
        // This only ever hides the strip; nothing here shows it again if a later call produces
        // more pages.
        if (mFragments.size() <= 1)
            mTabLayout.setVisibility(View.GONE);
        return mFragments;
    }

    /**
     * Titles must follow exactly the same branches and order as addFragmentForTab, otherwise tab
     * labels point at the wrong pages.
     */
    public ArrayList<String> addTitlesForTab(String typeDocumentDetail, boolean createHistory) {

        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add(getContext().getResources().getString(R.string.document_information));
        if (typeDocumentDetail.equals("DA_LAY_LAI"))
            mTitles.add(getContext().getResources().getString(R.string.document_infor_comback));
        else if (typeDocumentDetail.equals("TU_CHOI"))
            mTitles.add(getContext().getResources().getString(R.string.document_infor_reject));
        if (createHistory)
            mTitles.add(getContext().getResources().getString(R.string.history_update));
        return mTitles;
    }

}
