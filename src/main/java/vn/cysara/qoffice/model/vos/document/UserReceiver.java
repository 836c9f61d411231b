/*
 * Holds one receiver's display data and flags. Most string getters turn null into "" so results
 * can be concatenated without null checks. Three getters format the position fields:
 * getTen_chuc_vu and getChuc_vu both prefer ten_chuc_vu over chuc_vu, and getMa_chuc_vu appends a
 * period.
 */
package vn.cysara.qoffice.model.vos.document;

public class UserReceiver {
    private boolean la_xu_ly_chinh;
    private boolean da_xem;
    private String ngay_xem;
    private int chuc_danh_id;
    private String ten;
    private String hinh_dai_dien;
    private String ten_chuc_vu;
    private String ma_chuc_vu;
    /**
     * Fallback value, read only when ten_chuc_vu is null.
     */
    private String chuc_vu;
    private String ten_don_vi;

    public void setChuc_vu(String chuc_vu) {
        this.chuc_vu = chuc_vu;
    }

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    /**
     * Returns a parenthesised suffix with a leading space: ten_chuc_vu "A" gives " (A)",
     * ten_chuc_vu null with chuc_vu "B" gives " (B)", and both null gives "".
     */
    public String getTen_chuc_vu() {
        if(ten_chuc_vu == null && chuc_vu == null)
            return "";

        if(ten_chuc_vu != null)
            return " (" + ten_chuc_vu + ")";
        else
            return " (" + chuc_vu + ")";
    }

    /**
     * Uses the same preference as getTen_chuc_vu but returns the bare value, so when ten_chuc_vu
     * is set this does not return what setChuc_vu stored.
     */
    public String getChuc_vu() {
        if(ten_chuc_vu != null)
            return ten_chuc_vu;

        return chuc_vu == null ? "" : chuc_vu;
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public String getTen_don_vi() {
        return ten_don_vi == null ? "" : ten_don_vi;
    }

    public void setTen_don_vi(String ten_don_vi) {
        this.ten_don_vi = ten_don_vi;
    }

    /**
     * Appends a period: "X" gives "X.", null gives "", and an empty stored code still yields ".".
     */
    public String getMa_chuc_vu() {

        if(ma_chuc_vu == null)
            return "";

        return ma_chuc_vu + ".";
    }

    public void setMa_chuc_vu(String ma_chuc_vu) {
        this.ma_chuc_vu = ma_chuc_vu;
    }

    public boolean isLa_xu_ly_chinh() {
        return la_xu_ly_chinh;
    }

    public void setLa_xu_ly_chinh(boolean la_xu_ly_chinh) {
        this.la_xu_ly_chinh = la_xu_ly_chinh;
    }

    public boolean isDa_xem() {
        return da_xem;
    }

    public void setDa_xem(boolean da_xem) {
        this.da_xem = da_xem;
    }

    public String getNgay_xem() {
        return ngay_xem == null ? "" : ngay_xem;
    }

    public void setNgay_xem(String ngay_xem) {
        this.ngay_xem = ngay_xem;
    }

    public String getHinh_dai_dien() {
        return hinh_dai_dien == null ? "" : hinh_dai_dien;
    }

    public void setHinh_dai_dien(String hinh_dai_dien) {
        this.hinh_dai_dien = hinh_dai_dien;
    }
}
