/*
 * Runs Robolectric UI tests on the incoming-document screens: the sub-tab lists, the filter form,
 * the overview shortcuts, the search tab, the document detail, and the comment threads on
 * documents and works. Before each test, a recording proxy takes over the app's configured port,
 * logs each request's method and decoded URI, and forwards the request to the base class's server,
 * which is restarted on a free port. Body checks go through the write list that writes() returns,
 * via lastWrite. Tests wait on conditions for anything the network drives, then lay views out with
 * fixed sizes so RecyclerViews bind the rows that text searches look at. Most request checks
 * search the log from an index taken just before an action, so only requests caused by that action
 * match.
 */
package vn.cysara.qoffice;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.BottomSheetFragment;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.DialogBottomComment;
import vn.cysara.qoffice.presenter.fragments.DocumentComingFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailViewpagerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentHistoryFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentIncomingDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.fragments.ListCommentFragment;
import vn.cysara.qoffice.presenter.fragments.OverviewFragment;
import vn.cysara.qoffice.presenter.fragments.ReplyCommentFragment;
import vn.cysara.qoffice.presenter.fragments.SearchDocumentFragment;
import vn.cysara.qoffice.presenter.fragments.SearchFragment;
import vn.cysara.qoffice.presenter.fragments.ViewFileFragment;
import vn.cysara.qoffice.view.views.DocumentWaitingView;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Document lists, document detail, comments on documents and works. */
public class IncomingDocumentListDetailTest extends AppTestBase {

    /** Every request the app sent ("GET /path?query", decoded), reads included, oldest first. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Loopback HTTP server bound to the app's own port. It is created anew in recordRequests for
     * each test and stopped in stopRecorder.
     */
    private HttpServer recorder;

