/*
 * Holds an id and two name strings, with null strings read as empty.
 */
package vn.cysara.qoffice.model.vos.user;

public class UserTrackWork {

    private int id;
    private String ten_chuc_vu;
    private String ten_nguoi_dung;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_chuc_vu() {
        // Returns the wrapped form, so ten_chuc_vu "X" reads " (X)"; passing that back to
        // setTen_chuc_vu would wrap it again as " ( (X))".
        return ten_chuc_vu == null ? "" : " (" + ten_chuc_vu + ")";
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public String getTen_nguoi_dung() {
        return ten_nguoi_dung == null ? "" : ten_nguoi_dung;
    }

    public void setTen_nguoi_dung(String ten_nguoi_dung) {
        this.ten_nguoi_dung = ten_nguoi_dung;
    }
}
