/*
 * Holds one user record together with the token fields access_token, refresh_token, scope,
 * id_token, token_type and expires_in, and a list of ChucDanh entries. String getters turn null
 * into an empty string, the list getter into a new empty list, and the Boolean getter into false.
 * The int and boolean getters return the field as stored. getHinh_dai_dien is the one getter that
 * rewrites a stored value, making it start with a slash.
 */
package vn.cysara.qoffice.model.vos.user;

import java.util.ArrayList;

public class UserItem {

    private String access_token;
    private String refresh_token;
    private String scope;
    private String id_token;
    private String token_type;
    /**
     * expires_in, id and don_vi_id are primitive ints, so a value that was never set reads as 0.
     */
    private int expires_in;
    private ArrayList<ChucDanh> ds_chuc_danh;
    private String email;
    private String hinh_dai_dien;
    private int id;
    private String ngay_sinh;
    private String so_dien_thoai;
    private String so_dien_thoai_khac;
    private boolean su_dung;
    private String tai_khoan;
    private String ten_nguoi_dung;
    private String uuid;
    private int don_vi_id;
    private String  ten_don_vi;
    /**
     * Boxed so it can hold null; the getter maps that null to false.
     */
    private Boolean hien_thi_chuc_nang_bo_sung;


    public Boolean getHien_thi_chuc_nang_bo_sung() {
        // Never returns null, so unboxing the result into a boolean cannot throw.
        return hien_thi_chuc_nang_bo_sung != null ? hien_thi_chuc_nang_bo_sung : false;
    }

    public void setHien_thi_chuc_nang_bo_sung(Boolean hien_thi_chuc_nang_bo_sung) {
        this.hien_thi_chuc_nang_bo_sung = hien_thi_chuc_nang_bo_sung;
    }

    public String getAccess_token() {
        // An unset token reads as an empty string, as in every String getter here, so a presence
        // test should check isEmpty rather than null.
        return access_token == null ? "" : access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token == null ? "" : refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getScope() {
        return scope == null ? "" : scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getId_token() {
        return id_token == null ? "" : id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public String getToken_type() {
        return token_type == null ? "" : token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public ArrayList<ChucDanh> getDs_chuc_danh() {
        // While ds_chuc_danh is null, each call returns a new empty list that is not stored, so
        // entries added to it are lost.
        return ds_chuc_danh == null ? new ArrayList<>() : ds_chuc_danh;
    }

    public void setDs_chuc_danh(ArrayList<ChucDanh> ds_chuc_danh) {
        this.ds_chuc_danh = ds_chuc_danh;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Makes the path start with a slash: "img/a.png" gives "/img/a.png", "/img/a.png" comes back
     * unchanged, and null gives an empty string.
     */
    public String getHinh_dai_dien() {

        if (hinh_dai_dien == null) {
            return "";
        } else if (hinh_dai_dien.startsWith("/")) {
            return hinh_dai_dien;
        }
        // Only the returned string gets the slash; the stored field keeps the form it was set
        // with.
        return "/" + hinh_dai_dien;
    }

    public void setHinh_dai_dien(String hinh_dai_dien) {
        // Stores the value as given, with or without a leading slash, since the getter adds one on
        // read.
        this.hinh_dai_dien = hinh_dai_dien;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNgay_sinh() {
        return ngay_sinh == null ? "" : ngay_sinh;
    }

    public void setNgay_sinh(String ngay_sinh) {
        this.ngay_sinh = ngay_sinh;
    }

    public String getSo_dien_thoai() {
        return so_dien_thoai == null ? "" : so_dien_thoai;
    }

    public void setSo_dien_thoai(String so_dien_thoai) {
        this.so_dien_thoai = so_dien_thoai;
    }

    public String getSo_dien_thoai_khac() {
        return so_dien_thoai_khac == null ? "" : so_dien_thoai_khac;
    }

    public void setSo_dien_thoai_khac(String so_dien_thoai_khac) {
        this.so_dien_thoai_khac = so_dien_thoai_khac;
    }

    public boolean isSu_dung() {
        return su_dung;
    }

    public void setSu_dung(boolean su_dung) {
        this.su_dung = su_dung;
    }

    public String getTai_khoan() {
        return tai_khoan == null ? "" : tai_khoan;
    }

    public void setTai_khoan(String tai_khoan) {
        this.tai_khoan = tai_khoan;
    }

    public String getTen_nguoi_dung() {
        return ten_nguoi_dung == null ? "" : ten_nguoi_dung;
    }

    public void setTen_nguoi_dung(String ten_nguoi_dung) {
        this.ten_nguoi_dung = ten_nguoi_dung;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public String getTen_don_vi() {
        return ten_don_vi == null ? "" : ten_don_vi;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }
}
