/*
 * Models a unit in the organisation tree, with its departments, and inherits tree display state
 * from TreeObject. Its name and department-list getters fall back to alternative fields. This lets
 * either of two field spellings fill the same role.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

public class Company extends TreeObject {
    private int id;
    private String ten_don_vi;
    private ArrayList<Department> ds_phong_ban;
    private ArrayList<Department> ds_don_vi_phong_ban;
    private String ten;
    private boolean isHasUser;

    public int getId() {
        return id;
    }

    public Company() {
    }

    public Company(int id, String ten_don_vi) {
        this.id = id;
        this.ten_don_vi = ten_don_vi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_don_vi() {
        // Falls back to getTen(), which itself turns null into "". When both name fields are null,
        // the result is "".
        return ten_don_vi == null ? getTen() : ten_don_vi;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }

    public ArrayList<Department> getDs_phong_ban() {
        // An empty list counts the same as null here. Either case returns ds_don_vi_phong_ban
        // instead, or a fresh empty list when that is also null.
        return ds_phong_ban == null || ds_phong_ban.size() == 0 ? getDs_don_vi_phong_ban() : ds_phong_ban;
    }

    public void setDs_phong_ban(ArrayList<Department> ds_phong_ban) {
        this.ds_phong_ban = ds_phong_ban;
    }

    public ArrayList<Department> getDs_don_vi_phong_ban() {
        return ds_don_vi_phong_ban == null ? new ArrayList<>() : ds_don_vi_phong_ban;
    }

    /**
     * This class has no setter for ten or ds_don_vi_phong_ban, so here they are only read.
     */
    public String getTen() {
        return ten == null ? "" : ten;
    }

    public boolean isHasUser() {
        return isHasUser;
    }

    public void setHasUser(boolean hasUser) {
        isHasUser = hasUser;
    }
}
