/*
 * Holds two text values, trich_yeu and tieu_de, together with three display flags and an optional
 * DocumentStatus for one entry. The constructor fills the text and the flags; status stays null
 * until setStatus is called, and getStatus hides that null from callers.
 */
package vn.cysara.qoffice.model.vos;

import vn.cysara.qoffice.model.vos.document.DocumentStatus;

public class Abridgment {
    private String trich_yeu;
    private String tieu_de;

    private boolean isExpand = false;
    private boolean isShowStar;
    private boolean isFavorite = false;

    private DocumentStatus status;

    public Abridgment(String trich_yeu, String tieu_de, boolean isExpand, boolean isShowStar, boolean isFavorite) {
        this.trich_yeu = trich_yeu;
        this.tieu_de = tieu_de;
        this.isExpand = isExpand;
        this.isShowStar = isShowStar;
        this.isFavorite = isFavorite;
    }

    public String getTrich_yeu() {
        return trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public String getTieu_de() {
        return tieu_de;
    }

    public void setTieu_de(String tieu_de) {
        this.tieu_de = tieu_de;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isShowStar() {
        return isShowStar;
    }

    public void setShowStar(boolean showStar) {
        isShowStar = showStar;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    /**
     * When status is null, each call makes a new empty DocumentStatus and doesn't store it, so
     * changes made to the returned object are lost and two calls return different instances until
     * setStatus supplies one.
     */
    public DocumentStatus getStatus() {
        return status == null ? new DocumentStatus() : status;
    }

    public void setStatus(DocumentStatus status) {
        this.status = status;
    }
}
