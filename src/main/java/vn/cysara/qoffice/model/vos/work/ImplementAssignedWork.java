/*
 * Holds one entry's data. The object getters return a new empty Company, HandleTerm, Description
 * or UserReceiver when the field is null, and the string getters return an empty string. The
 * fallback objects are new on each call, so edits to them are lost unless passed back through the
 * matching setter.
 */
package vn.cysara.qoffice.model.vos.work;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.tracking.Description;
import vn.cysara.qoffice.model.vos.tracking.HandleTerm;

public class ImplementAssignedWork {

    /**
     * Reads 0 until setId is called.
     */
    private int id;
    private Description loai_doi_tuong;
    private UserReceiver nguoi_xu_ly;
    private Company don_vi;

    public Company getDon_vi() {
        // A new Company is built on every null read, so two calls return different objects.
        return don_vi == null ? new Company() : don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }

    public HandleTerm getHan_xu_ly() {
        return han_xu_ly == null ? new HandleTerm() : han_xu_ly;
    }

    public void setHan_xu_ly(HandleTerm han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    private HandleTerm han_xu_ly;
    private Description trang_thai;
    private String y_kien_xu_ly;
    /**
     * Reads false until setGui_sms is called.
     */
    private boolean gui_sms;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Description getLoai_doi_tuong() {
        return loai_doi_tuong == null ? new Description() : loai_doi_tuong;
    }

    public void setLoai_doi_tuong(Description loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public UserReceiver getNguoi_xu_ly() {
        return nguoi_xu_ly == null ? new UserReceiver() : nguoi_xu_ly;
    }

    public void setNguoi_xu_ly(UserReceiver nguoi_xu_ly) {
        this.nguoi_xu_ly = nguoi_xu_ly;
    }

    public Description getTrang_thai() {
        return trang_thai == null ? new Description() : trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly == null ? "" : y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }

    /**
     * This is a separate field from y_kien_xu_ly, with its own getter and setter. Setting one
     * leaves the other's value unchanged.
     */
    private String ykienXuLy;

    public String getYkienXuLy() {
        return ykienXuLy == null ? "" : ykienXuLy;
    }

    public void setYkienXuLy(String ykienXuLy) {
        this.ykienXuLy = ykienXuLy;
    }

    public boolean isGui_sms() {
        return gui_sms;
    }

    public void setGui_sms(boolean gui_sms) {
        this.gui_sms = gui_sms;
    }

}
