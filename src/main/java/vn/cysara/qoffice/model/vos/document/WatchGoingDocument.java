/*
 * Holds three counts; only total_tra_cuu can be read, and none has a setter.
 */
package vn.cysara.qoffice.model.vos.document;

public class WatchGoingDocument {
    private int total_VB_cho_ban_hanh;
    private int total_VB_lien_thong_that_bai;
    private int total_tra_cuu;

    public int getTotal_tra_cuu() {
        return total_tra_cuu;
    }
}
