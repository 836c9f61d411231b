/*
 * Declares one no-argument filter callback; its explicit public modifier has no effect in an
 * interface.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnClickFilterDocumentListener {
    public void onClickFilter();
}
