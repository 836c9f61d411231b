package vn.cysara.qoffice.model.vos.document;

/**
 * A catalogue entry referenced by a document (type, field, priority, secrecy, register...): its
 * id and name.
 */
public class DocumentInfor {
    private int id;
    private String ten;

    public int getId() {
        return id;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }
}
