package vn.cysara.qoffice.model.vos.tracking;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.document.AttachFile;

/**
 * Holds attached files and a reason text. It has a no-argument constructor and setters, and its
 * getters return an empty list or an empty string in place of null.
 */
public class RejectBody {
    private ArrayList<AttachFile> ds_file_dinh_kem;
    private String ly_do_khong_duyet;

    public RejectBody() {
    }

    /**
     * While the field is null, each call returns a new list, so files added to it are not kept.
     * Call setDs_file_dinh_kem to store them.
     */
    public ArrayList<AttachFile> getDs_file_dinh_kem() {
        if(ds_file_dinh_kem==null) return new ArrayList<>();
        return ds_file_dinh_kem;
    }

    public void setDs_file_dinh_kem(ArrayList<AttachFile> ds_file_dinh_kem) {
        this.ds_file_dinh_kem = ds_file_dinh_kem;
    }

    public String getLy_do_khong_duyet() {
        if(ly_do_khong_duyet==null) return "";
        return ly_do_khong_duyet;
    }

    public void setLy_do_khong_duyet(String ly_do_khong_duyet) {
        this.ly_do_khong_duyet = ly_do_khong_duyet;
    }
}
