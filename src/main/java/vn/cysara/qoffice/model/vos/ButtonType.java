package vn.cysara.qoffice.model.vos;

/**
 * An action button: the label shown and the action code passed back on click, e.g. "XU_LY".
 */
public class ButtonType {
    private String name;
    private String type;

    public ButtonType(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getType() {
        return type == null ? "" : type;
    }
}
