/*
 * Robolectric tests cover the assign-work form. They open it from the work menu, from an assigned
 * work's detail or from an incoming document, fill it through its people, team and date pickers
 * and a content-provider file, and press assign. Each test then reads the recorded request through
 * lastWrite, by path, to check the JSON body or to confirm that nothing was sent when validation
 * should stop it. The helpers share one order: openAssignForm waits for the form's loading view to
 * go away, and pick and comment work on the implementer rows that the pickers add. find walks
 * nested child fragment managers because pickers and detail panes sit inside parent fragments.
 * Dates go through openDatePicker, which returns the decor view of the picker's dialog so callers
 * can reach its date, select and remove views.
 */
package vn.cysara.qoffice;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.function.Supplier;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.AssignWorkFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkFragment;
import vn.cysara.qoffice.presenter.fragments.AssignedWorkImplementsFragment;
import vn.cysara.qoffice.presenter.fragments.ListAssignedWorkFragment;
import vn.cysara.qoffice.presenter.fragments.MenuWorkObserveFragment;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.fragments.SelectImplementManFragment;
import vn.cysara.qoffice.presenter.fragments.SelectImplementTeamFragment;
import vn.cysara.qoffice.presenter.fragments.SettingFragment;
import vn.cysara.qoffice.presenter.fragments.WorkAssignedInfoFragment;
import vn.cysara.qoffice.view.views.SelectInCompanyView;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.cysara.qoffice.IncomingDocumentActionTest.chooseInDialog;
import static vn.cysara.qoffice.InternalMailTest.shown;
import static vn.cysara.qoffice.WorkTabTest.collect;
import static vn.cysara.qoffice.WorkTabTest.lastWrite;
import static vn.cysara.qoffice.WorkTabTest.layout;
import static vn.cysara.qoffice.WorkTabTest.texts;
import static vn.cysara.qoffice.WorkTabTest.top;
import static vn.cysara.qoffice.WorkTabTest.waitTop;

/** Assign a work: the form from the work menu, its pickers, attachments and its checks. */
public class WorkAssignTest extends AppTestBase {
    /**
     * The same text is used as the work content by fillRequired.
     * implementerCommentLeftAtItsShownDefaultIsSent expects it to reappear as each implementer's
     * default comment.
     */
    private static final String CONTENT = "Rà soát, cập nhật danh mục dịch vụ công trực tuyến toàn trình";

    @Test
    public void assignFromTheWorkMenuSendsWhatWasEntered() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        // This position may approve works, so it is preset as the one who follows the work.
        assertEquals("Nguyễn Văn An (Giám đốc)", text(form, R.id.fragment_assign_work_txt_track_man));

        ((EditText) form.getView().findViewById(R.id.fragment_assign_work_edt_number)).setText("145/STTTT-VP");
        // The promulgation day is today and the deadline is seven days on, so the deadline passes
        // the picker's rule against days before today.
        pickDate(form, R.id.txt_fragment_assign_work_promulgate_date, LocalDate.now());
        pickDate(form, R.id.txt_fragment_assign_work_deadline, LocalDate.now().plusDays(7));
        ((EditText) form.getView().findViewById(R.id.edt_fragment_assign_work_title_content))
                .setText("Rà soát, cập nhật danh mục dịch vụ công trực tuyến toàn trình");
        ((EditText) form.getView().findViewById(R.id.edt_fragment_assign_work_title_abstract))
                .setText("Rà soát dịch vụ công trực tuyến");

        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        comment(form, 0, "Chủ trì, báo cáo kết quả");
        pick(form, R.id.fragment_assign_work_txt_pick_observe_man, "Phạm Thị Dung");

