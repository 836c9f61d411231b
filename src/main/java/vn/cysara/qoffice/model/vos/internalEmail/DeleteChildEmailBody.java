/*
 * Carries a list of EmailId values and a loai_tin_nhan string, both set once by the constructor,
 * with no getters.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

public class DeleteChildEmailBody {
    private ArrayList<EmailId> ds_id;
    private String loai_tin_nhan;

    public DeleteChildEmailBody(ArrayList<EmailId> ds_id, String loai_tin_nhan) {
        this.ds_id = ds_id;
        this.loai_tin_nhan = loai_tin_nhan;
    }
}
