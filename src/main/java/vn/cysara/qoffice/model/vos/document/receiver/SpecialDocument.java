/*
 * Holds two ints, three strings, a Boolean, an untyped Object and a Description, each with its own
 * getter and setter. No getter replaces null.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import vn.cysara.qoffice.model.vos.tracking.Description;

public class SpecialDocument {
    private int id;
    private String uuid;
    private String ten_loai_van_ban;
    private String ten_viet_tat;
    private int so_thu_tu;
    /**
     * This is a boxed Boolean, so it is null until set, and unboxing it without a check can throw
     * NullPointerException.
     */
    private Boolean su_dung;
    /**
     * This field is declared as Object, so it accepts a value of any type. Callers must check its
     * runtime type with instanceof before casting, and it is null until set.
     */
    private Object han_xu_ly;
    private Description loai;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTen_loai_van_ban() {
        return ten_loai_van_ban;
    }

    public void setTen_loai_van_ban(String ten_loai_van_ban) {
        this.ten_loai_van_ban = ten_loai_van_ban;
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

    public Object getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(Object han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public Description getLoai() {
        return loai;
    }

    public void setLoai(Description loai) {
        this.loai = loai;
    }
}
