/*
 * Holds one history record: a list of HistoryCompany entries, a list of HistoryChange entries,
 * three strings, a DocumentStatus and a boolean for expansion state. Most getters return a default
 * value instead of null. getDs_don_vi and isExpand have no such fallback.
 */
package vn.cysara.qoffice.model.vos.document.history;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.DocumentStatus;

public class HistoryDocument {
    /**
     * Its getter has no null guard, so this list stays null until setDs_don_vi is called.
     */
    private ArrayList<HistoryCompany> ds_don_vi;
    private String ngay_cap_nhat;
    private String ly_do_cap_nhat;
    private ArrayList<HistoryChange> noi_dung_thay_doi;
    private DocumentStatus trang_thai;
    private String ly_do_khong_dong_y;
    /**
     * This is a primitive boolean, so it starts false. The accessor pair is isExpand/setExpand.
     */
    private boolean isExpand;

    public ArrayList<HistoryCompany> getDs_don_vi() {
        return ds_don_vi;
    }

    public void setDs_don_vi(ArrayList<HistoryCompany> ds_don_vi) {
        this.ds_don_vi = ds_don_vi;
    }

    public String getNgay_cap_nhat() {
        return ngay_cap_nhat == null ? "" : ngay_cap_nhat;
    }

    public void setNgay_cap_nhat(String ngay_cap_nhat) {
        this.ngay_cap_nhat = ngay_cap_nhat;
    }

    public String getLy_do_cap_nhat() {
        return ly_do_cap_nhat == null ? "" : ly_do_cap_nhat;
    }

    public void setLy_do_cap_nhat(String ly_do_cap_nhat) {
        this.ly_do_cap_nhat = ly_do_cap_nhat;
    }

    public String getLy_do_khong_dong_y() {
        return ly_do_khong_dong_y == null ? "" : ly_do_khong_dong_y;
    }

    public void setLy_do_khong_dong_y(String ly_do_khong_dong_y) {
        this.ly_do_khong_dong_y = ly_do_khong_dong_y;
    }

    public ArrayList<HistoryChange> getNoi_dung_thay_doi() {
        // While the field is null, each call returns a new empty list that is not stored. Entries
        // added to that list are lost, so call setNoi_dung_thay_doi to keep them.
        return noi_dung_thay_doi == null ? new ArrayList<>() : noi_dung_thay_doi;
    }

    public void setNoi_dung_thay_doi(ArrayList<HistoryChange> noi_dung_thay_doi) {
        this.noi_dung_thay_doi = noi_dung_thay_doi;
    }

    public DocumentStatus getTrang_thai() {
        // While the field is null, each call builds a new DocumentStatus. Two calls never return
        // the same object, and changes made to the returned one are not kept.
        return trang_thai == null ? new DocumentStatus() : trang_thai;
    }

    public void setTrang_thai(DocumentStatus trang_thai) {
        this.trang_thai = trang_thai;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
