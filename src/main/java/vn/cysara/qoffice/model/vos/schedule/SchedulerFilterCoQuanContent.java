/*
 * Wraps a list of filter unit entries under a content field; the list starts null and is returned
 * as stored.
 */
package vn.cysara.qoffice.model.vos.schedule;

import java.util.List;

public class SchedulerFilterCoQuanContent {

    private List<SchedulerFilterCoQuan> content = null;

    public List<SchedulerFilterCoQuan> getContent() {
        return content;
    }

    public void setContent(List<SchedulerFilterCoQuan> content) {
        this.content = content;
    }

}
