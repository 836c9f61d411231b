package vn.cysara.qoffice.model.vos.user;

/**
 * The remembered login, saved as JSON in the preferences.
 */
public class UserLogin {
    private String username;
    private String password;

    public UserLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }
}
