/*
 * Wraps one integer id, set only at construction and read through getId.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class EmailId {
    private int id;
    public EmailId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
