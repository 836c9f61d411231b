package vn.cysara.qoffice.model.vos.tracking;

/**
 * One report stage of a mission: its id and report deadline.
 */
public class ReportTerm {
    private int id;
    private String han_bao_cao;

    public int getId() {
        return id;
    }

    public String getHan_bao_cao() {
        return han_bao_cao == null ? "" : han_bao_cao;
    }
}
