/*
 * Robolectric tests that log in against a seeded server, then check the main screen's overview
 * counters, the notification list and launch extras, the push messaging service and the settings
 * tab. Server replies arrive asynchronously, so each test polls with waitFor until views show the
 * expected state, forcing measure and layout so RecyclerViews bind their rows. Assertions read
 * only visible TextViews, since text returns null for hidden ones, and check the requests the
 * server recorded, filtered through find. Private app and framework fields are read by reflection
 * through field. Tests that relaunch from Splash keep the new MainActivity in lastMain.
 */
package vn.cysara.qoffice;

import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.ServiceStarter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.preferenceshelper.PreferencesHelper;
import vn.cysara.qoffice.model.vos.document.WatchDocument;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.activities.SplashActivity;
import vn.cysara.qoffice.presenter.fragments.BirthdayFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailViewpagerFragment;
import vn.cysara.qoffice.presenter.fragments.NotificationFragment;
import vn.cysara.qoffice.presenter.fragments.OverviewFragment;
import vn.cysara.qoffice.presenter.fragments.SettingFragment;
import vn.cysara.qoffice.presenter.fragments.SettingProfileFragment;
import vn.cysara.qoffice.presenter.fragments.WorkDetailFragment;
import vn.cysara.qoffice.presenter.services.MyAndroidFirebaseMsgService;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main and overview, notifications, push, settings. */
public class OverviewNotificationSettingsTest extends AppTestBase {

    /**
     * Runs after every test, so a notification set by one launch is gone before the next test
     * starts.
     */
    @After
    public void forgetLaunchNotification() {
        // Static in the app: keep one test's launch extras out of the next.
        SplashActivity.mNotification = null;
    }

    // ---------------------------------------------------------------- Main and overview

    @Test
    public void overviewShowsServerCountersAndNotificationDot() {
        // Credentials of the seeded admin user; the helper hands back the MainActivity it ends on.
        MainActivity main = loginAs("admin", "123456");
        OverviewFragment overview = (OverviewFragment) main.getTabFragment(0);
        RecyclerView list = overview.getView().findViewById(R.id.recycle_overview);
        // Counters come from separate server calls; this waits until the supervision row's counter
        // reads "1" before checking the other rows. layout returns true, so it can sit inside the
        // condition.
        waitFor("work counters", () -> layout(list)
                && "1".equals(text(list.getChildAt(2).findViewById(R.id.ll_container), R.id.tv_notify)));

        // Admin holds every permission, so the pager has all five tabs.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).getAdapter().getCount());
        assertEquals("Nguyễn Văn An", text(overview.getView(), R.id.txt_overview_name));
        assertEquals("Giám đốc", text(overview.getView(), R.id.txt_overview_select_title));
        // Documents row: waiting main 2, waiting sub 1, waiting registration 1 (van-ban-den/thong-tin).
        View documents = list.getChildAt(0);
        assertEquals("Văn bản", text(documents, R.id.txt_item_overview_title));
        assertEquals("2", text(documents, R.id.tv_notify));
        assertEquals("1", text(documents, R.id.tv_sub_notify));
        assertEquals("1", text(documents, R.id.tv_sub_notify_indocument));
        // Supervision row: deadline, regular and pending works (giam-sat-nhiem-vu/api/nhiem-vu/thong-tin).
        View gsnv = list.getChildAt(2);
        assertEquals("Giám sát nhiệm vụ", text(gsnv, R.id.txt_item_overview_title));
        View works = gsnv.findViewById(R.id.ll_container);
        assertEquals("1", text(works, R.id.tv_sub_notify));
        assertEquals("1", text(works, R.id.tv_sub_notify_two));
        // Unread notifications give the bell its dot.
        assertEquals(View.VISIBLE, overview.getView().findViewById(R.id.fragment_overview_icon_noti).getVisibility());
        // The documents tab dots: to register 1 at 0, waiting main 2 at 1, waiting sub 1 at 2.
        DocumentFragment documentTab = (DocumentFragment) main.getTabFragment(1);
        // dot reads the badge on a documents sub-tab: the registration count 1 at index 0, then
        // main 2 and sub 1.
        assertEquals("1", dot(documentTab, 0));
        assertEquals("2", dot(documentTab, 1));
        assertEquals("1", dot(documentTab, 2));
        // The search tab counts the documents to look up: 5.
        TabLayout searchTabs = main.getTabFragment(3).getView().findViewById(R.id.fragment_search_tab);
        // A TabLayout's child 0 is its strip of tab views; the badge sits on the first tab of the
        // search page.
        assertEquals("5", text(((ViewGroup) searchTabs.getChildAt(0)).getChildAt(0), R.id.tv_tab_notify));
    }

