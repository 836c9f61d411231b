/*
 * Subtype of BrowseAttachFile whose constructors simply forward to the parent's.
 */
package vn.cysara.qoffice.model.vos.work;

public class BrowseMainDraft extends BrowseAttachFile {
    public BrowseMainDraft() {
    }

    public BrowseMainDraft(int file_id, boolean la_file_du_thao) {
        super(file_id, la_file_du_thao);
    }
}
