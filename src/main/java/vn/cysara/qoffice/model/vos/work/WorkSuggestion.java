/*
 * Holds one suggestion record as a mutable bean. Its object, list and string getters never return
 * null; they substitute an empty string, an empty list or a new default object. Those substitutes
 * are built on each call and are not stored, so changes made to them are lost. Two getters derive
 * display text from the stored values.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class WorkSuggestion {

    private boolean bo_qua_duyet_de_xuat;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private String han_xu_ly;
    private int id;
    private SuggestionType loai_de_xuat;
    private String ngay_de_xuat;
    private UserReceiver nguoi_de_xuat;
    private UserReceiver nguoi_phe_duyet;
    private String noi_dung;

    /**
     * Returns the file's name when there is exactly one attachment, and otherwise the count
     * followed by a fixed suffix: three files give "3 file đính kèm" and none gives "0 file đính
     * kèm". The loop overwrites params on every pass, so only the last name survives, and it is
     * used only when the count is one.
     */
    public String getSo_File_Lien_Quan(){
        int count = 0;
        String params = "";
        for (int i = 0; i < getDs_file_dinh_kem().size(); i++){
            params = getDs_file_dinh_kem().get(i).getTen_file();
            count++;
        }
        if (count == 1){
            return params;
        }
        return count + " file đính kèm";
    }

    public boolean isBo_qua_duyet_de_xuat() {
        return bo_qua_duyet_de_xuat;
    }

    /**
     * Text form of the flag that isBo_qua_duyet_de_xuat reads: "Có" when it is true, "Không"
     * otherwise.
     */
    public String getBo_qua_duyet_de_xuat() {
        if (isBo_qua_duyet_de_xuat()){
            return "Có";
        }
        return "Không";
    }

    public void setBo_qua_duyet_de_xuat(boolean bo_qua_duyet_de_xuat) {
        this.bo_qua_duyet_de_xuat = bo_qua_duyet_de_xuat;
    }

    /**
     * When the field is unset, each call returns a new empty list, so items added to that list are
     * not kept. Call the setter to attach a list.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public String getHan_xu_ly() {
        return han_xu_ly == null ? "" : han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public SuggestionType getLoai_de_xuat() {
        return loai_de_xuat == null ? new SuggestionType() : loai_de_xuat;
    }

    public void setLoai_de_xuat(SuggestionType loai_de_xuat) {
        this.loai_de_xuat = loai_de_xuat;
    }

    public String getNgay_de_xuat() {
        return ngay_de_xuat == null ? "" : ngay_de_xuat;
    }

    public void setNgay_de_xuat(String ngay_de_xuat) {
        this.ngay_de_xuat = ngay_de_xuat;
    }

    public UserReceiver getNguoi_de_xuat() {
        return nguoi_de_xuat == null ? new UserReceiver() : nguoi_de_xuat;
    }

    public void setNguoi_de_xuat(UserReceiver nguoi_de_xuat) {
        this.nguoi_de_xuat = nguoi_de_xuat;
    }

    public UserReceiver getNguoi_phe_duyet() {
        return nguoi_phe_duyet == null ? new UserReceiver() : nguoi_phe_duyet;
    }

    public void setNguoi_phe_duyet(UserReceiver nguoi_phe_duyet) {
        this.nguoi_phe_duyet = nguoi_phe_duyet;
    }

    public String getNoi_dung() {
        return noi_dung == null ? "" : noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }
}
