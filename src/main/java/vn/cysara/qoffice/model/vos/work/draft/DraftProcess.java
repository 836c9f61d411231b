/*
 * Holds one processing step of a draft. It refers to a TextGo and stores two UserReceiver roles,
 * two date strings, two comment strings and an Activities value. Each getter turns null into "" or
 * a new object, except getTextGo, which returns its field as stored.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.work.Activities;

public class DraftProcess {
    private TextGo van_ban_di;
    private UserReceiver nguoi_xu_ly;
    private UserReceiver nguoi_chuyen;
    private String ngay_chuyen;
    private String ngay_xu_ly;
    private String y_kien;
    private Activities thao_tac;
    private String ykien;

    /**
     * The accessor name differs from the field van_ban_di, so under JavaBeans naming the property
     * is textGo. It can return null.
     */
    public TextGo getTextGo() {
        return van_ban_di;
    }

    public void setTextGo(TextGo textGo) {
        this.van_ban_di = textGo;
    }

    public String getNgay_chuyen() {
        return ngay_chuyen == null ? "" : ngay_chuyen;
    }

    public void setNgay_chuyen(String ngay_chuyen) {
        this.ngay_chuyen = ngay_chuyen;
    }

    public String getNgay_xu_ly() {
        return ngay_xu_ly == null ? "" : ngay_xu_ly;
    }

    public void setNgay_xu_ly(String ngay_xu_ly) {
        this.ngay_xu_ly = ngay_xu_ly;
    }

    public UserReceiver getNguoi_chuyen() {
        return nguoi_chuyen == null ? new UserReceiver() : nguoi_chuyen;
    }

    public void setNguoi_chuyen(UserReceiver nguoi_chuyen) {
        this.nguoi_chuyen = nguoi_chuyen;
    }

    public UserReceiver getNguoi_xu_ly() {
        return nguoi_xu_ly == null ? new UserReceiver() : nguoi_xu_ly;
    }

    public void setNguoi_xu_ly(UserReceiver nguoi_xu_ly) {
        this.nguoi_xu_ly = nguoi_xu_ly;
    }

    public Activities getThao_tac() {
        return thao_tac == null ? new Activities() : thao_tac;
    }

    public void setThao_tac(Activities thao_tac) {
        this.thao_tac = thao_tac;
    }

    /**
     * y_kien and ykien are separate fields with separate accessors. Setting one has no effect on
     * the other's getter.
     */
    public String getY_kien() {
        return y_kien == null ? "" : y_kien;
    }

    public void setY_kien(String y_kien) {
        this.y_kien = y_kien;
    }

    public String getYkien() {
        return ykien == null ? "" : ykien;
    }

    public void setYkien(String ykien) {
        this.ykien = ykien;
    }
}
