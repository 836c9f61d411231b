package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

/**
 * Keyed by cong_viec_id. Its inner Company, User and ForwardHandleFile are separate types from
 * ForwardHandle's and cannot be put in ForwardHandle's lists, even though the fields match.
 */
public class ForwardHandleAditional {
    private int cong_viec_id;
    private ArrayList<Company> ds_don_vi_xu_ly;
    private ArrayList<User> ds_nguoi_xu_ly;
    private ArrayList<ForwardHandleFile> ds_file_dinh_kem;

    /**
     * When no list was set, each call returns a new empty list that is not stored. Set a list
     * before adding items, or they are lost.
     */
    public ArrayList<Company> getDs_don_vi_xu_ly() {
        return ds_don_vi_xu_ly == null ? new ArrayList<Company>() : ds_don_vi_xu_ly;
    }

    public void setDs_don_vi_xu_ly(ArrayList<Company> ds_don_vi_xu_ly) {
        this.ds_don_vi_xu_ly = ds_don_vi_xu_ly;
    }

    /**
     * Same null rule as getDs_don_vi_xu_ly.
     */
    public ArrayList<ForwardHandleFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<ForwardHandleFile>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<ForwardHandleFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    /**
     * Same null rule as getDs_don_vi_xu_ly.
     */
    public ArrayList<User> getDs_nguoi_xu_ly() {
        return ds_nguoi_xu_ly == null ? new ArrayList<User>() : ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<User> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    /**
     * Builds a Company bound to this object. thoi_gian_giai_quyet and y_kien stay null.
     */
    public ForwardHandleAditional.Company getCompanyItem(int don_vi_id, boolean la_xu_ly_chinh, boolean la_don_vi, boolean bat_buoc_bao_cao) {
        Company company = new ForwardHandleAditional.Company();
        company.id = don_vi_id;
        company.la_xu_ly_chinh = la_xu_ly_chinh;
        company.la_don_vi = la_don_vi;
        company.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return company;
    }

    /**
     * la_don_vi comes after the two strings here but before them in getCompanyItem. Both are
     * booleans, so a swapped call still compiles. The strings are stored as given, null included.
     */
    public ForwardHandleAditional.Company getCompanyItemWithComment(int don_vi_id, boolean la_xu_ly_chinh,
                                                                    String thoi_gian_giai_quyet,
                                                                    String y_kien,
                                                                    boolean la_don_vi,
                                                                    boolean bat_buoc_bao_cao) {
        Company company = new ForwardHandleAditional.Company();
        company.id = don_vi_id;
        company.la_xu_ly_chinh = la_xu_ly_chinh;
        company.la_don_vi = la_don_vi;
        company.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
        company.y_kien = y_kien;
        company.bat_buoc_bao_cao = bat_buoc_bao_cao;
        return company;
    }

    /**
     * Sets id, both flags and both strings as given, null included.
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

    /**
     * Reads 0 when never set.
     */
    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }


    /**
     * Inner class: it can be created only through a ForwardHandleAditional instance, e.g.
     * getUserItemWithComment.
     */
    public class User {
        private int id;
        private boolean la_xu_ly_chinh;
        private String ten_nguoi_dung;
        private String ten_chuc_vu;
        private String thoi_gian_giai_quyet;
        private String y_kien;
        private boolean bat_buoc_bao_cao;// (boolean) = [Bắt buộc báo cáo]: Xác định có bắt buộc báo cáo hay không - true: Có bắt buộc báo cáo. false: Không bắt buộc báo cáo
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

        public boolean isBat_buoc_bao_cao() {
            return bat_buoc_bao_cao;
        }

        public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
            this.bat_buoc_bao_cao = bat_buoc_bao_cao;
        }
    }

    /**
     * Inner class: it can be created only through a ForwardHandleAditional instance, e.g.
     * getCompanyItem.
     */
    public class Company {
        private int id;//(integer) = Identity của đơn vị,
        private boolean la_xu_ly_chinh;//(boolean) = [Là xử lý chính]: Xác định có phải là xử lý chính hay không - true: Xử lý chính, false: không phải xử lý chính
        private boolean la_don_vi;//(boolean) = [Là đơn vị]: Xác định có phải đơn vị không - true: Đơn vị, false: không phải đơn vị
        private String ten_don_vi;//(string) = Tên đơn vị,
        private String thoi_gian_giai_quyet;//(string) = [Thời gian giải quyết]: Thời gian giải quyết công việc của đơn vị,
        private String y_kien;//(text) = [Ý kiến]: Ý kiến của đơn vị,
        private boolean bat_buoc_bao_cao;// (boolean) = [Bắt buộc báo cáo]: Xác định có bắt buộc báo cáo hay không - true: Có bắt buộc báo cáo. false: Không bắt buộc báo cáo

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

        public boolean isBat_buoc_bao_cao() {
            return bat_buoc_bao_cao;
        }

        public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
            this.bat_buoc_bao_cao = bat_buoc_bao_cao;
        }
    }
    /**
     * Inner class, so it needs an enclosing ForwardHandleAditional instance to be created.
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
