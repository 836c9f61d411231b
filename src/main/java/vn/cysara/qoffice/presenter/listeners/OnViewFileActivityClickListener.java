/*
 * Callbacks for a file viewer: downloading a given attachment, or going back.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnViewFileActivityClickListener {

    void onDownload(AttachFile attachFile);

    void onBackClick();
}
