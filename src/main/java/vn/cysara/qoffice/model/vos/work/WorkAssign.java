/*
 * Extends WorkAssignAddition with string fields, an int source id and two lists. Most strings
 * start as an empty string and both lists start empty, so reads stay non-null unless a setter
 * stores null. The two parent-id fields start null instead, and their getters map null to an empty
 * string. The list getters and setters pass the list object itself, so adding to a returned list
 * changes this object.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.assignwork.WorkAssignAddition;
import vn.cysara.qoffice.model.vos.document.AttachFile;

public class WorkAssign extends WorkAssignAddition {

    /**
     * Starts as an empty string, but the setters store any value as given, including null, and
     * these getters return it unchanged.
     */
    private String han_xu_ly = "";
    private String loai_nhiem_vu = "";
    private String ngay_ban_hanh = "";
    /**
     * This id is kept as a string, unlike nguon_id, which is an int.
     */
    private String nguoi_theo_doi_id = "";
    private String nguon_giao_viec = "";
    private String noi_dung_nhiem_vu = "";
    /**
     * Held apart from noi_dung_nhiem_vu, with its own accessors; neither value is copied into the
     * other.
     */
    private String noi_dung_nhiem_vu_moi = "";
    private String so_ky_hieu = "";
    /**
     * Reads 0 until setNguon_id is called.
     */
    private int nguon_id;
    private String muc_do_thuong_xuyen = "";
    private String ngay_trong_tuan = "";
    private String ngay_bat_dau_bao_cao = "";
    /**
     * Both lists start empty so callers can add to them without a null check, and each setter
     * replaces the list object as a whole.
     */
    private ArrayList<AttachFile> ds_file_dinh_kem = new ArrayList<>() ;
    private ArrayList<ReportDeadline> ds_han_bao_cao = new ArrayList<>();

    /**
     * Null becomes an empty string, so an unset parent id reads the same as one set to empty.
     */
    public String getCong_viec_cha_id() {
        return cong_viec_cha_id == null ? "" : cong_viec_cha_id;
    }

    public void setCong_viec_cha_id(String cong_viec_cha_id) {
        this.cong_viec_cha_id = cong_viec_cha_id;
    }

    public String getGiao_viec_cha_id() {
        return giao_viec_cha_id == null ? "" : giao_viec_cha_id;
    }

    public void setGiao_viec_cha_id(String giao_viec_cha_id) {
        this.giao_viec_cha_id = giao_viec_cha_id;
    }

    /**
     * These two strings have no initialiser, unlike the ones above, so they stay null until set;
     * the getters above hide that.
     */
    private String cong_viec_cha_id;
    private String giao_viec_cha_id;

    public String getMuc_do_thuong_xuyen() {
        return muc_do_thuong_xuyen;
    }

    public void setMuc_do_thuong_xuyen(String muc_do_thuong_xuyen) {
        this.muc_do_thuong_xuyen = muc_do_thuong_xuyen;
    }

    public String getNgay_trong_tuan() {
        return ngay_trong_tuan;
    }

    public void setNgay_trong_tuan(String ngay_trong_tuan) {
        this.ngay_trong_tuan = ngay_trong_tuan;
    }

    public String getNgay_bat_dau_bao_cao() {
        return ngay_bat_dau_bao_cao;
    }

    public void setNgay_bat_dau_bao_cao(String ngay_bat_dau_bao_cao) {
        this.ngay_bat_dau_bao_cao = ngay_bat_dau_bao_cao;
    }

    /**
     * Returns the stored list itself, not a copy, so adding deadlines to it changes this object.
     */
    public ArrayList<ReportDeadline> getDs_han_bao_cao() {
        return ds_han_bao_cao;
    }

    public void setDs_han_bao_cao(ArrayList<ReportDeadline> ds_han_bao_cao) {
        this.ds_han_bao_cao = ds_han_bao_cao;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        // Stores the given reference, so passing null makes getDs_file_dinh_kem return null.
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public String getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public String getLoai_nhiem_vu() {
        return loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(String loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public String getNguoi_theo_doi_id() {
        return nguoi_theo_doi_id;
    }

    public void setNguoi_theo_doi_id(String nguoi_theo_doi_id) {
        this.nguoi_theo_doi_id = nguoi_theo_doi_id;
    }

    public String getNoi_dung_nhiem_vu_moi() {
        return noi_dung_nhiem_vu_moi;
    }

    public void setNoi_dung_nhiem_vu_moi(String noi_dung_nhiem_vu_moi) {
        this.noi_dung_nhiem_vu_moi = noi_dung_nhiem_vu_moi;
    }

    public String getNguon_giao_viec() {
        return nguon_giao_viec;
    }

    public void setNguon_giao_viec(String nguon_giao_viec) {
        this.nguon_giao_viec = nguon_giao_viec;
    }

    public String getNoi_dung_nhiem_vu() {
        return noi_dung_nhiem_vu;
    }

    public void setNoi_dung_nhiem_vu(String noi_dung_nhiem_vu) {
        this.noi_dung_nhiem_vu = noi_dung_nhiem_vu;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public int getNguon_id() {
        return nguon_id;
    }

    public void setNguon_id(int nguon_id) {
        this.nguon_id = nguon_id;
    }
}
