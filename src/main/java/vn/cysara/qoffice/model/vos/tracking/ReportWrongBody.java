/*
 * Carries a reason text and a flag, both set once by the constructor, with no accessors.
 */
package vn.cysara.qoffice.model.vos.tracking;

public class ReportWrongBody {
    private String ly_do_bao_nham;
    private boolean ly_do_huy_bao_nham;

    public ReportWrongBody(String ly_do_bao_nham, boolean ly_do_huy_bao_nham) {
        this.ly_do_bao_nham = ly_do_bao_nham;
        this.ly_do_huy_bao_nham = ly_do_huy_bao_nham;
    }
}
