/*
 * Holds one record made of an id and three text values. The string getters turn an unset or null
 * value into the empty string, so callers can display or compare them without null checks.
 */
package vn.cysara.qoffice.model.vos.documentType;

public class DocumentTypeAdvance {
    /**
     * This is a primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String ten_loai_van_ban;
    private String ten_so_luu;
    private String ten_linh_vuc_van_ban;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_loai_van_ban() {
        return ten_loai_van_ban == null ? "" : ten_loai_van_ban;
    }

    public void setTen_loai_van_ban(String ten_loai_van_ban) {
        this.ten_loai_van_ban = ten_loai_van_ban;
    }

    public String getTen_so_luu() {
        return ten_so_luu == null ? "" : ten_so_luu;
    }

    public void setTen_so_luu(String ten_so_luu) {
        this.ten_so_luu = ten_so_luu;
    }

    public String getTen_linh_vuc_van_ban() {
        return ten_linh_vuc_van_ban == null ? "" : ten_linh_vuc_van_ban;
    }

    public void setTen_linh_vuc_van_ban(String ten_linh_vuc_van_ban) {
        this.ten_linh_vuc_van_ban = ten_linh_vuc_van_ban;
    }
}
