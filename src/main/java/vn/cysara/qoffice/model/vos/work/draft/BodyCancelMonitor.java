/*
 * Carries one integer id, given through the only constructor, so an instance cannot be built
 * without it.
 */
package vn.cysara.qoffice.model.vos.work.draft;

public class BodyCancelMonitor {

    private int du_thao_id;

    public BodyCancelMonitor(int du_thao_id) {
        this.du_thao_id = du_thao_id;
    }

    public int getDu_thao_id() {
        return du_thao_id;
    }

    public void setDu_thao_id(int du_thao_id) {
        this.du_thao_id = du_thao_id;
    }
}
