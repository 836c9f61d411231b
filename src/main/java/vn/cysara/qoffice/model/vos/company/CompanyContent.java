/*
 * Wraps a list of Company on top of BaseContent. A null list reads back as a fresh empty list.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class CompanyContent extends BaseContent {
    ArrayList<Company> content;

    public ArrayList<Company> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<Company> content) {
        this.content = content;
    }
}
