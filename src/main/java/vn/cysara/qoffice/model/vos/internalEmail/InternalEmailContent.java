/*
 * Extends BaseContent with a list of InternalEmail; while the field is null, getContent returns a
 * fresh empty list that is not stored.
 */
package vn.cysara.qoffice.model.vos.internalEmail;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class InternalEmailContent extends BaseContent {
    private ArrayList<InternalEmail> content;

    public ArrayList<InternalEmail> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<InternalEmail> content) {
        this.content = content;
    }
}
