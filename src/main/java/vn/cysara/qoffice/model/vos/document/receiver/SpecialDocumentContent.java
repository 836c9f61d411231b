/*
 * Wraps a List of SpecialDocument in a single content field, which is null until setContent is
 * called.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import java.util.List;

public class SpecialDocumentContent {
    private List<SpecialDocument> content;

    public List<SpecialDocument> getContent() {
        return content;
    }

    public void setContent(List<SpecialDocument> content) {
        this.content = content;
    }
}
