/*
 * Carries a message id, a loai_tin_nhan string, a nguoi_dung_id and the quan_trong flag, all fixed
 * by the constructor with no accessors to read them back.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class MarkEmailFavoriteBody {
    private int id;
    private String loai_tin_nhan;
    private int nguoi_dung_id;
    private boolean quan_trong;

    public MarkEmailFavoriteBody(int id, String loai_tin_nhan, int nguoi_dung_id, boolean quan_trong) {
        this.id = id;
        this.loai_tin_nhan = loai_tin_nhan;
        this.nguoi_dung_id = nguoi_dung_id;
        this.quan_trong = quan_trong;
    }
}
