/*
 * Carries the fields of a digital-signature request: an int id, several strings and int ids, a
 * main file, a list of attached files and a boolean. Unlike BrowseProcess and BrowseBody, no
 * getter here substitutes a default. Unset strings, the file and the list come back as null, and
 * unset ints as 0, so callers must check before use.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

public class BrowseDigitalSignatureBody {
    private int ho_so_cong_viec_id;
    private String trich_yeu;
    private int loai_van_ban_id;
    private String loai_nghiep_vu_van_ban;
    private int do_khan_id;
    private int do_mat_id;
    private String ngon_ngu;
    private String ghi_chu;
    /**
     * Typed as BrowseAttachFile, so a subclass such as BrowseMainDraft can be stored here. The
     * la_file_du_thao flag inside it is whatever the caller set.
     */
    private BrowseAttachFile file_du_thao_chinh;
    /**
     * No list is created by default; a caller must set one before reading from it or adding to it.
     */
    private ArrayList<BrowseAttachFile> ds_file_dinh_kem;
    /**
     * A primitive, so it is false unless set.
     */
    private boolean ky_so_sim;
    private String y_kien;

    public int getHo_so_cong_viec_id() {
        return ho_so_cong_viec_id;
    }

    public void setHo_so_cong_viec_id(int ho_so_cong_viec_id) {
        this.ho_so_cong_viec_id = ho_so_cong_viec_id;
    }

    public String getTrich_yeu() {
        return trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public int getLoai_van_ban_id() {
        return loai_van_ban_id;
    }

    public void setLoai_van_ban_id(int loai_van_ban_id) {
        this.loai_van_ban_id = loai_van_ban_id;
    }

    public String getLoai_nghiep_vu_van_ban() {
        return loai_nghiep_vu_van_ban;
    }

    public void setLoai_nghiep_vu_van_ban(String loai_nghiep_vu_van_ban) {
        this.loai_nghiep_vu_van_ban = loai_nghiep_vu_van_ban;
    }

    public int getDo_khan_id() {
        return do_khan_id;
    }

    public void setDo_khan_id(int do_khan_id) {
        this.do_khan_id = do_khan_id;
    }

    public int getDo_mat_id() {
        return do_mat_id;
    }

    public void setDo_mat_id(int do_mat_id) {
        this.do_mat_id = do_mat_id;
    }

    public String getNgon_ngu() {
        return ngon_ngu;
    }

    public void setNgon_ngu(String ngon_ngu) {
        this.ngon_ngu = ngon_ngu;
    }

    public String getGhi_chu() {
        return ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public BrowseAttachFile getFile_du_thao_chinh() {
        return file_du_thao_chinh;
    }

    public void setFile_du_thao_chinh(BrowseAttachFile file_du_thao_chinh) {
        this.file_du_thao_chinh = file_du_thao_chinh;
    }

    public ArrayList<BrowseAttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<BrowseAttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public boolean isKy_so_sim() {
        return ky_so_sim;
    }

    public void setKy_so_sim(boolean ky_so_sim) {
        this.ky_so_sim = ky_so_sim;
    }

    public String getY_kien() {
        return y_kien;
    }

    public void setY_kien(String y_kien) {
        this.y_kien = y_kien;
    }
}
