/*
 * Holds an id and text, set once by the constructor; no accessors are declared.
 */
package vn.cysara.qoffice.model.vos.document;

public class SavePreferenceBody {
    private int cong_viec_id;
    private String noi_dung;

    public SavePreferenceBody(int cong_viec_id, String noi_dung) {
        this.cong_viec_id = cong_viec_id;
        this.noi_dung = noi_dung;
    }

}
