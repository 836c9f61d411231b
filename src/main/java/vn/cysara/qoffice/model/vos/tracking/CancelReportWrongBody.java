/*
 * Carries a flag and a text value fixed by the constructor. It has no accessors, so the fields can
 * only be read reflectively.
 */
package vn.cysara.qoffice.model.vos.tracking;

public class CancelReportWrongBody {
    private boolean ly_do_bao_nham;
    private String ly_do_huy_bao_nham;

    public CancelReportWrongBody(String ly_do_huy_bao_nham, boolean ly_do_bao_nham) {
        this.ly_do_bao_nham = ly_do_bao_nham;
        this.ly_do_huy_bao_nham = ly_do_huy_bao_nham;
    }
}
