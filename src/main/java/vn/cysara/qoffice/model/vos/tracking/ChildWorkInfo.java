/*
 * Describes one child task: an id, attached files, a HandleTerm deadline, two Description values
 * for type and status, and the task text. Every getter except getId substitutes a default for
 * null: an empty list, a new HandleTerm, a new Description or an empty string. Callers can
 * therefore chain reads such as getTrang_thai().getMo_ta() without null checks.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

public class ChildWorkInfo {
    private int id;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private HandleTerm han_xu_ly;
    private Description loai_nhiem_vu, trang_thai;
    private String noi_dung_nhiem_vu;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself when it is set, so edits through it change this object. While
     * the field is null, each call returns a fresh list and additions to it are lost.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        if (ds_file_dinh_kem == null) return new ArrayList<>();
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    /**
     * The fallback HandleTerm is built anew on each call and not stored, so its string getters all
     * yield "".
     */
    public HandleTerm getHan_xu_ly() {
        if (han_xu_ly == null) return new HandleTerm();
        return han_xu_ly;
    }

    public void setHan_xu_ly(HandleTerm han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public Description getLoai_nhiem_vu() {
        if(loai_nhiem_vu==null) return new Description();
        return loai_nhiem_vu;
    }

    public void setLoai_nhiem_vu(Description loai_nhiem_vu) {
        this.loai_nhiem_vu = loai_nhiem_vu;
    }

    public String getNoi_dung_nhiem_vu() {
        if(noi_dung_nhiem_vu==null) return "";
        return noi_dung_nhiem_vu;
    }

    public void setNoi_dung_nhiem_vu(String noi_dung_nhiem_vu) {
        this.noi_dung_nhiem_vu = noi_dung_nhiem_vu;
    }

    /**
     * A missing status yields a new Description whose getMo_ta returns "-", so a status text is
     * always available.
     */
    public Description getTrang_thai() {
        if(trang_thai==null) return new Description();
        return trang_thai;
    }

    public void setTrang_thai(Description trang_thai) {
        this.trang_thai = trang_thai;
    }
}
