/*
 * Groups the boolean gui_sms_giam_sat with a list of WorkAssignObserve entries and a list of
 * WorkAssignImplement entries, all reached through getters and setters.
 */
package vn.cysara.qoffice.model.vos.assignwork;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.work.WorkAssignImplement;
import vn.cysara.qoffice.model.vos.work.WorkAssignObserve;

public class WorkAssignAddition {
    private boolean gui_sms_giam_sat;
    /**
     * Both lists start empty, so their getters return non-null until a setter passes null.
     */
    private ArrayList<WorkAssignObserve> ds_doi_tuong_giam_sat = new ArrayList<>();
    private ArrayList<WorkAssignImplement> ds_doi_tuong_thuc_hien = new ArrayList<>();

    /**
     * Returns the held list itself, so adding to it changes this object; the setters likewise keep
     * the caller's list reference.
     */
    public ArrayList<WorkAssignObserve> getDs_doi_tuong_giam_sat() {
        return ds_doi_tuong_giam_sat;
    }

    public void setDs_doi_tuong_giam_sat(ArrayList<WorkAssignObserve> ds_doi_tuong_giam_sat) {
        this.ds_doi_tuong_giam_sat = ds_doi_tuong_giam_sat;
    }

    public ArrayList<WorkAssignImplement> getDs_doi_tuong_thuc_hien() {
        return ds_doi_tuong_thuc_hien;
    }

    public void setDs_doi_tuong_thuc_hien(ArrayList<WorkAssignImplement> ds_doi_tuong_thuc_hien) {
        this.ds_doi_tuong_thuc_hien = ds_doi_tuong_thuc_hien;
    }

    public boolean isGui_sms_giam_sat() {
        return gui_sms_giam_sat;
    }

    public void setGui_sms_giam_sat(boolean gui_sms_giam_sat) {
        this.gui_sms_giam_sat = gui_sms_giam_sat;
    }
}
