/*
 * Holds an int id, two strings and a boxed Boolean, each with its own getter and setter.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

public class PersonReceiver {
    private int id;
    private String ten;
    private String ten_chuc_vu;
    /**
     * This is a boxed Boolean, so it is null until set. Unboxing getLa_ca_nhan() directly into a
     * boolean then throws NullPointerException.
     */
    private Boolean la_ca_nhan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getLa_ca_nhan() {
        return la_ca_nhan;
    }

    public void setLa_ca_nhan(Boolean la_ca_nhan) {
        this.la_ca_nhan = la_ca_nhan;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTen_chuc_vu() {
        return ten_chuc_vu;
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }
}
