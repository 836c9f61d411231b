/*
 * Carries one string id, set by the only constructor and changeable through the setter. Unlike
 * most getters in this package, its getter returns the field as it is, which may be null.
 */
package vn.cysara.qoffice.model.vos.work.draft;

public class BodyCancelSubmission {

    private String ho_so_cong_viec_id;

    public BodyCancelSubmission(String ho_so_cong_viec_id) {
        this.ho_so_cong_viec_id = ho_so_cong_viec_id;
    }

    public String getHo_so_cong_viec_id() {
        return ho_so_cong_viec_id;
    }

    public void setHo_so_cong_viec_id(String ho_so_cong_viec_id) {
        this.ho_so_cong_viec_id = ho_so_cong_viec_id;
    }
}
