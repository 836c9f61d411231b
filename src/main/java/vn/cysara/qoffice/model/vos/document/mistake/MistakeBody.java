/*
 * Holds an int id and a string, both set only by the constructor.
 */
package vn.cysara.qoffice.model.vos.document.mistake;

public class MistakeBody {
    private int id;
    private String noi_dung;

    public MistakeBody(int id, String noi_dung) {
        this.id = id;
        this.noi_dung = noi_dung;
    }
}
