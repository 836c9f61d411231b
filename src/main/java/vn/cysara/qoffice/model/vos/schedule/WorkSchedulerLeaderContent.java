/*
 * Wraps a list of WorkSchedulerLeader items under a content field; the list starts null and is
 * returned unchanged.
 */
package vn.cysara.qoffice.model.vos.schedule;

import java.util.ArrayList;

public class WorkSchedulerLeaderContent {

    private ArrayList<WorkSchedulerLeader> content = null;

    public ArrayList<WorkSchedulerLeader> getContent() {
        return content;
    }

    public void setContent(ArrayList<WorkSchedulerLeader> content) {
        this.content = content;
    }

}
