/*
 * Holds one string, set only by the constructor, with no accessors.
 */
package vn.cysara.qoffice.model.vos.document.mistake;

public class MistakeReject {
    private String noi_dung;

    public MistakeReject(String noi_dung) {
        this.noi_dung = noi_dung;
    }
}
