/*
 * Holds one calendar day string with its events split into two lists, one for each session of the
 * day. Every accessor stores or returns the value exactly as given, so an unset day or list reads
 * back as null.
 */
package vn.cysara.qoffice.model.vos.schedule;

import java.util.List;

public class BaseSchedulePhongBan {

    private String ngay;
    /**
     * Both session lists start null, and their getters do not substitute an empty list, so callers
     * must check for null before iterating.
     */
    private List<WorkSchedule> ds_su_kien_buoi_sang = null;
    private List<WorkSchedule> ds_su_kien_buoi_chieu;

    public String getNgay() {
        return ngay;
    }

    public void setNgay(String ngay) {
        this.ngay = ngay;
    }

    public List<WorkSchedule> getDs_su_kien_buoi_sang() {
        return ds_su_kien_buoi_sang;
    }

    public void setDs_su_kien_buoi_sang(List<WorkSchedule> ds_su_kien_buoi_sang) {
        this.ds_su_kien_buoi_sang = ds_su_kien_buoi_sang;
    }

    public List<WorkSchedule> getDs_su_kien_buoi_chieu() {
        return ds_su_kien_buoi_chieu;
    }

    public void setDs_su_kien_buoi_chieu(List<WorkSchedule> ds_su_kien_buoi_chieu) {
        this.ds_su_kien_buoi_chieu = ds_su_kien_buoi_chieu;
    }

}
