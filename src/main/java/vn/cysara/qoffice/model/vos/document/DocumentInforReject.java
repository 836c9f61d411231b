/*
 * Holds two strings and a UserReceiver, read through getters that never return null. The string
 * getters fall back to "", and getNguoi_tu_choi builds a new, unstored UserReceiver when the field
 * is null.
 */
package vn.cysara.qoffice.model.vos.document;

/**
 * Class chứa thông tin về việc từ chối văn bản
 */
public class DocumentInforReject {
	private String thoi_gian_tu_choi;
	private String ly_do;
	private UserReceiver nguoi_tu_choi;

	public String getLy_do() {
		return ly_do == null ? "" : ly_do;
	}

	public void setLy_do(String pLyDo) {
		ly_do = pLyDo;
	}

	public UserReceiver getNguoi_tu_choi() {
		return nguoi_tu_choi == null ? new UserReceiver() : nguoi_tu_choi;
	}

	public void setNguoi_tu_choi(UserReceiver pNguoiTuChoi) {
		nguoi_tu_choi = pNguoiTuChoi;
	}

	public String getThoi_gian_tu_choi() {
		return thoi_gian_tu_choi == null ? "" : thoi_gian_tu_choi;
	}

	public void setThoi_gian_tu_choi(String pThoiGian) {
		thoi_gian_tu_choi = pThoiGian;
	}
}
