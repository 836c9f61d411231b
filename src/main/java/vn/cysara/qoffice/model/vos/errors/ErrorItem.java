/*
 * Holds the text fields of one error, each read as the empty string when null, plus a list of
 * nested entries that pair a field name with a message.
 */
package vn.cysara.qoffice.model.vos.errors;

import java.util.ArrayList;

public class ErrorItem {
    private String detail;
    private String localizedMessage;
    private String message;
    private String status;
    private String title;
    private String type;
    /**
     * Inside this file the member class Error shadows vn.cysara.qoffice.model.vos.errors.Error, so
     * this list holds the inner type.
     */
    private ArrayList<Error> errors;

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLocalizedMessage() {
        return localizedMessage == null ? "" : localizedMessage;
    }

    public void setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null list reads as a new empty list that is not stored, so adding to it does not change
     * this item.
     */
    public ArrayList<Error> getErrors() {
        return errors == null ? new ArrayList<>() : errors;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing ErrorItem. Unlike
     * the outer getters, its getters return null as stored.
     */
    public class Error {
        private String fieldName;
        private String messageError;

        public String getFieldName() {
            return fieldName;
        }

        public String getMessageError() {
            return messageError;
        }
    }
}
