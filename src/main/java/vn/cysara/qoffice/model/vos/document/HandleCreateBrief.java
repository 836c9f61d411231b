/*
 * A data holder with eight String fields and two integer ids. Every String getter returns "" in
 * place of null, while the int ids simply default to 0.
 */
package vn.cysara.qoffice.model.vos.document;

public class HandleCreateBrief {
    /**
     * The id is a String, unlike the two int ids below, and reads back as "" until set.
     */
    private String id;
    private String so_ky_hieu_van_ban;
    private String ngon_ngu;
    private String ghi_chu;
    private String thoi_gian_bao_quan;
    private String che_do_su_dung;// (string) = [Chế độ sử dụng]: Mô tả cách thức sử dụng,
    private String han_xu_ly;
    private String tieu_de_ho_so;
    /**
     * Primitive ints: an unset value and an explicit 0 look the same to readers of these getters.
     */
    private int van_ban_den_id;
    private int giao_viec_han_bao_cao_id;

    public int getGiao_viec_han_bao_cao_id() {
        return giao_viec_han_bao_cao_id;
    }

    public void setGiao_viec_han_bao_cao_id(int giao_viec_han_bao_cao_id) {
        this.giao_viec_han_bao_cao_id = giao_viec_han_bao_cao_id;
    }

    /**
     * Like every String getter here, null becomes "". A caller cannot tell an unset field from an
     * empty one.
     */
    public String getChe_do_su_dung() {
        return che_do_su_dung == null ? "" : che_do_su_dung;
    }

    public void setChe_do_su_dung(String che_do_su_dung) {
        this.che_do_su_dung = che_do_su_dung;
    }

    public String getGhi_chu() {
        return ghi_chu == null ? "" : ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public String getHan_xu_ly() {
        return han_xu_ly == null ? "" : han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    /**
     * An unset id returns "" rather than null, so a null check on the result never catches a
     * missing id. Test for an empty string instead.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNgon_ngu() {
        return ngon_ngu == null ? "" : ngon_ngu;
    }

    public void setNgon_ngu(String ngon_ngu) {
        this.ngon_ngu = ngon_ngu;
    }

    public String getSo_ky_hieu_van_ban() {
        return so_ky_hieu_van_ban == null ? "" : so_ky_hieu_van_ban;
    }

    public void setSo_ky_hieu_van_ban(String so_ky_hieu_van_ban) {
        this.so_ky_hieu_van_ban = so_ky_hieu_van_ban;
    }

    public String getThoi_gian_bao_quan() {
        return thoi_gian_bao_quan == null ? "" : thoi_gian_bao_quan;
    }

    public void setThoi_gian_bao_quan(String thoi_gian_bao_quan) {
        this.thoi_gian_bao_quan = thoi_gian_bao_quan;
    }

    public String getTieu_de_ho_so() {
        return tieu_de_ho_so == null ? "" : tieu_de_ho_so;
    }

    public void setTieu_de_ho_so(String tieu_de_ho_so) {
        this.tieu_de_ho_so = tieu_de_ho_so;
    }

    public int getVan_ban_den_id() {
        return van_ban_den_id;
    }

    public void setVan_ban_den_id(int van_ban_den_id) {
        this.van_ban_den_id = van_ban_den_id;
    }

}
