/*
 * Pairs an int id with a text value that the getter returns as stored, null when unset. It is the
 * element type of the ds_van_ban_di list in FlowDocument.
 */
package vn.cysara.qoffice.model.vos.flowdocument;

public class FlowDocumentGo {
    private int id;
    private String so_ky_hieu;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }
}
