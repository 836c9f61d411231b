/*
 * Holds one reason string, set only through the constructor, with no getter to read it back.
 */
package vn.cysara.qoffice.model.vos.missingReport;

public class DeclineMissingReportBody {
    private String ly_do_tu_choi;

    public DeclineMissingReportBody(String ly_do_tu_choi) {
        this.ly_do_tu_choi = ly_do_tu_choi;
    }
}
