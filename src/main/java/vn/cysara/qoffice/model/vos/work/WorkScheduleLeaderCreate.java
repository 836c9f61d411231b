/*
 * WorkScheduleLeaderCreate holds one int chuc_danh_id, default 0, as the element of
 * WorkScheduleCreate's three WorkScheduleLeaderCreate lists.
 */
package vn.cysara.qoffice.model.vos.work;

public class WorkScheduleLeaderCreate {
    private int chuc_danh_id;

    public int getChuc_danh_id() {
        return chuc_danh_id;
    }

    public void setChuc_danh_id(int chuc_danh_id) {
        this.chuc_danh_id = chuc_danh_id;
    }
}
