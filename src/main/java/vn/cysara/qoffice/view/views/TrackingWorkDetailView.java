/*
 * Shows the detail of a tracking work item as tabbed pages under a toolbar, using the pager, tab
 * layout and toolbar fields inherited from BaseTabView. The caller builds the fragments and tab
 * names and passes them to setupViewPager after initElementLayouts has found the views. Toolbar
 * back and right-button clicks go to the listener as onBack and onComment.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnTrackingWorkDetailListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public class TrackingWorkDetailView extends BaseTabView {
    private static final int SEARCH_TAB = 3;
    private OnTrackingWorkDetailListener mListener;
    private LinearLayout mLayoutTabs;

    public TrackingWorkDetailView(Context context, OnTrackingWorkDetailListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_tracking_work_detail;
    }

    @Override
    public void initElementLayouts() {
        mViewPager = findViewById(R.id.fragment_tracking_work_viewpager);
        mTabLayout = findViewById(R.id.fragment_tracking_work_detail_tab);
        mToolbar = findViewById(R.id.toolbar);
        mLayoutTabs = findViewById(R.id.layout_tab);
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
                mListener.onComment();
            }
        });
    }

    public void setupViewPager(FragmentManager manager, ArrayList<Fragment> listFragments, ArrayList<String> tabName) {
        // The adapter is always created, but it is attached only when initElementLayouts has found
        // the pager.
        mPagerAdapter = new PagerAdapter(manager, getContext(), listFragments, SEARCH_TAB, tabName);
        if (mViewPager != null) {
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setPagingEnabled(false);
            // An offscreen limit equal to the fragment count keeps every page alive once created,
            // so switching tabs does not recreate fragments.
            mViewPager.setOffscreenPageLimit(listFragments.size());
            // The page-change listener takes no action in any of its callbacks.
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

    public void hiddenLayoutTabs() {
        // Hides the container that holds the tabs; the pager and its pages stay as they are.
        mLayoutTabs.setVisibility(View.GONE);
    }

    public CustomTabLayout getTabLayout() {
        return mTabLayout;
    }

}
