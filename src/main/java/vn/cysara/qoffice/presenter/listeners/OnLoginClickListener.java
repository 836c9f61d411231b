/*
 * Passes the entered user name, password and remember choice on login, plus a server picker
 * callback.
 */
package vn.cysara.qoffice.presenter.listeners;

public interface OnLoginClickListener {

    void onClickLoginButton(String userName, String password,
                            boolean isRememberPassword);

    void onSelectServer();

}
