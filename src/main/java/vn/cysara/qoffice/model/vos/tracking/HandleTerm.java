/*
 * Holds a time string, a description and a code. Each getter returns an empty string instead of
 * null, so callers can use the values without null checks.
 */
package vn.cysara.qoffice.model.vos.tracking;

public class HandleTerm {
    private String thoi_gian;
    private String mo_ta;
    private String ma;

    /**
     * The time stays a raw string. Nothing here parses it or checks its format.
     */
    public String getThoi_gian() {
        if(thoi_gian==null) return "";
        return thoi_gian;
    }

    public void setThoi_gian(String thoi_gian) {
        this.thoi_gian = thoi_gian;
    }

    public String getMo_ta() {
        if(mo_ta==null) return "";
        return mo_ta;
    }

    public void setMo_ta(String mo_ta) {
        this.mo_ta = mo_ta;
    }

    public String getMa() {
        if(ma==null) return "";
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }
}
