/*
 * Holds one receiving record as get/set pairs, where every getter for a String or object field
 * substitutes a default instead of returning null. Strings fall back to "", and the DocumentInfor,
 * Receiver and FileStatus fields fall back to a newly built instance. The int and boolean fields
 * rely on Java's defaults of 0 and false. ConnectStatus keeps a list of these records.
 */
package vn.cysara.qoffice.model.vos.search;

import vn.cysara.qoffice.model.vos.document.DocumentInfor;
import vn.cysara.qoffice.model.vos.work.FileStatus;

public class CompanyReceive {
    private DocumentInfor don_vi_nhan;
    private String han_xu_ly;
    /**
     * Starts at 0 and is returned as is, so an id that was never set cannot be told apart from a
     * real 0.
     */
    private int id;
    private boolean la_lien_thong;
    private String loai_doi_tuong;
    private String ngay_sua;
    private Receiver nguoi_nhan;
    private Receiver nguoi_xu_ly;
    private int nhom_don_vi_nhan_id;
    private String ten_nguoi_xu_ly;
    private String ten_noi_nhan;
    private FileStatus trang_thai_xu_ly;
    private String y_kien_xu_ly;

    /**
     * When unset, this returns a new DocumentInfor that is never assigned to the field, so changes
     * made to the returned object are lost.
     */
    public DocumentInfor getDon_vi_nhan() {
        return don_vi_nhan == null ? new DocumentInfor() : don_vi_nhan;
    }

    /**
     * Null is accepted here; the null is hidden only at read time, by the getter above.
     */
    public void setDon_vi_nhan(DocumentInfor don_vi_nhan) {
        this.don_vi_nhan = don_vi_nhan;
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

    public boolean isLa_lien_thong() {
        return la_lien_thong;
    }

    public void setLa_lien_thong(boolean la_lien_thong) {
        this.la_lien_thong = la_lien_thong;
    }

    public String getLoai_doi_tuong() {
        return loai_doi_tuong == null ? "" : loai_doi_tuong;
    }

    public void setLoai_doi_tuong(String loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public String getNgay_sua() {
        return ngay_sua == null ? "" : ngay_sua;
    }

    public void setNgay_sua(String ngay_sua) {
        this.ngay_sua = ngay_sua;
    }

    /**
     * Like getNguoi_xu_ly, this builds a fresh Receiver on each call while the field is null, so
     * two calls return different objects and edits to them do not reach this record.
     */
    public Receiver getNguoi_nhan() {
        return nguoi_nhan == null ? new Receiver() : nguoi_nhan;
    }

    public void setNguoi_nhan(Receiver nguoi_nhan) {
        this.nguoi_nhan = nguoi_nhan;
    }

    public Receiver getNguoi_xu_ly() {
        return nguoi_xu_ly == null ? new Receiver() : nguoi_xu_ly;
    }

    public void setNguoi_xu_ly(Receiver nguoi_xu_ly) {
        this.nguoi_xu_ly = nguoi_xu_ly;
    }

    public int getNhom_don_vi_nhan_id() {
        return nhom_don_vi_nhan_id;
    }

    public void setNhom_don_vi_nhan_id(int nhom_don_vi_nhan_id) {
        this.nhom_don_vi_nhan_id = nhom_don_vi_nhan_id;
    }

    public String getTen_nguoi_xu_ly() {
        return ten_nguoi_xu_ly == null ? "" : ten_nguoi_xu_ly;
    }

    public void setTen_nguoi_xu_ly(String ten_nguoi_xu_ly) {
        this.ten_nguoi_xu_ly = ten_nguoi_xu_ly;
    }

    public String getTen_noi_nhan() {
        return ten_noi_nhan == null ? "" : ten_noi_nhan;
    }

    public void setTen_noi_nhan(String ten_noi_nhan) {
        this.ten_noi_nhan = ten_noi_nhan;
    }

    /**
     * Falls back to a new FileStatus that is not stored, the same way as the other object getters.
     */
    public FileStatus getTrang_thai_xu_ly() {
        return trang_thai_xu_ly == null ? new FileStatus() : trang_thai_xu_ly;
    }

    public void setTrang_thai_xu_ly(FileStatus trang_thai_xu_ly) {
        this.trang_thai_xu_ly = trang_thai_xu_ly;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly == null ? "" : y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }
}
