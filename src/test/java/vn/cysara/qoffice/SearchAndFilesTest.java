/*
 * Robolectric tests drive MainActivity through the search tab's advanced filter, the attachment
 * viewers and the file picker, then check the screens and intents that result. Each test logs in
 * with loginAs, moves through tabs by selecting TabLayout entries, and advances the main looper
 * with idleFor or polls with waitFor. The filter tests open the filter with
 * SearchFragment.onFilterClick and fill it through choose and a DateTimePickerFragment. After
 * submitting, they read the AdvanceSearch held by the list fragment under the active search
 * sub-tab and wait for that list to reload. The file tests tap attachment links in the outgoing
 * list and compare the ACTION_VIEW data strings with the base address. The picker test walks the
 * permission request and the chooser, then feeds a ClipData result back to the assign-work form.
 */
package vn.cysara.qoffice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import vn.cysara.qoffice.model.vos.AdvanceSearch;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.AssignWorkFragment;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentComingFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailViewpagerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingFragment;
import vn.cysara.qoffice.presenter.fragments.SearchFragment;
import vn.cysara.qoffice.presenter.fragments.SearchGoComingFragment;
import vn.cysara.qoffice.presenter.fragments.ShowFullImageFragment;
import vn.cysara.qoffice.presenter.fragments.ViewFileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.cysara.qoffice.OutgoingDocumentTest.layout;
import static vn.cysara.qoffice.OutgoingDocumentTest.texts;
import static vn.cysara.qoffice.OutgoingDocumentTest.top;

/** Search tab with the advanced filter, files: viewers, the attachment sheet, the picker. */
public class SearchAndFilesTest extends AppTestBase {

    /**
     * Tab index 3 must exist before getTabAt(3), which returns null for a missing index, so the
     * wait needs more than three tabs first. The 300 ms idle lets the selected page attach before
     * getTabFragment(3) is cast; a tab set with another fragment at index 3 makes the cast throw
     * ClassCastException.
     */
    static SearchFragment searchTab(MainActivity main) {
        waitFor("tabs", () -> ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabCount() > 3);
        ((TabLayout) main.findViewById(R.id.fragment_document_tab)).getTabAt(3).select();
        idleFor(300);
        return (SearchFragment) main.getTabFragment(3);
    }

    /** Clicks the field, then picks the row named so in the select dialog it opens and confirms it. */
    static void choose(View form, int field, String name) {
        // The dialog open before the click is kept so the wait can tell a newly shown dialog from
        // one ShadowDialog still reports. Without it, any earlier dialog would satisfy the wait at
        // once and the rows of the wrong list would be searched.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(field).performClick();
        waitFor("the dialog for " + name, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rows = d.findViewById(R.id.dialog_list_choosen_recyclerview);
        // getChildCount counts only attached child views, so the list is laid out before it is
        // scanned; rows outside that layout are never found and the assertion below fails.
        layout(rows);
        boolean found = false;
        // Every row whose label equals the name exactly is clicked, not just the first, so a
        // duplicated label toggles each copy.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.item_select_user_name);
            if (t.getText().toString().equals(name)) {
                rows.getChildAt(i).performClick();
                found = true;
            }
        }
        assertTrue("no row " + name, found);
        // The selection only counts once the dialog's confirm button is pressed. The short idle
        // lets the form show the chosen label before the next field is used.
        d.findViewById(R.id.dialog_list_choosen_button).performClick();
        idleFor(100);
    }

