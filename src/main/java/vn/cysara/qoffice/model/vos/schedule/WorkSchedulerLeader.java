package vn.cysara.qoffice.model.vos.schedule;

/**
 * A leader that can be put on a schedule. id is the leader's chuc danh id. selected is local to
 * the selection screen; equals is identity, so a leader counts as selected only by its own
 * object.
 */
public class WorkSchedulerLeader {
    private int id;
    private String ten_nguoi_dung;
    private String ten_chuc_vu;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTen_nguoi_dung() {
        return ten_nguoi_dung == null ? "" : ten_nguoi_dung;
    }

    public void setTen_nguoi_dung(String ten_nguoi_dung) {
        this.ten_nguoi_dung = ten_nguoi_dung;
    }

    public String getTen_chuc_vu() {
        return ten_chuc_vu == null ? "" : ten_chuc_vu;
    }

    public void setTen_chuc_vu(String ten_chuc_vu) {
        this.ten_chuc_vu = ten_chuc_vu;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
