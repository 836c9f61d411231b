package vn.cysara.qoffice.model.vos.document;

/**
 * Class chứa các chi tiết về văn bản
 */
public class Content {
	/**
	 * Both getters return null when unset; there is no empty fallback as in the string getters
	 * elsewhere.
	 */
	private DocumentDetail thong_tin_chi_tiet;  //thông tin về văn bản
	private DocumentExtension thong_tin_mo_rong;

	/**
	 * Trả về thông tin chi tiết về văn bản
	 *
	 * @return {@link DocumentDetail}
	 */
	public DocumentDetail getThong_tin_chi_tiet() {
		return thong_tin_chi_tiet;
	}

	/**
	 * Set lại thông tin chi tiết về văn bản
	 *
	 * @param pDocumentDetail
	 * @see {@link DocumentDetail}
	 */
	public void setThong_tin_chi_tiet(DocumentDetail pDocumentDetail) {
		this.thong_tin_chi_tiet = pDocumentDetail;
	}

	/**
	 * Trả về thông tin mở rộng của văn bản
	 *
	 * @return {@link DocumentExtension}
	 */
	public DocumentExtension getThong_tin_mo_rong() {
		return thong_tin_mo_rong;
	}

	/**
	 * Set lại thông tin mở rộng
	 *
	 * @param pDocumentExtension
	 * @see {@link DocumentExtension}
	 */
	public void setThong_tin_mo_rong(DocumentExtension pDocumentExtension) {
		this.thong_tin_mo_rong = pDocumentExtension;
	}
}
