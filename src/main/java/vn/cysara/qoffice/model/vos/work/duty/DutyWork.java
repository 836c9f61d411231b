/*
 * Holds one duty assignment as plain fields, and most getters turn a null field into a default so
 * callers can read without null checks: an empty string, a dash for the assign date, or a fresh
 * empty list, Description or UserReceiver. Two methods build display text. One joins the
 * supervisors into a comma-separated line, and one reduces the attachment list to a single file
 * name or to a count with a localized label. The mo_rong flag starts true and is only read and
 * written through its accessors.
 */
package vn.cysara.qoffice.model.vos.work.duty;

import android.content.Context;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.tracking.Description;
import vn.cysara.qoffice.model.vos.tracking.ReportTerm;
import vn.cysara.qoffice.model.vos.tracking.Supervisor;

public class DutyWork {

    private String so_ky_hieu;
    /**
     * Stays 0 until set, as do giao_viec_id and nguon_id, and their getters return the raw value
     * with no fallback.
     */
    private int id;
    private String y_kien_xu_ly;
    /**
     * Both fields hold a UserReceiver, and each getter returns a new empty UserReceiver while its
     * field is null.
     */
    private UserReceiver nguoi_theo_doi,nguoi_giao;

    private Description loai_nhiem_vu;
    private int giao_viec_id;
    private String han_xu_ly;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<Supervisor> ds_doi_tuong_giam_sat;
    private ArrayList<ReportTerm> ds_han_bao_cao;

    private String ly_do_bao_nham;
    private int nguon_id;
    private Description muc_do_thuong_xuyen,thu_trong_tuan;
    private String ngay_bat_dau_bao_cao;
    private String noi_dung_nhiem_vu;
    private String ngay_ban_hanh;
    private Description trang_thai;
    private String ngay_giao;
    private String ly_do_huy_bao_nham;
    private String giai_doan_bao_cao;
    private String ly_do_tu_choi_bao_nham;
    private Description nguon_giao_viec;
    /**
     * A separate field from y_kien_xu_ly, with its own accessors, and neither getter reads the
     * other field.
     */
    private String ykienXuLy;

    /**
     * Defaults to true, and unlike the other fields it has no null case, so its getter returns it
     * as is.
     */
    private boolean mo_rong = true;

