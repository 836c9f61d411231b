/*
 * A single callback that asks to remove the observer at a list position.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnSelectedObserveListener {
    void onRemoveObserveMan(int position);
}
