/*
 * Groups reported entries (ds_cong_viec) under one assigned work item, with its creator, date,
 * reference code and a document id. It also carries UI state: a screen type and an expand flag
 * that starts true. The getters replace nulls with "" or empty objects. The id and reference code
 * getters fall back to a second field when the first is unset.
 */
package vn.cysara.qoffice.model.vos.missingReport;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class MissingWork {
    private int id;
    private String soKyHieu;
    private int vanBanDenId;
    private String ngay_tao;
    private UserReceiver nguoi_giao;
    private String so_ky_hieu;
    private ArrayList<MissingReport> ds_cong_viec;
    /**
     * Exposed as getScreenType and setScreenType rather than under the field name.
     */
    private int mScreenType;
    /**
     * Starts as true, so a fresh item shows expanded until setExpand(false) is called.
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

    public ArrayList<MissingReport> getDs_cong_viec() {
        return ds_cong_viec == null ? new ArrayList<>() : ds_cong_viec;
    }

    public void setDs_cong_viec(ArrayList<MissingReport> ds_cong_viec) {
        this.ds_cong_viec = ds_cong_viec;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Uses id unless it is 0, then vanBanDenId. For example, id 12 gives 12, while id 0 with
     * vanBanDenId 57 gives 57.
     */
    public int getDocumentId() {
        return id == 0 ? vanBanDenId : id;
    }

    public String getNgay_tao() {
        return ngay_tao == null ? "" : ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public UserReceiver getNguoi_giao() {
        return nguoi_giao == null ? new UserReceiver() : nguoi_giao;
    }

    public void setNguoi_giao(UserReceiver nguoi_giao) {
        this.nguoi_giao = nguoi_giao;
    }

    public String getSo_ky_hieu() {
        // Falls back to soKyHieu when so_ky_hieu is null, and that getter in turn returns "" for
        // null, so the result is never null.
        return so_ky_hieu == null ? getSoKyHieu() : so_ky_hieu;
    }
    public String getSoKyHieu() {
        return soKyHieu == null ? "" : soKyHieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public int getVanBanDenId() {
        return vanBanDenId;
    }

    public void setVanBanDenId(int vanBanDenId) {
        this.vanBanDenId = vanBanDenId;
    }
}
