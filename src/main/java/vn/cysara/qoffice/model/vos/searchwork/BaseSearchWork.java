/*
 * Wraps SearchWork results in a single content list that starts empty instead of null.
 */
package vn.cysara.qoffice.model.vos.searchwork;

import java.util.ArrayList;

public class BaseSearchWork {
    ArrayList<SearchWork> content = new ArrayList<>();

    public ArrayList<SearchWork> getContent() {
        return content;
    }

    public void setContent(ArrayList<SearchWork> content) {
        this.content = content;
    }
}
