/*
 * Holds one record of request data: two flags, two ids, lists of Company, User and
 * ForwardHandleFile entries, a time string and a comment. Company, User and ForwardHandleFile are
 * inner (non-static) classes, so each instance belongs to an enclosing ReForwardHandle, and the
 * getCompanyItem and getUserItem factory methods build them from that enclosing object. The list
 * getters and the two outer string getters substitute empty values for null, so reading an unset
 * field gives an empty list or "" instead of null.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

public class ReForwardHandle {
    /**
     * Read two ways: isBat_buoc_bao_cao gives the raw flag and getBat_buoc_bao_cao gives a display
     * string.
     */
    private boolean bat_buoc_bao_cao;
    private int don_vi_id;
    private int bao_nham_id;
    private ArrayList<Company> ds_don_vi_xu_ly;
    private ArrayList<User> ds_nguoi_xu_ly;
    private ArrayList<ForwardHandleFile> ds_file_dinh_kem;
    private String thoi_gian_giai_quyet;
    private String y_kien;
    private boolean co_y_kien_rieng;

    /**
     * Maps the flag to text: true gives "Có" and false gives "Không".
     */
    public String getBat_buoc_bao_cao() {
        if (isBat_buoc_bao_cao())
            return "Có";

        return "Không";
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

    /**
     * When the field is null, this returns a new empty list that is not stored, so elements added
     * to that result are not kept; call setDs_don_vi_xu_ly first to hold a list.
     */
    public ArrayList<Company> getDs_don_vi_xu_ly() {
        if(ds_don_vi_xu_ly == null)
            return new ArrayList<>();

        return ds_don_vi_xu_ly;
    }

    public void setDs_don_vi_xu_ly(ArrayList<Company> ds_don_vi_xu_ly) {
        this.ds_don_vi_xu_ly = ds_don_vi_xu_ly;
    }

    /**
     * Same null rule as getDs_don_vi_xu_ly: an unset field yields a fresh, unstored empty list on
     * every call.
     */
    public ArrayList<ForwardHandleFile> getDs_file_dinh_kem() {
        if (ds_file_dinh_kem == null)
            return new ArrayList<>();

        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<ForwardHandleFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    /**
     * Same null rule as the other list getters; the returned list is the stored one only after a
     * setter has run.
     */
    public ArrayList<User> getDs_nguoi_xu_ly() {
        if(ds_nguoi_xu_ly == null)
            return new ArrayList<>();

        return ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<User> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    /**
     * Null reads as "" here, while the nested Company and User getters of the same name return
     * null as stored.
     */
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

    /**
     * Builds a Company bound to this object as its enclosing instance with only id and the two
     * flags set, leaving name, time and comment null and bat_buoc_bao_cao false. It is not added
     * to ds_don_vi_xu_ly; the caller must place it in a list.
     */
    public Company getCompanyItem(int id, boolean la_xu_ly_chinh, boolean la_don_vi) {
        Company company = new Company();
        company.setId(id);
        company.setLa_xu_ly_chinh(la_xu_ly_chinh);
        company.setLa_don_vi(la_don_vi);
        return company;
    }

    /**
     * Like getCompanyItem but also sets time, comment and bat_buoc_bao_cao; the last is written to
     * the private field directly, which the enclosing class may do, because Company has no
     * accessor for it. Here la_don_vi comes after y_kien, unlike in getCompanyItem.
     */
    public Company getCompanyItemWithComment(int id, boolean la_xu_ly_chinh, String thoi_gian_giai_quyet, String y_kien, boolean la_don_vi, boolean bat_buoc_bao_cao) {
        Company company = new Company();
        company.setId(id);
        company.setLa_xu_ly_chinh(la_xu_ly_chinh);
        company.setLa_don_vi(la_don_vi);
        company.setThoi_gian_giai_quyet(thoi_gian_giai_quyet);
        company.setY_kien(y_kien);
        company.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return company;
    }

    /**
     * Builds a User bound to this object with only id and la_xu_ly_chinh set; other fields stay
     * null or false.
     */
    public User getUserItem(int id, boolean la_xu_ly_chinh) {
        User user = new User();
        user.setId(id);
        user.setLa_xu_ly_chinh(la_xu_ly_chinh);
        return user;
    }

    /**
     * Same as getUserItem plus time, comment and bat_buoc_bao_cao, the last assigned directly
     * since User has no accessor for it.
     */
    public User getUserItemWithComment(int id, boolean la_xu_ly_chinh, String thoi_gian_giai_quyet, String y_kien, boolean bat_buoc_bao_cao) {
        User user = new User();
        user.setId(id);
        user.setLa_xu_ly_chinh(la_xu_ly_chinh);
        user.setThoi_gian_giai_quyet(thoi_gian_giai_quyet);
        user.setY_kien(y_kien);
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
     * Creating one needs an enclosing ReForwardHandle, which the factory methods above supply; its
     * getters return fields as stored, null included.
     */
    public class Company {
        private boolean la_don_vi;
        private int id;
        private boolean la_xu_ly_chinh;
        private String ten_don_vi;
        private String thoi_gian_giai_quyet;
        private String y_kien;
        /**
         * Has no getter or setter; only getCompanyItemWithComment sets it.
         */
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
            return thoi_gian_giai_quyet;
        }

        public void setThoi_gian_giai_quyet(String thoi_gian_giai_quyet) {
            this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        }

        public String getY_kien() {
            return y_kien;
        }

        public void setY_kien(String y_kien) {
            this.y_kien = y_kien;
        }
    }

    public int getBao_nham_id() {
        return bao_nham_id;
    }

    public void setBao_nham_id(int bao_nham_id) {
        this.bao_nham_id = bao_nham_id;
    }

    /**
     * Inner class like Company; ten_nguoi_dung and ten_chuc_vu have setters, but neither factory
     * fills them.
     */
    public class User {
        private int id;
        private boolean la_xu_ly_chinh;
        private String ten_nguoi_dung;
        private String thoi_gian_giai_quyet;
        private String y_kien;
        /**
         * Set only through getUserItemWithComment; it has no accessor.
         */
        private boolean bat_buoc_bao_cao;
        private String ten_chuc_vu;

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
            return thoi_gian_giai_quyet;
        }

        public void setThoi_gian_giai_quyet(String thoi_gian_giai_quyet) {
            this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        }

        public String getY_kien() {
            return y_kien;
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
    }

    /**
     * Holds one file id; it needs an enclosing ReForwardHandle to construct, and no factory here
     * creates one.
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
