/*
 * Holds one message's fields plus view state (screenType, expand flags, a rendered line count) and
 * builds display strings from the sender list ds_nguoi_gui and the receiver list ds_nguoi_nhan.
 * screenType is the shared switch: 25 makes isDa_doc report the stored flag, 27 forces
 * isQuan_trong to true and drops the counter suffix from both group names, and removeScreenType
 * clears only 27. Most getters swap null for an empty value, but getReceiverName and
 * getReceiverNameNoColor read ds_nguoi_nhan directly and need it non-null.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;

public class InternalEmail {
    private int id;
    private int tin_nhan_id;
    private int tin_nhan_goc_id;
    private String noi_dung;
    private String noi_dung_html;
    private String tieu_de;
    private int deleteState;
    private String thoi_gian;
    private boolean da_doc;
    private boolean luu_nhap;
    private boolean quan_trong;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<User> ds_nguoi_gui;
    private ArrayList<UserDepartment> ds_chuc_danh;
    private String loai_tin_nhan;
    /**
     * Appended as " (n)" to both group names when above zero and screenType is not 27.
     */
    private int counter;
    /**
     * Defaults to 0, which none of the special cases below match.
     */
    private int screenType;
    private boolean isShowFullContent;
    private boolean isShowFullReceiver;
    private ArrayList<User> ds_nguoi_nhan;
    private String ten_nguoi_gui;
    /**
     * Package-private, so classes in this package can also reach these two fields without the
     * accessors.
     */
    boolean isTextViewRendered;
    int textLineCount;

    public int getTextLineCount() {
        return textLineCount;
    }

    public void setTextLineCount(int textLineCount) {
        this.textLineCount = textLineCount;
    }

    public boolean isTextViewRendered() {
        return isTextViewRendered;
    }

    public void setTextViewRendered(boolean textViewRendered) {
        isTextViewRendered = textViewRendered;
    }

    /**
     * Reports the stored flag only when screenType is 25; any other screen type, including the
     * default 0, counts as read. Example: da_doc false with screenType 0 returns true.
     */
    public boolean isDa_doc() {
        if (screenType == 25) {
            return da_doc;
        }
        return true;
    }

    public ArrayList<User> getDs_nguoi_nhan() {
        return ds_nguoi_nhan == null ? new ArrayList<>() : ds_nguoi_nhan;
    }

    public void setDs_nguoi_nhan(ArrayList<User> ds_nguoi_nhan) {
        this.ds_nguoi_nhan = ds_nguoi_nhan;
    }

    public void setDa_doc(boolean da_doc) {
        this.da_doc = da_doc;
    }

    public ArrayList<UserDepartment> getDs_chuc_danh() {
        return ds_chuc_danh == null ? new ArrayList<>() : ds_chuc_danh;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * screenType 27 forces true whatever quan_trong holds, so setQuan_trong has no visible effect
     * until the type changes.
     */
    public boolean isQuan_trong() {
        if (screenType == 27) {
            return true;
        }
        return quan_trong;
    }

    public void setQuan_trong(boolean quan_trong) {
        this.quan_trong = quan_trong;
    }

    /**
     * Resets only 27 to 0, which lets isQuan_trong return the stored flag again and restores the
     * counter suffix; any other value, such as 25, is left as is.
     */
    public void removeScreenType() {
        if (screenType == 27) {
            screenType = 0;
        }
    }

    public String getThoi_gian() {
        return thoi_gian == null ? "" : thoi_gian;
    }

    /**
     * Returns null when unset, unlike the null-guarded getters here; getLoai_tin_nhan behaves the
     * same way.
     */
    public String getTieu_de() {
        return tieu_de;
    }

    /**
     * Builds a sender label: an empty or null list gives "" with no counter; one sender gives the
     * full name; two or three give each name passed through StringUtil.getLastWordInString, joined
     * by ", "; four or more give the first such word plus "... " and then the last two joined by
     * "," without a space. Example with five senders whose words are a to e, counter 3 and
     * screenType 0: "a... d,e (3)".
     */
    public String getGroupName() {
        StringBuilder groupNameBuilder = new StringBuilder();
        if (ds_nguoi_gui == null || ds_nguoi_gui.size() == 0) {
            return "";
        } else if (ds_nguoi_gui.size() == 1) {
            groupNameBuilder.append(ds_nguoi_gui.get(0).getTen_nguoi_dung());
        } else {
            if (ds_nguoi_gui.size() < 4) {
                for (int i = 0; i < ds_nguoi_gui.size(); i++) {
                    groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_gui.get(i).getTen_nguoi_dung()));
                    if (i < ds_nguoi_gui.size() - 1) {
                        groupNameBuilder.append(", ");
                    }
                }
            } else {
                for (int i = 0; i < ds_nguoi_gui.size(); i++) {
                    if (i == 0) {
                        groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_gui.get(i).getTen_nguoi_dung()));
                        groupNameBuilder.append("... ");
                    }
                    // Using size minus 3 as the bound admits exactly the last two indexes; with
                    // four senders that is i = 2 and 3.
                    if (i > (ds_nguoi_gui.size() - 3)) {
                        groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_gui.get(i).getTen_nguoi_dung()));
                        if (i < ds_nguoi_gui.size() - 1) {
                            groupNameBuilder.append(",");
                        }
                    }
                }
            }
        }
        if (counter > 0 && screenType != 27) {
            groupNameBuilder.append(" (");
            groupNameBuilder.append(counter);
            groupNameBuilder.append(")");
        }
        return groupNameBuilder.toString();
    }

    public String getLoai_tin_nhan() {
        return loai_tin_nhan;
    }

    public int getTin_nhan_id() {
        return tin_nhan_id;
    }

    public int getTin_nhan_goc_id() {
        return tin_nhan_goc_id;
    }

    public void setTin_nhan_goc_id(int tin_nhan_goc_id) {
        this.tin_nhan_goc_id = tin_nhan_goc_id;
    }

    /**
     * Same rules as getGroupName applied to ds_nguoi_nhan; keep the two in step when changing
     * either.
     */
    public String getGroupReceiverName() {
        StringBuilder groupNameBuilder = new StringBuilder();
        if (ds_nguoi_nhan == null || ds_nguoi_nhan.size() == 0) {
            return "";
        } else if (ds_nguoi_nhan.size() == 1) {
            groupNameBuilder.append(ds_nguoi_nhan.get(0).getTen_nguoi_dung());
        } else {
            if (ds_nguoi_nhan.size() < 4) {
                for (int i = 0; i < ds_nguoi_nhan.size(); i++) {
                    groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_nhan.get(i).getTen_nguoi_dung()));
                    if (i < ds_nguoi_nhan.size() - 1) {
                        groupNameBuilder.append(", ");
                    }
                }
            } else {
                for (int i = 0; i < ds_nguoi_nhan.size(); i++) {
                    if (i == 0) {
                        groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_nhan.get(i).getTen_nguoi_dung()));
                        groupNameBuilder.append("... ");
                    }
                    if (i > (ds_nguoi_nhan.size() - 3)) {
                        groupNameBuilder.append(StringUtil.getLastWordInString(ds_nguoi_nhan.get(i).getTen_nguoi_dung()));
                        if (i < ds_nguoi_nhan.size() - 1) {
                            groupNameBuilder.append(",");
                        }
                    }
                }
            }
        }
        if (counter > 0 && screenType != 27) {
            groupNameBuilder.append(" (");
            groupNameBuilder.append(counter);
            groupNameBuilder.append(")");
        }
        return groupNameBuilder.toString();
    }

    /**
     * Lists every receiver: a read one as its name plus the trimmed
     * DateTimeUtil.convertDateHourString of ngay_doc in parentheses, an unread one as its name
     * inside a font tag with a fixed color. Each entry ends in ", ", and the last two characters
     * are cut at the end. Example: A read and B unread gives "A (time), <font color=...>B</font>".
     * ds_nguoi_nhan must be non-null, since the field is read without the getter's null guard.
     */
    public String getReceiverName() {
        String groupNameBuilder = "";

        for (int i = 0; i < ds_nguoi_nhan.size(); i++) {
            if (ds_nguoi_nhan.get(i).isDa_doc()) {
                groupNameBuilder = groupNameBuilder + ds_nguoi_nhan.get(i).getTen_nguoi_dung() + " (" + DateTimeUtil.convertDateHourString(ds_nguoi_nhan.get(i).getNgay_doc()).trim() + "), ";
            } else {
                groupNameBuilder = groupNameBuilder + "<font color=\"#0E5ACE\">" + ds_nguoi_nhan.get(i).getTen_nguoi_dung() + "</font>, ";
            }
        }

        // An empty receiver list leaves the string empty, so " - " is returned instead.
        return !groupNameBuilder.equals("") ? groupNameBuilder.substring(0, groupNameBuilder.length() - 2) : " - ";
    }

    /**
     * Same as getReceiverName without the font tag, so unread receivers show as plain names.
     */
    public String getReceiverNameNoColor() {
        String groupNameBuilder = "";
        for (int i = 0; i < ds_nguoi_nhan.size(); i++) {
            if (ds_nguoi_nhan.get(i).isDa_doc()) {
                groupNameBuilder = groupNameBuilder + ds_nguoi_nhan.get(i).getTen_nguoi_dung() + " (" + DateTimeUtil.convertDateHourString(ds_nguoi_nhan.get(i).getNgay_doc()).trim() + "), ";
            } else {
                groupNameBuilder = groupNameBuilder + ds_nguoi_nhan.get(i).getTen_nguoi_dung() + ", ";
            }
        }
        return !groupNameBuilder.equals("") ? groupNameBuilder.substring(0, groupNameBuilder.length() - 2) : " - ";
    }



    /**
     * True only for a non-null, non-empty receiver list; the sender list plays no part.
     */
    public boolean isSentEmail() {
        return ds_nguoi_nhan != null && ds_nguoi_nhan.size() > 0;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing InternalEmail to be created;
     * getTen_nguoi_dung never returns null, while getNgay_doc may.
     */
    public class User {
        private int id;
        private String ngay_doc;
        private boolean da_doc;
        private ArrayList<UserDepartment> ds_chuc_danh;
        private String ten_nguoi_dung;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNgay_doc() {
            return ngay_doc;
        }

        public void setNgay_doc(String ngay_doc) {
            this.ngay_doc = ngay_doc;
        }

        public boolean isDa_doc() {
            return da_doc;
        }

        public void setDa_doc(boolean da_doc) {
            this.da_doc = da_doc;
        }

        public ArrayList<UserDepartment> getDs_chuc_danh() {
            return ds_chuc_danh == null ? new ArrayList<>() : ds_chuc_danh;
        }

        public void setDs_chuc_danh(ArrayList<UserDepartment> ds_chuc_danh) {
            this.ds_chuc_danh = ds_chuc_danh;
        }

        public String getTen_nguoi_dung() {
            return ten_nguoi_dung == null ? "" : ten_nguoi_dung;
        }

        public void setTen_nguoi_dung(String ten_nguoi_dung) {
            this.ten_nguoi_dung = ten_nguoi_dung;
        }
    }

    /**
     * Replaces each newline with <br> and writes the result back into noi_dung, so the first read
     * changes the field; later reads find no newline and return the same text until setNoi_dung
     * stores a new value. Carriage returns are left untouched.
     */
    public String getNoi_dung() {
        if (noi_dung == null) return "";
        noi_dung = noi_dung
                .replaceAll("\n", "<br>");
        return noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public String getNoi_dung_html() {
        return noi_dung_html == null ? "" : noi_dung_html;
    }

    public void setNoi_dung_html(String noi_dung_html) {
        this.noi_dung_html = noi_dung_html;
    }

    public String getTen_nguoi_gui() {
        return ten_nguoi_gui == null ? "" : ten_nguoi_gui;
    }

    public void setTen_nguoi_gui(String ten_nguoi_gui) {
        this.ten_nguoi_gui = ten_nguoi_gui;
    }

    public boolean isShowFullContent() {
        return isShowFullContent;
    }

    public void setShowFullContent(boolean showFullContent) {
        isShowFullContent = showFullContent;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public boolean isShowFullReceiver() {
        return isShowFullReceiver;
    }

    public void setShowFullReceiver(boolean showFullReceiver) {
        isShowFullReceiver = showFullReceiver;
    }

    public boolean isLuu_nhap() {
        return luu_nhap;
    }

    public void setLuu_nhap(boolean luu_nhap) {
        this.luu_nhap = luu_nhap;
    }
}
