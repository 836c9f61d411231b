/*
 * Wraps a list of DraftProcess in a field named content, which starts empty. The setter can
 * replace it with null, and the getter then returns null.
 */
package vn.cysara.qoffice.model.vos.work.draft;

import java.util.ArrayList;

public class ListDraftProcess {
    private ArrayList<DraftProcess> content = new ArrayList<>();

    public ArrayList<DraftProcess> getDraftProcesses() {
        return content;
    }

    public void setDraftProcesses(ArrayList<DraftProcess> draftProcesses) {
        this.content = draftProcesses;
    }

}
