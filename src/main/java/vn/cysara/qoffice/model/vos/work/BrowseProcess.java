/*
 * Holds one processing step nested in BrowseBody: a code, an int id, two separate text fields, a
 * boolean, attached files and a main draft. The string getters turn null into "". The list and
 * draft getters build empty defaults that are not stored.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

public class BrowseProcess {
    private boolean la_ky_so;
    private String ma;
    private int nguoi_xu_ly_id;
    /**
     * y_kien and ykien are independent fields with their own accessors, and setting one leaves the
     * other unchanged.
     */
    private String y_kien;
    private String ykien;
    private ArrayList<BrowseAttachFile> ds_file_dinh_kem;
    private BrowseMainDraft file_du_thao_chinh;

    public boolean isLa_ky_so() {
        return la_ky_so;
    }

    public void setLa_ky_so(boolean la_ky_so) {
        this.la_ky_so = la_ky_so;
    }

    public String getMa() {
        return ma == null ? "" : ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public int getNguoi_xu_ly_id() {
        return nguoi_xu_ly_id;
    }

    public void setNguoi_xu_ly_id(int nguoi_xu_ly_id) {
        this.nguoi_xu_ly_id = nguoi_xu_ly_id;
    }

    public String getY_kien() {
        return y_kien == null ? "" : y_kien;
    }

    public void setY_kien(String y_kien) {
        this.y_kien = y_kien;
    }

    public String getYkien() {
        return ykien == null ? "" : ykien;
    }

    public void setYkien(String ykien) {
        this.ykien = ykien;
    }

    public ArrayList<BrowseAttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<BrowseAttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    /**
     * A null draft yields a new BrowseMainDraft whose no-argument constructor leaves file_id at 0
     * and la_file_du_thao false.
     */
    public BrowseMainDraft getFile_du_thao_chinh() {
        return file_du_thao_chinh == null ? new BrowseMainDraft() : file_du_thao_chinh;
    }

    public void setFile_du_thao_chinh(BrowseMainDraft file_du_thao_chinh) {
        this.file_du_thao_chinh = file_du_thao_chinh;
    }
}
