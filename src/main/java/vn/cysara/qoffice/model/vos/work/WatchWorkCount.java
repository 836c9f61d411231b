package vn.cysara.qoffice.model.vos.work;

/**
 * Counts rather than flags. Both ints start at 0, and nothing here checks that they are
 * non-negative.
 */
public class WatchWorkCount {

    /**
     * Số hồ sơ chờ xử lý
     */
    private int total_ho_so_cho_xu_ly;

    /* Số hồ sơ bị yêu cầu sửa*/
    private int total_ho_so_yeu_cau_sua;

    public int getTotal_ho_so_cho_xu_ly() {
        return total_ho_so_cho_xu_ly;
    }



    public int getTotal_ho_so_yeu_cau_sua() {
        return total_ho_so_yeu_cau_sua;
    }

    public void setTotal_ho_so_yeu_cau_sua(int total_ho_so_yeu_cau_sua) {
        this.total_ho_so_yeu_cau_sua = total_ho_so_yeu_cau_sua;
    }
}
