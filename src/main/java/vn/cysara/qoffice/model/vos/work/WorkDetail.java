/*
 * WorkDetail is a plain data holder for one record, with a getter and setter per field and no
 * logic linking one field to another. Most getters for String, list and object fields return an
 * empty string or a new empty instance when the field is null. Callers can therefore chain calls
 * such as getNguoi_yeu_cau() without null checks. The exceptions are ngay_ky and nguoi_ky, which
 * are returned as stored. The int and boolean fields start at 0 and false until a setter runs.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.Language;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.work.draft.Draft;
import vn.cysara.qoffice.model.vos.work.draft.DraftStatus;

public class WorkDetail {
    /**
     * Set only through setNgay_ky, and read back unchanged, including null.
     */
    private String ngay_ky;
    /**
     * Unlike the other UserReceiver fields, this one has no null fallback in its getter.
     */
    private UserReceiver nguoi_ky;
    /**
     * The three flags default to false, and their is-getters return them unchanged.
     */
    private boolean cho_phep_huy_trinh, cho_phep_huy_trinh_nhieu_cap, cho_phep_huy_duyet_ban_hanh;
    private String che_do_su_dung;
    private ArrayList<Draft> ds_du_thao;
    private ArrayList<HandleFile> ds_lich_su_xu_ly_ho_so;
    private ArrayList<DocumentIncoming> ds_nhiem_vu;
    private ArrayList<DocumentIncoming> ds_van_ban_den;
    private String ghi_chu;
    private WorkDeadLine han_xu_ly;
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String ma_ho_so;
    private String ngay_yeu_cau;
    private Language ngon_ngu;
    private UserReceiver nguoi_dang_xu_ly;
    private UserReceiver nguoi_lap_ho_so;
    private UserReceiver nguoi_yeu_cau;
    private String nguon_ho_so;
    private WorkSuggestion phieu_de_xuat;
    private WorkRequest phieu_yeu_cau;
    private String so_ky_hieu;
    private TimeMaintance thoi_gian_bao_quan;
    private String thoi_gian_bat_dau;
    private String thoi_gian_ket_thuc;
    private String tieu_de_ho_so;
    /**
     * These two totals are stored exactly as given. Nothing here computes them from ds_van_ban_den
     * or any other list, so they can differ from those list sizes.
     */
    private int tong_so_trang_van_ban;
    private int tong_so_van_ban;
    private DraftStatus trang_thai_du_thao;
    private FileStatus trang_thai_ho_so;
    private String y_kien_xu_ly;

    public String getNgay_ky() {
        // Can return null when setNgay_ky was never called, unlike the String getters further
        // down, which return "".
        return ngay_ky;
    }

    public void setNgay_ky(String ngay_ky) {
        this.ngay_ky = ngay_ky;
    }

    public UserReceiver getNguoi_ky() {
        // Can return null, so callers must check before calling methods on the result.
        return nguoi_ky;
    }

    public void setNguoi_ky(UserReceiver nguoi_ky) {
        this.nguoi_ky = nguoi_ky;
    }

    public boolean isCho_phep_huy_trinh() {
        return cho_phep_huy_trinh;
    }

    public void setCho_phep_huy_trinh(boolean cho_phep_huy_trinh) {
        this.cho_phep_huy_trinh = cho_phep_huy_trinh;
    }

    public boolean isCho_phep_huy_trinh_nhieu_cap() {
        return cho_phep_huy_trinh_nhieu_cap;
    }

    public void setCho_phep_huy_trinh_nhieu_cap(boolean cho_phep_huy_trinh_nhieu_cap) {
        this.cho_phep_huy_trinh_nhieu_cap = cho_phep_huy_trinh_nhieu_cap;
    }

    public boolean isCho_phep_huy_duyet_ban_hanh() {
        return cho_phep_huy_duyet_ban_hanh;
    }

    public void setCho_phep_huy_duyet_ban_hanh(boolean cho_phep_huy_duyet_ban_hanh) {
        this.cho_phep_huy_duyet_ban_hanh = cho_phep_huy_duyet_ban_hanh;
    }

    public String getChe_do_su_dung() {
        // A null field reads as "", so callers cannot tell an unset value from an empty one.
        return che_do_su_dung == null ? "" : che_do_su_dung;
    }

    public void setChe_do_su_dung(String che_do_su_dung) {
        this.che_do_su_dung = che_do_su_dung;
    }

    public ArrayList<Draft> getDs_du_thao() {
        // When the field is null, each call builds a new empty list that is not stored. Adding a
        // Draft to the returned list is then lost: a second call returns another empty list. To
        // keep elements, pass a list to setDs_du_thao first.
        return ds_du_thao == null ? new ArrayList<Draft>() : ds_du_thao;
    }

    public void setDs_du_thao(ArrayList<Draft> ds_du_thao) {
        this.ds_du_thao = ds_du_thao;
    }

    public ArrayList<HandleFile> getDs_lich_su_xu_ly_ho_so() {
        // Same rule as getDs_du_thao: changes to the fallback list are not saved into the field.
        return ds_lich_su_xu_ly_ho_so == null ? new ArrayList<HandleFile>() : ds_lich_su_xu_ly_ho_so;
    }

    public void setDs_lich_su_xu_ly_ho_so(ArrayList<HandleFile> ds_lich_su_xu_ly_ho_so) {
        this.ds_lich_su_xu_ly_ho_so = ds_lich_su_xu_ly_ho_so;
    }

    public ArrayList<DocumentIncoming> getDs_nhiem_vu() {
        // Returns a new unsaved list while ds_nhiem_vu is null, so elements must be supplied
        // through the setter.
        return ds_nhiem_vu == null ? new ArrayList<DocumentIncoming>() : ds_nhiem_vu;
    }

    public void setDs_nhiem_vu(ArrayList<DocumentIncoming> ds_nhiem_vu) {
        this.ds_nhiem_vu = ds_nhiem_vu;
    }

    public ArrayList<DocumentIncoming> getDs_van_ban_den() {
        // Same null fallback as the other list getters: mutations stick only once a real list has
        // been set.
        return ds_van_ban_den == null ? new ArrayList<DocumentIncoming>() : ds_van_ban_den;
    }

    public void setDs_van_ban_den(ArrayList<DocumentIncoming> ds_van_ban_den) {
        this.ds_van_ban_den = ds_van_ban_den;
    }

    public String getGhi_chu() {
        return ghi_chu == null ? "" : ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public WorkDeadLine getHan_xu_ly() {
        // While han_xu_ly is null, every call builds a separate WorkDeadLine. Setting values on
        // one returned object does not change what the next call returns.
        return han_xu_ly == null ? new WorkDeadLine() : han_xu_ly;
    }

    public void setHan_xu_ly(WorkDeadLine han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMa_ho_so() {
        return ma_ho_so == null ? "" : ma_ho_so;
    }

    public void setMa_ho_so(String ma_ho_so) {
        this.ma_ho_so = ma_ho_so;
    }

    public String getNgay_yeu_cau() {
        return ngay_yeu_cau == null ? "" : ngay_yeu_cau;
    }

    public void setNgay_yeu_cau(String ngay_yeu_cau) {
        this.ngay_yeu_cau = ngay_yeu_cau;
    }

    public Language getNgon_ngu() {
        // A fresh Language is built on every call while the field is null. It is never assigned
        // back to the field.
        return ngon_ngu == null ? new Language() : ngon_ngu;
    }

    public void setNgon_ngu(Language ngon_ngu) {
        this.ngon_ngu = ngon_ngu;
    }

    public UserReceiver getNguoi_dang_xu_ly() {
        // The fallback UserReceiver is a new object each call and is not stored.
        return nguoi_dang_xu_ly == null ? new UserReceiver() : nguoi_dang_xu_ly;
    }

    public void setNguoi_dang_xu_ly(UserReceiver nguoi_dang_xu_ly) {
        this.nguoi_dang_xu_ly = nguoi_dang_xu_ly;
    }

    public UserReceiver getNguoi_lap_ho_so() {
        return nguoi_lap_ho_so == null ? new UserReceiver() : nguoi_lap_ho_so;
    }

    public void setNguoi_lap_ho_so(UserReceiver nguoi_lap_ho_so) {
        this.nguoi_lap_ho_so = nguoi_lap_ho_so;
    }

    public UserReceiver getNguoi_yeu_cau() {
        return nguoi_yeu_cau == null ? new UserReceiver() : nguoi_yeu_cau;
    }

    public void setNguoi_yeu_cau(UserReceiver nguoi_yeu_cau) {
        this.nguoi_yeu_cau = nguoi_yeu_cau;
    }

    public String getNguon_ho_so() {
        return nguon_ho_so == null ? "" : nguon_ho_so;
    }

    public void setNguon_ho_so(String nguon_ho_so) {
        this.nguon_ho_so = nguon_ho_so;
    }

    public WorkSuggestion getPhieu_de_xuat() {
        // A new WorkSuggestion is returned per call while unset, so edits to it are not kept.
        return phieu_de_xuat == null ? new WorkSuggestion() : phieu_de_xuat;
    }

    public void setPhieu_de_xuat(WorkSuggestion phieu_de_xuat) {
        this.phieu_de_xuat = phieu_de_xuat;
    }

    public WorkRequest getPhieu_yeu_cau() {
        // A new WorkRequest is returned while unset. Its own getters then fall back to empty
        // values in turn.
        return phieu_yeu_cau == null ? new WorkRequest() : phieu_yeu_cau;
    }

    public void setPhieu_yeu_cau(WorkRequest phieu_yeu_cau) {
        this.phieu_yeu_cau = phieu_yeu_cau;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu == null ? "" : so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public TimeMaintance getThoi_gian_bao_quan() {
        // A new TimeMaintance is returned while unset, with the same unsaved-object behaviour as
        // the other object getters.
        return thoi_gian_bao_quan == null ? new TimeMaintance() : thoi_gian_bao_quan;
    }

    public void setThoi_gian_bao_quan(TimeMaintance thoi_gian_bao_quan) {
        this.thoi_gian_bao_quan = thoi_gian_bao_quan;
    }

    public String getThoi_gian_bat_dau() {
        return thoi_gian_bat_dau == null ? "" : thoi_gian_bat_dau;
    }

    public void setThoi_gian_bat_dau(String thoi_gian_bat_dau) {
        this.thoi_gian_bat_dau = thoi_gian_bat_dau;
    }

    public String getThoi_gian_ket_thuc() {
        return thoi_gian_ket_thuc == null ? "" : thoi_gian_ket_thuc;
    }

    public void setThoi_gian_ket_thuc(String thoi_gian_ket_thuc) {
        this.thoi_gian_ket_thuc = thoi_gian_ket_thuc;
    }

    public String getTieu_de_ho_so() {
        return tieu_de_ho_so == null ? "" : tieu_de_ho_so;
    }

    public void setTieu_de_ho_so(String tieu_de_ho_so) {
        this.tieu_de_ho_so = tieu_de_ho_so;
    }

    public int getTong_so_trang_van_ban() {
        return tong_so_trang_van_ban;
    }

    public void setTong_so_trang_van_ban(int tong_so_trang_van_ban) {
        this.tong_so_trang_van_ban = tong_so_trang_van_ban;
    }

    public int getTong_so_van_ban() {
        return tong_so_van_ban;
    }

    public void setTong_so_van_ban(int tong_so_van_ban) {
        this.tong_so_van_ban = tong_so_van_ban;
    }

    public DraftStatus getTrang_thai_du_thao() {
        // A new DraftStatus is returned per call when the field is null.
        return trang_thai_du_thao == null ? new DraftStatus() : trang_thai_du_thao;
    }

    public void setTrang_thai_du_thao(DraftStatus trang_thai_du_thao) {
        this.trang_thai_du_thao = trang_thai_du_thao;
    }

    public FileStatus getTrang_thai_ho_so() {
        // A new FileStatus is returned per call when the field is null.
        return trang_thai_ho_so == null ? new FileStatus() : trang_thai_ho_so;
    }

    public void setTrang_thai_ho_so(FileStatus trang_thai_ho_so) {
        this.trang_thai_ho_so = trang_thai_ho_so;
    }

    /**
     * ykienXuLy is a separate field from y_kien_xu_ly. Each getter/setter pair reads and writes
     * only its own field, so setting one leaves the other unchanged.
     */
    private String ykienXuLy;
    public String getYkienXuLy() {
        return ykienXuLy == null ? "" : ykienXuLy;
    }

    public void setYkienXuLy(String ykienXuLy) {
        this.ykienXuLy = ykienXuLy;
    }

    public String getY_kien_xu_ly() {
        // Reads only y_kien_xu_ly and returns "" when it is null. A value stored through
        // setYkienXuLy is not seen here.
        return y_kien_xu_ly == null ? "" : y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }
}
