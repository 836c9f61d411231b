/*
 * Models a department node in the organisation tree, with its handler users, and inherits the tree
 * display state from TreeObject. Both name getters fall back to the shared ten field. Equality and
 * hashing use only id, so instances with the same id are interchangeable in sets and maps.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;
import java.util.Objects;

public class Department extends TreeObject {
    private int id;
    private String ten_phong_ban;
    private String ten_don_vi;
    private String ten;
    private boolean la_don_vi;
    private boolean co_nguoi_dung;
    private ArrayList<UserDepartment> ds_nguoi_xu_ly;
    private boolean khong_hien_thi_phong_ban;
    private boolean isDepartmentForSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_phong_ban() {
        // Falls back to getTen(), so a missing department name and a missing unit name both
        // resolve to the same ten value, or to "" when it is null too.
        return ten_phong_ban == null ? getTen() : ten_phong_ban;
    }

    public void setTen_phong_ban(String ten_phong_ban) {
        this.ten_phong_ban = ten_phong_ban;
    }

    public boolean isLa_don_vi() {
        return la_don_vi;
    }

    public void setLa_don_vi(boolean la_don_vi) {
        this.la_don_vi = la_don_vi;
    }

    public boolean isCo_nguoi_dung() {
        return co_nguoi_dung;
    }

    public void setCo_nguoi_dung(boolean co_nguoi_dung) {
        this.co_nguoi_dung = co_nguoi_dung;
    }

    public ArrayList<UserDepartment> getDs_nguoi_xu_ly() {
        // When the list is null, each call returns a new empty list, so items added to it are not
        // kept. Call setDs_nguoi_xu_ly to store a list.
        return ds_nguoi_xu_ly == null ? new ArrayList<>() : ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<UserDepartment> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    public String getTen_don_vi() {
        return ten_don_vi == null ? getTen() : ten_don_vi;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }

    public boolean isDepartmentForSelect() {
        return isDepartmentForSelect;
    }

    public void setDepartmentForSelect(boolean departmentForSelect) {
        isDepartmentForSelect = departmentForSelect;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    /**
     * Reads and writes khong_hien_thi_phong_ban. The accessor names differ from the field name.
     */
    public boolean isHideDepartment() {
        return khong_hien_thi_phong_ban;
    }

    public void setHideDepartment(boolean hideDepartment) {
        this.khong_hien_thi_phong_ban = hideDepartment;
    }

    /**
     * Compares only id. Two departments with id 5 but different names or check states are equal,
     * and a HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Department that = (Department) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two methods
        // consistent.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so null values print as "null" instead of
        // the getters' fallbacks.
        return "Department{" +
                "id=" + id +
                ", ten_phong_ban='" + ten_phong_ban + '\'' +
                ", ten_don_vi='" + ten_don_vi + '\'' +
                ", ten='" + ten + '\'' +
                ", la_don_vi=" + la_don_vi +
                ", co_nguoi_dung=" + co_nguoi_dung +
                ", ds_nguoi_xu_ly=" + ds_nguoi_xu_ly +
                ", khong_hien_thi_phong_ban=" + khong_hien_thi_phong_ban +
                ", isDepartmentForSelect=" + isDepartmentForSelect +
                '}';
    }
}
