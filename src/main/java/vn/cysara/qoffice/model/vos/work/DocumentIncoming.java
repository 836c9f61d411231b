/*
 * Pairs an int id with a string whose getter turns null into "".
 */
package vn.cysara.qoffice.model.vos.work;

public class DocumentIncoming {
    private int id;
    private String so_ky_hieu;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu == null ? "" : so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }
}
