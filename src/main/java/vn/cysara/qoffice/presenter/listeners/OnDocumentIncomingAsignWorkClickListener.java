/*
 * Two no-argument callbacks: assigning work and viewing assigned work.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnDocumentIncomingAsignWorkClickListener {
    void onAssignWork();
    void onViewAssignedWork();
}
