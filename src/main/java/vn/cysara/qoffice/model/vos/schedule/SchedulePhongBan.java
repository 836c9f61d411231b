package vn.cysara.qoffice.model.vos.schedule;

import java.util.ArrayList;

/**
 * Body that saves a department's whole schedule list for the range tu_ngay..den_ngay.
 */
public class SchedulePhongBan {
    private String tu_ngay;
    private String den_ngay;
    private ArrayList<WorkSchedule> ds_lich_phong_ban;

    public void setTu_ngay(String tu_ngay) {
        this.tu_ngay = tu_ngay;
    }

    public void setDen_ngay(String den_ngay) {
        this.den_ngay = den_ngay;
    }

    public void setDs_lich_phong_ban(ArrayList<WorkSchedule> ds_lich_phong_ban) {
        this.ds_lich_phong_ban = ds_lich_phong_ban;
    }
}
