/*
 * Base for tab screens that pair a CustomTabLayout with a CustomViewPager and a PagerAdapter.
 * Subclasses find the toolbar, tab layout and pager, fill mFragments and list, and build
 * mPagerAdapter. setupTabLayout then links the tabs to the pager and replaces each tab with the
 * adapter's custom view. A tab listener records the selected index in mPosition, while
 * getCurrentPosition asks the pager directly.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

public abstract class BaseTabView extends BaseView {
    /**
     * Updated only from onTabSelected, so it stays 0 until a tab is selected.
     */
    protected int mPosition = 0;
    protected List<Fragment> mFragments = new ArrayList<>();
    protected CustomToolbar mToolbar;
    protected CustomTabLayout mTabLayout;
    protected PagerAdapter mPagerAdapter;
    protected CustomViewPager mViewPager;
    protected ArrayList<String> list = new ArrayList<>();

    public BaseTabView(Context context) {
        super(context);
    }

    public BaseTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupViewPager(FragmentManager manager) {

    }

    /**
     * Requires mPagerAdapter to be built, because every tab index is passed to its getTabView. The
     * loop covers the tabs that setupWithViewPager created from the pager.
     */
    public void setupTabLayout() {
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(mPagerAdapter.getTabView(i));
                }
            }
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mPosition = tab.getPosition();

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
        return mFragments;
    }

    public ArrayList<String> addTitlesForTab() {
        return list;
    }

    public Fragment getTabFragment(int position) {
        return mPagerAdapter.getRegisteredFragment(position);
    }

    public int getcurrentTabPosition() {
        return mPosition;
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void setModeTab(int mode) {
        mTabLayout.setTabMode(mode);
    }

    public void setTitleToolbar(String title) {
        mToolbar.setTitleText(title);
    }

    public void setCurrentPage(int currentPage) {
        mViewPager.setCurrentItem(currentPage);
    }

    /**
     * Subclasses hook their filter action by overriding onFilterClick, so they do not need to
     * override setEvent.
     */
    @Override
    public void setEvent() {
        onFilterClick();
    }

    protected void onFilterClick() {
        //empty
    }

    /**
     * Reaches the tab view by index inside the tab layout's first child, which needs a custom view
     * containing tv_tab_notify such as the one setupTabLayout sets. The counter is visible only
     * for a positive count, and at 0 it is GONE but its text is still set to 0. Counts above 5
     * show the notify_counter_max string, so 3 shows as 3 while 6 shows that string.
     */
    public void setShowNotifySubNotify(int countNotify, int posTab) {
        ViewGroup viewGroup = (ViewGroup) mTabLayout.getChildAt(0);
        View tabView = viewGroup.getChildAt(posTab);
        TextView tvNotifyCount = tabView.findViewById(R.id.tv_tab_notify);
        TextView tvTitle = tabView.findViewById(R.id.title);
        tvNotifyCount.setVisibility(countNotify > 0 ? VISIBLE : GONE);
        tvNotifyCount.setText(countNotify > 5 ? getContext().getString(R.string.notify_counter_max) : String.valueOf(countNotify));
        tabView.invalidate();
        tabView.requestLayout();
    }

    @Override
    public void configHeaderBar() {
        //empty
    }

    @Override
    public void setValue() {
        //empty
    }
}
