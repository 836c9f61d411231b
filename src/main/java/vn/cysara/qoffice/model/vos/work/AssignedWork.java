/*
 * Holds one assigned task as a value object: int ids, date and text strings, nested Description,
 * Receiver, Participant and MissingReport objects, and lists of supervisors, implementers,
 * attached files and report deadlines. Every getter of a reference-type field except
 * getNoi_dung_nhiem_vu_moi replaces null with "", "-", an empty list or a new object, so callers
 * can chain calls without null checks. Two derived getters build display strings from the raw
 * lists. One formats the report deadlines through DateTimeUtil. The other joins the supervisors,
 * using a name and position or a unit name depending on a type code.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.schedule.Participant;
import vn.cysara.qoffice.model.vos.search.Receiver;
import vn.cysara.qoffice.model.vos.tracking.Description;
import vn.cysara.qoffice.model.vos.tracking.MissingReport;
import vn.cysara.qoffice.model.vos.tracking.Supervisor;
import vn.cysara.qoffice.utils.DateTimeUtil;

/**
 * A null-substituting getter builds a new default on every call and does not store it. While the
 * field stays null, changes made to the returned object or list are lost, so use the setter to
 * attach a real instance.
 */
public class AssignedWork {
    private MissingReport bao_nham;
    /**
     * Read directly, not through its getter, by getStrList_nguoi_giam_sat, which treats null and
     * empty the same way.
     */
    private ArrayList<Supervisor> ds_doi_tuong_giam_sat;
    private ArrayList<ImplementAssignedWork> ds_doi_tuong_thuc_hien;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    /**
     * Read directly by getStringDs_han_bao_cao, where a null list gives an empty string.
     */
    private ArrayList<ReportDeadline> ds_han_bao_cao;
    private String han_xu_ly;
    /**
     * The int fields id, nguon_id and tong_so_nhiem_vu are 0 when never set, and nothing here
     * tells 0 apart from unset.
     */
    private int id;
    private Description loai_nhiem_vu;
    private Description muc_do_thuong_xuyen;
    private String ngay_ban_hanh;
    private String ngay_bat_dau_bao_cao;
    private String ngay_giao;
    private String ngay_tao;
    private Receiver nguoi_giao;
    private Participant nguoi_theo_doi;
    private Description nguon_giao_viec;
    private int nguon_id;
    private String noi_dung_nhiem_vu;
    /**
     * Starts as "" rather than null because its getter has no null guard. It returns "" until a
     * caller passes null to the setter.
     */
    private String noi_dung_nhiem_vu_moi = "";
    private String so_ky_hieu;
    private Description thu_trong_tuan;
    private int tong_so_nhiem_vu;
    private Description trang_thai;
    private boolean gui_sms_giam_sat;

    public MissingReport getBao_nham() {
        return bao_nham==null? new MissingReport(): bao_nham;
    }

    public void setBao_nham(MissingReport bao_nham) {
        this.bao_nham = bao_nham;
    }

    /**
     * With a null field, add() on the returned list writes into a throwaway list.
     */
    public ArrayList<Supervisor> getDs_doi_tuong_giam_sat() {
        return ds_doi_tuong_giam_sat==null? new ArrayList<>(): ds_doi_tuong_giam_sat;
    }

    public void setDs_doi_tuong_giam_sat(ArrayList<Supervisor> ds_doi_tuong_giam_sat) {
        this.ds_doi_tuong_giam_sat = ds_doi_tuong_giam_sat;
    }

    public ArrayList<ImplementAssignedWork> getDs_doi_tuong_thuc_hien() {
        return ds_doi_tuong_thuc_hien==null? new ArrayList<>(): ds_doi_tuong_thuc_hien;
    }

