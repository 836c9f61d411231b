/*
 * Lets fragments drive their host's navigation: back press, adding or replacing a fragment with an
 * optional back-stack entry, popping one or all fragments, reading the current fragment, and
 * opening search with a work flag and a search type.
 */
package vn.cysara.qoffice.presenter.listeners;

import androidx.fragment.app.Fragment;

public interface OnActivityListener {
    void onBackPress();
    void onAddFragment(Fragment fragment,boolean isAddTobackStack);
    void onReplaceFragment(Fragment fragment,boolean isAddTobackStack);
    void onPopFragment();
    void onPopAllFragment();
    Fragment onGetCurrentFragment();
    void onGotoSearchActivity(boolean isGoToSearchWork, int typeSearch);
}
