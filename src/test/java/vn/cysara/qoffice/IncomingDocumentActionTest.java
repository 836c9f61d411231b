/*
 * Drives each action on an incoming document end to end: log in, open a document from a sub-tab of
 * the documents tab, press a detail button or menu entry, fill the action's screen and check the
 * request the app wrote, read back from the server's write log. Negative cases check the screen's
 * error text or marker and use count to show that no request reached the action's path. The
 * helpers at the end rest on waitFor, which idles the main looper while it polls, so each wait
 * also lets queued UI work and reply callbacks run. Action screens are pushed into the activity's
 * main container, and pickers and dialogs open as child fragments of those screens, which is why
 * both waitTop and waitChild exist.
 */
package vn.cysara.qoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.BottomMenuGoingDocument;
import vn.cysara.qoffice.presenter.fragments.CancelForwardFragment;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.DialogBottomComment;
import vn.cysara.qoffice.presenter.fragments.DocumentCancelMistakeFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDayInDocumentReceiverFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentHandleFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentHandleRegularMissionFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentMistakeFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentRejectFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.fragments.ForwardHandleFragment;
import vn.cysara.qoffice.presenter.fragments.ListCommentFragment;
import vn.cysara.qoffice.presenter.fragments.OverviewFragment;
import vn.cysara.qoffice.presenter.fragments.PersonalWorkFragment;
import vn.cysara.qoffice.presenter.fragments.ReplyCommentFragment;
import vn.cysara.qoffice.presenter.fragments.SaveReferenceFragment;
import vn.cysara.qoffice.presenter.fragments.TrackingWorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.SelectInCompanyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The actions on an incoming document; what its comments show after a change. */
public class IncomingDocumentActionTest extends AppTestBase {

    /**
     * Forward flow: pick two people in the unit tree, mark one as the main handler by clicking its
     * row in the selected list, set a deadline 11 days out and a comment, then check that the POST
     * carries all of it.
     */
    @Test
    public void forwardSendsPickedHandlersMainHandlerDeadlineAndComment() throws Exception {
        // Each test logs in with the seed's admin account from a fresh launch of SplashActivity.
        MainActivity main = loginAs("admin", "123456");
        // Row 0 of the main sub-tab; the request path checked below shows that this document's id
        // is 1.
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MAIN, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Chuyển xử lý", first.getText().toString());
        first.performClick();
        // waitTop polls until the forward screen is the top fragment of the main container and has
        // built its view.
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);

