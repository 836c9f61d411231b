package vn.cysara.qoffice.model.vos;

/**
 * A row of the settings screen: its label and icon drawable.
 */
public class SettingItem {
    private String name;
    private int icon;

    public SettingItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getIcon() {
        return icon;
    }
}