    /**
     * Reads the field directly rather than the null-guarded getter, which is why the null check
     * below is needed. A CA_NHAN entry contributes the person's name followed directly by their
     * position title, and any other entry contributes the unit name. For example, one CA_NHAN
     * entry and one unit entry give "<name><title>, <unit>".
     */
    public String getStrList_nguoi_giam_sat(){
        if (ds_doi_tuong_giam_sat == null || ds_doi_tuong_giam_sat.size()== 0)
            return "-";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < ds_doi_tuong_giam_sat.size(); i++) {
            if (ds_doi_tuong_giam_sat.get(i).getLoai_doi_tuong().getMa().equals("CA_NHAN")){
                stringBuilder.append(String.format("%s%s",ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen(),
                        ds_doi_tuong_giam_sat.get(i).getNguoi_xu_ly().getTen_chuc_vu()));
            } else {
                stringBuilder.append(ds_doi_tuong_giam_sat.get(i).getDon_vi().getTen_don_vi());
            }
            // Skips the separator after the last entry, so three supervisors yield exactly two ",
            // " separators.
            if (i != ds_doi_tuong_giam_sat.size()-1){
                stringBuilder.append(", ");
            }
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * Goes through the null-guarded getter, so a null list counts as zero, and str ends up holding
     * the last file name seen.
     */
    public String getSo_file_dinh_kem(Context context){
        String str = "";
        int count = 0;
        for (int i = 0; i < getDs_file_dinh_kem().size(); i++) {
            str = getDs_file_dinh_kem().get(i).getTen_file();
            count++;
        }
        // With exactly one file the result is that file's name. Otherwise, including zero, it is
        // the count plus the detail_attach_file label: 3 files give "3 " followed by the label,
        // and none gives "0 " followed by it.
        if (count == 1){
            return str;
        }
        return count + " " +context.getString(R.string.detail_attach_file);
    }

    /**
     * A null list yields a new empty list that is not stored, so adding to the returned list while
     * the field is null changes nothing in this object. The other two list getters behave the same
     * way.
     */
    public ArrayList<Supervisor> getDs_doi_tuong_giam_sat() {
        return ds_doi_tuong_giam_sat == null ? new ArrayList<>() : ds_doi_tuong_giam_sat;
    }

    public void setDs_doi_tuong_giam_sat(ArrayList<Supervisor> ds_doi_tuong_giam_sat) {
        this.ds_doi_tuong_giam_sat = ds_doi_tuong_giam_sat;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<ReportTerm> getDs_han_bao_cao() {
        return ds_han_bao_cao == null ? new ArrayList<>() : ds_han_bao_cao;
    }

    public void setDs_han_bao_cao(ArrayList<ReportTerm> ds_han_bao_cao) {
        this.ds_han_bao_cao = ds_han_bao_cao;
    }

    public String getGiai_doan_bao_cao() {
        return giai_doan_bao_cao == null ? "" : giai_doan_bao_cao;
    }

    public void setGiai_doan_bao_cao(String giai_doan_bao_cao) {
        this.giai_doan_bao_cao = giai_doan_bao_cao;
    }

    public int getGiao_viec_id() {
        return giao_viec_id;
    }

    public void setGiao_viec_id(int giao_viec_id) {
        this.giao_viec_id = giao_viec_id;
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

    public Description getLoai_nhiem_vu() {
        // A null value yields a new Description on each call that is not kept in the field, as in
        // the other Description getters.
        return loai_nhiem_vu == null ? new Description() : loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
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

    public String getLy_do_tu_choi_bao_nham() {
        return ly_do_tu_choi_bao_nham == null ? "" : ly_do_tu_choi_bao_nham;
    }

    public void setLy_do_tu_choi_bao_nham(String ly_do_tu_choi_bao_nham) {
        this.ly_do_tu_choi_bao_nham = ly_do_tu_choi_bao_nham;
    }

    public Description getMuc_do_thuong_xuyen() {
        return muc_do_thuong_xuyen == null ? new Description() : muc_do_thuong_xuyen;
    }

    public void setMuc_do_thuong_xuyen(Description muc_do_thuong_xuyen) {
        this.muc_do_thuong_xuyen = muc_do_thuong_xuyen;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh == null ? "" : ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public String getNgay_bat_dau_bao_cao() {
        return ngay_bat_dau_bao_cao == null ? "" : ngay_bat_dau_bao_cao;
    }

    public void setNgay_bat_dau_bao_cao(String ngay_bat_dau_bao_cao) {
        this.ngay_bat_dau_bao_cao = ngay_bat_dau_bao_cao;
    }

    public String getNgay_giao() {
        // Unlike the other string getters, a missing assign date reads as "-" rather than an empty
        // string.
        return ngay_giao == null ? "-" : ngay_giao;
    }

    public void setNgay_giao(String ngay_giao) {
        this.ngay_giao = ngay_giao;
    }

    public UserReceiver getNguoi_giao() {
        return nguoi_giao == null ? new UserReceiver() : nguoi_giao;
    }

    public void setNguoi_giao(UserReceiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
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
        return noi_dung_nhiem_vu == null ? "" : noi_dung_nhiem_vu;
    }

    public void setNoi_dung_nhiem_vu(String noi_dung_nhiem_vu) {
        this.noi_dung_nhiem_vu = noi_dung_nhiem_vu;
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

    public Description getTrang_thai() {
        return trang_thai == null ? new Description() : trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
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

    public boolean isMo_rong() {
        return mo_rong;
    }

    public void setMo_rong(boolean mo_rong) {
        this.mo_rong = mo_rong;
    }
}