        forward.getView().findViewById(R.id.fragment_forward_handle_select_in_company).performClick();
        // The unit picker opens as a child of the forward screen in its R.id.container, not in the
        // activity's container, so it is found with waitChild.
        SelectInCompanyFragment pick = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        // The department row is clicked before the two people under it, in the order a user would
        // take.
        clickRow(tree, "Phòng Kế hoạch - Tài chính");
        clickRow(tree, "Trần Thị Bình");
        clickRow(tree, "Phạm Thị Dung");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);

        RecyclerView selected = forward.getView().findViewById(R.id.fragment_forward_handle_recyclerview);
        // Two people were clicked, plus the department row, and the selected list holds two
        // entries, so the department row adds none.
        assertEquals(2, selected.getAdapter().getItemCount());
        // Clicking a row in the selected list is what the final loop relies on to have exactly one
        // main handler.
        clickRow(selected, "Phạm Thị Dung");

        forward.getView().findViewById(R.id.fragment_forward_handle_time_resolve).performClick();
        idleFor(100);
        // Container 0 matches any child; the date picker is a DialogFragment, so waitChild waits
        // for its dialog rather than for a view.
        DateTimePickerFragment picker = waitChild(forward, 0, DateTimePickerFragment.class);
        Dialog sheet = picker.getDialog();
        // Taken from today, so the deadline is in the future whenever the test runs; its
        // yyyy-MM-dd form from toString is also the prefix checked in the request.
        LocalDate due = LocalDate.now().plusDays(11);
        // setDate converts to the picker's months, which count from 0.
        setDate(sheet.findViewById(R.id.date_picker), due);
        sheet.findViewById(R.id.select).performClick();
        idleFor(100);
        // The field shows the day in the app's dd/MM/yyyy form; contains allows a time or label
        // around it.
        assertTrue(((TextView) forward.getView().findViewById(R.id.fragment_forward_handle_time_resolve))
                .getText().toString().contains(due.format(DAY)));

        ((EditText) forward.getView().findViewById(R.id.fragment_forward_handler_text_comment))
                .setText("Giao phòng Kế hoạch - Tài chính chủ trì tham mưu");
        // Sending runs a request, so the result is read back from the write log rather than from
        // the screen.
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();

        // waitWrite matches both the method and the exact path; the work id travels as a query
        // parameter, which the log keeps as a string.
        JsonObject sent = waitWrite("POST", "van-ban-den/api/van-ban-den/1/chuyen-xu-ly");
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals("Giao phòng Kế hoạch - Tài chính chủ trì tham mưu", body.get("y_kien").getAsString());
        // startsWith, because the sent value may carry a time after the date.
        assertTrue(body.get("thoi_gian_giai_quyet").getAsString().startsWith(due.toString()));
        assertEquals(2, body.getAsJsonArray("ds_nguoi_xu_ly").size());
        for (JsonElement e : body.getAsJsonArray("ds_nguoi_xu_ly")) {
            JsonObject u = e.getAsJsonObject();
            // Each entry's main flag must equal whether its id is 41, so exactly the person with
            // id 41 is main and the other is false.
            assertEquals(u.get("id").getAsInt() == 41, u.get("la_xu_ly_chinh").getAsBoolean());
        }
        // After a successful send, the forward screen and the detail both leave the main
        // container, leaving it empty.
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Mixes a department chosen from the unit list with one person from a receiver group; each
     * kind lands in its own array of the request.
     */
    @Test
    public void forwardToADepartmentFromTheUnitPickerAndAMemberOfAReceiverGroup() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_MAIN, 0).getView().findViewById(R.id.btn_first).performClick();
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);

        // This entry opens the unit list, a different entry from the person tree used in the first
        // test.
        forward.getView().findViewById(R.id.fragment_forward_handle_select_company).performClick();
        SelectInCompanyFragment units = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView unitTree = units.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("units", () -> unitTree.getAdapter().getItemCount() > 0);
        clickRow(unitTree, "Phòng Công nghệ thông tin");
        units.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(1100);

        // The receiver-group picker opens in the same R.id.container as the unit picker before it.
        forward.getView().findViewById(R.id.fragment_forward_handle_select_in_group_receiver).performClick();
        SelectInCompanyFragment groups = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView groupTree = groups.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("groups", () -> groupTree.getAdapter().getItemCount() > 0);
        clickRow(groupTree, "Lê Văn Cường");
        groups.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);
        RecyclerView selected = forward.getView().findViewById(R.id.fragment_forward_handle_recyclerview);
        // One department plus one person: the selected list holds both kinds of entry.
        assertEquals(2, selected.getAdapter().getItemCount());
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();

        JsonObject body = waitWrite("POST", "van-ban-den/api/van-ban-den/1/chuyen-xu-ly").getAsJsonObject("body");
        assertEquals(1, body.getAsJsonArray("ds_don_vi_xu_ly").size());
        JsonObject unit = body.getAsJsonArray("ds_don_vi_xu_ly").get(0).getAsJsonObject();
        assertEquals(4, unit.get("id").getAsInt());
        // The department is the main handler, and the group member added after it is not.
        assertTrue(unit.get("la_xu_ly_chinh").getAsBoolean());
        assertEquals(1, body.getAsJsonArray("ds_nguoi_xu_ly").size());
        JsonObject user = body.getAsJsonArray("ds_nguoi_xu_ly").get(0).getAsJsonObject();
        assertEquals(31, user.get("id").getAsInt());
        assertEquals(false, user.get("la_xu_ly_chinh").getAsBoolean());
    }

    /**
     * Sending with nothing picked must show the inline required text and send no chuyen-xu-ly
     * request.
     */
    @Test
    public void forwardWithoutHandlerShowsRequiredTextAndSendsNothing() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_MAIN, 0).getView().findViewById(R.id.btn_first).performClick();
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);
        // No pick is made before pressing send.
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();
        idleFor(300);
        TextView required = forward.getView().findViewById(R.id.fragment_forward_handle_text_require);
        assertEquals(View.VISIBLE, required.getVisibility());
        assertEquals("Vui lòng chọn người xử lý", required.getText().toString());
        // count matches on the last path segment, so it would catch a chuyen-xu-ly request for any
        // document id.
        assertEquals(0, count("chuyen-xu-ly"));
    }

    /**
     * On a monitoring document the first button opens an additional forward; the person already
     * assigned shows in the list when the screen opens, and only the newly picked person is sent.
     */
    @Test
    public void additionalForwardKeepsAssignedHandlerAndSendsOnlyTheNewOne() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MONITORING, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Chuyển xử lý bổ sung", first.getText().toString());
        first.performClick();
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);
        RecyclerView selected = forward.getView().findViewById(R.id.fragment_forward_handle_recyclerview);
        // The assigned handler is loaded by a request; waiting for exactly 1 keeps the later count
        // of 2 from being checked against a list that is still empty.
        waitFor("assigned handlers", () -> selected.getAdapter().getItemCount() == 1);

        forward.getView().findViewById(R.id.fragment_forward_handle_select_in_company).performClick();
        SelectInCompanyFragment pick = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        clickRow(tree, "Phòng Kế hoạch - Tài chính");
        clickRow(tree, "Trần Thị Bình");   // already assigned: locked, the click changes nothing
        clickRow(tree, "Phạm Thị Dung");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);
        // The assigned person plus the new one.
        assertEquals(2, selected.getAdapter().getItemCount());
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();

        // Here the work id goes in the body as a number, unlike the plain forward, which sends it
        // as a query parameter.
        JsonObject body = waitWrite("POST", "van-ban-den/api/van-ban-den/2/chuyen-xu-ly-bo-sung").getAsJsonObject("body");
        assertEquals(2, body.get("cong_viec_id").getAsInt());
        // The locked, already assigned handler is left out of the request; only id 41 is sent.
        assertEquals(1, body.getAsJsonArray("ds_nguoi_xu_ly").size());
        assertEquals(41, body.getAsJsonArray("ds_nguoi_xu_ly").get(0).getAsJsonObject().get("id").getAsInt());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Cancelling a forward: an empty reason first sets the layout's error and sends nothing, then
     * a filled reason is sent with PUT as noi_dung.
     */
    @Test
    public void cancelForwardNeedsAReasonThenSendsIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MONITORING, 0);
        TextView second = detail.getView().findViewById(R.id.btn_second);
        assertEquals("Hủy chuyển xử lý", second.getText().toString());
        second.performClick();
        CancelForwardFragment cancel = waitTop(main, CancelForwardFragment.class);
        // The cancel screen uses the forward layout's button and comment ids.
        cancel.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();
        idleFor(300);
        // getError returns a CharSequence; String.valueOf turns a missing error into the text
        // "null", so the comparison fails cleanly instead of throwing.
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout) cancel.getView()
                .findViewById(R.id.fragment_forward_handler_text_comment_layout)).getError()));
        assertEquals(0, count("huy-chuyen-xu-ly"));

        ((EditText) cancel.getView().findViewById(R.id.fragment_forward_handler_text_comment))
                .setText("Chuyển nhầm người xử lý");
        cancel.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();
        // A PUT, with the work id 2 in the body and the document id 2 in the path.
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/2/huy-chuyen-xu-ly").getAsJsonObject("body");
        assertEquals("Chuyển nhầm người xử lý", body.get("noi_dung").getAsString());
        assertEquals(2, body.get("cong_viec_id").getAsInt());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * The same CancelForwardFragment, opened from the in-progress tab, must PUT to huy-xu-ly for
     * document 4 and send nothing to huy-chuyen-xu-ly.
     */
    @Test
    public void cancelHandlingFromTheInProgressTabSendsToItsOwnPath() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_INPROGRESS, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Hủy xử lý", first.getText().toString());
        first.performClick();
        CancelForwardFragment cancel = waitTop(main, CancelForwardFragment.class);
        ((EditText) cancel.getView().findViewById(R.id.fragment_forward_handler_text_comment))
                .setText("Đã giao nhầm đơn vị");
        cancel.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();
        // The path ends in huy-xu-ly here, not huy-chuyen-xu-ly, though the screen class is the
        // same.
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/4/huy-xu-ly").getAsJsonObject("body");
        assertEquals("Đã giao nhầm đơn vị", body.get("noi_dung").getAsString());
        assertEquals(0, count("huy-chuyen-xu-ly"));
    }

    /**
     * Reporting a mistake from the detail's menu: the reason is required, and the sent reason is
     * trimmed.
     */
    @Test
    public void reportMistakeNeedsAReasonThenSendsIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MAIN, 0);
        // chooseFromMenu opens the detail's menu dialog and clicks the entry with this text.
        chooseFromMenu(detail, "Báo nhầm");
        DocumentMistakeFragment mistake = waitTop(main, DocumentMistakeFragment.class);
        // With an empty reason the press only sets the error on til_mistake.
        mistake.getView().findViewById(R.id.btn_mistake).performClick();
        idleFor(300);
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout) mistake.getView()
                .findViewById(R.id.til_mistake)).getError()));
        assertEquals(0, count("bao-nham"));

        ((EditText) mistake.getView().findViewById(R.id.edt_mistake)).setText("  Văn bản không thuộc thẩm quyền  ");
        mistake.getView().findViewById(R.id.btn_mistake).performClick();
        // The work id goes as a query parameter, like the plain forward.
        JsonObject sent = waitWrite("POST", "van-ban-den/api/van-ban-den/1/bao-nham");
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        assertEquals("Văn bản không thuộc thẩm quyền", sent.getAsJsonObject("body").get("noi_dung").getAsString());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * On the mistake tab the first button reforwards and the second rejects the report; the reject
     * path carries the report's id from the seed, 1, as its middle segment.
     */
    @Test
    public void mistakeTabRejectsTheMistakeWithItsId() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MISTAKE, 0);
        assertEquals("Chuyển xử lý lại", ((TextView) detail.getView().findViewById(R.id.btn_first)).getText().toString());
        TextView second = detail.getView().findViewById(R.id.btn_second);
        assertEquals("Từ chối báo nhầm", second.getText().toString());
        second.performClick();
        DocumentCancelMistakeFragment reject = waitTop(main, DocumentCancelMistakeFragment.class);
        ((EditText) reject.getView().findViewById(R.id.edt_mistake)).setText("Văn bản đúng lĩnh vực của phòng");
        reject.getView().findViewById(R.id.btn_mistake).performClick();
        // The path has no document id in it: bao-nham, the report's id, then tu-choi.
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/bao-nham/1/tu-choi").getAsJsonObject("body");
        assertEquals("Văn bản đúng lĩnh vực của phòng", body.get("noi_dung").getAsString());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Reforward from the mistake tab: the PUT body carries bao_nham_id next to the handlers, and
     * the work id 2 goes in the query.
     */
    @Test
    public void mistakeTabReforwardsWithTheMistakesWork() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_MISTAKE, 0).getView().findViewById(R.id.btn_first).performClick();
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);
        RecyclerView selected = forward.getView().findViewById(R.id.fragment_forward_handle_recyclerview);
        // As in the additional forward, the assigned handler loads first, and waiting for exactly
        // 1 keeps the pick below from racing that load.
        waitFor("assigned handlers", () -> selected.getAdapter().getItemCount() == 1);
        forward.getView().findViewById(R.id.fragment_forward_handle_select_in_company).performClick();
        SelectInCompanyFragment pick = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        clickRow(tree, "Phòng Công nghệ thông tin");
        clickRow(tree, "Hoàng Văn Em");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();

        // A PUT here, while the first forward is a POST.
        JsonObject sent = waitWrite("PUT", "van-ban-den/api/van-ban-den/2/chuyen-xu-ly-lai-bao-nham");
        assertEquals("2", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals(1, body.get("bao_nham_id").getAsInt());
        assertEquals(1, body.getAsJsonArray("ds_nguoi_xu_ly").size());
        JsonObject user = body.getAsJsonArray("ds_nguoi_xu_ly").get(0).getAsJsonObject();
        // The one newly picked person is sent, and as the main handler.
        assertEquals(51, user.get("id").getAsInt());
        assertTrue(user.get("la_xu_ly_chinh").getAsBoolean());
    }

    /**
     * Cancels a mistake report from two screens: from the main list it opens
     * DocumentCancelMistakeFragment, from the was-mistaken tab CancelForwardFragment; both PUT to
     * the same path for document 3.
     */
    @Test
    public void cancelMistakeFromTheWaitingListAndFromTheWasMistakenTab() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Row 2 of the main sub-tab is the document whose report is cancelled.
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MAIN, 2);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Hủy báo nhầm", first.getText().toString());
        first.performClick();
        DocumentCancelMistakeFragment cancel = waitTop(main, DocumentCancelMistakeFragment.class);
        ((EditText) cancel.getView().findViewById(R.id.edt_mistake)).setText("Phòng đã nhận lại văn bản");
        cancel.getView().findViewById(R.id.btn_mistake).performClick();
        JsonObject sent = waitWrite("PUT", "van-ban-den/api/van-ban-den/3/huy-bao-nham");
        assertEquals("3", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        assertEquals("Phòng đã nhận lại văn bản", sent.getAsJsonObject("body").get("noi_dung").getAsString());
        // This screen also sends the id 3 in the body besides the query's work id.
        assertEquals(3, sent.getAsJsonObject("body").get("id").getAsInt());
        waitFor("screens closed", () -> top(main) == null);

        // The first cancel closed the screens, so the documents tab is reachable again for the
        // second open.
        detail = openDetail(main, Common.TAB_WAS_MISTAKE, 0);
        first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Hủy báo nhầm", first.getText().toString());
        first.performClick();
        CancelForwardFragment wasMistaken = waitTop(main, CancelForwardFragment.class);
        ((EditText) wasMistaken.getView().findViewById(R.id.fragment_forward_handler_text_comment))
                .setText("Lấy lại văn bản");
        wasMistaken.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();
        // waitWrite returns the first matching write, which would be the earlier cancel, so the
        // test waits until two exist and reads the newer one with lastWrite.
        waitFor("second cancel", () -> count("huy-bao-nham") == 2);
        JsonObject body = lastWrite("van-ban-den/api/van-ban-den/3/huy-bao-nham").getAsJsonObject("body");
        assertEquals("Lấy lại văn bản", body.get("noi_dung").getAsString());
        assertEquals("3", body.get("id").getAsString());
    }

    /**
     * Saving for reference: the picked viewer and the note are sent.
     */
    @Test
    public void saveReferenceSendsPickedViewersAndNote() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        chooseFromMenu(openDetail(main, Common.TAB_MAIN, 0), "Lưu tham khảo");
        SaveReferenceFragment save = waitTop(main, SaveReferenceFragment.class);
        // The viewer picker opens in the save screen's own R.id.container.
        save.getView().findViewById(R.id.fragment_save_reference_select_user).performClick();
        SelectInCompanyFragment pick = waitChild(save, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        clickRow(tree, "Phòng Kế hoạch - Tài chính");
        clickRow(tree, "Phạm Thị Dung");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);
        RecyclerView viewers = save.getView().findViewById(R.id.fragment_save_reference_recyclerview);
        // One person picked, one viewer listed; the department row adds none.
        assertEquals(1, viewers.getAdapter().getItemCount());
        ((EditText) save.getView().findViewById(R.id.edt_handler_content)).setText("Lưu để theo dõi chung");
        save.getView().findViewById(R.id.ragment_save_reference_button_completed).performClick();

        JsonObject sent = waitWrite("POST", "van-ban-den/api/van-ban-den/1/luu-tham-khao");
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        // ds_doi_tuong_xem holds plain ids, not objects.
        assertEquals(41, body.getAsJsonArray("ds_doi_tuong_xem").get(0).getAsInt());
        assertEquals("Lưu để theo dõi chung", body.get("ghi_chu").getAsString());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Reopening the picker keeps the earlier picks; clicking a picked person again unpicks them,
     * and both the viewer list and the request drop that person.
     */
    @Test
    public void saveReferenceViewerUncheckedOnASecondPickIsDropped() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        chooseFromMenu(openDetail(main, Common.TAB_MAIN, 0), "Lưu tham khảo");
        SaveReferenceFragment save = waitTop(main, SaveReferenceFragment.class);
        save.getView().findViewById(R.id.fragment_save_reference_select_user).performClick();
        SelectInCompanyFragment pick = waitChild(save, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        clickRow(tree, "Phòng Kế hoạch - Tài chính");
        clickRow(tree, "Trần Thị Bình");
        clickRow(tree, "Phạm Thị Dung");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(1100);
        RecyclerView viewers = save.getView().findViewById(R.id.fragment_save_reference_recyclerview);
        assertEquals(2, viewers.getAdapter().getItemCount());

        save.getView().findViewById(R.id.fragment_save_reference_select_user).performClick();
        // No wait for items and no department click here: the test expects the tree to come back
        // loaded and open, as it was left.
        SelectInCompanyFragment again = waitChild(save, R.id.container, SelectInCompanyFragment.class);
        RecyclerView sameTree = again.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        clickRow(sameTree, "Trần Thị Bình");
        again.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(1100);
        // Two viewers before, one after unpicking one of them.
        assertEquals(1, viewers.getAdapter().getItemCount());
        save.getView().findViewById(R.id.ragment_save_reference_button_completed).performClick();
        JsonObject body = waitWrite("POST", "van-ban-den/api/van-ban-den/1/luu-tham-khao").getAsJsonObject("body");
        assertEquals(1, body.getAsJsonArray("ds_doi_tuong_xem").size());
        // The one left is id 41, the person not clicked the second time.
        assertEquals(41, body.getAsJsonArray("ds_doi_tuong_xem").get(0).getAsInt());
    }

    /**
     * From the completed tab the first button cancels a saved reference; the body carries work id
     * 5 and the reason.
     */
    @Test
    public void cancelSaveReferenceSendsTheWorkAndReason() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_COMPLETED, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Hủy lưu tham khảo", first.getText().toString());
        first.performClick();
        DocumentCancelMistakeFragment cancel = waitTop(main, DocumentCancelMistakeFragment.class);
        ((EditText) cancel.getView().findViewById(R.id.edt_mistake)).setText("Cần xử lý tiếp");
        cancel.getView().findViewById(R.id.btn_mistake).performClick();
        // A PUT to the document's own path, with the work id 5 in the body.
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/5/huy-luu-tham-khao").getAsJsonObject("body");
        assertEquals(5, body.get("cong_viec_id").getAsInt());
        assertEquals("Cần xử lý tiếp", body.get("noi_dung").getAsString());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Rejecting from the to-register tab: the screen repeats the document's text, requires a note,
     * then PUTs it as ly_do with the document id.
     */
    @Test
    public void rejectFromTheToRegisterTabNeedsANoteThenSendsIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0);
        TextView second = detail.getView().findViewById(R.id.btn_second);
        assertEquals("Từ chối", second.getText().toString());
        second.performClick();
        DocumentRejectFragment reject = waitTop(main, DocumentRejectFragment.class);
        assertEquals("Văn bản 140/UBND-VP thay thế văn bản 77/SNV-VP",
                ((TextView) reject.getView().findViewById(R.id.tv_content)).getText().toString());
        reject.getView().findViewById(R.id.btn_mistake).performClick();
        idleFor(300);
        // This screen marks an empty note with a separate tv_empty view, not with a
        // TextInputLayout error.
        assertEquals(View.VISIBLE, reject.getView().findViewById(R.id.tv_empty).getVisibility());
        assertEquals(0, count("tu-choi"));

        ((EditText) reject.getView().findViewById(R.id.edt_mistake)).setText("Văn bản gửi nhầm đơn vị");
        reject.getView().findViewById(R.id.btn_mistake).performClick();
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/6/tu-choi").getAsJsonObject("body");
        assertEquals(6, body.get("id").getAsInt());
        assertEquals("Văn bản gửi nhầm đơn vị", body.get("ly_do").getAsString());
        // This screen closes after a delay in looper time, which only passes while the clock is
        // moved, hence waitScreensClosed rather than plain waitFor.
        waitScreensClosed(main);
    }

    /**
     * Saving from the to-register tab hides the viewer picker and PUTs luu-vao-so with an empty
     * viewer array; no luu-tham-khao request is sent.
     */
    @Test
    public void saveFromTheToRegisterTabGoesToTheRegisterPathWithoutViewers() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        chooseFromMenu(openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0), "Lưu tham khảo văn bản");
        SaveReferenceFragment save = waitTop(main, SaveReferenceFragment.class);
        // The select-user entry is GONE, so no viewers can be picked here.
        assertEquals(View.GONE, save.getView().findViewById(R.id.fragment_save_reference_select_user).getVisibility());
        ((EditText) save.getView().findViewById(R.id.edt_handler_content)).setText("Văn bản chỉ để biết");
        save.getView().findViewById(R.id.ragment_save_reference_button_completed).performClick();
        // The note goes as ly_do here, not as ghi_chu as in the luu-tham-khao request.
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/6/luu-vao-so").getAsJsonObject("body");
        assertEquals("Văn bản chỉ để biết", body.get("ly_do").getAsString());
        assertEquals(0, body.getAsJsonArray("ds_doi_tuong_xem").size());
        assertEquals(0, count("luu-tham-khao"));
        waitScreensClosed(main);
    }

    /**
     * Registering a document: the number and receiver are filled by default, a type, a field and
     * another receiver are chosen, and each choice must reach the request as its id.
     */
    @Test
    public void registerShowsDefaultsAndSendsTheChosenRegisterTypeFieldAndReceiver() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Tiếp nhận", first.getText().toString());
        first.performClick();
        DocumentDayInDocumentReceiverFragment register = waitTop(main, DocumentDayInDocumentReceiverFragment.class);
        View form = register.getView();
        // Both defaults come from requests; the form is used only once both fields show them.
        waitFor("defaults", () -> text(form, R.id.edt_to_number).equals("1204")
                && text(form, R.id.tv_room_person_receiver).equals("Nguyễn Văn An (Chánh Văn phòng)"));
        // settle gives the form's remaining requests real time to land first, so their results do
        // not arrive after the choices made below.
        settle(800);
        assertEquals("Sổ văn bản đến", text(form, R.id.tv_number_of_document));
        assertEquals("Văn bản 140/UBND-VP thay thế văn bản 77/SNV-VP", text(form, R.id.tv_content));

        form.findViewById(R.id.tv_special_document).performClick();
        // chooseInDialog picks the row in the app's selection dialog and confirms it with the
        // dialog's button.
        chooseInDialog("Quyết định");
        form.findViewById(R.id.tv_field_document).performClick();
        chooseInDialog("Công nghệ thông tin");
        form.findViewById(R.id.tv_room_person_receiver).performClick();
        chooseInDialog("Nguyễn Văn An (Giám đốc)");
        assertEquals("Quyết định", text(form, R.id.tv_special_document));
        assertEquals("Công nghệ thông tin", text(form, R.id.tv_field_document));
        // Lets the last choice apply before pressing register.
        idleFor(300);
        form.findViewById(R.id.btn_receiver).performClick();

        JsonObject sent = waitWrite("PUT", "van-ban-den/api/van-ban-den/6/tiep-nhan");
        // The query names the list the document was opened from.
        assertEquals("cho-vao-so", sent.getAsJsonObject("query").get("ten_danh_sach").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals(1, body.get("so_luu_id").getAsInt());
        assertEquals(2, body.get("loai_van_ban_id").getAsInt());
        assertEquals("2", body.get("linh_vuc_van_ban_id").getAsString());
        assertEquals("1204", body.get("so_den").getAsString());
        // The receiver goes as a nested object whose id is 11.
        assertEquals(11, body.getAsJsonObject("nguoi_nhan_van_ban").get("id").getAsInt());
        assertEquals(false, body.get("la_van_ban_quy_pham_phap_luat").getAsBoolean());
        waitScreensClosed(main);
    }

    /**
     * Registering with a picked file: the file is uploaded in its own request and then named in
     * the register request.
     */
    @Test
    public void registerUploadsThePickedFileFirstAndSendsIt() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0).getView().findViewById(R.id.btn_first).performClick();
        DocumentDayInDocumentReceiverFragment register = waitTop(main, DocumentDayInDocumentReceiverFragment.class);
        View form = register.getView();
        waitFor("defaults", () -> text(form, R.id.edt_to_number).equals("1204"));
        settle(800);
        form.findViewById(R.id.tv_special_document).performClick();
        chooseInDialog("Công văn");

        // A small temp file with a pdf suffix; its generated name is what the requests are checked
        // for.
        File scan = File.createTempFile("giay-moi-", ".pdf");
        Files.write(scan.toPath(), "%PDF-1.4 giấy mời họp".getBytes(StandardCharsets.UTF_8));
        form.findViewById(R.id.view_file_picker_button_attach_file).performClick();
        // Pressing attach asks for permissions with request code 100, and the test answers that
        // request as the system would.
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        // One grant per requested permission; the test expects two, and the grant array must match
        // the permissions asked for.
        main.onRequestPermissionsResult(100, shadowOf(main).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // Answers the picker intent the app started with the temp file's uri, as a picker would.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        idleFor(100);
        form.findViewById(R.id.btn_receiver).performClick();

        // The upload body is an array, and its first entry names the file.
        JsonObject upload = waitWrite("POST", "api/file/upload");
        assertEquals(scan.getName(), upload.getAsJsonArray("body").get(0).getAsJsonObject().get("filename").getAsString());
        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/6/tiep-nhan").getAsJsonObject("body");
        assertEquals(1, body.get("loai_van_ban_id").getAsInt());
        // The register request names the uploaded file in both attachment arrays.
        assertEquals(scan.getName(), body.getAsJsonArray("ds_file_dinh_kem").get(0).getAsJsonObject().get("ten_file").getAsString());
        assertEquals(scan.getName(), body.getAsJsonArray("file_dinh_kem").get(0).getAsJsonObject().get("ten_file").getAsString());
    }

    /**
     * A blank number and no type chosen: both empty markers show, while the register-book and
     * receiver markers stay hidden because their defaults are filled.
     */
    @Test
    public void registerWithoutTypeOrNumberMarksTheFieldsAndSendsNothing() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0).getView().findViewById(R.id.btn_first).performClick();
        DocumentDayInDocumentReceiverFragment register = waitTop(main, DocumentDayInDocumentReceiverFragment.class);
        View form = register.getView();
        // Also waits for getPersonReceiver, so the receiver marker stays GONE because of a loaded
        // default and not because nothing has been checked yet.
        waitFor("defaults", () -> text(form, R.id.edt_to_number).equals("1204") && register.getPersonReceiver() != null);
        ((EditText) form.findViewById(R.id.edt_to_number)).setText("");
        form.findViewById(R.id.btn_receiver).performClick();
        idleFor(300);
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_empty_special_document).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_empty_to_number).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_empty_number_of_document).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_empty_room_person_receiver).getVisibility());
        // Nothing may reach tiep-nhan for any document.
        assertEquals(0, count("tiep-nhan"));
    }

    @Test
    public void registerSendsWhenTheHiddenSummaryAndAgencyAreEmpty() throws Exception {
        // Document 6 is not a linked one: its summary and agency are not shown on the form.
        useSeed(seed -> {
            // Blanks the summary and the agency name of document 6 in the detail entries; useSeed
            // restarts the server on the changed copy, so this must run before login.
            for (JsonElement e : seed.getAsJsonObject("paths").getAsJsonObject("van-ban-den/api/van-ban-den/{id}").getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("id").getAsInt() == 6) {
                    e.getAsJsonObject().addProperty("trich_yeu", "");
                    e.getAsJsonObject().getAsJsonObject("co_quan_ban_hanh").addProperty("ten", "");
                }
            }
        });
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0).getView().findViewById(R.id.btn_first).performClick();
        View form = waitTop(main, DocumentDayInDocumentReceiverFragment.class).getView();
        waitFor("defaults", () -> text(form, R.id.edt_to_number).equals("1204"));
        settle(800);
        form.findViewById(R.id.tv_special_document).performClick();
        chooseInDialog("Công văn");
        // Registering must go through even though those two values are empty.
        form.findViewById(R.id.btn_receiver).performClick();

        JsonObject body = waitWrite("PUT", "van-ban-den/api/van-ban-den/6/tiep-nhan").getAsJsonObject("body");
        assertEquals(1, body.get("loai_van_ban_id").getAsInt());
        assertEquals("1204", body.get("so_den").getAsString());
        waitScreensClosed(main);
    }

    /**
     * Leaving the reject screen before it closes itself must not crash, and the later delayed
     * close must not pop the detail that is then on top.
     */
    @Test
    public void leavingTheRejectScreenBeforeItClosesItselfDoesNotCrash() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // The second button of the to-register tab opens the reject screen.
        openDetail(main, Common.TAB_DAY_IN_DOCUMENT, 0).getView().findViewById(R.id.btn_second).performClick();
        DocumentRejectFragment reject = waitTop(main, DocumentRejectFragment.class);
        ((EditText) reject.getView().findViewById(R.id.edt_mistake)).setText("Văn bản gửi nhầm đơn vị");
        reject.getView().findViewById(R.id.btn_mistake).performClick();
        waitWrite("PUT", "van-ban-den/api/van-ban-den/6/tu-choi");
        // The success toast shows once the reply has been handled, which is when the delayed close
        // begins.
        waitFor("success message", () -> main.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        // Within the 3 s the screen waits before closing, the user goes back.
        main.onBackPressed();
        idleFor(100);
        // The back press returned to the detail.
        assertTrue(top(main) instanceof DocumentDetailFragment);
        // 3100 ms of looper time carries the clock past the delayed close; the detail must still
        // be on top after it.
        idleFor(3100);
        assertTrue(top(main) instanceof DocumentDetailFragment);
    }

    /**
     * Handling into a new brief: the brief title is prefilled, the shelf life defaults to its
     * first choice, and the chosen values reach the POST.
     */
    @Test
    public void handleFilesTheDocumentIntoANewBrief() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MAIN, 0);
        TextView second = detail.getView().findViewById(R.id.btn_second);
        assertEquals("Xử lý", second.getText().toString());
        second.performClick();
        DocumentHandleFragment handle = waitTop(main, DocumentHandleFragment.class);
        View form = handle.getView();
        // Only the end of the prefilled title is checked, since the test does not pin how it
        // begins.
        assertTrue(text(form, R.id.edt_handler_title_brief).endsWith(" xử lý V/v triển khai chuyển đổi số năm 2027"));
        assertEquals("Vĩnh viễn", text(form, R.id.txt_handler_shelf_life));
        form.findViewById(R.id.txt_handler_shelf_life).performClick();
        chooseInDialog("10 năm");
        assertEquals("10 năm", text(form, R.id.txt_handler_shelf_life));
        ((EditText) form.findViewById(R.id.edt_handler_title_brief)).setText("Hồ sơ chuyển đổi số năm 2027");
        ((EditText) form.findViewById(R.id.edt_handler_content)).setText("Theo dõi tiến độ triển khai");
        form.findViewById(R.id.fragment_handler_button_process).performClick();

        JsonObject sent = waitWrite("POST", "ho-so-cong-viec/api/ho-so-cong-viec");
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals("Hồ sơ chuyển đổi số năm 2027", body.get("tieu_de_ho_so").getAsString());
        assertEquals("Theo dõi tiến độ triển khai", body.get("ghi_chu").getAsString());
        // The shown choice "10 năm" is sent as the code MUOI_NAM.
        assertEquals("MUOI_NAM", body.get("thoi_gian_bao_quan").getAsString());
        assertEquals(1, body.get("van_ban_den_id").getAsInt());
        // The document's number and symbol go with the request.
        assertEquals("125/UBND-VX", body.get("so_ky_hieu_van_ban").getAsString());
        // The deadline comes from the seed, which the server moves into the current week; seedDay
        // computes the same shifted day.
        assertTrue(body.get("han_xu_ly").getAsString().startsWith(seedDay("2026-12-24").toString()));
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Handling into an existing brief: switching to that option and choosing a brief POSTs to the
     * xu-ly path with that brief's id 2 and the document id 1.
     */
    @Test
    public void handleFilesTheDocumentIntoAnExistingBrief() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_MAIN, 0).getView().findViewById(R.id.btn_second).performClick();
        DocumentHandleFragment handle = waitTop(main, DocumentHandleFragment.class);
        View form = handle.getView();
        // Switches to the existing-brief option, so the brief selector below applies.
        form.findViewById(R.id.txt_handler_add_briefed).performClick();
        form.findViewById(R.id.txt_handle_select_brief).performClick();
        // The brief list comes by request, so the dialog may open late; selectionDialogShown waits
        // until it shows with its list.
        waitFor("brief list", IncomingDocumentActionTest::selectionDialogShown);
        chooseInDialog("Hồ sơ báo cáo biên chế quý IV");
        assertEquals("Hồ sơ báo cáo biên chế quý IV", text(form, R.id.txt_handle_select_brief));
        form.findViewById(R.id.fragment_handler_button_process).performClick();

        JsonObject sent = waitWrite("POST", "ho-so-cong-viec/api/van-ban-den/1/ho-so-cong-viec/xu-ly");
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        // The chosen brief's id from the seed.
        assertEquals(2, body.get("ho_so_cong_viec_id").getAsInt());
        assertEquals(1, body.get("id").getAsInt());
        assertEquals("125/UBND-VX", body.get("so_ky_hieu_van_ban").getAsString());
        waitFor("screens closed", () -> top(main) == null);
    }

    /**
     * Each option of the handle screen has its own required field, checked before anything is
     * sent.
     */
    @Test
    public void handleChecksTheRequiredFieldsOfEachTab() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        openDetail(main, Common.TAB_MAIN, 0).getView().findViewById(R.id.btn_second).performClick();
        DocumentHandleFragment handle = waitTop(main, DocumentHandleFragment.class);
        View form = handle.getView();
        ((EditText) form.findViewById(R.id.edt_handler_title_brief)).setText("   ");
        form.findViewById(R.id.fragment_handler_button_process).performClick();
        idleFor(300);
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout)
                form.findViewById(R.id.edt_handler_title_brief_layout)).getError()));

        form.findViewById(R.id.txt_handler_add_briefed).performClick();
        // Lets the switch to the existing-brief option apply before pressing again.
        idleFor(1100);
        form.findViewById(R.id.fragment_handler_button_process).performClick();
        idleFor(300);
        // With no brief chosen, the brief selector shows its own error text.
        assertEquals("Vui lòng chọn hồ sơ", String.valueOf(((TextInputLayout)
                form.findViewById(R.id.txt_handle_select_brief_layout)).getError()));
        // Neither the new-brief POST nor the xu-ly request was sent: count only matches whole last
        // segments, so both must be 0.
        assertEquals(0, count("ho-so-cong-viec") + count("xu-ly"));
    }

    /**
     * Handling a regular mission: without a report stage nothing is sent; after one is chosen, a
     * new brief is filed with that stage's id.
     */
    @Test
    public void regularMissionNeedsItsReportStageThenFilesANewBrief() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Waits until the overview tab exists and has its view, then calls its handler directly
        // instead of tapping it.
        waitFor("overview", () -> Common.TAB_OVERVIEW >= 0 && main.getTabFragment(Common.TAB_OVERVIEW) != null
                && main.getTabFragment(Common.TAB_OVERVIEW).getView() != null);
        ((OverviewFragment) main.getTabFragment(Common.TAB_OVERVIEW)).onClickWorkRegularly();
        PersonalWorkFragment personal = waitTop(main, PersonalWorkFragment.class);
        // The personal work screen holds its lists as child fragments; the test takes the one at
        // index 1 as the regular works list.
        waitFor("regular works tab", () -> personal.getChildFragmentManager().getFragments().size() > 1
                && personal.getChildFragmentManager().getFragments().get(1).getView() != null);
        RecyclerView works = personal.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycle_view);
        waitFor("works", () -> works.getAdapter().getItemCount() > 0);
        // Opening the work pushes its detail screen into the main container.
        clickRow(works, "Báo cáo tiến độ giải ngân hằng tuần");
        waitTop(main, TrackingWorkDetailFragment.class);
        // The button is visible in its layout, but its row is shown, and the button given its
        // listener, only when the work's details have loaded.
        waitFor("handle button", () -> main.findViewById(R.id.button_handle_regular) != null
                && main.findViewById(R.id.button_handle_regular).isShown());
        main.findViewById(R.id.button_handle_regular).performClick();
        DocumentHandleRegularMissionFragment handle = waitTop(main, DocumentHandleRegularMissionFragment.class);
        View form = handle.getView();
        ((EditText) form.findViewById(R.id.edt_handler_title_brief)).setText("Hồ sơ giải ngân tuần 51");
        ((EditText) form.findViewById(R.id.edt_handler_content)).setText("Tổng hợp số liệu giải ngân");
        form.findViewById(R.id.fragment_handler_button_process).performClick();
        idleFor(300);
        // No report stage chosen: the stage field shows the error and nothing reaches
        // xu-ly-tao-ho-so.
        assertEquals("Vui lòng nhập thông tin", String.valueOf(((TextInputLayout)
                form.findViewById(R.id.txt_handle_time_regular_mission_layout)).getError()));
        assertEquals(0, count("xu-ly-tao-ho-so"));

        form.findViewById(R.id.txt_handle_time_regular_mission).performClick();
        waitFor("report stages", IncomingDocumentActionTest::selectionDialogShown);
        // Stages are listed by day in dd/MM/yyyy form, after the server moves them into the
        // current week.
        chooseInDialog(shownDay("2026-12-24"));
        idleFor(1100);
        form.findViewById(R.id.fragment_handler_button_process).performClick();
        JsonObject body = waitWrite("POST", "giam-sat-nhiem-vu/api/cong-viec/2/xu-ly-tao-ho-so").getAsJsonObject("body");
        assertEquals("Hồ sơ giải ngân tuần 51", body.get("tieu_de_ho_so").getAsString());
        assertEquals("Tổng hợp số liệu giải ngân", body.get("ghi_chu").getAsString());
        // The chosen stage is sent by its id, 11.
        assertEquals(11, body.get("giao_viec_han_bao_cao_id").getAsInt());
        // The handling deadline is checked against another shifted seed day.
        assertTrue(body.get("han_xu_ly").getAsString().startsWith(seedDay("2026-12-18").toString()));
        // After sending, the screens close back to the personal work list.
        waitFor("back on the works list", () -> top(main) instanceof PersonalWorkFragment);
    }

    /**
     * Comments: edit the user's own comment, reply to another's in its thread, delete the edited
     * one, and check what the list shows after each reload.
     */
    @Test
    public void commentsReloadWithTheEditTheReplyInItsThreadAndWithoutTheDeleted() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Calls the detail's comment handler directly to open the comment list.
        openDetail(main, Common.TAB_MAIN, 0).onCommentClick();
        ListCommentFragment comments = waitTop(main, ListCommentFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.fragment_list_comment_recycleview);
        // The seed gives this document three comments.
        waitFor("comments", () -> list.getAdapter().getItemCount() == 3);

        // the user's own comment, edited
        longClickRow(list, "Giao phòng Công nghệ thông tin phối hợp rà soát hạ tầng.");
        // The long-press menu is a dialog fragment, a child of the comment screen.
        waitChild(comments, 0, DialogBottomComment.class).getDialog().findViewById(R.id.btnEdit).performClick();
        idleFor(100);
        ((EditText) comments.getView().findViewById(R.id.edtComment)).setText("Giao phòng Công nghệ thông tin chủ trì rà soát hạ tầng.");
        comments.getView().findViewById(R.id.btnSend).performClick();
        // Waits for the reloaded list with the new text, then checks the old text is gone.
        waitFor("the edited text", () -> String.join("\n", rows(list)).contains("chủ trì rà soát"));
        assertFalse(String.join("\n", rows(list)).contains("phối hợp rà soát"));

        // a reply to another's comment, in that comment's thread, by the user's position
        longClickRow(list, "Đề nghị bổ sung số liệu năm trước để so sánh.");
        waitChild(comments, 0, DialogBottomComment.class).getDialog().findViewById(R.id.btnComment).performClick();
        ReplyCommentFragment reply = waitTop(main, ReplyCommentFragment.class);
        RecyclerView thread = reply.getView().findViewById(R.id.fragment_list_comment_recycleview);
        ((EditText) reply.getView().findViewById(R.id.edtComment)).setText("Phòng sẽ bổ sung số liệu năm 2025.");
        reply.getView().findViewById(R.id.btnSend).performClick();
        // The new reply is third in the thread and is signed with the user's position text.
        waitFor("the reply in the thread", () -> thread.getAdapter().getItemCount() == 3);
        assertTrue(rows(thread).get(2).contains("Nguyễn Văn An (Giám đốc)"));
        assertTrue(rows(thread).get(2).contains("Phòng sẽ bổ sung số liệu năm 2025."));
        // Back to the comment list, which must reload with the reply in it.
        main.onBackPressed();
        waitTop(main, ListCommentFragment.class);
        // The reply shows as a fourth row, in its thread at row 2 rather than at the end.
        waitFor("the list with the reply", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(rows(list).get(2).contains("Phòng sẽ bổ sung số liệu năm 2025."));

        // the edited comment, deleted
        longClickRow(list, "chủ trì rà soát");
        // The edited comment is found by part of its new text.
        waitChild(comments, 0, DialogBottomComment.class).getDialog().findViewById(R.id.btnDelete).performClick();
        idleFor(100);
        // Confirms the delete in the app's OK dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_text_ok).performClick();
        waitFor("the list without it", () -> list.getAdapter().getItemCount() == 3);
        List<String> left = rows(list);
        // After the delete, the parent comment is first and the reply keeps row 2 of its thread.
        assertTrue(left.get(0).contains("Đề nghị bổ sung số liệu năm trước để so sánh."));
        assertTrue(left.get(2).contains("Phòng sẽ bổ sung số liệu năm 2025."));
        assertFalse(String.join("\n", left).contains("rà soát hạ tầng"));
    }

    // ---- helpers ----

    static Fragment top(MainActivity main) {
        // The fragment in the activity's main container, or null once every screen pushed there
        // has closed.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    static <T extends Fragment> T waitTop(MainActivity main, Class<T> type) {
        // Both the type and the view are required: a fragment just added has no view yet to
        // search.
        waitFor(type.getSimpleName(), () -> type.isInstance(top(main)) && top(main).getView() != null);
        return type.cast(top(main));
    }

    /** The screens close 3 s after the reply, which may come late: the clock moves while waiting. */
    static void waitScreensClosed(MainActivity main) {
        // The idleFor inside the condition moves the looper clock 100 ms on each poll, so delayed
        // closes come due; waitFor alone runs only the tasks already due.
        waitFor("screens closed", () -> {
            idleFor(100);
            return top(main) == null;
        });
    }

    /** The child fragment of the given type, in the container (or any, with 0). */
    static <T extends Fragment> T waitChild(Fragment parent, int container, Class<T> type) {
        // A one-element array lets the lambda hand the match back out.
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && (container == 0 || f.getId() == container)
                        && (f instanceof DialogFragment ? ((DialogFragment) f).getDialog() != null : f.getView() != null)) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        // waitFor fails the test on timeout, so found[0] is set whenever this line is reached.
        return type.cast(found[0]);
    }

    /** Opens the document at the given row of one of the documents tab's sub-tabs. */
    DocumentDetailFragment openDetail(MainActivity main, int tab, int row) {
        // Each step of this chain may still be null while the main screen builds, so the whole
        // chain is the wait condition.
        waitFor("documents tab", () -> Common.TAB_DOCUMENT >= 0 && main.getTabFragment(Common.TAB_DOCUMENT) != null
                && ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView() != null
                && ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(tab) != null);
        DocumentWaitingFragment list = (DocumentWaitingFragment)
                ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(tab);
        // The list must hold more items than row; for example row 2 needs at least 3.
        waitFor("list rows", () -> list.getView() != null
                && ((RecyclerView) list.getView().findViewById(R.id.recycle_document_waiting)).getAdapter().getItemCount() > row);
        // Calls the list's item handler directly instead of tapping a row view.
        list.onItemClick(row);
        // The detail counts as open only once its button bar is VISIBLE and its content list has
        // items, so the tests can press buttons and read labels at once.
        waitFor("detail", () -> top(main) instanceof DocumentDetailFragment
                && top(main).getView() != null
                && top(main).getView().findViewById(R.id.fragment_detail_layout_button).getVisibility() == View.VISIBLE
                && ((RecyclerView) top(main).getView().findViewById(R.id.fragment_detail_recyclerview)).getAdapter().getItemCount() > 0);
        // Safe to cast: the wait above checked the type.
        return (DocumentDetailFragment) top(main);
    }

    /**
     * Binds each row of the list into a new holder, as the list does, and clicks the first shown
     * row holding the text: the text view, or its nearest parent in the row that listens for clicks.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void clickRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder per item reaches every item, whether or not the RecyclerView has laid
            // it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView label = findText(holder.itemView, text);
            // Rows bound as not VISIBLE are skipped, so a hidden row holding the same text is not
            // clicked.
            if (label != null && holder.itemView.getVisibility() == View.VISIBLE) {
                View target = label;
                // Walks up to the first ancestor with a click listener, stopping at the row's
                // root, which is clicked even when it has none.
                while (target != holder.itemView && !target.hasOnClickListeners()) {
                    target = (View) target.getParent();
                }
                target.performClick();
                // Lets the click's work run before the caller goes on.
                idleFor(50);
                return;
            }
        }
        // Reached only when no visible row holds the text.
        fail("no row with " + text);
    }

    /** Lays the list out tall enough for every row and long-presses the first row holding the text. */
    static void longClickRow(RecyclerView list, String text) {
        // Long clicks need the real, attached children, unlike clickRow; a height of 20000 px lets
        // every row of a short list be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Only the children the layout created are searched; for a list taller than 20000 px the
        // later rows would not be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performLongClick();
                idleFor(100);
                return;
            }
        }
        // Reached only when no laid-out child holds the text.
        fail("no row with " + text);
    }

    /** The texts each row of the list shows, bound as the list binds them, one string a row. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list) {
        // Binds each item into a new holder, as clickRow does, so the texts match what the list
        // would show.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder row = new StringBuilder();
            collectTexts(holder.itemView, row);
            rows.add(row.toString());
        }
        return rows;
    }

    static void collectTexts(View view, StringBuilder out) {
        // Only a view that is itself VISIBLE adds its text; the walk still goes into children of a
        // hidden group.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Each text is followed by " | "; a row showing a name and a body gives "name | body |
            // ".
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static TextView findText(View view, String text) {
        // A substring match, so part of a longer text finds it; the first match in depth-first
        // order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no text view under this view holds the text.
        return null;
    }

    /** Lets the screen's requests still running finish, idling the main thread meanwhile. */
    static void settle(long millis) {
        // Measured in wall-clock time, so work done off the main thread gets real time to finish
        // while waitFor keeps idling the looper.
        long end = System.currentTimeMillis() + millis;
        waitFor("requests", () -> System.currentTimeMillis() >= end);
    }

    static String text(View root, int id) {
        // The id must name a TextView in the layout, or the cast or the call fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean selectionDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be showing and hold the selection list, so an older dismissed
        // dialog or a dialog of another kind does not count.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_list_choosen_recyclerview) != null;
    }

    /** Picks the row with this text in the app's selection dialog and confirms it. */
    static void chooseInDialog(String entry) {
        // Lets the dialog opened by the preceding click appear before it is fetched.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickRow(dialog.findViewById(R.id.dialog_list_choosen_recyclerview), entry);
        // After the row click, the dialog's button confirms the choice.
        dialog.findViewById(R.id.dialog_list_choosen_button).performClick();
        idleFor(300);
    }

    /** Opens the detail's menu and picks the entry with this text. */
    static void chooseFromMenu(DocumentDetailFragment detail, String entry) {
        detail.getView().findViewById(R.id.imv_menu).performClick();
        // The menu is a dialog fragment, a child of the detail, so its rows are found through its
        // dialog.
        BottomMenuGoingDocument menu = waitChild(detail, 0, BottomMenuGoingDocument.class);
        clickRow(menu.getDialog().findViewById(R.id.recycle_view), entry);
    }

    /** How many writes went to a path ending in this segment. */
    static int count(String tail) {
        // writes() reads the whole log again on each call, so a count taken inside waitFor sees
        // writes as they arrive.
        try {
            int n = 0;
            for (JsonElement e : writes()) {
                // Matches a whole last segment: "/tu-choi" counts both van-ban-den/6/tu-choi and
                // van-ban-den/bao-nham/1/tu-choi, but "/xu-ly" does not count chuyen-xu-ly.
                if (e.getAsJsonObject().get("path").getAsString().endsWith("/" + tail)) {
                    n++;
                }
            }
            return n;
        } catch (Exception e) {
            // Wrapped as unchecked, so count can be used inside waitFor conditions and in asserts
            // without a throws clause.
            throw new RuntimeException(e);
        }
    }

    static JsonObject lastWrite(String path) throws Exception {
        // Stays null when no write matches.
        JsonObject last = null;
        for (JsonElement e : writes()) {
            // An exact path and any method; the last match in log order is returned.
            if (e.getAsJsonObject().get("path").getAsString().equals(path)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    /** Waits for the app's request with this method and path, and returns it from the write log. */
    static JsonObject waitWrite(String method, String path) throws Exception {
        // A one-element array lets the lambda hand the match back out.
        JsonObject[] found = new JsonObject[1];
        waitFor(method + " " + path, () -> {
            try {
                for (JsonElement e : writes()) {
                    JsonObject w = e.getAsJsonObject();
                    // The first match in log order is returned, so a later repeat of the same call
                    // is not seen here; lastWrite covers that case.
                    if (w.get("method").getAsString().equals(method) && w.get("path").getAsString().equals(path)) {
                        found[0] = w;
                        return true;
                    }
                }
                return false;
            } catch (Exception ex) {
                // BooleanSupplier cannot throw checked exceptions, so a failed read of the log is
                // rethrown unchecked.
                throw new RuntimeException(ex);
            }
        });
        // Non-null here, since waitFor fails the test on timeout.
        return found[0];
    }
}
