/*
 * Drives the app through Robolectric to check the outgoing-document screens: the outgoing list and
 * its three-page detail, the draft actions reached from the work detail's action bar, and the
 * more-actions menu on an incoming document. Every test logs in first, then navigates by selecting
 * tabs and clicking real views. The static helpers below do that navigation and lay out views so
 * that lists bind their rows. Requests are checked by reading the recorded writes from `writes()`
 * and matching them by path. After each click the tests wait on `waitFor` or `idleFor` before
 * reading views, because loading and fragment changes happen asynchronously.
 */
package vn.cysara.qoffice;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.AssignWorkFragment;
import vn.cysara.qoffice.presenter.fragments.BottomMenuGoingDocument;
import vn.cysara.qoffice.presenter.fragments.BrowsePromulgateFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingFragment;
import vn.cysara.qoffice.presenter.fragments.HandleStatusFragment;
import vn.cysara.qoffice.presenter.fragments.ProfileInformationFragment;
import vn.cysara.qoffice.presenter.fragments.SearchFragment;
import vn.cysara.qoffice.presenter.fragments.WorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.WorkFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Outgoing list and detail, drafts: approve (plain or signed), disagree, forward, and the
 * more-actions menu (BottomMenuGoingDocument).
 */
public class OutgoingDocumentTest extends AppTestBase {

    /**
     * Measures at exactly 1080 by 1920 and lays out at the origin. A RecyclerView creates and
     * binds its child rows only during layout, so without this, `getChildCount()` stays 0 and
     * `getChildAt(0)` returns null. Only rows that fit in 1920 pixels become children.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns whatever fragment sits in the main container, or null when it is empty. The approve
     * test relies on that null to tell that the stacked screens have closed.
     */
    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /** Every text shown under the view, after a layout so that lists bind their rows. */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Walks the tree depth-first in child order and adds a view's text before its children's. Any
     * TextView subclass, such as an EditText or Button, is collected too, so assertions on exact
     * lists count every such view in a row.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Scans from the end, so the newest write with exactly that path wins; an earlier write to the
     * same path is ignored. Each entry must carry a string "path", or `getAsString` throws. The
     * method returns null when no entry matches.
     */
    static JsonObject lastWrite(String path) throws Exception {
        JsonArray w = writes();
        for (int i = w.size() - 1; i >= 0; i--) {
            if (w.get(i).getAsJsonObject().get("path").getAsString().equals(path)) return w.get(i).getAsJsonObject();
        }
        return null;
    }

    /** Tab 3, outgoing sub-tab: the list once loaded. */
    static RecyclerView outgoingList(MainActivity main) {
        // Waits for more than three tabs, so that `getTabAt(3)` below is not null.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 3);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(3).select();
        // Gives the tab selection time to attach the tab's fragment before `getTabFragment(3)`
        // reads it.
        idleFor(300);
        SearchFragment search = (SearchFragment) main.getTabFragment(3);
        ((TabLayout) search.getView().findViewById(R.id.fragment_search_tab)).getTabAt(1).select();
        DocumentGoingFragment going = (DocumentGoingFragment) search.getmView().getTabFragment(1);
        RecyclerView list = going.getView().findViewById(R.id.recycle_document_going);
        // More than one item is required because the first test looks for two different titles in
        // this list.
        waitFor("outgoing list", () -> list.getAdapter().getItemCount() > 1);
        // Lays out the list before returning, so callers can click `getChildAt(0)` and read bound
        // row texts.
        layout(list);
        return list;
    }

