/*
 * Wraps a List of FieldDocument in a single content field. The getter returns null until
 * setContent is called.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import java.util.List;

public class FieldDocumentContent {
    private List<FieldDocument> content;

    public List<FieldDocument> getContent() {
        return content;
    }

    public void setContent(List<FieldDocument> content) {
        this.content = content;
    }
}
