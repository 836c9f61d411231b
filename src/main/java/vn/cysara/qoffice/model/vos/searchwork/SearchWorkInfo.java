/*
 * Carries one SearchWorkInfo item with plain accessors that return stored values unchanged, null
 * included, unlike the beans in the search package, which substitute defaults. The two int ids
 * default to 0 and the booleans to false. The list, the HandleTerm, both Description fields and
 * every String start as null until their setters run. Two pairs of similar fields are stored
 * separately: is_migrated and migrated, and y_kien_xu_ly and ykienXuLy.
 */
package vn.cysara.qoffice.model.vos.searchwork;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.Description;
import vn.cysara.qoffice.model.vos.tracking.HandleTerm;

public class SearchWorkInfo {

    private String ca_nhan_don_vi_thuc_hien;
    private int cong_viec_id;
    /**
     * Null until setDs_file_bao_cao runs. The getter then hands out this stored list itself.
     */
    private ArrayList<AttachFile> ds_file_bao_cao;
    private int giao_viec_id;
    /**
     * Typed as HandleTerm here, while CompanyReceive keeps a field of the same name as a String,
     * so a value cannot be moved between the two classes without conversion.
     */
    private HandleTerm han_xu_ly;
    /**
     * Independent of migrated. Each flag has its own accessors, so code that reads one flag does
     * not see a value written to the other.
     */
    private boolean is_migrated;
    /**
     * loai_nhiem_vu and trang_thai share the Description type but are separate references, and
     * either can be null when read.
     */
    private Description loai_nhiem_vu;
    private boolean migrated;
    private String ngay_ban_hanh;
    private String ngay_hoan_thanh;
    private String ngay_tao;
    private String noi_dung_bao_cao;
    private String so_ky_hieu;
    private Description trang_thai;
    /**
     * Independent of ykienXuLy below. Writing through setY_kien_xu_ly leaves getYkienXuLy
     * unchanged, so a reader must use the accessor that matches the setter that was called.
     */
    private String y_kien_xu_ly;
    private String ykienXuLy;

    public String getCa_nhan_don_vi_thuc_hien() {
        return ca_nhan_don_vi_thuc_hien;
    }

    public void setCa_nhan_don_vi_thuc_hien(String ca_nhan_don_vi_thuc_hien) {
        this.ca_nhan_don_vi_thuc_hien = ca_nhan_don_vi_thuc_hien;
    }

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    /**
     * Gives no empty-list fallback, so a null result means the list was never set.
     */
    public ArrayList<AttachFile> getDs_file_bao_cao() {
        return ds_file_bao_cao;
    }

    public void setDs_file_bao_cao(ArrayList<AttachFile> ds_file_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
    }

    public int getGiao_viec_id() {
        return giao_viec_id;
    }

    public void setGiao_viec_id(int giao_viec_id) {
        this.giao_viec_id = giao_viec_id;
    }

    /**
     * May return null; callers must check before reading from the HandleTerm.
     */
    public HandleTerm getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(HandleTerm han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public boolean isIs_migrated() {
        return is_migrated;
    }

    public void setIs_migrated(boolean is_migrated) {
        this.is_migrated = is_migrated;
    }

    public Description getLoai_nhiem_vu() {
        return loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public boolean isMigrated() {
        return migrated;
    }

    public void setMigrated(boolean migrated) {
        this.migrated = migrated;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public String getNgay_hoan_thanh() {
        return ngay_hoan_thanh;
    }

    public void setNgay_hoan_thanh(String ngay_hoan_thanh) {
        this.ngay_hoan_thanh = ngay_hoan_thanh;
    }

    public String getNgay_tao() {
        return ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public String getNoi_dung_bao_cao() {
        return noi_dung_bao_cao;
    }

    public void setNoi_dung_bao_cao(String noi_dung_bao_cao) {
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public Description getTrang_thai() {
        return trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }

    public String getYkienXuLy() {
        return ykienXuLy;
    }

    public void setYkienXuLy(String ykienXuLy) {
        this.ykienXuLy = ykienXuLy;
    }

}
