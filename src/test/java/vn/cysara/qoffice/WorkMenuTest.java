/*
 * Robolectric tests that log in, open the work-observe menu from the settings tab and drive its
 * screens. They click through lists, filters, dialogs and report forms, then check the text shown
 * or the write records returned by writes(), each a JSON object with method, path and body.
 * openEntry reaches the menu and hands over to openMenuEntry, which picks a grid cell and returns
 * whichever fragment ends up last in the activity's fragment manager. child, list, count and row
 * read a screen's child fragments and RecyclerViews, and row and collect force a layout so that
 * row views exist. waitForWrite and indexOf look up the first record matching a method and path.
 */
package vn.cysara.qoffice;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.ApproveTrackingWorkFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkFilterFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkFragment;
import vn.cysara.qoffice.presenter.fragments.BottomMenuHandleAssignedWork;
import vn.cysara.qoffice.presenter.fragments.MenuWorkObserveFragment;
import vn.cysara.qoffice.presenter.fragments.PersonalWorkFilterFragment;
import vn.cysara.qoffice.presenter.fragments.PersonalWorkFragment;
import vn.cysara.qoffice.presenter.fragments.RejectTrackingWorkFragment;
import vn.cysara.qoffice.presenter.fragments.ReportFragment;
import vn.cysara.qoffice.presenter.fragments.ReportWrongFragment;
import vn.cysara.qoffice.presenter.fragments.SearchMenuFilterFragment;
import vn.cysara.qoffice.presenter.fragments.SearchWorkTrackingFragment;
import vn.cysara.qoffice.presenter.fragments.TrackingWorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.WorkReviewFilterFragment;
import vn.cysara.qoffice.presenter.fragments.WorkReviewFragment;
import vn.cysara.qoffice.presenter.fragments.WorkSearchFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work menu opened from the settings tab and its screens. */
public class WorkMenuTest extends AppTestBase {

