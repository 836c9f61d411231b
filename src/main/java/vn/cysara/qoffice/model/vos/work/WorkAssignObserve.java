/*
 * Holds three string ids with plain accessors and no initial value, so each getter returns null
 * until its setter runs. WorkAssignImplement extends this class.
 */
package vn.cysara.qoffice.model.vos.work;

public class WorkAssignObserve {
    /**
     * Kept as a string and returned exactly as stored, with no check of its content.
     */
    private String loai_doi_tuong;
    private String nguoi_xu_ly_id;
    private String don_vi_id;

    public String getLoai_doi_tuong() {
        return loai_doi_tuong;
    }

    public void setLoai_doi_tuong(String loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public String getNguoi_xu_ly_id() {
        return nguoi_xu_ly_id;
    }

    public void setNguoi_xu_ly_id(String nguoi_xu_ly_id) {
        this.nguoi_xu_ly_id = nguoi_xu_ly_id;
    }

    public String getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(String don_vi_id) {
        this.don_vi_id = don_vi_id;
    }
}
