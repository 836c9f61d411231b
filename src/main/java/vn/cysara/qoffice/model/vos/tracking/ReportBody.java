/*
 * Carries attached files and report text, set once by the constructor and with no accessors. The
 * list reference is stored as passed.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class ReportBody {
    private ArrayList<AttachFile> ds_file_bao_cao;
    private String noi_dung_bao_cao;

    public ReportBody(ArrayList<AttachFile> ds_file_bao_cao, String noi_dung_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }
}
