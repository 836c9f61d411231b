/*
 * Drives the internal mail screens of MainActivity end to end under Robolectric. Each test logs
 * in, opens the mail screen from the last main tab, and acts on views as a user would. It then
 * checks what the screens render and the JSON bodies recorded for each server path. Helpers wait
 * for asynchronous loads with waitFor and idleFor, force layout on lists so their child views
 * exist, and read recorded writes back by path through the inherited writes(). Order matters
 * throughout: a list must reach its expected row count and be laid out before getChildAt is used,
 * and a picker, sheet or dialog must be opened before it is looked up.
 */
package vn.cysara.qoffice;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.BottomSheetFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailComposeFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailDetailFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailSearchFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailSelectReceiverFragment;
import vn.cysara.qoffice.presenter.fragments.SelectMainHandlerDialogFragment;
import vn.cysara.qoffice.presenter.fragments.ShowFullImageFragment;
import vn.cysara.qoffice.presenter.fragments.ViewFileFragment;
import vn.cysara.qoffice.view.views.SelectInCompanyDialogView;
import vn.cysara.qoffice.view.views.SelectInCompanyView;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mail boxes, reading a thread, composing; internal mail from the settings tab. */
public class InternalMailTest extends AppTestBase {

    // ---- Mail boxes ----

    @Test
    public void mailBoxesShowServerDataAndDeleteSendsTheSelectedThread() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        // Tab index 0 is the inbox; rows blocks until it holds exactly two rows and lays it out,
        // so getChildAt(0) and getChildAt(1) are non-null.
        RecyclerView inbox = rows(mail, 0, 2);
        assertTrue(text(inbox.getChildAt(0)).contains("Phạm Thị Dung (1)"));
        assertTrue(text(inbox.getChildAt(0)).contains("Góp ý dự thảo kế hoạch chuyển đổi số"));
        assertTrue(text(inbox.getChildAt(1)).contains("Cường, An (3)"));
        // The dot lives on the tab header view, reached through tabView, not on a row; it appears
        // only after the unread state loads, hence the wait.
        waitFor("unread dot", () -> tabView(mail, 0).findViewById(R.id.img_dot).getVisibility() == View.VISIBLE);
        // Tabs 1, 3 and 4 each hold one row; tab 3 is the drafts box and tab 4 the trash, as the
        // later tests select them.
        assertTrue(text(rows(mail, 1, 1).getChildAt(0)).contains("Dung, Bình (1)"));
        assertTrue(text(rows(mail, 3, 1).getChildAt(0)).contains("Kế hoạch công tác tháng 1"));
        assertTrue(text(rows(mail, 4, 1).getChildAt(0)).contains("Thông báo nghỉ Tết Dương lịch"));