    @Test
    public void switchingPositionRegistersTokenAndReloadsMainForIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        OverviewFragment overview = (OverviewFragment) main.getTabFragment(0);
        // Tapping the position title opens a dialog listing the user's positions.
        overview.getView().findViewById(R.id.txt_overview_select_title).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.dialog_list_choosen_recyclerview);
        layout(choices);
        // Row 1 is the second position of the seeded admin, the one the test switches to.
        assertEquals("Chánh Văn phòng", text(choices.getChildAt(1), R.id.item_select_user_name));
        choices.getChildAt(1).performClick();
        // Confirming the choice makes Main start a fresh copy of itself for the new position.
        dialog.findViewById(R.id.dialog_list_choosen_button).performClick();
        waitFor("Main to restart", () -> shadowOf(main).peekNextStartedActivity() != null);

        assertTrue(main.isFinishing());
        // follow turns the intent the old Main started into a running MainActivity.
        MainActivity reloaded = follow(main);
        // Without KEY_SCREEN the new Main builds its pager only when its user refresh returns.
        waitFor("overview of the new position", () -> ((ViewPager) reloaded.findViewById(R.id.activity_main_viewpager)).getAdapter() != null
                && reloaded.getTabFragment(0) != null
                && "Chánh Văn phòng".equals(text(reloaded.getTabFragment(0).getView(), R.id.txt_overview_select_title)));
        // The chosen position is both held in memory and saved to preferences.
        assertEquals(12, AccountManager.getCurrentChucDanh().getId());
        assertEquals(12, AccountManager.readChucDanh(context()));
        // The old token is removed, then registered again; the new Main registers under position 12.
        waitFor("device of position 12", () -> !find(w -> isWrite(w, "POST", "notify/api/devices")
                && body(w).get("chuc_danh_id").getAsInt() == 12).isEmpty());
        // Index 0 is the login's registration; the switch adds the DELETE at 1 and the new POST at
        // 2.
        List<JsonObject> devices = find(w -> w.get("path").getAsString().equals("notify/api/devices"));
        assertEquals("DELETE", devices.get(1).get("method").getAsString());
        assertEquals("POST", devices.get(2).get("method").getAsString());
    }

    @Test
    public void birthdayDialogOpensBirthdayScreenOnceOnTheBirthday() throws Exception {
        // Month and day of the day the test runs, so the seeded birth date always falls on today.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Any year works, since only month and day are used to match today.
        useSeedWithAdminBornOn("1980-" + today + "T00:00:00Z");
        MainActivity main = loginAs("admin", "123456");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.mTvDetail));
        // The dialog's detail link opens the birthday screen.
        dialog.findViewById(R.id.mTvDetail).performClick();
        // Lets the fragment transaction run before the top fragment is read.
        idleFor(100);

        Fragment shown = top(main);
        assertTrue(shown instanceof BirthdayFragment);
        assertEquals("Nguyễn Văn An", text(shown.getView(), R.id.mTvTen));
        assertFalse(dialog.isShowing());

        // Later launches on the same birthday do not ask again.
        for (int i = 0; i < 2; i++) {
            // Clears recorded dialogs so getLatestDialog sees only what this launch shows.
            ShadowDialog.reset();
            // A plain relaunch of Main on the same day; two rounds check the dialog stays away on
            // each one.
            launch(MainActivity.class, new Intent());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** The document tab's dots move by one with VANBAN_DEN_CHOVAOSO_DS: admin has it. */
    @Test
    public void documentDotsWithRegistrationPermission() {
        // Counts passed in: register 4, main 2, sub 3, reported 1, already reported 9, so each
        // lands on its own badge.
        DocumentFragment tab = documentTabAfterCounters(loginAs("admin", "123456"));
        assertEquals("4", dot(tab, 0));
        assertEquals("2", dot(tab, 1));
        assertEquals("3", dot(tab, 2));
        assertEquals("1", dot(tab, 6));
        // The already-reported count of 9 shows as "5+" rather than as the number.
        assertEquals("5+", dot(tab, 7));
    }

    /** nhanvien lacks VANBAN_DEN_CHOVAOSO_DS: no registration dot or overview row. */
    @Test
    public void documentDotsWithoutRegistrationPermission() {
        MainActivity main = loginAs("nhanvien", "123456");
        DocumentFragment tab = documentTabAfterCounters(main);
        // With no registration tab, every index moves down by one: main 2 at 0, sub 3 at 1,
        // reported 1 at 5 and "5+" at 6; the register count 4 shows nowhere.
        assertEquals("2", dot(tab, 0));
        assertEquals("3", dot(tab, 1));
        assertEquals("1", dot(tab, 5));
        assertEquals("5+", dot(tab, 6));
        RecyclerView list = main.getTabFragment(0).getView().findViewById(R.id.recycle_overview);
        layout(list);
        // The overview's documents row hides its registration sub-counter.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rlt_sub_indocument).getVisibility());
    }

    /** Without the documents and search tabs the document counters go to no tab and to no overview row. */
    @Test
    public void countersGoOnlyToTabsAndRowsTheUserHas() throws Exception {
        // Users[1] is nhanvien; its first position's permissions become three, dropping documents
        // and search.
        useSeed(seed -> seed.getAsJsonArray("users").get(1).getAsJsonObject().getAsJsonObject("me")
                .getAsJsonArray("ds_chuc_danh").get(0).getAsJsonObject()
                .add("ds_quyen", JsonParser.parseString("[\"HOSOCONGVIEC\", \"GSNV\", \"LICHCONGTAC\"]")));
        MainActivity main = loginAs("nhanvien", "123456");
        // One tab for each of the three permissions kept.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.activity_main_viewpager)).getAdapter().getCount());
        // Without the documents tab the overview index comes from Common.TAB_OVERVIEW rather than
        // a fixed 0.
        RecyclerView list = main.getTabFragment(Common.TAB_OVERVIEW).getView().findViewById(R.id.recycle_overview);
        // The supervision counters come after the document counters' chain has started; wait for its end too.
        waitFor("counters", () -> layout(list) && "1".equals(text(list.getChildAt(1).findViewById(R.id.ll_container), R.id.tv_notify))
                && !(Boolean) field(main, "isApiLoading"));
        // Work records now take row 0, so it must carry no document counts.
        assertEquals("Công việc", text(list.getChildAt(0), R.id.txt_item_overview_title));
        assertNull(text(list.getChildAt(0), R.id.tv_notify));
        assertNull(text(list.getChildAt(0), R.id.tv_sub_notify));
    }

    /** Waits for the server's counters, then shows distinct ones through MainActivity.updateCounter. */
    private static DocumentFragment documentTabAfterCounters(MainActivity main) {
        // Tab 1 is the documents tab for a user who has it.
        DocumentFragment tab = (DocumentFragment) main.getTabFragment(1);
        // Waiting for the server's own counters first means a late reply cannot overwrite the
        // values set below.
        waitFor("first counters", () -> dot(tab, 0) != null);
        WatchDocument counts = new WatchDocument();
        counts.setTotal_VBD_cho_vao_so(4);
        counts.setTotal_VBD_cho_xu_ly_chinh(2);
        counts.setTotal_VBD_cho_xu_ly_phu(3);
        counts.setTotal_VB_bao_nham(1);
        counts.setTotal_VB_da_bao_nham(9);
        // Pushes these counts through the same path a server reply takes.
        main.updateCounter(counts);
        return tab;
    }

    // ---------------------------------------------------------------- Notifications

    @Test
    public void tappingNotificationMarksItReadAndOpensItsDocument() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        NotificationFragment notifications = openNotifications(main);
        RecyclerView list = notifications.getView().findViewById(R.id.fragment_notification_recyclerview);
        // The first page of notifications holds ten items.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Nguyễn Văn An đã chuyển cho bạn văn bản 125/UBND-VX",
                text(list.getChildAt(0), R.id.item_notification_content));

        list.getChildAt(0).performClick();
        waitFor("document detail", () -> top(main) instanceof DocumentDetailFragment);
        // Notification 1 carries document 1 as both the id and the work id.
        assertEquals(1, top(main).getArguments().getInt("id"));
        assertEquals(1, top(main).getArguments().getInt("work_id"));
        // The PUT on the notification's own path is the mark-read request.
        assertFalse(find(w -> isWrite(w, "PUT", "notify/api/notifications/1")).isEmpty());
        // Opened without a list type, the detail still shows its buttons.
        waitFor("the detail's buttons", () -> top(main).getView().findViewById(R.id.fragment_detail_layout_button).getVisibility() == View.VISIBLE);
    }

    @Test
    public void notificationsPageAndRefresh() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        NotificationFragment notifications = openNotifications(main);
        RecyclerView list = notifications.getView().findViewById(R.id.fragment_notification_recyclerview);
        // A short 400-pixel list binds only a few rows, so the scroll of 5000 below reaches the
        // end and asks for page 2.
        layout(list, 400);
        list.scrollBy(0, 5000);
        // Ten rows on page 1 plus two on page 2 give 12.
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("Trần Thị Bình đã tạo hồ sơ Hồ sơ kế hoạch chuyển đổi số năm 2027",
                text(row(list, 11), R.id.item_notification_content));

        // Pull to refresh starts again at page 1.
        SwipeRefreshLayout refresh = notifications.getView().findViewById(R.id.refresh_layout);
        // The spinner is turned on by hand and the private mListener is called directly, as a
        // swipe down would.
        refresh.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = field(refresh, "mListener");
        listener.onRefresh();
        // Refresh replaces the list with page 1, ten rows, and turns the spinner off.
        waitFor("page 1 again", () -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
    }

    @Test
    public void notificationTypesOpenTheirScreens() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        NotificationFragment notifications = openNotifications(main);
        RecyclerView list = notifications.getView().findViewById(R.id.fragment_notification_recyclerview);

        // Outgoing document 1.
        row(list, 3).performClick();
        waitFor("outgoing detail", () -> top(main) instanceof DocumentGoingDetailViewpagerFragment);
        assertEquals(1, top(main).getArguments().getInt("id"));
        // Back to the notification list before the next tap.
        main.popFragment();
        idleFor(100);
        // A cancelled forward shows "no data" and opens nothing.
        row(list, 4).performClick();
        idleFor(100);
        // The cancelled forward gives only this toast, and the list stays on top.
        assertEquals("Không có dữ liệu", ShadowToast.getTextOfLatestToast());
        assertTrue(top(main) instanceof NotificationFragment);
        // Work record 3 is promulgated: detail in mode 61; record 2 is not: mode 60.
        row(list, 5).performClick();
        waitFor("work detail", () -> top(main) instanceof WorkDetailFragment);
        // Row 5 refers to work record 3.
        assertEquals(3, top(main).getArguments().getInt("work_id"));
        assertEquals(61, top(main).getArguments().getInt("KEY_SCREEN"));
        main.popFragment();
        idleFor(100);
        row(list, 7).performClick();
        waitFor("work detail", () -> top(main) instanceof WorkDetailFragment);
        assertEquals(2, top(main).getArguments().getInt("work_id"));
        assertEquals(60, top(main).getArguments().getInt("KEY_SCREEN"));
        // Row n holds notification n + 1, so rows 3, 4, 5 and 7 are ids 4, 5, 6 and 8; even the
        // cancelled forward is marked read.
        for (int id : new int[]{4, 5, 6, 8}) {
            assertFalse(find(w -> isWrite(w, "PUT", "notify/api/notifications/" + id)).isEmpty());
        }
    }

    @Test
    public void launchFromNotificationOpensItAfterTheUserIsLoaded() throws Exception {
        // Extras: notification id, main id, second id, type and key, all as strings.
        relaunchWithSavedLogin(notificationExtras("1", "1", "1", "VAN_BAN_DEN", "VBDEN_CHUYENXULY"));
        MainActivity main = lastMain;
        // The document opens only once Main has loaded the user, so this waits for it.
        waitFor("document detail", () -> top(main) instanceof DocumentDetailFragment);
        assertEquals(1, top(main).getArguments().getInt("id"));
        waitFor("marked read", () -> !find(w -> isWrite(w, "PUT", "notify/api/notifications/1")).isEmpty());
    }

    @Test
    public void launchFromNotificationThroughTheLoginFormOpensIt() throws Exception {
        // The same extras, passed through the login form instead of a saved token; id 107 tells
        // its mark-read request apart.
        MainActivity main = loginAs("admin", "123456", notificationExtras("107", "1", "1", "VAN_BAN_DEN", "VBDEN_CHUYENXULY"));
        waitFor("document detail", () -> top(main) instanceof DocumentDetailFragment);
        assertEquals(1, top(main).getArguments().getInt("id"));
        waitFor("marked read", () -> !find(w -> isWrite(w, "PUT", "notify/api/notifications/107")).isEmpty());
    }

    @Test
    public void launchNotificationWithIdZeroOpensNothing() throws Exception {
        relaunchWithSavedLogin(notificationExtras("", "1", "1", "VAN_BAN_DEN", "VBDEN_CHUYENXULY"));
        MainActivity main = lastMain;
        // Half a second gives any wrong navigation or request time to appear.
        idleFor(500);
        assertNull(top(main));
        // The prefix covers both loading the list and marking an item read.
        assertTrue(find(w -> w.get("path").getAsString().startsWith("notify/api/notifications")).isEmpty());
    }

    // ---------------------------------------------------------------- Push

    @Test
    public void newTokenRegistersDeviceForLoggedInUser() throws Exception {
        loginAs("admin", "123456");
        // Login already registered the device; counting first isolates the request from the new
        // token.
        int before = find(w -> isWrite(w, "POST", "notify/api/devices")).size();
        deliver(newToken("t1"));
        waitFor("device registered", () -> find(w -> isWrite(w, "POST", "notify/api/devices")).size() == before + 1);
        // The request at index before is the one this token caused.
        JsonObject sent = body(find(w -> isWrite(w, "POST", "notify/api/devices")).get(before));
        assertEquals("ANDROID", sent.get("loai_thiet_bi").getAsString());
    }

    @Test
    public void newTokenReplacesASavedTokenAndSendsNothingWithoutUser() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Main registers the device once, as it resumes; count from there.
        waitFor("Main's device registration", () -> !find(w -> isWrite(w, "POST", "notify/api/devices")).isEmpty());
        // A token already saved, which the new one must replace.
        AccountManager.setDeviceToken(context(), "da-dang-ky");
        // Exactly one more device POST is expected.
        int before = find(w -> isWrite(w, "POST", "notify/api/devices")).size() + 1;
        deliver(newToken("t2"));
        waitFor("the new token registered", () -> find(w -> isWrite(w, "POST", "notify/api/devices")).size() == before);

        // Logging out closes Main (MainActivity.onLogout finishes it), so that the replies of its
        // start requests lay out no screen that reads the user.
        controllerOf(main).pause().stop().destroy();
        // Clears the saved login, leaving no user for the next token.
        AccountManager.removeDataLogout(context());
        deliver(newToken("t3"));
        idleFor(500);
        // The idle loop and the sleep leave time for a request from another thread to be recorded.
        Thread.sleep(300);
        // The count still matches, so the third token sent nothing.
        assertEquals(before, find(w -> isWrite(w, "POST", "notify/api/devices")).size());
    }

    @Test
    public void pushMessageBecomesLocalBroadcastThatMainListensToWhileInFront() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Main's private receiver, read by reflection to check its registration.
        BroadcastReceiver mainReceiver = field(main, "mRegistrationBroadcastReceiver");
        assertTrue(listeners("key_notification").contains(mainReceiver));
        List<Intent> received = new ArrayList<>();
        // A second receiver that only records what is broadcast on the same action.
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("key_notification"));

        // The FCM receive action with a data extra, handed to the messaging service.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id", "1"));
        waitFor("the broadcast", () -> received.size() == 1);

        // Pausing Main removes its receiver, so it listens only while in front.
        controllerOf(main).pause();
        assertFalse(listeners("key_notification").contains(mainReceiver));
    }

    // ---------------------------------------------------------------- Settings

    @Test
    public void settingsOpenProfileAndServerInformation() {
        MainActivity main = loginAs("admin", "123456");
        SettingFragment settings = openSettings(main);
        // The logout button is a ViewGroup whose first child holds its label.
        assertEquals("Đăng xuất", ((TextView) ((ViewGroup) settings.getView().findViewById(R.id.btnLogout)).getChildAt(0)).getText().toString());
        CustomToolbar toolbar = settings.getView().findViewById(R.id.toolbar);
        // As a tab page, settings hides the toolbar's back button.
        assertEquals(View.GONE, toolbar.getmImageButtonBack().getVisibility());
        // clickSettingRow matches a row by its visible txtName label.
        clickSettingRow(settings, "Cài đặt");
        idleFor(100);
        Fragment profile = top(main);
        assertTrue(profile instanceof SettingProfileFragment);
        assertEquals("admin", text(profile.getView(), R.id.mTvTenDangNhap));
        assertEquals("Nguyễn Văn An", text(profile.getView(), R.id.mEditTen));
        assertEquals("an.nv@stttt.gov.vn", text(profile.getView(), R.id.mEditEmail));
        assertEquals("0912345678", text(profile.getView(), R.id.mEditSdt));

        // Five taps on the title tell the server in use.
        main.popFragment();
        idleFor(100);
        View title = ((CustomToolbar) settings.getView().findViewById(R.id.toolbar)).getmTextTitle();
        // Five quick taps on the toolbar title show a toast naming the server.
        for (int i = 0; i < 5; i++) {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state; only
            // ACTION_DOWN is sent.
            title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        assertEquals("Dev", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenClearsSessionAndOpensLogin() {
        MainActivity main = loginAs("admin", "123456");
        SettingFragment settings = openSettings(main);
        settings.getView().findViewById(R.id.btnLogout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The message is looked up from the window's decor view.
        assertEquals("Bạn có chắc chắn muốn đăng xuất?", text(ask.getWindow().getDecorView(), R.id.view_dialog_text_message));
        ask.findViewById(R.id.view_dialog_text_ok).performClick();

        // getNextStartedActivity also removes the intent from the shadow's queue.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default "x" is returned only when the key is absent, so this passes only when logout
        // stored an empty string.
        assertEquals("", PreferencesHelper.readString(context(), "ACCESS_TOKEN", "x"));
        assertEquals("", PreferencesHelper.readString(context(), "USER_DATA", "x"));
        assertNull(AccountManager.getmCurrentUser());
    }

    @Test
    public void logoutCancelKeepsSession() {
        MainActivity main = loginAs("admin", "123456");
        SettingFragment settings = openSettings(main);
        settings.getView().findViewById(R.id.btnLogout).performClick();
        // The no button dismisses the question without logging out.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_text_no).performClick();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        // An empty default here makes the check fail if the token is missing.
        assertFalse(PreferencesHelper.readString(context(), "ACCESS_TOKEN", "").isEmpty());
        assertNotNull(AccountManager.getmCurrentUser());
    }

    // ---------------------------------------------------------------- helpers

    private static Intent newToken(String token) {
        // The action FCM uses to report a new token, with the token under "token".
        return new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token);
    }

    /** Hands an event to the service that the manifest resolves for FCM, as FCM's ServiceStarter does, and ends it. */
    @SuppressWarnings("unchecked")
    private static void deliver(Intent event) throws Exception {
        // ServiceStarter.getInstance is not accessible here, so reflection opens it.
        Method starter = ServiceStarter.class.getDeclaredMethod("getInstance");
        starter.setAccessible(true);
        ((ServiceStarter) starter.invoke(null)).startMessagingService(context(), event);
        // The shadow application records the service start rather than running it; its component
        // must be the app's messaging service.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyAndroidFirebaseMsgService.class.getName(), start.getComponent().getClassName());
        // Builds the named service with that intent, then runs create and startCommand with flags
        // 0 and start id 1.
        ServiceController<? extends Service> service = Robolectric.buildService(
                (Class<? extends Service>) Class.forName(start.getComponent().getClassName()), start).create().startCommand(0, 1);
        // The service stops itself once it has handled the event, and Android then destroys it.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowOf(service.get()).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        // Destroys the service even when the wait ran out.
        service.destroy();
    }

    /**
     * Set by relaunchWithSavedLogin and read by the test that called it.
     */
    private MainActivity lastMain;

    /** Logs in, leaves, and starts the app again from Splash with the given extras (token saved). */
    private void relaunchWithSavedLogin(Intent launch) {
        // Logging in first saves the token that Splash then finds.
        loginAs("admin", "123456");
        SplashActivity splash = launch(SplashActivity.class, launch);
        // Splash hands over to Main by starting it.
        waitFor("Main to open", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // On a device the first frame builds the tab pages before the user refresh returns; here
        // the stand-in is held until Main has been laid out once.
        UserItem fromSplash;
        // Holding the server's monitor keeps its replies back while these three steps run.
        synchronized (server) {
            lastMain = follow(splash);
            layout(lastMain.getWindow().getDecorView());
            // Remembers the user object Splash left so the wait below can see it replaced.
            fromSplash = AccountManager.getmCurrentUser();
        }
        // A different object means Main's user refresh has come back.
        waitFor("Main to load the user", () -> AccountManager.getmCurrentUser() != fromSplash);
    }

    private static Intent notificationExtras(String id, String mainId, String secondId, String type, String key) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("mainId", mainId);
        intent.putExtra("secondId", secondId);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        return intent;
    }

    private NotificationFragment openNotifications(MainActivity main) {
        // The bell's clickable area on the overview, shown only once the overview is ready.
        View bell = main.getTabFragment(0).getView().findViewById(R.id.fragment_overview_noti);
        waitFor("bell", () -> bell.getVisibility() == View.VISIBLE);
        bell.performClick();
        idleFor(100);
        NotificationFragment fragment = (NotificationFragment) top(main);
        RecyclerView list = fragment.getView().findViewById(R.id.fragment_notification_recyclerview);
        // Waits until the list has items and has been laid out so its rows exist.
        waitFor("notifications", () -> list.getAdapter().getItemCount() > 0 && layout(list));
        return fragment;
    }

    private SettingFragment openSettings(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.activity_main_viewpager);
        // The TabLayout is the third child of the pager's parent.
        TabLayout tabs = (TabLayout) ((ViewGroup) pager.getParent()).getChildAt(2);
        tabs.getTabAt(Common.TAB_SETTING).select();
        idleFor(100);
        // getTabFragment returns the page created for the selected tab.
        return (SettingFragment) main.getTabFragment(Common.TAB_SETTING);
    }

    private static void clickSettingRow(SettingFragment settings, String name) {
        // Settings rows are children of one container; the first whose label matches is clicked.
        ViewGroup rows = settings.getView().findViewById(R.id.linearFunctions);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.txtName))) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // No matching row fails the test instead of passing silently.
        throw new AssertionError("no setting row " + name);
    }

    private void useSeedWithAdminBornOn(String date) throws Exception {
        // Users[0] is admin; its ngay_sinh is set in the seed before login.
        useSeed(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonObject("me").addProperty("ngay_sinh", date));
    }

    private static Fragment top(MainActivity main) {
        // The fragment shown over the tabs, or null when none is open.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    private ActivityController<?> controllerOf(MainActivity main) {
        // Searches the controllers the base class kept for each launched activity.
        for (ActivityController<?> c : controllers) {
            if (c.get() == main) {
                return c;
            }
        }
        throw new AssertionError("not launched here");
    }

    private static boolean layout(View v) {
        return layout(v, 1920);
    }

    private static boolean layout(View v, int height) {
        // Exact 1080 by height specs force a full measure so RecyclerViews create their children;
        // returning true lets calls sit inside waitFor conditions.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
        return true;
    }

    /** The row at a position of a list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition takes effect only on the next layout, hence the second layout pass.
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        // A null parent gives null, so a missing row reads like a hidden badge.
        if (parent == null) {
            return null;
        }
        TextView view = parent.findViewById(id);
        // Hidden or absent views give null, which lets tests check hidden badges with assertNull.
        return view == null || view.getVisibility() != View.VISIBLE ? null : view.getText().toString();
    }

    /** The badge on a documents sub-tab, or null when hidden. */
    private static String dot(DocumentFragment documents, int tab) {
        // Child 0 of the documents TabLayout is its strip of tab views, indexed by sub-tab.
        ViewGroup strip = (ViewGroup) ((TabLayout) documents.getView().findViewById(R.id.fragment_document_tab)).getChildAt(0);
        return text(strip.getChildAt(tab), R.id.tv_tab_notify);
    }

    /**
     * Each write is a JSON object with method, path and body.
     */
    private static boolean isWrite(JsonObject write, String method, String path) {
        return write.get("method").getAsString().equals(method) && write.get("path").getAsString().equals(path);
    }

    private static JsonObject body(JsonObject write) {
        return write.getAsJsonObject("body");
    }

    /**
     * Checked exceptions from writes are wrapped, since find is called from lambdas that cannot
     * throw them.
     */
    private static List<JsonObject> find(Predicate<JsonObject> which) {
        JsonArray all;
        try {
            all = writes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all) {
            // Keeps the writes in recorded order, so callers can index by order.
            if (which.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The receivers LocalBroadcastManager holds for an action. */
    private static List<BroadcastReceiver> listeners(String action) throws Exception {
        // mActions maps each action to a list of records, each holding its receiver.
        Map<String, List<?>> actions = field(LocalBroadcastManager.getInstance(context()), "mActions");
        List<BroadcastReceiver> found = new ArrayList<>();
        // An action with no receivers yields an empty list.
        if (actions.get(action) != null) {
            for (Object record : actions.get(action)) {
                found.add(field(record, "receiver"));
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            // Walks up the class hierarchy so fields declared in superclasses are found; no match
            // anywhere fails with AssertionError.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(owner);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no field " + name);
    }
}
