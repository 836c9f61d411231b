/*
 * Wraps a list of UserImplementWork under BaseContent. While content is null, getContent returns a
 * new empty list that is not stored.
 */
package vn.cysara.qoffice.model.vos.user;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class UserImplementWorkContent extends BaseContent {

    ArrayList<UserImplementWork> content;

    public ArrayList<UserImplementWork> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<UserImplementWork> content) {
        this.content = content;
    }
}
