/*
 * Three no-argument callbacks: back, browse, and browse with signature.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnBrowsePromulgateViewClickListener {
    void onBackClick();

    void onBrowseClick();

    void onBrowseWithSignatureClick();
}
