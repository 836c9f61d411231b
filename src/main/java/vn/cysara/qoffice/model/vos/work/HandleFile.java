/*
 * Holds one record as plain fields with getters and setters, with no logic beyond null handling.
 * The string getters for han_xu_ly, lan_xu_ly and thoi_gian_hoan_thanh turn null into an empty
 * string, and getThao_tac turns null into a new Activities, so those reads never return null. The
 * other string getters and getTrang_thai_ho_so return null when unset, and every int field reads 0
 * until it is set.
 */
package vn.cysara.qoffice.model.vos.work;

public class HandleFile {
    private Activities thao_tac;
    private InfoFileStatus trang_thai_ho_so;

    private  int id;
    private  String tieu_de_ho_so;


    /**
     * Unlike the fallback getters below, this returns null when the field was never set.
     */
    public String getChuc_vu_nguoi_lap_ho_so() {
        return chuc_vu_nguoi_lap_ho_so;
    }

    public void setChuc_vu_nguoi_lap_ho_so(String chuc_vu_nguoi_lap_ho_so) {
        this.chuc_vu_nguoi_lap_ho_so = chuc_vu_nguoi_lap_ho_so;
    }

    private String chuc_vu_nguoi_lap_ho_so;
    private String nguoi_lap_ho_so;
    private int nguoi_lap_ho_so_id;

    public String getTieu_de_ho_so() {
        return tieu_de_ho_so;
    }

    public void setTieu_de_ho_so(String tieu_de_ho_so) {
        this.tieu_de_ho_so = tieu_de_ho_so;
    }

    public String getNguoi_lap_ho_so() {
        return nguoi_lap_ho_so;
    }

    public void setNguoi_lap_ho_so(String nguoi_lap_ho_so) {
        this.nguoi_lap_ho_so = nguoi_lap_ho_so;
    }

    public int getNguoi_lap_ho_so_id() {
        return nguoi_lap_ho_so_id;
    }

    public void setNguoi_lap_ho_so_id(int nguoi_lap_ho_so_id) {
        this.nguoi_lap_ho_so_id = nguoi_lap_ho_so_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null when unset, with no fallback object, unlike getThao_tac.
     */
    public InfoFileStatus getTrang_thai_ho_so() {
        return trang_thai_ho_so;
    }

    public void setTrang_thai_ho_so(InfoFileStatus trang_thai_ho_so) {
        this.trang_thai_ho_so = trang_thai_ho_so;
    }

    private  String han_xu_ly;

    public String getHan_xu_ly() {
        // Null becomes an empty string, so a caller cannot tell an unset value from one set to
        // empty.
        return  han_xu_ly == null ? "" : han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }
    /**
     * lan_du_thao is an int that reads 0 when unset, while lan_xu_ly is a string whose getter
     * falls back to an empty string.
     */
    private  int lan_du_thao;
    private  String lan_xu_ly;
    public  int getLan_du_thao(){
        return  lan_du_thao;
    }

    public  void setLan_du_thao(int lan_du_thao){
        this.lan_du_thao= lan_du_thao;
    }
    public String getLan_xu_ly() {
        return lan_xu_ly == null ? "" : lan_xu_ly;
    }

    public void setLan_xu_ly(String lan_xu_ly) {
        this.lan_xu_ly = lan_xu_ly;
    }
    public Activities getThao_tac() {
        // Each null read builds a new Activities, so changes made to the returned object are lost
        // unless passed to setThao_tac.
        return thao_tac == null ? new Activities() : thao_tac;
    }

    public void setThao_tac(Activities thao_tac) {
        this.thao_tac = thao_tac;
    }
    private String thoi_gian_hoan_thanh;
    public String getThoi_gian_hoan_thanh(){
        return thoi_gian_hoan_thanh == null ? "": thoi_gian_hoan_thanh;
    }

    public void setThoi_gian_hoan_thanh(String thoi_gian_hoan_thanh){
        this.thoi_gian_hoan_thanh = thoi_gian_hoan_thanh;
    }
    /**
     * Stored as given with no range check, so negative counts are accepted.
     */
    private int tong_so_trang_van_ban;
    public int getTong_so_trang_van_ban() {
        return tong_so_trang_van_ban;
    }

    public void setTong_so_trang_van_ban(int tong_so_trang_van_ban) {
        this.tong_so_trang_van_ban = tong_so_trang_van_ban;
    }

    private int tong_so_van_ban;
    public  int getTong_so_van_ban(){
        return tong_so_van_ban;
    }

    public void setTong_so_van_ban( int tong_so_van_ban){
        this.tong_so_van_ban = tong_so_van_ban;
    }
}
