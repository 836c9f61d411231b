package vn.cysara.qoffice;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.LoginTabletActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.activities.SplashActivity;

import static org.junit.Assert.assertEquals;

/** J1 start and J2 log in. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void loginOpensMainWithTabs() {
        MainActivity main = loginAs("admin", "123456");
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        TabLayout tabs = main.findViewById(R.id.fragment_document_tab);
        for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("TAB " + tabs.getTabAt(i).getText());
        System.out.println("WRITES " + server);
    }

    @Config(qualifiers = "sw720dp")
    @Test
    public void tabletOpensTabletLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        idleFor(2100);
        assertEquals(LoginTabletActivity.class, follow(splash).getClass());
    }
}