        // long press starts delete mode, tick the first mail, the toolbar's left button deletes
        inbox.getChildAt(0).performLongClick();
        idleFor(100);
        // The long press rebinds the rows into delete mode, so the list is laid out again before
        // the checkbox inside row 0 is looked up.
        layout(inbox);
        inbox.getChildAt(0).findViewById(R.id.item_internal_email_incoming_checkbox).performClick();
        idleFor(100);
        toolbar(mail).getmImageButtonBack().performClick();
        // Deleting goes through a confirm dialog; without confirm() no write is made and the wait
        // below times out.
        confirm();
        // The inbox drops from 2 rows to 1 once the delete answer is handled.
        waitFor("delete", () -> inbox.getAdapter().getItemCount() == 1);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/xoa-tin");
        // Gson's toString gives compact JSON, so the expected text must match key order and
        // spacing exactly.
        assertEquals("[{\"id\":1}]", body.get("ds_id").toString());
        assertEquals("TIN_NHAN", body.get("loai_tin_nhan").getAsString());
        assertTrue(shown(main, "Xóa thư thành công"));
    }

    @Test
    public void deleteWithNothingTickedWarnsAndTrashDeletesForGood() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        RecyclerView inbox = rows(mail, 0, 2);
        inbox.getChildAt(0).performLongClick();
        idleFor(100);
        toolbar(mail).getmImageButtonBack().performClick();
        idleFor(100);
        // Pressing delete with no row ticked only warns; the zero count below proves no delete
        // request was written.
        assertTrue(shown(main, "Bạn chưa chọn thư để xóa"));
        assertEquals(0, writesTo("trao-doi-noi-bo/api/xoa-tin").size());
        toolbar(mail).getmImageButtonRight().performClick();
        idleFor(100);

        // the trash tab deletes for good through its own endpoint, ids only
        ((TabLayout) mail.getView().findViewById(R.id.fragment_internal_email_tab)).getTabAt(4).select();
        idleFor(100);
        // The trash box holds one row, so after the delete the count must fall to 0.
        RecyclerView trash = rows(mail, 4, 1);
        trash.getChildAt(0).performLongClick();
        idleFor(100);
        layout(trash);
        trash.getChildAt(0).findViewById(R.id.item_internal_email_incoming_checkbox).performClick();
        idleFor(100);
        toolbar(mail).getmImageButtonBack().performClick();
        confirm();
        waitFor("deleted for good", () -> trash.getAdapter().getItemCount() == 0);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/xoa-tin-da-xoa");
        // The whole body is compared: unlike the inbox delete, the trash delete carries only ds_id
        // and no loai_tin_nhan.
        assertEquals("{\"ds_id\":[{\"id\":7}]}", body.toString());
    }

    @Test
    public void starOnAnInboxRowMarksItFavorite() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        RecyclerView inbox = rows(mail, 0, 2);
        inbox.getChildAt(0).findViewById(R.id.item_internal_email_imv_favorite).performClick();
        // The mail id is part of the path, so the wait counts writes to the path for mail 1 only.
        waitFor("favorite", () -> writesTo("trao-doi-noi-bo/api/danh-dau-tin/1").size() == 1);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/danh-dau-tin/1");
        assertEquals("TIN_NHAN", body.get("loai_tin_nhan").getAsString());
        assertTrue(body.get("quan_trong").getAsBoolean());
        // nguoi_dung_id is the logged-in user's id, the same value sent as nguoi_gui_id when
        // composing.
        assertEquals(1, body.get("nguoi_dung_id").getAsInt());
    }

    @Test
    public void searchKeepsKeywordAndSenderOnItsOwnTab() {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        rows(mail, 0, 2);
        // The search screen's sender picker reads the mail screen's sender list, so it must be
        // filled before search opens.
        waitFor("sender tree", () -> !mail.getObjectsPersonSend().isEmpty());

        // inbox: keyword and a sender picked in the tree (screen 78)
        InternalEmailSearchFragment search = openSearch(main, mail);
        ((EditText) search.getView().findViewById(R.id.edt_content)).setText("kế hoạch");
        search.getView().findViewById(R.id.txt_value_person_send).performClick();
        idleFor(200);
        // The sender picker is a dialog fragment in the search screen's child manager, found by
        // its class name as tag.
        SelectMainHandlerDialogFragment picker = (SelectMainHandlerDialogFragment) search.getChildFragmentManager()
                .findFragmentByTag(SelectMainHandlerDialogFragment.class.getName());
        SelectInCompanyDialogView tree = (SelectInCompanyDialogView) picker.getView();
        // onChildClick takes a position in the picker's flat item list; indexOf turns the person's
        // name into that position.
        picker.onChildClick(indexOf(tree.getmListItem(), "Phạm Thị Dung"));
        picker.onCompleteClickListener();
        idleFor(200);
        assertTrue(((TextView) search.getView().findViewById(R.id.txt_value_person_send)).getText().toString()
                .startsWith("Phạm Thị Dung - "));
        search.getView().findViewById(R.id.btn_search_document).performClick();
        // Running the search pops back to the mail list; the sender and keyword must then be kept
        // on the mail fragment.
        waitFor("back on the list", () -> top(main) == mail);
        assertEquals("Phạm Thị Dung", mail.getPersonSend().getTen());
        // Reopening search shows the kept keyword; that extra search screen is closed again with
        // popFragment.
        assertEquals("kế hoạch", ((EditText) openSearch(main, mail).getView().findViewById(R.id.edt_content)).getText().toString());
        main.popFragment();
        idleFor(200);

        // the draft tab's search filters the draft tab
        ((TabLayout) mail.getView().findViewById(R.id.fragment_internal_email_tab)).getTabAt(3).select();
        idleFor(100);
        // With tab 3 selected, the keyword is stored for that tab and read back from a freshly
        // opened search screen.
        search = openSearch(main, mail);
        ((EditText) search.getView().findViewById(R.id.edt_content)).setText("tháng 1");
        search.getView().findViewById(R.id.btn_search_document).performClick();
        waitFor("back on the list", () -> top(main) == mail);
        assertEquals("tháng 1", ((EditText) openSearch(main, mail).getView().findViewById(R.id.edt_content)).getText().toString());
    }

    // ---- Reading a thread ----

    @Test
    public void threadShowsCollapsedThenFullAndReplyFromMenuSendsToTheSender() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        RecyclerView inbox = rows(mail, 0, 2);
        inbox.getChildAt(1).performClick();
        // This thread has three mails and shows collapsed as four rows: the title, the first mail,
        // a count row for the one hidden mail, and the last mail.
        RecyclerView thread = detailRows(main, 4);
        assertEquals("Lịch họp tổng kết năm", text(thread.getChildAt(0)).trim());
        assertTrue(text(thread.getChildAt(1)).contains("Thông báo lịch họp tổng kết năm"));
        // The count row starts with the number of hidden mails, here 1.
        assertTrue(text(thread.getChildAt(2)).startsWith("1 "));
        assertTrue(((RichEditor) thread.getChildAt(3).findViewById(R.id.item_internal_email_content)).getHtml()
                .contains("Gửi anh chương trình họp và sơ đồ phòng họp."));
        assertTrue(text(thread.getChildAt(3)).contains("2 tệp đính kèm"));

        // the count row opens the whole thread
        thread.getChildAt(2).performClick();
        idleFor(100);
        layout(thread);
        // Expanding swaps the count row for the hidden mail, so the count stays 4: title, first,
        // middle and last mail.
        assertEquals(4, thread.getAdapter().getItemCount());
        assertTrue(text(thread.getChildAt(2)).contains("Anh Cường gửi giúp chương trình họp"));

        // menu on the first mail: reply goes to its sender
        thread.getChildAt(1).findViewById(R.id.item_internal_email_imv_dots).performClick();
        idleFor(200);
        pickMenu(top(main), "Trả lời");
        InternalEmailComposeFragment compose = composeReady(main);
        assertTrue(text(compose.getView()).contains("Lê Văn Cường"));
        type(compose, "Tôi sẽ dự họp.");
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        waitFor("sent", () -> writesTo("trao-doi-noi-bo/api/soan-tin").size() == 1);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/soan-tin");
        // Each sent receiver list in these tests begins with a TIN_GUI entry with chuc_danh_id 11,
        // followed by one TIN_NHAN entry per receiver; here the reply goes to chuc_danh_id 31.
        assertEquals("[{\"loai_tin_nhan\":\"TIN_GUI\",\"chuc_danh_id\":11},{\"loai_tin_nhan\":\"TIN_NHAN\",\"chuc_danh_id\":31}]",
                body.get("ds_doi_tuong_nhan").toString());
        assertEquals("Lịch họp tổng kết năm", body.get("tieu_de").getAsString());
        // The reply carries two thread ids, tin_nhan_goc_id 2 and tin_nhan_cha_id 6, both checked
        // as literal values.
        assertEquals(2, body.get("tin_nhan_goc_id").getAsInt());
        assertEquals(6, body.get("tin_nhan_cha_id").getAsInt());
        assertTrue(body.get("noi_dung_html").getAsString().contains("Tôi sẽ dự họp."));
        waitFor("back to the list", () -> top(main) == mail);
    }

    @Test
    public void replyFromTheMenuOfASingleMail() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        rows(mail, 0, 2).getChildAt(0).performClick();
        // This thread has one mail, so it shows two rows: the title and the mail.
        RecyclerView thread = detailRows(main, 2);
        thread.getChildAt(1).findViewById(R.id.item_internal_email_imv_dots).performClick();
        idleFor(200);
        // Reply all fills in both the sender and the other receiver, which the screen text is
        // checked for below.
        pickMenu(top(main), "Trả lời tất cả");
        InternalEmailComposeFragment compose = composeReady(main);
        String shown = text(compose.getView());
        assertTrue(shown.contains("Phạm Thị Dung"));
        assertTrue(shown.contains("Nguyễn Văn An"));
    }

    @Test
    public void forwardCarriesTheWholeThreadAndItsFiles() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        rows(mail, 0, 2).getChildAt(1).performClick();
        detailRows(main, 4);
        // The detail screen's save_reference button starts the forward; the compose screen then
        // opens with the thread quoted.
        top(main).getView().findViewById(R.id.fragment_internal_email_detail_button_save_reference).performClick();
        InternalEmailComposeFragment compose = composeReady(main);
        RichEditor editor = compose.getView().findViewById(R.id.fragment_internal_email_edt_content);
        assertTrue(editor.getHtml().contains("---------- Thư chuyển tiếp ----------"));
        assertTrue(editor.getHtml().contains("Anh Cường gửi giúp chương trình họp"));
        assertTrue(text(compose.getView()).contains("so-do-phong-hop.png"));

        // a forward has no receiver until one is picked
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        idleFor(200);
        // With no receiver, sending shows the required-field text and writes nothing.
        assertEquals(View.VISIBLE, compose.getView().findViewById(R.id.fragment_internal_email_text_require).getVisibility());
        assertEquals(0, writesTo("trao-doi-noi-bo/api/soan-tin").size());
        pick(compose, R.id.fragment_internal_email_select_receiver, "Hoàng Văn Em");
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        waitFor("sent", () -> writesTo("trao-doi-noi-bo/api/soan-tin").size() == 1);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/soan-tin");
        assertEquals("Lịch họp tổng kết năm", body.get("tieu_de").getAsString());
        // Forwarded files keep their file ids (902, 903) and are sent with tin_nhan_id 0.
        assertEquals("[{\"file_id\":902,\"tin_nhan_id\":0},{\"file_id\":903,\"tin_nhan_id\":0}]",
                body.get("ds_file_dinh_kem").toString());
        // The picked receiver appears as chuc_danh_id 51, after the TIN_GUI entry with
        // chuc_danh_id 11.
        assertEquals("[{\"loai_tin_nhan\":\"TIN_GUI\",\"chuc_danh_id\":11},{\"loai_tin_nhan\":\"TIN_NHAN\",\"chuc_danh_id\":51}]",
                body.get("ds_doi_tuong_nhan").toString());
        assertTrue(body.get("soan_tin").getAsBoolean());
        waitFor("back to the list", () -> top(main) == mail);
    }

    @Test
    public void threadDeleteFavoriteReceiversAndAttachments() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        // Tab 1 holds one mail; opened from there, favorite and delete both send loai_tin_nhan
        // TIN_GUI.
        rows(mail, 1, 1).getChildAt(0).performClick();
        RecyclerView thread = detailRows(main, 2);
        InternalEmailDetailFragment detail = (InternalEmailDetailFragment) top(main);
        // receivers: who has read shows the time, the line expands
        TextView receivers = thread.getChildAt(1).findViewById(R.id.item_internal_email_receiver_name);
        // Receivers who have read show the read time and a date formatted by shownDay; unread
        // receivers show only their name.
        assertEquals("Phạm Thị Dung (10:30 " + shownDay("2026-12-14") + "), Trần Thị Bình", receivers.getText().toString());
        thread.getChildAt(1).findViewById(R.id.item_internal_email_imv_expand).performClick();
        idleFor(100);
        layout(thread);
        // Expanding lifts the receiver line's limit to 99999 lines.
        assertEquals(99999, ((TextView) thread.getChildAt(1).findViewById(R.id.item_internal_email_receiver_name)).getMaxLines());

        // markAsFavorite is called on the fragment directly rather than through a view, and writes
        // to the path of mail 3.
        detail.markAsFavorite();
        waitFor("favorite", () -> writesTo("trao-doi-noi-bo/api/danh-dau-tin/3").size() == 1);
        JsonObject fav = lastWrite("trao-doi-noi-bo/api/danh-dau-tin/3");
        assertEquals("TIN_GUI", fav.get("loai_tin_nhan").getAsString());
        assertTrue(fav.get("quan_trong").getAsBoolean());

        thread.getChildAt(1).findViewById(R.id.item_internal_email_imv_dots).performClick();
        idleFor(200);
        pickMenu(top(main), "Xóa");
        confirm();
        // Deleting the open mail returns to the mail list, so the inbox rows below are fetched
        // from the list again.
        waitFor("back to the list", () -> top(main) == mail);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/xoa-tin");
        assertEquals("[{\"id\":3}]", body.get("ds_id").toString());
        assertEquals("TIN_GUI", body.get("loai_tin_nhan").getAsString());

        // one attachment opens the viewer; two open the list, an image opens full screen
        rows(mail, 0, 2).getChildAt(0).findViewById(R.id.item_internal_email_attach_file).performClick();
        waitFor("viewer", () -> top(main) instanceof ViewFileFragment);
        main.popFragment();
        idleFor(200);
        rows(mail, 0, 2).getChildAt(1).findViewById(R.id.item_internal_email_attach_file).performClick();
        idleFor(300);
        // The file sheet is expected as the first fragment in the inbox tab fragment's child
        // manager.
        BottomSheetFragment sheet = (BottomSheetFragment) mail.getTabFragment(0).getChildFragmentManager().getFragments().get(0);
        RecyclerView files = sheet.getDialog().findViewById(R.id.fragment_bottom_sheet_recyclerview);
        layout(files);
        assertEquals(2, files.getAdapter().getItemCount());
        // Choosing the image file opens it full screen rather than in the file viewer.
        click(files, "so-do-phong-hop.png");
        waitFor("image", () -> top(main) instanceof ShowFullImageFragment);
    }

    // ---- Composing ----

    @Test
    public void composeToAPersonInTheUnitWithAFileSendsWhatWasEntered() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        rows(mail, 0, 2);
        mail.getView().findViewById(R.id.fragment_internal_email_btn_compose).performClick();
        InternalEmailComposeFragment compose = composeReady(main);
        RichEditor editor = compose.getView().findViewById(R.id.fragment_internal_email_edt_content);
        // A new mail starts with a signature holding the logged-in user's name.
        assertTrue(editor.getHtml().contains("Trân trọng,<br>Nguyễn Văn An"));

        pick(compose, R.id.fragment_internal_email_select_receiver, "Phạm Thị Dung");
        // After picking, the receiver is shown in the selected layout before any send.
        assertTrue(text(compose.getView().findViewById(R.id.fragment_internal_email_layout_selected)).contains("Phạm Thị Dung"));
        ((EditText) compose.getView().findViewById(R.id.fragment_internal_email_edt_title)).setText("Báo cáo số liệu quý IV");
        type(compose, "Đề nghị chị gửi số liệu trước thứ Năm.");
        // The attached file is uploaded first; its upload body is a JSON array, which lastWrite
        // wraps under "body".
        attach(main, "so-lieu-quy-4.txt");
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        waitFor("sent", () -> writesTo("trao-doi-noi-bo/api/soan-tin").size() == 1);

        JsonObject upload = lastWrite("api/file/upload").get("body").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("so-lieu-quy-4.txt", upload.get("filename").getAsString());
        JsonObject body = lastWrite("trao-doi-noi-bo/api/soan-tin");
        assertEquals("Báo cáo số liệu quý IV", body.get("tieu_de").getAsString());
        assertEquals("[{\"loai_tin_nhan\":\"TIN_GUI\",\"chuc_danh_id\":11},{\"loai_tin_nhan\":\"TIN_NHAN\",\"chuc_danh_id\":41}]",
                body.get("ds_doi_tuong_nhan").toString());
        assertEquals(1, body.get("ds_file_dinh_kem").getAsJsonArray().size());
        // The file id comes from the upload answer, so only that it is positive is checked.
        assertTrue(body.get("ds_file_dinh_kem").getAsJsonArray().get(0).getAsJsonObject().get("file_id").getAsInt() > 0);
        assertTrue(body.get("noi_dung_html").getAsString().contains("Đề nghị chị gửi số liệu trước thứ Năm."));
        assertTrue(body.get("soan_tin").getAsBoolean());
        // A send carries soan_tin true and luu_nhap false; saving a draft sets luu_nhap true.
        assertTrue(!body.get("luu_nhap").getAsBoolean());
        assertEquals(1, body.get("nguoi_gui_id").getAsInt());
        waitFor("back to the list", () -> top(main) == mail);
        assertTrue(shown(main, "Gửi thư thành công"));
    }

    @Test
    public void composeRefusesNoReceiverAndNoTitleThenSavesADraftToOutsideAndGroupReceivers() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        rows(mail, 0, 2);
        mail.getView().findViewById(R.id.fragment_internal_email_btn_compose).performClick();
        InternalEmailComposeFragment compose = composeReady(main);
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        idleFor(200);
        assertEquals(View.VISIBLE, compose.getView().findViewById(R.id.fragment_internal_email_text_require).getVisibility());
        // The empty title is flagged on its TextInputLayout as well as by the required-receiver
        // text.
        assertEquals("Vui lòng nhập thông tin",
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) compose.getView()
                        .findViewById(R.id.fragment_internal_email_text_title_layout)).getError()));
        assertEquals(0, writesTo("trao-doi-noi-bo/api/soan-tin").size());

        // outside the unit: the managing unit's tree, and a receiver group
        compose.getView().findViewById(R.id.fragment_internal_email_layout_outside_company).performClick();
        pick(compose, R.id.fragment_internal_email_select_management_company, "Đỗ Minh Giang");
        pick(compose, R.id.tv_select_team_receiver, "Lê Văn Cường");
        assertTrue(text(compose.getView().findViewById(R.id.fragment_internal_email_layout_selected_in_company)).contains("Đỗ Minh Giang"));
        assertTrue(text(compose.getView().findViewById(R.id.ll_team_receiver)).contains("Lê Văn Cường"));
        ((EditText) compose.getView().findViewById(R.id.fragment_internal_email_edt_title)).setText("Xin ý kiến chương trình công tác");
        compose.getView().findViewById(R.id.fragment_internal_email_btn_save).performClick();
        waitFor("saved", () -> writesTo("trao-doi-noi-bo/api/soan-tin").size() == 1);
        JsonObject body = lastWrite("trao-doi-noi-bo/api/soan-tin");
        assertTrue(body.get("luu_nhap").getAsBoolean());
        // Receivers are ordered as picked: the managing unit's person (61), then the group person
        // (31), after the TIN_GUI entry with chuc_danh_id 11.
        assertEquals("[{\"loai_tin_nhan\":\"TIN_GUI\",\"chuc_danh_id\":11},{\"loai_tin_nhan\":\"TIN_NHAN\",\"chuc_danh_id\":61},"
                + "{\"loai_tin_nhan\":\"TIN_NHAN\",\"chuc_danh_id\":31}]", body.get("ds_doi_tuong_nhan").toString());
        waitFor("back to the list", () -> top(main) == mail);
        assertTrue(shown(main, "Lưu thư nháp thành công"));
    }

    @Test
    public void draftContinuedIsSentAndTheOldDraftDeleted() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        InternalEmailFragment mail = openMail(main);
        // A row in the drafts tab opens the compose screen directly, filled from the draft, not
        // the detail screen.
        rows(mail, 3, 1).getChildAt(0).performClick();
        InternalEmailComposeFragment compose = composeReady(main);
        assertEquals("Kế hoạch công tác tháng 1",
                ((EditText) compose.getView().findViewById(R.id.fragment_internal_email_edt_title)).getText().toString());
        // The draft's loaded detail hides the loading view at once; its receivers are placed
        // only when the receiver trees have loaded too.
        waitFor("the draft's receiver", () -> text(compose.getView().findViewById(R.id.fragment_internal_email_layout_selected)).contains("Lê Văn Cường"));
        // The continued draft sends the title as the user changed it.
        ((EditText) compose.getView().findViewById(R.id.fragment_internal_email_edt_title)).setText("Kế hoạch công tác tháng 1 (sửa)");
        compose.getView().findViewById(R.id.fragment_internal_email_btn_send).performClick();
        // The wait ends on the da-xoa-con delete, after which the send and both delete bodies are
        // read back.
        waitFor("old draft deleted", () -> writesTo("trao-doi-noi-bo/api/xoa-tin-da-xoa-con").size() == 1);
        JsonObject sent = lastWrite("trao-doi-noi-bo/api/soan-tin");
        assertEquals("Kế hoạch công tác tháng 1 (sửa)", sent.get("tieu_de").getAsString());
        assertTrue(!sent.get("luu_nhap").getAsBoolean());
        // The old draft, id 4, is removed through two paths with identical bodies, each typed
        // TIN_NHAP.
        assertEquals("{\"ds_id\":[{\"id\":4}],\"loai_tin_nhan\":\"TIN_NHAP\"}", lastWrite("trao-doi-noi-bo/api/xoa-tin-con").toString());
        assertEquals("{\"ds_id\":[{\"id\":4}],\"loai_tin_nhan\":\"TIN_NHAP\"}", lastWrite("trao-doi-noi-bo/api/xoa-tin-da-xoa-con").toString());
        waitFor("back to the list", () -> top(main) == mail);
    }

    // ---- helpers ----

    /** Settings tab, then the "Trao đổi nội bộ" row. */
    private InternalEmailFragment openMail(MainActivity main) {
        // The main tab layout is filled asynchronously; its last tab holds the settings list with
        // the mail row.
        TabLayout tabs = main.findViewById(R.id.fragment_document_tab);
        waitFor("tabs", () -> tabs.getTabCount() > 0);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idleFor(300);
        // The row's label is located by its string resource text; its click listener sits on the
        // label's parent.
        View row = findByText(main.getWindow().getDecorView(), context().getString(R.string.internal_exchange));
        assertNotNull("row Trao đổi nội bộ", row);
        ((View) row.getParent()).performClick();
        waitFor("mail screen", () -> top(main) instanceof InternalEmailFragment);
        idleFor(200);
        return (InternalEmailFragment) top(main);
    }

    /** The list of one mail box, laid out once it holds the given number of rows. */
    private static RecyclerView rows(InternalEmailFragment mail, int tab, int count) {
        // Tab fragments may not exist or have views yet, so both are waited for before the list is
        // read.
        waitFor("tab " + tab, () -> mail.getTabFragment(tab) != null && mail.getTabFragment(tab).getView() != null);
        RecyclerView list = mail.getTabFragment(tab).getView().findViewById(R.id.recycle_email_child_tab);
        waitFor(count + " rows in tab " + tab, () -> list.getAdapter().getItemCount() == count);
        // Without this layout the list may have no child views and getChildAt would return null.
        layout(list);
        return list;
    }

    private static View tabView(InternalEmailFragment mail, int tab) {
        TabLayout tabs = mail.getView().findViewById(R.id.fragment_internal_email_tab);
        // TabLayout's first child is the strip holding one view per tab, in tab order.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab);
    }

    private static CustomToolbar toolbar(InternalEmailFragment mail) {
        return mail.getView().findViewById(R.id.toolbar_internal_email);
    }

    private RecyclerView detailRows(MainActivity main, int count) {
        waitFor("detail", () -> top(main) instanceof InternalEmailDetailFragment);
        // count is the number of rows the thread adapter must hold, which depends on whether the
        // thread shows collapsed.
        RecyclerView list = top(main).getView().findViewById(R.id.fragment_internal_email_detail_recyclerview);
        waitFor("thread", () -> list.getAdapter().getItemCount() == count);
        layout(list);
        return list;
    }

    private static InternalEmailSearchFragment openSearch(MainActivity main, InternalEmailFragment mail) {
        // Outside delete mode the toolbar's right button opens the search screen.
        toolbar(mail).getmImageButtonRight().performClick();
        waitFor("search", () -> top(main) instanceof InternalEmailSearchFragment);
        idleFor(100);
        return (InternalEmailSearchFragment) top(main);
    }

    /** Picks an entry of the detail's menu sheet by its text. */
    private static void pickMenu(Fragment detail, String entry) {
        // The menu sheet is expected as the first fragment in the detail's child manager.
        BottomSheetFragment sheet = (BottomSheetFragment) detail.getChildFragmentManager().getFragments().get(0);
        RecyclerView menu = sheet.getDialog().findViewById(R.id.fragment_bottom_sheet_recyclerview);
        layout(menu);
        click(menu, entry);
        idleFor(200);
    }

    /** Clicks the nearest view holding a click listener around the given text. */
    private static void click(View root, String label) {
        View item = findByText(root, label);
        assertNotNull(label, item);
        // Walks up from the matching text to the first ancestor with a click listener, since list
        // rows attach listeners to containers rather than labels.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    private InternalEmailComposeFragment composeReady(MainActivity main) {
        waitFor("compose", () -> top(main) instanceof InternalEmailComposeFragment);
        InternalEmailComposeFragment compose = (InternalEmailComposeFragment) top(main);
        // Both conditions mark the receiver trees as loaded; pickers opened earlier could lack
        // entries.
        waitFor("receiver trees", () -> compose.getView().findViewById(R.id.loading).getVisibility() != View.VISIBLE
                && compose.getView().findViewById(R.id.fragment_internal_email_select_receiver).isEnabled());
        idleFor(200);
        return compose;
    }

    /** Opens a receiver picker from its button, ticks the person, completes. */
    private static void pick(InternalEmailComposeFragment compose, int button, String person) {
        compose.getView().findViewById(button).performClick();
        idleFor(200);
        InternalEmailSelectReceiverFragment picker =
                (InternalEmailSelectReceiverFragment) compose.getChildFragmentManager().findFragmentById(R.id.container);
        assertNotNull(picker);
        SelectInCompanyView tree = (SelectInCompanyView) picker.getView();
        picker.onChildClick(indexOf(tree.getmListItem(), person));
        // The completed button hands the ticked people back to the compose screen.
        tree.findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(300);
    }

    private static int indexOf(List<Object> rows, String person) {
        for (int i = 0; i < rows.size(); i++) {
            // Only person rows match; other entries in the flat list are skipped even if their
            // text is equal.
            if (rows.get(i) instanceof UserDepartment && person.equals(((UserDepartment) rows.get(i)).getTen())) {
                return i;
            }
        }
        // A missing person fails the test with the name in the message instead of passing -1 on.
        throw new AssertionError(person + " not in the tree");
    }

    /** What the editor's page reports when the user types: the callback it sends with the whole text. */
    private static void type(InternalEmailComposeFragment compose, String words) throws Exception {
        RichEditor editor = compose.getView().findViewById(R.id.fragment_internal_email_edt_content);
        // The typed words are put in front of the current HTML, so the signature stays after them.
        String html = words + editor.getHtml();
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    /** Pick button, the permission granted, a file chosen in the picker the app starts. */
    private static void attach(MainActivity main, String name) throws Exception {
        // A fresh temp directory keeps the file name exactly as given, so the upload's filename
        // can be checked.
        File file = new File(Files.createTempDirectory("mail").toFile(), name);
        Files.write(file.toPath(), "Số liệu quý IV".getBytes("UTF-8"));
        // pickFile is given the chosen file's Uri and the decor view holding the pick button.
        pickFile(main, main.getWindow().getDecorView(), Uri.fromFile(file));
    }

    private static void confirm() {
        idleFor(100);
        // The latest dialog shown is taken as the confirm dialog, so this must run right after the
        // action that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("confirm dialog", dialog);
        dialog.findViewById(R.id.view_dialog_text_ok).performClick();
        idleFor(100);
    }

    static boolean shown(Activity main, String message) {
        // A message counts as shown if any view in the window holds exactly that text or a toast
        // with it was shown.
        return findByText(main.getWindow().getDecorView(), message) != null || ShadowToast.showedToast(message);
    }

    /**
     * The checked exception from writes() is turned into an AssertionError so this can run inside
     * waitFor lambdas.
     */
    private static List<JsonObject> writesTo(String path) {
        JsonArray all;
        try {
            all = writes();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement w : all) {
            // Each recorded write is an object with a "path" string and a "body"; the path must
            // match exactly.
            if (path.equals(w.getAsJsonObject().get("path").getAsString())) {
                found.add(w.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject lastWrite(String path) {
        List<JsonObject> found = writesTo(path);
        assertTrue("no write to " + path, found.size() > 0);
        // Only the last matching write is used, so earlier writes to the same path are ignored.
        JsonElement body = found.get(found.size() - 1).get("body");
        if (body.isJsonArray()) {
            // Array bodies are wrapped under "body" so the method can still return a JsonObject.
            JsonObject wrap = new JsonObject();
            wrap.add("body", body);
            return wrap;
        }
        return body.getAsJsonObject();
    }

    private static Fragment top(MainActivity main) {
        // The fragment in the main container is the current screen, which the tests compare by
        // identity or type.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    private static void layout(View v) {
        // Width is fixed at 1080 and height capped at 4000, so rows beyond that height may not be
        // laid out.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The height is at least 1 so an empty view still gets a non-zero layout.
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** The visible texts under a view, in order. */
    private static String text(View v) {
        // Rows of a RecyclerView are left alone because the list places them; laying them out
        // alone could change their bounds.
        if (v != null && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            layout(v);
        }
        return texts(v);
    }

    private static String texts(View v) {
        // Hidden or gone views and their whole subtree add nothing, so text checks see only what
        // is visible.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            // Each text is followed by a space: labels "A" and "B" give "A B ", which is why one
            // check trims and others use contains.
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static View findByText(View v, String text) {
        // contentEquals needs the whole text to match; the first match in depth-first order wins,
        // and null means no match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findByText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
