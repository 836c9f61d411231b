/*
 * Inherits all login behavior from LoginActivity unchanged and adds nothing.
 */
package vn.cysara.qoffice.presenter.activities;

public class LoginTabletActivity extends LoginActivity {
}