    public void setDs_doi_tuong_thuc_hien(ArrayList<ImplementAssignedWork> ds_doi_tuong_thuc_hien) {
        this.ds_doi_tuong_thuc_hien = ds_doi_tuong_thuc_hien;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem==null? new ArrayList<>(): ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<ReportDeadline> getDs_han_bao_cao() {
        return ds_han_bao_cao==null? new ArrayList<>(): ds_han_bao_cao;
    }

    public void setDs_han_bao_cao(ArrayList<ReportDeadline> ds_han_bao_cao) {
        this.ds_han_bao_cao = ds_han_bao_cao;
    }

    public String getHan_xu_ly() {
        return han_xu_ly==null? "": han_xu_ly;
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

    public Description getLoai_nhiem_vu() {
        return loai_nhiem_vu==null? new Description(): loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public Description getMuc_do_thuong_xuyen() {
        return muc_do_thuong_xuyen==null? new Description(): muc_do_thuong_xuyen;
    }

    public void setMuc_do_thuong_xuyen(Description muc_do_thuong_xuyen) {
        this.muc_do_thuong_xuyen = muc_do_thuong_xuyen;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh==null? "": ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public String getNgay_bat_dau_bao_cao() {
        return ngay_bat_dau_bao_cao==null? "": ngay_bat_dau_bao_cao;
    }

    public void setNgay_bat_dau_bao_cao(String ngay_bat_dau_bao_cao) {
        this.ngay_bat_dau_bao_cao = ngay_bat_dau_bao_cao;
    }

    public String getNgay_tao() {
        return ngay_tao==null? "": ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public String getNgay_giao() {
        return ngay_giao==null? "": ngay_giao;
    }

    public void setNgay_giao(String ngay_giao) {
        this.ngay_giao = ngay_giao;
    }

    public Participant getNguoi_theo_doi() {
        return nguoi_theo_doi==null? new Participant(): nguoi_theo_doi;
    }

    public void setNguoi_theo_doi(Participant nguoi_theo_doi) {
        this.nguoi_theo_doi = nguoi_theo_doi;
    }

    public Description getNguon_giao_viec() {
        return nguon_giao_viec==null? new Description(): nguon_giao_viec;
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
        return noi_dung_nhiem_vu==null? "": noi_dung_nhiem_vu;
    }

    public void setNoi_dung_nhiem_vu(String noi_dung_nhiem_vu) {
        this.noi_dung_nhiem_vu = noi_dung_nhiem_vu;
    }

    public String getNoi_dung_nhiem_vu_moi() {
        return noi_dung_nhiem_vu_moi;
    }

    public void setNoi_dung_nhiem_vu_moi(String noi_dung_nhiem_vu_moi) {
        this.noi_dung_nhiem_vu_moi = noi_dung_nhiem_vu_moi;
    }

    /**
     * Falls back to "-" rather than "", so a missing value still shows a visible placeholder.
     */
    public String getSo_ky_hieu() {
        return so_ky_hieu==null? "-": so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public Description getThu_trong_tuan() {
        return thu_trong_tuan==null? new Description(): thu_trong_tuan;
    }

    public void setThu_trong_tuan(Description thu_trong_tuan) {
        this.thu_trong_tuan = thu_trong_tuan;
    }

    public Description getTrang_thai() {
        return trang_thai==null? new Description(): trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }

    public Receiver getNguoi_giao() {
        return nguoi_giao==null? new Receiver(): nguoi_giao;
    }

    public void setNguoi_giao(Receiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
    }

    /**
     * Formats each deadline's getHan_bao_cao value with DateTimeUtil.convertDateHourString and
     * ends each entry with ",\n". For two deadlines formatting to A and B, the builder holds
     * "A,\nB,\n" and the method returns "A,\nB". Both a null and an empty list return "", unlike
     * getStrList_nguoi_giam_sat.
     */
    public String getStringDs_han_bao_cao() {
        if (ds_han_bao_cao == null) return "";
        StringBuilder result = new StringBuilder();
        for (ReportDeadline deadline : ds_han_bao_cao) {
            result.append(DateTimeUtil.convertDateHourString(deadline.getHan_bao_cao())).append(",\n");
        }
        // Drops the trailing separator left by the last append. The length check also returns ""
        // when the only content is that separator, as with one deadline whose formatted text is
        // empty.
        if (result.length() > 2) return result.substring(0, result.length() - 2);
        else return "";
    }

    /**
     * A null or empty list gives "-", so the result is never an empty string.
     */
    public String getStrList_nguoi_giam_sat() {
        if (ds_doi_tuong_giam_sat == null || ds_doi_tuong_giam_sat.size() == 0) return "-";
        StringBuilder str_ds_doi_tuong_giam_sat = new StringBuilder();
        // Uses an index rather than for-each so that the separator step can detect the last
        // element.
        for (int i = 0; i < ds_doi_tuong_giam_sat.size(); i++) {
            // individual supervisors show name and position, others show their unit
            if (ds_doi_tuong_giam_sat.get(i).getLoai_doi_tuong().getMa()
                    .equals("CA_NHAN")) {
                // Joins getTen and getTen_chuc_vu with no text between them, so any spacing or
                // brackets must come from what getTen_chuc_vu returns.
                str_ds_doi_tuong_giam_sat.append(
                        String.format("%s%s", ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen(),
                                ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen_chuc_vu()));
            } else
                str_ds_doi_tuong_giam_sat.append(ds_doi_tuong_giam_sat.get(i).getDon_vi().getTen_don_vi());
            // Adds ", " after every entry but the last: supervisors X, Y and Z give "X, Y, Z".
            if (i != ds_doi_tuong_giam_sat.size() - 1) str_ds_doi_tuong_giam_sat.append(", ");
        }

        return String.valueOf(str_ds_doi_tuong_giam_sat);
    }

    public int getTong_so_nhiem_vu() {
        return tong_so_nhiem_vu;
    }

    public boolean isGui_sms_giam_sat() {
        return gui_sms_giam_sat;
    }

    public void setGui_sms_giam_sat(boolean gui_sms_giam_sat) {
        this.gui_sms_giam_sat = gui_sms_giam_sat;
    }
}
