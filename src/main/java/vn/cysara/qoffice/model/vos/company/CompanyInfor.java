/*
 * Holds a list of Company records. A null list reads back as a fresh empty list.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

public class CompanyInfor {
    private ArrayList<Company> ds_don_vi_uy_quyen;

    public ArrayList<Company> getDs_don_vi_uy_quyen() {
        return ds_don_vi_uy_quyen == null ? new ArrayList<>() : ds_don_vi_uy_quyen;
    }

    public void setDs_don_vi_uy_quyen(ArrayList<Company> ds_don_vi_uy_quyen) {
        this.ds_don_vi_uy_quyen = ds_don_vi_uy_quyen;
    }
}
