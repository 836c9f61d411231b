/*
 * Builds the internal email screen: a ViewPager of five child tab fragments with swipe paging
 * turned off, a tab strip with custom tab views, a toolbar and a compose button. User actions go
 * to the OnInternalEmailClickListener given at construction. setupViewPager must run before
 * setupTabLayout, because the tab views come from the adapter it creates, and both need the views
 * found by initElementLayouts. The isOnDeleteMode flag, set by launchingDeleteMode and cleared by
 * closeDeleteMode, decides which actions the two toolbar buttons report.
 */
package vn.cysara.qoffice.view.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailClickListener;
import vn.cysara.qoffice.view.adapters.PagerAdapter;
import vn.cysara.qoffice.view.widgets.CustomTabLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.CustomViewPager;

@SuppressLint("ViewConstructor")
public class InternalEmailView extends BaseView {
    private CustomViewPager mViewPager;
    private PagerAdapter mDocumentAdapter;
    private CustomTabLayout mTabLayout;
    private OnInternalEmailClickListener mListener;
    private CustomToolbar mToolbar;
    private FloatingActionButton mBtnCompose;
    /**
     * Read by the toolbar listener at click time; true switches the back and right buttons to the
     * delete and close-delete actions.
     */
    private boolean isOnDeleteMode;
    /**
     * Filled by addFragmentForTab; its size sets the offscreen limit and bounds the loops over tab
     * views in the delete-mode methods.
     */
    private List<Fragment> mFragments;

    public InternalEmailView(Context context, OnInternalEmailClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    public void initElementLayouts() {
        this.mViewPager = (CustomViewPager) this.findViewById(R.id.fragment_internal_email_viewpager);
        this.mTabLayout = (CustomTabLayout) this.findViewById(R.id.fragment_internal_email_tab);
        this.mToolbar = (CustomToolbar) this.findViewById(R.id.toolbar_internal_email);
        this.mBtnCompose = (FloatingActionButton) this.findViewById(R.id.fragment_internal_email_btn_compose);
    }

    @Override
    public void setValue() {
        // do nothing
    }

    public void setupViewPager(FragmentManager manager) {
        // addFragmentForTab runs here as an argument, so mFragments is already set when the
        // offscreen limit below reads its size.
        this.mDocumentAdapter = new PagerAdapter(manager, this.getContext(), this.addFragmentForTab(), PagerAdapter.TAB_INTERNAL_EMAIL, addTitlesForTab());
        if (this.mViewPager != null) {
            mViewPager.setAdapter(this.mDocumentAdapter);
            // disable scroll
            this.mViewPager.setPagingEnabled(false);
            //default offscreen limit is 1
            this.mViewPager.setOffscreenPageLimit(this.mFragments.size());
        }
    }

    public void setupTabLayout() {
        if (this.mTabLayout != null) {
            // setupWithViewPager builds one tab per adapter page, so this relies on setupViewPager
            // having set the adapter; each tab's default view is then replaced by the adapter's
            // view for the same index.
            this.mTabLayout.setupWithViewPager(this.mViewPager);
            for (int i = 0; i < this.mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = this.mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(this.mDocumentAdapter.getTabView(i));
                }
            }
        }
    }

    public List<Fragment> addFragmentForTab() {
        // Replaces any earlier list, so calling this again drops the old fragment references.
        this.mFragments = new ArrayList<>();
        // tab types: inbox, sent, favorite, draft, deleted
        this.mFragments.add(InternalEmailChildTabFragment.newInstance(25));
        this.mFragments.add(InternalEmailChildTabFragment.newInstance(26));
        this.mFragments.add(InternalEmailChildTabFragment.newInstance(27));
        this.mFragments.add(InternalEmailChildTabFragment.newInstance(28));
        this.mFragments.add(InternalEmailChildTabFragment.newInstance(29));

        return this.mFragments;
    }

    public ArrayList<String> addTitlesForTab() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add(this.getContext().getResources().getString(R.string.internal_mail_inbox));
        titles.add(this.getContext().getResources().getString(R.string.internal_mail_sent));
        titles.add(this.getContext().getResources().getString(R.string.internal_mail_favorite));
        titles.add(this.getContext().getResources().getString(R.string.internal_mail_draft));
        titles.add(this.getContext().getResources().getString(R.string.internal_mail_delete));
        return titles;
    }

    @Override
    public void configHeaderBar() {
        // Both callbacks branch on isOnDeleteMode when clicked, so entering or leaving delete mode
        // needs no new listener.
        this.mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                if (isOnDeleteMode) {
                    mListener.onDeleteClick();
                } else {
                    mListener.onBackClick();
                }
            }

            @Override
            public void onRightClick() {
                if (isOnDeleteMode) {
                    mListener.onCloseDeleteModeClick();
                } else {
                    mListener.onFilterClick();
                }
            }
        });

    }

    public Fragment getTabFragment(int pos) {
        // Looks the fragment up by pager position through the adapter rather than through
        // mFragments.
        return this.mDocumentAdapter.getRegisteredFragment(pos);
    }

    public void setEvent() {
        this.mBtnCompose.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onComposeClick();
            }
        });
    }

    public void showDots(boolean isShow, int pos) {
        // The tab strip's first child holds one view per tab in order, so pos indexes the same tab
        // as the pager; the custom tab view must contain an img_dot view.
        ViewGroup vg = (ViewGroup) this.mTabLayout.getChildAt(0);
        View tabView = vg.getChildAt(pos);
        ImageView dot = tabView.findViewById(R.id.img_dot);
        if (isShow) {
            dot.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden dot takes no space in the tab.
            dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_internal_email;
    }

    public void hideTab() {
        this.mTabLayout.setVisibility(GONE);
        // Hides the right toolbar button as well, so the filter action cannot be reached while the
        // tabs are hidden.
        this.mToolbar.setButtonRightVisible(GONE);
    }

    public int getCurrentPosition() {
        return this.mViewPager.getCurrentItem();
    }

    public int getTotalTabs() {
        return this.mFragments.size();
    }

    public void launchingDeleteMode() {
        this.mToolbar.setButtonRightIcon(this.getContext().getResources().getDrawable(R.drawable.ic_close));
        this.mToolbar.setButtonBackIcon(this.getContext().getResources().getDrawable(R.drawable.ic_draft));
        // Half alpha plus disabling each tab view below keeps the user on the current tab while in
        // delete mode.
        this.mTabLayout.setAlpha(0.5f);
        this.mTabLayout.setEnabled(false);
        this.isOnDeleteMode = true;
        // Bounded by mFragments.size(), which assumes one tab view per fragment.
        for (int i = 0; i < this.mFragments.size(); i++) {
            ViewGroup vg = (ViewGroup) this.mTabLayout.getChildAt(0);
            View tabView = vg.getChildAt(i);
            tabView.setEnabled(false);
        }

    }

    public void closeDeleteMode() {
        // Restores the filter and back icons and re-enables each tab view, undoing
        // launchingDeleteMode step for step.
        this.mToolbar.setButtonRightIcon(this.getContext().getResources().getDrawable(R.drawable.ic_filter));
        this.mToolbar.setButtonBackIcon(this.getContext().getResources().getDrawable(R.drawable.ic_back));
        this.mTabLayout.setAlpha(1f);
        this.mTabLayout.setEnabled(true);
        this.isOnDeleteMode = false;
        for (int i = 0; i < this.mFragments.size(); i++) {
            ViewGroup vg = (ViewGroup) this.mTabLayout.getChildAt(0);
            View tabView = vg.getChildAt(i);
            tabView.setEnabled(true);
        }
    }
}
