/*
 * Holds an id, a list of ids, a note and ly_do; the constructor fills the first three and keeps
 * the given list reference.
 */
package vn.cysara.qoffice.model.vos.document;

import java.util.ArrayList;

public class SaveReference {
    private ArrayList<Integer> ds_doi_tuong_xem;
    private int id;
    private String ghi_chu;
    /**
     * Not set by the constructor, so it stays null until setLy_do is called.
     */
    private String ly_do;

    public SaveReference(int id, ArrayList<Integer> ds_doi_tuong_xem, String ghi_chu) {
        this.ds_doi_tuong_xem = ds_doi_tuong_xem;
        this.id = id;
        this.ghi_chu = ghi_chu;
    }

    public ArrayList<Integer> getDs_doi_tuong_xem() {
        return ds_doi_tuong_xem;
    }

    public void setDs_doi_tuong_xem(ArrayList<Integer> ds_doi_tuong_xem) {
        this.ds_doi_tuong_xem = ds_doi_tuong_xem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGhi_chu() {
        return ghi_chu;
    }

    public void setGhi_chu(String ghi_chu) {
        this.ghi_chu = ghi_chu;
    }

    public String getLy_do() {
        return ly_do;
    }

    public void setLy_do(String ly_do) {
        this.ly_do = ly_do;
    }
}
