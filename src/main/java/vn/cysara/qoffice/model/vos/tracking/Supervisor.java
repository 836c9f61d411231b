/*
 * Links an object-type Description, a Company and a handling UserReceiver. Each getter returns a
 * newly built default object when its field is null, so reads never yield null.
 */
package vn.cysara.qoffice.model.vos.tracking;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class Supervisor {
    private Description loai_doi_tuong;
    private Company don_vi;
    private UserReceiver nguoi_xu_ly;

    /**
     * Each default is created anew per call and not stored, so changes made to it are lost. Use
     * the setter to keep a value.
     */
    public Description getLoai_doi_tuong() {
        if(loai_doi_tuong==null) return new Description();
        return loai_doi_tuong;
    }

    public void setLoai_doi_tuong(Description loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public Company getDon_vi() {
        if(don_vi==null) return new Company();
        return don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }

    public UserReceiver getNguoi_xu_ly() {
        if(nguoi_xu_ly==null) return new UserReceiver();
        return nguoi_xu_ly;
    }

    public void setNguoi_xu_ly(UserReceiver nguoi_xu_ly) {
        this.nguoi_xu_ly = nguoi_xu_ly;
    }
}
