/*
 * Robolectric UI tests that drive MainActivity through the unit and department work-schedule
 * screens. They check what each screen shows against the events the server returns, and which
 * write requests a save, postpone or removal sends. Each test starts with openSchedule and then
 * moves by tapping views found by their text. It waits on the fragment in the main container and
 * on the list's loading view, and reads the recorded writes through lastWrite. Before any text is
 * read or tapped, the helpers lay out every RecyclerView at a fixed, very tall size so all of its
 * rows are bound. The week on show follows today's date, so expected ranges are computed from
 * LocalDate.now() rather than fixed.
 */
package vn.cysara.qoffice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.BottomSheetFragment;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.ScheduleDetailFragment;
import vn.cysara.qoffice.presenter.fragments.ViewFileFragment;
import vn.cysara.qoffice.presenter.fragments.WorkScheduleCreateFragment;
import vn.cysara.qoffice.presenter.fragments.WorkScheduleFilterFragment;
import vn.cysara.qoffice.presenter.fragments.WorkScheduleFragment;
import vn.cysara.qoffice.presenter.fragments.WorkScheduleSelectLeaderFragment;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Work schedule of the unit (cơ quan) and of the department (phòng ban), from the settings tab. */
public class WorkScheduleTest extends AppTestBase {

    /**
     * Paths matched exactly against recorded writes. Unit events use this path for POST on create,
     * PUT "/id" on edit, PUT "/id/hoan-lich" on postpone and DELETE "/id" on removal.
     */
    private static final String SCHEDULE = "lich-cong-tac/api/lich-cong-tac";
    /**
     * Department events have no per-event writes here: create, edit and remove each send the whole
     * week as one PUT to this path.
     */
    private static final String DEPARTMENT_SCHEDULE = "lich-cong-tac/api/lich-cong-tac-phong-ban";

    // ------------------------------------------------------------------ the jobs

    @Test
    public void unitWeekShowsTheServersEventsAndPagesByWeek() {
        // openSchedule returns only once the first week has loaded, so the list can be read at
        // once.
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        Fragment list = top(main);
        assertEquals("Lịch công tác cơ quan", title(list));
        // The first week shown is the one holding today, starting on its Monday. previousOrSame
        // keeps a Monday as it is and, on a Sunday, steps back six days.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(range(monday), text(list, R.id.txtDate));
        // containsAll checks only that the texts are present, not their order; the department test
        // below checks the full ordered list.
        assertTrue(texts(list.getView().findViewById(R.id.rv_work_schedule)).containsAll(Arrays.asList(
                "Thứ hai " + shownDay("2026-12-14"), "08:00", "10:00", "Giao ban đầu tuần", "Nguyễn Văn An, Lê Văn Cường",
                "Phạm Thị Dung, Hoàng Văn Em", "Phòng họp tầng 3",
                "Thứ năm " + shownDay("2026-12-17"), "Tiếp đoàn kiểm tra an toàn thông tin", "Hoãn", "Phó Giám đốc Lê Văn Cường",
                "Làm việc với UBND tỉnh về chuyển đổi số", "Cập nhật",
                "Thứ sáu " + shownDay("2026-12-18"), "Họp tổng kết công tác năm 2026", "Hội trường Sở")));

        // Next moves the range one week forward, and the wait covers the reload it starts.
        list.getView().findViewById(R.id.btnNext).performClick();
        waitForList(main);
        assertEquals(range(monday.plusWeeks(1)), text(list, R.id.txtDate));
        // The two Prev taps run with no wait between them, and the single wait after them expects
        // both to have applied: from one week ahead, that nets one week before the start.
        list.getView().findViewById(R.id.btnPrev).performClick();
        list.getView().findViewById(R.id.btnPrev).performClick();
        waitForList(main);
        assertEquals(range(monday.minusWeeks(1)), text(list, R.id.txtDate));
    }

