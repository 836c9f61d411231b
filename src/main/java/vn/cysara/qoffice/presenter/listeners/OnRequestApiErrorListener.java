/*
 * Reports a failed API request to the implementer as an integer code.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnRequestApiErrorListener {

    void onError(int code);
}
