/*
 * Carries one briefed item as a mutable bean: three int ids plus two strings, each read and
 * written through its own getter and setter. The two string getters return "" in place of null.
 */
package vn.cysara.qoffice.model.vos.document;

public class BriefedItem {
	/**
	 * No constructor is declared, so this id and the other two read 0 until a setter assigns them.
	 */
	private int giao_viec_han_bao_cao_id;  //id
	private int ho_so_cong_viec_id;  //id hồ sơ công việc
	private int id;  //id
	private String tieu_de_ho_so;
	private String so_ky_hieu_van_ban;

	public int getGiao_viec_han_bao_cao_id() {
		return giao_viec_han_bao_cao_id;
	}

	public void setGiao_viec_han_bao_cao_id(int giao_viec_han_bao_cao_id) {
		this.giao_viec_han_bao_cao_id = giao_viec_han_bao_cao_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTieu_de_ho_so() {
		return tieu_de_ho_so == null ? "" : tieu_de_ho_so;
	}

	public void setTieu_de_ho_so(String tieu_de_ho_so) {
		this.tieu_de_ho_so = tieu_de_ho_so;
	}

	public int getHo_so_cong_viec_id() {
		return ho_so_cong_viec_id;
	}

	public void setHo_so_cong_viec_id(int ho_so_cong_viec_id) {
		this.ho_so_cong_viec_id = ho_so_cong_viec_id;
	}

	public String getSo_ky_hieu_van_ban() {
		return so_ky_hieu_van_ban == null ? "" : so_ky_hieu_van_ban;
	}

	public void setSo_ky_hieu_van_ban(String so_ky_hieu_van_ban) {
		this.so_ky_hieu_van_ban = so_ky_hieu_van_ban;
	}
}
