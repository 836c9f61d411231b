/*
 * Bundles EmailUser receiver entries, EmailAttach entries, several ids, the noi_dung and
 * noi_dung_html texts, a tieu_de and the luu_nhap and soan_tin flags into one object built by a
 * single constructor call.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

public class SendEmailBody {
    private ArrayList<EmailUser> ds_doi_tuong_nhan;
    private ArrayList<EmailAttach> ds_file_dinh_kem;
    private int id;
    private boolean luu_nhap;
    private int nguoi_gui_id;
    private String noi_dung;
    private String noi_dung_html;
    private boolean soan_tin;
    private String tieu_de;
    private int tin_nhan_cha_id;
    private int tin_nhan_goc_id;

    /**
     * Stores each argument as given, with no checks and no copies, so later changes to the passed
     * lists show through this object.
     */
    public SendEmailBody(ArrayList<EmailUser> ds_doi_tuong_nhan, ArrayList<EmailAttach> ds_file_dinh_kem, int id, boolean luu_nhap, int nguoi_gui_id, String noi_dung, String noi_dung_html, boolean soan_tin, String tieu_de, int tin_nhan_cha_id, int tin_nhan_goc_id) {
        this.ds_doi_tuong_nhan = ds_doi_tuong_nhan;
        this.ds_file_dinh_kem = ds_file_dinh_kem;
        this.id = id;
        this.luu_nhap = luu_nhap;
        this.nguoi_gui_id = nguoi_gui_id;
        this.noi_dung = noi_dung;
        this.noi_dung_html = noi_dung_html;
        this.soan_tin = soan_tin;
        this.tieu_de = tieu_de;
        this.tin_nhan_cha_id = tin_nhan_cha_id;
        this.tin_nhan_goc_id = tin_nhan_goc_id;
    }
}
