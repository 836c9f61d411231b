/*
 * Holds three ints, two strings and a Boolean, each with its own getter and setter. No getter
 * replaces null.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

public class FieldDocument {
    /**
     * These are primitive ints, so each reads 0 until set.
     */
    private int id;
    private int don_vi_id;
    private String ten_linh_vuc_van_ban;
    private String ten_viet_tat;
    private int so_thu_tu;
    /**
     * This is a boxed Boolean, so it can be true, false or null if never set. Unboxing it into a
     * boolean while it is null throws NullPointerException.
     */
    private Boolean su_dung;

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

    public String getTen_linh_vuc_van_ban() {
        return ten_linh_vuc_van_ban;
    }

    public void setTen_linh_vuc_van_ban(String ten_linh_vuc_van_ban) {
        this.ten_linh_vuc_van_ban = ten_linh_vuc_van_ban;
    }

    public String getTen_viet_tat() {
        return ten_viet_tat;
    }

    public void setTen_viet_tat(String ten_viet_tat) {
        this.ten_viet_tat = ten_viet_tat;
    }

    public int getSo_thu_tu() {
        return so_thu_tu;
    }

    public void setSo_thu_tu(int so_thu_tu) {
        this.so_thu_tu = so_thu_tu;
    }

    public Boolean getSu_dung() {
        return su_dung;
    }

    public void setSu_dung(Boolean su_dung) {
        this.su_dung = su_dung;
    }
}
