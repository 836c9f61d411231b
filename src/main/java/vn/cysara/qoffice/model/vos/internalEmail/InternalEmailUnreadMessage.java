/*
 * Holds one boolean, co_tin_nhan_chua_doc, which stays false until set and is read through
 * isCo_tin_nhan_chua_doc.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

public class InternalEmailUnreadMessage {
    private boolean co_tin_nhan_chua_doc;

    public boolean isCo_tin_nhan_chua_doc() {
        return co_tin_nhan_chua_doc;
    }

    public void setCo_tin_nhan_chua_doc(boolean co_tin_nhan_chua_doc) {
        this.co_tin_nhan_chua_doc = co_tin_nhan_chua_doc;
    }
}
