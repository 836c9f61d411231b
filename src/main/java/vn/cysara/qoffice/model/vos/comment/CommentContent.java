/*
 * Models one displayed comment: its author, date, text, edited flag and a list of child comments
 * of the same type, which forms a reply tree. Getters replace null fields with "", a fresh empty
 * list or a fresh PersonComment, so readers never see null from them.
 */
package vn.cysara.qoffice.model.vos.comment;

import java.util.ArrayList;

public class CommentContent {
    private int id;
    private PersonComment nguoi_gop_y;
    private String ngay_gop_y;
    private String noi_dung;
    /**
     * Children use this same class, so a reply can have its own replies and the tree can nest to
     * any depth.
     */
    private ArrayList<CommentContent> ds_gop_y_con;
    private boolean da_chinh_sua;
    /**
     * The constructor does not set this flag, so it stays false until setChild is called.
     */
    private boolean isChild;

    public CommentContent() {
    }

    public CommentContent(int id, PersonComment nguoi_gop_y, String ngay_gop_y, String noi_dung, ArrayList<CommentContent> ds_gop_y_con, boolean da_chinh_sua) {
        this.id = id;
        this.nguoi_gop_y = nguoi_gop_y;
        this.ngay_gop_y = ngay_gop_y;
        this.noi_dung = noi_dung;
        this.ds_gop_y_con = ds_gop_y_con;
        this.da_chinh_sua = da_chinh_sua;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PersonComment getNguoi_gop_y() {
        // When the author is null, each call builds a new PersonComment. Changes made to that
        // returned object are not stored here.
        return nguoi_gop_y == null ? new PersonComment() : nguoi_gop_y;
    }

    public void setNguoi_gop_y(PersonComment nguoi_gop_y) {
        this.nguoi_gop_y = nguoi_gop_y;
    }

    public String getNgay_gop_y() {
        return ngay_gop_y == null ? "" : ngay_gop_y;
    }

    public void setNgay_gop_y(String ngay_gop_y) {
        this.ngay_gop_y = ngay_gop_y;
    }

    public String getNoi_dung() {
        return noi_dung == null ? "" : noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public ArrayList<CommentContent> getDs_gop_y_con() {
        // When the list is null, each call returns a new empty list, so adding to it does not
        // store anything on this comment; use setDs_gop_y_con instead.
        return ds_gop_y_con == null ? new ArrayList<>() : ds_gop_y_con;
    }

    public void setDs_gop_y_con(ArrayList<CommentContent> ds_gop_y_con) {
        this.ds_gop_y_con = ds_gop_y_con;
    }

    public boolean isDa_chinh_sua() {
        return da_chinh_sua;
    }

    public void setDa_chinh_sua(boolean da_chinh_sua) {
        this.da_chinh_sua = da_chinh_sua;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public boolean isChild() {
        return isChild;
    }
}
