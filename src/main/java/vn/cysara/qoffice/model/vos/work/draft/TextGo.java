/*
 * Holds an int id and a so_ky_hieu string, with a no-argument constructor. Both getters return
 * their fields as stored, so so_ky_hieu can be null.
 */
package vn.cysara.qoffice.model.vos.work.draft;

public class TextGo {
    private int id;
    private String so_ky_hieu;
    public TextGo(){

    }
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
