/*
 * Holds one calendar event or meeting, with its date and times, place, participant lists,
 * attachments, notes and status flags, and builds the display strings shown for it. Most getters
 * replace null with an empty string, a "-" placeholder or a new empty list, so views can read them
 * without null checks; the buoi, noi_dung, lai_xe and nguoi_thuc_hien getters return the raw
 * values instead. The four text builders each prefer a free-text field when it is not blank, and
 * otherwise join participant names with ", ", falling back to "-" when the result is empty.
 */
package vn.cysara.qoffice.model.vos.schedule;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class WorkSchedule {
    /**
     * Primitive ids default to 0 when never set, so there is no null state that tells an unset id
     * apart.
     */
    int id;
    int don_vi_id;
    String tieu_de; //nội dung của một sự kiện
    String ngay;//ngày bắt đầu diễn ra sự kiện
    String tu_gio;//giờ bắt đầu diễn ra sự kiện
    String den_gio; //giờ kết thúc cuocj họp
    String dia_diem;//địa điểm diễn ta sự kiện hoặc phòng hội thảo mà cuộc họp đc diễn ta
    ArrayList<Participant> lanh_dao; //danh sách lãnh đạo tham gia cuộc họp
    ArrayList<Participant> nguoi_tham_gia;//danh sách người tham gia cuộc họp

    ArrayList<Participant> lanh_dao_van_phong;//danh sách lãnh đạo văn phòng tham gia cuộc họp
    ArrayList<AttachFile> ds_file_lien_quan;
    String thoi_gian;

    String buoi;
    String noi_dung;
    ArrayList<Participant> nguoi_thuc_hien;
    /**
     * When not blank, this text replaces the joined lanh_dao names in getLeaders.
     */
    String lanh_dao_text;

    public String getLanh_dao_text() {
        return lanh_dao_text == null ? "" : lanh_dao_text;
    }

    public void setLanh_dao_text(String lanh_dao_text) {
        this.lanh_dao_text = lanh_dao_text;
    }

    public String getLanh_dao_van_phong_text() {
        return lanh_dao_van_phong_text == null ? "" : lanh_dao_van_phong_text;
    }

    public void setLanh_dao_van_phong_text(String lanh_dao_van_phong_text) {
        this.lanh_dao_van_phong_text = lanh_dao_van_phong_text;
    }

    /**
     * Declared after its accessors, which does not change behaviour; when not blank it replaces
     * the joined names in getDepartmentLeaders.
     */
    String lanh_dao_van_phong_text;

    public String getNguoi_tham_gia_text() {
        return nguoi_tham_gia_text == null ? "" : nguoi_tham_gia_text;
    }

    public void setNguoi_tham_gia_text(String nguoi_tham_gia_text) {
        this.nguoi_tham_gia_text = nguoi_tham_gia_text;
    }

    /**
     * When not blank it overrides both getParticipants and getParticipantsAndChuVu, even though
     * the latter otherwise reads nguoi_thuc_hien.
     */
    String nguoi_tham_gia_text;
    String ghi_chu;
    /**
     * Both flags default to false until set.
     */
    boolean la_hoan_lich;
    boolean co_thay_doi;
    String lai_xe;

    public String getThoi_gian() {
        return thoi_gian == null ? "" : thoi_gian;
    }

    public void setThoi_gian(String thoi_gian) {
        this.thoi_gian = thoi_gian;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public String getTieu_de() {
        return tieu_de == null ? "" : tieu_de;
    }

    public void setTieu_de(String tieu_de) {
        this.tieu_de = tieu_de;
    }

    public String getNgay() {
        return ngay == null ? "" : ngay;
    }

    public void setNgay(String ngay) {
        this.ngay = ngay;
    }

    public String getTu_gio() {
        return tu_gio == null ? "" : tu_gio;
    }

    public void setTu_gio(String tu_gio) {
        this.tu_gio = tu_gio;
    }

    public String getDen_gio() {
        return den_gio == null ? "" : den_gio;
    }

    public void setDen_gio(String den_gio) {
        this.den_gio = den_gio;
    }

    /**
     * Returns "-" rather than an empty string when unset, so a missing place shows as a dash.
     */
    public String getDia_diem() {
        return dia_diem == null ? "-" : dia_diem;
    }

    public void setDia_diem(String dia_diem) {
        this.dia_diem = dia_diem;
    }

    /**
     * The new list returned for a null field is not stored, so adding to it changes nothing on
     * this object; the setter must be used to attach a list.
     */
    public ArrayList<Participant> getLanh_dao() {
        return lanh_dao == null ? new ArrayList<>() : lanh_dao;
    }

    public void setLanh_dao(ArrayList<Participant> lanh_dao) {
        this.lanh_dao = lanh_dao;
    }

    public ArrayList<Participant> getLanh_dao_van_phong() {
        return lanh_dao_van_phong == null ? new ArrayList<>() : lanh_dao_van_phong;
    }

    public void setLanh_dao_van_phong(ArrayList<Participant> lanh_dao_van_phong) {
        this.lanh_dao_van_phong = lanh_dao_van_phong;
    }

    public ArrayList<Participant> getNguoi_tham_gia() {
        return nguoi_tham_gia == null ? new ArrayList<>() : nguoi_tham_gia;
    }

    public void setNguoi_tham_gia(ArrayList<Participant> nguoi_tham_gia) {
        this.nguoi_tham_gia = nguoi_tham_gia;
    }

    /**
     * Like the place, an unset note reads as "-".
     */
    public String getGhi_chu() {
        return ghi_chu == null ? "-" : ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public boolean isLa_hoan_lich() {
        return la_hoan_lich;
    }

    public void setLa_hoan_lich(boolean la_hoan_lich) {
        this.la_hoan_lich = la_hoan_lich;
    }

    public boolean isCo_thay_doi() {
        return co_thay_doi;
    }

    public void setCo_thay_doi(boolean co_thay_doi) {
        this.co_thay_doi = co_thay_doi;
    }

    public ArrayList<AttachFile> getDs_file_lien_quan() {
        return ds_file_lien_quan == null ? new ArrayList<>() : ds_file_lien_quan;
    }

    public void setDs_file_lien_quan(ArrayList<AttachFile> ds_file_lien_quan) {
        this.ds_file_lien_quan = ds_file_lien_quan;
    }

    /**
     * Returns nguoi_tham_gia_text as stored, untrimmed, if it has any non-space character;
     * otherwise joins participant names, so names A and B give "A, B". An empty list gives "-"; a
     * participant with a null name contributes an empty string, so one such participant also gives
     * "-" while two give ", ".
     */
    public String getParticipants(){
        if( !getNguoi_tham_gia_text().trim().equals(""))
            return getNguoi_tham_gia_text();
        StringBuilder ds_nguoi_tham_gia = new StringBuilder();
        ArrayList<Participant> participants = getNguoi_tham_gia();
        for(int i = 0; i < participants.size(); i ++){
            if(i == 0){
                ds_nguoi_tham_gia.append(participants.get(i).getTen());
            }else{
                ds_nguoi_tham_gia.append(", ").append(participants.get(i).getTen());
            }
        }
        if(String.valueOf(ds_nguoi_tham_gia).equals("")){
            return "-";
        }

        return String.valueOf(ds_nguoi_tham_gia);
    }

    /**
     * Uses the same free-text override as getParticipants but builds from nguoi_thuc_hien, adding
     * each position in parentheses: A with position X and B with none give "A (X), B ()", since
     * getTen_chuc_vu turns null into an empty string.
     */
    public String getParticipantsAndChuVu(){
        if( !getNguoi_tham_gia_text().trim().equals(""))
            return getNguoi_tham_gia_text();
        StringBuilder ds_nguoi_tham_gia = new StringBuilder();
        ArrayList<Participant> participants = getNguoi_thuc_hien();
        // Needed because getNguoi_thuc_hien returns the raw field, which can be null.
        if(participants == null) participants = new ArrayList<>();
        for(int i = 0; i < participants.size(); i ++){
            if(i == 0){
                ds_nguoi_tham_gia.append(participants.get(i).getTen())
                        .append(" (").append(participants.get(i).getTen_chuc_vu()).append(")");
            }else{
                ds_nguoi_tham_gia.append(", ").append(participants.get(i).getTen())
                        .append(" (").append(participants.get(i).getTen_chuc_vu()).append(")");
            }
        }
        // Only an empty list reaches this "-" branch, because any participant adds at least " ()".
        if(String.valueOf(ds_nguoi_tham_gia).equals("")){
            return "-";
        }

        return String.valueOf(ds_nguoi_tham_gia);
    }

    /**
     * Same pattern over lanh_dao: a non-blank lanh_dao_text wins, otherwise names are
     * comma-joined, and an empty result becomes "-".
     */
    public String getLeaders(){
        if( !getLanh_dao_text().trim().equals(""))
            return getLanh_dao_text();
        StringBuilder ds_lanh_dao = new StringBuilder();
        ArrayList<Participant> leaders = getLanh_dao();
        for(int i = 0; i < leaders.size(); i ++){
            if(i == 0){
                ds_lanh_dao.append(leaders.get(i).getTen());
            }else{
                ds_lanh_dao.append(", ").append(leaders.get(i).getTen());
            }
        }
        if(String.valueOf(ds_lanh_dao).equals("")){
            return "-";
        }
        return String.valueOf(ds_lanh_dao);
    }

    /**
     * Same pattern over lanh_dao_van_phong, with lanh_dao_van_phong_text as the override.
     */
    public String getDepartmentLeaders(){
        if( !getLanh_dao_van_phong_text().trim().equals(""))
            return getLanh_dao_van_phong_text();
        // The builder starts empty, so blank free text adds nothing before the joined names.
        StringBuilder ds_lanh_dao_van_phong = new StringBuilder();
        ArrayList<Participant> departmentLeaders = getLanh_dao_van_phong();
        for(int i = 0; i < departmentLeaders.size(); i ++){
            if(i == 0){
                ds_lanh_dao_van_phong.append(departmentLeaders.get(i).getTen());
            }else{
                ds_lanh_dao_van_phong.append(", ").append(departmentLeaders.get(i).getTen());
            }
        }
        if(String.valueOf(ds_lanh_dao_van_phong).equals("")){
            return "-";
        }
        return String.valueOf(ds_lanh_dao_van_phong);
    }

    /**
     * Returns null when unset, unlike most getters here.
     */
    public String getLai_xe() {
        return lai_xe;
    }

    public void setLai_xe(String lai_xe) {
        this.lai_xe = lai_xe;
    }

    public String getBuoi() {
        return buoi;
    }

    public void setBuoi(String buoi) {
        this.buoi = buoi;
    }

    public String getNoi_dung() {
        return noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    /**
     * Returns the raw field, possibly null, which getParticipantsAndChuVu guards against.
     */
    public ArrayList<Participant> getNguoi_thuc_hien() {
        return nguoi_thuc_hien;
    }

    public void setNguoi_thuc_hien(ArrayList<Participant> nguoi_thuc_hien) {
        this.nguoi_thuc_hien = nguoi_thuc_hien;
    }
}
