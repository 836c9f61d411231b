/*
 * Two no-argument callbacks: the disagree button and going back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDisagreeWorkViewClickListener {
    void onDisagreeButtonClick();

    void onBackClick();
}
