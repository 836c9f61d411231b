/*
 * Describes one tracked assignment: an id, creation-date and symbol strings, a task-type
 * Description, the assigning UserReceiver and a list of Work items. It also holds a screen-type
 * int and an expand flag that starts true. The getters for the strings, the list and the assigner
 * substitute empty defaults for null, while getLoai_nhiem_vu returns null when unset.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class TrackingWork {
    /**
     * mScreenType is read and written through getScreenType and setScreenType, whose names drop
     * the m prefix.
     */
    private int id, mScreenType;
    private String ngay_tao, so_ky_hieu;
    private Description loai_nhiem_vu;
    private UserReceiver nguoi_giao;
    private ArrayList<Work> ds_cong_viec;
    /**
     * Starts true, so a new item reads as expanded until setExpand(false) is called.
     */
    private boolean isExpand = true;

    public int getScreenType() {
        return mScreenType;
    }

    public void setScreenType(int mScreenType) {
        this.mScreenType = mScreenType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns the stored list itself when it is set. While the field is null, each call gives a
     * new empty list, and additions to it are lost.
     */
    public ArrayList<Work> getDs_cong_viec() {
        if (ds_cong_viec == null) return new ArrayList<>();
        return ds_cong_viec;
    }

    public void setDs_cong_viec(ArrayList<Work> ds_cong_viec) {
        this.ds_cong_viec = ds_cong_viec;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNgay_tao() {
        if (ngay_tao == null) return "";
        return ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public UserReceiver getNguoi_giao() {
        if(nguoi_giao==null) return new UserReceiver();
        return nguoi_giao;
    }

    public void setNguoi_giao(UserReceiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
    }

    public String getSo_ky_hieu() {
        if(so_ky_hieu==null) return "";
        return so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    /**
     * Returns null when unset, unlike getLoai_nhiem_vu in ChildWorkInfo, which supplies a new
     * Description.
     */
    public Description getLoai_nhiem_vu() {
        return loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }
}