    /**
     * Only days that have events get a heading, and within a day the 08:00 entries come before the
     * 14:00 one. The assertion compares the whole list, so any extra text in the rows fails it.
     */
    @Test
    public void departmentWeekShowsMorningThenAfternoonAndSkipsEmptyDays() {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_phong_ban);
        Fragment list = top(main);
        assertEquals("Lịch công tác phòng ban", title(list));
        assertEquals(Arrays.asList(
                "Thứ hai " + shownDay("2026-12-14"), "08:00", "09:30", "Họp giao ban Ban Giám đốc", "Thành phần tham dự",
                "Nguyễn Văn An (Giám đốc), Lê Văn Cường (Phó Giám đốc)",
                "Thứ năm " + shownDay("2026-12-17"), "08:00", "11:00", "Duyệt kế hoạch chuyển đổi số năm 2027", "Thành phần tham dự",
                "Lê Văn Cường (Phó Giám đốc)",
                "14:00", "17:00", "Trực lãnh đạo, tiếp công dân", "Thành phần tham dự", "Toàn phòng"),
                texts(list.getView().findViewById(R.id.rv_work_schedule)));
        // The following week must not repeat the Monday meeting, which shows the list is rebuilt
        // for each week rather than appended to.
        list.getView().findViewById(R.id.btnNext).performClick();
        waitForList(main);
        assertFalse(texts(list.getView().findViewById(R.id.rv_work_schedule)).contains("Họp giao ban Ban Giám đốc"));
    }

    /**
     * The right toolbar button opens the filter. Picking a row and tapping search returns to the
     * list with the new unit or department id set on the list fragment.
     */
    @Test
    public void filterPicksAnotherUnitOrDepartment() {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        WorkScheduleFragment list = (WorkScheduleFragment) top(main);
        toolbar(list).getmImageButtonRight().performClick();
        Fragment filter = waitForTop(main, WorkScheduleFilterFragment.class);
        // The filter loads its rows asynchronously, so the test waits for the two units before
        // reading them.
        waitFor("units", () -> count(filter, R.id.rv_filter) == 2);
        assertEquals(Arrays.asList("Chọn đơn vị", "Sở Thông tin và Truyền thông",
                "Trung tâm Công nghệ thông tin và Truyền thông", "Tìm kiếm"), texts(filter.getView()));
        // At first the current unit, the first row, is marked selected.
        assertTrue(row(filter, R.id.rv_filter, 0).findViewById(R.id.iv_filter).isSelected());

        clickText(filter.getView(), "Trung tâm Công nghệ thông tin và Truyền thông");
        filter.getView().findViewById(R.id.btn_search_work_schedule).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        // After search, the list fragment holds the id of the picked unit, the second row.
        assertEquals(4, list.getidDonVi());
        // Another unit whose entry does not allow editing: no create button.
        assertFalse(list.getView().findViewById(R.id.fab_create_work_schedule).isShown());

        // Back leaves the list for the menu. The short idle lets that transaction settle before
        // the department entry is tapped.
        main.onBackPressed();
        idleFor(100);
        main.findViewById(R.id.tv_work_schedule_phong_ban).performClick();
        WorkScheduleFragment departments = (WorkScheduleFragment) waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        toolbar(departments).getmImageButtonRight().performClick();
        Fragment departmentFilter = waitForTop(main, WorkScheduleFilterFragment.class);
        // The department filter lists four departments under its own heading.
        waitFor("departments", () -> count(departmentFilter, R.id.rv_filter) == 4);
        assertEquals(Arrays.asList("Chọn phòng ban", "Ban Giám đốc", "Văn phòng Sở", "Phòng Kế hoạch - Tài chính",
                "Phòng Công nghệ thông tin", "Tìm kiếm"), texts(departmentFilter.getView()));
        clickText(departmentFilter.getView(), "Phòng Kế hoạch - Tài chính");
        departmentFilter.getView().findViewById(R.id.btn_search_work_schedule).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        // The department id is already set when search returns, before the week has finished
        // loading.
        assertEquals(3, departments.getIdPhongBan());
        waitForList(main);
        assertEquals(Arrays.asList("Thứ tư " + shownDay("2026-12-16"), "08:30", "11:00", "Rà soát dự toán ngân sách năm 2027",
                "Thành phần tham dự", "Phạm Thị Dung (Trưởng phòng), Trần Thị Bình (Chuyên viên)"),
                texts(departments.getView().findViewById(R.id.rv_work_schedule)));
    }

    /**
     * The detail shows the event and its file. A single file opens the file viewer, while several
     * files show as a count that opens a bottom sheet. Postponing sends la_hoan_lich=true and
     * turns the list badge to "Hoãn".
     */
    @Test
    public void detailShowsTheEventAndItsFileAndPostponeSendsTheFlag() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        Fragment detail = openEvent(main, "Họp tổng kết công tác năm 2026");
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("Chi tiết lịch công tác cơ quan",
                "Họp tổng kết công tác năm 2026", "Thứ sáu 08:30 - 11:00 " + shownDay("2026-12-18"), "Hội trường Sở",
                "Nguyễn Văn An, Lê Văn Cường", "Trần Thị Bình, Phạm Thị Dung, Hoàng Văn Em", "Anh Tuấn",
                "bao-cao-tong-ket-2026.pdf", "Hoãn", "Hủy lịch", "Sửa")));

        // Tapping the file name opens ViewFileFragment, and back returns to the same detail.
        clickText(detail.getView(), "bao-cao-tong-ket-2026.pdf");
        waitForTop(main, ViewFileFragment.class);
        main.onBackPressed();
        waitForTop(main, ScheduleDetailFragment.class);

        // Several files show as a count that opens the list of them.
        main.onBackPressed();
        waitForTop(main, WorkScheduleFragment.class);
        Fragment twoFiles = openEvent(main, "Làm việc với UBND tỉnh về chuyển đổi số");
        clickText(twoFiles.getView(), "2 tệp đính kèm");
        idleFor(100);
        // The sheet is added as the newest child fragment of the detail, so last() picks it.
        Fragment sheet = last(twoFiles);
        assertTrue(sheet instanceof BottomSheetFragment);
        // The sheet shortens long names.
        assertEquals(Arrays.asList("2 file đính kèm", "chuong-trinh-lam-viec-ub...", "bao-cao-chuyen-doi-so-20..."),
                texts(((BottomSheetFragment) sheet).getDialog().getWindow().getDecorView()));
        ((BottomSheetFragment) sheet).dismiss();
        main.onBackPressed();
        waitForTop(main, WorkScheduleFragment.class);
        // The badge is read before the postpone, so the change to "Hoãn" below is known to come
        // from it.
        assertEquals("", badge(main, "Họp tổng kết công tác năm 2026"));
        detail = openEvent(main, "Họp tổng kết công tác năm 2026");

        // Postponing asks for confirmation first; after OK the detail closes back to the list.
        detail.getView().findViewById(R.id.btnPostpone).performClick();
        confirm("Bạn có chắc chắn muốn hoãn lịch này?");
        waitForTop(main, WorkScheduleFragment.class);
        // This event's server id is 3. The flag travels in the query string, not the body.
        JsonObject put = lastWrite("PUT", SCHEDULE + "/3/hoan-lich");
        assertEquals("true", put.getAsJsonObject("query").get("la_hoan_lich").getAsString());
        assertEquals("Hoãn lịch thành công", ShadowToast.getTextOfLatestToast());
        // The reloaded week shows the event postponed, and its detail now offers to cancel that.
        waitForList(main);
        assertEquals("Hoãn", badge(main, "Họp tổng kết công tác năm 2026"));
        assertEquals("Hủy hoãn", text(openEvent(main, "Họp tổng kết công tác năm 2026"), R.id.btnPostpone));
    }

    /**
     * An event that is already postponed offers "Hủy hoãn", which sends la_hoan_lich=false and
     * clears its badge. Removing an event sends a DELETE for its id.
     */
    @Test
    public void postponedEventOffersCancelPostponeAndAnEventCanBeRemoved() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        Fragment detail = openEvent(main, "Tiếp đoàn kiểm tra an toàn thông tin");
        // This event is postponed in the server data, so the same button reads "Hủy hoãn".
        assertEquals("Hủy hoãn", text(detail, R.id.btnPostpone));
        detail.getView().findViewById(R.id.btnPostpone).performClick();
        confirm("Bạn có chắc chắn muốn hủy hoãn lịch này?");
        waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        assertEquals("false", lastWrite("PUT", SCHEDULE + "/4/hoan-lich")
                .getAsJsonObject("query").get("la_hoan_lich").getAsString());
        assertEquals("Hủy hoãn lịch thành công", ShadowToast.getTextOfLatestToast());
        assertEquals("", badge(main, "Tiếp đoàn kiểm tra an toàn thông tin"));

        Fragment other = openEvent(main, "Giao ban đầu tuần");
        other.getView().findViewById(R.id.btnRemove).performClick();
        confirm("Bạn có chắc chắn muốn xóa lịch công tác cơ quan này?");
        waitForTop(main, WorkScheduleFragment.class);
        // Only the existence of the DELETE to this event's id 1 is checked; no body is expected.
        assertNotNull(lastWrite("DELETE", SCHEDULE + "/1"));
        assertEquals("Xóa thành công", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Editing a unit event prefills the form from the detail. Saving sends a PUT with the changed
     * fields plus every unchanged field, then returns to a refreshed detail.
     */
    @Test
    public void editUnitEventSendsTheChangedFormAndRefreshesTheDetail() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        Fragment detail = openEvent(main, "Họp tổng kết công tác năm 2026");
        detail.getView().findViewById(R.id.tv_edit).performClick();
        Fragment form = waitForTop(main, WorkScheduleCreateFragment.class);
        assertTrue(texts(form.getView()).containsAll(Arrays.asList("Sửa lịch công tác cơ quan",
                "Họp tổng kết công tác năm 2026", shownDay("2026-12-18"), "08:30", "11:00", "Hội trường Sở",
                "Nguyễn Văn An (Giám đốc)", "Lê Văn Cường (Phó Giám đốc)", "Nguyễn Văn An (Chánh Văn phòng)",
                "Anh Tuấn", "bao-cao-tong-ket-2026.pdf")));

        // setText writes the field directly, with no typing.
        setText(form, R.id.et_title_create_work_schedule, "Họp tổng kết công tác năm 2026 và triển khai năm 2027");
        setText(form, R.id.et_place, "Hội trường tầng 1");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, ScheduleDetailFragment.class);

        // The PUT goes to the event's own id. The query's chuc_danh_id is 11 both here and on
        // create.
        JsonObject put = lastWrite("PUT", SCHEDULE + "/3");
        assertEquals("11", put.getAsJsonObject("query").get("chuc_danh_id").getAsString());
        JsonObject body = put.getAsJsonObject("body");
        assertEquals("Họp tổng kết công tác năm 2026 và triển khai năm 2027", body.get("tieu_de").getAsString());
        assertEquals("Hội trường tầng 1", body.get("dia_diem").getAsString());
        // The day is sent as local midnight converted to UTC, the same form utcMidnight builds.
        assertEquals(utcMidnight(seedDay("2026-12-18")), body.get("ngay").getAsString());
        assertEquals("08:30", body.get("tu_gio").getAsString());
        // People are sent as lists of chuc_danh_id in the order the form holds them. The
        // office-leader list is separate from the leader list.
        assertEquals(Arrays.asList(11, 31), ids(body.getAsJsonArray("lanh_dao")));
        assertEquals(Arrays.asList(12), ids(body.getAsJsonArray("lanh_dao_van_phong")));
        assertEquals(Arrays.asList(21, 41, 51), ids(body.getAsJsonArray("nguoi_tham_gia")));
        // The attachment the event already has goes back by its id 301, not as a new upload.
        assertEquals(301, body.getAsJsonArray("ds_file_lien_quan").get(0).getAsJsonObject().get("id").getAsInt());

        // The detail reloads after the save, so the new place is polled for instead of read at
        // once.
        waitFor("detail refreshed", () -> texts(detail.getView()).contains("Hội trường tầng 1"));
    }

    /**
     * Creates a unit event through every picker and attaches a file. It checks the upload and the
     * POST body, finds the event in the week of its day and not in the next one, then edits it and
     * checks that the people keep their names.
     */
    @Test
    public void createUnitEventWithLeadersInviteesAndAFileShowsInItsWeekAndKeepsItsPeopleNamedWhenEdited() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        main.findViewById(R.id.fab_create_work_schedule).performClick();
        WorkScheduleCreateFragment form = (WorkScheduleCreateFragment) waitForTop(main, WorkScheduleCreateFragment.class);
        assertEquals("Tạo lịch công tác cơ quan", title(form));

        // A department row opens its people, so the invitee pick taps the department first and
        // then the person.
        pickPeople(form, R.id.tv_select_person_leader, "Lãnh đạo", "Lê Văn Cường (Phó Giám đốc)");
        pickPeople(form, R.id.tv_select_person_leader_phong_ban, "Lãnh đạo phòng ban", "Nguyễn Văn An (Chánh Văn phòng)");
        pickPeople(form, R.id.tv_select_person_invite, "Người được mời", "Phòng Công nghệ thông tin", "Hoàng Văn Em (Chuyên viên)");
        setText(form, R.id.et_title_create_work_schedule, "Họp triển khai kế hoạch năm 2027");
        setText(form, R.id.et_place, "Phòng họp tầng 3");
        // The picker starts at today, its lowest date.
        LocalDate day = LocalDate.now().plusDays(5);
        pickDate(form, day);
        pickTime(form, R.id.tv_time_start, 8, 30);
        pickTime(form, R.id.tv_time_end, 11, 0);
        // The file is written to the app cache and handed to onActivityResult as if a document
        // picker had returned it.
        File file = new File(context().getCacheDir(), "giay-moi-hop.txt");
        Files.write(file.toPath(), "Giấy mời họp".getBytes(StandardCharsets.UTF_8));
        form.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(texts(form.getView()).containsAll(Arrays.asList("Lê Văn Cường (Phó Giám đốc)",
                "Nguyễn Văn An (Chánh Văn phòng)", "Hoàng Văn Em  (Chuyên viên)", day.format(DAY), "08:30", "11:00",
                "giay-moi-hop.txt")));

        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        assertEquals("Lưu thành công", ShadowToast.getTextOfLatestToast());
        // The file is uploaded in its own POST, whose body is an array of files with their names.
        JsonObject upload = lastWrite("POST", "api/file/upload");
        assertEquals("giay-moi-hop.txt", upload.getAsJsonArray("body").get(0).getAsJsonObject().get("filename").getAsString());
        JsonObject post = lastWrite("POST", SCHEDULE);
        assertEquals("11", post.getAsJsonObject("query").get("chuc_danh_id").getAsString());
        JsonObject body = post.getAsJsonObject("body");
        assertEquals("Họp triển khai kế hoạch năm 2027", body.get("tieu_de").getAsString());
        assertEquals("Phòng họp tầng 3", body.get("dia_diem").getAsString());
        assertEquals(utcMidnight(day), body.get("ngay").getAsString());
        assertEquals("08:30", body.get("tu_gio").getAsString());
        assertEquals("11:00", body.get("den_gio").getAsString());
        // With no filter applied, the new event goes to unit 1.
        assertEquals(1, body.get("don_vi_id").getAsInt());
        assertEquals(Arrays.asList(31), ids(body.getAsJsonArray("lanh_dao")));
        assertEquals(Arrays.asList(12), ids(body.getAsJsonArray("lanh_dao_van_phong")));
        assertEquals(Arrays.asList(51), ids(body.getAsJsonArray("nguoi_tham_gia")));
        assertEquals("giay-moi-hop.txt", body.getAsJsonArray("ds_file_lien_quan").get(0).getAsJsonObject()
                .get("ten_file").getAsString());

        // The event shows in the week of its day, under that day, and not in the week after.
        waitForList(main); // the reload that follows the save
        Fragment list = top(main);
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        // The loop taps Next once per whole week between this week's Monday and the Monday of the
        // event's day. For example, if today is a Friday and the day falls on next Wednesday, the
        // Mondays are one week apart and the loop runs once.
        for (long w = ChronoUnit.WEEKS.between(monday, day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))); w > 0; w--) {
            list.getView().findViewById(R.id.btnNext).performClick();
            waitForList(main);
        }
        List<String> week = texts(list.getView().findViewById(R.id.rv_work_schedule));
        // Day headings end with the formatted date, so a suffix match finds the event's day
        // whatever weekday name comes before it.
        assertTrue(week.stream().anyMatch(t -> t.endsWith(" " + day.format(DAY)))); // the day's heading
        assertTrue(week.contains("Họp triển khai kế hoạch năm 2027"));
        // One week later the event must be gone, and Prev returns to its week so openEvent can
        // find it there.
        list.getView().findViewById(R.id.btnNext).performClick();
        waitForList(main);
        assertFalse(texts(list.getView().findViewById(R.id.rv_work_schedule)).contains("Họp triển khai kế hoạch năm 2027"));
        list.getView().findViewById(R.id.btnPrev).performClick();
        waitForList(main);

        // Edited, it keeps the names of the people the form sends by position only.
        Fragment detail = openEvent(main, "Họp triển khai kế hoạch năm 2027");
        detail.getView().findViewById(R.id.tv_edit).performClick();
        Fragment edit = waitForTop(main, WorkScheduleCreateFragment.class);
        setText(edit, R.id.et_place, "Phòng họp tầng 2");
        edit.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, ScheduleDetailFragment.class);
        waitFor("detail refreshed", () -> texts(detail.getView()).contains("Phòng họp tầng 2"));
        // The detail shows the people by name alone, without the positions the form lists.
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("Lê Văn Cường", "Nguyễn Văn An", "Hoàng Văn Em")));
    }

    /**
     * A department event has no place and no leader picker, and its start time fixes the session.
     * Saving sends the list's current week with the new entry appended as a single PUT.
     */
    @Test
    public void createDepartmentEventSendsTheWeekWithTheNewEntry() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_phong_ban);
        main.findViewById(R.id.fab_create_work_schedule).performClick();
        WorkScheduleCreateFragment form = (WorkScheduleCreateFragment) waitForTop(main, WorkScheduleCreateFragment.class);
        assertEquals("Tạo lịch công tác phòng ban", title(form));
        // These two fields are hidden on the department form.
        assertFalse(form.getView().findViewById(R.id.et_place).isShown());
        assertFalse(form.getView().findViewById(R.id.tv_select_person_leader).isShown());

        setText(form, R.id.et_title_create_work_schedule, "Kiểm tra hồ sơ quyết toán quý IV");
        // Today always falls within the week on show, so the new entry lands in the week the PUT
        // carries.
        pickDate(form, LocalDate.now()); // a day of the week on show, even on a Sunday
        // A 14:00 start is sent as the "CHIEU" session below. No end time is picked, so den_gio is
        // sent empty.
        pickTime(form, R.id.tv_time_start, 14, 0);
        pickPeople(form, R.id.tv_select_person_invite, "Người thực hiện", "Phòng Kế hoạch - Tài chính", "Trần Thị Bình (Chuyên viên)");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        assertEquals("Lưu thành công", ShadowToast.getTextOfLatestToast());

        JsonObject body = lastWrite("PUT", DEPARTMENT_SCHEDULE).getAsJsonObject("body");
        WorkScheduleFragment list = (WorkScheduleFragment) top(main);
        // The week bounds in the body are the list fragment's own current range, passed through as
        // given.
        assertEquals(list.getmFromDate(), body.get("tu_ngay").getAsString());
        assertEquals(list.getmToDate(), body.get("den_ngay").getAsString());
        JsonArray week = body.getAsJsonArray("ds_lich_phong_ban");
        // The three existing events come first and the new one is appended at index 3.
        assertEquals(4, week.size());
        JsonObject added = week.get(3).getAsJsonObject();
        assertEquals("Kiểm tra hồ sơ quyết toán quý IV", added.get("noi_dung").getAsString());
        assertEquals("CHIEU", added.get("buoi").getAsString());
        assertEquals("14:00", added.get("tu_gio").getAsString());
        assertEquals("", added.get("den_gio").getAsString());
        assertEquals(Arrays.asList(21), ids(added.getAsJsonArray("nguoi_thuc_hien")));
        waitForList(main); // the reload that follows the save
        assertTrue(texts(list.getView().findViewById(R.id.rv_work_schedule)).containsAll(Arrays.asList(
                "Họp giao ban Ban Giám đốc", "Kiểm tra hồ sơ quyết toán quý IV", "Trần Thị Bình (Chuyên viên)")));
    }

    /**
     * Editing a department event changes only its entry in the week that is sent. Removing one
     * sends the week without it, and the reload leaves it out.
     */
    @Test
    public void editAndRemoveDepartmentEventSendTheChangedWeek() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_phong_ban);
        Fragment detail = openEvent(main, "Duyệt kế hoạch chuyển đổi số năm 2027");
        assertTrue(texts(detail.getView()).containsAll(Arrays.asList("Chi tiết lịch công tác phòng ban",
                "Duyệt kế hoạch chuyển đổi số năm 2027", "Lê Văn Cường (Phó Giám đốc)")));
        // Department events have no postpone.
        assertFalse(detail.getView().findViewById(R.id.btnPostpone).isShown());
        detail.getView().findViewById(R.id.tv_edit).performClick();
        Fragment form = waitForTop(main, WorkScheduleCreateFragment.class);
        assertEquals("Sửa lịch công tác phòng ban", title(form));
        assertEquals(shownDay("2026-12-17"), text(form, R.id.txt_fragment_assign_work_promulgate_date));
        setText(form, R.id.et_title_create_work_schedule, "Duyệt kế hoạch chuyển đổi số và an toàn thông tin năm 2027");
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, ScheduleDetailFragment.class);
        JsonArray week = lastWrite("PUT", DEPARTMENT_SCHEDULE).getAsJsonObject("body").getAsJsonArray("ds_lich_phong_ban");
        // The edited event keeps its id 22 and its place, index 1 of the three.
        assertEquals(3, week.size());
        JsonObject edited = week.get(1).getAsJsonObject();
        assertEquals(22, edited.get("id").getAsInt());
        assertEquals("Duyệt kế hoạch chuyển đổi số và an toàn thông tin năm 2027", edited.get("noi_dung").getAsString());
        assertEquals(Arrays.asList(31), ids(edited.getAsJsonArray("nguoi_thuc_hien")));
        // After the edit, back leaves the detail for the reloaded list.
        main.onBackPressed();
        waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        assertTrue(texts(top(main).getView()).contains("Duyệt kế hoạch chuyển đổi số và an toàn thông tin năm 2027"));

        Fragment other = openEvent(main, "Trực lãnh đạo, tiếp công dân");
        assertTrue(texts(other.getView()).contains("Toàn phòng"));
        other.getView().findViewById(R.id.btnRemove).performClick();
        confirm("Bạn có chắc chắn muốn xóa lịch công tác phòng ban này?");
        waitForTop(main, WorkScheduleFragment.class);
        JsonArray left = lastWrite("PUT", DEPARTMENT_SCHEDULE).getAsJsonObject("body").getAsJsonArray("ds_lich_phong_ban");
        // After removal only the two remaining ids are sent, in their order.
        assertEquals(Arrays.asList(21, 22), idsOf(left));
        waitForList(main);
        List<String> reloaded = texts(top(main).getView().findViewById(R.id.rv_work_schedule));
        assertTrue(reloaded.contains("Họp giao ban Ban Giám đốc"));
        assertFalse(reloaded.contains("Trực lãnh đạo, tiếp công dân"));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void emptyRequiredFieldsShowTheirMessagesAndSendNothing() throws Exception {
        // Saving an empty form shows the title, day and start-time messages, keeps the form on top
        // and sends no POST.
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        main.findViewById(R.id.fab_create_work_schedule).performClick();
        Fragment form = waitForTop(main, WorkScheduleCreateFragment.class);
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        idleFor(100);
        assertEquals("Vui lòng nhập thông tin", shown(form, R.id.empty_title));
        assertEquals("Vui lòng chọn ngày", shown(form, R.id.empty_time));
        assertEquals("Vui lòng chọn giờ bắt đầu", shown(form, R.id.empty_time_start));
        assertTrue(top(main) == form);
        assertNull(lastWrite("POST", SCHEDULE));
    }

    /**
     * An end time equal to or before the start is rejected with a message. One minute after the
     * start is accepted and sent.
     */
    @Test
    public void endTimeMustComeAfterTheStart() throws Exception {
        MainActivity main = openSchedule("admin", R.id.tv_work_schedule_co_quan);
        main.findViewById(R.id.fab_create_work_schedule).performClick();
        WorkScheduleCreateFragment form = (WorkScheduleCreateFragment) waitForTop(main, WorkScheduleCreateFragment.class);
        setText(form, R.id.et_title_create_work_schedule, "Họp chi bộ tháng 12");
        pickDate(form, LocalDate.now().plusDays(4));
        pickTime(form, R.id.tv_time_start, 9, 0);
        // Both a 09:00 end (equal to the start) and an 08:45 end (before it) must fail, and
        // neither may leave a POST behind.
        for (int[] end : new int[][]{{9, 0}, {8, 45}}) {
            pickTime(form, R.id.tv_time_end, end[0], end[1]);
            form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
            idleFor(100);
            assertEquals("Giờ kết thúc phải sau giờ bắt đầu", shown(form, R.id.empty_time_end));
            assertNull(lastWrite("POST", SCHEDULE));
        }
        // 09:01 is the smallest accepted end for a 09:00 start.
        pickTime(form, R.id.tv_time_end, 9, 1);
        form.getView().findViewById(R.id.fragment_assign_work_btn_assign).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        assertEquals("09:01", lastWrite("POST", SCHEDULE).getAsJsonObject("body").get("den_gio").getAsString());
    }

    @Test
    public void weekRunsMondayToSundayAcrossTheYearEnd() {
        // Thursday 1 January 2026 lies in the week of Monday 29/12/2025 to Sunday 04/01/2026.
        assertEquals("29/12/2025", DateTimeUtil.convertDateHourStringHasNotHours(DateTimeUtil.getFirstDayOfWeek("01/01/2026")));
        // 16:59:59Z is 23:59:59 at UTC+7, so the week's end is sent as the last second of its
        // Sunday, local time.
        assertEquals("2026-01-04T16:59:59Z", DateTimeUtil.getLastDayOfWeek("01/01/2026"));
        assertEquals("04/01/2026", DateTimeUtil.convertDateString(DateTimeUtil.getLastDayOfWeek("01/01/2026")));
        // A Sunday belongs to the week that started the Monday before.
        assertEquals("2026-12-20T16:59:59Z", DateTimeUtil.getLastDayOfWeek("20/12/2026"));
        assertEquals("14/12/2026", DateTimeUtil.convertDateHourStringHasNotHours(DateTimeUtil.getFirstDayOfWeek("20/12/2026")));
        // Previous and next week step exactly seven days from the given date, keeping its weekday
        // across the year end.
        assertEquals("25/12/2025", DateTimeUtil.getDateOfPreviousWeek("01/01/2026"));
        assertEquals("08/01/2026", DateTimeUtil.getDateOfNextWeek("01/01/2026"));
    }

    @Test
    public void localTimeGoesToUtcAndADayStartsAtMidnight() {
        LocalDate today = LocalDate.now();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            // 08:00 in Hanoi (UTC+7) is 01:00 UTC the same day.
            assertEquals(today + "T01:00:00Z", DateTimeUtil.convertTimeLocalToUTC("08:00 " + today.format(DAY)));
            // Calendar months count from 0, hence the minus one. The result must be the start of
            // that day, with every time field at zero.
            Calendar day = DateTimeUtil.calendarFor(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
            assertEquals(today.getDayOfMonth(), day.get(Calendar.DAY_OF_MONTH));
            assertEquals(0, day.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, day.get(Calendar.MINUTE));
            assertEquals(0, day.get(Calendar.SECOND));
            assertEquals(0, day.get(Calendar.MILLISECOND));
        } finally {
            // Both the java.util and the ICU default zones are reset so later tests do not run in
            // the zone set above.
            TimeZone.setDefault(null);
            android.icu.util.TimeZone.setDefault(null);
        }
    }

    /**
     * A staff user sees no filter button and no create button on either list, and no action
     * buttons on either detail.
     */
    @Test
    public void staffWithoutManageRightsSeesNoFilterNoCreateAndNoActions() {
        MainActivity main = openSchedule("nhanvien", R.id.tv_work_schedule_co_quan);
        Fragment list = top(main);
        assertFalse(toolbar(list).getmImageButtonRight().isShown());
        assertFalse(list.getView().findViewById(R.id.fab_create_work_schedule).isShown());
        Fragment detail = openEvent(main, "Giao ban đầu tuần");
        assertFalse(detail.getView().findViewById(R.id.layoutButton).isShown());
        // Two backs: the first closes the detail, the second leaves the list for the menu.
        main.onBackPressed();
        main.onBackPressed();
        idleFor(100);
        main.findViewById(R.id.tv_work_schedule_phong_ban).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        assertFalse(top(main).getView().findViewById(R.id.fab_create_work_schedule).isShown());
        Fragment departmentDetail = openEvent(main, "Rà soát dự toán ngân sách năm 2027");
        assertFalse(departmentDetail.getView().findViewById(R.id.layoutButton).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens the settings tab, "Lịch công tác" and the given entry; waits for the week. */
    private MainActivity openSchedule(String user, int entry) {
        // Every test user is logged in with the same password.
        MainActivity main = loginAs(user, "123456");
        // The tabs appear only after login completes, so their count is polled before the last tab
        // is selected.
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 0);
        TabLayout tabs = main.findViewById(R.id.fragment_document_tab);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idleFor(100);
        // The menu entry is found by its string resource text anywhere in the window.
        clickText(main.getWindow().getDecorView(), main.getString(R.string.work_schedule));
        idleFor(100);
        main.findViewById(entry).performClick();
        waitForTop(main, WorkScheduleFragment.class);
        waitForList(main);
        return main;
    }

    /**
     * Waits until the list is on top and its loading view is GONE. A view that is only INVISIBLE
     * does not count as loaded.
     */
    private static void waitForList(MainActivity main) {
        waitFor("schedule list", () -> top(main) instanceof WorkScheduleFragment
                && top(main).getView().findViewById(R.id.loading).getVisibility() == View.GONE);
    }

    /** The badge ("Hoãn", "Cập nhật") on the week's row of this event, or "" when it shows none. */
    private static String badge(MainActivity main, String title) {
        RecyclerView week = top(main).getView().findViewById(R.id.rv_work_schedule);
        // The rows must be bound before the title can be found.
        layOut(week);
        View row = find(week, title);
        // The title text sits deeper in the row than the badge, so this climbs parents until one
        // contains txtUpdate; that ancestor is taken as the row.
        while (row.findViewById(R.id.txtUpdate) == null) {
            row = (View) row.getParent();
        }
        TextView badge = row.findViewById(R.id.txtUpdate);
        // A badge that is INVISIBLE or GONE reads as "".
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * Taps the event's title in the week list and waits for the detail. The detail is then laid
     * out so its own lists are bound before tests read them.
     */
    private static Fragment openEvent(MainActivity main, String title) {
        clickText(top(main).getView().findViewById(R.id.rv_work_schedule), title);
        Fragment detail = waitForTop(main, ScheduleDetailFragment.class);
        layOut(detail.getView());
        return detail;
    }

    /**
     * The fragment in the main container is what the tests treat as the screen on show.
     */
    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /**
     * Also waits for the view to exist, because callers call findViewById on it right away.
     */
    private static Fragment waitForTop(MainActivity main, Class<?> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(top(main)) && top(main).getView() != null);
        return top(main);
    }

    /**
     * The screens use different toolbar ids. The first id found in this order wins, and an
     * AssertionError names the fragment when none is present.
     */
    private static CustomToolbar toolbar(Fragment f) {
        View root = f.getView();
        for (int id : new int[]{R.id.toolbar, R.id.fragment_assign_work_toolbar, R.id.fragment_select_implement_man_toolbar}) {
            if (root.findViewById(id) != null) return root.findViewById(id);
        }
        throw new AssertionError("no toolbar in " + f);
    }

    private static String title(Fragment f) {
        return toolbar(f).getmTextTitle().getText().toString();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The text of a message view, which must be visible. */
    private static String shown(Fragment f, int id) {
        // Fails unless the message view is VISIBLE, so a message that is hidden but still holds
        // text does not pass.
        assertEquals(View.VISIBLE, f.getView().findViewById(id).getVisibility());
        return text(f, id);
    }

    /**
     * Sets the text directly on the view, with no typing.
     */
    private static void setText(Fragment f, int id, String value) {
        ((TextView) f.getView().findViewById(id)).setText(value);
    }

    /**
     * Counts the adapter's items, not the bound rows, so it works before any layout.
     */
    private static int count(Fragment f, int listId) {
        return ((RecyclerView) f.getView().findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition finds only bound rows, hence the layout first.
     */
    private static View row(Fragment f, int listId, int position) {
        RecyclerView list = f.getView().findViewById(listId);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps "OK" on the confirm dialog after checking its message. */
    private static void confirm(String message) {
        // The idle lets the dialog appear before it is fetched as the latest one.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.view_dialog_text_message)).getText().toString());
        dialog.findViewById(R.id.view_dialog_text_ok).performClick();
    }

    /** Opens a pick list of the form, taps the given rows (a department row opens its people) and completes. */
    private static void pickPeople(Fragment form, int button, String title, String... rows) {
        form.getView().findViewById(button).performClick();
        idleFor(100);
        // The picker is hosted in the form's child container, not the activity's.
        Fragment pick = form.getChildFragmentManager().findFragmentById(R.id.container);
        assertTrue(pick instanceof WorkScheduleSelectLeaderFragment);
        // Waits for the people to load before checking the title or tapping rows.
        waitFor("people", () -> count(pick, R.id.fragment_select_implement_man_recyclerview) > 0);
        assertEquals(title, title(pick));
        for (String row : rows) {
            clickText(pick.getView(), row);
            // A short idle after each tap lets a department row open its people before the next
            // row is looked up.
            idleFor(50);
        }
        pick.getView().findViewById(R.id.fragment_select_implement_man_layout_button).performClick();
        idleFor(100);
        // Completing the pick must remove the picker from the container.
        assertNull(form.getChildFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * Returns the newest child fragment. It throws IndexOutOfBoundsException when there are no
     * children.
     */
    private static Fragment last(Fragment parent) {
        List<Fragment> children = parent.getChildFragmentManager().getFragments();
        return children.get(children.size() - 1);
    }

    /**
     * Tapping a date or time field adds a DateTimePickerFragment as the form's newest child, and
     * its dialog is returned.
     */
    private static Dialog openPicker(Fragment form, int field) {
        form.getView().findViewById(field).performClick();
        idleFor(100);
        return ((DateTimePickerFragment) last(form)).getDialog();
    }

    /**
     * The date is set on the dialog's date picker, and select confirms it to the form.
     */
    private static void pickDate(Fragment form, LocalDate day) {
        Dialog picker = openPicker(form, R.id.txt_fragment_assign_work_promulgate_date);
        setDate(picker.findViewById(R.id.date_picker), day);
        picker.findViewById(R.id.select).performClick();
        idleFor(100);
    }

    /**
     * The time picker's hour and minute are set before select confirms them.
     */
    private static void pickTime(Fragment form, int field, int hour, int minute) {
        Dialog picker = openPicker(form, field);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(minute);
        picker.findViewById(R.id.select).performClick();
        idleFor(100);
    }

    /** How the form sends a day: its local midnight in UTC. */
    private static String utcMidnight(LocalDate day) {
        // For example, at UTC+7 a day's local midnight is 17:00:00Z on the day before, so the
        // string carries the previous date.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(day.atStartOfDay(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC));
    }

    /**
     * The range runs from the Monday to the Sunday six days later, both formatted with DAY.
     */
    private static String range(LocalDate monday) {
        return "Từ ngày " + monday.format(DAY) + " đến ngày " + monday.plusDays(6).format(DAY);
    }

    /** The newest write with this method and path, or null. */
    private static JsonObject lastWrite(String method, String path) throws Exception {
        // Every match overwrites the last one, so the latest match in writes() order is returned.
        // Paths compare exactly, so "/3" never matches "/3/hoan-lich".
        JsonObject found = null;
        for (JsonElement e : writes()) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("method").getAsString().equals(method) && w.get("path").getAsString().equals(path)) {
                found = w;
            }
        }
        return found;
    }

    /**
     * Reads chuc_danh_id from each person, keeping their order.
     */
    private static List<Integer> ids(JsonArray people) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : people) out.add(e.getAsJsonObject().get("chuc_danh_id").getAsInt());
        return out;
    }

    /**
     * Reads the plain "id" of each entry, used for department week entries.
     */
    private static List<Integer> idsOf(JsonArray items) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : items) out.add(e.getAsJsonObject().get("id").getAsInt());
        return out;
    }

    /**
     * Taps the first visible view showing exactly this text. If the text view itself is not
     * clickable, the tap goes to its nearest clickable ancestor, or to the topmost view when none
     * is.
     */
    private static void clickText(View root, String text) {
        layOut(root);
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first, parents before children. A subtree that is not VISIBLE is skipped whole, so
     * hidden views are never matched.
     */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out every list tall enough that all of its rows are bound. */
    private static void layOut(View root) {
        if (root instanceof RecyclerView) {
            // An exact 1080 by 20000 size makes the list tall enough for all its rows to be bound.
            // The recursion below then reaches lists nested inside those rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 20000);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                layOut(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The non-empty texts shown under root, in order. */
    private static List<String> texts(View root) {
        // Layout runs first so the rows of every list are bound before the texts are read.
        layOut(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Collects texts parents first in child order, skipping subtrees that are not VISIBLE and
     * empty texts.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
