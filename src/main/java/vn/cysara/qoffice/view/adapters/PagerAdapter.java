/*
 * Supplies a fixed list of fragments to a view pager and builds custom tab views for them. The
 * type given at construction picks one of four tab layouts in getTabView: main, document, internal
 * email, or search for any other value. One constructor stores icons only and the other titles
 * only, so a tab shows whichever of the two was given. Main tabs also show a count badge on the
 * fifth tab, using the number stored by setCount.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class PagerAdapter extends FragmentPagerAdapter {
    /**
     * Values compared against type in getTabView; a type matching none of them produces search
     * tabs.
     */
    public static int TAB_MAIN = 0;
    public static int TAB_DOCUMENT = 1;
    public static int TAB_INTERNAL_EMAIL = 2;

    private Context mContext;
    private List<Fragment> fragments;
    private ArrayList<String> mTabsTitle;
    private ArrayList<Integer> mTabsIcons;
    /**
     * Badge number for the main tab at position 4; zero hides the badge.
     */
    private int count;
    private int type;

    public PagerAdapter(FragmentManager manager, Context mContext, List<Fragment> fragments, ArrayList<Integer> mTabsIcons, int type) {
        super(manager);
        this.mContext = mContext;
        this.fragments = fragments;
        this.mTabsIcons = mTabsIcons;
        this.type = type;
    }

    public PagerAdapter(FragmentManager manager, Context mContext, List<Fragment> fragments, int type, ArrayList<String> mTabsTitle) {
        super(manager);
        this.mContext = mContext;
        this.fragments = fragments;
        this.mTabsTitle = mTabsTitle;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the same list entry that getItem returns, not a fragment looked up through the
     * FragmentManager.
     */
    public Fragment getRegisteredFragment(int position) {
        return fragments.get(position);
    }

    public View getTabView(int position) {
        if (type == TAB_MAIN) {
            return inflaterMainTabs(position);
        } else if (type == TAB_DOCUMENT) {
            return inflaterDocumentTabs(position);
        } else if (type == TAB_INTERNAL_EMAIL) {
            return inflaterInternalEmailTabs(position);
        } else {
            return inflaterSearchTabs(position);
        }
    }

    private View inflaterMainTabs(int position) {
        // Inflated with no parent, so the view is returned unattached for the caller to place.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab, null);
        ImageView imageView = view.findViewById(R.id.image_listgroup);
        TextViewFont title = view.findViewById(R.id.title);
        TextViewFont textViewNotiCount = view.findViewById(R.id.item_tab_noti_count);

        // Only the fifth tab (index 4) can carry the badge; for example count 7 shows "7" and
        // count 0 hides it. INVISIBLE rather than GONE keeps the badge's space in the layout.
        if (position == 4) {
            if (count == 0) {
                textViewNotiCount.setVisibility(View.INVISIBLE);
            } else {
                textViewNotiCount.setText(count + "");
                textViewNotiCount.setVisibility(View.VISIBLE);
            }
        } else {

            textViewNotiCount.setVisibility(View.INVISIBLE);

        }

        // Icons are set only by the first constructor and titles only by the second, so at most
        // one of these two branches runs.
        if (mTabsIcons != null) {
            imageView.setImageResource(mTabsIcons.get(position));
        }

        if (mTabsTitle != null) {
            title.setText(mTabsTitle.get(position));
        }

        return view;
    }

    /**
     * Document, internal email and search tabs show only a title, so with the icon constructor
     * their title is left unset.
     */
    private View inflaterDocumentTabs(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_document, null);
        TextViewFont title = view.findViewById(R.id.title);

        if (mTabsTitle != null) {
            title.setText(mTabsTitle.get(position));
        }

        return view;
    }

    private View inflaterInternalEmailTabs(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_internal_email, null);
        TextViewFont title = view.findViewById(R.id.title);

        if (mTabsTitle != null) {
            title.setText(mTabsTitle.get(position));
        }

        return view;
    }

    private View inflaterSearchTabs(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_search, null);
        TextViewFont title = view.findViewById(R.id.title);

        if (mTabsTitle != null) {
            title.setText(mTabsTitle.get(position));
        }

        return view;
    }

    /**
     * Only stored; tab views already built keep the old number until getTabView is called again.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
