/*
 * Carries the fields of a comment request as plain get/set pairs. Most String getters turn a null
 * field into an empty string.
 */
package vn.cysara.qoffice.model.vos.comment;

public class CommentBody {
    private String giao_viec_gop_y_cha_id;
    private String noi_dung_gop_y;
    private int id;
    private String gop_y_cha_id;
    private String noi_dung;

    /**
     * Unlike the other String getters here, this one returns the field unchanged and can return
     * null.
     */
    public String getGiao_viec_gop_y_cha_id() {
        return giao_viec_gop_y_cha_id;
    }

    public void setGiao_viec_gop_y_cha_id(String giao_viec_gop_y_cha_id) {
        this.giao_viec_gop_y_cha_id = giao_viec_gop_y_cha_id;
    }

    public String getNoi_dung_gop_y() {
        return noi_dung_gop_y == null ? "" : noi_dung_gop_y;
    }

    public void setNoi_dung_gop_y(String noi_dung_gop_y) {
        this.noi_dung_gop_y = noi_dung_gop_y;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A null field reads back as "", so a parent id that was never set looks the same as one set
     * to an empty string.
     */
    public String getGop_y_cha_id() {
        return gop_y_cha_id == null ? "" : gop_y_cha_id;
    }

    public void setGop_y_cha_id(String gop_y_cha_id) {
        this.gop_y_cha_id = gop_y_cha_id;
    }

    public String getNoi_dung() {
        return noi_dung == null ? "" : noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }
}
