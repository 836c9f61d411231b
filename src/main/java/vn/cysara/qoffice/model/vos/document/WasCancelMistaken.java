package vn.cysara.qoffice.model.vos.document;

/**
 * Body that cancels a mistake report already accepted. Unlike MistakeBody, the document id is
 * sent as a string.
 */
public class WasCancelMistaken {
    private String noi_dung;
    private String id;

    public WasCancelMistaken(String noi_dung, String id) {
        this.noi_dung = noi_dung;
        this.id = id;
    }
}
