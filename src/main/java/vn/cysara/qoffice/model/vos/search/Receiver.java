/*
 * Describes a person with two int ids and three name strings, and no String getter returns null.
 */
package vn.cysara.qoffice.model.vos.search;

public class Receiver {
    private int chuc_danh_id;
    private int phong_ban_id;
    private String ten;
    private String ten_chuc_vu;
    private String ten_phong_ban;

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    public int getPhong_ban_id() {
        return phong_ban_id;
    }

    public void setPhong_ban_id(int phong_ban_id) {
        this.phong_ban_id = phong_ban_id;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTen_chuc_vu() {
        // Wraps the stored value for display, turning "X" into " (X) " with a space on each side
        // so it can follow a name directly. Null gives "", and an empty string gives " () ".
        return ten_chuc_vu == null ? "" : " (" + ten_chuc_vu + ") ";
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public String getTen_phong_ban() {
        return ten_phong_ban == null ? "" : ten_phong_ban;
    }

    public void setTen_phong_ban(String ten_phong_ban) {
        this.ten_phong_ban = ten_phong_ban;
    }

}
