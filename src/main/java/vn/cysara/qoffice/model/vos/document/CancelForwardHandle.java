package vn.cysara.qoffice.model.vos.document;

/**
 * Class đối tượng hủy chuyển xử lý
 */
public class CancelForwardHandle {
	private String noi_dung;
	private int cong_viec_id;

	/**
	 * No getters or setters exist, so both fields are fixed at construction.
	 */
	public CancelForwardHandle(String pNoiDung, int pCongViecId) {
		noi_dung = pNoiDung;
		cong_viec_id = pCongViecId;
	}
}
