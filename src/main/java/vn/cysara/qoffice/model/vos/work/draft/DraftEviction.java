/*
 * Groups a list of CompanyEviction entries, a reason string and a DocumentIncoming in one bean
 * whose getters never return null. A null list gives a new empty list, a null string gives "", and
 * a null document gives a new DocumentIncoming. These defaults are not stored, so changes made to
 * them are lost.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.work.DocumentIncoming;

public class DraftEviction {
    private ArrayList<CompanyEviction> ds_don_vi_thu_hoi;
    private String ly_do;
    private DocumentIncoming van_ban_di;

    public ArrayList<CompanyEviction> getDs_don_vi_thu_hoi() {
        return ds_don_vi_thu_hoi == null ? new ArrayList<CompanyEviction>() : ds_don_vi_thu_hoi;
    }

    public void setDs_don_vi_thu_hoi(ArrayList<CompanyEviction> ds_don_vi_thu_hoi) {
        this.ds_don_vi_thu_hoi = ds_don_vi_thu_hoi;
    }

    public String getLy_do() {
        return ly_do == null ? "" : ly_do;
    }

    public void setLy_do(String ly_do) {
        this.ly_do = ly_do;
    }

    public DocumentIncoming getVan_ban_di() {
        return van_ban_di == null ? new DocumentIncoming() : van_ban_di;
    }

    public void setVan_ban_di(DocumentIncoming van_ban_di) {
        this.van_ban_di = van_ban_di;
    }
}
