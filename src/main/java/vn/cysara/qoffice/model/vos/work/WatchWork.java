package vn.cysara.qoffice.model.vos.work;

/**
 * Two independent flags, both false until set. Either or both may be true at the same time.
 */
public class WatchWork {

    /**
     * Cờ xác nhận có hscv nào đó chờ xử lý
     */
    private boolean co_hscv_cho_xu_ly;
    /* Cờ xác nhận có hscv nào đó bị yêu cầu sửa*/
    private boolean co_hscv_yeu_cau_sua;

    public boolean isCo_hscv_cho_xu_ly() {
        return co_hscv_cho_xu_ly;
    }

    public void setCo_hscv_cho_xu_ly(boolean co_hscv_cho_xu_ly) {
        this.co_hscv_cho_xu_ly = co_hscv_cho_xu_ly;
    }

    public boolean isCo_hscv_yeu_cau_sua() {
        return co_hscv_yeu_cau_sua;
    }

    public void setCo_hscv_yeu_cau_sua(boolean co_hscv_yeu_cau_sua) {
        this.co_hscv_yeu_cau_sua = co_hscv_yeu_cau_sua;
    }
}
