/*
 * Carries one SearchWork entry and its nested SearchWorkInfo items, with plain accessors that
 * return stored values unchanged, null included. Apart from isExpand, which starts false, no field
 * has an initializer, so ds_cong_viec stays null until setDs_cong_viec is called.
 */
package vn.cysara.qoffice.model.vos.searchwork;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class SearchWork {
    private String ca_nhan_don_vi_thuc_hien;
    private ArrayList<SearchWorkInfo> ds_cong_viec;
    private int id;
    /**
     * Stored apart from migrated: each flag has its own getter and setter, and setting one leaves
     * the other unchanged.
     */
    private boolean is_migrated;
    private boolean migrated;
    private String ngay_tao;
    private UserReceiver nguoi_giao;
    private String so_ky_hieu;
    /**
     * Unlike the other fields, its getter is named isExpand and its setter setExpand, not the
     * field name with a prefix.
     */
    private boolean isExpand = false;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getCa_nhan_don_vi_thuc_hien() {
        return ca_nhan_don_vi_thuc_hien;
    }

    public void setCa_nhan_don_vi_thuc_hien(String ca_nhan_don_vi_thuc_hien) {
        this.ca_nhan_don_vi_thuc_hien = ca_nhan_don_vi_thuc_hien;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_migrated() {
        return is_migrated;
    }

    public void setIs_migrated(boolean is_migrated) {
        this.is_migrated = is_migrated;
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }

    public String getNgay_tao() {
        return ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public UserReceiver getNguoi_giao() {
        return nguoi_giao;
    }

    public void setNguoi_giao(UserReceiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object. If the list was never
     * set, the result is null and needs a check before iterating.
     */
    public ArrayList<SearchWorkInfo> getDs_cong_viec() {
        return ds_cong_viec;
    }

    public void setDs_cong_viec(ArrayList<SearchWorkInfo> ds_cong_viec) {
        this.ds_cong_viec = ds_cong_viec;
    }
}
