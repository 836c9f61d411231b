/*
 * Holds one entry made of an int id, three strings and two UserDepartment values. Getters never
 * return null for the object fields. A null string comes back as an empty string, and a null
 * UserDepartment comes back as a newly built instance.
 */
package vn.cysara.qoffice.model.vos.document.mistake;

import vn.cysara.qoffice.model.vos.company.UserDepartment;

public class Mistake {
    /**
     * This is a primitive int, so it reads 0 until set. There is no separate null state, so an
     * unset id cannot be told apart from 0.
     */
    private int cong_viec_id;
    private String loai_doi_tuong;
    private String ngay_bao_nham;
    private UserDepartment nguoi_bao_nham;
    private UserDepartment nguoi_uy_quyen;
    private String noi_dung;

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    public String getLoai_doi_tuong() {
        return loai_doi_tuong == null ? "" : loai_doi_tuong;
    }

    public void setLoai_doi_tuong(String loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public String getNgay_bao_nham() {
        return ngay_bao_nham == null ? "" : ngay_bao_nham;
    }

    public void setNgay_bao_nham(String ngay_bao_nham) {
        this.ngay_bao_nham = ngay_bao_nham;
    }

    public UserDepartment getNguoi_bao_nham() {
        // While the field is null, each call creates a new UserDepartment and does not store it.
        // Edits made to that returned object disappear, so assign the object through the setter
        // first.
        return nguoi_bao_nham == null ? new UserDepartment() : nguoi_bao_nham;
    }

    public void setNguoi_bao_nham(UserDepartment nguoi_bao_nham) {
        this.nguoi_bao_nham = nguoi_bao_nham;
    }

    public UserDepartment getNguoi_uy_quyen() {
        return nguoi_uy_quyen == null ? new UserDepartment() : nguoi_uy_quyen;
    }

    public void setNguoi_uy_quyen(UserDepartment nguoi_uy_quyen) {
        this.nguoi_uy_quyen = nguoi_uy_quyen;
    }

    public String getNoi_dung() {
        return noi_dung == null ? "" : noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }
}
