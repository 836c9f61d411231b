package vn.cysara.qoffice.model.vos.document;

/**
 * Đối tượng hạn xử lý
 */
public class DeadlineAnswer extends DocumentTime {
}
