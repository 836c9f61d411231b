/*
 * Pairs a menu name with an int image value, both set by the constructor and changeable through
 * setters.
 */
package vn.cysara.qoffice.model.vos.observework;

public class WorkObserve {

    private String mMenuName;

    private int mMenuImage;

    public WorkObserve(String menuName, int menuImage) {
        mMenuName = menuName;
        mMenuImage = menuImage;
    }

    /**
     * Unlike most getters here, this returns the stored name as is, including null.
     */
    public String getmMenuName() {
        return mMenuName;
    }

    public void setmMenuName(String mMenuName) {
        this.mMenuName = mMenuName;
    }

    public int getmMenuImage() {
        return mMenuImage;
    }

    public void setmMenuImage(int mMenuImage) {
        this.mMenuImage = mMenuImage;
    }
}