        // The picker hands back a document of a storage provider.
        Uri file = Uri.parse("content://com.android.externalstorage.documents/document/danh-muc-dich-vu-cong.pdf");
        byte[] bytes = "%PDF-1.4 danh mục dịch vụ công".getBytes(StandardCharsets.UTF_8);
        // The content resolver is given a stream for the uri before the pick. The attached name is
        // the uri's last segment, "danh-muc-dich-vu-cong.pdf", which both the upload and the
        // body's file list must carry.
        attach(main, form, file, () -> new ByteArrayInputStream(bytes));

        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        // The upload is checked only after the assign request exists, so it has been recorded by
        // then too.
        waitFor("assignment sent", () -> lastWrite("giam-sat-nhiem-vu/api/giao-viec") != null);
        assertTrue(lastWrite("api/file/upload").toString().contains("danh-muc-dich-vu-cong.pdf"));
        JsonObject body = lastWrite("giam-sat-nhiem-vu/api/giao-viec").getAsJsonObject("body");
        assertEquals("145/STTTT-VP", body.get("so_ky_hieu").getAsString());
        assertEquals("Rà soát dịch vụ công trực tuyến", body.get("noi_dung_nhiem_vu").getAsString());
        assertEquals("Rà soát, cập nhật danh mục dịch vụ công trực tuyến toàn trình", body.get("noi_dung_nhiem_vu_moi").getAsString());
        assertEquals("11", body.get("nguoi_theo_doi_id").getAsString());
        assertEquals("CO_THOI_HAN", body.get("loai_nhiem_vu").getAsString());
        assertEquals("PHAT_SINH", body.get("nguon_giao_viec").getAsString());
        // Only the year is compared: substring(0, 4) of an ISO day such as "2027-01-08" gives
        // "2027", which han_xu_ly must start with whatever format it uses after that.
        assertTrue(body.get("han_xu_ly").getAsString().startsWith(LocalDate.now().plusDays(7).toString().substring(0, 4)));
        JsonObject implementer = body.getAsJsonArray("ds_doi_tuong_thuc_hien").get(0).getAsJsonObject();
        assertEquals("21", implementer.get("nguoi_xu_ly_id").getAsString());
        assertEquals("Chủ trì, báo cáo kết quả", implementer.get("y_kien_xu_ly").getAsString());
        // The implementer's own deadline is sent equal to the work's deadline, because none was
        // set on the row.
        assertEquals(body.get("han_xu_ly").getAsString(), implementer.get("han_xu_ly").getAsString());
        assertEquals("41", body.getAsJsonArray("ds_doi_tuong_giam_sat").get(0).getAsJsonObject().get("nguoi_xu_ly_id").getAsString());
        assertEquals("danh-muc-dich-vu-cong.pdf", body.getAsJsonArray("ds_file_dinh_kem").get(0).getAsJsonObject().get("ten_file").getAsString());

