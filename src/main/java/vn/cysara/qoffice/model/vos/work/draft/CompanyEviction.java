/*
 * Holds a selectable entry with a selection flag, an id, an ordering number and a name. The
 * primitive fields default to false and zero, and the name getter returns an empty string in place
 * of null.
 */
package vn.cysara.qoffice.model.vos.work.draft;

public class CompanyEviction {

    private boolean chon_don_vi;
    private int id;
    private int so_thu_tu;
    private String ten;

    public boolean isChon_don_vi() {
        return chon_don_vi;
    }

    public void setChon_don_vi(boolean chon_don_vi) {
        this.chon_don_vi = chon_don_vi;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSo_thu_tu() {
        return so_thu_tu;
    }

    public void setSo_thu_tu(int so_thu_tu) {
        this.so_thu_tu = so_thu_tu;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }
}
