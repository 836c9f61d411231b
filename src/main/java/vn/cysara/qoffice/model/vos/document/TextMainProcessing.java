/*
 * Holds an id and a name, each read and written through its own getter and setter with no default
 * substitution, so an unset name reads as null.
 */
package vn.cysara.qoffice.model.vos.document;

public class TextMainProcessing {
    private int xu_ly_chinh_id;
    private String ten_xu_ly_chinh;

    public int getXu_ly_chinh_id() {
        return xu_ly_chinh_id;
    }

    public void setXu_ly_chinh_id(int xu_ly_chinh_id) {
        this.xu_ly_chinh_id = xu_ly_chinh_id;
    }

    public String getTen_xu_ly_chinh() {
        return ten_xu_ly_chinh;
    }

    public void setTen_xu_ly_chinh(String ten_xu_ly_chinh) {
        this.ten_xu_ly_chinh = ten_xu_ly_chinh;
    }
}
