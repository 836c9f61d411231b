/*
 * Single delete callback receiving the assignment entry to remove.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;

public interface OnDeleteAssignWorkClickListener {
    void onClickDelete(ImplementAssignedWork assign);
}
