/*
 * Extends ReportHistory with a performing user and three strings. Their getters turn null into a
 * new UserReceiver or an empty string, so these reads never return null.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;

public class ReportAssignedWork extends ReportHistory {

    private UserReceiver doi_tuong_thuc_hien;
    private String ngay_duyet;
    private String giai_doan_bao_cao;

    public UserReceiver getDoi_tuong_thuc_hien() {
        // A new UserReceiver is built on each null read, so changes to it are lost unless set back
        // through setDoi_tuong_thuc_hien.
        return doi_tuong_thuc_hien == null ? new UserReceiver() : doi_tuong_thuc_hien;
    }

    public void setDoi_tuong_thuc_hien(UserReceiver doi_tuong_thuc_hien) {
        this.doi_tuong_thuc_hien = doi_tuong_thuc_hien;
    }

    public String getGiai_doan_bao_cao() {
        return giai_doan_bao_cao == null ? "" : giai_doan_bao_cao;
    }

    public void setGiai_doan_bao_cao(String giai_doan_bao_cao) {
        this.giai_doan_bao_cao = giai_doan_bao_cao;
    }

    public String getLy_do_khong_duyet() {
        return ly_do_khong_duyet == null ? "" : ly_do_khong_duyet;
    }

    public void setLy_do_khong_duyet(String ly_do_khong_duyet) {
        this.ly_do_khong_duyet = ly_do_khong_duyet;
    }

    public String getNgay_duyet() {
        return ngay_duyet == null ? "" : ngay_duyet;
    }

    public void setNgay_duyet(String ngay_duyet) {
        this.ngay_duyet = ngay_duyet;
    }

    /**
     * This field is declared after its accessors, and getLy_do_khong_duyet returns an empty string
     * while it is null.
     */
    private String ly_do_khong_duyet;

}
