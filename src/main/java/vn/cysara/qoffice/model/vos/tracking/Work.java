/*
 * Holds one tracked work record and its report as plain fields, which callers fill through setters
 * and read back through getters. Most getters never return null: an unset text field reads as an
 * empty string, and an unset object or list field reads as a newly built empty instance. That
 * default is created on each call and never stored, so changing it leaves this object untouched;
 * only values passed to a setter persist. A few getters return the stored value unchanged, null
 * included, and the int getters return 0 when nothing was set.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class Work {
    /**
     * Int identifiers start at 0 and are returned as is, so a getter result of 0 looks the same
     * whether or not the setter ever ran.
     */
    private int cong_viec_id;
    private Description loai_nhiem_vu;
    private UserReceiver nguoi_bao_nham;
    private String ngay_bao_nham;
    private String ly_do_bao_nham;
    private String y_kien_xu_ly;
    /**
     * Kept apart from y_kien_xu_ly above; each has its own setter and getter, so writing one never
     * updates the other.
     */
    private String ykienXuLy;
    private ArrayList<ReportTerm> ds_han_bao_cao;
    private Description muc_do_thuong_xuyen;
    private Description trang_thai;
    private String ngay_duyet;

    /**
     * From here on the fields are read and written only through their own accessors; no method in
     * this class derives one field from another.
     */
    private int bao_cao_id;
    private ArrayList<AttachFile> ds_file_bao_cao;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private HandleTerm han_xu_ly;
    private String ngay_bao_cao;
    private UserReceiver nguoi_bao_cao;
    private String noi_dung_bao_cao;
    /**
     * Stored exactly as given, with no range check, so a negative count passed to the setter is
     * kept.
     */
    private int so_lan_chua_bao_cao;
    private String ly_do_khong_duyet;
    private ArrayList<AttachFile> ds_file_khong_duyet;
    private String ngay_khong_duyet;

    /**
     * Unlike most getters in this class, this one and the next two have no fallback and return
     * null when their field was never set, so callers must check before use.
     */
    public String getLy_do_khong_duyet() {
        return ly_do_khong_duyet;
    }

    public void setLy_do_khong_duyet(String ly_do_khong_duyet) {
        this.ly_do_khong_duyet = ly_do_khong_duyet;
    }

    public ArrayList<AttachFile> getDs_file_khong_duyet() {
        return ds_file_khong_duyet;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list show through the
     * getter.
     */
    public void setDs_file_khong_duyet(ArrayList<AttachFile> ds_file_khong_duyet) {
        this.ds_file_khong_duyet = ds_file_khong_duyet;
    }

    public String getNgay_khong_duyet() {
        return ngay_khong_duyet;
    }

    public void setNgay_khong_duyet(String ngay_khong_duyet) {
        this.ngay_khong_duyet = ngay_khong_duyet;
    }


    public UserReceiver getNguoi_bao_nham() {
        // When unset, each call builds a new empty UserReceiver, so two calls give two different
        // objects and edits to either are discarded.
        return nguoi_bao_nham == null ? new UserReceiver() : nguoi_bao_nham;
    }

    public void setNguoi_bao_nham(UserReceiver nguoi_bao_nham) {
        this.nguoi_bao_nham = nguoi_bao_nham;
    }

    public String getNgay_bao_nham() {
        return ngay_bao_nham == null ? "" : ngay_bao_nham;
    }

    public void setNgay_bao_nham(String ngay_bao_nham) {
        this.ngay_bao_nham = ngay_bao_nham;
    }

    public String getLy_do_bao_nham() {
        return ly_do_bao_nham == null ? "" : ly_do_bao_nham;
    }

    public void setLy_do_bao_nham(String ly_do_bao_nham) {
        this.ly_do_bao_nham = ly_do_bao_nham;
    }

    public Description getLoai_nhiem_vu() {
        return loai_nhiem_vu == null ? new Description() : loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public ArrayList<ReportTerm> getDs_han_bao_cao() {
        // When set, the stored list itself is returned and adding to it changes this object; when
        // unset, the new empty list is not kept, so adding to it has no lasting effect.
        return ds_han_bao_cao == null ? new ArrayList<ReportTerm>() : ds_han_bao_cao;
    }

    public void setDs_han_bao_cao(ArrayList<ReportTerm> ds_han_bao_cao) {
        this.ds_han_bao_cao = ds_han_bao_cao;
    }

    public Description getMuc_do_thuong_xuyen() {
        return muc_do_thuong_xuyen == null ? new Description() : muc_do_thuong_xuyen;
    }

    public void setMuc_do_thuong_xuyen(Description muc_do_thuong_xuyen) {
        this.muc_do_thuong_xuyen = muc_do_thuong_xuyen;
    }

    public Description getTrang_thai() {
        return trang_thai == null ? new Description() : trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }

    public String getNgay_duyet() {
        return ngay_duyet == null ? "" : ngay_duyet;
    }

    public void setNgay_duyet(String ngay_duyet) {
        this.ngay_duyet = ngay_duyet;
    }


    public int getBao_cao_id() {
        return bao_cao_id;
    }

    public void setBao_cao_id(int bao_cao_id) {
        this.bao_cao_id = bao_cao_id;
    }

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    public ArrayList<AttachFile> getDs_file_bao_cao() {
        return ds_file_bao_cao == null ? new ArrayList<AttachFile>() : ds_file_bao_cao;
    }

    public void setDs_file_bao_cao(ArrayList<AttachFile> ds_file_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<AttachFile>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public HandleTerm getHan_xu_ly() {
        // Same rule as the other object getters: an unset value yields a fresh HandleTerm that is
        // never saved back to the field.
        return han_xu_ly == null ? new HandleTerm() : han_xu_ly;
    }

    public void setHan_xu_ly(HandleTerm han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public String getNgay_bao_cao() {
        return ngay_bao_cao == null ? "" : ngay_bao_cao;
    }

    public void setNgay_bao_cao(String ngay_bao_cao) {
        this.ngay_bao_cao = ngay_bao_cao;
    }

    public UserReceiver getNguoi_bao_cao() {
        return nguoi_bao_cao == null ? new UserReceiver() : nguoi_bao_cao;
    }

    public void setNguoi_bao_cao(UserReceiver nguoi_bao_cao) {
        this.nguoi_bao_cao = nguoi_bao_cao;
    }

    public String getNoi_dung_bao_cao() {
        return noi_dung_bao_cao == null ? "" : noi_dung_bao_cao;
    }

    public void setNoi_dung_bao_cao(String noi_dung_bao_cao) {
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly == null ? "" : y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }

    public String getYkienXuLy() {
        return ykienXuLy == null ? "" : ykienXuLy;
    }

    public void setYkienXuLy(String ykienXuLy) {
        this.ykienXuLy = ykienXuLy;
    }

    public int getSo_lan_chua_bao_cao() {
        return so_lan_chua_bao_cao;
    }

    public void setSo_lan_chua_bao_cao(int so_lan_chua_bao_cao) {
        this.so_lan_chua_bao_cao = so_lan_chua_bao_cao;
    }
}
