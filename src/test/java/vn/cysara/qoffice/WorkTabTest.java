/*
 * Robolectric tests that log in, switch the main activity to its work tab and drive that tab's
 * four lists (progress, correction, monitor, processed), the shared filter screen, paging, the
 * work detail screen with its action buttons, and the requests those buttons send. Each test
 * starts with loginAs and openWorkTab, which waits until all four lists hold items, so any tab's
 * list can be read without selecting it first. The helpers lay views out at fixed sizes so
 * RecyclerViews create their rows, then find rows by the exact text they show. Requests are
 * checked through lastWrite, which searches the recorded writes by path suffix.
 */
package vn.cysara.qoffice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.BrowsePromulgateFragment;
import vn.cysara.qoffice.presenter.fragments.DisagreeWorkFragment;
import vn.cysara.qoffice.presenter.fragments.ForwardWorkFragment;
import vn.cysara.qoffice.presenter.fragments.ListCommentFragment;
import vn.cysara.qoffice.presenter.fragments.MonitorFragment;
import vn.cysara.qoffice.presenter.fragments.ProcessedFragment;
import vn.cysara.qoffice.presenter.fragments.RequestCorrectionFragment;
import vn.cysara.qoffice.presenter.fragments.SearchWorkProgressFragment;
import vn.cysara.qoffice.presenter.fragments.WorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.WorkFragment;
import vn.cysara.qoffice.presenter.fragments.WorkProgressFragment;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Work lists and their filter, work detail and its actions (tab 2 of Main). */
public class WorkTabTest extends AppTestBase {

    // ---- Work lists ----

