/*
 * Groups a list of CompanyReceive records with a boolean flag and a FileStatus. The list starts
 * empty, and the status getter returns a new FileStatus that is not stored while the field is
 * null.
 */
package vn.cysara.qoffice.model.vos.search;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.work.FileStatus;

public class ConnectStatus {

    private boolean cho_phep_lay_lai;
    private ArrayList<CompanyReceive> ds_don_vi_nhan = new ArrayList<>();
    private FileStatus trang_thai_lien_thong;

    public boolean isCho_phep_lay_lai() {
        return cho_phep_lay_lai;
    }

    public void setCho_phep_lay_lai(boolean cho_phep_lay_lai) {
        this.cho_phep_lay_lai = cho_phep_lay_lai;
    }

    public ArrayList<CompanyReceive> getDs_don_vi_nhan() {
        // After setDs_don_vi_nhan(null), this returns a new empty list that is not stored, so
        // items added to it are dropped.
        return ds_don_vi_nhan == null ? new ArrayList<CompanyReceive>() : ds_don_vi_nhan;
    }

    public void setDs_don_vi_nhan(ArrayList<CompanyReceive> ds_don_vi_nhan) {
        this.ds_don_vi_nhan = ds_don_vi_nhan;
    }

    public FileStatus getTrang_thai_lien_thong() {
        return trang_thai_lien_thong == null ? new FileStatus() : trang_thai_lien_thong;
    }

    public void setTrang_thai_lien_thong(FileStatus trang_thai_lien_thong) {
        this.trang_thai_lien_thong = trang_thai_lien_thong;
    }

}
