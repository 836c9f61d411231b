/*
 * Holds one history entry for a single unit: two strings, a DocumentStatus and an Activities
 * value, each with its own getter and setter.
 */
package vn.cysara.qoffice.model.vos.document.history;

import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.work.Activities;

public class HistoryCompany {
    private String ngay_cap_nhat;
    private String ly_do_khong_dong_y;
    private String ten_don_vi;
    private DocumentStatus trang_thai;
    private Activities thao_tac;

    /**
     * None of these getters replaces null, unlike most of the getters in HistoryDocument. Each
     * field reads back as null until its setter is called, so callers must check before using the
     * value.
     */
    public String getNgay_cap_nhat() {
        return ngay_cap_nhat;
    }

    public void setNgay_cap_nhat(String ngay_cap_nhat) {
        this.ngay_cap_nhat = ngay_cap_nhat;
    }

    public String getLy_do_khong_dong_y() {
        return ly_do_khong_dong_y;
    }

    public void setLy_do_khong_dong_y(String ly_do_khong_dong_y) {
        this.ly_do_khong_dong_y = ly_do_khong_dong_y;
    }

    public String getTen_don_vi() {
        return ten_don_vi;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }

    public DocumentStatus getTrang_thai() {
        return trang_thai;
    }

    public void setTrang_thai(DocumentStatus trang_thai) {
        this.trang_thai = trang_thai;
    }

    public Activities getThao_tac() {
        return thao_tac;
    }

    public void setThao_tac(Activities thao_tac) {
        this.thao_tac = thao_tac;
    }
}
