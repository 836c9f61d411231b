/*
 * Pairs a file id with a boolean flag. The no-argument constructor leaves them at 0 and false, and
 * the two-argument constructor sets both.
 */
package vn.cysara.qoffice.model.vos.work;

public class BrowseAttachFile {
    private int file_id;
    private boolean la_file_du_thao;

    public BrowseAttachFile() {
    }

    public BrowseAttachFile(int file_id, boolean la_file_du_thao) {
        this.file_id = file_id;
        this.la_file_du_thao = la_file_du_thao;
    }

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public boolean isLa_file_du_thao() {
        return la_file_du_thao;
    }

    public void setLa_file_du_thao(boolean la_file_du_thao) {
        this.la_file_du_thao = la_file_du_thao;
    }
}
