/*
 * Callbacks from a list of selected implementers, each keyed by list position. They cover removing
 * an entry, toggling SMS with a boolean, picking a personal deadline and changing a comment
 * string.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSelectedImplementClickListener {
    void onRemoveImplementMan(int position);

    void onSelectSmsImplementMan(boolean isSmsItem, int position);

    void onPickPersonalDealine(int position);

    void onChangePersonalComment(String v, int position);
}
