/*
 * Holds a list of MissingWork entries as the content, on top of whatever BaseContent carries.
 */
package vn.cysara.qoffice.model.vos.missingReport;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class BaseMissingWork extends BaseContent {
    private ArrayList<MissingWork> content;

    public ArrayList<MissingWork> getContent() {
        // A null list yields a fresh empty list that is not stored, so items added to it are lost
        // unless setContent is called.
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<MissingWork> content) {
        this.content = content;
    }
}
