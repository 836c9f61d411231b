/*
 * Holds the fields of one work item as text, ids, description objects, user objects and lists, and
 * turns two of them into ready-to-show text. Two getters build a string instead of returning a
 * field: one joins the formatted report deadlines with commas and newlines, the other joins
 * supervisor names or unit names into one comma-separated line. Null handling differs from getter
 * to getter. Some text fields fall back to an empty string, some to a dash, and some return null
 * unchanged. Object and list fields fall back to a new empty instance that is never stored.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.utils.DateTimeUtil;

/**
 * Plain mutable holder with no constructor logic; every field starts as null or 0 until its setter
 * runs.
 */
public class WorkInfo {
    private int giao_viec_id;
    private int id;
    private Description nguon_giao_viec;
    private int nguon_id;
    private String noi_dung_nhiem_vu;
    private String noi_dung_nhiem_vu_moi;
    /**
     * Held as a String here, and its getter returns null unchanged when unset, unlike the
     * empty-string fallback used by most text getters.
     */
    private String han_xu_ly;

    //Công việc có nguồn là văn bản
    private String trich_yeu;
    private String so_ky_hieu;

    //Công việc có nguồn là lịch công tác
    private Description thu_trong_tuan;

    //Công việc do người dùng tạo
    private UserReceiver nguoi_giao;
    private UserReceiver nguoi_theo_doi;
    private String ngay_giao;

    private String ngay_ban_hanh;
    private Description muc_do_thuong_xuyen;
    private Description loai_nhiem_vu;
    private Description trang_thai;
    private String ngay_tao;
    private ArrayList<ReportTerm> ds_han_bao_cao;
    private UserReceiver nguoi_bao_cao;
    private String noi_dung_bao_cao;
    private String y_kien_xu_ly;
    private String ykienXuLy;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<AttachFile> ds_file_bao_cao;
    private ArrayList<Supervisor> ds_doi_tuong_giam_sat;

    /**
     * Reads as an empty string when unset, while fields such as those behind getNgay_giao and
     * getNgay_ban_hanh read as a dash, so a view showing both gets different placeholders.
     */
    private String ngay_bat_dau_bao_cao;

    private String ly_do_bao_nham;
    private String ly_do_huy_bao_nham;

    //Từ chối báo cáo nhầm
    private String ly_do_tu_choi_bao_nham;

    /**
     * This field and the next fall back to a dash rather than an empty string.
     */
    private String giai_doan_bao_cao;

    private String ngayBaoCao;

    private ArrayList<ReportHistory> ds_lich_su;

    /**
     * Returns the stored value even when null, while getSo_ky_hieu for the field declared next to
     * it returns an empty string instead.
     */
    public String getTrich_yeu() {
        return trich_yeu;
    }
    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public String getNgay_bat_dau_bao_cao() {
        return ngay_bat_dau_bao_cao == null ? "" : ngay_bat_dau_bao_cao;
    }

    public void setNgay_bat_dau_bao_cao(String ngay_bat_dau_bao_cao) {
        this.ngay_bat_dau_bao_cao = ngay_bat_dau_bao_cao;
    }

    public ArrayList<AttachFile> getDs_file_bao_cao() {
        return ds_file_bao_cao == null ? new ArrayList<AttachFile>() : ds_file_bao_cao;
    }

    public void setDs_file_bao_cao(ArrayList<AttachFile> ds_file_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
    }

    public String getLy_do_tu_choi_bao_nham() {
        return ly_do_tu_choi_bao_nham == null ? "" : ly_do_tu_choi_bao_nham;
    }

    public void setLy_do_tu_choi_bao_nham(String ly_do_tu_choi_bao_nham) {
        this.ly_do_tu_choi_bao_nham = ly_do_tu_choi_bao_nham;
    }

