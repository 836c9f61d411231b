package vn.cysara.qoffice.model.vos.document.history;

/**
 * A file named in a history change, read from the "fileUuid" and "tenFile" keys.
 */
public class HistoryAttachFile {
    private String fileUuid;
    private String tenFile;

    public String getFileUuid() {
        return fileUuid == null ? "" : fileUuid;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }

    public String getTenFile() {
        return tenFile == null ? "" : tenFile;
    }

    public void setTenFile(String tenFile) {
        this.tenFile = tenFile;
    }
}
