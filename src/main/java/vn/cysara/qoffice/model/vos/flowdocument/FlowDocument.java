/*
 * Holds one node of a tree: ds_nguoi_xu_ly_con lists child FlowDocument objects of the same shape,
 * and each child may have its own children. Each node also carries lists of AttachFile and
 * FlowDocumentGo entries and a FlowDeadline. Every getter returns its field as stored, with no
 * null-to-empty handling. Unset strings, lists and the deadline read as null, while ints read as 0
 * and booleans as false.
 */
package vn.cysara.qoffice.model.vos.flowdocument;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class FlowDocument {
    private String chuc_vu;
    private int cong_viec_id;
    private boolean da_xem;
    /**
     * May be null rather than empty when unset. The getter returns this same list, so changes made
     * through it change this object.
     */
    private ArrayList<AttachFile> ds_file_dinh_kem;
    /**
     * Recursion ends at a node whose list is null or empty, and code walking the tree has to treat
     * both as a leaf. Nothing here stops a node from being listed under two parents or under
     * itself.
     */
    private ArrayList<FlowDocument> ds_nguoi_xu_ly_con;
    private ArrayList<FlowDocumentGo> ds_van_ban_di;
    /**
     * Null when unset, so reading its fields needs a null check first.
     */
    private FlowDeadline han_xu_ly;
    private String hinh_dai_dien;
    private int ho_so_cong_viec_id;
    /**
     * The ids are primitives, so a missing value reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int id;
    /**
     * These are three independent flags, each false by default. Nothing here keeps them consistent
     * with each other.
     */
    private boolean la_don_vi;
    private boolean la_xu_ly_chinh;
    private boolean la_xu_ly_thay_the;
    private String nguoi_uy_quyen;
    private String noi_dung;
    private String noi_dung_chi_dao;
    private String ten;
    private String trang_thai_xu_ly;

    public String getChuc_vu() {
        return chuc_vu;
    }

    public void setChuc_vu(String chuc_vu) {
        this.chuc_vu = chuc_vu;
    }

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    public boolean isDa_xem() {
        return da_xem;
    }

    public void setDa_xem(boolean da_xem) {
        this.da_xem = da_xem;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<FlowDocument> getDs_nguoi_xu_ly_con() {
        return ds_nguoi_xu_ly_con;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up in this node.
     */
    public void setDs_nguoi_xu_ly_con(ArrayList<FlowDocument> ds_nguoi_xu_ly_con) {
        this.ds_nguoi_xu_ly_con = ds_nguoi_xu_ly_con;
    }

    public ArrayList<FlowDocumentGo> getDs_van_ban_di() {
        return ds_van_ban_di;
    }

    public void setDs_van_ban_di(ArrayList<FlowDocumentGo> ds_van_ban_di) {
        this.ds_van_ban_di = ds_van_ban_di;
    }

    public FlowDeadline getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(FlowDeadline han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public String getHinh_dai_dien() {
        return hinh_dai_dien;
    }

    public void setHinh_dai_dien(String hinh_dai_dien) {
        this.hinh_dai_dien = hinh_dai_dien;
    }

    public int getHo_so_cong_viec_id() {
        return ho_so_cong_viec_id;
    }

    public void setHo_so_cong_viec_id(int ho_so_cong_viec_id) {
        this.ho_so_cong_viec_id = ho_so_cong_viec_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isLa_don_vi() {
        return la_don_vi;
    }

    public void setLa_don_vi(boolean la_don_vi) {
        this.la_don_vi = la_don_vi;
    }

    public boolean isLa_xu_ly_chinh() {
        return la_xu_ly_chinh;
    }

    public void setLa_xu_ly_chinh(boolean la_xu_ly_chinh) {
        this.la_xu_ly_chinh = la_xu_ly_chinh;
    }

    public boolean isLa_xu_ly_thay_the() {
        return la_xu_ly_thay_the;
    }

    public void setLa_xu_ly_thay_the(boolean la_xu_ly_thay_the) {
        this.la_xu_ly_thay_the = la_xu_ly_thay_the;
    }

    public String getNguoi_uy_quyen() {
        return nguoi_uy_quyen;
    }

    public void setNguoi_uy_quyen(String nguoi_uy_quyen) {
        this.nguoi_uy_quyen = nguoi_uy_quyen;
    }

    public String getNoi_dung() {
        return noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public String getNoi_dung_chi_dao() {
        return noi_dung_chi_dao;
    }

    public void setNoi_dung_chi_dao(String noi_dung_chi_dao) {
        this.noi_dung_chi_dao = noi_dung_chi_dao;
    }

    public String getTen() {
        return ten;
    }

    public void setTen(String ten) {
        this.ten = ten;
    }

    public String getTrang_thai_xu_ly() {
        return trang_thai_xu_ly;
    }

    public void setTrang_thai_xu_ly(String trang_thai_xu_ly) {
        this.trang_thai_xu_ly = trang_thai_xu_ly;
    }
}
