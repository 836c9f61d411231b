/*
 * Holds three text values used as the han_xu_ly value of FlowDocument. The getters return them as
 * stored, so an unset value reads as null.
 */
package vn.cysara.qoffice.model.vos.flowdocument;

public class FlowDeadline {
    private String ma;
    private String mo_ta;
    private String thoi_gian;

    public String getMa() {
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    public String getMo_ta() {
        return mo_ta;
    }

    public void setMo_ta(String mo_ta) {
        this.mo_ta = mo_ta;
    }

    public String getThoi_gian() {
        return thoi_gian;
    }

    public void setThoi_gian(String thoi_gian) {
        this.thoi_gian = thoi_gian;
    }
}