    public String getNgay_tao() {
        return ngay_tao == null ? "" : ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    /**
     * Returns formatted text, not the stored list: each term's deadline goes through
     * DateTimeUtil.convertDateHourString and is followed by ",\n". With two terms converted to A
     * and B the builder holds "A,\nB,\n", and cutting the last two characters gives "A,\nB". A
     * null list gives an empty string at once.
     */
    public String getDs_han_bao_cao() {
        if (ds_han_bao_cao == null)
            return "";

        StringBuilder result = new StringBuilder();
        for (ReportTerm reportTerm : ds_han_bao_cao) {
            result.append(DateTimeUtil.convertDateHourString(reportTerm.getHan_bao_cao()));
            result.append(",\n");
        }
        // The length check guards the cut. An empty list leaves length 0, and a single term whose
        // converted text is empty leaves only ",\n" of length 2; both return an empty string
        // instead of being trimmed.
        if (result.length() > 2) {
            return result.substring(0, result.length() - 2);
        } else {
            return "";
        }
    }

    /**
     * The setter takes a list while the matching getter returns text, so the list itself cannot be
     * read back through this class.
     */
    public void setDs_han_bao_cao(ArrayList<ReportTerm> ds_han_bao_cao) {
        this.ds_han_bao_cao = ds_han_bao_cao;
    }

    public String getLy_do_bao_nham() {
        return ly_do_bao_nham == null ? "" : ly_do_bao_nham;
    }

    public void setLy_do_bao_nham(String ly_do_bao_nham) {
        this.ly_do_bao_nham = ly_do_bao_nham;
    }

    public String getLy_do_huy_bao_nham() {
        return ly_do_huy_bao_nham == null ? "" : ly_do_huy_bao_nham;
    }

    public void setLy_do_huy_bao_nham(String ly_do_huy_bao_nham) {
        this.ly_do_huy_bao_nham = ly_do_huy_bao_nham;
    }

    public ArrayList<Supervisor> getDs_doi_tuong_giam_sat() {
        return ds_doi_tuong_giam_sat == null ? new ArrayList<Supervisor>() : ds_doi_tuong_giam_sat;
    }

    public void setDs_doi_tuong_giam_sat(ArrayList<Supervisor> ds_doi_tuong_giam_sat) {
        this.ds_doi_tuong_giam_sat = ds_doi_tuong_giam_sat;
    }

    /**
     * Builds one comma-separated line from the supervisor list, or a dash when the list is null or
     * empty. An entry whose type code equals CA_NHAN contributes its person's name and position
     * title joined by a space; any other entry contributes its unit name. For a CA_NHAN entry with
     * name N and title T followed by another entry with unit U, the result is "N T, U".
     */
    public String getList_nguoi_giam_sat() {
        if (ds_doi_tuong_giam_sat == null || ds_doi_tuong_giam_sat.size() == 0)
            return "-";

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ds_doi_tuong_giam_sat.size(); i++) {
            if (ds_doi_tuong_giam_sat.get(i).getLoai_doi_tuong().getMa().equals("CA_NHAN"))
                stringBuilder.append(String.format("%s %s", ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen(), ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen_chuc_vu()));
            else
                stringBuilder.append(ds_doi_tuong_giam_sat.get(i).getDon_vi().getTen_don_vi());
            // The separator goes only between entries, so the line never ends with ", ".
            if (i != ds_doi_tuong_giam_sat.size() - 1)
                stringBuilder.append(", ");
        }
        // String.valueOf on the builder yields its current contents, the same as calling toString.
        return String.valueOf(stringBuilder);
    }

    public ArrayList<ReportHistory> getDs_lich_su() {
        return ds_lich_su == null ? new ArrayList<ReportHistory>() : ds_lich_su;
    }

    public void setDs_lich_su(ArrayList<ReportHistory> ds_lich_su) {
        this.ds_lich_su = ds_lich_su;
    }

    public String getGiai_doan_bao_cao() {
        return giai_doan_bao_cao == null ? "-" : giai_doan_bao_cao;
    }

    public void setGiai_doan_bao_cao(String giai_doan_bao_cao) {
        this.giai_doan_bao_cao = giai_doan_bao_cao;
    }

    public String getNgayBaoCao() {
        return ngayBaoCao == null ? "-" : ngayBaoCao;
    }

