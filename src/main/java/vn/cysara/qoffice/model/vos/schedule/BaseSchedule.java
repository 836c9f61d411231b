package vn.cysara.qoffice.model.vos.schedule;

import java.util.ArrayList;

//class này dùng để lưu số ngay xuất hiện trong lịch và nhưng sự kiện liên quan đến ngày đó
public class BaseSchedule {
    String ngay;
    ArrayList<WorkSchedule> ds_su_kien;

    public String getNgay() {
        return ngay == null ? "" : ngay;
    }

    public void setNgay(String ngay) {
        this.ngay = ngay;
    }

    public ArrayList<WorkSchedule> getDs_su_kien() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost.
        return ds_su_kien == null ? new ArrayList<>() : ds_su_kien;
    }

    public void setDs_su_kien(ArrayList<WorkSchedule> ds_su_kien) {
        this.ds_su_kien = ds_su_kien;
    }
}
