package vn.cysara.qoffice.model.vos.document;

/**
 * Đối tượng chứa thông tin mở rộng của văn bản
 */
public class DocumentExtension {
}
