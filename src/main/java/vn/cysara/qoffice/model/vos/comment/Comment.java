package vn.cysara.qoffice.model.vos.comment;

import java.util.ArrayList;

/**
 * A list of comments; the top-level comments are in content, each with its replies nested.
 */
public class Comment {
    private ArrayList<CommentContent> content;

    /**
     * Null content gives a new empty list on each call, so additions to it are not kept.
     */
    public ArrayList<CommentContent> getContent() {
        return content == null ? new ArrayList<>() : content;
    }
}
