/*
 * Adds per-person fields to TreeObject: two Integer ids that stay null until set, string fields
 * whose getters turn null into an empty string, and boolean flags that all start false. getChuc_vu
 * gives a bracketed form of ten_chuc_vu, while getTen_chuc_vu returns the raw text.
 */
package vn.cysara.qoffice.model.vos.user;

import vn.cysara.qoffice.model.vos.company.TreeObject;

public class UserImplementWork extends TreeObject {

    /**
     * Initialised to false explicitly, which is the same value an unset boolean field gets by
     * default.
     */
    private boolean isType = false;
    private boolean hasFocus = false;
    /**
     * Boxed, so getCa_nhan_id returns null until setCa_nhan_id is called; unboxing that null into
     * an int throws NullPointerException.
     */
    private Integer ca_nhan_id;
    /**
     * Follows the same rules as ca_nhan_id: it stays null until setDon_vi_id runs.
     */
    private Integer don_vi_id;
    private boolean displayOnly;
    private boolean gui_sms;
    private String loai;
    private String personalComment;
    private String personalDeadline;
    private String ten;
    private String ten_chuc_vu;
    private boolean validating;
    private boolean displayOnlySms;
    private boolean isPermissionShowSms = false;

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    public boolean isType() {
        return isType;
    }

    public void setType(boolean type) {
        isType = type;
    }

    public Integer getCa_nhan_id() {
        return ca_nhan_id;
    }

    /**
     * Takes a primitive int, so it can set a value but can never put the field back to null.
     */
    public void setCa_nhan_id(int ca_nhan_id) {
        this.ca_nhan_id = ca_nhan_id;
    }

    public Integer getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public String getLoai() {
        return loai == null ? "" : loai;
    }

    public void setLoai(String loai) {
        this.loai = loai;
    }

    public String getTen() {
        return ten == null ? "" : ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTen_chuc_vu() {
        return ten_chuc_vu == null ? "" : ten_chuc_vu;
    }

    public String getChuc_vu() {
        // Builds the display suffix: ten_chuc_vu "Manager" gives " (Manager)" and null gives an
        // empty string, while getTen_chuc_vu returns the text unwrapped.
        return ten_chuc_vu == null ? "" : " (" +ten_chuc_vu + ")";
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public void setPersonalComment(String comment) {
        this.personalComment = comment;
    }

    public String getPersonalComment() {
        // Null reads as empty here and in getPersonalDeadline, so callers can append these values
        // without a null check.
        return personalComment == null ? "" : personalComment;
    }

    public String getPersonalDeadline() {
        return personalDeadline == null ? "" : personalDeadline;
    }

    public void setPersonalDeadline(String personalDeadline) {
        this.personalDeadline = personalDeadline;
    }

    public boolean isValidating() {
        return validating;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public boolean isDisplayOnly() {
        return displayOnly;
    }

    public void setDisplayOnly(boolean displayOnly) {
        this.displayOnly = displayOnly;
    }

    public boolean isGui_sms() {
        return gui_sms;
    }

    public void setGui_sms(boolean gui_sms) {
        this.gui_sms = gui_sms;
    }

    public boolean isDisplayOnlySms() {
        return displayOnlySms;
    }

    public void setDisplayOnlySms(boolean displayOnlySms) {
        this.displayOnlySms = displayOnlySms;
    }

    public boolean isPermissionShowSms() {
        return isPermissionShowSms;
    }

    public void setPermissionShowSms(boolean permissionShowSms) {
        isPermissionShowSms = permissionShowSms;
    }
}
