/*
 * Holds ma and mo_ta strings whose getters return "" for null. equals and hashCode use ma alone,
 * so objects with equal ma are equal whatever mo_ta holds.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.Objects;

public class DocumentBussinessType {
	private String ma;  //mã
	private String mo_ta;  //mô tả

	public String getMa() {
		return ma == null ? "" : ma;
	}

	public void setMa(String ma) {
		this.ma = ma;
	}

	public String getMo_ta() {
		return mo_ta == null ? "" : mo_ta;
	}

	public void setMo_ta(String mo_ta) {
		this.mo_ta = mo_ta;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass rather than using instanceof keeps each subclass unequal to the
		// others.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DocumentBussinessType that = (DocumentBussinessType) o;
		// Compares the raw fields, so a null ma and an empty ma are unequal even though getMa
		// returns "" for both.
		return Objects.equals(ma, that.ma);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ma);
	}
}