    @Test
    public void workTabsShowTheServersWorksAndFilter() {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        // Tab indexes 0 to 3 pair with the progress, correction, monitor and processed list IDs;
        // texts lays each list out 4000 px tall so its rows are bound before their labels are
        // read.
        assertTrue(texts(list(work, 0, R.id.recycle_work_progress)).contains("Hồ sơ xây dựng quy chế làm việc năm 2027"));
        assertTrue(texts(list(work, 1, R.id.recycle_request_correction)).contains("Hồ sơ báo cáo tình hình ứng dụng CNTT quý IV"));
        assertTrue(texts(list(work, 2, R.id.recycle_request_monitor)).contains("Hồ sơ đề án cơ sở dữ liệu dùng chung của tỉnh"));
        assertTrue(texts(list(work, 3, R.id.recycle_request_processed)).contains("Hồ sơ quy chế quản lý văn bản điện tử"));

        // The toolbar's filter button opens the search screen for the visible tab (0).
        filter(work);
        // waitTop returns only once the search fragment is on top of the activity container and
        // its view exists, so findViewById on it cannot hit a missing view.
        SearchWorkProgressFragment search = waitTop(main, SearchWorkProgressFragment.class);
        ((EditText) search.getView().findViewById(R.id.edt_content)).setText("văn thư");
        search.getView().findViewById(R.id.txt_work_status).performClick();
        // choose matches the dialog row by its shown label and then presses the dialog's confirm
        // button; the status check below expects this label to become the code CHO_KY_DUYET.
        choose("Chờ ký duyệt");
        search.getView().findViewById(R.id.btn_search_document).performClick();
        // The pause lets the search screen pop off the stack and the tab apply its new filter
        // before the fields are read.
        idleFor(300);
        // The filter lands on tab 0's fragment because the search screen was opened while tab 0
        // was the visible tab.
        WorkProgressFragment progress = (WorkProgressFragment) work.getmView().getTabFragment(0);
        assertEquals("văn thư", progress.getmContent());
        assertTrue(progress.getCurrentSelectStatus().contains("CHO_KY_DUYET"));
        assertFalse(top(main) instanceof SearchWorkProgressFragment);
        // Of the two works waiting for signature, only the one that mentions the words is left.
        waitFor("filtered list", () -> list(work, 0, R.id.recycle_work_progress).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(work, 0, R.id.recycle_work_progress)).contains("Hồ sơ ban hành quy chế công tác văn thư, lưu trữ"));
    }

    @Test
    public void monitorListLoadsTheNextPageOfTenOnScroll() {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        RecyclerView monitor = list(work, 2, R.id.recycle_request_monitor);
        // The first page of the monitor list holds exactly ten works.
        assertEquals(10, monitor.getAdapter().getItemCount());
        // A 300 px height gives the list a viewport smaller than its rows, so the large scrollBy
        // reaches the last row, which is what prompts the next page to load.
        layout(monitor, 300);
        monitor.scrollBy(0, 10000);
        // Ten from the first page plus two from the second gives twelve.
        waitFor("page 2", () -> monitor.getAdapter().getItemCount() == 12);
        // Laying out again after the adapter grew creates the new rows, so the second scroll can
        // reach the true end of the list.
        layout(monitor, 300);
        monitor.scrollBy(0, 10000);
        idleFor(300);
        // The second page held 2, fewer than 10, so no third page is asked for.
        assertEquals(12, monitor.getAdapter().getItemCount());
    }

    @Test
    public void filterScreenFollowsTheTabItWasOpenedFrom() {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        // This TabLayout is the work fragment's own strip of four list tabs, not the main
        // activity's tab strip.
        TabLayout tabs = work.getView().findViewById(R.id.fragment_work_tab);

        // Monitor tab: five status choices, and the search goes to the monitor list.
        tabs.getTabAt(2).select();
        filter(work);
        SearchWorkProgressFragment search = waitTop(main, SearchWorkProgressFragment.class);
        search.getView().findViewById(R.id.txt_work_status).performClick();
        // From the monitor tab the status dialog offers five rows.
        assertEquals(5, dialogRows().size());
        choose("Chờ ban hành");
        search.getView().findViewById(R.id.btn_search_document).performClick();
        idleFor(300);
        assertTrue(((MonitorFragment) work.getmView().getTabFragment(2)).getCurrentSelectStatus().contains("CHO_BAN_HANH"));
        // Tab 0's content is still the empty string, which shows the search changed only the tab
        // it was opened from.
        assertEquals("", ((WorkProgressFragment) work.getmView().getTabFragment(0)).getmContent());

        // Correction tab: no status field; processed tab: no handling-time field.
        tabs.getTabAt(1).select();
        filter(work);
        search = waitTop(main, SearchWorkProgressFragment.class);
        // The correction tab hides the status field but keeps the handling-time field; the
        // processed tab below does the reverse.
        assertEquals(View.GONE, search.getView().findViewById(R.id.txt_work_status).getVisibility());
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.txt_work_handle_time).getVisibility());
        ((EditText) search.getView().findViewById(R.id.edt_content)).setText("CNTT");
        search.getView().findViewById(R.id.btn_search_document).performClick();
        idleFor(300);
        // Only the content field was filled, and it reaches the correction tab's fragment.
        assertEquals("CNTT", ((RequestCorrectionFragment) work.getmView().getTabFragment(1)).getmContent());

        tabs.getTabAt(3).select();
        filter(work);
        search = waitTop(main, SearchWorkProgressFragment.class);
        assertEquals(View.VISIBLE, search.getView().findViewById(R.id.txt_work_status).getVisibility());
        assertEquals(View.GONE, search.getView().findViewById(R.id.txt_work_handle_time).getVisibility());
        ((EditText) search.getView().findViewById(R.id.edt_content)).setText("văn bản điện tử");
        search.getView().findViewById(R.id.btn_search_document).performClick();
        idleFor(300);
        assertEquals("văn bản điện tử", ((ProcessedFragment) work.getmView().getTabFragment(3)).getmContent());
    }

    // ---- Work detail ----

    @Test
    public void workDetailShowsTheWorkAndConfirmOpensTheApproval() {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        // openRow taps the row with this exact title and waits until the detail's loaded title
        // matches; this work has id 11.
        WorkDetailFragment detail = openRow(main, list(work, 0, R.id.recycle_work_progress), "Hồ sơ xây dựng quy chế làm việc năm 2027");
        assertEquals(11, detail.getmWorkDetail().getId());
        // Drafts load after the work itself, and the confirm actions below use the first draft, so
        // the test waits for them.
        waitFor("drafts", () -> detail.getmDraftDetail() != null);
        // Waiting for signature by this user's position: the confirm bar shows.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.fragment_detail_layout_button).getVisibility());
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.fragment_work_detail_confirm).getVisibility());

        // The incoming document tab shows the work's document, the duty tab its duty, the file
        // information tab the work's own data.
        LinearLayout tabs = detail.getView().findViewById(R.id.tab);
        tabs.getChildAt(1).performClick();
        waitFor("incoming document", () -> texts(detail.getChildFragmentManager().findFragmentById(R.id.container).getView())
                .contains("V/v triển khai chuyển đổi số năm 2027"));
        tabs.getChildAt(2).performClick();
        // The texts are joined before the check because contains on the joined string is a
        // substring test, while contains on the list needs one TextView's whole text to match.
        waitFor("duty", () -> String.join(" ", texts(detail.getChildFragmentManager().findFragmentById(R.id.container).getView()))
                .contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        tabs.getChildAt(3).performClick();
        waitFor("file info", () -> texts(detail.getChildFragmentManager().findFragmentById(R.id.container).getView())
                .contains("131/STTTT-VP"));

        // The first view is restored before the action buttons are tapped, after the pause that
        // lets the swap finish.
        tabs.getChildAt(0).performClick();
        idleFor(300);
        // Confirm, continue and not-confirm open their screens over the detail, with the first draft.
        detail.getView().findViewById(R.id.fragment_work_detail_confirm).performClick();
        idleFor(300);
        // Each action opens its screen in the detail's child container work_container, not in the
        // activity container.
        assertTrue(detail.getChildFragmentManager().findFragmentById(R.id.work_container) instanceof BrowsePromulgateFragment);
        // Popping at once removes the opened screen so the next button is tapped on the detail
        // itself.
        detail.getChildFragmentManager().popBackStackImmediate();
        detail.getView().findViewById(R.id.fragment_work_detail_continue).performClick();
        idleFor(300);
        assertTrue(detail.getChildFragmentManager().findFragmentById(R.id.work_container) instanceof ForwardWorkFragment);
        detail.getChildFragmentManager().popBackStackImmediate();
        detail.getView().findViewById(R.id.fragment_work_detail_not).performClick();
        idleFor(300);
        assertTrue(detail.getChildFragmentManager().findFragmentById(R.id.work_container) instanceof DisagreeWorkFragment);
        detail.getChildFragmentManager().popBackStackImmediate();

        // The toolbar's comment button opens the work's comments.
        ((CustomToolbar) detail.getView().findViewById(R.id.fragment_detail_toolbar)).getmImageButtonRight().performClick();
        waitTop(main, ListCommentFragment.class);
    }

    @Test
    public void saveCorrectionAsksFirstThenSendsIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        ((TabLayout) work.getView().findViewById(R.id.fragment_work_tab)).getTabAt(1).select();
        WorkDetailFragment detail = openRow(main, list(work, 1, R.id.recycle_request_correction), "Hồ sơ báo cáo tình hình ứng dụng CNTT quý IV");
        // A work opened from the correction list shows the correction button bar.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.fragment_detail_layout_button_correction).getVisibility());

        detail.getView().findViewById(R.id.fragment_work_detail_continue_save_reference_correction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(300);
        // lastWrite returns null here because no recorded write ends with this suffix.
        assertNull(lastWrite("luu-tham-khao"));

        detail.getView().findViewById(R.id.fragment_work_detail_continue_save_reference_correction).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("request", () -> lastWrite("luu-tham-khao") != null);
        JsonObject sent = lastWrite("luu-tham-khao");
        assertEquals("PUT", sent.get("method").getAsString());
        // The path carries the work's id, 12, and the request is a PUT.
        assertEquals("ho-so-cong-viec/api/ho-so-cong-viec/12/luu-tham-khao", sent.get("path").getAsString());
        // After the save succeeds the detail closes and the list is on top again.
        waitFor("back to the list", () -> !(top(main) instanceof WorkDetailFragment));
    }

    @Test
    public void monitorCancelPicksTheRequestByTheWorksFlags() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        ((TabLayout) work.getView().findViewById(R.id.fragment_work_tab)).getTabAt(2).select();

        // cho_phep_huy_trinh: "cancel submission" of the first draft, with the work id in the body.
        WorkDetailFragment detail = openRow(main, list(work, 2, R.id.recycle_request_monitor), "Hồ sơ đề án cơ sở dữ liệu dùng chung của tỉnh");
        TextView cancel = detail.getView().findViewById(R.id.fragment_work_detail_cancel_monitor);
        assertEquals(main.getString(R.string.cancel_submit_draft), cancel.getText().toString());
        cancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("cancel submission", () -> lastWrite("huy-trinh") != null);
        // For cancelling a submission the path carries the first draft's id, 1, and the work id
        // travels in the body.
        assertEquals("ho-so-cong-viec/api/ho-so-cong-viec/du-thao/1/huy-trinh", lastWrite("huy-trinh").get("path").getAsString());
        // The id is compared as a string, so both a JSON number and a JSON string of 13 pass.
        assertEquals("13", lastWrite("huy-trinh").getAsJsonObject("body").get("ho_so_cong_viec_id").getAsString());
        waitFor("back to the list", () -> !(top(main) instanceof WorkDetailFragment));

        // cho_phep_huy_duyet_ban_hanh: "cancel approval" of the work, with the draft id in the body.
        detail = openRow(main, list(work, 2, R.id.recycle_request_monitor), "Hồ sơ kế hoạch tuyên truyền chuyển đổi số năm 2027");
        cancel = detail.getView().findViewById(R.id.fragment_work_detail_cancel_monitor);
        assertEquals(main.getString(R.string.cancel_approval_issued), cancel.getText().toString());
        cancel.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("cancel approval", () -> lastWrite("huy-duyet-ban-hanh") != null);
        assertEquals("ho-so-cong-viec/api/ho-so-cong-viec/14/huy-duyet-ban-hanh", lastWrite("huy-duyet-ban-hanh").get("path").getAsString());
        // Here the roles swap: the work id is in the path and the draft id, 1, is in the body.
        assertEquals(1, lastWrite("huy-duyet-ban-hanh").getAsJsonObject("body").get("du_thao_id").getAsInt());
        waitFor("back to the list", () -> !(top(main) instanceof WorkDetailFragment));

        // Stop following: a PUT with only the work id.
        detail = openRow(main, list(work, 2, R.id.recycle_request_monitor), "Hồ sơ đề án cơ sở dữ liệu dùng chung của tỉnh");
        detail.getView().findViewById(R.id.fragment_work_detail_continue_cancel_follow_monitor).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("stop following", () -> lastWrite("bo-theo-doi") != null);
        // The path holds the work id 13; only the path is checked here.
        assertEquals("ho-so-cong-viec/api/ho-so-cong-viec/13/bo-theo-doi", lastWrite("bo-theo-doi").get("path").getAsString());
    }

    @Test
    public void processedWorkShowsNoActions() {
        MainActivity main = loginAs("admin", "123456");
        WorkFragment work = openWorkTab(main);
        ((TabLayout) work.getView().findViewById(R.id.fragment_work_tab)).getTabAt(3).select();
        WorkDetailFragment detail = openRow(main, list(work, 3, R.id.recycle_request_processed), "Hồ sơ quy chế quản lý văn bản điện tử");
        // A processed work must show none of the three action bars of the other tabs.
        for (int id : new int[]{R.id.fragment_detail_layout_button, R.id.fragment_detail_layout_button_correction,
                R.id.fragment_detail_layout_button_monitor}) {
            // The check is not-VISIBLE, so a bar that is GONE or INVISIBLE both pass.
            assertTrue(detail.getView().findViewById(id).getVisibility() != View.VISIBLE);
        }
    }

    // ---- helpers ----

    static WorkFragment openWorkTab(MainActivity main) {
        // The main tab strip fills asynchronously, and selecting a tab index before it exists
        // would fail.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(Common.TAB_WORK).select();
        WorkFragment work = (WorkFragment) main.getmView().getTabFragment(Common.TAB_WORK);
        // The wait needs the work fragment's view, the fourth tab's view and a non-empty adapter
        // in every list, so later calls to list never meet a missing fragment view.
        waitFor("work lists", () -> work.getmView() != null && work.getmView().getTabFragment(3).getView() != null
                && list(work, 0, R.id.recycle_work_progress).getAdapter().getItemCount() > 0
                && list(work, 1, R.id.recycle_request_correction).getAdapter().getItemCount() > 0
                && list(work, 2, R.id.recycle_request_monitor).getAdapter().getItemCount() > 0
                && list(work, 3, R.id.recycle_request_processed).getAdapter().getItemCount() > 0);
        return work;
    }

    /** The filter button in the work toolbar. */
    static void filter(WorkFragment work) {
        ((CustomToolbar) work.getView().findViewById(R.id.toolbar_work)).getmImageButtonRight().performClick();
    }

    static RecyclerView list(WorkFragment work, int tab, int id) {
        // The result comes from the tab fragment's view, so it is valid only once that fragment
        // has a view.
        return work.getmView().getTabFragment(tab).getView().findViewById(id);
    }

    static Fragment top(MainActivity main) {
        // The top screen is whatever fragment now occupies the activity's main container.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitTop(MainActivity main, Class<T> type) {
        // The simple class name labels the wait; the unchecked cast below holds because isInstance
        // was checked just before.
        waitFor(type.getSimpleName(), () -> type.isInstance(top(main)) && top(main).getView() != null);
        return (T) top(main);
    }

    static void layout(View v, int height) {
        // Width is fixed at 1080 px and height is the caller's, both exact, so the layout never
        // depends on a real screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** The texts shown under a view, after laying it out. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A null view yields an empty list, which keeps polling in waitFor from failing while a
        // fragment view is not yet made.
        if (root == null) {
            return out;
        }
        // Laying out 4000 px tall makes a RecyclerView bind its rows, whose texts collect then
        // gathers.
        layout(root, 4000);
        collect(root, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // TextView subclasses such as buttons and edit fields are gathered too, in depth-first
        // order, parents before children.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the list row that shows the title and returns the detail it opens, once loaded. */
    static WorkDetailFragment openRow(MainActivity main, RecyclerView list, String title) {
        // Only rows that fit within the 4000 px layout are created, so a row further down is not
        // found and the method throws.
        layout(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            collect(list.getChildAt(i), t);
            // The title must equal one TextView's whole text, not just appear inside it.
            if (t.contains(title)) {
                list.getChildAt(i).performClick();
                WorkDetailFragment detail = waitTop(main, WorkDetailFragment.class);
                // The detail fragment can be on top before its data arrives, so the wait checks
                // the loaded title, and the pause lets the rest of the screen settle.
                waitFor("detail of " + title, () -> title.equals(detail.getmWorkDetail().getTieu_de_ho_so()));
                idleFor(300);
                return detail;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Rows of the app's single-choice dialog (ViewUtil.showDialogSelect). */
    static List<View> dialogRows() {
        // This is always the most recently shown dialog, so callers must open the choice dialog
        // just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.dialog_list_choosen_recyclerview);
        // A 2000 px layout makes the dialog's list bind its rows before they are read.
        layout(rows, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(rows.getChildAt(i));
        }
        return out;
    }

    /** Picks the row with that text in the single-choice dialog and confirms. */
    static void choose(String name) {
        // The first row whose texts hold an exact match is chosen; later matches are ignored.
        for (View row : dialogRows()) {
            List<String> t = new ArrayList<>();
            collect(row, t);
            if (t.contains(name)) {
                row.performClick();
                // Tapping a row only marks it; the dialog's button confirms the choice.
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_choosen_button).performClick();
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no choice " + name);
    }

    /** The last write whose path ends with the suffix, or null. */
    static JsonObject lastWrite(String suffix) {
        try {
            JsonArray all = writes();
            // Searching from the end returns the newest matching write, so repeated requests to
            // one path give the latest.
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i).getAsJsonObject();
                if (w.get("path").getAsString().endsWith(suffix)) {
                    return w;
                }
            }
            return null;
        } catch (Exception e) {
            // Checked exceptions from reading the writes are wrapped so lastWrite can be called
            // inside waitFor lambdas.
            throw new RuntimeException(e);
        }
    }
}
