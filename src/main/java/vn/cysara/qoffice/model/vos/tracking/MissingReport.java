/*
 * Records a reason, a date string and the UserReceiver tied to a wrong report. The getters
 * substitute an empty string or a new UserReceiver for null.
 */
package vn.cysara.qoffice.model.vos.tracking;

import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class MissingReport {
    private String ly_do_bao_nham, ngay_bao_nham;
    private UserReceiver nguoi_bao_nham;

    public String getLy_do_bao_nham() {
        if (ly_do_bao_nham == null) return "";
        return ly_do_bao_nham;
    }

    public void setLy_do_bao_nham(String ly_do_bao_nham) {
        this.ly_do_bao_nham = ly_do_bao_nham;
    }

    public String getNgay_bao_nham() {
        if (ngay_bao_nham == null) return "";
        return ngay_bao_nham;
    }

    public void setNgay_bao_nham(String ngay_bao_nham) {
        this.ngay_bao_nham = ngay_bao_nham;
    }

    /**
     * While the field is null, a new UserReceiver is built on every call. Changes to it are lost,
     * and two calls return different objects.
     */
    public UserReceiver getNguoi_bao_nham() {
        if (nguoi_bao_nham == null) return new UserReceiver();
        return nguoi_bao_nham;
    }

    public void setNguoi_bao_nham(UserReceiver nguoi_bao_nham) {
        this.nguoi_bao_nham = nguoi_bao_nham;
    }
}
