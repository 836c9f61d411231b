/*
 * Holds three int ids and four strings, named in a mix of snake_case and camelCase. Each string
 * getter replaces null, and getTen_chuc_vu also reformats its value.
 */
package vn.cysara.qoffice.model.vos.work;

public class DraftHandler {
    private int chuc_danh_id;
    private int donViId;
    private int phongBanId;
    private String ten;
    private String tenDonVi;
    private String tenPhongBan;
    private String ten_chuc_vu;

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    public int getDonViId() {
        return donViId;
    }

    public void setDonViId(int donViId) {
        this.donViId = donViId;
    }

    public int getPhongBanId() {
        return phongBanId;
    }

    public void setPhongBanId(int phongBanId) {
        this.phongBanId = phongBanId;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTenDonVi() {
        return tenDonVi == null ? "" : tenDonVi;
    }

    public void setTenDonVi(String tenDonVi) {
        this.tenDonVi = tenDonVi;
    }

    public String getTenPhongBan() {
        return tenPhongBan == null ? "" : tenPhongBan;
    }

    public void setTenPhongBan(String tenPhongBan) {
        this.tenPhongBan = tenPhongBan;
    }

    /**
     * Returns the stored value wrapped as " (value)" with a leading space, or "" when null, so it
     * can be appended straight after getTen: ten "A" and ten_chuc_vu "B" give "A (B)". An empty
     * stored value still yields " ()".
     */
    public String getTen_chuc_vu() {
        return ten_chuc_vu == null ? "" : " (" + ten_chuc_vu + ")";
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }
}
