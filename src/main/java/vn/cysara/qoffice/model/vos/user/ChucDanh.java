/*
 * Holds one ChucDanh record: string fields, int ids, boolean flags and a ds_quyen string list,
 * plus an isSelected flag with its own accessor pair. The string getters and the list getter turn
 * null into an empty value. The int and boolean getters return the field as stored, which defaults
 * to 0 and false. Each setter stores its argument as given, with no checks or copying.
 */
package vn.cysara.qoffice.model.vos.user;

import java.util.ArrayList;
import java.util.List;

public class ChucDanh {
    private String chu_ky_co_dau;
    private String chu_ky_khong_dau;
    private String chu_ky_nhay;
    /**
     * Boolean flags default to false, so an unset flag reads the same as one set to false.
     */
    private boolean chuc_danh_chinh;
    /**
     * This and the other int fields default to 0, so an id that was never set reads as 0 and
     * cannot be told from a real 0.
     */
    private int chuc_vu_id;
    private int don_vi_id;
    /**
     * May stay null; read it through getDs_quyen, which never returns null.
     */
    private List<String> ds_quyen;
    private int id;
    private String ma_chuc_vu;
    private int nguoi_dung_id;
    private boolean nguoi_nhan_van_ban;
    private boolean nhan_van_ban_cho_don_vi;
    private boolean nhan_van_ban_cho_phong_ban;
    private int phong_ban_id;
    private int so_thu_tu;
    private boolean su_dung;
    private String ten_chuc_vu;
    private String ten_don_vi;
    private String ten_nguoi_dung;
    private String ten_phong_ban;
    private String ten_vai_tro;
    private int vai_tro_id;
    /**
     * Exposed as isSelected and setSelected, so bean tools that follow accessor names see a
     * property called selected.
     */
    private boolean isSelected;

    public String getChu_ky_co_dau() {
        // Null becomes an empty string here and in every other String getter, so an unset value
        // cannot be told from an empty one.
        return chu_ky_co_dau == null ? "" : chu_ky_co_dau;
    }

    public String getChu_ky_khong_dau() {
        return chu_ky_khong_dau == null ? "" : chu_ky_khong_dau;
    }

    public String getChu_ky_nhay() {
        return chu_ky_nhay == null ? "" : chu_ky_nhay;
    }

    public boolean isChuc_danh_chinh() {
        return chuc_danh_chinh;
    }

    public int getChuc_vu_id() {
        return chuc_vu_id;
    }

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public List<String> getDs_quyen() {
        // While ds_quyen is null, each call builds a new empty ArrayList that is not kept, so
        // adding entries to it has no effect until a list is stored with setDs_quyen.
        return ds_quyen == null ? new ArrayList<>() : ds_quyen;
    }

    public int getId() {
        return id;
    }

    public String getMa_chuc_vu() {
        return ma_chuc_vu == null ? "" : ma_chuc_vu;
    }

    public int getNguoi_dung_id() {
        return nguoi_dung_id;
    }

    public boolean isNguoi_nhan_van_ban() {
        return nguoi_nhan_van_ban;
    }

    public boolean isNhan_van_ban_cho_don_vi() {
        return nhan_van_ban_cho_don_vi;
    }

    public boolean isNhan_van_ban_cho_phong_ban() {
        return nhan_van_ban_cho_phong_ban;
    }

    public int getPhong_ban_id() {
        return phong_ban_id;
    }

    public int getSo_thu_tu() {
        return so_thu_tu;
    }

    public boolean isSu_dung() {
        return su_dung;
    }

    public String getTen_chuc_vu() {
        return ten_chuc_vu == null ? "" : ten_chuc_vu;
    }

    public String getTen_don_vi() {
        return ten_don_vi == null ? "" : ten_don_vi;
    }

    public String getTen_nguoi_dung() {
        return ten_nguoi_dung == null ? "" : ten_nguoi_dung;
    }

    public String getTen_phong_ban() {
        return ten_phong_ban == null ? "" : ten_phong_ban;
    }

    public String getTen_vai_tro() {
        return ten_vai_tro == null ? "" : ten_vai_tro;
    }

    public int getVai_tro_id() {
        return vai_tro_id;
    }

    public void setChu_ky_co_dau(String chu_ky_co_dau) {
        this.chu_ky_co_dau = chu_ky_co_dau;
    }

    public void setChu_ky_khong_dau(String chu_ky_khong_dau) {
        this.chu_ky_khong_dau = chu_ky_khong_dau;
    }

    public void setChu_ky_nhay(String chu_ky_nhay) {
        this.chu_ky_nhay = chu_ky_nhay;
    }

    public void setChuc_danh_chinh(boolean chuc_danh_chinh) {
        this.chuc_danh_chinh = chuc_danh_chinh;
    }

    public void setChuc_vu_id(int chuc_vu_id) {
        this.chuc_vu_id = chuc_vu_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public void setDs_quyen(List<String> ds_quyen) {
        // Keeps the caller's list object, so later changes to it show through getDs_quyen; passing
        // null sends the getter back to its empty-list path.
        this.ds_quyen = ds_quyen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMa_chuc_vu(String ma_chuc_vu) {
        this.ma_chuc_vu = ma_chuc_vu;
    }

    public void setNguoi_dung_id(int nguoi_dung_id) {
        this.nguoi_dung_id = nguoi_dung_id;
    }

    public void setNguoi_nhan_van_ban(boolean nguoi_nhan_van_ban) {
        this.nguoi_nhan_van_ban = nguoi_nhan_van_ban;
    }

    public void setNhan_van_ban_cho_don_vi(boolean nhan_van_ban_cho_don_vi) {
        this.nhan_van_ban_cho_don_vi = nhan_van_ban_cho_don_vi;
    }

    public void setNhan_van_ban_cho_phong_ban(boolean nhan_van_ban_cho_phong_ban) {
        this.nhan_van_ban_cho_phong_ban = nhan_van_ban_cho_phong_ban;
    }

    public void setPhong_ban_id(int phong_ban_id) {
        this.phong_ban_id = phong_ban_id;
    }

    public void setSo_thu_tu(int so_thu_tu) {
        this.so_thu_tu = so_thu_tu;
    }

    public void setSu_dung(boolean su_dung) {
        this.su_dung = su_dung;
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }

    public void setTen_nguoi_dung(String ten_nguoi_dung) {
        this.ten_nguoi_dung = ten_nguoi_dung;
    }

    public void setTen_phong_ban(String ten_phong_ban) {
        this.ten_phong_ban = ten_phong_ban;
    }

    public void setTen_vai_tro(String ten_vai_tro) {
        this.ten_vai_tro = ten_vai_tro;
    }

    public void setVai_tro_id(int vai_tro_id) {
        this.vai_tro_id = vai_tro_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
