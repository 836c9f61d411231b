/*
 * Robolectric tests cover the route from SplashActivity to login and on to MainActivity, using the
 * server the app talks to. openLogin launches the splash, advances the looper and follows the
 * activity the splash starts. type only fills the two fields, so each test chooses whether to call
 * the login handler directly or click the button. The tests check the toasts, the started intents,
 * the saved token and user, the remembered form values, and the server choice reached by tapping a
 * text view five times. One test stops the server to make the splash's check fail, and one sets a
 * large screen qualifier so that the tablet login is chosen.
 */
package vn.cysara.qoffice;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.LoginTabletActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.activities.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and log in, from SplashActivity against the stand-in. */
public class StartAndLoginTest extends AppTestBase {

    /**
     * The 2100 ms idle lets the splash finish its wait and start the next activity before follow
     * picks that activity up.
     */
    private LoginActivity openLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        idleFor(2100);
        return follow(splash);
    }

    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
    }

    @Test
    public void loginOpensMainWithTheUsersTabsAndSavesTheToken() {
        MainActivity main = loginAs("admin", "123456");
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        // admin has every permission: overview, documents, work, search, settings.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(AccountManager.getAccessToken().startsWith("Bearer "));
        assertEquals("Nguyễn Văn An", AccountManager.getmCurrentUser().getTen_nguoi_dung());
    }

    @Test
    public void emptyFieldAndWrongPasswordShowTheirMessages() {
        LoginActivity login = openLogin();
        assertTrue(login.findViewById(R.id.edt_username).isShown());
        assertTrue(login.findViewById(R.id.edt_password).isShown());
        assertTrue(login.findViewById(R.id.cb_remember_login).isShown());
        type(login, "admin", "");
        // onClickLoginButton is called directly with an empty password, so the validation toast
        // appears synchronously with no server call.
        login.onClickLoginButton("admin", "", false);
        assertEquals(login.getString(R.string.toast_validate_login), ShadowToast.getTextOfLatestToast());

        type(login, "admin", "sai-mat-khau");
        // A wrong password does go to the server, so the test polls for the error toast and then
        // checks that no activity was started.
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the error", () -> login.getString(R.string.username_errors).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void rememberMeRefillsTheFormNextTime() {
        // A remembered login must refill the form on the next LoginActivity launch. The test waits
        // until MainActivity is started so the values have been saved before the second launch
        // reads them.
        LoginActivity login = openLogin();
        type(login, "admin", "123456");
        ((CheckBox) login.findViewById(R.id.cb_remember_login)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("Main", () -> shadowOf(login).peekNextStartedActivity() != null);

        LoginActivity again = launch(LoginActivity.class, new Intent());
        assertEquals("admin", ((EditText) again.findViewById(R.id.edt_username)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.edt_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_login)).isChecked());
    }

    @Test
    public void aSavedTokenGoesToMainThroughMeAndAFailingRefreshToLogin() {
        loginAs("admin", "123456");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitFor("Main", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        server.stop();
        SplashActivity offline = launch(SplashActivity.class, new Intent());
        waitFor("Login", () -> shadowOf(offline).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveTapsOpenTheServerChoiceWhichSwitchesTheBaseAddress() {
        LoginActivity login = openLogin();
        View text = login.findViewById(R.id.text);
        // The five ACTION_DOWN events are dispatched back to back, each with the current uptime,
        // so they fall within whatever tap window the view counts.
        for (int i = 0; i < 5; i++) {
            long now = SystemClock.uptimeMillis();
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.dialog_list_choosen_recyclerview);
        // The list is measured and laid out by hand at 1000 by 1000 so that a view holder exists
        // for adapter position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Rows: live, staging, dev.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.dialog_list_choosen_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(login.getString(R.string.server_url_staging), ApiUrl.getBaseUrl());
        assertEquals(2, ApiUrl.getCurrentServer(login));
    }

    /**
     * The sw720dp qualifier makes Robolectric report a wide screen, so the splash routes to
     * LoginTabletActivity instead of LoginActivity.
     */
    @Config(qualifiers = "sw720dp")
    @Test
    public void aTabletOpensTheTabletLogin() {
        assertEquals(LoginTabletActivity.class, openLogin().getClass());
    }
}
