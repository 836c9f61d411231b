/*
 * Wraps a list of UserDepartment. A null list reads back as a fresh empty list.
 */
package vn.cysara.qoffice.model.vos.company;

import java.util.ArrayList;

public class DepartmentContent {
    ArrayList<UserDepartment> content;

    public ArrayList<UserDepartment> getContent() {
        return content == null ? new ArrayList<>() : content;
    }

    public void setContent(ArrayList<UserDepartment> content) {
        this.content = content;
    }
}
