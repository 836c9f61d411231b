/*
 * Pairs an int id with a BrowseProcess. The getter returns a new, unstored BrowseProcess while
 * xu_ly is null, so edits to that instance are lost.
 */
package vn.cysara.qoffice.model.vos.work;

public class BrowseBody {
    private int ho_so_cong_viec_id;
    private BrowseProcess xu_ly;

    public int getHo_so_cong_viec_id() {
        return ho_so_cong_viec_id;
    }

    public void setHo_so_cong_viec_id(int ho_so_cong_viec_id) {
        this.ho_so_cong_viec_id = ho_so_cong_viec_id;
    }

    public BrowseProcess getXu_ly() {
        return xu_ly==null? new BrowseProcess(): xu_ly;
    }

    public void setXu_ly(BrowseProcess xu_ly) {
        this.xu_ly = xu_ly;
    }
}
