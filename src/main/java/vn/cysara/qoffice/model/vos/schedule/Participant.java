/*
 * Carries one participant's title id, department id, name and position name; the string getters
 * turn a null name or position into an empty string so callers can concatenate them directly.
 */
package vn.cysara.qoffice.model.vos.schedule;

//class này dùng lưu thông tin danh sách những thành phần tham gia (lãnh đạo, người tham gia...)
public class Participant {

    private int chuc_danh_id;
    private int phong_ban_id;
    private String ten;
    private String ten_chuc_vu;

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    /**
     * Formats the position for appending after a name: "X" becomes " (X)" with a leading space and
     * null becomes "", while an empty but non-null position still yields " ()".
     */
    public String getChuc_vu() {
        if(ten_chuc_vu == null) return "";
        return " (" + ten_chuc_vu + ")";
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTen_chuc_vu() {
        return ten_chuc_vu == null ? "" : ten_chuc_vu;
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public int getPhong_ban_id() {
        return phong_ban_id;
    }

    public void setPhong_ban_id(int phong_ban_id) {
        this.phong_ban_id = phong_ban_id;
    }
}