    // An assigned work's detail, its implementers tab, delete one after the confirm.
    @Test
    public void assignedWorkDeletesImplementationAfterConfirm() throws Exception {
        // The admin account is used wherever a test needs the focus or assigned entries;
        // menuFollowsPermissions shows that the other account's menu lacks them.
        MainActivity main = loginAs("admin", "123456");
        Fragment assigned = openEntry(main, R.string.title_menu_work_observe_assigned);
        // The list fragment is captured before its data arrives; count re-reads its adapter on
        // every poll, so the same reference serves the wait that follows.
        Fragment list = child(assigned, 0);
        waitFor("assigned works", () -> count(list) > 0);
        // row lays the RecyclerView out first, so the holder at position 0 exists and its
        // container can take the click that opens the detail.
        row(list, 0).findViewById(R.id.item_assigned_work_container).performClick();
        AssignedWorkDetailFragment detail = top(main, AssignedWorkDetailFragment.class);
        // Child 0 of the detail is its info page; waiting for a bound text makes sure the data has
        // loaded before the assertion reads it.
        waitFor("detail", () -> texts(child(detail, 0)).contains("Văn bản đến"));
        assertTrue(texts(child(detail, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));

        // Child fragments are indexed in the child fragment manager's order, so index 2 is taken
        // as the report status page without selecting its tab.
        Fragment reports = child(detail, 2);
        waitFor("report status", () -> texts(reports).contains("Đã hoàn thành dự thảo kế hoạch, đang lấy ý kiến các phòng."));

        ((TabLayout) detail.getView().findViewById(R.id.fragment_tracking_work_detail_tab)).getTabAt(1).select();
        // Tab 1 is selected before its child fragment is read and its rows awaited.
        Fragment implementers = child(detail, 1);
        // More than one row is required because the check and the delete use position 1, and row
        // needs a holder at that position.
        waitFor("implementers", () -> count(implementers) > 1);
        View implementer = row(implementers, 1);
        assertTrue(texts(implementer).contains("Trần Thị Bình (Chuyên viên)"));
        implementer.findViewById(R.id.tv_delete).performClick();
        // confirm asserts the latest dialog shows this exact text and presses its OK view; the
        // DELETE is recorded only after that press.
        confirm("Bạn có chắc chắn muốn xóa giao việc này?");
        JsonObject delete = waitForWrite("DELETE", "giam-sat-nhiem-vu/api/cong-viec/1/huy");
        assertNotNull(delete);
    }

    // A personal work with a deadline: its detail and report history, then a report with the
    // text typed and a file, the file uploaded first; the report returns to the list.
    @Test
    public void personalWorkReportSendsContent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment personal = openEntry(main, R.string.title_menu_work_observe_personal);
        Fragment deadline = child(personal, 0);
        waitFor("deadline works", () -> count(deadline) > 0);
        ((ViewGroup) row(deadline, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail = top(main, TrackingWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("work info", () -> texts(info).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        Fragment history = child(detail, 2);
        waitFor("report history", () -> texts(history).contains("Bổ sung phần kinh phí thực hiện theo từng năm."));
        info.getView().findViewById(R.id.button_report).performClick();
        ReportFragment report = top(main, ReportFragment.class);
        ((EditText) report.getView().findViewById(R.id.edt_content)).setText("Đã hoàn thành dự thảo kế hoạch");
        // pickFile writes a temporary file under this name, so the report body can be checked for
        // the same file name.
        pickFile(main, report.getView(), "du-thao-ke-hoach.txt");
        report.getView().findViewById(R.id.button_report).performClick();
        // waitForWrite returns the whole record, and only its body is checked here.
        JsonObject body = waitForWrite("PUT", "giam-sat-nhiem-vu/api/cong-viec/1/bao-cao").getAsJsonObject("body");
        assertEquals("Đã hoàn thành dự thảo kế hoạch", body.get("noi_dung_bao_cao").getAsString());
        assertEquals("du-thao-ke-hoach.txt", body.getAsJsonArray("ds_file_bao_cao").get(0).getAsJsonObject().get("ten_file").getAsString());
        // top fails unless the personal list is back on top once the report has been sent.
        top(main, PersonalWorkFragment.class);
    }

    // A report waiting for approval: its detail, then a reject with a reason and a file,
    // the file uploaded first and the reject carrying it.
    @Test
    public void trackingWorkRejectUploadsFileFirst() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment tracking = openEntry(main, R.string.title_menu_work_observe_focus);
        // The focus screen holds three child lists at indexes 0 to 2; all three must be non-empty
        // before any row is read.
        Fragment pending = child(tracking, 0);
        Fragment toFix = child(tracking, 1);
        Fragment approved = child(tracking, 2);
        waitFor("tracked works", () -> count(pending) > 0 && count(toFix) > 0 && count(approved) > 0);
        assertTrue(texts(row(toFix, 0)).contains("Bổ sung phần kinh phí thực hiện theo từng năm."));
        assertTrue(texts(row(approved, 0)).contains("Báo cáo tiến độ giải ngân hằng tuần"));
        ((ViewGroup) row(pending, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail = top(main, TrackingWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("report content", () -> texts(info).contains("Đã tổng hợp xong số liệu, kính trình lãnh đạo duyệt."));
        info.getView().findViewById(R.id.button_reject).performClick();
        RejectTrackingWorkFragment reject = top(main, RejectTrackingWorkFragment.class);
        ((EditText) reject.getView().findViewById(R.id.edt_disagree)).setText("Số liệu phòng Tổ chức chưa đủ");
        pickFile(main, reject.getView(), "bang-so-lieu.txt");
        reject.getView().findViewById(R.id.button_reject).performClick();
        JsonObject put = waitForWrite("PUT", "giam-sat-nhiem-vu/api/bao-cao/3/khong-duyet");
        JsonObject body = put.getAsJsonObject("body");
        assertEquals("Số liệu phòng Tổ chức chưa đủ", body.get("ly_do_khong_duyet").getAsString());
        assertEquals("bang-so-lieu.txt", body.getAsJsonArray("ds_file_dinh_kem").get(0).getAsJsonObject().get("ten_file").getAsString());
        // indexOf gives the position of the first matching record, so a smaller index for the
        // upload means it was recorded before the reject.
        JsonArray all = writes();
        assertTrue(indexOf(all, "POST", "api/file/upload") < indexOf(all, "PUT", "giam-sat-nhiem-vu/api/bao-cao/3/khong-duyet"));
    }

    // The review tabs show the works to review and the reviewed ones; the filter's keyword
    // goes back to the selected tab, which reloads and opens the filter with it next time.
    @Test
    public void workReviewTabsAndFilter() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment review = openEntry(main, R.string.title_menu_work_observe_review);
        Fragment toReview = child(review, 0);
        Fragment reviewed = child(review, 1);
        waitFor("works to review", () -> count(toReview) > 0 && count(reviewed) > 0);
        assertTrue(texts(row(toReview, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        assertTrue(texts(row(reviewed, 0)).contains("Báo cáo tiến độ giải ngân hằng tuần"));

        // toolbarRight clicks the toolbar's second child, which opens this screen's filter.
        toolbarRight(review);
        Fragment filter = top(main, WorkReviewFilterFragment.class);
        ((EditText) filter.getView().findViewById(R.id.edt_content)).setText("chuyển đổi số");
        filter.getView().findViewById(R.id.btn_search_document).performClick();
        // After the search the review screen must be on top again, and toReview is the same
        // fragment instance, now expected to reload.
        top(main, WorkReviewFragment.class);
        waitFor("reloaded list", () -> count(toReview) > 0);
        toolbarRight(review);
        Fragment again = top(main, WorkReviewFilterFragment.class);
        // A second opening of the filter must show the keyword that was sent back to the tab.
        assertEquals("chuyển đổi số", ((EditText) again.getView().findViewById(R.id.edt_content)).getText().toString());
    }

    // Search results come collapsed; the arrow expands a row to its works; a search from the
    // filter lists the results expanded, and a work opens its detail.
    @Test
    public void workSearchExpandsAndFilters() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment search = openEntry(main, R.string.title_menu_work_search);
        Fragment results = child(search, 0);
        waitFor("results", () -> count(results) > 0);
        assertTrue(texts(row(results, 0)).contains("125/UBND-VX"));
        // Collapsed rows show only the group's text and not the work titles nested under it;
        // collect skips views that are not visible.
        assertFalse(texts(row(results, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        // imgExpand toggles the row: one click shows the nested works and a second click hides
        // them.
        row(results, 0).findViewById(R.id.imgExpand).performClick();
        assertTrue(texts(row(results, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        row(results, 0).findViewById(R.id.imgExpand).performClick();
        assertFalse(texts(row(results, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));

        toolbarRight(search);
        Fragment filter = top(main, SearchMenuFilterFragment.class);
        ((EditText) filter.getView().findViewById(R.id.edt_content)).setText("kế hoạch");
        filter.getView().findViewById(R.id.btn_search_document).performClick();
        top(main, WorkSearchFragment.class);
        // After a filter search the rows come expanded, so the wait needs no imgExpand click
        // before it sees the nested title.
        waitFor("expanded results", () -> count(results) > 0
                && texts(row(results, 0)).contains("Xây dựng kế hoạch chuyển đổi số năm 2027"));
        ((ViewGroup) row(results, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        // Polls the last fragment directly until the assigned detail is on top, the same check top
        // makes.
        waitFor("detail", () -> main.getSupportFragmentManager().getFragments()
                .get(main.getSupportFragmentManager().getFragments().size() - 1) instanceof AssignedWorkDetailFragment);
        AssignedWorkDetailFragment detail = top(main, AssignedWorkDetailFragment.class);
        // The detail opened from search carries the detail_work_search label.
        assertTrue(texts(detail).contains(context().getString(R.string.detail_work_search)));
    }

    // Filters: each gives its keyword back to the tab it came from, which reloads and
    // opens the filter with it again.
    @Test
    public void filtersGiveKeywordBackToTheirTab() {
        MainActivity main = loginAs("admin", "123456");
        Fragment assigned = openEntry(main, R.string.title_menu_work_observe_assigned);
        filterRoundTrip(main, assigned, AssignedWorkFilterFragment.class, R.id.fragment_assigned_work_filter_edt_content, "chuyển đổi số");
        // popFragment leaves the work menu on top, so the next screen is opened through
        // openMenuEntry, which expects the menu already showing.
        main.popFragment();
        Fragment personal = openMenuEntry(main, R.string.title_menu_work_observe_personal);
        // Each filter type keeps its keyword in its own field, so the assigned filter uses a
        // different field id from the other two.
        filterRoundTrip(main, personal, PersonalWorkFilterFragment.class, R.id.edt_content, "kế hoạch");
        main.popFragment();
        Fragment tracking = openMenuEntry(main, R.string.title_menu_work_observe_focus);
        filterRoundTrip(main, tracking, SearchWorkTrackingFragment.class, R.id.edt_content, "biên chế");
    }

    /**
     * Precondition: screen is on top and its child 0 is a list. It opens the filter, types the
     * keyword, searches, waits for the screen to come back and reload, then reopens the filter to
     * check the keyword. It pops the filter last so that screen stays on top for the caller.
     */
    private static void filterRoundTrip(MainActivity main, Fragment screen, Class<? extends Fragment> filterType,
                                        int field, String keyword) {
        Fragment list = child(screen, 0);
        waitFor("list", () -> count(list) > 0);
        toolbarRight(screen);
        Fragment filter = top(main, filterType);
        ((EditText) filter.getView().findViewById(field)).setText(keyword);
        filter.getView().findViewById(R.id.btn_search_document).performClick();
        // Matching on screen.getClass() requires the same screen type to return, not just any
        // fragment.
        top(main, screen.getClass());
        waitFor("reloaded list", () -> count(list) > 0);
        toolbarRight(screen);
        Fragment again = top(main, filterType);
        assertEquals(keyword, ((EditText) again.getView().findViewById(field)).getText().toString());
        // Popping the reopened filter leaves the list screen on top, so the caller's popFragment
        // returns to the menu.
        main.popFragment();
        top(main, screen.getClass());
    }

    // The menu follows the position's permissions: without GSNV_DUYETNHIEMVU and GSNV_GIAOVIEC
    // there is no focus or assigned entry and no assign button.
    @Test
    public void menuFollowsPermissions() {
        MainActivity main = loginAs("nhanvien", "123456");
        // The tab layout may have no tabs yet after login, so selecting TAB_SETTING waits for at
        // least one tab.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(Common.TAB_SETTING).select();
        idleFor(100);
        ((View) find(main.getWindow().getDecorView(), context().getString(R.string.work_observe)).getParent()).performClick();
        MenuWorkObserveFragment menu = top(main, MenuWorkObserveFragment.class);
        GridView grid = menu.getView().findViewById(R.id.fragment_menu_work_observe_gridview);
        List<String> entries = new ArrayList<>();
        // Each cell is built fresh from the adapter with no convert view, and all of its visible
        // texts are added in grid order.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) entries.addAll(texts(grid.getAdapter().getView(i, null, grid)));
        // The exact list checks both the three entries left for this account and their order.
        assertEquals(Arrays.asList("Công việc cá nhân", "Đánh giá công việc", "Tra cứu công việc"), entries);
        // The assign-work button is GONE for this account, not merely disabled.
        assertEquals(View.GONE, menu.getView().findViewById(R.id.fragment_menu_work_observe_button_assign_work).getVisibility());
    }

    // Tabs: each screen type reads its own list (deadline, regular, to fix, reported, approved,
    // lookup).
    @Test
    public void personalTabsReadTheirLists() {
        MainActivity main = loginAs("admin", "123456");
        Fragment personal = openEntry(main, R.string.title_menu_work_observe_personal);
        // Each tab index 0 to 5 has one text that only that tab's list is expected to show.
        String[] expected = {"Rà soát danh mục thủ tục hành chính năm 2027", "Hằng tuần",
                "Bổ sung phần kinh phí thực hiện theo từng năm.", "Tổng hợp số liệu biên chế quý IV",
                "Ngày duyệt", "Công việc thường xuyên"};
        for (int tab = 0; tab < expected.length; tab++) {
            // The lambda cannot capture the loop variable tab, so list and text are copied into
            // per-iteration locals first.
            Fragment list = child(personal, tab);
            String text = expected[tab];
            waitFor("tab " + tab, () -> texts(list).contains(text));
        }
        // Tab 2 must not show tab 1's text, which rules out both tabs reading the same list.
        assertFalse(texts(child(personal, 2)).contains("Hằng tuần"));
    }

    // Regular report: the report stage is required first, then the content; the stage's id
    // and the text go in the body.
    @Test
    public void regularReportNeedsStageAndContent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment personal = openEntry(main, R.string.title_menu_work_observe_personal);
        ((TabLayout) personal.getView().findViewById(R.id.fragment_tab_layout)).getTabAt(1).select();
        Fragment regular = child(personal, 1);
        waitFor("regular works", () -> count(regular) > 0);
        ((ViewGroup) row(regular, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail = top(main, TrackingWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("work info", () -> texts(info).contains("Báo cáo tiến độ giải ngân hằng tuần"));
        info.getView().findViewById(R.id.button_report).performClick();
        ReportFragment report = top(main, ReportFragment.class);
        View button = report.getView().findViewById(R.id.button_report);

        // The first click, with no stage chosen, must give only the required-stage toast.
        button.performClick();
        assertEquals(context().getString(R.string.toast_required_report_stage), ShadowToast.getTextOfLatestToast());
        report.getView().findViewById(R.id.txt_stage_report).performClick();
        // The stage picker is a dialog; the wait lasts until the latest dialog has its
        // RecyclerView.
        waitFor("stage list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_choosen_recyclerview) != null);
        pickInDialog(0);
        // shownDay turns the date into the form the screen displays, so the chosen stage is
        // checked by its shown date.
        assertEquals(shownDay("2026-12-24"), ((TextView) report.getView().findViewById(R.id.txt_stage_report)).getText().toString());
        button.performClick();
        // Once a stage is chosen, the next missing field is the content, whose error is set on its
        // TextInputLayout.
        assertEquals(context().getString(R.string.require_edittext),
                ((TextInputLayout) report.getView().findViewById(R.id.layout_content)).getError().toString());
        // indexOf returns -1 when no record matches, which proves the form sent nothing while the
        // content was empty.
        assertEquals(-1, indexOf(writes(), "PUT", "giam-sat-nhiem-vu/api/cong-viec/2/bao-cao"));

        ((EditText) report.getView().findViewById(R.id.edt_content)).setText("Tuần này giải ngân thêm 5%");
        button.performClick();
        JsonObject body = waitForWrite("PUT", "giam-sat-nhiem-vu/api/cong-viec/2/bao-cao").getAsJsonObject("body");
        // The body carries the chosen stage's id, here 11, alongside the typed content.
        assertEquals(11, body.get("giao_viec_han_bao_cao_id").getAsInt());
        assertEquals("Tuần này giải ngân thêm 5%", body.get("noi_dung_bao_cao").getAsString());
    }

    // Report as wrong: a work not handled yet is reported wrong with a reason (required);
    // one already reported wrong offers to cancel that.
    @Test
    public void reportWrongOrCancelByStatus() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment personal = openEntry(main, R.string.title_menu_work_observe_personal);
        Fragment deadline = child(personal, 0);
        // More than two rows are needed because positions 1 and 2 are both opened.
        waitFor("deadline works", () -> count(deadline) > 2);

        ((ViewGroup) row(deadline, 1).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail = top(main, TrackingWorkDetailFragment.class);
        // The info page is looked up by its container id here, not by child index.
        Fragment info = detail.getChildFragmentManager().findFragmentById(R.id.container);
        waitFor("work info", () -> texts(info).contains("Rà soát danh mục thủ tục hành chính năm 2027"));
        info.getView().findViewById(R.id.button_report_wrong).performClick();
        ReportWrongFragment wrong = top(main, ReportWrongFragment.class);
        wrong.getView().findViewById(R.id.button_report_wrong).performClick();
        // An empty reason leaves the form on screen with an error on the reason field.
        assertEquals(context().getString(R.string.require_edittext),
                ((TextInputLayout) wrong.getView().findViewById(R.id.wrap_edt_report_wrong)).getError().toString());
        ((EditText) wrong.getView().findViewById(R.id.edt_report_wrong)).setText("Không thuộc chức năng của phòng");
        wrong.getView().findViewById(R.id.button_report_wrong).performClick();
        JsonObject body = waitForWrite("PUT", "giam-sat-nhiem-vu/api/cong-viec/4/bao-nham").getAsJsonObject("body");
        assertEquals("Không thuộc chức năng của phòng", body.get("ly_do_bao_nham").getAsString());
        // Sending the report-wrong returns to the personal list.
        top(main, PersonalWorkFragment.class);

        // The list is awaited again after returning, and the same deadline fragment is reused for
        // row 2.
        waitFor("deadline works", () -> count(deadline) > 2);
        ((ViewGroup) row(deadline, 2).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail2 = top(main, TrackingWorkDetailFragment.class);
        Fragment info2 = detail2.getChildFragmentManager().findFragmentById(R.id.container);
        waitFor("work info", () -> texts(info2).contains("Cập nhật cơ sở dữ liệu cán bộ, công chức"));
        // The work at row 2 offers the cancel button, and the cancel uses the same
        // ReportWrongFragment form.
        info2.getView().findViewById(R.id.button_cancel_report_wrong).performClick();
        ReportWrongFragment cancel = top(main, ReportWrongFragment.class);
        ((EditText) cancel.getView().findViewById(R.id.edt_report_wrong)).setText("Đã xác minh, phòng sẽ thực hiện");
        cancel.getView().findViewById(R.id.button_report_wrong).performClick();
        body = waitForWrite("PUT", "giam-sat-nhiem-vu/api/cong-viec/5/huy-bao-nham").getAsJsonObject("body");
        assertEquals("Đã xác minh, phòng sẽ thực hiện", body.get("ly_do_huy_bao_nham").getAsString());
    }

    // Works reported as wrong: the detail shows the reason; declining needs a reason and sends
    // it for that work.
    @Test
    public void missingReportDeclineSendsReason() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment assigned = openEntry(main, R.string.title_menu_work_observe_assigned);
        ((TabLayout) assigned.getView().findViewById(R.id.fragment_assigned_work_tab)).getTabAt(1).select();
        Fragment missing = child(assigned, 1);
        waitFor("works reported as wrong", () -> count(missing) > 0);
        // The row is expanded first so that childsContainer holds the work to click.
        row(missing, 0).findViewById(R.id.imgExpand).performClick();
        ((ViewGroup) row(missing, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        AssignedWorkDetailFragment detail = top(main, AssignedWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("reason", () -> texts(info).contains("Nội dung thuộc phạm vi của Phòng Công nghệ thông tin."));
        // Declining reuses ReportWrongFragment, and its empty-reason check is the same as in
        // reportWrongOrCancelByStatus.
        info.getView().findViewById(R.id.button_decline_missing_work).performClick();
        ReportWrongFragment decline = top(main, ReportWrongFragment.class);
        decline.getView().findViewById(R.id.button_report_wrong).performClick();
        assertEquals(context().getString(R.string.require_edittext),
                ((TextInputLayout) decline.getView().findViewById(R.id.wrap_edt_report_wrong)).getError().toString());
        ((EditText) decline.getView().findViewById(R.id.edt_report_wrong)).setText("Phòng Kế hoạch chủ trì, phối hợp Phòng CNTT");
        decline.getView().findViewById(R.id.button_report_wrong).performClick();
        JsonObject body = waitForWrite("PUT", "giam-sat-nhiem-vu/api/cong-viec/1/tu-choi-bao-nham").getAsJsonObject("body");
        assertEquals("Phòng Kế hoạch chủ trì, phối hợp Phòng CNTT", body.get("ly_do_tu_choi").getAsString());
        // Sending the decline returns to the assigned list.
        top(main, AssignedWorkFragment.class);
    }

    // Handle menu: "Tạm khóa" asks first, then locks the assignment and leaves the detail.
    @Test
    public void handleMenuLocksAfterConfirm() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment assigned = openEntry(main, R.string.title_menu_work_observe_assigned);
        Fragment list = child(assigned, 0);
        waitFor("assigned works", () -> count(list) > 0);
        row(list, 0).findViewById(R.id.item_assigned_work_container).performClick();
        AssignedWorkDetailFragment detail = top(main, AssignedWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("detail", () -> texts(info).contains("Văn bản đến"));
        info.getView().findViewById(R.id.button_menu_handle_assigned_work).performClick();
        // The idle lets the bottom menu attach before it is read as the first child fragment of
        // the info page.
        idleFor(100);
        BottomMenuHandleAssignedWork menu = (BottomMenuHandleAssignedWork) info.getChildFragmentManager().getFragments().get(0);
        // The lock entry is found by its label inside the menu dialog's own window, not the
        // activity's.
        View lock = find(menu.getDialog().getWindow().getDecorView(), context().getString(R.string.temporary_locked));
        lock.performClick();
        confirm(context().getString(R.string.message_block_assigned_work));
        waitForWrite("PUT", "giam-sat-nhiem-vu/api/giao-viec/1/tam-khoa");
        // After the lock the detail closes; the wait lasts until the assigned list is the last
        // fragment.
        waitFor("back on the list", () -> main.getSupportFragmentManager().getFragments()
                .get(main.getSupportFragmentManager().getFragments().size() - 1) instanceof AssignedWorkFragment);
    }

    // Approve: the pending report is approved from its own screen; an empty reject reason
    // gives the code's message and sends nothing.
    @Test
    public void trackingApproveAndRejectNeedsReason() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        Fragment tracking = openEntry(main, R.string.title_menu_work_observe_focus);
        Fragment pending = child(tracking, 0);
        waitFor("pending works", () -> count(pending) > 0);
        ((ViewGroup) row(pending, 0).findViewById(R.id.childsContainer)).getChildAt(0).performClick();
        TrackingWorkDetailFragment detail = top(main, TrackingWorkDetailFragment.class);
        Fragment info = child(detail, 0);
        waitFor("report content", () -> texts(info).contains("Đã tổng hợp xong số liệu, kính trình lãnh đạo duyệt."));

        info.getView().findViewById(R.id.button_reject).performClick();
        RejectTrackingWorkFragment reject = top(main, RejectTrackingWorkFragment.class);
        // With an empty reason the reject shows the required error and sends nothing.
        reject.getView().findViewById(R.id.button_reject).performClick();
        assertEquals(context().getString(R.string.require_edittext),
                ((TextInputLayout) reject.getView().findViewById(R.id.edt_disagree_layout)).getError().toString());
        // Popping the reject form returns to the same detail, whose info fragment stays in use for
        // the approve button.
        main.popFragment();
        top(main, TrackingWorkDetailFragment.class);

        info.getView().findViewById(R.id.button_approve).performClick();
        ApproveTrackingWorkFragment approve = top(main, ApproveTrackingWorkFragment.class);
        approve.getView().findViewById(R.id.button_approve).performClick();
        waitForWrite("PUT", "giam-sat-nhiem-vu/api/bao-cao/3/duyet");
        // No reject record may exist, which proves the earlier empty reject sent nothing.
        assertEquals(-1, indexOf(writes(), "PUT", "giam-sat-nhiem-vu/api/bao-cao/3/khong-duyet"));
    }

    // ---- helpers

    private Fragment openEntry(MainActivity main, int title) {
        // Waits for at least one tab before selecting TAB_SETTING, since selecting a missing tab
        // would fail.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(Common.TAB_SETTING).select();
        idleFor(100);
        // find returns null when no TextView carries the label, and getParent then fails with a
        // NullPointerException.
        View row = find(main.getWindow().getDecorView(), context().getString(R.string.work_observe));
        ((View) row.getParent()).performClick();
        return openMenuEntry(main, title);
    }

    /**
     * Precondition: the work menu is on top. Each grid cell is built from the adapter and searched
     * for the title; the matching cell's item_menu_observer is clicked. Returns whatever fragment
     * is then last, and throws AssertionError when no cell has the title, for example when the
     * account lacks the entry.
     */
    private Fragment openMenuEntry(MainActivity main, int title) {
        MenuWorkObserveFragment menu = top(main, MenuWorkObserveFragment.class);
        GridView grid = menu.getView().findViewById(R.id.fragment_menu_work_observe_gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (find(cell, context().getString(title)) != null) {
                cell.findViewById(R.id.item_menu_observer).performClick();
                idleFor(100);
                // Fragment.class matches any fragment, so this returns the newly opened screen
                // without knowing its type.
                return top(main, Fragment.class);
            }
        }
        throw new AssertionError("no menu entry " + context().getString(title));
    }

    /**
     * The cast is unchecked, but the waited condition has already checked the last fragment with
     * isInstance, subclasses included.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T top(MainActivity main, Class<T> type) {
        idleFor(100);
        waitFor(type.getSimpleName() + " on top", () -> type.isInstance(last(main)));
        return (T) last(main);
    }

    private static Fragment last(MainActivity main) {
        // The last fragment in the support manager's list is taken as the one on top; an empty
        // list throws IndexOutOfBoundsException.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private static Fragment child(Fragment parent, int index) {
        // Idles, then indexes the child fragments without waiting, so the index must already exist
        // when called.
        idleFor(100);
        return parent.getChildFragmentManager().getFragments().get(index);
    }

    private static RecyclerView list(Fragment fragment) {
        // Screens use one of two RecyclerView ids; the result is null when neither is found, and
        // count and row then throw.
        RecyclerView list = fragment.getView().findViewById(R.id.recycle_view);
        if (list == null) list = fragment.getView().findViewById(R.id.fragment_list_assigned_work_recycle_view);
        return list;
    }

    private static int count(Fragment fragment) {
        RecyclerView list = list(fragment);
        // A list with no adapter yet counts as 0, so waits on count stay false until the adapter
        // is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(Fragment fragment, int position) {
        RecyclerView list = list(fragment);
        // An exact 1080 by 6000 measure and layout makes the RecyclerView bind holders; a position
        // outside that area has no holder, and itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(Fragment fragment) {
        // A fragment with no view yet yields an empty list, so waits on its texts keep polling
        // instead of failing.
        return fragment.getView() == null ? new ArrayList<>() : texts(fragment.getView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are not VISIBLE are skipped together with their whole subtree, which is what
        // lets the collapsed-row checks fail to find nested titles.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            // RecyclerViews are laid out before their children are read, because their rows exist
            // as children only after a layout.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 6000);
        }
        // Any non-empty TextView counts, EditTexts and buttons included, and texts are added depth
        // first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly and returns the first hit depth first; unlike collect it
        // does not check visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Checks the latest dialog's message and presses its positive button. */
    private static void confirm(String message) {
        // Idles first so the dialog raised by the click is the latest one; contains needs an exact
        // text, not a substring.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
        dialog.findViewById(R.id.view_dialog_text_ok).performClick();
    }

    /** Picks a file the way the app's file picker gets one: attach, permission, picker result. */
    private static void pickFile(MainActivity main, View screen, String name) throws Exception {
        // Every call makes a new temp directory, so the same name can be picked again without
        // clashing.
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), "Số liệu biên chế quý IV".getBytes(StandardCharsets.UTF_8));
        // Both storage permissions are granted before the picker step, which follows the attach,
        // permission, result order described above.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pickFile(main, screen, Uri.fromFile(file));
    }

    private static void toolbarRight(Fragment screen) {
        ((ViewGroup) screen.getView().findViewById(R.id.toolbar)).getChildAt(1).performClick();
    }

    /** Ticks the row at index in the latest select dialog and presses its button. */
    private static void pickInDialog(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_list_choosen_recyclerview);
        // A 2000-high layout creates holders for the first rows, so index must fall within that
        // area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Clicking the row ticks it; the dialog's button then applies the choice, and the idle
        // lets the screen update.
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        dialog.findViewById(R.id.dialog_list_choosen_button).performClick();
        idleFor(100);
    }

    private static JsonObject waitForWrite(String method, String path) {
        // A one-element array carries the record out of the lambda, whose captured locals must be
        // effectively final.
        JsonObject[] found = new JsonObject[1];
        waitFor(method + " " + path, () -> {
            try {
                JsonArray all = writes();
                int i = indexOf(all, method, path);
                if (i >= 0) found[0] = all.get(i).getAsJsonObject();
                return i >= 0;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return found[0];
    }

    /**
     * Returns the index of the first record whose method and path both match exactly, or -1 when
     * none does.
     */
    private static int indexOf(JsonArray writes, String method, String path) {
        for (int i = 0; i < writes.size(); i++) {
            JsonObject w = writes.get(i).getAsJsonObject();
            // Every record must have method and path fields, or get returns null and the call
            // throws.
            if (w.get("method").getAsString().equals(method) && w.get("path").getAsString().equals(path)) return i;
        }
        return -1;
    }
}
