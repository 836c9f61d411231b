/*
 * Wraps a list of UserTrackWork under BaseContent. While content is null, getContent returns a new
 * empty list that is not kept.
 */
package vn.cysara.qoffice.model.vos.user;

import java.util.ArrayList;

import vn.cysara.qoffice.model.vos.BaseContent;

public class UserTrackWorkContent extends BaseContent {

    ArrayList<UserTrackWork> content;

    public ArrayList<UserTrackWork> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<UserTrackWork> content) {
        this.content = content;
    }
}
