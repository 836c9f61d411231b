package vn.cysara.qoffice.model.vos;

/**
 * One choice in a selection dialog: the name shown, the value it stands for and whether it is
 * checked.
 */
public class DialogObject {
    private boolean check;
    private String name;
    private String value;

    public DialogObject(boolean check, String name, String value) {
        this.check = check;
        this.name = name;
        this.value = value;
    }

    /**
     * Starts unchecked.
     */
    public DialogObject(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
