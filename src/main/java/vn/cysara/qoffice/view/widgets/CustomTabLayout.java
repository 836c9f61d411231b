/*
 * A TabLayout that, once tied to a pager, rebuilds its tabs from the adapter's page titles and
 * sets each tab label in Roboto Light from the app's assets.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // The font is loaded from assets on every call.
        Typeface mFont = Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Light.ttf");
        // Nothing to rebuild when the pager is detached or has no adapter yet
        if (mFont != null && viewPager != null && viewPager.getAdapter() != null) {
            // Clears the tabs the base call created so the loop does not add a second set.
            removeAllTabs();
            ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter.getCount();
            int currentItem = viewPager.getCurrentItem();
            for (int i = 0; i < count; i++) {
                // Only the tab at the pager's current item is marked selected.
                addTab(newTab().setText(adapter.getPageTitle(i)), i == currentItem);
                // The strip's i-th child is the tab just added; its child at index 1 is cast to
                // the label text view.
                AppCompatTextView tabTextView = (AppCompatTextView) ((ViewGroup) slidingTabStrip.getChildAt(i)).getChildAt(1);
                tabTextView.setTypeface(mFont,Typeface.NORMAL);
            }
        }
    }
}
