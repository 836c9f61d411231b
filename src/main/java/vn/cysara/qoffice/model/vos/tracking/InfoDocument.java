/*
 * Holds an id, a title, a status string and a list of FlowDocumentGo items. Unlike most classes in
 * this package, no getter here substitutes a default. An unset field comes back as null and an
 * unset id as 0, so callers must check for null.
 */
package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;

public class InfoDocument {
    private int id;
    private String tieu_de_ho_so, trang_thai;
    private ArrayList<FlowDocumentGo> ds_van_ban_di;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTieu_de_ho_so() {
        return tieu_de_ho_so;
    }

    public void setTieu_de_ho_so(String tieu_de_ho_so) {
        this.tieu_de_ho_so = tieu_de_ho_so;
    }

    public String getTrang_thai() {
        return trang_thai;
    }

    public void setTrang_thai(String trang_thai) {
        this.trang_thai = trang_thai;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public ArrayList<FlowDocumentGo> getDs_van_ban_di() {
        return ds_van_ban_di;
    }

    public void setDs_van_ban_di(ArrayList<FlowDocumentGo> ds_van_ban_di) {
        this.ds_van_ban_di = ds_van_ban_di;
    }
}
