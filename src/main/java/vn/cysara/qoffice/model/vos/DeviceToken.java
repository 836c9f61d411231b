package vn.cysara.qoffice.model.vos;

/**
 * Body that registers this device's push token. Fields are sent under their own names.
 */
public class DeviceToken {
    private int chuc_danh_id;
    private String loai_thiet_bi;
    private String token;
    private String thong_tin;

    public void setChucDanhId(int chucDanhId) {
        this.chuc_danh_id = chucDanhId;
    }

    public void setLoaiThietBi(String loaiThietBi) {
        this.loai_thiet_bi = loaiThietBi;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setThongTin(String thongTin) {
        this.thong_tin = thongTin;
    }
}
