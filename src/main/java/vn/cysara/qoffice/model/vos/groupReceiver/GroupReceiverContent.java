/*
 * Holds one group record: an id, a ten_nhom string, a su_dung flag, lists of UserDepartment,
 * Department and Company entries, and a single Company in don_vi. Every getter of an object value
 * swaps null for an empty string, a new empty list or a new Company, so callers need no null
 * checks. Those fallbacks are built on each call and never stored, so adding to a returned empty
 * list or editing a returned placeholder Company changes nothing here; store values through the
 * setters instead.
 */
package vn.cysara.qoffice.model.vos.groupReceiver;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;

public class GroupReceiverContent {
    private int id;
    private String ten_nhom;
    private boolean su_dung;
    private ArrayList<UserDepartment> ds_ca_nhan;
    private ArrayList<Department> ds_phong_ban;
    private ArrayList<Company> ds_don_vi;
    private Company don_vi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_nhom() {
        return ten_nhom == null ? "" : ten_nhom;
    }

    public void setTen_nhom(String ten_nhom) {
        this.ten_nhom = ten_nhom;
    }

    public boolean isSu_dung() {
        return su_dung;
    }

    public void setSu_dung(boolean su_dung) {
        this.su_dung = su_dung;
    }

    public ArrayList<UserDepartment> getDs_ca_nhan() {
        return ds_ca_nhan == null ? new ArrayList<>() : ds_ca_nhan;
    }

    public void setDs_ca_nhan(ArrayList<UserDepartment> ds_ca_nhan) {
        this.ds_ca_nhan = ds_ca_nhan;
    }

    public ArrayList<Department> getDs_phong_ban() {
        return ds_phong_ban == null ? new ArrayList<>() : ds_phong_ban;
    }

    public void setDs_phong_ban(ArrayList<Department> ds_phong_ban) {
        this.ds_phong_ban = ds_phong_ban;
    }

    public ArrayList<Company> getDs_don_vi() {
        return ds_don_vi == null ? new ArrayList<>() : ds_don_vi;
    }

    public void setDs_don_vi(ArrayList<Company> ds_don_vi) {
        this.ds_don_vi = ds_don_vi;
    }

    public Company getDon_vi() {
        return don_vi == null ? new Company() : don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }
}
