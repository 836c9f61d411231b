/*
 * Holds the data for one received document: two AttachFile lists, two booleans, two ints, a
 * PersonReceiver and several strings, each with a getter and setter. Only the two lists start
 * non-null. Every other reference field is null until set, and no getter substitutes a default.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class ActionReceiverDocument {
    /**
     * Both lists start empty, so on a new object their getters return an empty list rather than
     * null. Either setter can still replace its list with null.
     */
    private ArrayList<AttachFile> ds_file_dinh_kem = new ArrayList<>();
    private ArrayList<AttachFile> file_dinh_kem = new ArrayList<>();
    private boolean la_co_quan_ban_hanh_khac;
    /**
     * These are primitive booleans, so both read false until set.
     */
    private boolean la_van_ban_quy_pham_phap_luat;
    /**
     * This id is stored as a String, while the other ids in this class are ints.
     */
    private String linh_vuc_van_ban_id;
    private String so_den;
    /**
     * These are primitive ints, so they read 0 until set, and 0 cannot be told apart from an unset
     * id.
     */
    private int loai_van_ban_id;
    private int so_luu_id;
    private String co_quan_ban_hanh;
    private String trich_yeu;
    /**
     * This field is null until setNguoi_nhan_van_ban is called, and its getter returns null rather
     * than an empty object.
     */
    private PersonReceiver nguoi_nhan_van_ban;

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<AttachFile> getFile_dinh_kem() {
        return file_dinh_kem;
    }

    public void setFile_dinh_kem(ArrayList<AttachFile> file_dinh_kem) {
        this.file_dinh_kem = file_dinh_kem;
    }

    public boolean isLa_co_quan_ban_hanh_khac() {
        return la_co_quan_ban_hanh_khac;
    }

    public void setLa_co_quan_ban_hanh_khac(boolean la_co_quan_ban_hanh_khac) {
        this.la_co_quan_ban_hanh_khac = la_co_quan_ban_hanh_khac;
    }

    public boolean isLa_van_ban_quy_pham_phap_luat() {
        return la_van_ban_quy_pham_phap_luat;
    }

    public void setLa_van_ban_quy_pham_phap_luat(boolean la_van_ban_quy_pham_phap_luat) {
        this.la_van_ban_quy_pham_phap_luat = la_van_ban_quy_pham_phap_luat;
    }

    public String getLinh_vuc_van_ban_id() {
        return linh_vuc_van_ban_id;
    }

    public void setLinh_vuc_van_ban_id(String linh_vuc_van_ban_id) {
        this.linh_vuc_van_ban_id = linh_vuc_van_ban_id;
    }

    public String getSo_den() {
        return so_den;
    }

    public void setSo_den(String so_den) {
        this.so_den = so_den;
    }

    public void setLoai_van_ban_id(int loai_van_ban_id) {
        this.loai_van_ban_id = loai_van_ban_id;
    }

    public int getSo_luu_id() {
        return so_luu_id;
    }

    public void setSo_luu_id(int so_luu_id) {
        this.so_luu_id = so_luu_id;
    }

    public String getCo_quan_ban_hanh() {
        return co_quan_ban_hanh;
    }

    public void setCo_quan_ban_hanh(String co_quan_ban_hanh) {
        this.co_quan_ban_hanh = co_quan_ban_hanh;
    }

    public String getTrich_yeu() {
        return trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public PersonReceiver getNguoi_nhan_van_ban() {
        return nguoi_nhan_van_ban;
    }

    public void setNguoi_nhan_van_ban(PersonReceiver nguoi_nhan_van_ban) {
        this.nguoi_nhan_van_ban = nguoi_nhan_van_ban;
    }
}
