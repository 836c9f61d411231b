/*
 * Holds the detail of one document record as a mutable bean of private fields with getters and
 * setters. Most getters turn a null field into an empty string, an empty list or a newly built
 * default object, so display code can chain calls without null checks. The defaults are built on
 * each call and never stored back, so changes made to them are lost. The attachment list is stored
 * once and split on demand into main and related files, and the split writes each file's textFile
 * flag. Several methods turn lists into display strings using HTML font tags, joining items with
 * ", " and showing " - " when there is nothing to list.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.model.vos.document.mistake.Mistake;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.model.vos.transferinformation.TransferInformationContent;
import vn.cysara.qoffice.utils.DateTimeUtil;

/**
 * The class declares no constructor, so every field starts at its Java default (null, 0 or false)
 * until a setter runs.
 */
public class DocumentDetail {
    
    /**
     * These ints read 0 until set, and nothing here tells an unset id apart from a real 0.
     */
    private int id, cong_viec_id, bao_nham_id;
    /**
     * noi_dung is reached only through getNoi_dung_bao_nham and setNoi_dung_bao_nham. Its getter
     * and getNgay_nhan return their fields as stored, so they can return null rather than an empty
     * string.
     */
    private String ngay_tao, noi_dung, ngay_bao_nham, ngay_nhan;
    private NumberSave so_luu;
    /**
     * getNguoi_bao_nham returns its field as stored, possibly null, while getNguoi_nhan_van_ban
     * substitutes a new UserReceiver.
     */
    private UserReceiver nguoi_nhan_van_ban, nguoi_bao_nham;
    private Company don_vi;
    private Language ngon_ngu;
    private String so_ky_hieu, trich_yeu, so_den, ngay_den, ngay_ban_hanh, nguoi_ky_van_ban, loai_danh_sach, ngay_chuyen;
    /**
     * This is the one store for all attachments. getDs_file_dinh_kem_chinh and
     * getDs_file_dinh_lien_quan split it by isLa_van_ban_chinh, and getDs_file_dinh_kem rebuilds
     * the full list from those two parts.
     */
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<UserReceiver> ds_nguoi_xu_ly;
    private UserReceiver xu_ly_chinh;
    private ArrayList<TransferInformationContent> thong_tin_luan_chuyen;
    private DeadlineAnswer han_tra_loi;
    private TimeResolve thoi_gian_giai_quyet;
    private CompanyPromulgated co_quan_ban_hanh;
    private Priority do_khan;
    private Security do_mat;
    private DocumentField linh_vuc_van_ban;
    private DocumentType loai_van_ban;
    private DocumentStatus trang_thai_thuc_hien, trang_thai_cong_viec, loai_nghiep_vu_van_ban, trang_thai_xu_ly_cong_viec;
    private String loai_doi_tuong, ngay_sua, nguoi_sua, nguoi_tao, ghi_chu;
    private UserReceiver nguoi_chuyen;
    private MainHandler nguoi_xu_ly_chinh;
    private ArrayList<DocumentStatus> trang_thai_icon;
    private boolean la_van_ban_quan_tam, kem_van_ban_giay, la_van_ban_quy_pham_phap_luat, cho_phep_huy_xu_ly, cho_phep_huy_chuyen_xu_ly,
            cho_phep_chuyen_xu_ly_bo_sung, la_bao_nham, bat_buoc_bao_cao, da_thay_the, da_thu_hoi, is_migrated, la_van_ban_lien_thong;
    /**
     * The getter for this field returns it without a null fallback, so callers must check for
     * null.
     */
    private Mistake thong_tin_bao_nham;
    private ArrayList<MissingWork> ds_van_ban_den_thu_hoi_thay_the;
    private String ly_do_thu_hoi_thay_the;
    private ArrayList<HistoryDocument> ds_lich_su_cap_nhat;

    /**
     * Returns the field as stored, which may be null. The field itself is declared after these
     * accessors.
     */
    public TextMainProcessing getNguoi_xu_ly_chinh_van_ban() {
        return nguoi_xu_ly_chinh_van_ban;
    }

