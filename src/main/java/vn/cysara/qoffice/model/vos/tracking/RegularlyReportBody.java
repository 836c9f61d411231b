/*
 * Bundles attached files, an integer id and report text, all fixed by the constructor. It has no
 * accessors.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class RegularlyReportBody {
    private ArrayList<AttachFile> ds_file_bao_cao;
    private int giao_viec_han_bao_cao_id;
    private String noi_dung_bao_cao;

    /**
     * The list reference is stored as passed, not copied, so later changes by the caller show up
     * here.
     */
    public RegularlyReportBody(ArrayList<AttachFile> ds_file_bao_cao, int giao_viec_han_bao_cao_id, String noi_dung_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
        this.giao_viec_han_bao_cao_id = giao_viec_han_bao_cao_id;
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }
}
