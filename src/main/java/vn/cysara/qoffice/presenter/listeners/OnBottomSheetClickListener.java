/*
 * Bottom-sheet callbacks: an item chosen by its int id, or an attached file tapped.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnBottomSheetClickListener {
    void onItemClick(int id);
    void onFileClick(AttachFile file);
}
