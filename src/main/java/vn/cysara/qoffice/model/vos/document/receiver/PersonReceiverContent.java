/*
 * Wraps a List of PersonReceiver in a single content field, which is null until setContent is
 * called.
 */
package vn.cysara.qoffice.model.vos.document.receiver;

import java.util.List;

public class PersonReceiverContent {
    private List<PersonReceiver> content;

    public List<PersonReceiver> getContent() {
        return content;
    }

    public void setContent(List<PersonReceiver> content) {
        this.content = content;
    }
}
