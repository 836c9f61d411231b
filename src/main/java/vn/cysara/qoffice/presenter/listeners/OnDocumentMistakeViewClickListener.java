/*
 * Two no-argument callbacks: the mistake action and going back.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDocumentMistakeViewClickListener {
    void onMistakeClick();
    void onBackClick();
}
