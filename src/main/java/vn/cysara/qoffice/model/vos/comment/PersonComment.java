/*
 * Describes the author of a comment. The getters turn nulls into display-ready text, and the id
 * getter can return chuc_danh_id in place of id.
 */
package vn.cysara.qoffice.model.vos.comment;

public class PersonComment {
    private int id;
    private String ten;
    private int chuc_danh_id = 0;
    private String chuc_vu;
    private String hinh_dai_dien;

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    /**
     * Returns chuc_danh_id whenever it is non-zero and falls back to id only when it is 0. For
     * example, id 7 with chuc_danh_id 3 gives 3.
     */
    public int getId() {
        if (getChuc_danh_id() != 0) {
            return getChuc_danh_id();
        }
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getChuc_vu() {
        // Wraps the value for display with a leading space. For example, "X" becomes " (X)". Null
        // gives "" and does not give " ()".
        return chuc_vu == null ? "" : " (" + chuc_vu + ")";
    }

    public void setChuc_vu(String chuc_vu) {
        this.chuc_vu = chuc_vu;
    }

    public String getHinh_dai_dien() {
        return hinh_dai_dien == null ? "" : hinh_dai_dien;
    }

    public void setHinh_dai_dien(String hinh_dai_dien) {
        this.hinh_dai_dien = hinh_dai_dien;
    }
}