    public void setNguoi_xu_ly_chinh_van_ban(TextMainProcessing nguoi_xu_ly_chinh_van_ban) {
        this.nguoi_xu_ly_chinh_van_ban = nguoi_xu_ly_chinh_van_ban;
    }

    private TextMainProcessing nguoi_xu_ly_chinh_van_ban;

    public boolean isIs_migrated() {
        return is_migrated;
    }

    public void setIs_migrated(boolean is_migrated) {
        this.is_migrated = is_migrated;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Counts the attachments not marked as main. If exactly one exists, its file name is returned;
     * any other count gives the number followed by a fixed label. For example, three such files
     * give "3 file đính kèm" and none give "0 file đính kèm". The loop overwrites file_name on
     * each match, but the name is used only when the count is one.
     */
    public String getSo_File_Lien_Quan() {
        String file_name = "";
        int count = 0;
        // With a null field, each call to getDs_file_dinh_kem_original builds a new empty list, so
        // the loop runs zero times.
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh() == false) {
                count = count + 1;
                file_name = getDs_file_dinh_kem_original().get(i).getTen_file();
            }
        }
        if (count == 1) {
            return file_name;
        } else {
            return count + " file đính kèm";
        }
    }

    public boolean isBat_buoc_bao_cao() {
        return bat_buoc_bao_cao;
    }

    public void setBat_buoc_bao_cao(boolean bat_buoc_bao_cao) {
        this.bat_buoc_bao_cao = bat_buoc_bao_cao;
    }

    public boolean isCho_phep_chuyen_xu_ly_bo_sung() {
        return cho_phep_chuyen_xu_ly_bo_sung;
    }

    public void setCho_phep_chuyen_xu_ly_bo_sung(boolean cho_phep_chuyen_xu_ly_bo_sung) {
        this.cho_phep_chuyen_xu_ly_bo_sung = cho_phep_chuyen_xu_ly_bo_sung;
    }

    public boolean isCho_phep_huy_chuyen_xu_ly() {
        return cho_phep_huy_chuyen_xu_ly;
    }

    public void setCho_phep_huy_chuyen_xu_ly(boolean cho_phep_huy_chuyen_xu_ly) {
        this.cho_phep_huy_chuyen_xu_ly = cho_phep_huy_chuyen_xu_ly;
    }

    public CompanyPromulgated getCo_quan_ban_hanh() {
        // A null field yields a new default instance that is not stored back. Setting values on
        // the returned object therefore changes this record only when the field was already set.
        return co_quan_ban_hanh == null ? new CompanyPromulgated() : co_quan_ban_hanh;
    }

    public void setCo_quan_ban_hanh(CompanyPromulgated co_quan_ban_hanh) {
        this.co_quan_ban_hanh = co_quan_ban_hanh;
    }

    public Priority getDo_khan() {
        return do_khan == null ? new Priority() : do_khan;
    }

    public void setDo_khan(Priority do_khan) {
        this.do_khan = do_khan;
    }

    public Security getDo_mat() {
        return do_mat == null ? new Security() : do_mat;
    }

    public void setDo_mat(Security do_mat) {
        this.do_mat = do_mat;
    }

    /**
     * Rebuilds the full attachment list with every main file ahead of every related file, whatever
     * their stored order. Both filters run and overwrite each element's textFile flag on the
     * stored objects themselves. Example: stored [related A, main B, related C] comes back as [B,
     * A, C], with B flagged true and A and C flagged false.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        ArrayList<AttachFile> ds_file_dinh_kem = new ArrayList<>();
        ds_file_dinh_kem.addAll(getDs_file_dinh_kem_chinh());
        ds_file_dinh_kem.addAll(getDs_file_dinh_lien_quan());
        return ds_file_dinh_kem;
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem_original() {
        // Returns the stored list itself when present, so changes through it alter this record. A
        // null field gives a fresh empty list that nothing keeps.
        return ds_file_dinh_kem == null ? new ArrayList<>() : ds_file_dinh_kem;
    }

    /**
     * Collects the attachments marked main, in stored order, and sets textFile to true on each
     * one. The flag is written on the shared stored object, not on a copy.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem_chinh() {
        ArrayList<AttachFile> ds_file_dinh_kem_chinh = new ArrayList<>();
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh() == true) {
                AttachFile attachFile = getDs_file_dinh_kem_original().get(i);
                attachFile.setTextFile(true);
                ds_file_dinh_kem_chinh.add(attachFile);
            }
        }
        return ds_file_dinh_kem_chinh;
    }

    /**
     * Same as getDs_file_dinh_kem_chinh but for attachments not marked main, and it sets textFile
     * to false. Because each element either is main or is not, the two methods together cover
     * every stored attachment exactly once.
     */
    public ArrayList<AttachFile> getDs_file_dinh_lien_quan() {
        ArrayList<AttachFile> ds_file_dinh_kem_phu = new ArrayList<>();
        for (int i = 0; i < getDs_file_dinh_kem_original().size(); i++) {
            if (getDs_file_dinh_kem_original().get(i).isLa_van_ban_chinh() == false) {
                AttachFile attachFile = getDs_file_dinh_kem_original().get(i);
                attachFile.setTextFile(false);
                ds_file_dinh_kem_phu.add(attachFile);
            }
        }
        return ds_file_dinh_kem_phu;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public String getGhi_chu() {
        // Text getters in this class map null to an empty string, so concatenation and display
        // never print "null".
        return ghi_chu == null ? "" : ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public DeadlineAnswer getHan_tra_loi() {
        return han_tra_loi == null ? new DeadlineAnswer() : han_tra_loi;
    }

    public void setHan_tra_loi(DeadlineAnswer han_tra_loi) {
        this.han_tra_loi = han_tra_loi;
    }

    public boolean isKem_van_ban_giay() {
        return kem_van_ban_giay;
    }

    /**
     * Gives the display form of kem_van_ban_giay: Vietnamese for yes when true, no otherwise.
     */
    public String get_Kem_van_ban_giay() {
        if (kem_van_ban_giay) {
            return "Có";
        } else {
            return "Không";
        }

    }

    public void setKem_van_ban_giay(boolean kem_van_ban_giay) {
        this.kem_van_ban_giay = kem_van_ban_giay;
    }

    public boolean isLa_van_ban_quy_pham_phap_luat() {
        return la_van_ban_quy_pham_phap_luat;
    }

    public void setLa_van_ban_quy_pham_phap_luat(boolean la_van_ban_quy_pham_phap_luat) {
        this.la_van_ban_quy_pham_phap_luat = la_van_ban_quy_pham_phap_luat;
    }

    public DocumentField getLinh_vuc_van_ban() {
        return linh_vuc_van_ban == null ? new DocumentField() : linh_vuc_van_ban;
    }

    public void setLinh_vuc_van_ban(DocumentField linh_vuc_van_ban) {
        this.linh_vuc_van_ban = linh_vuc_van_ban;
    }

    public String getLoai_doi_tuong() {
        return loai_doi_tuong == null ? "" : loai_doi_tuong;
    }

    public void setLoai_doi_tuong(String loai_doi_tuong) {
        this.loai_doi_tuong = loai_doi_tuong;
    }

    public DocumentStatus getLoai_nghiep_vu_van_ban() {
        return loai_nghiep_vu_van_ban == null ? new DocumentStatus() : loai_nghiep_vu_van_ban;
    }

    public void setLoai_nghiep_vu_van_ban(DocumentStatus loai_nghiep_vu_van_ban) {
        this.loai_nghiep_vu_van_ban = loai_nghiep_vu_van_ban;
    }

    public DocumentType getLoai_van_ban() {
        return loai_van_ban == null ? new DocumentType() : loai_van_ban;
    }

    public void setLoai_van_ban(DocumentType loai_van_ban) {
        this.loai_van_ban = loai_van_ban;
    }

    public String getNgay_ban_hanh() {
        return ngay_ban_hanh == null ? "" : ngay_ban_hanh;
    }

    public void setNgay_ban_hanh(String ngay_ban_hanh) {
        this.ngay_ban_hanh = ngay_ban_hanh;
    }

    public String getNgay_den() {
        return ngay_den == null ? "" : ngay_den;
    }

    public void setNgay_den(String ngay_den) {
        this.ngay_den = ngay_den;
    }

    public String getNgay_sua() {
        return ngay_sua == null ? "" : ngay_sua;
    }

    public void setNgay_sua(String ngay_sua) {
        this.ngay_sua = ngay_sua;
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

    public String getNguoi_ky_van_ban() {
        return nguoi_ky_van_ban == null ? "" : nguoi_ky_van_ban;
    }

    public void setNguoi_ky_van_ban(String nguoi_ky_van_ban) {
        this.nguoi_ky_van_ban = nguoi_ky_van_ban;
    }

    public UserReceiver getNguoi_nhan_van_ban() {
        return nguoi_nhan_van_ban == null ? new UserReceiver() : nguoi_nhan_van_ban;
    }

    public void setNguoi_nhan_van_ban(UserReceiver nguoi_nhan_van_ban) {
        this.nguoi_nhan_van_ban = nguoi_nhan_van_ban;
    }

    public String getNguoi_sua() {
        return nguoi_sua == null ? "" : nguoi_sua;
    }

    public void setNguoi_sua(String nguoi_sua) {
        this.nguoi_sua = nguoi_sua;
    }

    public String getNguoi_tao() {
        return nguoi_tao == null ? "" : nguoi_tao;
    }

    public void setNguoi_tao(String nguoi_tao) {
        this.nguoi_tao = nguoi_tao;
    }

    public String getSo_den() {
        return so_den == null ? "" : so_den;
    }

    public void setSo_den(String so_den) {
        this.so_den = so_den;
    }

    public String getSo_ky_hieu() {
        return so_ky_hieu == null ? "" : so_ky_hieu;
    }

    public void setSo_ky_hieu(String so_ky_hieu) {
        this.so_ky_hieu = so_ky_hieu;
    }

    public NumberSave getSo_luu() {
        return so_luu == null ? new NumberSave() : so_luu;
    }

    public void setSo_luu(NumberSave so_luu) {
        this.so_luu = so_luu;
    }

    public TimeResolve getThoi_gian_giai_quyet() {
        return thoi_gian_giai_quyet == null ? new TimeResolve() : thoi_gian_giai_quyet;
    }

    public void setThoi_gian_giai_quyet(TimeResolve thoi_gian_giai_quyet) {
        this.thoi_gian_giai_quyet = thoi_gian_giai_quyet;
    }

    public DocumentStatus gettrang_thai_thuc_hien() {
        // Like the other status getters, a null field maps to a new DocumentStatus that is not
        // kept.
        return trang_thai_thuc_hien == null ? new DocumentStatus() : trang_thai_thuc_hien;
    }

    public void setTutrang_thai_thuc_hien(DocumentStatus trang_thai_thuc_hien) {
        this.trang_thai_thuc_hien = trang_thai_thuc_hien;
    }

    public String getTrich_yeu() {
        return trich_yeu == null ? "" : trich_yeu;
    }

    public void setTrich_yeu(String trich_yeu) {
        this.trich_yeu = trich_yeu;
    }

    public ArrayList<DocumentStatus> getTrang_thai_icon() {
        return trang_thai_icon == null ? new ArrayList<>() : trang_thai_icon;
    }

    public void setTrang_thai_icon(ArrayList<DocumentStatus> trang_thai_icon) {
        this.trang_thai_icon = trang_thai_icon;
    }

    public int getCong_viec_id() {
        return cong_viec_id;
    }

    public void setCong_viec_id(int cong_viec_id) {
        this.cong_viec_id = cong_viec_id;
    }

    public MainHandler getNguoi_xu_ly_chinh() {
        return nguoi_xu_ly_chinh == null ? new MainHandler() : nguoi_xu_ly_chinh;
    }

    public void setNguoi_xu_ly_chinh(MainHandler nguoi_xu_ly_chinh) {
        this.nguoi_xu_ly_chinh = nguoi_xu_ly_chinh;
    }

    public ArrayList<TransferInformationContent> getThong_tin_luan_chuyen() {
        return thong_tin_luan_chuyen == null ? new ArrayList<>() : thong_tin_luan_chuyen;
    }

    public void setThong_tin_luan_chuyen(ArrayList<TransferInformationContent> thong_tin_luan_chuyen) {
        this.thong_tin_luan_chuyen = thong_tin_luan_chuyen;
    }

    public DocumentStatus getTrang_thai_cong_viec() {
        return trang_thai_cong_viec == null ? new DocumentStatus() : trang_thai_cong_viec;
    }

    public void setTrang_thai_cong_viec(DocumentStatus trang_thai_cong_viec) {
        this.trang_thai_cong_viec = trang_thai_cong_viec;
    }

    public String getNgay_chuyen() {
        return ngay_chuyen == null ? "" : ngay_chuyen;
    }

    public void setNgay_chuyen(String ngay_chuyen) {
        this.ngay_chuyen = ngay_chuyen;
    }

    public UserReceiver getNguoi_chuyen() {
        return nguoi_chuyen == null ? new UserReceiver() : nguoi_chuyen;
    }

    public void setNguoi_chuyen(UserReceiver nguoi_chuyen) {
        this.nguoi_chuyen = nguoi_chuyen;
    }

    public ArrayList<UserReceiver> getDs_nguoi_xu_ly() {
        // When the list is set, it is returned itself, so getDsNguoiXuLy and outside callers share
        // the same entries as this record.
        return ds_nguoi_xu_ly == null ? new ArrayList<>() : ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<UserReceiver> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    public UserReceiver getXu_ly_chinh() {
        return xu_ly_chinh == null ? new UserReceiver() : xu_ly_chinh;
    }

    public void setXu_ly_chinh(UserReceiver xu_ly_chinh) {
        this.xu_ly_chinh = xu_ly_chinh;
    }

    /**
     * Joins the handlers into one display line. A handler with isDa_xem true shows as the name
     * plus the viewing time in parentheses, formatted by DateTimeUtil.convertDateHourString and
     * trimmed. Any other handler shows as the name directly followed by getTen_chuc_vu, with no
     * separator, inside a coloured font tag. Example: seen handler A and unseen handler B give "A
     * (time), <font color="#0E5ACE">Btitle</font>".
     */
    public String getDsNguoiXuLy() {
        String ds = "";

        for (int i = 0; i < getDs_nguoi_xu_ly().size(); i++) {

            if (getDs_nguoi_xu_ly().get(i).isDa_xem()) {
                ds = String.format("%s%s (%s), ", ds, getDs_nguoi_xu_ly().get(i).getTen(),
                        DateTimeUtil.convertDateHourString(getDs_nguoi_xu_ly().get(i).getNgay_xem()).trim());
            } else {
                ds += "<font color=\"#0E5ACE\">" + getDs_nguoi_xu_ly().get(i).getTen() + getDs_nguoi_xu_ly().get(i).getTen_chuc_vu() + "</font>, ";
            }
        }

        // Cutting two characters works because every appended entry ends in ", ". With no entries,
        // the " - " placeholder is used instead.
        ds = !ds.equals("") ? ds.substring(0, ds.length() - 2) : " - ";

        return ds;

    }

    public boolean isLa_van_ban_quan_tam() {
        return la_van_ban_quan_tam;
    }

    public void setLa_van_ban_quan_tam(boolean la_van_ban_quan_tam) {
        this.la_van_ban_quan_tam = la_van_ban_quan_tam;
    }

    public Company getDon_vi() {
        return don_vi == null ? new Company() : don_vi;
    }

    public void setDon_vi(Company don_vi) {
        this.don_vi = don_vi;
    }

    public boolean isLa_bao_nham() {
        return la_bao_nham;
    }

    public void setLa_bao_nham(boolean la_bao_nham) {
        this.la_bao_nham = la_bao_nham;
    }

    public DocumentStatus getTrang_thai_xu_ly_cong_viec() {
        return trang_thai_xu_ly_cong_viec == null ? new DocumentStatus() : trang_thai_xu_ly_cong_viec;
    }

    public void setTrang_thai_xu_ly_cong_viec(DocumentStatus trang_thai_xu_ly_cong_viec) {
        this.trang_thai_xu_ly_cong_viec = trang_thai_xu_ly_cong_viec;
    }

    public String getLoai_danh_sach() {
        return loai_danh_sach == null ? "" : loai_danh_sach;
    }

    public void setLoai_danh_sach(String loai_danh_sach) {
        this.loai_danh_sach = loai_danh_sach;
    }

    public boolean isCho_phep_huy_xu_ly() {
        return cho_phep_huy_xu_ly;
    }

    public void setCho_phep_huy_xu_ly(boolean cho_phep_huy_xu_ly) {
        this.cho_phep_huy_xu_ly = cho_phep_huy_xu_ly;
    }

    public Mistake getThong_tin_bao_nham() {
        // Returned as stored, so this can be null, unlike most object getters here.
        return thong_tin_bao_nham;
    }

    public void setThong_tin_bao_nham(Mistake thong_tin_bao_nham) {
        this.thong_tin_bao_nham = thong_tin_bao_nham;
    }

    public int getBao_nham_id() {
        return bao_nham_id;
    }

    public void setBao_nham_id(int bao_nham_id) {
        this.bao_nham_id = bao_nham_id;
    }

    public ArrayList<MissingWork> getDs_van_ban_den_thu_hoi_thay_the() {
        // A null field gives a fresh empty list, so the two methods below simply loop zero times.
        return ds_van_ban_den_thu_hoi_thay_the == null ? new ArrayList<>() : ds_van_ban_den_thu_hoi_thay_the;
    }

    /**
     * Puts each MissingWork's so_ky_hieu in a coloured font tag, joined in list order, with the
     * same trailing cut and " - " fallback as getDsNguoiXuLy. Two entries X and Y give "<font
     * color="#0E5ACE">X</font>, <font color="#0E5ACE">Y</font>".
     */
    public String getDsVbThuHoiThayThe() {
        String ds = "";
        for (int i = 0; i < getDs_van_ban_den_thu_hoi_thay_the().size(); i++) {
            ds = String.format("%s<font color=\"#0E5ACE\">%s</font>, ", ds, getDs_van_ban_den_thu_hoi_thay_the().get(i).getSo_ky_hieu());
        }
        ds = !ds.equals("") ? ds.substring(0, ds.length() - 2) : " - ";

        return ds;
    }

    /**
     * Walks the whole list but keeps only the last entry's getDocumentId. Entries with ids 5 and 9
     * return 9, and an empty list returns 0.
     */
    public int getdsVanBanThuHoiThayTheId() {
        int id = 0;
        for (int i = 0; i < getDs_van_ban_den_thu_hoi_thay_the().size(); i++) {
            id = getDs_van_ban_den_thu_hoi_thay_the().get(i).getDocumentId();
        }
        return id;
    }

    public void setDs_van_ban_den_thu_hoi_thay_the(ArrayList<MissingWork> ds_van_ban_den_thu_hoi_thay_the) {
        this.ds_van_ban_den_thu_hoi_thay_the = ds_van_ban_den_thu_hoi_thay_the;
    }

    public String getLy_do_thu_hoi_thay_the() {
        return ly_do_thu_hoi_thay_the == null ? "" : ly_do_thu_hoi_thay_the;
    }

    public void setLy_do_thu_hoi_thay_the(String ly_do_thu_hoi_thay_the) {
        this.ly_do_thu_hoi_thay_the = ly_do_thu_hoi_thay_the;
    }

    public boolean isDa_thay_the() {
        return da_thay_the;
    }

    public void setDa_thay_the(boolean da_thay_the) {
        this.da_thay_the = da_thay_the;
    }

    public boolean isDa_thu_hoi() {
        return da_thu_hoi;
    }

    public void setDa_thu_hoi(boolean da_thu_hoi) {
        this.da_thu_hoi = da_thu_hoi;
    }

    /**
     * A single MissingWork kept apart from the list above. The methods below read it through
     * getThong_tin_van_ban_thu_hoi_thay_the, which substitutes a new MissingWork when it is null.
     */
    private MissingWork thong_tin_van_ban_thu_hoi_thay_the;

    public MissingWork getThong_tin_van_ban_thu_hoi_thay_the() {
        return thong_tin_van_ban_thu_hoi_thay_the == null ? new MissingWork() : thong_tin_van_ban_thu_hoi_thay_the;
    }

    /**
     * Wraps the single record in a list of zero or one element, so a null field gives an empty
     * list rather than a list holding a default object.
     */
    public ArrayList<MissingWork> getdsThong_tin_van_ban_thu_hoi_thay_the() {
        ArrayList<MissingWork> ds = new ArrayList<>();
        if (thong_tin_van_ban_thu_hoi_thay_the != null) {
            ds.add(thong_tin_van_ban_thu_hoi_thay_the);
        }
        return ds;
    }

    /**
     * Puts the single record's so_ky_hieu in a coloured font tag, with no separator and no
     * placeholder. ds is still empty when formatted, so the first %s adds nothing. When no record
     * is set, the value comes from a newly built MissingWork.
     */
    public String getThongTinVanBanThuHoiThayThe() {
        String ds = "";
        ds = String.format("%s<font color=\"#0E5ACE\">%s</font>", ds, getThong_tin_van_ban_thu_hoi_thay_the().getSo_ky_hieu());
        return ds;
    }

    public int getVanBanThuHoiThayTheId() {
        // Reads the id through the defaulting getter, so with no record set it returns whatever a
        // new MissingWork reports rather than throwing.
        return getThong_tin_van_ban_thu_hoi_thay_the().getDocumentId();
    }

    public void setThong_tin_van_ban_thu_hoi_thay_the(MissingWork thong_tin_van_ban_thu_hoi_thay_the) {
        this.thong_tin_van_ban_thu_hoi_thay_the = thong_tin_van_ban_thu_hoi_thay_the;
    }

    public UserReceiver getNguoi_bao_nham() {
        return nguoi_bao_nham;
    }

    public void setNguoi_bao_nham(UserReceiver nguoi_bao_nham) {
        this.nguoi_bao_nham = nguoi_bao_nham;
    }

    /**
     * These two methods read and write the noi_dung field under a different name. The getter
     * returns it as stored, possibly null.
     */
    public String getNoi_dung_bao_nham() {
        return noi_dung;
    }

    public void setNoi_dung_bao_nham(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public String getNgay_bao_nham() {
        // Maps null to an empty string, unlike getNgay_nhan below.
        return ngay_bao_nham == null ? "" : ngay_bao_nham;
    }

    public void setNgay_bao_nham(String ngay_bao_nham) {
        this.ngay_bao_nham = ngay_bao_nham;
    }

    public ArrayList<HistoryDocument> getDs_lich_su_cap_nhat() {
        return ds_lich_su_cap_nhat == null ? new ArrayList<>() : ds_lich_su_cap_nhat;
    }

    public void setDs_lich_su_cap_nhat(ArrayList<HistoryDocument> ds_lich_su_cap_nhat) {
        this.ds_lich_su_cap_nhat = ds_lich_su_cap_nhat;
    }

    public String getNgay_nhan() {
        // Returns the field as stored, so an unset value comes back null rather than empty.
        return ngay_nhan;
    }

    public void setNgay_nhan(String ngay_nhan) {
        this.ngay_nhan = ngay_nhan;
    }

    public boolean isLa_van_ban_lien_thong() {
        return la_van_ban_lien_thong;
    }

    public void setLa_van_ban_lien_thong(boolean la_van_ban_lien_thong) {
        this.la_van_ban_lien_thong = la_van_ban_lien_thong;
    }
}
