/*
 * Wraps a list of EmailId values, kept by reference from the constructor, with no getters.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

public class DeleteEmailDeletedBody {
    private ArrayList<EmailId> ds_id;

    public DeleteEmailDeletedBody(ArrayList<EmailId> ds_id) {
        this.ds_id = ds_id;
    }
}
