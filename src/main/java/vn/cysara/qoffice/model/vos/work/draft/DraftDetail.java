/*
 * Holds the full record of one draft document as a mutable bean and derives several attachment
 * views from the one stored attachment list. Each getter for an object or string field returns a
 * new empty value in place of null; that value is built on each call and not stored, so editing it
 * changes nothing. The stored list is read through getDs_file_dinh_kem_original.
 * getDs_file_dinh_kem, the main, related and draft filters, and the summary text each build a new
 * result from that list and leave it untouched.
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
import vn.cysara.qoffice.model.vos.search.CompanyReceive;
import vn.cysara.qoffice.model.vos.work.HandleFile;
import vn.cysara.qoffice.model.vos.work.WorkDeadLine;

public class DraftDetail {

    private Company co_quan_ban_hanh;
    private DocumentStatus trang_thai_van_ban;
    private ArrayList<CompanyReceive> ds_nguoi_nhan;
    private ArrayList<CompanyReceive> ds_co_quan;
    private ArrayList<CompanyReceive> ds_co_quan_khac;
    private boolean is_migrated;
    private HandleFile thong_tin_ho_so;
    private Priority do_khan;
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<DraftProcess> ds_luong_du_thao;
    private DraftEviction du_thao_thu_hoi;
    private String ghi_chu;
    private boolean kem_van_ban_giay;
    private String han_tra_loi_van_ban;
    private WorkDeadLine han_tra_loi;
    private int id;
    private DocumentBussinessType loai_nghiep_vu_van_ban;
    private DocumentType loai_van_ban;
    /**
     * Dates in this class are kept as strings and returned as they were set, with null read as an
     * empty string. No format is checked here.
     */
    private String ngay_ky;
    private String ngay_tao;
    private Language ngon_ngu;
    private UserReceiver nguoi_ky;
    private UserReceiver nguoi_lap_du_thao;
    private UserReceiver nguoi_tao;
    private String trich_yeu;
    /**
     * Starts as true, unlike the other boolean fields, which default to false. It is read through
     * isShow and changed through setShow.
     */
    private boolean isShow = true;

    private Security do_mat;
    private DocumentInfor so_van_ban;
    private String ngay_ban_hanh;
    private String ngay_hieu_luc;
    private String so_ky_hieu;

    public boolean isIs_migrated() {
        return is_migrated;
    }

    public void setIs_migrated(boolean is_migrated) {
        this.is_migrated = is_migrated;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * When the field is unset, each call returns a new empty list, so entries added to it are
     * lost. The same holds for the other plain list getters in this class.
     */
    public ArrayList<CompanyReceive> getDs_nguoi_nhan() {
        return ds_nguoi_nhan == null ? new ArrayList<>() : ds_nguoi_nhan;
    }

    public void setDs_nguoi_nhan(ArrayList<CompanyReceive> ds_nguoi_nhan) {
        this.ds_nguoi_nhan = ds_nguoi_nhan;
    }

    public ArrayList<CompanyReceive> getDs_co_quan() {
        return ds_co_quan == null ? new ArrayList<>() : ds_co_quan;
    }

    public void setDs_co_quan(ArrayList<CompanyReceive> ds_co_quan) {
        this.ds_co_quan = ds_co_quan;
    }

    public ArrayList<CompanyReceive> getDs_co_quan_khac() {
        return ds_co_quan_khac == null ? new ArrayList<>() : ds_co_quan_khac;
    }

    public void setDs_co_quan_khac(ArrayList<CompanyReceive> ds_co_quan_khac) {
        this.ds_co_quan_khac = ds_co_quan_khac;
    }

    /**
     * The default HandleFile is created on each call and not kept, so two calls on an unset field
     * return different objects.
     */
    public HandleFile getThong_tin_ho_so() {
        return thong_tin_ho_so == null ? new HandleFile() : thong_tin_ho_so;
    }

    public void setThong_tin_ho_so(HandleFile thong_tin_ho_so) {
        this.thong_tin_ho_so = thong_tin_ho_so;
    }

    public boolean isKem_van_ban_giay() {
        return kem_van_ban_giay;
    }

    public void setKem_van_ban_giay(boolean kem_van_ban_giay) {
        this.kem_van_ban_giay = kem_van_ban_giay;
    }

    public WorkDeadLine getHan_tra_loi() {
        return han_tra_loi == null ? new WorkDeadLine() : han_tra_loi;
    }

    public void setHan_tra_loi(WorkDeadLine han_tra_loi) {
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
        return do_khan == null ? new Priority() : do_khan;
    }

    public void setDo_khan(Priority do_khan) {
        this.do_khan = do_khan;
    }

    /**
     * Returns a new list with the main files first and all other files after them, each group in
     * stored order. Both filters split on the same flag, so each stored file appears exactly once:
     * stored [R1, M1, R2] with only M1 main gives [M1, R1, R2]. Changes to the returned list are
     * not written back; only the setter replaces the stored files.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        ArrayList<AttachFile> attachFiles = new ArrayList<>();
        attachFiles.addAll(getDs_file_dinh_kem_chinh());
        attachFiles.addAll(getDs_file_dinh_lien_quan());
        return attachFiles;
    }

    /**
     * Counts only the files that are not flagged as draft files, and returns that file's name when
     * the count is one. For stored [D, A, B] with only D a draft, the result is "2 file đính kèm";
     * for [D, A] it is A's name. If every file is a draft, the count is zero.
     */
    public String getSo_File_Lien_Quan(){
        int count = 0;
        String params = "";
        // getDs_file_dinh_kem_original is called on each test and each access. When the field is
        // null, each call yields a new empty list, so the loop ends at once.
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++){
            if (!getDs_file_dinh_kem_original().get(i).isLa_file_du_thao()){
                params = getDs_file_dinh_kem_original().get(i).getTen_file();
                count++;
            }
        }
        if (count == 1){
            return params;
        }
        return count + " file đính kèm";
    }

    /**
     * The only getter that returns the stored list itself. When the field is set, edits to the
     * result change this object; when it is null, the caller gets a detached empty list.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem_original() {
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    /**
     * Keeps only the stored files flagged as main, in their stored order.
     * getDs_file_dinh_lien_quan takes exactly the rest, so the two results never overlap.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem_chinh(){
        ArrayList<AttachFile> attachFiles = new ArrayList<>();
        for (int i = 0 ; i < getDs_file_dinh_kem_original().size() ; i++){
            if (getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh()){
                attachFiles.add(getDs_file_dinh_kem_original().get(i));
            }
        }
        return attachFiles;
    }

    /**
     * Complement of getDs_file_dinh_kem_chinh: returns, in a new list and in stored order, the
     * files whose main flag is false.
     */
    public ArrayList<AttachFile> getDs_file_dinh_lien_quan(){
        ArrayList<AttachFile> attachFiles = new ArrayList<>();
        for (int i = 0 ; i < getDs_file_dinh_kem_original().size() ; i++){
            if (!getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh()){
                attachFiles.add(getDs_file_dinh_kem_original().get(i));
            }
        }
        return attachFiles;
    }

    /**
     * Selects by the draft-file flag, which is a different test from the main flag used by the two
     * filters above. It is the same test that getSo_File_Lien_Quan excludes.
     */
    public ArrayList<AttachFile> getDs_file_draft(){
        ArrayList<AttachFile> attachFiles = new ArrayList<>();
        for (int i = 0 ; i < getDs_file_dinh_kem_original().size() ; i++){
            if (getDs_file_dinh_kem_original().get(i).isLa_file_du_thao()){
                attachFiles.add(getDs_file_dinh_kem_original().get(i));
            }
        }
        return attachFiles;
    }

    /**
     * Stores the list as given, without copying. The derived views read from it on each call, so
     * changes made through the caller's reference show up in them.
     */
    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<DraftProcess> getDs_luong_du_thao() {
        return ds_luong_du_thao == null ? new ArrayList<>() : ds_luong_du_thao;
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

    /**
     * Holds a deadline as text, separate from the WorkDeadLine object that getHan_tra_loi returns.
     * The two fields are set independently, and nothing here keeps them in step.
     */
    public String getHan_tra_loi_van_ban() {
        return han_tra_loi_van_ban == null ? "" : han_tra_loi_van_ban;
    }

    public void setHan_tra_loi_van_ban(String han_tra_loi_van_ban) {
        this.han_tra_loi_van_ban = han_tra_loi_van_ban;
    }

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

    /**
     * As with the other object getters, an unset value yields a new Company on each call, so
     * setting fields on it has no effect on this record.
     */
    public Company getCo_quan_ban_hanh() {
        return co_quan_ban_hanh == null ? new Company() : co_quan_ban_hanh;
    }

    public void setCo_quan_ban_hanh(Company co_quan_ban_hanh) {
        this.co_quan_ban_hanh = co_quan_ban_hanh;
    }

    public DocumentStatus getTrang_thai_van_ban() {
        return trang_thai_van_ban == null ? new DocumentStatus() : trang_thai_van_ban;
    }

    public void setTrang_thai_van_ban(DocumentStatus trang_thai_van_ban) {
        this.trang_thai_van_ban = trang_thai_van_ban;
    }
}
