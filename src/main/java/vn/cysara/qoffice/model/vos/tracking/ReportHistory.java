/*
 * Holds one report entry together with its evaluation. It has three file lists, report and
 * evaluation dates and texts, a linked InfoDocument, an object-type Description, a Company and a
 * DocumentBussinessType status. The getters fall into two groups. The report and evaluation file
 * lists, the date and text strings, and the status return empty defaults when unset. By contrast,
 * ho_so_cong_viec, loai_doi_tuong, don_vi and ds_file_du_thao come back as null, so callers
 * reading those four must check for null.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;

public class ReportHistory {
    /**
     * These are three separate lists, and only the first two get an empty-list default in their
     * getters.
     */
    private ArrayList<AttachFile> ds_file_bao_cao, ds_file_danh_gia, ds_file_du_thao;
    /**
     * Dates are kept as plain strings. No parsing or format check is done here.
     */
    private String ngay_bao_cao, ngay_danh_gia;
    private String noi_dung_bao_cao, noi_dung_danh_gia;
    private InfoDocument ho_so_cong_viec;
    private Description loai_doi_tuong;
    private Company don_vi;
    private DocumentBussinessType trang_thai;

    /**
     * Returns the stored list itself when it is set, so edits reach this object. A null field
     * yields a fresh list, and edits to it are lost.
     */
    public ArrayList<AttachFile> getDs_file_bao_cao() {
        if (ds_file_bao_cao == null) return new ArrayList<>();
        return ds_file_bao_cao;
    }

    public void setDs_file_bao_cao(ArrayList<AttachFile> ds_file_bao_cao) {
        this.ds_file_bao_cao = ds_file_bao_cao;
    }

    public ArrayList<AttachFile> getDs_file_danh_gia() {
        if (ds_file_danh_gia == null) return new ArrayList<>();
        return ds_file_danh_gia;
    }

    public void setDs_file_danh_gia(ArrayList<AttachFile> ds_file_danh_gia) {
        this.ds_file_danh_gia = ds_file_danh_gia;
    }

    public String getNgay_bao_cao() {
        if (ngay_bao_cao == null) return "";
        return ngay_bao_cao;
    }

    public void setNgay_bao_cao(String ngay_bao_cao) {
        this.ngay_bao_cao = ngay_bao_cao;
    }

    public String getNgay_danh_gia() {
        if (ngay_danh_gia == null) return "";
        return ngay_danh_gia;
    }

    public void setNgay_danh_gia(String ngay_danh_gia) {
        this.ngay_danh_gia = ngay_danh_gia;
    }

    public String getNoi_dung_bao_cao() {
        if(noi_dung_bao_cao==null) return "";
        return noi_dung_bao_cao;
    }

    public void setNoi_dung_bao_cao(String noi_dung_bao_cao) {
        this.noi_dung_bao_cao = noi_dung_bao_cao;
    }

    public String getNoi_dung_danh_gia() {
        if(noi_dung_danh_gia==null) return "";
        return noi_dung_danh_gia;
    }

    public void setNoi_dung_danh_gia(String noi_dung_danh_gia) {
        this.noi_dung_danh_gia = noi_dung_danh_gia;
    }

    /**
     * A null status yields a new DocumentBussinessType on each call, built by its no-argument
     * constructor and never stored.
     */
    public DocumentBussinessType getTrang_thai() {
        if (trang_thai == null) return new DocumentBussinessType();
        return trang_thai;
    }

    public void setTrang_thai(DocumentBussinessType trang_thai) {
        this.trang_thai = trang_thai;
    }

    /**
     * Returns null when unset. So do getLoai_doi_tuong and getDon_vi below.
     */
    public InfoDocument getHo_so_cong_viec() {
        return ho_so_cong_viec;
    }

    public void setHo_so_cong_viec(InfoDocument ho_so_cong_viec) {
        this.ho_so_cong_viec = ho_so_cong_viec;
    }

    public Description getLoai_doi_tuong() {
        return loai_doi_tuong;
    }

    public void setLoai_doi_tuong(Description loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public Company getDon_vi() {
        return don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }

    /**
     * Unlike the other two file-list getters, this one returns null when the list is unset.
     */
    public ArrayList<AttachFile> getDs_file_du_thao() {
        return ds_file_du_thao;
    }

    public void setDs_file_du_thao(ArrayList<AttachFile> ds_file_du_thao) {
        this.ds_file_du_thao = ds_file_du_thao;
    }
}
