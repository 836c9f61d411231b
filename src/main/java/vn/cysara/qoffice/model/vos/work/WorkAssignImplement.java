/*
 * Adds a string, an opinion string and an SMS flag to the three ids of WorkAssignObserve. Unlike
 * the look-alike getters in ImplementAssignedWork, these return null for unset strings.
 */
package vn.cysara.qoffice.model.vos.work;

public class WorkAssignImplement extends WorkAssignObserve {
    private String han_xu_ly;
    private String y_kien_xu_ly;
    /**
     * Reads false until setGui_sms is called.
     */
    private boolean gui_sms;

    public String getHan_xu_ly() {
        return han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }

    public boolean isGui_sms() {
        return gui_sms;
    }

    public void setGui_sms(boolean gui_sms) {
        this.gui_sms = gui_sms;
    }
}
