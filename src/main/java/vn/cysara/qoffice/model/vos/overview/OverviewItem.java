/*
 * Holds one overview entry: a title, a type name, main and sub visibility flags, and three
 * counters. The constructor sets only the text and the flags, so all counters start at 0 until
 * their setters run. The text getters turn null into "".
 */
package vn.cysara.qoffice.model.vos.overview;

public class OverviewItem {

    private String mTitle;
    private String mTypeName;
    /**
     * Read and written through isShowIcon and setShowIcon, not accessors named after this field.
     */
    private boolean mIsMainShow;
    private int mNumMainShow;
    private int mNumSubShow;
    private boolean mIsSubShow;
    /**
     * Has its own getter and setter and is never changed by the constructor or the other counters.
     */
    private int mNumSubInDocument;

    public int getMNumMainShow() {
        return mNumMainShow;
    }

    public void setMNumMainShow(int mNumMainShow) {
        this.mNumMainShow = mNumMainShow;
    }

    public int getMNumSubShow() {
        return mNumSubShow;
    }

    public void setMNumSubShow(int mNumSubShow) {
        this.mNumSubShow = mNumSubShow;
    }

    public boolean isShowIcon() {
        return mIsMainShow;
    }

    public void setShowIcon(boolean showIcon) {
        mIsMainShow = showIcon;
    }

    public boolean isSubShow() {
        return mIsSubShow;
    }

    public void setSubShow(boolean subShow) {
        mIsSubShow = subShow;
    }

    /**
     * Leaves mNumMainShow, mNumSubShow and mNumSubInDocument at their default 0.
     */
    public OverviewItem(String title, String typeName, boolean mainShow, boolean subShow) {
        mTitle = title;
        mTypeName = typeName;
        mIsMainShow = mainShow;
        mIsSubShow = subShow;
    }

    public String getTitle() {
        // A null title, for example from the constructor or setTitle(null), reads back as "".
        return mTitle == null ? "" : mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTypeName() {
        return mTypeName == null ? "" : mTypeName;
    }


    public void setTypeName(String typeName) {
        mTypeName = typeName;
    }

    public int getmNumSubInDocument() {
        return mNumSubInDocument;
    }

    public void setmNumSubInDocument(int mNumSubInDocument) {
        this.mNumSubInDocument = mNumSubInDocument;
    }
}
