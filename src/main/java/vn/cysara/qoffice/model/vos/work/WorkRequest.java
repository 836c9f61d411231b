/*
 * WorkRequest holds one request record: attachments, a list of UserReceiver handlers, a status and
 * several text fields. Getters return "" or new empty objects when a field is null, and these
 * fallbacks are not stored. It also builds display strings from the lists. getSo_File_Lien_Quan
 * summarizes the attachments. getXuLyChinh and getPhoiHop split the handlers by isLa_xu_ly_chinh
 * into the first flagged one and all the others.
 */
package vn.cysara.qoffice.model.vos.work;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.UserReceiver;

public class WorkRequest {
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private ArrayList<UserReceiver> ds_nguoi_xu_ly;
    private String han_xu_ly;
    private int id;
    private String ngay_yeu_cau;
    private UserReceiver nguoi_lap;
    private UserReceiver nguoi_yeu_cau;
    private String noi_dung;
    private WorkRequestStatus trang_thai;

    /**
     * Returns the file name when there is exactly one attachment, otherwise the count followed by
     * " file đính kèm". Zero files gives "0 file đính kèm", and three files give "3 file đính
     * kèm".
     */
    public String getSo_File_Lien_Quan() {
        String s = "";
        int count = 0;
        // Calls getDs_file_dinh_kem on each pass. When the field is null, each call yields a new
        // empty list, so the loop runs zero times.
        for (int index = 0; index < getDs_file_dinh_kem().size(); index++) {
            // Overwrites s on every pass, so only the last name survives. It matters only when
            // count ends at 1.
            s = getDs_file_dinh_kem().get(index).getTen_file();
            count++;
        }
        return count == 1 ? s : count + " file đính kèm";
    }

    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        return ds_file_dinh_kem == null ? new ArrayList<AttachFile>() : ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public ArrayList<UserReceiver> getDs_nguoi_xu_ly() {
        return ds_nguoi_xu_ly == null ? new ArrayList<UserReceiver>() : ds_nguoi_xu_ly;
    }

    public void setDs_nguoi_xu_ly(ArrayList<UserReceiver> ds_nguoi_xu_ly) {
        this.ds_nguoi_xu_ly = ds_nguoi_xu_ly;
    }

    public String getHan_xu_ly() {
        return han_xu_ly == null ? "" : han_xu_ly;
    }

    public void setHan_xu_ly(String han_xu_ly) {
        this.han_xu_ly = han_xu_ly;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNgay_yeu_cau() {
        return ngay_yeu_cau == null ? "" : ngay_yeu_cau;
    }

    public void setNgay_yeu_cau(String ngay_yeu_cau) {
        this.ngay_yeu_cau = ngay_yeu_cau;
    }

    public UserReceiver getNguoi_lap() {
        return nguoi_lap == null ? new UserReceiver() : nguoi_lap;
    }

    public void setNguoi_lap(UserReceiver nguoi_lap) {
        this.nguoi_lap = nguoi_lap;
    }

    public UserReceiver getNguoi_yeu_cau() {
        return nguoi_yeu_cau == null ? new UserReceiver() : nguoi_yeu_cau;
    }

    public void setNguoi_yeu_cau(UserReceiver nguoi_yeu_cau) {
        this.nguoi_yeu_cau = nguoi_yeu_cau;
    }

    public String getNoi_dung() {
        return noi_dung == null ? "" : noi_dung;
    }

    public void setNoi_dung(String noi_dung) {
        this.noi_dung = noi_dung;
    }

    public WorkRequestStatus getTrang_thai() {
        return trang_thai == null ? new WorkRequestStatus() : trang_thai;
    }

    public void setTrang_thai(WorkRequestStatus trang_thai) {
        this.trang_thai = trang_thai;
    }

    public String getXuLyChinh() {
        for (UserReceiver user : getDs_nguoi_xu_ly()) {
            // Returns at the first handler flagged as main and ignores any later flagged ones.
            // getTen and getTen_chuc_vu are joined with no separator.
            if (user.isLa_xu_ly_chinh()) return user.getTen() + user.getTen_chuc_vu();
        }
        // The placeholder " - " is used when the list is empty or no handler is flagged.
        return " - ";
    }

    public String getPhoiHop() {
        String s = "";
        for (UserReceiver user : getDs_nguoi_xu_ly()) {
            // Appends every unflagged handler followed by ", ". With two such handlers A and B, s
            // becomes "A, B, " before trimming.
            if (!user.isLa_xu_ly_chinh()) s = s + user.getTen() + user.getTen_chuc_vu() + ", ";
        }
        // The trailing ", " is present only if at least one handler was appended. Removing its two
        // characters turns "A, B, " into "A, B". Otherwise " - " is returned.
        if (s.endsWith(", "))
            return s.substring(0, s.length() - 2);
        return " - ";
    }
}
