/*
 * Base class for Company, Department and UserDepartment. It holds per-node state for a tree
 * display: depth level, check, expand and show flags, and the API-called flag. It also holds
 * per-node assignment data: the main-handler flag, the report-required flag, a deadline and a
 * comment. The fields are independent and no method here links them.
 */
package vn.cysara.qoffice.model.vos.company;

public class TreeObject {
    private int level;
    private boolean isCheck;
    private boolean isExpand;

    private boolean isShow;

    private boolean isCallApi;

    private boolean la_xu_ly_chinh;

    /**
     * Although the name reads like a flag, this field is an int, and its getter isDisable returns
     * that int rather than a boolean.
     */
    private int isDisable;

    private int headerCheckState;

    private boolean bat_buoc_bao_cao;
    private String deadLineDate;
    private String comment;
    /**
     * Starts at 0, so a node that was never selected reports 0.
     */
    private long timeSelect = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isCallApi() {
        return isCallApi;
    }

    public void setCallApi(boolean callApi) {
        isCallApi = callApi;
    }

    public boolean isLa_xu_ly_chinh() {
        return la_xu_ly_chinh;
    }

    public void setLa_xu_ly_chinh(boolean la_xu_ly_chinh) {
        this.la_xu_ly_chinh = la_xu_ly_chinh;
    }

    public int isDisable() {
        return isDisable;
    }

    public void setDisable(int disable) {
        isDisable = disable;
    }

    public int getHeaderCheckState() {
        return headerCheckState;
    }

    public void setHeaderCheckState(int headerCheckState) {
        this.headerCheckState = headerCheckState;
    }

    public String getDeadLineDate() {
        // A null deadline or comment reads back as "".
        return deadLineDate == null ? "" : deadLineDate;
    }

    public void setDeadLineDate(String deadLineDate) {
        this.deadLineDate = deadLineDate;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isBat_buoc_bao_cao() {
        return bat_buoc_bao_cao;
    }

    public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
        this.bat_buoc_bao_cao = bat_buoc_bao_cao;
    }

    /**
     * Boxes the primitive field, so the result is never null. An unset value gives 0L.
     */
    public Long getTimeSelect() {
        return timeSelect;
    }

    public void setTimeSelect(long timeSelect) {
        this.timeSelect = timeSelect;
    }

    @Override
    public String toString() {
        // Prints the raw deadline and comment, so nulls show as "null". timeSelect is not
        // included.
        return "TreeObject{" +
                "level=" + level +
                ", isCheck=" + isCheck +
                ", isExpand=" + isExpand +
                ", isShow=" + isShow +
                ", isCallApi=" + isCallApi +
                ", la_xu_ly_chinh=" + la_xu_ly_chinh +
                ", isDisable=" + isDisable +
                ", headerCheckState=" + headerCheckState +
                ", bat_buoc_bao_cao=" + bat_buoc_bao_cao +
                ", deadLineDate='" + deadLineDate + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
