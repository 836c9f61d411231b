/*
 * Holds one TransferInformation entry: a list of AttachFile, three strings and three UserReceiver
 * fields, each with a setter that stores the value as given. Every getter except
 * getNguoi_xu_ly_thay swaps null for an empty list, an empty string or a new UserReceiver.
 */
package vn.cysara.qoffice.model.vos.transferinformation;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class TransferInformationContent {

    private ArrayList<AttachFile> ds_file_dinh_kem;
    private String ngay_tao;
    private UserReceiver nguoi_chuyen;
    private UserReceiver nguoi_nhan;
    private UserReceiver nguoi_xu_ly_thay;
    private String thoi_han_giai_quyet;
    private String y_kien_xu_ly;

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        // While the field is null, each call returns a new list that is not stored, so files added
        // to it are lost; use setDs_file_dinh_kem to keep them.
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public String getNgay_tao() {
        return ngay_tao == null ? "" : ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public UserReceiver getNguoi_chuyen() {
        // A null field yields a new UserReceiver on each call, here and in getNguoi_nhan, so edits
        // made to that object are not kept.
        return nguoi_chuyen == null ? new UserReceiver() : nguoi_chuyen;
    }

    public void setNguoi_chuyen(UserReceiver nguoi_chuyen) {
        this.nguoi_chuyen = nguoi_chuyen;
    }

    public UserReceiver getNguoi_nhan() {
        return nguoi_nhan == null ? new UserReceiver() : nguoi_nhan;
    }

    public void setNguoi_nhan(UserReceiver nguoi_nhan) {
        this.nguoi_nhan = nguoi_nhan;
    }

    public UserReceiver getNguoi_xu_ly_thay() {
        // Returns null when unset, so callers must check before use.
        return nguoi_xu_ly_thay;
    }

    public void setNguoi_xu_ly_thay(UserReceiver nguoi_xu_ly_thay) {
        this.nguoi_xu_ly_thay = nguoi_xu_ly_thay;
    }

    public String getThoi_han_giai_quyet() {
        return thoi_han_giai_quyet == null ? "" : thoi_han_giai_quyet;
    }

    public void setThoi_han_giai_quyet(String thoi_han_giai_quyet) {
        this.thoi_han_giai_quyet = thoi_han_giai_quyet;
    }

    public String getY_kien_xu_ly() {
        return y_kien_xu_ly == null ? "" : y_kien_xu_ly;
    }

    public void setY_kien_xu_ly(String y_kien_xu_ly) {
        this.y_kien_xu_ly = y_kien_xu_ly;
    }
}
