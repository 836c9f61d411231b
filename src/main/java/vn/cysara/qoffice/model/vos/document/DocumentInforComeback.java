/*
 * Holds three strings and two UserReceiver fields, read through getters that never return null.
 * The string getters fall back to "", and the UserReceiver getters build a new UserReceiver when
 * the field is null.
 */
package vn.cysara.qoffice.model.vos.document;

/**
 * Class chứa thông tin lấy lại văn bản
 */
public class DocumentInforComeback {
	/**
	 * Times are kept as plain strings; nothing here parses them or checks their format.
	 */
	private String thoi_gian_lay_lai;
	private String thoi_gian_dong_y;
	private String ly_do_lay_lai;
	private UserReceiver nguoi_dong_y;
	private UserReceiver nguoi_lay_lai;

	public String getLy_do_lay_lai() {
		return ly_do_lay_lai == null ? "" : ly_do_lay_lai;
	}

	public void setLy_do_lay_lai(String pLyDoLayLai) {
		ly_do_lay_lai = pLyDoLayLai;
	}

	public UserReceiver getNguoi_dong_y() {
		// The fallback is created on each call and never stored, so changes made to it are lost
		// and two calls return different instances.
		return nguoi_dong_y == null ? new UserReceiver() : nguoi_dong_y;
	}

	public void setNguoi_dong_y(UserReceiver pNguoiDongY) {
		nguoi_dong_y = pNguoiDongY;
	}

	public UserReceiver getNguoi_lay_lai() {
		return nguoi_lay_lai == null ? new UserReceiver() : nguoi_lay_lai;
	}

	public void setNguoi_lay_lai(UserReceiver pNguoiLayLai) {
		nguoi_lay_lai = pNguoiLayLai;
	}

	public String getThoi_gian_dong_y() {
		return thoi_gian_dong_y == null ? "" : thoi_gian_dong_y;
	}

	public void setThoi_gian_dong_y(String pThoiGianDongY) {
		thoi_gian_dong_y = pThoiGianDongY;
	}

	public String getThoi_gian_lay_lai() {
		return thoi_gian_lay_lai == null ? "" : thoi_gian_lay_lai;
	}

	public void setThoi_gian_lay_lai(String pThoiGianLayLai) {
		thoi_gian_lay_lai = pThoiGianLayLai;
	}
}
