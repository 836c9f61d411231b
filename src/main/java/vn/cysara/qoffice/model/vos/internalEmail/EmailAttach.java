/*
 * Pairs a file_id with a tin_nhan_id, both fixed at construction, with no getters.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class EmailAttach {
    private int file_id;
    private int tin_nhan_id;

    public EmailAttach(int file_id, int tin_nhan_id) {
        this.file_id = file_id;
        this.tin_nhan_id = tin_nhan_id;
    }
}
