/*
 * Holds six document counts, each a plain int that defaults to 0 when unset. Two of them,
 * total_VBD_cho_xu_ly_chinh and total_VBD_cho_xu_ly_phu, can each be read through two methods, the
 * getter and a co-prefixed method that returns the same value.
 */
package vn.cysara.qoffice.model.vos.document;

public class WatchDocument {
    private int total_VBD_cho_xu_ly_chinh;
    private int total_VBD_cho_xu_ly_phu;
    private int total_tra_cuu;
    private int total_VBD_cho_vao_so;
    private int total_VB_bao_nham;
    private int total_VB_da_bao_nham;

    public int getTotal_VBD_cho_xu_ly_chinh() {
        return total_VBD_cho_xu_ly_chinh;
    }

    public int getTotal_VBD_cho_xu_ly_phu() {
        return total_VBD_cho_xu_ly_phu;
    }

    /**
     * Returns the count itself, not a flag; it equals getTotal_VBD_cho_xu_ly_chinh, so a caller
     * wanting yes or no must compare it with 0, where for example 3 means three pending.
     */
    public int coVBDChoXuLyChinh() {
        return total_VBD_cho_xu_ly_chinh;
    }

    /**
     * Same pattern for total_VBD_cho_xu_ly_phu: the count is returned unchanged.
     */
    public int coVBDChoXuLyPhu() {
        return total_VBD_cho_xu_ly_phu;
    }

    public int getTotal_tra_cuu() {
        return total_tra_cuu;
    }

    public int getTotal_VBD_cho_vao_so() {
        return total_VBD_cho_vao_so;
    }

    public void setTotal_VBD_cho_vao_so(int total_VBD_cho_vao_so) {
        this.total_VBD_cho_vao_so = total_VBD_cho_vao_so;
    }

    public void setTotal_VBD_cho_xu_ly_chinh(int total_VBD_cho_xu_ly_chinh) {
        this.total_VBD_cho_xu_ly_chinh = total_VBD_cho_xu_ly_chinh;
    }

    public void setTotal_VBD_cho_xu_ly_phu(int total_VBD_cho_xu_ly_phu) {
        this.total_VBD_cho_xu_ly_phu = total_VBD_cho_xu_ly_phu;
    }

    public int getTotal_VB_bao_nham() {
        return total_VB_bao_nham;
    }

    public void setTotal_VB_bao_nham(int total_VB_bao_nham) {
        this.total_VB_bao_nham = total_VB_bao_nham;
    }

    public void setTotal_tra_cuu(int total_tra_cuu) {
        this.total_tra_cuu = total_tra_cuu;
    }

    public int getTotal_VB_da_bao_nham() {
        return total_VB_da_bao_nham;
    }

    public void setTotal_VB_da_bao_nham(int total_VB_da_bao_nham) {
        this.total_VB_da_bao_nham = total_VB_da_bao_nham;
    }
}
