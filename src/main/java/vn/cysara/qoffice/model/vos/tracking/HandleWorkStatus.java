package vn.cysara.qoffice.model.vos.tracking;

/**
 * A section header row: its title and a status code ("" for none), e.g. "CHUA_XU_LY".
 */
public class HandleWorkStatus {
    private String title;
    private String status;

    public HandleWorkStatus(String title, String status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }
}
