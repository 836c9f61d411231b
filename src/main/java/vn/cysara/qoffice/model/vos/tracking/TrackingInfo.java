/*
 * Holds seven integer counters exposed only through getters. There are no setters or constructor
 * arguments, so each count reads 0 unless the fields are filled by some means other than the
 * methods shown, such as reflection.
 */
package vn.cysara.qoffice.model.vos.tracking;

public class TrackingInfo {
    private int total_CV_bao_nham, total_CV_can_giam_sat, total_CV_cho_duyet, total_CV_co_thoi_han, total_CV_thuong_xuyen, total_dang_cho_sua, total_yeu_cau_sua;

    public int getTotal_CV_bao_nham() {
        return total_CV_bao_nham;
    }

    public int getTotal_CV_can_giam_sat() {
        return total_CV_can_giam_sat;
    }

    public int getTotal_CV_cho_duyet() {
        return total_CV_cho_duyet;
    }

    public int getTotal_CV_co_thoi_han() {
        return total_CV_co_thoi_han;
    }

    public int getTotal_CV_thuong_xuyen() {
        return total_CV_thuong_xuyen;
    }

    public int getTotal_dang_cho_sua() {
        return total_dang_cho_sua;
    }

    public int getTotal_yeu_cau_sua() {
        return total_yeu_cau_sua;
    }
}
