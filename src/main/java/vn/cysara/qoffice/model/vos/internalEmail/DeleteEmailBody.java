/*
 * Carries a list of EmailId values, a loai_tin_nhan string and a nguoi_dung_id, all set once by
 * the constructor, with no getters.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

public class DeleteEmailBody {
    private ArrayList<EmailId> ds_id;
    private String loai_tin_nhan;
    private int nguoi_dung_id;

    public DeleteEmailBody(ArrayList<EmailId> ds_id, String loai_tin_nhan, int nguoi_dung_id) {
        this.ds_id = ds_id;
        this.loai_tin_nhan = loai_tin_nhan;
        this.nguoi_dung_id = nguoi_dung_id;
    }
}
