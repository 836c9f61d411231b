/*
 * Holds a list of ErrorItem entries; an unset list reads as a new empty list that is not kept.
 */
package vn.cysara.qoffice.model.vos.errors;

import java.util.ArrayList;

public class Error {
    private ArrayList<ErrorItem> errors;

    public ArrayList<ErrorItem> getErrors() {
        return errors == null ? new ArrayList<>() : errors;
    }

    public void setErrors(ArrayList<ErrorItem> errors) {
        this.errors = errors;
    }
}
