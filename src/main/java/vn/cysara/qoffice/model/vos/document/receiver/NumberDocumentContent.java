/*
 * Wraps a List of NumberDocument in a single content field, which is null until setContent is
 * called.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import java.util.List;

public class NumberDocumentContent {
    private List<NumberDocument> content;

    public List<NumberDocument> getContent() {
        return content;
    }

    public void setContent(List<NumberDocument> content) {
        this.content = content;
    }
}
