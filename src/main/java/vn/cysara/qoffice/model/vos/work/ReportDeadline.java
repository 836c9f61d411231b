/*
 * Wraps one string, given at construction or by the setter, which reads back as an empty string
 * while it is null.
 */
package vn.cysara.qoffice.model.vos.work;

public class ReportDeadline {

    private String han_bao_cao;

    /**
     * Leaves the field null, so getHan_bao_cao returns an empty string.
     */
    public ReportDeadline() {
    }

    public ReportDeadline(String han_bao_cao) {
        this.han_bao_cao = han_bao_cao;
    }

    public String getHan_bao_cao() {
        return han_bao_cao == null ? "" : han_bao_cao;
    }

    public void setHan_bao_cao(String han_bao_cao) {
        this.han_bao_cao = han_bao_cao;
    }
}
