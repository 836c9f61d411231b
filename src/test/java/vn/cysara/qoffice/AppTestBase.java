package vn.cysara.qoffice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.firebase.FirebaseApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.activities.SplashActivity;
import vn.cysara.qoffice.stub.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would: from SplashActivity under Robolectric, against the stand-in server
 * started on the port of the dev server setting (res/values/servers.xml), on stubs/server/seed.json.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    /** A day as the app shows it. */
    protected static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    protected static StubServer server;
    protected static String base;
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServerAndFirebase() throws Exception {
        // A new store for each test, so that one test's writes do not show in another.
        base = context().getString(R.string.server_url_dev);
        server = new StubServer("stubs/server/seed.json");
        server.start(new URL(base).getPort());
        // What the device's FirebaseInitProvider does at start.
        FirebaseApp.initializeApp(context());
    }

    @After
    public void stopServerAndActivities() {
        server.stop();
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Idles the main thread until the condition holds, letting the app's requests finish. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen's attach button, the storage permission granted, the system picker returning the file. */
    protected static void pickFile(MainActivity main, View screen, Uri file) {
        screen.findViewById(R.id.view_file_picker_button_attach_file).performClick();
        main.onRequestPermissionsResult(100, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        idleFor(100);
    }

    /** A day of the seed (yyyy-MM-dd, as seed.json writes it) as the stand-in serves it: in the current week. */
    protected static LocalDate seedDay(String day) {
        return server.moved(day);
    }

    /** The same day as the app shows it. */
    protected static String shownDay(String day) {
        return seedDay(day).format(DAY);
    }

    /** Sets a date picker to the day (its months count from 0). */
    protected static void setDate(DatePicker picker, LocalDate day) {
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** Follows the next activity that the given one started. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            return (T) launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app with no saved data and logs in from the login screen; returns Main. */
    protected MainActivity loginAs(String user, String password) {
        return loginAs(user, password, new Intent());
    }

    /** The same, from a launch with the given extras (a notification's). */
    protected MainActivity loginAs(String user, String password, Intent start) {
        SplashActivity splash = launch(SplashActivity.class, start);
        idleFor(2100);
        LoginActivity login = follow(splash);
        ((EditText) login.findViewById(R.id.edt_username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("Main to open", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** What the app sent to the stand-in, from its write log. */
    protected static JsonArray writes() throws Exception {
        try (InputStream in = new URL(base + "__writes").openStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonArray();
        }
    }

    /** Restarts the stand-in on a changed copy of the seed. */
    protected static void useSeed(Consumer<JsonObject> change) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        File copy = File.createTempFile("seed", ".json");
        copy.deleteOnExit();
        Files.write(copy.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StubServer(copy.getPath());
        server.start(new URL(base).getPort());
    }
}
