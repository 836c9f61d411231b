/*
 * WorkScheduleCreate collects the fields for creating a schedule entry. Every list and String
 * field starts non-null, and getters return fields as stored, with no fallback. A setter given
 * null therefore leaves null in place. Only setNgay transforms its input: it turns a
 * day/month/year string into a UTC timestamp string. getNgay returns that converted form, not the
 * text that was passed in.
 */
package vn.cysara.qoffice.model.vos.work;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class WorkScheduleCreate {
    private ArrayList<AttachFile> ds_file_lien_quan = new ArrayList<>();
    private String den_gio = "", lai_xe = "";
    private ArrayList<WorkScheduleLeaderCreate> lanh_dao = new ArrayList<>();
    private ArrayList<WorkScheduleLeaderCreate> lanh_dao_van_phong = new ArrayList<>();
    private ArrayList<WorkScheduleLeaderCreate> nguoi_tham_gia = new ArrayList<>();
    private String lanh_dao_text= "", lanh_dao_van_phong_text = "", ngay = "", nguoi_tham_gia_text = "", tieu_de = "", tu_gio = "", dia_diem = "";
    /**
     * A primitive int that reads 0 until setDon_vi_id is called.
     */
    private int don_vi_id;

    public ArrayList<AttachFile> getDs_file_lien_quan() {
        return ds_file_lien_quan;
    }

    public void setDs_file_lien_quan(ArrayList<AttachFile> ds_file_lien_quan) {
        this.ds_file_lien_quan = ds_file_lien_quan;
    }

    public String getDen_gio() {
        return den_gio;
    }

    public void setDen_gio(String den_gio) {
        this.den_gio = den_gio;
    }

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public String getLai_xe() {
        return lai_xe;
    }

    public void setLai_xe(String lai_xe) {
        this.lai_xe = lai_xe;
    }

    public ArrayList<WorkScheduleLeaderCreate> getLanh_dao() {
        return lanh_dao;
    }

    public void setLanh_dao(ArrayList<WorkScheduleLeaderCreate> lanh_dao) {
        this.lanh_dao = lanh_dao;
    }

    public String getLanh_dao_text() {
        return lanh_dao_text;
    }

    public void setLanh_dao_text(String lanh_dao_text) {
        this.lanh_dao_text = lanh_dao_text;
    }

    public ArrayList<WorkScheduleLeaderCreate> getLanh_dao_van_phong() {
        return lanh_dao_van_phong;
    }

    public void setLanh_dao_van_phong(ArrayList<WorkScheduleLeaderCreate> lanh_dao_van_phong) {
        this.lanh_dao_van_phong = lanh_dao_van_phong;
    }

    public String getLanh_dao_van_phong_text() {
        return lanh_dao_van_phong_text;
    }

    public void setLanh_dao_van_phong_text(String lanh_dao_van_phong_text) {
        this.lanh_dao_van_phong_text = lanh_dao_van_phong_text;
    }

    public String getNgay() {
        return ngay;
    }

    // Parses a dd/MM/yyyy date and stores it as a UTC timestamp; on parse failure the current time is used.
    public void setNgay(String ngay_nhap) {
        // Removes every space before parsing, so input typed with spaces around the slashes still
        // matches dd/MM/yyyy. A null argument throws NullPointerException here.
        String ngay_chuan = ngay_nhap.replaceAll(" ", "");
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
        // failing. parse(String) also accepts a valid prefix and ignores trailing text.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // The calendar starts at the current instant in the default time zone. It keeps that value
        // if parsing fails.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(f.parse(ngay_chuan));
            calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            // The exception is only printed. Execution goes on, and ngay is set to the current
            // time formatted below.
            e.printStackTrace();
        }
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        // A parsed day is midnight in the default zone, and it is shifted into UTC here. In a
        // UTC+7 zone, for example, it comes out as 17:00 on the previous calendar day.
        output.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Stores the yyyy-MM-dd'T'HH:mm:ss'Z' text. Passing getNgay() back into setNgay fails the
        // dd/MM/yyyy parse and resets ngay to the current time.
        this.ngay = output.format(calendar.getTimeInMillis());
    }

    public ArrayList<WorkScheduleLeaderCreate> getNguoi_tham_gia() {
        return nguoi_tham_gia;
    }

    public void setNguoi_tham_gia(ArrayList<WorkScheduleLeaderCreate> nguoi_tham_gia) {
        this.nguoi_tham_gia = nguoi_tham_gia;
    }

    public String getNguoi_tham_gia_text() {
        return nguoi_tham_gia_text;
    }

    public void setNguoi_tham_gia_text(String nguoi_tham_gia_text) {
        this.nguoi_tham_gia_text = nguoi_tham_gia_text;
    }

    public String getTieu_de() {
        return tieu_de;
    }

    public void setTieu_de(String tieu_de) {
        this.tieu_de = tieu_de;
    }

    public String getTu_gio() {
        return tu_gio;
    }

    public void setTu_gio(String tu_gio) {
        this.tu_gio = tu_gio;
    }

    public String getDia_diem() {
        return dia_diem;
    }

    public void setDia_diem(String dia_diem) {
        this.dia_diem = dia_diem;
    }

}