    public void setNgayBaoCao(String ngayBaoCao) {
        this.ngayBaoCao = ngayBaoCao;
    }

    public UserReceiver getNguoi_bao_cao() {
        return nguoi_bao_cao == null ? new UserReceiver() : nguoi_bao_cao;
    }

    public void setNguoi_bao_cao(UserReceiver nguoi_bao_cao) {
        this.nguoi_bao_cao = nguoi_bao_cao;
    }

    public String getNoi_dung_bao_cao() {
        return noi_dung_bao_cao == null ? "-" : noi_dung_bao_cao;
    }

    public void setNoi_dung_bao_cao(String noi_dung_bao_cao) {
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<AttachFile>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public int getGiao_viec_id() {
        return giao_viec_id;
    }

    public void setGiao_viec_id(int giao_viec_id) {
        this.giao_viec_id = giao_viec_id;
    }

    public String getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public String getY_kien_xu_ly() {
        // This getter and getYkienXuLy return null when unset, unlike the matching getters in
        // Work, which fall back to an empty string.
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserReceiver getNguoi_theo_doi() {
        return nguoi_theo_doi == null ? new UserReceiver() : nguoi_theo_doi;
    }

    public void setNguoi_theo_doi(UserReceiver nguoi_theo_doi) {
        this.nguoi_theo_doi = nguoi_theo_doi;
    }

    public Description getNguon_giao_viec() {
        return nguon_giao_viec == null ? new Description() : nguon_giao_viec;
    }

    public void setNguon_giao_viec(Description nguon_giao_viec) {
        this.nguon_giao_viec = nguon_giao_viec;
    }

    public int getNguon_id() {
        return nguon_id;
    }

    public void setNguon_id(int nguon_id) {
        this.nguon_id = nguon_id;
    }

    public String getNoi_dung_nhiem_vu() {
        return noi_dung_nhiem_vu == null ? "-" : noi_dung_nhiem_vu;
    }

    public void setNoi_dung_nhiem_vu(String noi_dung_nhiem_vu) {
        this.noi_dung_nhiem_vu = noi_dung_nhiem_vu;
    }

    public String getNoi_dung_nhiem_vu_moi() {
        // Returns null when unset, whereas getNoi_dung_nhiem_vu above falls back to a dash.
        return noi_dung_nhiem_vu_moi;
    }

    public void setNoi_dung_nhiem_vu_moi(String noi_dung_nhiem_vu_moi) {
        this.noi_dung_nhiem_vu_moi = noi_dung_nhiem_vu_moi;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu == null ? "" : so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public Description getThu_trong_tuan() {
        return thu_trong_tuan == null ? new Description() : thu_trong_tuan;
    }

    public void setThu_trong_tuan(Description thu_trong_tuan) {
        this.thu_trong_tuan = thu_trong_tuan;
    }

    public UserReceiver getNguoi_giao() {
        // When unset, object getters like this one build a new empty instance on each call; edits
        // to that instance are lost because it is never assigned to the field.
        return nguoi_giao == null ? new UserReceiver() : nguoi_giao;
    }

    public void setNguoi_giao(UserReceiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
    }

    public String getNgay_giao() {
        return ngay_giao == null ? "-" : ngay_giao;
    }

    public void setNgay_giao(String ngay_giao) {
        this.ngay_giao = ngay_giao;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh == null ? "-" : ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public Description getMuc_do_thuong_xuyen() {
        return muc_do_thuong_xuyen == null ? new Description() : muc_do_thuong_xuyen;
    }

    public void setMuc_do_thuong_xuyen(Description muc_do_thuong_xuyen) {
        this.muc_do_thuong_xuyen = muc_do_thuong_xuyen;
    }

    public Description getLoai_nhiem_vu() {
        return loai_nhiem_vu == null ? new Description() : loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public Description getTrang_thai() {
        // Because of the same fresh default, two calls on an unset field return different objects,
        // so an identity comparison between them is false.
        return trang_thai == null ? new Description() : trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }
}
