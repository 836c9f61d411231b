/*
 * A plain data holder for a forward request. It carries a text value, an integer id and two flags,
 * plus lists of Company and User recipients and of attachment files. Its String and list getters
 * substitute "" or a new empty list for null, so readers can use the results without null checks.
 * Company, User and ForwardHandleFile are inner, non-static classes, so each instance needs an
 * enclosing ForwardHandle. The getCompanyItem and getUserItem factory methods build them through
 * this object.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

public class ForwardHandle {
    private String y_kien;
    /**
     * This is a primitive int, so it reads 0 until set, and 0 cannot be told apart from "not
     * given".
     */
    private int don_vi_id;
    /**
     * The recipient lists may stay null. Their getters hide that, so check the field only through
     * the getter.
     */
    private ArrayList<Company> ds_don_vi_xu_ly;
    private ArrayList<User> ds_nguoi_xu_ly;
    private String thoi_gian_giai_quyet;
    private ArrayList<ForwardHandleFile> ds_file_dinh_kem;
    /**
     * This is a primitive flag that defaults to false. Unlike bat_buoc_bao_cao, it has no String
     * label getter.
     */
    private boolean co_y_kien_rieng;
    private boolean bat_buoc_bao_cao;

    /**
     * Returns one of two fixed labels chosen by the boolean flag: true gives the first, false the
     * second. Use isBat_buoc_bao_cao when you need the raw boolean value.
     */
    public String getBat_buoc_bao_cao() {
        return isBat_buoc_bao_cao() ? "Có" : "Không";
    }

    public boolean isBat_buoc_bao_cao() {
        return bat_buoc_bao_cao;
    }

    public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
        this.bat_buoc_bao_cao = bat_buoc_bao_cao;
    }

    public int getDon_vi_id() {
        return don_vi_id;
    }

    public void setDon_vi_id(int don_vi_id) {
        this.don_vi_id = don_vi_id;
    }

    public ArrayList<Company> getDs_don_vi_xu_ly() {
        // When the field is null, this returns a new list that is not stored in the field.
        // Anything added to that result is lost, so attach items by passing a list to the setter.
        return ds_don_vi_xu_ly == null ? new ArrayList<Company>() : ds_don_vi_xu_ly;
    }

    public void setDs_don_vi_xu_ly(ArrayList<Company> ds_don_vi_xu_ly) {
        this.ds_don_vi_xu_ly = ds_don_vi_xu_ly;
    }

    public ArrayList<ForwardHandleFile> getDs_file_dinh_kem() {
        // Same null rule as the recipient list: a fresh empty list that is never kept.
        return ds_file_dinh_kem == null ? new ArrayList<ForwardHandleFile>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<ForwardHandleFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<User> getDs_nguoi_xu_ly() {
        return ds_nguoi_xu_ly == null ? new ArrayList<User>() : ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<User> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    public String getThoi_gian_giai_quyet() {
        // Null becomes "", so callers see an empty string both when the value is unset and when it
        // was set to "".
        return thoi_gian_giai_quyet == null ? "" : thoi_gian_giai_quyet;
    }

    public void setThoi_gian_giai_quyet(String thoi_gian_giai_quyet) {
        this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
    }

    public String getY_kien() {
        return y_kien == null ? "" : y_kien;
    }

    public void setY_kien(String y_kien) {
        this.y_kien = y_kien;
    }

    /**
     * Builds a Company tied to this object, which the inner class requires. Its
     * thoi_gian_giai_quyet and y_kien stay null, so their getters read "". For example, (5, true,
     * true, false) yields id 5, la_xu_ly_chinh true, la_don_vi true, bat_buoc_bao_cao false. The
     * item is not added to ds_don_vi_xu_ly; the caller must put it in a list and set it.
     */
    public ForwardHandle.Company getCompanyItem(int don_vi_id, boolean la_xu_ly_chinh, boolean la_don_vi, boolean bat_buoc_bao_cao) {
        Company company = new ForwardHandle.Company();
        company.id = don_vi_id;
        company.la_xu_ly_chinh = la_xu_ly_chinh;
        company.la_don_vi = la_don_vi;
        company.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return company;
    }

    /**
     * The parameter order differs from getCompanyItem: the two strings sit between la_xu_ly_chinh
     * and la_don_vi. Moving a call from one method to the other means reordering its arguments,
     * not just adding two.
     */
    public ForwardHandle.Company getCompanyItemWithComment(int don_vi_id, boolean la_xu_ly_chinh,
                                                           String thoi_gian_giai_quyet,
                                                           String y_kien,
                                                           boolean la_don_vi,
                                                           boolean bat_buoc_bao_cao) {
        Company company = new ForwardHandle.Company();
        company.id = don_vi_id;
        company.la_xu_ly_chinh = la_xu_ly_chinh;
        company.la_don_vi = la_don_vi;
        company.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        company.y_kien = y_kien;
        company.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return company;
    }

    /**
     * Builds a User with only id, la_xu_ly_chinh and bat_buoc_bao_cao set. Its ten_nguoi_dung and
     * ten_chuc_vu stay null, and their getters return null rather than "". The result is not added
     * to ds_nguoi_xu_ly.
     */
    public User getUserItem(int nguoi_xu_ly_id, boolean la_xu_ly_chinh, boolean bat_buoc_bao_cao) {
        User user = new User();
        user.id = nguoi_xu_ly_id;
        user.la_xu_ly_chinh = la_xu_ly_chinh;
        user.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return user;
    }

    /**
     * Like getUserItem, but the two given strings are also stored. A null passed here still reads
     * back as "" through the User getters.
     */
    public User getUserItemWithComment(int nguoi_xu_ly_id, boolean la_xu_ly_chinh, String thoi_gian_giai_quyet, String y_kien, boolean bat_buoc_bao_cao) {
        User user = new User();
        user.id = nguoi_xu_ly_id;
        user.la_xu_ly_chinh = la_xu_ly_chinh;
        user.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        user.y_kien = y_kien;
        user.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return user;
    }

    public boolean isCo_y_kien_rieng() {
        return co_y_kien_rieng;
    }

    public void setCo_y_kien_rieng(boolean co_y_kien_rieng) {
        this.co_y_kien_rieng = co_y_kien_rieng;
    }

    /**
     * An inner class whose instances need an enclosing ForwardHandle. Only thoi_gian_giai_quyet
     * and y_kien get the null-to-"" treatment; the two name fields return whatever is stored,
     * including null.
     */
    public class User {
        private int id;
        private boolean la_xu_ly_chinh;
        private String ten_nguoi_dung;
        private String ten_chuc_vu;
        private String thoi_gian_giai_quyet;
        private String y_kien;
        private boolean bat_buoc_bao_cao;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isLa_xu_ly_chinh() {
            return la_xu_ly_chinh;
        }

        public void setLa_xu_ly_chinh(boolean la_xu_ly_chinh) {
            this.la_xu_ly_chinh = la_xu_ly_chinh;
        }

        public String getTen_nguoi_dung() {
            return ten_nguoi_dung;
        }

        public void setTen_nguoi_dung(String ten_nguoi_dung) {
            this.ten_nguoi_dung = ten_nguoi_dung;
        }

        public String getThoi_gian_giai_quyet() {
            return thoi_gian_giai_quyet == null ? "" : thoi_gian_giai_quyet;
        }

        public void setThoi_gian_giai_quyet(String thoi_gian_giai_quyet) {
            this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        }

        public String getY_kien() {
            return y_kien == null ? "" : y_kien;
        }

        public void setY_kien(String y_kien) {
            this.y_kien = y_kien;
        }

        public String getTen_chuc_vu() {
            return ten_chuc_vu;
        }

        public void setTen_chuc_vu(String ten_chuc_vu) {
            this.ten_chuc_vu = ten_chuc_vu;
        }

        public boolean isBat_buoc_bao_cao() {
            return bat_buoc_bao_cao;
        }

        public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
            this.bat_buoc_bao_cao = bat_buoc_bao_cao;
        }
    }

    /**
     * An inner class built by the two getCompanyItem methods. As in User, ten_don_vi is returned
     * as stored and may be null, while the other two strings fall back to "".
     */
    public class Company {
        private int id;
        private boolean la_xu_ly_chinh;
        private boolean la_don_vi;
        private String ten_don_vi;
        private String thoi_gian_giai_quyet;
        private String y_kien;
        private boolean bat_buoc_bao_cao;

        public boolean isLa_don_vi() {
            return la_don_vi;
        }

        public void setLa_don_vi(boolean la_don_vi) {
            this.la_don_vi = la_don_vi;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isLa_xu_ly_chinh() {
            return la_xu_ly_chinh;
        }

        public void setLa_xu_ly_chinh(boolean la_xu_ly_chinh) {
            this.la_xu_ly_chinh = la_xu_ly_chinh;
        }

        public String getTen_don_vi() {
            return ten_don_vi;
        }

        public void setTen_don_vi(String ten_don_vi) {
            this.ten_don_vi = ten_don_vi;
        }

        public String getThoi_gian_giai_quyet() {
            return thoi_gian_giai_quyet == null ? "" : thoi_gian_giai_quyet;
        }

        public void setThoi_gian_giai_quyet(String thoi_gian_giai_quyet) {
            this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        }

        public String getY_kien() {
            return y_kien == null ? "" : y_kien;
        }

        public void setY_kien(String y_kien) {
            this.y_kien = y_kien;
        }

        public boolean isBat_buoc_bao_cao() {
            return bat_buoc_bao_cao;
        }

        public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
            this.bat_buoc_bao_cao = bat_buoc_bao_cao;
        }
    }

    /**
     * Each attachment entry carries only an integer id. It reads 0 until setFile_id is called.
     */
    public class ForwardHandleFile {
        private int file_id;

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }
    }
}
