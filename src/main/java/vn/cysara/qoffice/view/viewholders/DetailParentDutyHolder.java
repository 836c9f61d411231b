/*
 * Shows one assigned duty as a collapsible section. The task content is the tappable title, and
 * the body is a nested RecyclerView of label/value rows built from a DutyWork. setData rebuilds
 * the row list, wraps it in a new DetailAdapter, and then applies work.isMo_rong() to the arrow,
 * divider and nested list visibility. A title tap only forwards the position to the listener, so
 * expansion shows after the caller rebinds.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.work.duty.DutyWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailParentDutyHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextTitle;
    private RecyclerView rcvChildDraft;
    private DetailAdapter mAdapter;
    /**
     * Reused on every bind and cleared at the start of initData before the rows are added again.
     */
    private ArrayList<Object> mListItem = new ArrayList<>();
    private View lineBottom;

    public DetailParentDutyHolder(View itemView) {
        super(itemView);
        mTextTitle = itemView.findViewById(R.id.item_detail_name);
        rcvChildDraft = itemView.findViewById(R.id.rcvChildDraft);
        lineBottom = itemView.findViewById(R.id.lineBottom);
    }

    /**
     * Besides building the rows, this sets the section title. Every nested getter, such as
     * getNguoi_giao() or getMuc_do_thuong_xuyen(), must be non-null.
     */
    private void initData(final Context context, DutyWork work) {
        mListItem.clear();
        mTextTitle.setText(work.getNoi_dung_nhiem_vu());

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.title_work_assign_comment),
                work.getY_kien_xu_ly(), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.assign_date),
                DateTimeUtil.convertDateHourString(work.getNgay_giao()), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.title_work_assign_personal_deadline),
                work.getHan_xu_ly(), true, true));

        // Assigner and tracker rows join name and position title with a space. A null part is
        // printed by String.format as "null".
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.assigner),
                String.format("%s %s", work.getNguoi_giao().getTen(), work.getNguoi_giao().getTen_chuc_vu()), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.tracker),
                String.format("%s %s", work.getNguoi_theo_doi().getTen(), work.getNguoi_theo_doi().getTen_chuc_vu()), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.title_number_alias),
                work.getSo_ky_hieu(), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_promulgate),
                DateTimeUtil.convertDateHourString(work.getNgay_ban_hanh()), true, true, true));

        // The detail_document_file title routes this row into DetailInforHolder's attachment
        // branch, and the attachment list travels with it.
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_document_file),
                work.getSo_file_dinh_kem(context), true, true, true, work.getDs_file_dinh_kem()));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.source_assign),
                work.getNguon_giao_viec().getMo_ta(), true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.work_type),
                work.getLoai_nhiem_vu().getMo_ta(), true, true, true));

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.title_frequently_level),
                work.getMuc_do_thuong_xuyen().getMo_ta(), true, true, true));

        // Frequency code "TUAN" adds a day-of-week row, and any other code adds a
        // start-report-date row. Either way the list ends up with 13 rows, the supervisor row
        // last. getMa() must be non-null.
        if (work.getMuc_do_thuong_xuyen().getMa().equals("TUAN")) {
            mListItem.add(new DocumentInforData(context.getResources().getString(R.string.dayOfWeek),
                    work.getThu_trong_tuan().getMo_ta(), true, true, true));
        } else {
            mListItem.add(new DocumentInforData(context.getResources().getString(R.string.title_start_report_day),
                    DateTimeUtil.convertDateHourString(work.getNgay_bat_dau_bao_cao()), true, true, true));
        }

        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.supervisor),
                work.getStrList_nguoi_giam_sat(), true, true, true));
    }

    /**
     * A new adapter is created on each bind over the rebuilt list, so the child rows match the
     * current work item.
     */
    public void setData(final Context context, DutyWork work, final int position, final OnDocumentDetailClickListener listener) {

        initData(context, work);

        mAdapter = new DetailAdapter(context, mListItem, listener);
        initRcv(context, mAdapter);

        setCompoundDrawables(work.isMo_rong());
        checkShowRcv(work.isMo_rong());

        //Mở rộng view
        mTextTitle.setOnClickListener(view -> listener.onExpandClickListener(position));
    }

    private void checkShowRcv(boolean isShow) {
        rcvChildDraft.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * An expanded section shows the bottom divider and a down arrow; a collapsed one hides the
     * divider and shows an up arrow.
     */
    private void setCompoundDrawables(boolean isShow) {
        if (isShow) {
            lineBottom.setVisibility(View.VISIBLE);
            mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_down_24, 0);
        } else {
            lineBottom.setVisibility(View.GONE);
            mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_keyboard_arrow_up_24, 0);
        }
    }

    /**
     * Sets a vertical LinearLayoutManager and the given adapter on the nested list every time
     * setData runs.
     */
    private void initRcv(Context context, DetailAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcvChildDraft.setLayoutManager(linearLayoutManager);
        rcvChildDraft.setAdapter(adapter);
    }

}
