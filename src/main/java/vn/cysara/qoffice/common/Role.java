/*
 * Holds the permission codes that AccountManager.checkPermission compares, by exact string
 * equality, with the entries in the current position's ds_quyen list.
 */
package vn.cysara.qoffice.common;

public class Role {

        /*Roles*/
    public static final String VANBAN = "VANBAN";
    /**
     * All constants are plain strings in one namespace, and checkPermission treats the module
     * codes and the finer action codes below alike.
     */
    public static final String VANBAN_DEN = "VANBAN_DEN";
    public static final String GSNV = "GSNV";
    public static final String LICHCONGTAC = "LICHCONGTAC";
    public static final String HOSOCONGVIEC = "HOSOCONGVIEC";
    public static final String TDNB_NGOAIDONVI = "TDNB_NGOAIDONVI";
    /**
     * This constant's name differs from its string value; only the value is matched, so code must
     * refer to the constant rather than retype its name.
     */
    public static final String LICHCONGTAC_NGOAI_DON_VI = "LICHCONGTAC_NGOAIDONVI";
        /*Văn bản đến*/
    public static final String VANBAN_DEN_XULY_DS = "VANBAN_DEN_XULY_DS";
    public static final String VANBAN_DEN_XULY_TH = "VANBAN_DEN_XULY_TH";
    public static final String VANBAN_DEN_BAONHAM_TH = "VANBAN_DEN_BAONHAM_TH";
    public static final String VANBAN_DEN_GOPY_TH = "VANBAN_DEN_GOPY_TH";
    public static final String VANBAN_DEN_TIEPNHAN_TH = "VANBAN_DEN_TIEPNHAN_TH";
    public static final String VANBAN_DEN_LUUTHAMKHAO_TH = "VANBAN_DEN_LUUTHAMKHAO_TH";
    public static final String VANBAN_DEN_CHUYENXULYDONVI_TH = "VANBAN_DEN_CHUYENXULYDONVI_TH";
    public static final String VANBAN_DEN_CHUYENXULYPHONGBAN_TH = "VANBAN_DEN_CHUYENXULYPHONGBAN_TH";
    public static final String VANBAN_DEN_TUCHOI_TH = "VANBAN_DEN_TUCHOI_TH";
    public static final String VANBAN_DEN_CHOVAOSO_DS = "VANBAN_DEN_CHOVAOSO_DS";
    public static final String TRACUU_VANBAN_DEN_DONVI_DS = "TRACUU_VANBAN_DEN_DONVI_DS";
    public static final String TRACUU_VANBAN_DEN_DS = "TRACUU_VANBAN_DEN_DS";
    public static final String TRACUU_VANBAN_DI_DS = "TRACUU_VANBAN_DI_DS";

        /*Hồ sơ công việc*/
    public static final String HOSOCONGVIEC_DUYETBANHANHDUTHAO_TH = "HOSOCONGVIEC_DUYETBANHANHDUTHAO_TH";
    /*Giám sát nhiệm vụ*/
    public static final String GSNV_DUYETNHIEMVU = "GSNV_DUYETNHIEMVU";
    public static final String GSNV_GIAOVIEC = "GSNV_GIAOVIEC";
    public static final String GSNV_TRACUU = "GSNV_TRACUU";

    /*Lịch công tác*/
    public static final String LICHCONGTAC_QUANLY = "LICHCONGTAC_QUANLY";
    /**
     * Adding a permission only needs a constant here whose value equals the string found in
     * ds_quyen; nothing else in this class registers it.
     */
    public static final String LICHCONGTAC_PHONGBAN_QUANLY = "LICHCONGTAC_PHONGBAN_QUANLY";
    public static final String LICHCONGTAC_TATCAPHONGBAN_DS = "LICHCONGTAC_TATCAPHONGBAN_DS";
}
