/*
 * Holds three strings, id, ten and khac, each with a getter and setter; every getter returns "" in
 * place of null, so an unset field never reaches callers as null.
 */
package vn.cysara.qoffice.model.vos.document;

/**
 * Class đối tượng doanh nghiệp ban hành
 */
public class CompanyPromulgated {
	private String id;
	private String ten;
	private String khac;

	public String getId() {
		return id == null ? "" : id;
	}

	public void setId(String pId) {
		id = pId;
	}

	public String getKhac() {
		return khac == null ? "" : khac;
	}

	public void setKhac(String pKhac) {
		khac = pKhac;
	}

	public String getTen() {
		return ten == null ? "" : ten;
	}

	public void setTen(String pTen) {
		ten = pTen;
	}
}
