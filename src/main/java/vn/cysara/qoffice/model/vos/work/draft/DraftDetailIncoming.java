/*
 * Holds a draft's detail record as a mutable bean. Most getters hand back an empty string, an
 * empty list or a new object when the field is null, so callers can chain calls without null
 * checks. Derived getters split the stored attachment list by AttachFile.isLa_van_ban_chinh into
 * two filtered lists, join them in a fixed order, and summarise the unflagged part as a single
 * name or a count. The MissingWork list becomes either an HTML fragment of so_ky_hieu values or a
 * list of document ids. The single MissingWork field is wrapped into 0-or-1 element lists. No call
 * order is needed: an unset field just yields its default.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentBussinessType;
import vn.cysara.qoffice.model.vos.document.DocumentInfor;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.document.DocumentType;
import vn.cysara.qoffice.model.vos.document.Language;
import vn.cysara.qoffice.model.vos.document.Priority;
import vn.cysara.qoffice.model.vos.document.Security;
import vn.cysara.qoffice.model.vos.document.UserReceiver;
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.model.vos.search.CompanyReceive;
import vn.cysara.qoffice.model.vos.work.HandleFile;

public class DraftDetailIncoming {
    private int id;
    private String ngay_tao;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<DraftProcess> ds_luong_du_thao;
    private String ghi_chu;
    private DraftEviction du_thao_thu_hoi;
    private String han_tra_loi_van_ban;
    private DocumentType loai_van_ban;
    private DocumentInfor so_van_ban;
    private Priority do_khan;
    private Company don_vi;
    private DocumentBussinessType loai_nghiep_vu_van_ban;
    private UserReceiver nguoi_tao;
    private UserReceiver nguoi_ky;
    private String ngay_ky;
    private Language ngon_ngu;
    private String trich_yeu;
    private String so_ky_hieu;
    private String ngay_ban_hanh;
    private UserReceiver nguoi_lap_du_thao;
    private MissingWork van_ban_di_thu_hoi_thay_the;
    private Security do_mat;
    private String ngay_hieu_luc;
    private String han_tra_loi;
    private boolean kem_van_ban_giay;
    private ArrayList<CompanyReceive> ds_co_quan_khac;
    private ArrayList<CompanyReceive> ds_co_quan;
    private ArrayList<CompanyReceive> ds_nguoi_nhan;
    private HandleFile thong_tin_ho_so;
    private String ly_do_luu;
    private DocumentStatus trang_thai_van_ban;
    private String noi_dung;

    /**
     * Package-private, unlike the other fields. Its getter and setter use the name
     * Ds_van_ban_den_thu_hoi_thay_the, which differs from the field's own name.
     */
    ArrayList<MissingWork> ds_van_ban_di_bi_thu_hoi_thay_the;

    /**
     * The empty list returned for a null field is a new object that is not stored. Adding to it
     * does not change this bean; store a list through the setter instead.
     */
    public ArrayList<MissingWork> getDs_van_ban_den_thu_hoi_thay_the() {
        return ds_van_ban_di_bi_thu_hoi_thay_the == null ? new ArrayList<MissingWork>() : ds_van_ban_di_bi_thu_hoi_thay_the;
    }

    /**
     * Wraps each entry's so_ky_hieu in a blue font tag followed by ", ", then cuts the last two
     * characters. For entries "A" and "B" the result is <font color="#0E5ACE">A</font>, <font
     * color="#0E5ACE">B</font>. With no entries the result is " - ".
     */
    public String getDsVbThuHoiThayThe() {
        String vbthuhoithaythe = "";
        for (int i = 0; i < getDs_van_ban_den_thu_hoi_thay_the().size(); i++) {
            vbthuhoithaythe = vbthuhoithaythe + String.format("<font color=\"#0E5ACE\">%s</font>, ", getDs_van_ban_den_thu_hoi_thay_the().get(i).getSo_ky_hieu());
        }

        // A non-empty result always ends with ", ", so cutting two characters can never go below
        // zero.
        return vbthuhoithaythe.equals("") ? " - " : vbthuhoithaythe.substring(0, vbthuhoithaythe.length() - 2);
    }

    /**
     * Reads getDocumentId from each list entry, in list order, and returns an empty list when
     * there are none. This differs from getDsVanBanThuHoiThayTheIds, which reads getId of the
     * single MissingWork field.
     */
    public ArrayList<Integer> getdsVanBanThuHoiThayTheId() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getDs_van_ban_den_thu_hoi_thay_the().size(); i++) {
            ids.add(getDs_van_ban_den_thu_hoi_thay_the().get(i).getDocumentId());
        }

        return ids;
    }

    /**
     * Unlike the other String getters, this one returns the field as stored, so it can be null.
     */
    public String getNoi_dung() {
        return noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public void setDs_van_ban_den_thu_hoi_thay_the(ArrayList<MissingWork> ds_van_ban_den_thu_hoi_thay_the) {
        this.ds_van_ban_di_bi_thu_hoi_thay_the = ds_van_ban_den_thu_hoi_thay_the;
    }

    /**
     * This class declares only a getter for this field. The accessors here never assign it, so it
     * reads as "" unless it is set some other way.
     */
    private String ly_do_thu_hoi_thay_the;

    public String getLy_do_thu_hoi_thay_the() {
        return ly_do_thu_hoi_thay_the == null ? "" : ly_do_thu_hoi_thay_the;
    }

    /**
     * This and the other list getters return the stored list itself when it is set, so changes to
     * it affect this bean. When the field is null they return a new, unstored empty list.
     */
    public ArrayList<CompanyReceive> getDs_nguoi_nhan() {
        return ds_nguoi_nhan == null ? new ArrayList<CompanyReceive>() : ds_nguoi_nhan;
    }

    public void setDs_nguoi_nhan(ArrayList<CompanyReceive> ds_nguoi_nhan) {
        this.ds_nguoi_nhan = ds_nguoi_nhan;
    }

    public ArrayList<CompanyReceive> getDs_co_quan() {
        return ds_co_quan == null ? new ArrayList<CompanyReceive>() : ds_co_quan;
    }

    public void setDs_co_quan(ArrayList<CompanyReceive> ds_co_quan) {
        this.ds_co_quan = ds_co_quan;
    }

    public ArrayList<CompanyReceive> getDs_co_quan_khac() {
        return ds_co_quan_khac == null ? new ArrayList<CompanyReceive>() : ds_co_quan_khac;
    }

    public void setDs_co_quan_khac(ArrayList<CompanyReceive> ds_co_quan_khac) {
        this.ds_co_quan_khac = ds_co_quan_khac;
    }

    public HandleFile getThong_tin_ho_so() {
        return thong_tin_ho_so == null ? new HandleFile() : thong_tin_ho_so;
    }

    public void setThong_tin_ho_so(HandleFile thong_tin_ho_so) {
        this.thong_tin_ho_so = thong_tin_ho_so;
    }

    /**
     * A primitive field: it is false until set and is never null.
     */
    public boolean isKem_van_ban_giay() {
        return kem_van_ban_giay;
    }

    public void setKem_van_ban_giay(boolean kem_van_ban_giay) {
        this.kem_van_ban_giay = kem_van_ban_giay;
    }

    public String getHan_tra_loi() {
        return han_tra_loi == null ? "" : han_tra_loi;
    }

    public void setHan_tra_loi(String han_tra_loi) {
        this.han_tra_loi = han_tra_loi;
    }

    public String getNgay_hieu_luc() {
        return ngay_hieu_luc == null ? "" : ngay_hieu_luc;
    }

    public void setNgay_hieu_luc(String ngay_hieu_luc) {
        this.ngay_hieu_luc = ngay_hieu_luc;
    }

    public DocumentInfor getSo_van_ban() {
        return so_van_ban == null ? new DocumentInfor() : so_van_ban;
    }

    public void setSo_van_ban(DocumentInfor so_van_ban) {
        this.so_van_ban = so_van_ban;
    }

    public Security getDo_mat() {
        return do_mat == null ? new Security() : do_mat;
    }

    public void setDo_mat(Security do_mat) {
        this.do_mat = do_mat;
    }

    public Priority getDo_khan() {
        // Same null default as the other object getters. The new Priority is not kept, so each
        // call on a null field returns a different instance.
        if (do_khan == null) return new Priority();
        return do_khan;
    }

    public void setDo_khan(Priority do_khan) {
        this.do_khan = do_khan;
    }

    /**
     * Builds a new list with the flagged main entries first, then the rest, each group in stored
     * order. For stored [r1, m1, r2] with only m1 flagged, the result is [m1, r1, r2]. Changing
     * the result does not touch the field; use getDs_file_dinh_kem_original for the stored order.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        ArrayList<AttachFile> list = new ArrayList<>();
        list.addAll(getDs_file_dinh_kem_chinh());
        list.addAll(getDs_file_dinh_lien_quan());
        return list;
    }

    /**
     * Counts the unflagged attachments and keeps the getTen_file of the last one. Exactly one
     * unflagged file gives its name. Any other count gives that count plus " file đính kèm",
     * including "0 file đính kèm" when there are none. For example, three files give "3 file đính
     * kèm".
     */
    public String getSo_File_Lien_Quan() {
        String relativeName = "";
        int size = 0;
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (!getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh()) {
                relativeName = getDs_file_dinh_kem_original().get(i).getTen_file();
                size ++;
            }
        }

        if (size == 1) return relativeName;
        else {
            return size + " file đính kèm";
        }
    }
    /**
     * The single point where the other attachment methods read the field. A null field gives a new
     * empty list, so every method built on it treats null the same as empty.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem_original(){
        return ds_file_dinh_kem == null ? new ArrayList<AttachFile>() : ds_file_dinh_kem;
    }

    /**
     * Keeps only the entries whose isLa_van_ban_chinh is true. The method below keeps the rest, so
     * together the two cover the stored list exactly once.
     */
    public ArrayList<AttachFile>getDs_file_dinh_kem_chinh(){
        ArrayList<AttachFile> list = new ArrayList<>();
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh()){
                list.add(getDs_file_dinh_kem_original().get(i));
            }
        }
        return list;
    }
    public ArrayList<AttachFile>getDs_file_dinh_lien_quan(){
        ArrayList<AttachFile> list = new ArrayList<>();
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (!getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh()){
                list.add(getDs_file_dinh_kem_original().get(i));
            }
        }
        return list;
    }

    /**
     * Stores the list as given, and the derived getters read from it on every call. Later changes
     * to the passed list therefore show up in their results.
     */
    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<DraftProcess> getDs_luong_du_thao() {
        return ds_luong_du_thao == null ? new ArrayList<DraftProcess>() : ds_luong_du_thao;
    }

    public void setDs_luong_du_thao(ArrayList<DraftProcess> ds_luong_du_thao) {
        this.ds_luong_du_thao = ds_luong_du_thao;
    }

    public DraftEviction getDu_thao_thu_hoi() {
        return du_thao_thu_hoi == null ? new DraftEviction() : du_thao_thu_hoi;
    }

    public void setDu_thao_thu_hoi(DraftEviction du_thao_thu_hoi) {
        this.du_thao_thu_hoi = du_thao_thu_hoi;
    }

    public String getGhi_chu() {
        return ghi_chu == null ? "" : ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public String getHan_tra_loi_van_ban() {
        return han_tra_loi_van_ban == null ? "" : han_tra_loi_van_ban;
    }

    public void setHan_tra_loi_van_ban(String han_tra_loi_van_ban) {
        this.han_tra_loi_van_ban = han_tra_loi_van_ban;
    }

    /**
     * A primitive int: it is 0 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DocumentBussinessType getLoai_nghiep_vu_van_ban() {
        return loai_nghiep_vu_van_ban == null ? new DocumentBussinessType() : loai_nghiep_vu_van_ban;
    }

    public void setLoai_nghiep_vu_van_ban(DocumentBussinessType loai_nghiep_vu_van_ban) {
        this.loai_nghiep_vu_van_ban = loai_nghiep_vu_van_ban;
    }

    public DocumentType getLoai_van_ban() {
        return loai_van_ban == null ? new DocumentType() : loai_van_ban;
    }

    public void setLoai_van_ban(DocumentType loai_van_ban) {
        this.loai_van_ban = loai_van_ban;
    }

    public String getNgay_ky() {
        return ngay_ky == null ? "" : ngay_ky;
    }

    public void setNgay_ky(String ngay_ky) {
        this.ngay_ky = ngay_ky;
    }

    public String getNgay_tao() {
        return ngay_tao == null ? "" : ngay_tao;
    }

    public void setNgay_tao(String ngay_tao) {
        this.ngay_tao = ngay_tao;
    }

    public Language getNgon_ngu() {
        return ngon_ngu == null ? new Language() : ngon_ngu;
    }

    public void setNgon_ngu(Language ngon_ngu) {
        this.ngon_ngu = ngon_ngu;
    }

    public UserReceiver getNguoi_ky() {
        return nguoi_ky == null ? new UserReceiver() : nguoi_ky;
    }

    public void setNguoi_ky(UserReceiver nguoi_ky) {
        this.nguoi_ky = nguoi_ky;
    }

    public UserReceiver getNguoi_tao() {
        return nguoi_tao == null ? new UserReceiver() : nguoi_tao;
    }

    public void setNguoi_tao(UserReceiver nguoi_tao) {
        this.nguoi_tao = nguoi_tao;
    }

    public String getTrich_yeu() {
        return trich_yeu == null ? "" : trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh == null ? "" : ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public UserReceiver getNguoi_lap_du_thao() {
        return nguoi_lap_du_thao == null ? new UserReceiver() : nguoi_lap_du_thao;
    }

    public void setNguoi_lap_du_thao(UserReceiver nguoi_lap_du_thao) {
        this.nguoi_lap_du_thao = nguoi_lap_du_thao;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu == null ? "" : so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public DocumentStatus getTrang_thai_van_ban() {
        return trang_thai_van_ban == null ? new DocumentStatus() : trang_thai_van_ban;
    }

    public void setTrang_thai_van_ban(DocumentStatus trang_thai_van_ban) {
        this.trang_thai_van_ban = trang_thai_van_ban;
    }

    public Company getDon_vi() {
        return don_vi == null ? new Company() : don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }
    /**
     * Returns the field as stored and may be null, unlike the list-form
     * getDsVan_ban_di_thu_hoi_thay_the below.
     */
    public MissingWork getVan_ban_di_thu_hoi_thay_the() {
        return van_ban_di_thu_hoi_thay_the;
    }

    /**
     * Turns the single field into a list: empty when the field is null, one element otherwise.
     */
    public ArrayList<MissingWork> getDsVan_ban_di_thu_hoi_thay_the() {
        ArrayList<MissingWork> list=new ArrayList<>();
        if (van_ban_di_thu_hoi_thay_the!=null) list.add(van_ban_di_thu_hoi_thay_the);
        return list;
    }

    public void setVan_ban_di_thu_hoi_thay_the(MissingWork van_ban_di_thu_hoi_thay_the) {
        this.van_ban_di_thu_hoi_thay_the = van_ban_di_thu_hoi_thay_the;
    }


    /**
     * Returns the single field's getId wrapped in a list, or an empty list when the field is null.
     * This is not the same as getdsVanBanThuHoiThayTheId, which reads the MissingWork list.
     */
    public ArrayList<Integer> getDsVanBanThuHoiThayTheIds() {
        ArrayList<Integer> vbThaythes = new ArrayList<>();
        if (van_ban_di_thu_hoi_thay_the!=null)  vbThaythes.add(van_ban_di_thu_hoi_thay_the.getId());
        return vbThaythes;
    }

    public String getLy_do_luu() {
        return ly_do_luu==null?"":ly_do_luu;
    }

    public void setLy_do_luu(String ly_do_luu) {
        this.ly_do_luu = ly_do_luu;
    }
    /**
     * Declared after most accessors. Its getter follows the same rule as the other list getters:
     * the stored list when set, a new unstored empty list when null.
     */
    private ArrayList<HistoryDocument> ds_lich_su_cap_nhat;

    public ArrayList<HistoryDocument> getDs_lich_su_cap_nhat() {
        return ds_lich_su_cap_nhat==null?new ArrayList<HistoryDocument>():ds_lich_su_cap_nhat;
    }

    public void setDs_lich_su_cap_nhat(ArrayList<HistoryDocument> ds_lich_su_cap_nhat) {
        this.ds_lich_su_cap_nhat = ds_lich_su_cap_nhat;
    }
}
