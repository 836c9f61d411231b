/*
 * Pairs a code with a description text. Both getters are null-safe.
 */
package vn.cysara.qoffice.model.vos.tracking;

public class Description {
    private String ma;
    private String mo_ta;

    public String getMa() {
        if (ma == null) return "";
        return ma;
    }

    public void setMa(String ma) {
        this.ma = ma;
    }

    /**
     * Returns "-" rather than "" when unset, unlike getMa.
     */
    public String getMo_ta() {
        if (mo_ta == null) return "-";
        return mo_ta;
    }

    public void setMo_ta(String mo_ta) {
        this.mo_ta = mo_ta;
    }
}
