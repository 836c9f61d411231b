package vn.cysara.qoffice;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.fragments.DateTimePickerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.fragments.ForwardHandleFragment;
import vn.cysara.qoffice.presenter.fragments.SelectInCompanyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J9 to J12: the actions on an incoming document. */
public class IncomingDocumentActionTest extends AppTestBase {

    @Test
    public void forwardSendsPickedHandlersMainHandlerDeadlineAndComment() throws Exception {
        MainActivity main = loginAs("admin", "123456");
        DocumentDetailFragment detail = openDetail(main, Common.TAB_MAIN, 0);
        TextView first = detail.getView().findViewById(R.id.btn_first);
        assertEquals("Chuyển xử lý", first.getText().toString());
        first.performClick();
        ForwardHandleFragment forward = waitTop(main, ForwardHandleFragment.class);

        forward.getView().findViewById(R.id.fragment_forward_handle_select_in_company).performClick();
        SelectInCompanyFragment pick = waitChild(forward, R.id.container, SelectInCompanyFragment.class);
        RecyclerView tree = pick.getView().findViewById(R.id.fragment_select_in_company_recyclerview);
        waitFor("unit tree", () -> tree.getAdapter().getItemCount() > 0);
        clickRow(tree, "Phòng Kế hoạch - Tài chính");
        clickRow(tree, "Trần Thị Bình");
        clickRow(tree, "Phạm Thị Dung");
        pick.getView().findViewById(R.id.fragment_select_in_company_button_completed).performClick();
        idleFor(100);

        RecyclerView selected = forward.getView().findViewById(R.id.fragment_forward_handle_recyclerview);
        assertEquals(2, selected.getAdapter().getItemCount());
        clickRow(selected, "Phạm Thị Dung");

        forward.getView().findViewById(R.id.fragment_forward_handle_time_resolve).performClick();
        idleFor(100);
        DateTimePickerFragment picker = waitChild(forward, 0, DateTimePickerFragment.class);
        Dialog sheet = picker.getDialog();
        ((DatePicker) sheet.findViewById(R.id.date_picker)).updateDate(2026, 11, 28);
        sheet.findViewById(R.id.select).performClick();
        idleFor(100);
        assertTrue(((TextView) forward.getView().findViewById(R.id.fragment_forward_handle_time_resolve))
                .getText().toString().contains("28/12/2026"));

        ((EditText) forward.getView().findViewById(R.id.fragment_forward_handler_text_comment))
                .setText("Giao phòng Kế hoạch - Tài chính chủ trì tham mưu");
        forward.getView().findViewById(R.id.fragment_forward_handle_button_completed).performClick();

        JsonObject sent = waitWrite("POST", "van-ban-den/api/van-ban-den/1/chuyen-xu-ly");
        System.out.println("SENT " + sent);
        assertEquals("1", sent.getAsJsonObject("query").get("cong_viec_id").getAsString());
        JsonObject body = sent.getAsJsonObject("body");
        assertEquals("Giao phòng Kế hoạch - Tài chính chủ trì tham mưu", body.get("y_kien").getAsString());
        assertTrue(body.get("thoi_gian_giai_quyet").getAsString().startsWith("2026-12-28"));
        assertEquals(2, body.getAsJsonArray("ds_nguoi_xu_ly").size());
        for (JsonElement e : body.getAsJsonArray("ds_nguoi_xu_ly")) {
            JsonObject u = e.getAsJsonObject();
            assertEquals(u.get("id").getAsInt() == 41, u.get("la_xu_ly_chinh").getAsBoolean());
        }
    }

    // ---- helpers ----

    static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    static <T extends Fragment> T waitTop(MainActivity main, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(top(main)) && top(main).getView() != null);
        return type.cast(top(main));
    }

    /** The child fragment of the given type, in the container (or any, with 0). */
    static <T extends Fragment> T waitChild(Fragment parent, int container, Class<T> type) {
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
        return type.cast(found[0]);
    }

    /** Opens the document at the given row of one of the documents tab's sub-tabs. */
    DocumentDetailFragment openDetail(MainActivity main, int tab, int row) {
        waitFor("documents tab", () -> Common.TAB_DOCUMENT >= 0 && main.getTabFragment(Common.TAB_DOCUMENT) != null
                && ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView() != null
                && ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(tab) != null);
        DocumentWaitingFragment list = (DocumentWaitingFragment)
                ((DocumentFragment) main.getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(tab);
        waitFor("list rows", () -> list.getView() != null
                && ((RecyclerView) list.getView().findViewById(R.id.recycle_document_waiting)).getAdapter().getItemCount() > row);
        list.onItemClick(row);
        waitFor("detail", () -> top(main) instanceof DocumentDetailFragment
                && top(main).getView() != null
                && top(main).getView().findViewById(R.id.fragment_detail_layout_button).getVisibility() == View.VISIBLE);
        return (DocumentDetailFragment) top(main);
    }

    /**
     * Binds each row of the list into a new holder, as the list does, and clicks the first shown
     * row holding the text: the text view itself when it listens for clicks, else the row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void clickRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView label = findText(holder.itemView, text);
            if (label != null && holder.itemView.getVisibility() == View.VISIBLE) {
                if (!label.performClick()) {
                    holder.itemView.performClick();
                }
                idleFor(50);
                return;
            }
        }
        fail("no row with " + text);
    }

    static TextView findText(View view, String text) {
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
        return null;
    }

    /** Waits for the app's request with this method and path, and returns it from the write log. */
    static JsonObject waitWrite(String method, String path) throws Exception {
        JsonObject[] found = new JsonObject[1];
        waitFor(method + " " + path, () -> {
            try {
                for (JsonElement e : writes()) {
                    JsonObject w = e.getAsJsonObject();
                    if (w.get("method").getAsString().equals(method) && w.get("path").getAsString().equals(path)) {
                        found[0] = w;
                        return true;
                    }
                }
                return false;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return found[0];
    }
}