        // After the success toast, the 3100 ms idle lets the form close on its own.
        // AssignedWorkFragment then ends up on top.
        waitFor("success message", () -> main.getString(R.string.assign_work_success).equals(ShadowToast.getTextOfLatestToast()));
        idleFor(3100);
        waitTop(main, AssignedWorkFragment.class);
    }

    @Test
    public void additionToAnAssignedWorkSendsOnlyTheNewImplementers() {
        MainActivity main = loginAs("admin", "123456");
        openWorkMenu(main);
        // Work menu > assigned works > the work > "Giao bổ sung".
        ((MenuWorkObserveFragment) top(main)).onClickWorkAssigned();
        AssignedWorkFragment assigned = waitTop(main, AssignedWorkFragment.class);
        RecyclerView rows = find(assigned.getChildFragmentManager(), ListAssignedWorkFragment.class).getView()
                .findViewById(R.id.fragment_list_assigned_work_recycle_view);
        waitFor("assigned works", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The row list is laid out 2000 tall so that enough rows become children to contain the
        // work's title.
        layout(rows, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("Triển khai nền tảng họp trực tuyến đến cấp xã")) {
                rows.getChildAt(i).findViewById(R.id.item_assigned_work_container).performClick();
            }
        }
        waitFor("assigned work detail", () -> top(main) instanceof AssignedWorkDetailFragment && top(main).getView() != null);
        AssignedWorkDetailFragment detail = (AssignedWorkDetailFragment) top(main);
        // Both panes of the detail must exist, the implementers must have loaded and the
        // extra-assign button must be shown before it is clicked. The form it opens starts from
        // those existing implementers.
        waitFor("info and implementers", () -> find(detail.getChildFragmentManager(), WorkAssignedInfoFragment.class) != null
                && find(detail.getChildFragmentManager(), AssignedWorkImplementsFragment.class) != null
                && find(detail.getChildFragmentManager(), AssignedWorkImplementsFragment.class).getImplementAssignedWorks() != null
                && find(detail.getChildFragmentManager(), WorkAssignedInfoFragment.class).getView()
                .findViewById(R.id.button_additional_assign).isShown());
        idleFor(300);
        find(detail.getChildFragmentManager(), WorkAssignedInfoFragment.class).getView()
                .findViewById(R.id.button_additional_assign).performClick();
        AssignWorkFragment form = waitTop(main, AssignWorkFragment.class);
        idleFor(300);
        // The implementer already assigned is listed, shown only.
        assertTrue(form.getmListSelectedImplementMan().get(0).isDisplayOnly());

        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Hoàng Văn Em");
        comment(form, 1, "Phối hợp cài đặt điểm cầu tại các xã");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitFor("addition sent", () -> lastWrite("bo-sung") != null);
        JsonObject sent = lastWrite("bo-sung");
        assertEquals("PUT", sent.get("method").getAsString());
        assertEquals("giam-sat-nhiem-vu/api/giao-viec/21/bo-sung", sent.get("path").getAsString());
        JsonArray implementers = sent.getAsJsonObject("body").getAsJsonArray("ds_doi_tuong_thuc_hien");
        // Only one implementer is sent, with id 51 and the new comment, even though the form lists
        // two.
        assertEquals(1, implementers.size());
        assertEquals("51", implementers.get(0).getAsJsonObject().get("nguoi_xu_ly_id").getAsString());
        assertEquals("Phối hợp cài đặt điểm cầu tại các xã", implementers.get(0).getAsJsonObject().get("y_kien_xu_ly").getAsString());
        waitFor("back to the assigned works", () -> top(main) instanceof AssignedWorkFragment);
    }

    @Test
    public void assignFromAnIncomingDocumentCarriesTheDocument() {
        MainActivity main = loginAs("admin", "123456");
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(Common.TAB_DOCUMENT).select();
        Fragment documents = main.getmView().getTabFragment(Common.TAB_DOCUMENT);
        // The first document list that shows the document, then its row.
        RecyclerView[] rows = new RecyclerView[1];
        // Several document lists may be attached under the documents tab. Only a waiting-document
        // list whose rows already include the document is taken.
        waitFor("document rows", () -> {
            for (Fragment f : documents.getChildFragmentManager().getFragments()) {
                if (f instanceof DocumentWaitingFragment && f.getView() != null) {
                    RecyclerView r = f.getView().findViewById(R.id.recycle_document_waiting);
                    if (r.getAdapter() != null && r.getAdapter().getItemCount() > 0 && texts(r).contains("V/v triển khai chuyển đổi số năm 2027")) {
                        rows[0] = r;
                        return true;
                    }
                }
            }
            return false;
        });
        // Only the first row holding the title is clicked. The break stops a second detail from
        // being opened.
        for (int i = 0; i < rows[0].getChildCount(); i++) {
            if (texts(rows[0].getChildAt(i)).contains("V/v triển khai chuyển đổi số năm 2027")) {
                rows[0].getChildAt(i).performClick();
                break;
            }
        }
        DocumentDetailFragment document = waitTop(main, DocumentDetailFragment.class);
        waitFor("document detail", () -> texts(document.getView()).contains("V/v triển khai chuyển đổi số năm 2027"));
        // The "Giao việc" button of the document.
        document.onHandleClick("GIAO_VIEC");
        AssignWorkFragment form = waitTop(main, AssignWorkFragment.class);
        waitFor("form ready", () -> form.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertEquals("125/UBND-VX", text(form, R.id.fragment_assign_work_edt_number));
        assertEquals("V/v triển khai chuyển đổi số năm 2027", text(form, R.id.edt_fragment_assign_work_title_abstract));
        assertTrue(texts(form.getView()).contains("van-ban-den-1.pdf"));

        ((EditText) form.getView().findViewById(R.id.edt_fragment_assign_work_title_content))
                .setText("Xây dựng kế hoạch chuyển đổi số năm 2027 của Sở");
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Phạm Thị Dung");
        comment(form, 0, "Chủ trì xây dựng kế hoạch");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitFor("assignment sent", () -> lastWrite("giam-sat-nhiem-vu/api/giao-viec") != null);
        JsonObject body = lastWrite("giam-sat-nhiem-vu/api/giao-viec").getAsJsonObject("body");
        // The document's own attachment is sent as it is, with no upload.
        assertNull(lastWrite("api/file/upload"));
        assertEquals("VAN_BAN_DEN", body.get("nguon_giao_viec").getAsString());
        assertEquals(1, body.get("nguon_id").getAsInt());
        assertEquals("125/UBND-VX", body.get("so_ky_hieu").getAsString());
        assertEquals("van-ban-den-1.pdf", body.getAsJsonArray("ds_file_dinh_kem").get(0).getAsJsonObject().get("ten_file").getAsString());
    }

    @Test
    public void teamPickerAddsAGroupMemberWithTheImplementerType() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        pickDungInTeamPicker(form);
        assertEquals(1, form.getmListSelectedImplementMan().size());
        assertEquals(Integer.valueOf(41), form.getmListSelectedImplementMan().get(0).getCa_nhan_id());
        // The type comes from the server's implementer list.
        assertEquals("CA_NHAN", form.getmListSelectedImplementMan().get(0).getLoai());
    }

    @Test
    public void teamPickerOpenedAgainKeepsTheMembersImplementerType() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        openTeamPicker(form).onBackClick();
        idleFor(300);
        // The second time the picker reuses the groups and types that the form keeps.
        pickDungInTeamPicker(form);
        assertEquals("CA_NHAN", form.getmListSelectedImplementMan().get(0).getLoai());
    }

    /**
     * Clicks the team opener and waits until the container holds a SelectImplementTeamFragment
     * whose root view, a SelectInCompanyView, has items. The items are only read after that point.
     */
    private static SelectImplementTeamFragment openTeamPicker(AssignWorkFragment form) {
        form.getView().findViewById(R.id.fragment_assign_work_txt_pick_implement_man_team).performClick();
        waitFor("groups", () -> form.getChildFragmentManager().findFragmentById(R.id.container) instanceof SelectImplementTeamFragment
                && form.getChildFragmentManager().findFragmentById(R.id.container).getView() != null
                && ((SelectInCompanyView) form.getChildFragmentManager().findFragmentById(R.id.container).getView()).getmListItem().size() > 0);
        return (SelectImplementTeamFragment) form.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The picker's items mix several types. Only a UserDepartment with the wanted name is clicked,
     * by its index. If none matches, completion runs with nothing chosen.
     */
    private static void pickDungInTeamPicker(AssignWorkFragment form) {
        SelectImplementTeamFragment picker = openTeamPicker(form);
        java.util.List<Object> items = ((SelectInCompanyView) picker.getView()).getmListItem();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof UserDepartment && "Phạm Thị Dung".equals(((UserDepartment) items.get(i)).getTen())) {
                picker.onChildClick(i);
                break;
            }
        }
        picker.onCompleteClickListener();
        idleFor(300);
    }

    @Test
    public void fileOver25MbFromAStreamingProviderIsRefused() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        fillRequired(form);
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        comment(form, 0, "Chủ trì thực hiện");
        // A provider that streams the file through a pipe: the stream cannot tell its length ahead.
        Uri file = Uri.parse("content://vn.cysara.qoffice.test.files/ban-ghi-hop.mp4");
        byte[] bytes = new byte[26 * 1024 * 1024];
        // Wrapping the bytes in a channel hides the array, so the stream reports no length ahead.
        // The size can only be known by reading it.
        attach(main, form, file, () -> Channels.newInputStream(Channels.newChannel(new ByteArrayInputStream(bytes))));

        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        idleFor(300);
        assertTrue(shown(main, main.getString(R.string.title_file_size_is_over_25MB)));
        assertNull(lastWrite("api/file/upload"));
        assertNull(lastWrite("giam-sat-nhiem-vu/api/giao-viec"));
    }

    @Test
    public void emptyFormShowsItsMarksAndSendsNothing() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        idleFor(300);
        assertEquals(main.getString(R.string.require_edittext), String.valueOf(((CustomTextInputLayout)
                form.getView().findViewById(R.id.edt_fragment_assign_work_title_layout_content)).getError()));
        for (int id : new int[]{R.id.txt_fragment_assign_work_text_require_dealine, R.id.txt_fragment_assign_work_text_require_implements,
                R.id.fragment_assign_work_edt_number_require_dealine, R.id.txt_fragment_assign_work_promulgate_date_require_dealine}) {
            assertEquals(View.VISIBLE, form.getView().findViewById(id).getVisibility());
        }

        // An implementer without a comment is marked too, and still nothing is sent.
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        comment(form, 0, "");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        idleFor(300);
        assertTrue(form.getmListSelectedImplementMan().get(0).isValidating());
        assertNull(lastWrite("giam-sat-nhiem-vu/api/giao-viec"));
    }

    @Test
    public void deadlinePickerRefusesADayBeforeToday() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        pickDate(form, R.id.txt_fragment_assign_work_deadline, LocalDate.now().minusDays(3));
        assertTrue(text(form, R.id.txt_fragment_assign_work_deadline)
                .contains(LocalDate.now().format(DAY)));
    }

    @Test
    public void twoObserversOfTheSameUnitAreBothSent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        fillRequired(form);
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        comment(form, 0, "Chủ trì thực hiện");
        // Both observers belong to unit 1 in the seed.
        pick(form, R.id.fragment_assign_work_txt_pick_observe_man, "Lê Văn Cường", "Phạm Thị Dung");
        assertEquals(2, form.getmListSelectedObserveMan().size());

        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitFor("assignment sent", () -> lastWrite("giam-sat-nhiem-vu/api/giao-viec") != null);
        JsonArray observers = lastWrite("giam-sat-nhiem-vu/api/giao-viec").getAsJsonObject("body").getAsJsonArray("ds_doi_tuong_giam_sat");
        assertEquals(2, observers.size());
        assertEquals("31", observers.get(0).getAsJsonObject().get("nguoi_xu_ly_id").getAsString());
        assertEquals("41", observers.get(1).getAsJsonObject().get("nguoi_xu_ly_id").getAsString());
    }

    @Test
    public void implementerCommentLeftAtItsShownDefaultIsSent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        fillRequired(form);
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        RecyclerView implementers = form.getView().findViewById(R.id.fragment_assign_work_recyclerview_implements);
        // The list is laid out 4000 tall so row 0 exists as a child before its comment field is
        // read.
        layout(implementers, 4000);
        // The row shows the work's content as its comment; the user leaves it so.
        assertEquals(CONTENT, ((TextView) implementers.getChildAt(0)
                .findViewById(R.id.item_assign_work_implement_edt_comment)).getText().toString());
        assertEquals(CONTENT, form.getmListSelectedImplementMan().get(0).getPersonalComment());

        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitFor("assignment sent", () -> lastWrite("giam-sat-nhiem-vu/api/giao-viec") != null);
        JsonObject implementer = lastWrite("giam-sat-nhiem-vu/api/giao-viec").getAsJsonObject("body")
                .getAsJsonArray("ds_doi_tuong_thuc_hien").get(0).getAsJsonObject();
        assertEquals("21", implementer.get("nguoi_xu_ly_id").getAsString());
        assertEquals(CONTENT, implementer.get("y_kien_xu_ly").getAsString());
    }

    @Test
    public void regularTypeWithAStartDayThenSwitchedBackStillAssigns() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        View root = form.getView();
        root.findViewById(R.id.txt_fragment_assign_work_type_of_work).performClick();
        chooseInDialog(main.getString(R.string.title_work_assign_frequently));
        root.findViewById(R.id.fragment_assign_work_txt_pick_frequently_level).performClick();
        chooseInDialog(main.getString(R.string.title_work_assign_frequently_month));
        assertEquals(View.VISIBLE, root.findViewById(R.id.txt_fragment_assign_work_txt_start_date_report).getVisibility());
        // The user changes their mind: a work with a deadline, the start day left empty.
        root.findViewById(R.id.txt_fragment_assign_work_type_of_work).performClick();
        chooseInDialog(main.getString(R.string.title_work_assign_with_deadline));
        assertEquals(View.GONE, root.findViewById(R.id.fragment_assign_work_layout_frequently_partial).getVisibility());

        fillRequired(form);
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        comment(form, 0, "Chủ trì thực hiện");
        root.findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitFor("assignment sent", () -> lastWrite("giam-sat-nhiem-vu/api/giao-viec") != null);
        assertEquals("CO_THOI_HAN", lastWrite("giam-sat-nhiem-vu/api/giao-viec").getAsJsonObject("body")
                .get("loai_nhiem_vu").getAsString());
    }

    @Test
    public void removeInTheDeadlinePickerClearsTheDeadline() {
        MainActivity main = loginAs("admin", "123456");
        AssignWorkFragment form = openAssignForm(main);
        LocalDate due = LocalDate.now().plusDays(7);
        pickDate(form, R.id.txt_fragment_assign_work_deadline, due);
        assertTrue(text(form, R.id.txt_fragment_assign_work_deadline).contains(due.format(DAY)));

        View sheet = openDatePicker(form, R.id.txt_fragment_assign_work_deadline);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.view_dialog_text_remove).getVisibility());
        sheet.findViewById(R.id.view_dialog_text_remove).performClick();
        idleFor(300);
        assertEquals("", text(form, R.id.txt_fragment_assign_work_deadline));
        // An implementer picked now takes the form's deadline, which is empty too.
        pick(form, R.id.fragment_assign_work_txt_pick_implement_man, "Trần Thị Bình");
        assertEquals("", form.getmListSelectedImplementMan().get(0).getPersonalDeadline());
    }

    // ---- helpers ----

    /** Settings > work menu. */
    private static void openWorkMenu(MainActivity main) {
        // The work menu is reached through the settings tab. The tab layout must have tabs before
        // TAB_SETTING can be selected.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(Common.TAB_SETTING).select();
        idleFor(100);
        ((SettingFragment) main.getmView().getTabFragment(Common.TAB_SETTING)).onWorkObserveClick();
        waitTop(main, MenuWorkObserveFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * The form loads its data on open, so it is only returned once its loading view is not
     * VISIBLE; fields filled earlier could be overwritten by the load.
     */
    private AssignWorkFragment openAssignForm(MainActivity main) {
        // Settings > work menu > "Giao việc".
        openWorkMenu(main);
        top(main).getView().findViewById(R.id.fragment_menu_work_observe_button_assign_work).performClick();
        AssignWorkFragment form = waitTop(main, AssignWorkFragment.class);
        waitFor("form ready", () -> form.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return form;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Opens the date field's picker, sets the day and taps "Chọn". */
    private static void pickDate(AssignWorkFragment form, int field, LocalDate day) {
        View sheet = openDatePicker(form, field);
        setDate(sheet.findViewById(R.id.date_picker), day);
        sheet.findViewById(R.id.select).performClick();
        idleFor(300);
    }

    /** Taps the date field and returns the sheet of the picker it opens. */
    private static View openDatePicker(AssignWorkFragment form, int field) {
        form.getView().findViewById(field).performClick();
        idleFor(300);
        DateTimePickerFragment picker = null;
        for (Fragment f : form.getChildFragmentManager().getFragments()) {
            if (f instanceof DateTimePickerFragment && f.isAdded()) {
                picker = (DateTimePickerFragment) f;
            }
        }
        return ((DialogFragment) picker).getDialog().getWindow().getDecorView();
    }

    /** Fills the form's own required fields: number, dates and the two contents. */
    private static void fillRequired(AssignWorkFragment form) {
        ((EditText) form.getView().findViewById(R.id.fragment_assign_work_edt_number)).setText("145/STTTT-VP");
        pickDate(form, R.id.txt_fragment_assign_work_promulgate_date, LocalDate.now());
        pickDate(form, R.id.txt_fragment_assign_work_deadline, LocalDate.now().plusDays(7));
        ((EditText) form.getView().findViewById(R.id.edt_fragment_assign_work_title_content)).setText(CONTENT);
        ((EditText) form.getView().findViewById(R.id.edt_fragment_assign_work_title_abstract))
                .setText("Rà soát dịch vụ công trực tuyến");
    }

    /** A document of a content provider, picked with the form's attach button. */
    private static void attach(MainActivity main, AssignWorkFragment form, Uri file, Supplier<InputStream> content) {
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(file, content);
        pickFile(main, form.getView(), file);
    }

    /** Types the implementer's comment into its row's focused field, replacing the content it starts with. */
    private static void comment(AssignWorkFragment form, int row, String text) {
        RecyclerView implementers = form.getView().findViewById(R.id.fragment_assign_work_recyclerview_implements);
        layout(implementers, 4000);
        EditText field = implementers.getChildAt(row).findViewById(R.id.item_assign_work_implement_edt_comment);
        field.requestFocus();
        field.setText(text);
    }

    /** Opens a people picker from the form, ticks the people and taps "Hoàn thành". */
    private static void pick(AssignWorkFragment form, int opener, String... names) {
        form.getView().findViewById(opener).performClick();
        waitFor("picker", () -> form.getChildFragmentManager().findFragmentById(R.id.container) instanceof SelectImplementManFragment
                && form.getChildFragmentManager().findFragmentById(R.id.container).getView() != null);
        SelectImplementManFragment picker = (SelectImplementManFragment) form.getChildFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = picker.getView().findViewById(R.id.fragment_select_implement_man_recyclerview);
        waitFor("people", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layout(rows, 2000);
        java.util.List<Integer> ticks = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.List<String> t = new java.util.ArrayList<>();
            collect(rows.getChildAt(i), t);
            for (String name : names) {
                if (String.join(" ", t).contains(name)) {
                    ticks.add(rows.getChildAdapterPosition(rows.getChildAt(i)));
                }
            }
        }
        // A name found in no row, or in two rows, makes the tick count differ from the name count,
        // and the helper fails before anything is chosen.
        if (ticks.size() != names.length) {
            throw new AssertionError("not all of " + String.join(", ", names) + " in " + texts(rows));
        }
        // Positions are ticked in row order, not the order of the names, before the completed
        // button hands the choice back to the form.
        ticks.forEach(picker::onItemClickListener);
        picker.getView().findViewById(R.id.fragment_select_implement_man_button_completed).performClick();
        idleFor(300);
    }
}
