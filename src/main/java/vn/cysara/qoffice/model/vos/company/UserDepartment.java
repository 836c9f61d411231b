/*
 * Models a user entry in a department or receiver list on top of TreeObject's tree state. The name
 * and title getters each check two fields in order and format the title for display. Equality uses
 * only id.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.Objects;

public class UserDepartment extends TreeObject {
    private int id;
    private int chuc_danh_id;
    private String ten_nguoi_dung;
    private String ten;
    private String ten_chuc_vu;
    private String chuc_vu;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    /**
     * Uses ten_nguoi_dung first, then ten, then "". For example, ten_nguoi_dung null and ten "An"
     * give "An".
     */
    public String getTen() {
        String name = ten_nguoi_dung;
        if (ten_nguoi_dung == null) {
            name = ten;
        }
        return name == null ? "" : name;
    }

    /**
     * Writes ten_nguoi_dung, not ten. After setTen("A"), getTen returns "A" whatever ten holds.
     */
    public void setTen(String ten_nguoi_dung) {
        this.ten_nguoi_dung = ten_nguoi_dung;
    }

    public String getTen_chuc_vu() {
        // Wraps ten_chuc_vu as " (value)" and falls back to getChuc_vu. For example, ten_chuc_vu
        // null and chuc_vu "B" give " (B)", and both null give "".
        return ten_chuc_vu == null ? getChuc_vu() : " (" + ten_chuc_vu + ")";
    }

    public String getChuc_vu() {
        return chuc_vu == null ? "" : " (" + chuc_vu + ")";
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserDepartment that = (UserDepartment) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "UserDepartment{" +
                "id=" + id +
                ", chuc_danh_id=" + chuc_danh_id +
                ", ten_nguoi_dung='" + ten_nguoi_dung + '\'' +
                ", ten='" + ten + '\'' +
                ", ten_chuc_vu='" + ten_chuc_vu + '\'' +
                ", chuc_vu='" + chuc_vu + '\'' +
                '}';
    }
}