    /**
     * Fills every advanced field of the outgoing filter. It then checks that the outgoing list
     * stores each choice and reloads with the filtered result.
     */
    @Test
    public void outgoingFilterIsHandedToTheListWhichReloads() {
        MainActivity main = loginAs("admin", "123456");
        SearchFragment search = searchTab(main);
        ((TabLayout) search.getView().findViewById(R.id.fragment_search_tab)).getTabAt(1).select();
        // Sub-tab 1 of the search tab holds the outgoing list. The wait for more than one row
        // makes sure the first load has finished before the filter replaces it.
        idleFor(300);
        DocumentGoingFragment going = (DocumentGoingFragment) search.getmView().getTabFragment(1);
        RecyclerView list = going.getView().findViewById(R.id.recycle_document_going);
        waitFor("list", () -> list.getAdapter().getItemCount() > 1);

        // The filter opens as a fragment stacked on top of the activity. For the outgoing sub-tab,
        // its signer row is visible, while the incoming test below expects it hidden.
        search.onFilterClick();
        idleFor(300);
        assertTrue(top(main) instanceof SearchGoComingFragment);
        SearchGoComingFragment filter = (SearchGoComingFragment) top(main);
        View form = filter.getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ln_user_sign).getVisibility());
        ((EditText) form.findViewById(R.id.edt_content)).setText("chuyển đổi số");
        // The advanced-search row is clicked before any choose call, which click the company,
        // type, signer and status fields that follow it.
        form.findViewById(R.id.ln_search_advance).performClick();
        // The receiving company is chosen before the signer, because
        // signerNeedsAReceivingCompanyFirst shows that the signer field refuses to open without
        // one.
        choose(form, R.id.tv_receive_company, "Sở Thông tin và Truyền thông");
        choose(form, R.id.tv_document_type, "Kế hoạch");
        choose(form, R.id.tv_user_sign, "Nguyễn Văn An (Giám đốc)");
        choose(form, R.id.tv_status, "Đã ban hành");
        form.findViewById(R.id.tv_promulgate_fromDate).performClick();
        idleFor(300);
        // The date picker is taken as the first child fragment of the filter, so the test relies
        // on it being the only one present after the click.
        DateTimePickerFragment picker = (DateTimePickerFragment) filter.getChildFragmentManager().getFragments().get(0);
        LocalDate from = seedDay("2026-12-01");
        setDate(picker.getDialog().findViewById(R.id.date_picker), from);
        picker.getDialog().findViewById(R.id.select).performClick();
        idleFor(300);
        // seedDay and shownDay read the same day string, so the field's text must be that day in
        // its display form after Select.
        assertEquals(shownDay("2026-12-01"), ((TextView) form.findViewById(R.id.tv_promulgate_fromDate)).getText().toString());

        // No idle separates the click from the spinner check, so the list shows its loading view
        // synchronously during the click.
        form.findViewById(R.id.btn_search_document).performClick();
        // The list asks again at once, with its spinner up, and the filter screen closes.
        assertEquals(View.VISIBLE, going.getView().findViewById(R.id.loading).getVisibility());
        idleFor(100);
        // A null top fragment means nothing is stacked over the tabs any more, so the filter
        // screen has closed.
        assertEquals(null, top(main));
        AdvanceSearch used = going.getAdvanceSearch();
        assertEquals("chuyển đổi số", used.getContent());
        // The stored search keeps each choice's value, not its label. The company, type and signer
        // come back as ids, and the status as a code.
        assertEquals("1", used.getCompanyReceive().getValue());
        assertEquals("4", used.getDocumentType().getValue());
        assertEquals("11", used.getUserSign().getValue());
        assertEquals("DA_BAN_HANH", used.getStatus().getValue());
        // startsWith is used because the stored date string may carry more than the ISO day, for
        // example a time part after it.
        assertTrue(used.getPromulgateFromDate().startsWith(from.toString()));
        // The list text is only read once the spinner is GONE, so the filtered response has
        // replaced the earlier rows.
        waitFor("reloaded", () -> going.getView().findViewById(R.id.loading).getVisibility() == View.GONE);
        assertTrue(texts(list).contains("Kế hoạch chuyển đổi số năm 2027"));
    }

    /**
     * Tapping the signer field before any receiving company is chosen shows a toast and opens no
     * select dialog.
     */
    @Test
    public void signerNeedsAReceivingCompanyFirst() {
        MainActivity main = loginAs("admin", "123456");
        SearchFragment search = searchTab(main);
        ((TabLayout) search.getView().findViewById(R.id.fragment_search_tab)).getTabAt(1).select();
        idleFor(300);
        search.onFilterClick();
        idleFor(300);
        Dialog before = ShadowDialog.getLatestDialog();
        top(main).getView().findViewById(R.id.tv_user_sign).performClick();
        idleFor(300);
        assertEquals("Vui lòng chọn đơn vị nhận", ShadowToast.getTextOfLatestToast());
        // The dialog is the same object that was latest before the tap, which proves no new select
        // dialog opened.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Sub-tab 0, the incoming list, is selected by default, so no tab click is needed here.
     */
    @Test
    public void incomingTabOpensTheIncomingFilterAndReloadsItsList() {
        MainActivity main = loginAs("admin", "123456");
        SearchFragment search = searchTab(main);
        DocumentComingFragment coming = (DocumentComingFragment) search.getmView().getTabFragment(0);
        RecyclerView list = coming.getView().findViewById(R.id.recycle_document_coming);
        // The wait needs both a non-null AdvanceSearch and five rows, so the unfiltered first load
        // is complete before the filter is opened.
        waitFor("incoming list", () -> coming.getAdvanceSearch() != null && list.getAdapter().getItemCount() == 5);
        search.onFilterClick();
        idleFor(300);
        View form = top(main).getView();
        // For the incoming tab, the filter hides the signer row, shows the incoming block and
        // relabels the company field.
        assertEquals(View.GONE, form.findViewById(R.id.ln_user_sign).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.ln_search_coming).getVisibility());
        assertEquals("Cơ quan ban hành", ((TextView) form.findViewById(R.id.tv_company)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_content)).setText("chuyển đổi số");
        form.findViewById(R.id.btn_search_document).performClick();
        idleFor(100);
        assertEquals("chuyển đổi số", coming.getAdvanceSearch().getContent());
        assertEquals(null, top(main));
        // Only the document whose summary holds the words is left.
        waitFor("searched list", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("V/v triển khai chuyển đổi số năm 2027"));
    }

    /**
     * Attachments open the viewer that matches their count and type. Downloads go out as
     * ACTION_VIEW intents on base plus "download" plus the file's url, for example url
     * "/seed/so-do-to-chuc.png" gives base + "download/seed/so-do-to-chuc.png".
     */
    @Test
    public void attachmentsOpenInTheViewerForTheirType() {
        MainActivity main = loginAs("admin", "123456");
        RecyclerView list = OutgoingDocumentTest.outgoingList(main);

        // One PDF: the viewer streams it into PDFView; download hands it to ACTION_VIEW.
        list.getChildAt(0).findViewById(R.id.txt_document_item_attach_file).performClick();
        idleFor(300);
        assertTrue(top(main) instanceof ViewFileFragment);
        View pdf = top(main).getView();
        // Once loading is GONE and the error layout is still GONE, the stream reached the viewer
        // without failing.
        waitFor("the PDF stream", () -> pdf.findViewById(R.id.activity_view_document_layout_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, pdf.findViewById(R.id.activity_view_file_layout_error).getVisibility());
        ((ViewFileFragment) top(main)).onDownload(new com.google.gson.Gson().fromJson(
                "{\"ten_file\":\"ke-hoach-chuyen-doi-so-2027.pdf\",\"url\":\"/seed/ke-hoach-chuyen-doi-so-2027.pdf\"}",
                vn.cysara.qoffice.model.vos.document.AttachFile.class));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "download/seed/ke-hoach-chuyen-doi-so-2027.pdf", view.getDataString());
        // The viewer is popped so that top(main) no longer shows it before the next row is used.
        main.popFragment();
        idleFor(300);

        // Three files: the sheet lists them; the image opens full screen, the other file offers download.
        list.getChildAt(1).findViewById(R.id.txt_document_item_attach_file).performClick();
        idleFor(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView files = sheet.findViewById(R.id.fragment_bottom_sheet_recyclerview);
        layout(files);
        assertEquals(3, files.getChildCount());
        // Position 1 in the sheet is the image, which opens ShowFullImageFragment rather than the
        // file viewer.
        files.getChildAt(1).findViewById(R.id.file_item).performClick();
        idleFor(300);
        assertTrue(top(main) instanceof ShowFullImageFragment);
        top(main).getView().findViewById(R.id.activity_show_full_image_download).performClick();
        // getNextStartedActivity consumes the intent, so the later check at 210 sees only the
        // intent started after it.
        assertEquals(base + "download/seed/so-do-to-chuc.png", shadowOf(main).getNextStartedActivity().getDataString());
        top(main).getView().findViewById(R.id.activity_show_full_image_close).performClick();
        idleFor(300);

        // The sheet is opened again and fetched anew from ShadowDialog before the third file is
        // chosen.
        list.getChildAt(1).findViewById(R.id.txt_document_item_attach_file).performClick();
        idleFor(300);
        sheet = ShadowDialog.getLatestDialog();
        files = sheet.findViewById(R.id.fragment_bottom_sheet_recyclerview);
        layout(files);
        // Position 2 is the document file, which opens ViewFileFragment showing the file name. Its
        // retry text starts the same ACTION_VIEW download.
        files.getChildAt(2).findViewById(R.id.file_item).performClick();
        idleFor(300);
        assertTrue(top(main) instanceof ViewFileFragment);
        View other = top(main).getView();
        assertEquals("phu-luc-quy-che.docx", ((TextView) other.findViewById(R.id.activity_view_file_text_file_name)).getText().toString());
        other.findViewById(R.id.activity_view_file_text_retry).performClick();
        view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "download/seed/phu-luc-quy-che.docx", view.getDataString());
    }

    /**
     * Files picked in the chooser are added to the attachment list of the assign-work form opened
     * from an outgoing document's detail.
     */
    @Test
    public void pickedFilesReachTheFragmentThatAsked() {
        MainActivity main = loginAs("admin", "123456");
        RecyclerView list = OutgoingDocumentTest.outgoingList(main);
        // Tapping row 0 opens the detail. Its child fragments must exist before the action is
        // sent, so the test waits for them.
        list.getChildAt(0).performClick();
        waitFor("detail", () -> top(main) instanceof DocumentGoingDetailViewpagerFragment);
        DocumentGoingDetailViewpagerFragment detail = (DocumentGoingDetailViewpagerFragment) top(main);
        waitFor("detail loaded", () -> detail.getChildFragmentManager().getFragments().size() > 0);
        // The GIAO_VIEC action opens the assign-work form, which starts with the document's one
        // attachment already in its file list.
        detail.onHandleClick("GIAO_VIEC");
        idleFor(300);
        assertTrue(top(main) instanceof AssignWorkFragment);
        View form = top(main).getView();
        RecyclerView chosen = form.findViewById(R.id.view_file_picker_recycler_files);
        // The document's own attachment comes along.
        assertEquals(1, chosen.getAdapter().getItemCount());

        // The attach button first requests READ_EXTERNAL_STORAGE. The test reads the request, then
        // delivers a grant itself with request code 100 through the activity.
        form.findViewById(R.id.view_file_picker_button_attach_file).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, a chooser is started for a result, and the picked file comes
        // back as a single ClipData item.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent picked = new Intent();
        picked.setClipData(new ClipData("ảnh", new String[]{"image/png"}, new ClipData.Item(Uri.parse("file:///sdcard/DCIM/bien-ban-hop.png"))));
        // receiveResult hands the chooser's RESULT_OK and the picked intent to the activity, which
        // routes them to the form that asked.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, picked);
        idleFor(300);

        // The list grows from one to two files, and the new row shows the last path segment of the
        // picked uri.
        assertEquals(2, chosen.getAdapter().getItemCount());
        List<String> shown = texts(chosen);
        assertTrue(shown.toString(), shown.contains("bien-ban-hop.png"));
    }
}
