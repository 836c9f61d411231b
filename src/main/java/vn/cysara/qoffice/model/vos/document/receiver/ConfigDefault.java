/*
 * Holds five int ids and one PersonReceiver, each with its own getter and setter.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

public class ConfigDefault {
    /**
     * All five ids are primitive ints, so any id that was never set reads 0. A real id of 0 cannot
     * be told apart from a missing one.
     */
    private int so_van_ban_den_id;
    private int so_van_ban_di_id;
    private int nguoi_ky_van_ban_di_id;
    private int don_vi_nhan_id;
    private int don_vi_phat_hanh_id;
    /**
     * This is the only reference field. It is null until setNguoi_nhan_van_ban is called, and its
     * getter gives no default, so check for null before reading its members.
     */
    private PersonReceiver nguoi_nhan_van_ban;

    public int getSo_van_ban_den_id() {
        return so_van_ban_den_id;
    }

    public void setSo_van_ban_den_id(int so_van_ban_den_id) {
        this.so_van_ban_den_id = so_van_ban_den_id;
    }

    public int getSo_van_ban_di_id() {
        return so_van_ban_di_id;
    }

    public void setSo_van_ban_di_id(int so_van_ban_di_id) {
        this.so_van_ban_di_id = so_van_ban_di_id;
    }

    public PersonReceiver getNguoi_nhan_van_ban() {
        return nguoi_nhan_van_ban;
    }

    public void setNguoi_nhan_van_ban(PersonReceiver nguoi_nhan_van_ban) {
        this.nguoi_nhan_van_ban = nguoi_nhan_van_ban;
    }

    public int getNguoi_ky_van_ban_di_id() {
        return nguoi_ky_van_ban_di_id;
    }

    public void setNguoi_ky_van_ban_di_id(int nguoi_ky_van_ban_di_id) {
        this.nguoi_ky_van_ban_di_id = nguoi_ky_van_ban_di_id;
    }

    public int getDon_vi_nhan_id() {
        return don_vi_nhan_id;
    }

    public void setDon_vi_nhan_id(int don_vi_nhan_id) {
        this.don_vi_nhan_id = don_vi_nhan_id;
    }

    public int getDon_vi_phat_hanh_id() {
        return don_vi_phat_hanh_id;
    }

    public void setDon_vi_phat_hanh_id(int don_vi_phat_hanh_id) {
        this.don_vi_phat_hanh_id = don_vi_phat_hanh_id;
    }
}
