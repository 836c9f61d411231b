/*
 * Holds three ints, four strings and three Booleans, each with its own getter and setter. No
 * getter replaces null with a default.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

public class NumberDocument {
    /**
     * The int fields read 0 until set, while the string fields read null.
     */
    private int id;
    /**
     * This is a String kept alongside the int id, and each has its own setter.
     */
    private String uuid;
    private int don_vi_id;
    private String ten_so_luu;
    private String ma_so_luu;
    private String loai_so;
    private int so_thu_tu;
    /**
     * All three flags are boxed Booleans, so each can be true, false or null if never set. A check
     * like if (doc.getSu_dung()) throws NullPointerException on null. Use Boolean.TRUE.equals(...)
     * to treat null as false.
     */
    private Boolean su_dung;
    private Boolean la_so_theo_so;
    private Boolean da_lay_so_den;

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

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public String getTen_so_luu() {
        return ten_so_luu;
    }

    public void setTen_so_luu(String ten_so_luu) {
        this.ten_so_luu = ten_so_luu;
    }

    public String getMa_so_luu() {
        return ma_so_luu;
    }

    public void setMa_so_luu(String ma_so_luu) {
        this.ma_so_luu = ma_so_luu;
    }

    public String getLoai_so() {
        return loai_so;
    }

    public void setLoai_so(String loai_so) {
        this.loai_so = loai_so;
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

    public Boolean getLa_so_theo_so() {
        return la_so_theo_so;
    }

    public void setLa_so_theo_so(Boolean la_so_theo_so) {
        this.la_so_theo_so = la_so_theo_so;
    }

    public Boolean getDa_lay_so_den() {
        return da_lay_so_den;
    }

    public void setDa_lay_so_den(Boolean da_lay_so_den) {
        this.da_lay_so_den = da_lay_so_den;
    }
}
