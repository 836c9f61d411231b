package vn.cysara.qoffice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import vn.cysara.qoffice.presenter.activities.SplashActivity;

/**
 * The README's start: runs the stand-in with its seed data and the app under Robolectric from
 * SplashActivity, and prints what each screen shows. With -Duser=... -Dpassword=... it logs in
 * from the login screen and prints the main screen too. Not part of the test run (no Test suffix).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        idleFor(2100);
        Activity login = follow(splash);
        show(login);
        String user = System.getProperty("user");
        if (user != null) {
            Activity main = loginAs(user, System.getProperty("password", ""));
            waitFor("the tabs", () -> ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).getAdapter() != null);
            idleFor(500);
            show(main);
        }
    }

    private static void show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " shows:\n");
        collect(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
