/*
 * Pairs a loai_tin_nhan string with a chuc_danh_id; both are fixed at construction and have no
 * getters.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class EmailUser {
    private String loai_tin_nhan;
    private int chuc_danh_id;

    public EmailUser(String loai_tin_nhan, int chuc_danh_id) {
        this.loai_tin_nhan = loai_tin_nhan;
        this.chuc_danh_id = chuc_danh_id;
    }
}
