/*
 * Describes one scheduled session entry with an id, a session label, start and end time strings, a
 * list of performers and a content text. Every accessor passes its value through unchanged, so
 * unset fields, including the boxed id, read back as null.
 */
package vn.cysara.qoffice.model.vos.schedule;

import java.util.ArrayList;

public class ParticipantPhongBan {

    private Integer id;
    private String buoi;
    private String tu_gio;
    private String den_gio;
    /**
     * Starts null and the getter returns it as is, so a caller reading the performers must handle
     * null rather than expect an empty list.
     */
    private ArrayList<Participant> nguoi_thuc_hien = null;
    private String noi_dung;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBuoi() {
        return buoi;
    }

    public void setBuoi(String buoi) {
        this.buoi = buoi;
    }

    public String getTu_gio() {
        return tu_gio;
    }

    public void setTu_gio(String tu_gio) {
        this.tu_gio = tu_gio;
    }

    public String getDen_gio() {
        return den_gio;
    }

    public void setDen_gio(String den_gio) {
        this.den_gio = den_gio;
    }

    public ArrayList<Participant> getNguoi_thuc_hien() {
        return nguoi_thuc_hien;
    }

    public void setNguoi_thuc_hien(ArrayList<Participant> nguoi_thuc_hien) {
        this.nguoi_thuc_hien = nguoi_thuc_hien;
    }

    public String getNoi_dung() {
        return noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

}
