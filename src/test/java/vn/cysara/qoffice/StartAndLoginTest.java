package vn.cysara.qoffice;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.annotation.Config;

import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.LoginTabletActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start and J2 log in. */
public class StartAndLoginTest extends AppTestBase {

    private LoginActivity openLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        idleFor(2100);
        return follow(splash);
    }

    @Test
    public void startWithoutTokenOpensLoginAndLoginOpensMain() {
        LoginActivity login = openLogin();
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.edt_username)).setText("admin");
        ((EditText) login.findViewById(R.id.edt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("main", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = follow(login);
        assertNotNull(main);
    }

    @Config(qualifiers = "sw720dp")
    @Test
    public void tabletOpensTabletLogin() {
        assertEquals(LoginTabletActivity.class, openLogin().getClass());
    }
}
