/*
 * Holds a single int, which reads 0 until setSo_den assigns it. A field with the same name is a
 * String in ActionReceiverDocument.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

public class NumberGoDocument {
    private int so_den;

    public int getSo_den() {
        return so_den;
    }

    public void setSo_den(int so_den) {
        this.so_den = so_den;
    }
}
