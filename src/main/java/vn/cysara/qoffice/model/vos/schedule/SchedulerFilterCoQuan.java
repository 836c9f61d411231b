/*
 * Represents one selectable unit entry in a schedule filter, holding its id, name, identifier
 * code, edit permission, department name, a receiving-department flag and a selection state that
 * callers toggle through setSelect.
 */
package vn.cysara.qoffice.model.vos.schedule;

public class SchedulerFilterCoQuan {

    private Integer id;
    private String ten;
    private String ma_dinh_danh;
    /**
     * Boxed Boolean, so it is null until set, whereas the two primitive flags below default to
     * false.
     */
    private Boolean cho_phep_sua;
    private String ten_phong_ban;
    private boolean la_phong_nhan_van_ban;
    /**
     * The field and its getter share the name isSelect, so the bean property derived from these
     * accessors is select, not isSelect.
     */
    private boolean isSelect;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getMa_dinh_danh() {
        return ma_dinh_danh;
    }

    public void setMa_dinh_danh(String ma_dinh_danh) {
        this.ma_dinh_danh = ma_dinh_danh;
    }

    public Boolean getCho_phep_sua() {
        return cho_phep_sua;
    }

    public void setCho_phep_sua(Boolean cho_phep_sua) {
        this.cho_phep_sua = cho_phep_sua;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTen_phong_ban() {
        return ten_phong_ban;
    }

    public void setTen_phong_ban(String ten_phong_ban) {
        this.ten_phong_ban = ten_phong_ban;
    }

    public boolean isLa_phong_nhan_van_ban() {
        return la_phong_nhan_van_ban;
    }

    public void setLa_phong_nhan_van_ban(boolean la_phong_nhan_van_ban) {
        this.la_phong_nhan_van_ban = la_phong_nhan_van_ban;
    }

}
