/*
 * Holds a chuKy string and an id with plain accessors; unlike most getters in this package,
 * getChuKy may return null.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class EmailSignature {
    private String chuKy;
    private int id;

    public String getChuKy() {
        return chuKy;
    }

    public void setChuKy(String chuKy) {
        this.chuKy = chuKy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
