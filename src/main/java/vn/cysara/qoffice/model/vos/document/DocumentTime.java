package vn.cysara.qoffice.model.vos.document;

/**
 * Every getter returns "" when unset; thoi_gian is kept as a plain string and no date format is
 * checked.
 */
public class DocumentTime {
	private String ma;
	private String mo_ta;
	private String thoi_gian;

	/**
	 * Trả về mã của đối tượng
	 *
	 * @return String
	 */
	public String getMa() {
		return ma == null ? "" : ma;
	}

	/**
	 * Set lại mã cho đối tượng
	 *
	 * @param pMa
	 */
	public void setMa(String pMa) {
		ma = pMa;
	}

	/**
	 * Trả về mô tả của đối tượng
	 *
	 * @return String
	 */
	public String getMo_ta() {
		return mo_ta == null ? "" : mo_ta;
	}

	/**
	 * Set lại mô tả cho đối tượng
	 *
	 * @param pMoTa
	 */
	public void setMo_ta(String pMoTa) {
		mo_ta = pMoTa;
	}

	/**
	 * Trả về thời gian của đối tượng
	 *
	 * @return String
	 */
	public String getThoi_gian() {
		return thoi_gian == null ? "" : thoi_gian;
	}

	/**
	 * Set lại thời gian cho đối tượng
	 *
	 * @param pThoiGian
	 */
	public void setThoi_gian(String pThoiGian) {
		thoi_gian = pThoiGian;
	}
}
