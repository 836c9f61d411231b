/*
 * Wraps a list of TransferInformationContent entries. The getter hands back a new empty list
 * whenever none was set, so callers never see null.
 */
package vn.cysara.qoffice.model.vos.transferinformation;

import java.util.ArrayList;

public class TransferInformation {

    private ArrayList<TransferInformationContent> content;

    public ArrayList<TransferInformationContent> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<TransferInformationContent> content) {
        this.content = content;
    }
}
