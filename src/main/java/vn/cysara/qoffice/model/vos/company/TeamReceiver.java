/*
 * Describes a receiver group: an id, a name, a usage flag and four lists of UserDepartment, one
 * per relation to the group. Unlike most classes here, every getter returns its field exactly as
 * stored.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

public class TeamReceiver {
    /**
     * The id and the flag are boxed, so they can hold null. Unboxing a null from getSu_dung or
     * getId into a primitive throws NullPointerException.
     */
    private Integer id;
    private String ten_nhom;
    private Boolean su_dung;
    /**
     * The four lists start as null and their getters return null when unset, so callers need a
     * null check before iterating.
     */
    private ArrayList<UserDepartment> ds_trong_co_quan = null;
    private ArrayList<UserDepartment> ds_don_vi_quan_ly = null;
    private ArrayList<UserDepartment> ds_don_vi_truc_thuoc = null;
    private ArrayList<UserDepartment> ds_don_vi_ngang_cap = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTen_nhom() {
        return ten_nhom;
    }

    public void setTen_nhom(String ten_nhom) {
        this.ten_nhom = ten_nhom;
    }

    public Boolean getSu_dung() {
        return su_dung;
    }

    public void setSu_dung(Boolean su_dung) {
        this.su_dung = su_dung;
    }

    public ArrayList<UserDepartment> getDs_trong_co_quan() {
        return ds_trong_co_quan;
    }

    public void setDs_trong_co_quan(ArrayList<UserDepartment> ds_trong_co_quan) {
        this.ds_trong_co_quan = ds_trong_co_quan;
    }

    public ArrayList<UserDepartment> getDs_don_vi_quan_ly() {
        return ds_don_vi_quan_ly;
    }

    public void setDs_don_vi_quan_ly(ArrayList<UserDepartment> ds_don_vi_quan_ly) {
        this.ds_don_vi_quan_ly = ds_don_vi_quan_ly;
    }

    public ArrayList<UserDepartment> getDs_don_vi_truc_thuoc() {
        return ds_don_vi_truc_thuoc;
    }

    public void setDs_don_vi_truc_thuoc(ArrayList<UserDepartment> ds_don_vi_truc_thuoc) {
        this.ds_don_vi_truc_thuoc = ds_don_vi_truc_thuoc;
    }

    public ArrayList<UserDepartment> getDs_don_vi_ngang_cap() {
        return ds_don_vi_ngang_cap;
    }

    public void setDs_don_vi_ngang_cap(ArrayList<UserDepartment> ds_don_vi_ngang_cap) {
        this.ds_don_vi_ngang_cap = ds_don_vi_ngang_cap;
    }
}
