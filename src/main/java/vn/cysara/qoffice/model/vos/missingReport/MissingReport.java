/*
 * Describes one reported entry: the reporting user, dates, reason, task type, the linked task id,
 * attached files and handling notes. Its getters never return null. Null strings come back as ""
 * and null objects or lists come back as fresh empty instances, so callers can read fields without
 * null checks.
 */
package vn.cysara.qoffice.model.vos.missingReport;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.tracking.Description;

public class MissingReport {
   /**
    * Read through getNguoi_bao_nham, which returns a new UserReceiver when this is null.
    */
   private UserReceiver nguoi_bao_nham;
   private String ngay_bao_nham;
   private String ly_do_bao_nham;
   private Description loai_nhiem_vu;
   /**
    * A primitive, so it reads 0 until set and cannot tell "unset" apart from an id of 0.
    */
   private int cong_viec_id;
   private ArrayList<AttachFile> ds_file_dinh_kem;
   /**
    * Kept separate from ykienXuLy: each has its own getter and setter, and neither getter falls
    * back to the other.
    */
   private String y_kien_xu_ly;
   private String han_xu_ly;
   private String ykienXuLy;

    public String getHan_xu_ly() {
        return han_xu_ly == null ? "" : han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public UserReceiver getNguoi_bao_nham() {
        // The fallback object is not stored, so edits made to it are dropped; assign a real
        // instance through setNguoi_bao_nham first.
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

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        // Same as above: the empty list is new on each call while the field is null, so adding to
        // it changes nothing.
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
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
}