    /** Puts a recorder on the app's port in front of the stand-in, which moves to a free port. */
    @Before
    public void recordRequests() throws Exception {
        // The port is read from base before anything moves, so the app keeps calling the same URL
        // and reaches the recorder instead of the server.
        int port = new URL(base).getPort();
        // The server has to release the port first; otherwise binding the recorder to the same
        // port would fail because the address is in use.
        server.stop();
        // Port 0 lets the system pick any free port; the returned number is where every recorded
        // request is replayed.
        int stubPort = server.start(0);
        // Backlog 0 means the system default. Binding to loopback only keeps the proxy on the
        // local machine, which is where the app connects.
        recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The root context matches every path, so all of the app's requests pass through this
        // handler.
        recorder.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            // The entry is logged before forwarding, so it is present even if the server then
            // fails. Decoding with UTF-8 makes Vietnamese keywords and colons in timestamps
            // compare literally against the tests' expected strings; URLDecoder also turns a '+'
            // into a space.
            requests.add(ex.getRequestMethod() + " " + URLDecoder.decode(uri, "UTF-8"));
            // The raw URI, query included, is replayed unchanged, so the server sees exactly what
            // the app sent.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + stubPort + uri).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            // addRequestProperty keeps every value of a repeated header, where setRequestProperty
            // would keep only the last one.
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                for (String v : h.getValue()) {
                    c.addRequestProperty(h.getKey(), v);
                }
            }
            // The whole body is read at once. doOutput is set only when the body is non-empty,
            // because requesting an output stream on a GET makes HttpURLConnection send it as a
            // POST.
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body);
                }
            }
            // Asking for the response code is what actually sends the forwarded request.
            int code = c.getResponseCode();
            // For status 400 and above, getInputStream throws, so the error stream is read
            // instead; it may be null when the response has no body.
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] out = in == null ? new byte[0] : in.readAllBytes();
            // The content type is copied so the app parses the reply the same way it would from
            // the server directly.
            if (c.getContentType() != null) {
                ex.getResponseHeaders().set("Content-Type", c.getContentType());
            }
            // For this server API, -1 announces an empty body, while 0 would mean a chunked body
            // of unknown length. Writing the empty array afterwards sends nothing.
            ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            // Closing the exchange completes the response; without it the app's call would hang.
            ex.close();
        });
        // Started last, once the context is in place, so no request arrives before there is a
        // handler.
        recorder.start();
    }

    /**
     * Stopping with no delay frees the port at once, so the next test's recordRequests can bind it
     * again.
     */
    @After
    public void stopRecorder() {
        recorder.stop(0);
    }

    // ---------------------------------------------------------------- Lists

    @Test
    public void everySubTabShowsTheListOfItsEndpoint() {
        // loginAs leaves MainActivity signed in, and the document sub-tabs start loading their
        // lists from there.
        MainActivity main = loginAs("admin", "123456");
        // openDocuments returns only after every sub-tab has a view, which assertFirstRow casts to
        // DocumentWaitingView.
        DocumentFragment doc = openDocuments(main);

        // title of the first row each tab shows, from the seed's list for that tab's endpoint
        assertFirstRow(doc, Common.TAB_DAY_IN_DOCUMENT, "V/v mời họp giao ban tháng 12");
        // The main and sub tabs expect the same first row because, as the requests below show,
        // they read one endpoint with different loai_doi_tuong values.
        assertFirstRow(doc, Common.TAB_MAIN, "V/v triển khai chuyển đổi số năm 2027");
        assertFirstRow(doc, Common.TAB_SUB, "V/v triển khai chuyển đổi số năm 2027");
        assertFirstRow(doc, Common.TAB_INPROGRESS, "V/v tổng kết công tác năm 2026");
        assertFirstRow(doc, Common.TAB_MONITORING, "V/v báo cáo tình hình biên chế quý IV");
        assertFirstRow(doc, Common.TAB_COMPLETED, "V/v lịch nghỉ Tết Dương lịch 2027");
        assertFirstRow(doc, Common.TAB_MISTAKE, "V/v báo cáo tình hình biên chế quý IV");
        assertFirstRow(doc, Common.TAB_WAS_MISTAKE, "V/v rà soát kế hoạch đầu tư công năm 2027");
        assertFirstRow(doc, Common.TAB_FAVORITE, "V/v triển khai chuyển đổi số năm 2027");

        // the screen type picks the endpoint; the two waiting tabs share one, told apart by the kind
        assertTrue(requested("/van-ban-den/api/van-ban-den/cho-xu-ly?tu_ngay=&den_ngay=&tu_khoa=&loai_doi_tuong=XU_LY_CHINH&"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/cho-xu-ly?tu_ngay=&den_ngay=&tu_khoa=&loai_doi_tuong=XU_LY_PHU&"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/cho-vao-so?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/dang-xu-ly?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/giam-sat-phoi-hop?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/da-xu-ly?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/bao-nham?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/da-bao-nham?"));
        assertTrue(requested("/van-ban-den/api/van-ban-den/quan-tam?"));
        // lastRequest picks the newest cho-xu-ly request; the check is that the first load asks
        // for page 1 with 10 rows.
        assertTrue(lastRequest("/van-ban-den/cho-xu-ly?").contains("page=1&size=10"));

        // pull to refresh asks for page 1 again
        int before = requests.size();
        ((DocumentWaitingFragment) doc.getmView().getTabFragment(Common.TAB_INPROGRESS)).onSwipeListener();
        // Capturing the log size before the swipe means indexOf skips the tab's first load and
        // finds only the refresh.
        waitFor("refresh", () -> indexOf("/van-ban-den/dang-xu-ly?", before) >= 0);
        assertTrue(requests.get(indexOf("/van-ban-den/dang-xu-ly?", before)).contains("page=1&size=10"));

        // scrolling to the end of a full page asks for the next page and appends it
        DocumentWaitingView completed = (DocumentWaitingView) doc.getmView().getTabFragment(Common.TAB_COMPLETED).getView();
        // Ten items, the page size, make a full first page, which is the case where reaching the
        // end should ask for more.
        assertEquals(10, completed.getmListItem().size());
        RecyclerView rv = completed.findViewById(R.id.recycle_document_waiting);
        // A 400-pixel-high viewport is smaller than the list's content, so there is room for a
        // scroll to move.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 400);
        int beforeScroll = requests.size();
        // A 5000-pixel scroll goes far past the content; RecyclerView stops at the last row, which
        // is the end-of-list state that triggers paging.
        rv.scrollBy(0, 5000);
        waitFor("next page", () -> indexOf("/van-ban-den/da-xu-ly?", beforeScroll) >= 0);
        // The leading '&' makes sure page=2 is a separate parameter and not the tail of another
        // one.
        assertTrue(requests.get(indexOf("/van-ban-den/da-xu-ly?", beforeScroll)).contains("&page=2&size=10"));
        // A size of 11 means page 2 added one row. The null check keeps waiting while the eleventh
        // slot is still empty.
        waitFor("page 2 appended", () -> completed.getmListItem().size() == 11
                && completed.getmListItem().get(10) != null);
        assertEquals("V/v kiểm tra công tác văn thư, lưu trữ năm 2026", completed.getmListItem().get(10).getTrich_yeu());
    }

    @Test
    public void filterSendsTheChosenDatesContentAndDeadlineToTheTab() {
        // The JVM default zone is saved so the finally block can restore it for later tests.
        TimeZone zone = TimeZone.getDefault();
        // A fixed UTC+7 zone makes the UTC bounds in the expected query exact whatever machine
        // runs the test.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Ho_Chi_Minh"));
        try {
            MainActivity main = loginAs("admin", "123456");
            DocumentFragment doc = openDocuments(main);
            doc.getmView().setCurrentPage(Common.TAB_MAIN);
            // Lets the page change settle, so the filter button opens the form for the main tab.
            idleFor(100);
            // The toolbar's right button opens SearchDocumentFragment on top of the main
            // container.
            toolbar(doc.getView(), R.id.toolbar_document).getmImageButtonRight().performClick();
            waitFor("filter", () -> top(main) instanceof SearchDocumentFragment);
            SearchDocumentFragment search = (SearchDocumentFragment) top(main);
            View form = search.getView();

            // The days come from seedDay, and shownDay gives the text the field should display, so
            // expected values match the seed's dates.
            LocalDate from = seedDay("2026-12-01");
            LocalDate to = seedDay("2026-12-15");
            pickDate(search, form.findViewById(R.id.txt_fromDate), from);
            pickDate(search, form.findViewById(R.id.txt_toDate), to);
            assertEquals(shownDay("2026-12-01"), ((TextView) form.findViewById(R.id.txt_fromDate)).getText().toString());
            ((EditText) form.findViewById(R.id.edt_content)).setText("chuyển đổi số");
            form.findViewById(R.id.txt_document_deadline).performClick();
            // Option positions are RecyclerView child indexes, so they count only rows that are
            // laid out; chooseInDialog lays the list out at phone size first.
            chooseInDialog(3); // TRE_HAN
            assertEquals(context().getString(R.string.search_work_tre_han),
                    ((TextView) form.findViewById(R.id.txt_document_deadline)).getText().toString());

            // Filter requests are found from here on, so the earlier unfiltered load of the same
            // endpoint cannot match.
            int before = requests.size();
            form.findViewById(R.id.btn_search_document).performClick();
            waitFor("filtered list", () -> indexOf("/van-ban-den/cho-xu-ly?", before) >= 0);
            // local day bounds (UTC+7) go out in UTC
            assertEquals("GET /van-ban-den/api/van-ban-den/cho-xu-ly?tu_ngay=" + from.minusDays(1) + "T17:00:00Z"
                            + "&den_ngay=" + to + "T16:59:59Z&tu_khoa=chuyển đổi số&loai_doi_tuong=XU_LY_CHINH"
                            + "&thoi_gian_giai_quyet=TRE_HAN&page=1&size=10&refresh=false",
                    requests.get(indexOf("/van-ban-den/cho-xu-ly?", before)));
            // Submitting also pops the form; the next open has to start from the document tab
            // again.
            waitFor("form closed", () -> !(top(main) instanceof SearchDocumentFragment));

            // the form opens again with the tab's filter, and clearing it sends no filter
            toolbar(doc.getView(), R.id.toolbar_document).getmImageButtonRight().performClick();
            waitFor("filter", () -> top(main) instanceof SearchDocumentFragment);
            View again = top(main).getView();
            assertEquals(shownDay("2026-12-01"), ((TextView) again.findViewById(R.id.txt_fromDate)).getText().toString());
            assertEquals("chuyển đổi số", ((EditText) again.findViewById(R.id.edt_content)).getText().toString());
            // Per the assertion that follows, the form's toolbar back button clears the fields in
            // place, without closing the form.
            toolbar(again, R.id.toolbar).getmImageButtonBack().performClick();
            assertEquals("", ((TextView) again.findViewById(R.id.txt_fromDate)).getText().toString());
            int beforeClear = requests.size();
            again.findViewById(R.id.btn_search_document).performClick();
            waitFor("unfiltered list", () -> indexOf("/van-ban-den/cho-xu-ly?", beforeClear) >= 0);
            // startsWith ignores the size and refresh parameters after page=1; empty values show
            // that the cleared filter goes out as blank parameters, not as missing ones.
            assertTrue(requests.get(indexOf("/van-ban-den/cho-xu-ly?", beforeClear)).startsWith("GET /van-ban-den/api/van-ban-den/cho-xu-ly?"
                    + "tu_ngay=&den_ngay=&tu_khoa=&loai_doi_tuong=XU_LY_CHINH&thoi_gian_giai_quyet=&page=1"));
            waitFor("form closed", () -> !(top(main) instanceof SearchDocumentFragment));

            // the completed tab filters by handling status in place of the deadline
            doc.getmView().setCurrentPage(Common.TAB_COMPLETED);
            idleFor(100);
            toolbar(doc.getView(), R.id.toolbar_document).getmImageButtonRight().performClick();
            waitFor("filter", () -> top(main) instanceof SearchDocumentFragment);
            View form2 = top(main).getView();
            form2.findViewById(R.id.txt_document_deadline).performClick();
            chooseInDialog(2); // DA_LUU_THAM_KHAO
            int before2 = requests.size();
            form2.findViewById(R.id.btn_search_document).performClick();
            waitFor("completed list", () -> indexOf("/van-ban-den/da-xu-ly?", before2) >= 0);
            String completed = requests.get(indexOf("/van-ban-den/da-xu-ly?", before2));
            // The request itself is the failure message, so a mismatch shows the whole query.
            assertTrue(completed, completed.endsWith("&trang_thai_xu_ly=DA_LUU_THAM_KHAO"));
            assertTrue(completed, completed.contains("&thoi_gian_giai_quyet=&"));
        } finally {
            // Restored in finally so a failed assertion cannot leave the changed zone behind for
            // other tests.
            TimeZone.setDefault(zone);
            // The framework's pickers read ICU's zone, which keeps the one it first met: it follows the JVM's again.
            android.icu.util.TimeZone.setDefault(null);
        }
    }

    @Test
    public void overviewShortcutsOpenTheirDocumentTabs() {
        MainActivity main = loginAs("admin", "123456");
        DocumentFragment doc = openDocuments(main);
        OverviewFragment overview = (OverviewFragment) main.getTabFragment(Common.TAB_OVERVIEW);
        ViewPager mainPager = main.findViewById(R.id.activity_main_viewpager);
        ViewPager docPager = doc.getView().findViewById(R.id.fragment_document_viewpager);

        // Each shortcut starts from the overview page with no smooth scroll, so the main pager's
        // position afterwards is due only to the shortcut.
        main.getmView().setCurrentPage(Common.TAB_OVERVIEW, false);
        overview.onSelectSubDocumentClick(Common.SELECT_TAB_DOCUMENT);
        idleFor(100);
        assertEquals(Common.TAB_DOCUMENT, mainPager.getCurrentItem());
        assertEquals(Common.TAB_SUB, docPager.getCurrentItem());

        main.getmView().setCurrentPage(Common.TAB_OVERVIEW, false);
        overview.onSelectSubInDocumentClick();
        idleFor(100);
        assertEquals(Common.TAB_DOCUMENT, mainPager.getCurrentItem());
        assertEquals(Common.TAB_DAY_IN_DOCUMENT, docPager.getCurrentItem());

        main.getmView().setCurrentPage(Common.TAB_OVERVIEW, false);
        // The loop keeps the last item whose title matches the document string; it stays -1 if
        // none matches.
        int documentItem = -1;
        for (int i = 0; i < overview.getmView().getmItemList().size(); i++) {
            if (overview.getmView().getmItemList().get(i).getTitle().equals(context().getString(R.string.document))) {
                documentItem = i;
            }
        }
        overview.onItemClick(documentItem);
        idleFor(100);
        assertEquals(Common.TAB_DOCUMENT, mainPager.getCurrentItem());
        assertEquals(Common.TAB_MAIN, docPager.getCurrentItem());
    }

    @Test
    public void searchTabListOpensIncomingDetailWithItsHistory() {
        MainActivity main = loginAs("admin", "123456");
        // The search tab's fragment is created later than the activity, so it is waited for before
        // use.
        waitFor("search tab", () -> main.getTabFragment(Common.TAB_SEARCH) != null);
        main.getmView().setCurrentPage(Common.TAB_SEARCH, false);
        SearchFragment search = (SearchFragment) main.getTabFragment(Common.TAB_SEARCH);
        // Waits for both the fragment and a non-empty list; rowCount gives 0 while the view or
        // adapter does not exist yet.
        waitFor("incoming search list", () -> search.getmView().getTabFragment(Common.TAB_SEARCH_DOCUMENT_INCOMING) != null
                && rowCount(search.getmView().getTabFragment(Common.TAB_SEARCH_DOCUMENT_INCOMING).getView()) > 0);
        DocumentComingFragment coming = (DocumentComingFragment) search.getmView().getTabFragment(Common.TAB_SEARCH_DOCUMENT_INCOMING);
        RecyclerView list = firstList(coming.getView());
        // The adapter holds five rows, even though only the laid-out ones can be clicked or
        // searched.
        assertEquals(5, list.getAdapter().getItemCount());
        layout(list);
        assertTrue(hasText(list, "V/v triển khai chuyển đổi số năm 2027"));

        // Clicking the first row opens the detail of document 1, which the history request below
        // confirms.
        list.getChildAt(0).performClick();
        waitFor("incoming detail", () -> top(main) instanceof DocumentIncomingDetailFragment);
        DocumentIncomingDetailFragment detail = (DocumentIncomingDetailFragment) top(main);
        // The detail's two tabs are child fragments; at least two must exist before the history
        // fragment can be found.
        waitFor("tabs", () -> detail.getChildFragmentManager().getFragments().size() >= 2);
        assertTrue(requested("GET /van-ban-den/api/van-ban-den/1/thong-tin-luan-chuyen"));
        TabLayout tabs = detail.getView().findViewById(R.id.fragment_document_tab);
        assertEquals(2, tabs.getTabCount());
        assertTrue(hasText(tabs.getTabAt(0).getCustomView(), context().getString(R.string.document_information)));
        assertTrue(hasText(tabs.getTabAt(1).getCustomView(), context().getString(R.string.history_update)));

        // If several history fragments exist, the last one in the child manager is the one
        // checked.
        DocumentHistoryFragment history = null;
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof DocumentHistoryFragment) {
                history = (DocumentHistoryFragment) f;
            }
        }
        assertNotNull(history);
        // Laying out the whole detail binds its information tab, so the abridgment text can be
        // found.
        layout(detail.getView());
        assertTrue(hasText(detail.getView(), "V/v triển khai chuyển đổi số năm 2027"));
        RecyclerView rows = firstList(history.getView());
        layout(rows);
        assertTrue(hasText(rows, "Sửa trích yếu theo văn bản gốc"));
        assertTrue(hasText(rows, "Đồng ý"));
    }

    // ---------------------------------------------------------------- Detail

    @Test
    public void detailShowsDataTransferFlowAndAttachmentsAndMarksFavorite() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // openDetail returns only after the handling flow has been shown, so both detail requests
        // below have already been made.
        DocumentDetailFragment detail = openDetail(main, openDocuments(main), Common.TAB_MAIN);
        RecyclerView rows = detail.getView().findViewById(R.id.fragment_detail_recyclerview);
        assertEquals(context().getString(R.string.detail_main_title),
                toolbar(detail.getView(), R.id.fragment_detail_toolbar).getmTextTitle().getText().toString());
        assertTrue(requested("GET /van-ban-den/api/van-ban-den/1?cong_viec_id=1"));
        assertTrue(requested("GET /van-ban-den/api/van-ban-den/1/full-luong-van-ban?chuc_danh_id=11"));
        // The tall layout binds every detail row, including the flow entries at the bottom.
        layoutTall(rows);
        assertTrue(hasText(rows, "V/v triển khai chuyển đổi số năm 2027"));
        assertTrue(hasText(rows, "Ủy ban nhân dân tỉnh"));
        assertTrue(hasText(rows, "Kính chuyển Giám đốc cho ý kiến chỉ đạo.")); // transfer information
        assertTrue(hasText(rows, "Đã dự thảo kế hoạch chuyển đổi số năm 2027")); // handling flow, received
        assertTrue(hasText(rows, "215/KH-STTTT")); // handling flow, sent

        // favorite: the star sends the mark and the favorite tab reloads
        // (its first load, from when the documents tab opened, may reach the stand-in late)
        waitFor("favorite list's first load", () -> indexOf("/van-ban-den/quan-tam?", 0) >= 0);
        // Taken after the first load, so indexOf can only find the reload caused by the star.
        int before = requests.size();
        rows.findViewById(R.id.item_detail_abridgment_star).performClick();
        // lastWrite returns null until the server has recorded the PUT, which makes it a polling
        // condition.
        waitFor("favorite sent", () -> lastWrite("PUT", "van-ban-den/api/van-ban-den/1/quan-tam") != null);
        waitFor("favorite list reloaded", () -> indexOf("/van-ban-den/quan-tam?", before) >= 0);
        // Unlike the first load, the reload carries refresh=true.
        assertTrue(requests.get(indexOf("/van-ban-den/quan-tam?", before)).contains("&page=1&size=10&refresh=true"));

        // one attachment opens the file viewer, several open the list sheet
        View single = null;
        View several = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View file = rows.getChildAt(i).findViewById(R.id.file);
            if (file != null && single == null) {
                single = file;
            } else if (file != null) {
                several = file;
            }
        }
        assertNotNull(several);
        several.performClick();
        idleFor(100);
        // The attachment list sheet is added to the detail's child fragment manager, not to the
        // activity's container.
        assertTrue(detail.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BottomSheetFragment));
        single.performClick();
        // A single attachment replaces the top screen with the file viewer, which top() reports.
        waitFor("file viewer", () -> top(main) instanceof ViewFileFragment);
    }

    @Test
    public void flowSentDocumentOpensTheOutgoingDetail() {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, openDocuments(main), Common.TAB_MAIN);
        RecyclerView rows = detail.getView().findViewById(R.id.fragment_detail_recyclerview);
        layoutTall(rows);
        // findText returns the TextView that contains the number, so the click lands on that flow
        // row.
        View sent = findText(rows, "215/KH-STTTT");
        assertNotNull(sent);
        sent.performClick();
        waitFor("outgoing detail", () -> top(main) instanceof DocumentGoingDetailViewpagerFragment);
        // Opening the outgoing detail fetches the sent document by its id.
        assertTrue(requested("GET /van-ban-di/api/van-ban-di/1"));
    }

    @Test
    public void mistakeTabDetailShowsWhoReportedItAndWhy() {
        MainActivity main = loginAs("admin", "123456");
        DocumentFragment doc = openDocuments(main);
        DocumentDetailFragment detail = openDetail(main, doc, Common.TAB_MISTAKE);
        // The mistake tab uses its own detail endpoint under bao-nham.
        assertTrue(requested("GET /van-ban-den/api/van-ban-den/bao-nham/1"));
        RecyclerView rows = detail.getView().findViewById(R.id.fragment_detail_recyclerview);
        // The layout runs inside the wait because rows bound before the reporter data arrives
        // would not show it.
        waitFor("mistake information", () -> {
            layoutTall(rows);
            return hasText(rows, "Trần Thị Bình (Chuyên viên)");
        });
        // The section header is compared upper-cased, the form in which the detail list shows it.
        assertTrue(hasText(rows, context().getString(R.string.mistake_information).toUpperCase()));
        assertTrue(hasText(rows, "Văn bản không thuộc lĩnh vực phòng phụ trách"));
        // the handling flow is shown once, after both follow-up requests
        idleFor(500);
        layoutTall(rows);
        assertEquals(1, countText(rows, "Chuyên viên - Trần Thị Bình"));
    }

    // ---------------------------------------------------------------- Comments

    @Test
    public void documentCommentsListPostEditAndDelete() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, openDocuments(main), Common.TAB_MAIN);
        // The detail toolbar's right button opens the document's comment list.
        toolbar(detail.getView(), R.id.fragment_detail_toolbar).getmImageButtonRight().performClick();
        waitFor("comments", () -> top(main) instanceof ListCommentFragment);
        ListCommentFragment comments = (ListCommentFragment) top(main);
        RecyclerView list = comments.getView().findViewById(R.id.fragment_list_comment_recycleview);
        // The three seeded comments are loaded before the title count is checked.
        waitFor("comment rows", () -> list.getAdapter().getItemCount() == 3);
        assertEquals(context().getString(R.string.comment) + " (3)",
                toolbar(comments.getView(), R.id.toolbar).getmTextTitle().getText().toString());
        layout(list);
        assertTrue(hasText(list, "Đề nghị bổ sung số liệu năm trước để so sánh."));

        // post
        EditText box = comments.getView().findViewById(R.id.edtComment);
        box.setText("Đề nghị các phòng gửi báo cáo trước ngày 20/12.");
        comments.getView().findViewById(R.id.btnSend).performClick();
        // The write's body object holds the JSON the app posted; the text goes out under noi_dung.
        waitFor("posted", () -> lastWrite("POST", "van-ban-den/api/van-ban-den/1/gop-y") != null);
        assertEquals("Đề nghị các phòng gửi báo cáo trước ngày 20/12.",
                lastWrite("POST", "van-ban-den/api/van-ban-den/1/gop-y").getAsJsonObject("body").get("noi_dung").getAsString());
        // After posting, the list is read again and grows to four.
        waitFor("list reloaded", () -> list.getAdapter().getItemCount() == 4);
        // The input box is cleared once the comment has been sent.
        assertEquals("", box.getText().toString());

        // edit the user's own comment (id 3, row 2)
        layout(list);
        // Child index equals the row position here only because layout put every row inside the
        // 1920-pixel height.
        list.getChildAt(2).performLongClick();
        DialogBottomComment menu = commentMenu(comments);
        assertEquals(View.VISIBLE, menuButton(menu, R.id.btnEdit).getVisibility());
        assertEquals(View.VISIBLE, menuButton(menu, R.id.btnDelete).getVisibility());
        // Edit puts the comment's current text back into the shared input box, so the same send
        // button now updates.
        menuButton(menu, R.id.btnEdit).performClick();
        idleFor(200);
        assertEquals("Giao phòng Công nghệ thông tin phối hợp rà soát hạ tầng.", box.getText().toString());
        box.setText("Giao phòng Công nghệ thông tin chủ trì rà soát hạ tầng.");
        comments.getView().findViewById(R.id.btnSend).performClick();
        // An edit goes out as a PUT on the comment's own id, with no document id in the path.
        waitFor("edited", () -> lastWrite("PUT", "van-ban-den/api/van-ban-den/gop-y/3") != null);
        JsonObject edit = lastWrite("PUT", "van-ban-den/api/van-ban-den/gop-y/3").getAsJsonObject("body");
        assertEquals("Giao phòng Công nghệ thông tin chủ trì rà soát hạ tầng.", edit.get("noi_dung").getAsString());
        assertEquals(3, edit.get("id").getAsInt());

        // delete it, after the confirmation
        waitFor("reloaded", () -> list.getAdapter().getItemCount() == 4);
        layout(list);
        list.getChildAt(2).performLongClick();
        menu = commentMenu(comments);
        menuButton(menu, R.id.btnDelete).performClick();
        idleFor(100);
        // The confirmation is a plain Dialog, so ShadowDialog's latest dialog is the one just
        // shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(hasText(confirm.getWindow().getDecorView(), context().getString(R.string.delete_comment_no_child)));
        confirm.findViewById(R.id.view_dialog_text_ok).performClick();
        // The DELETE goes out only after OK is pressed in the confirmation.
        waitFor("deleted", () -> lastWrite("DELETE", "van-ban-den/api/van-ban-den/gop-y/3") != null);
    }

    @Test
    public void replyToAnotherUsersCommentSendsItsParent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, openDocuments(main), Common.TAB_MAIN);
        // Calling onCommentClick directly reaches the same comment list as the toolbar button in
        // the previous test.
        detail.onCommentClick();
        waitFor("comments", () -> top(main) instanceof ListCommentFragment);
        ListCommentFragment comments = (ListCommentFragment) top(main);
        RecyclerView list = comments.getView().findViewById(R.id.fragment_list_comment_recycleview);
        waitFor("comment rows", () -> list.getAdapter().getItemCount() == 3);
        layout(list);

        // another user's comment offers only the reply
        list.getChildAt(0).performLongClick();
        DialogBottomComment menu = commentMenu(comments);
        assertEquals(View.GONE, menuButton(menu, R.id.btnEdit).getVisibility());
        assertEquals(View.GONE, menuButton(menu, R.id.btnDelete).getVisibility());
        menuButton(menu, R.id.btnComment).performClick();
        waitFor("reply screen", () -> top(main) instanceof ReplyCommentFragment);
        ReplyCommentFragment reply = (ReplyCommentFragment) top(main);
        RecyclerView thread = reply.getView().findViewById(R.id.fragment_list_comment_recycleview);
        layout(thread);
        // The reply screen lists the parent comment followed by its single reply.
        assertEquals(2, thread.getAdapter().getItemCount()); // the comment and its one reply
        assertTrue(hasText(thread, "Đồng ý, phòng Kế hoạch - Tài chính bổ sung trước ngày 20/12."));

        ((EditText) reply.getView().findViewById(R.id.edtComment)).setText("Phòng sẽ bổ sung số liệu năm 2025.");
        reply.getView().findViewById(R.id.btnSend).performClick();
        waitFor("reply sent", () -> lastWrite("POST", "van-ban-den/api/van-ban-den/1/gop-y") != null);
        JsonObject body = lastWrite("POST", "van-ban-den/api/van-ban-den/1/gop-y").getAsJsonObject("body");
        assertEquals("Phòng sẽ bổ sung số liệu năm 2025.", body.get("noi_dung").getAsString());
        // getAsString accepts either a JSON number or a string, so this checks the parent id's
        // value, not its JSON type.
        assertEquals("1", body.get("gop_y_cha_id").getAsString());

        // the user's own reply can be deleted from there
        // A copy, taken under the list's lock: the stand-in adds requests meanwhile.
        waitFor("thread reloaded", () -> new ArrayList<>(requests).stream().filter(r -> r.startsWith("GET /van-ban-den/api/van-ban-den/1/gop-y")).count() >= 2);
        // At least two reads of the comments, the first load and the one after the reply, mean the
        // thread now includes the new reply.
        layout(thread);
        // Row 1 of the thread is the user's own reply, whose menu offers delete but no further
        // reply.
        thread.getChildAt(1).performLongClick();
        menu = commentMenu(reply);
        assertEquals(View.GONE, menuButton(menu, R.id.btnComment).getVisibility());
        menuButton(menu, R.id.btnDelete).performClick();
        idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_dialog_text_ok).performClick();
        // The reply is deleted by its own comment id, 2.
        waitFor("reply deleted", () -> lastWrite("DELETE", "van-ban-den/api/van-ban-den/gop-y/2") != null);
    }

    @Test
    public void workCommentsUseTheirOwnEndpointsAndBlankTextCannotBeSent() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        // Gives the main screen time to finish its own loading before a fragment is pushed
        // directly.
        idleFor(500);
        // Opened straight from newInstance, without a detail screen; the request it makes is for
        // work 7 under ho-so-cong-viec.
        main.onAddFragment(ListCommentFragment.newInstance(7, 20), true);
        waitFor("work comments", () -> top(main) instanceof ListCommentFragment);
        ListCommentFragment comments = (ListCommentFragment) top(main);
        waitFor("list read", () -> requested("GET /ho-so-cong-viec/api/ho-so-cong-viec/7/gop-y"));
        View send = comments.getView().findViewById(R.id.btnSend);
        EditText box = comments.getView().findViewById(R.id.edtComment);
        // Send stays disabled for empty and whitespace-only text, and is enabled only once there
        // is visible text.
        assertFalse(send.isEnabled());
        box.setText("   ");
        assertFalse(send.isEnabled());
        box.setText("Đã cập nhật dự thảo theo ý kiến.");
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("posted", () -> lastWrite("POST", "ho-so-cong-viec/api/ho-so-cong-viec/7/gop-y") != null);
        assertEquals("Đã cập nhật dự thảo theo ý kiến.", lastWrite("POST", "ho-so-cong-viec/api/ho-so-cong-viec/7/gop-y")
                .getAsJsonObject("body").get("noi_dung").getAsString());

        // a tracked work's comments carry their text under noi_dung_gop_y
        main.onAddFragment(ListCommentFragment.newInstance(8, 22), true);
        // Comparing with the first list makes sure this is the newly pushed fragment and not the
        // one already on top.
        waitFor("tracking comments", () -> top(main) instanceof ListCommentFragment && top(main) != comments);
        // This list is read in a single request of up to 1000 items, page 1.
        waitFor("list read", () -> requested("GET /giam-sat-nhiem-vu/api/nhiem-vu/8/gop-y?page=1&size=1000"));
        Fragment tracking = top(main);
        ((EditText) tracking.getView().findViewById(R.id.edtComment)).setText("Đề nghị báo cáo tiến độ.");
        tracking.getView().findViewById(R.id.btnSend).performClick();
        waitFor("posted", () -> lastWrite("POST", "giam-sat-nhiem-vu/api/nhiem-vu/8/gop-y") != null);
        assertEquals("Đề nghị báo cáo tiến độ.", lastWrite("POST", "giam-sat-nhiem-vu/api/nhiem-vu/8/gop-y")
                .getAsJsonObject("body").get("noi_dung_gop_y").getAsString());
        RecyclerView trackingList = tracking.getView().findViewById(R.id.fragment_list_comment_recycleview);
        // The posted comment is read back into the list as its only row.
        waitFor("the comment read back", () -> trackingList.getAdapter().getItemCount() == 1);
        layout(trackingList);
        assertTrue(hasText(trackingList, "Đề nghị báo cáo tiến độ."));
    }

    // ---------------------------------------------------------------- helpers

    private DocumentFragment openDocuments(MainActivity main) {
        // The tab fragment exists only after the main pager creates it, so it is waited for before
        // switching.
        waitFor("document tab", () -> main.getTabFragment(Common.TAB_DOCUMENT) != null);
        main.getmView().setCurrentPage(Common.TAB_DOCUMENT, false);
        DocumentFragment doc = (DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT);
        // Waiting for the favorite sub-tab to have a view is taken as the sign that the sub-tabs
        // are ready; callers cast their views to DocumentWaitingView.
        waitFor("document sub-tabs", () -> doc.getmView().getTabFragment(Common.TAB_FAVORITE) != null
                && doc.getmView().getTabFragment(Common.TAB_FAVORITE).getView() != null);
        return doc;
    }

    /**
     * Expects the tab's view to exist already, which openDocuments ensures. It opens the tab's
     * first row and returns once the detail's handling flow is on screen.
     */
    private DocumentDetailFragment openDetail(MainActivity main, DocumentFragment doc, int tab) {
        DocumentWaitingView list = (DocumentWaitingView) doc.getmView().getTabFragment(tab).getView();
        // The rows are checked on the view's item list first, because the RecyclerView has no
        // children until data arrives and layout runs.
        waitFor("rows of tab " + tab, () -> list.getmListItem().size() > 0);
        RecyclerView rv = list.findViewById(R.id.recycle_document_waiting);
        layout(rv);
        rv.getChildAt(0).performClick();
        waitFor("detail", () -> top(main) instanceof DocumentDetailFragment);
        DocumentDetailFragment detail = (DocumentDetailFragment) top(main);
        RecyclerView rows = detail.getView().findViewById(R.id.fragment_detail_recyclerview);
        waitFor("detail with its handling flow", () -> {
            layoutTall(rows);
            return hasText(rows, "Chuyên viên - Trần Thị Bình"); // the flow's handler row comes last
        });
        return detail;
    }

    /**
     * Checks the first row twice: once in the list's data, and once as text in the laid-out
     * RecyclerView, so both loading and binding are covered.
     */
    private void assertFirstRow(DocumentFragment doc, int tab, String title) {
        DocumentWaitingView list = (DocumentWaitingView) doc.getmView().getTabFragment(tab).getView();
        waitFor("rows of tab " + tab, () -> list.getmListItem().size() > 0);
        assertEquals(title, list.getmListItem().get(0).getTrich_yeu());
        RecyclerView rv = list.findViewById(R.id.recycle_document_waiting);
        layout(rv);
        assertTrue("row shown on tab " + tab, hasText(rv, title));
    }

    /**
     * Clicking the field shows DateTimePickerFragment as a child of parent; the last one found is
     * used, and its dialog's date picker is set before Select is pressed.
     */
    private void pickDate(Fragment parent, View field, LocalDate day) {
        field.performClick();
        idleFor(100);
        DateTimePickerFragment picker = null;
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f instanceof DateTimePickerFragment) {
                picker = (DateTimePickerFragment) f;
            }
        }
        assertNotNull(picker);
        // The picker's controls are in its dialog window, not in the fragment's view.
        View sheet = picker.getDialog().getWindow().getDecorView();
        setDate(sheet.findViewById(R.id.date_picker), day);
        sheet.findViewById(R.id.select).performClick();
        idleFor(100);
    }

    /**
     * Works on the most recent dialog; position counts laid-out children, so it must lie within
     * the rows that fit at phone size.
     */
    private static void chooseInDialog(int position) {
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.dialog_list_choosen_recyclerview);
        layout(options);
        options.getChildAt(position).performClick();
        dialog.findViewById(R.id.dialog_list_choosen_button).performClick();
        idleFor(100);
    }

    /**
     * Idling first lets the show transaction commit, so the menu is among owner's child fragments;
     * if it is missing, the test fails.
     */
    private static DialogBottomComment commentMenu(Fragment owner) {
        idleFor(100);
        for (Fragment f : owner.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogBottomComment) {
                return (DialogBottomComment) f;
            }
        }
        throw new AssertionError("no comment menu");
    }

    /**
     * The menu's buttons are looked up in its dialog, since they belong to the dialog window.
     */
    private static View menuButton(DialogFragment menu, int id) {
        return menu.getDialog().findViewById(id);
    }

    private static CustomToolbar toolbar(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Returns the fragment currently in the main container, which is the most recently pushed
     * screen.
     */
    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /**
     * A fixed 1080 by 1920 layout binds only the rows that fit on screen; layoutTall is for lists
     * longer than that.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Lays a list out tall enough for every row to be bound. */
    private static void layoutTall(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /**
     * Returns 0 when the root, a RecyclerView or its adapter is missing, so it can be polled
     * before a view exists.
     */
    private static int rowCount(View root) {
        RecyclerView rv = root == null ? null : firstList(root);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Depth-first in child order; the root itself counts and is returned first, and the result is
     * null when no RecyclerView is found.
     */
    private static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = firstList(((ViewGroup) root).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    /**
     * Counts every TextView in the tree whose text contains the string, so repeated rows are each
     * counted.
     */
    private static int countText(View root, String text) {
        int n = root instanceof TextView && ((TextView) root).getText().toString().contains(text) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += countText(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }

    private static boolean hasText(View root, String text) {
        return findText(root, text) != null;
    }

    /**
     * Depth-first in child order with a contains match, so the first TextView with the text as a
     * substring is returned.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * True when any logged request contains part, however old it is.
     */
    private boolean requested(String part) {
        return lastRequest(part) != null;
    }

    /**
     * The lock is held manually because looping by index over a synchronized list is not atomic on
     * its own; the recorder's thread may add entries meanwhile. Searches newest first.
     */
    private String lastRequest(String part) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).contains(part)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Returns the first match at or after from, and -1 when there is none; a negative from counts
     * as 0. Example: with before = 40, only entries from 40 on count, so older loads are skipped.
     */
    private int indexOf(String part, int from) {
        synchronized (requests) {
            for (int i = Math.max(0, from); i < requests.size(); i++) {
                if (requests.get(i).contains(part)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Newest write whose method and path match exactly; the paths here have no leading slash,
     * unlike the request log. Returns null when there is none, so waits can poll it.
     */
    private static JsonObject lastWrite(String method, String path) {
        try {
            JsonArray all = writes();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject w = all.get(i).getAsJsonObject();
                if (w.get("method").getAsString().equals(method) && w.get("path").getAsString().equals(path)) {
                    return w;
                }
            }
            return null;
        } catch (Exception e) {
            // Any exception from reading the writes becomes a test failure at once instead of a
            // null result.
            throw new AssertionError(e);
        }
    }
}
