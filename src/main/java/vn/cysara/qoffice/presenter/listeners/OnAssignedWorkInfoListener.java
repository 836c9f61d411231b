/*
 * Empty marker interface that declares no callbacks, so implementing it requires no methods.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnAssignedWorkInfoListener {
}