    /** Tab 2, in progress: the work waiting for the director's signature (work 4, found by its title). */
    static WorkDetailFragment workWaitingForSignature(MainActivity main) {
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 2);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(2).select();
        idleFor(300);
        Fragment progress = ((WorkFragment) main.getTabFragment(2)).getmView().getTabFragment(0);
        RecyclerView list = progress.getView().findViewById(R.id.recycle_work_progress);
        waitFor("works", () -> list.getAdapter().getItemCount() > 1);
        layout(list);
        // Compares the texts of each bound row with the work's title. If several rows match, the
        // last one wins. A row below the 1920-pixel layout is never bound and so cannot be found.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> shown = new ArrayList<>();
            collect(list.getChildAt(i), shown);
            if (shown.contains("Hồ sơ ban hành quy chế công tác văn thư, lưu trữ")) row = list.getChildAt(i);
        }
        // Fails here with a clear message rather than with a null pointer on the click.
        assertTrue("no row of work 4", row != null);
        row.performClick();
        waitFor("work detail", () -> top(main) instanceof WorkDetailFragment);
        WorkDetailFragment detail = (WorkDetailFragment) top(main);
        // Returns only once the draft details are loaded, because the bar actions opened by
        // callers submit data taken from them, such as the draft's file ids.
        waitFor("drafts", () -> detail.getmDraftDetail() != null);
        return detail;
    }

    /**
     * Clicks a bar button on the work detail, idles, and then returns the fragment that the click
     * placed in the detail's own `work_container`. The result is null if nothing was placed there,
     * and it is null-checked only where a test asserts its type.
     */
    static Fragment openFromBar(WorkDetailFragment detail, int button) {
        detail.getView().findViewById(button).performClick();
        idleFor(300);
        return detail.getChildFragmentManager().findFragmentById(R.id.work_container);
    }

    /**
     * An exception from `lastWrite` while reading the writes counts as not yet written, so the
     * wait keeps going instead of failing at once.
     */
    static void waitForWrite(String path) {
        waitFor("a write to " + path, () -> {
            try {
                return lastWrite(path) != null;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void outgoingListOpensDetailWithStatusAndProfileTabs() {
        MainActivity main = loginAs("admin", "123456");
        RecyclerView list = outgoingList(main);
        assertTrue(texts(list).contains("Kế hoạch chuyển đổi số năm 2027"));
        assertTrue(texts(list).contains("Thông báo sơ đồ tổ chức mới của Sở"));

        // The first bound row is the one expected to be the 2027 plan, because the page checks
        // below look for that title.
        list.getChildAt(0).performClick();
        waitFor("detail", () -> top(main) != null);
        Fragment detail = top(main);
        TabLayout tabs = detail.getView().findViewById(R.id.fragment_document_tab);
        waitFor("detail tabs", () -> tabs.getTabCount() > 0);
        idleFor(300);
        List<Fragment> pages = detail.getChildFragmentManager().getFragments();
        // Exactly three child pages, in this order: info, handling status, and profile. A new or
        // reordered page breaks the index-based checks that follow.
        assertEquals(3, pages.size());
        assertTrue(pages.get(0) instanceof DocumentGoingDetailFragment);
        assertTrue(pages.get(1) instanceof HandleStatusFragment);
        assertTrue(pages.get(2) instanceof ProfileInformationFragment);
        List<String> info = texts(pages.get(0).getView());
        assertTrue(info.contains("Kế hoạch chuyển đổi số năm 2027"));
        assertTrue(info.contains("Nguyễn Văn An (Giám đốc)"));
        List<String> status = texts(pages.get(1).getView());
        assertTrue(status.contains("Sở Nội vụ"));
        assertTrue(status.contains("Đã giao Văn phòng Sở tham mưu."));
        assertTrue(texts(pages.get(2).getView()).contains("Hồ sơ kế hoạch chuyển đổi số năm 2027"));
    }

    @Test
    public void approveDraftSendsOpinionMainDraftAndAttachments() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        WorkDetailFragment detail = workWaitingForSignature(main);
        // The draft shown inside the work detail lives in its child `container`. Its title proves
        // that the drafts loaded before any action is taken.
        Fragment draft = detail.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(texts(draft.getView()).contains("Quy chế công tác văn thư, lưu trữ của Sở"));

        Fragment browse = openFromBar(detail, R.id.fragment_work_detail_confirm);
        assertTrue(browse instanceof BrowsePromulgateFragment);
        ((EditText) browse.getView().findViewById(R.id.edt_browse_opinion)).setText("Đồng ý ban hành.");
        browse.getView().findViewById(R.id.fragment_browse_button).performClick();
        // Plain approval goes to the draft's `xu-ly` path.
        waitForWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly");

        JsonObject body = lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly").getAsJsonObject("body");
        // The work id, handler id and file ids must match the seeded work 4 and its draft. File
        // 211 is sent as the main draft and 212 as the first attachment.
        assertEquals(4, body.get("ho_so_cong_viec_id").getAsInt());
        JsonObject xuLy = body.getAsJsonObject("xu_ly");
        assertEquals("DONG_Y", xuLy.get("ma").getAsString());
        assertEquals(11, xuLy.get("nguoi_xu_ly_id").getAsInt());
        assertEquals("Đồng ý ban hành.", xuLy.get("y_kien").getAsString());
        assertEquals(211, xuLy.getAsJsonObject("file_du_thao_chinh").get("file_id").getAsInt());
        assertEquals(212, xuLy.getAsJsonArray("ds_file_dinh_kem").get(0).getAsJsonObject().get("file_id").getAsInt());
        // After sending, every pushed screen is expected to be popped, leaving the main container
        // empty.
        waitFor("screens closed", () -> top(main) == null);
    }

    @Test
    public void signedApprovalPutsTheDraftForSimSigning() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment browse = openFromBar(workWaitingForSignature(main), R.id.fragment_work_detail_confirm);
        ((EditText) browse.getView().findViewById(R.id.edt_browse_opinion)).setText("Ký số ban hành.");
        browse.getView().findViewById(R.id.fragment_browse_button_digital_signature).performClick();
        // Signed approval writes to the draft path itself, with no `xu-ly` suffix.
        waitForWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2");

        JsonObject body = lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2").getAsJsonObject("body");
        assertTrue(body.get("ky_so_sim").getAsBoolean());
        assertEquals(4, body.get("ho_so_cong_viec_id").getAsInt());
        assertEquals(211, body.getAsJsonObject("file_du_thao_chinh").get("file_id").getAsInt());
        assertEquals(2, body.get("loai_van_ban_id").getAsInt());
        assertEquals("Ký số ban hành.", body.get("y_kien").getAsString());
        // Signed approval must not also send the plain approval request.
        assertNull(lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly"));
    }

    @Test
    public void disagreeNeedsAReasonThenAsksBeforeSending() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment disagree = openFromBar(workWaitingForSignature(main), R.id.fragment_work_detail_not);
        View v = disagree.getView();
        ((EditText) v.findViewById(R.id.edt_disagree)).setText("   ");
        v.findViewById(R.id.fragment_disagree_button).performClick();
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout) v.findViewById(R.id.edt_disagree_layout)).getError()));

        ((EditText) v.findViewById(R.id.edt_disagree)).setText("Cần bổ sung điều khoản lưu trữ điện tử.");
        v.findViewById(R.id.fragment_disagree_button).performClick();
        // The second click, with a real reason, opens a confirmation dialog instead of sending
        // straight away.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Bạn có chắc chắn không đồng ý dự thảo này?",
                ((TextView) confirm.findViewById(R.id.view_dialog_text_message)).getText().toString());
        // Nothing may be written until the user confirms.
        assertNull(lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly"));
        confirm.findViewById(R.id.view_dialog_text_ok).performClick();
        waitForWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly");

        JsonObject xuLy = lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly").getAsJsonObject("body").getAsJsonObject("xu_ly");
        assertEquals("KHONG_DONG_Y", xuLy.get("ma").getAsString());
        assertEquals("Cần bổ sung điều khoản lưu trữ điện tử.", xuLy.get("y_kien").getAsString());
    }

    @Test
    public void forwardNeedsAHandlerThenSendsTheChosenOne() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment forward = openFromBar(workWaitingForSignature(main), R.id.fragment_work_detail_continue);
        View v = forward.getView();
        // Submitting before any handler is chosen must show the field error rather than send.
        v.findViewById(R.id.fragment_forward_work_button).performClick();
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout) v.findViewById(R.id.txt_forward_handler_layout)).getError()));

        // The earlier dialog is kept so that the wait below only ends when a new dialog, the
        // handler picker, has opened. `getLatestDialog()` could otherwise still return an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        v.findViewById(R.id.txt_forward_handler).performClick();
        waitFor("handlers", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog handlers = ShadowDialog.getLatestDialog();
        RecyclerView rows = handlers.findViewById(R.id.dialog_list_choosen_recyclerview);
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.item_select_user_name);
            // `startsWith` allows extra text after the name in the row. Every matching row is
            // clicked, so two rows with this name would both be toggled.
            if (name.getText().toString().startsWith("Lê Văn Cường")) rows.getChildAt(i).performClick();
        }
        // Confirms the choice, which fills the handler field the form checks.
        handlers.findViewById(R.id.dialog_list_choosen_button).performClick();
        ((EditText) v.findViewById(R.id.edt_forward_work_opinion)).setText("Kính chuyển Phó Giám đốc cho ý kiến.");
        v.findViewById(R.id.fragment_forward_work_button).performClick();
        waitForWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly");

        JsonObject xuLy = lastWrite("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/2/xu-ly").getAsJsonObject("body").getAsJsonObject("xu_ly");
        assertEquals("XU_LY", xuLy.get("ma").getAsString());
        // The seeded id of the chosen handler.
        assertEquals(31, xuLy.get("nguoi_xu_ly_id").getAsInt());
        assertEquals("Kính chuyển Phó Giám đốc cho ý kiến.", xuLy.get("y_kien").getAsString());
    }

    @Test
    public void documentMenuListsTheMoreActionsAndOpensTheChosenOne() {
        MainActivity main = loginAs("admin", "123456");
        // More than one tab is needed before `getTabAt(1)` can be selected.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 1);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(1).select();
        idleFor(300);
        Fragment waiting = ((DocumentFragment) main.getTabFragment(1)).getmView().getTabFragment(0);
        RecyclerView list = waiting.getView().findViewById(R.id.recycle_document_waiting);
        waitFor("documents", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        list.getChildAt(0).performClick();
        waitFor("detail", () -> top(main) instanceof DocumentDetailFragment);
        DocumentDetailFragment detail = (DocumentDetailFragment) top(main);
        // Waits for the loading indicator to go away, because the menu's actions depend on the
        // loaded document.
        waitFor("detail loaded", () -> detail.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);

        // Opens the menu directly, the same way a toolbar action would.
        detail.onShowMenu();
        idleFor(300);
        // Assumes that the bottom sheet is the detail's only child fragment, or at least its
        // first.
        BottomMenuGoingDocument menu = (BottomMenuGoingDocument) detail.getChildFragmentManager().getFragments().get(0);
        RecyclerView actions = menu.getDialog().findViewById(R.id.recycle_view);
        // Exact list order. Because `texts` collects every TextView, each action row must hold
        // exactly one.
        assertEquals(Arrays.asList("Giao việc", "Xem giao việc", "Lưu tham khảo văn bản"), texts(actions));
        actions.getChildAt(0).findViewById(R.id.txt_action).performClick();
        idleFor(300);
        // The first action opens the assign-work screen in the main container.
        assertTrue(top(main) instanceof AssignWorkFragment);
        // Choosing an action must dismiss the bottom sheet, leaving it with no dialog.
        assertNull(menu.getDialog());
    }
}
