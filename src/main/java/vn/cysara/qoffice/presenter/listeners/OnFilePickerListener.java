/*
 * File-picker callbacks: remove the file at a position, and receive either upload success with the
 * attached files or a failure.
 */
package vn.cysara.qoffice.presenter.listeners;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public interface OnFilePickerListener {
    void onRemoveFile(int position);

    void onUploadSuccess(ArrayList<AttachFile> attachFiles);

    void onUploadFailure();
}
