/*
 * Shows one draft as a collapsible section. The title gives the draft's number, and the body is a
 * nested vertical RecyclerView of detail rows built from a DraftDetail. Each bind first rebuilds
 * the shared item list, then wraps it in a new DetailAdapter in draft mode, then applies the
 * expand state from draftDetail.isShow(). Tapping the expand text only reports the position to the
 * listener; the holder changes its own state only when setData runs again.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailParentDraftHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextTitle, mTextExpand;
    private ImageView mImageExpand;
    private RecyclerView rcvChildDraft;
    private DetailAdapter mAdapter;
    /**
     * Reused across binds and cleared in initData. It is typed Object because it mixes an
     * Abridgment, the draft file list and DocumentInforData rows.
     */
    private ArrayList<Object> mListItem = new ArrayList<>();
    private View lineBottom;

    public DetailParentDraftHolder(View itemView) {
        super(itemView);
        mTextTitle = itemView.findViewById(R.id.item_detail_abridgment_text_title);
        mTextExpand = itemView.findViewById(R.id.item_detail_abridgment_text_expand);
        mImageExpand = itemView.findViewById(R.id.item_detail_abridgment_image_expand);
        rcvChildDraft = itemView.findViewById(R.id.rcvChildDraft);
        lineBottom = itemView.findViewById(R.id.lineBottom);
    }

    /**
     * Items go in display order: summary, draft files, signer, sign date, creator, creation date,
     * document type, business type, priority, then related files. Each nested getter, such as
     * getNguoi_ky(), must return non-null before getTen() or getMo_ta() is called on it.
     */
    private void initData(final Context context, DraftDetail draftDetail) {
        mListItem.clear();
        mListItem.add(new Abridgment(draftDetail.getTrich_yeu(), null, false, false, false));
        mListItem.add(draftDetail.getDs_file_draft());
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.text_sign),
                draftDetail.getNguoi_ky().getTen(), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.create_date_sign),
                DateTimeUtil.convertDateHourString(draftDetail.getNgay_ky()), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.creator),
                draftDetail.getNguoi_tao().getTen(), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.create_date),
                DateTimeUtil.convertDateHourString(draftDetail.getNgay_tao()), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_document_type),
                draftDetail.getLoai_van_ban().getTen(), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_bussiness_type_document),
                draftDetail.getLoai_nghiep_vu_van_ban().getMo_ta(), true, true));
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_priorityr),
                draftDetail.getDo_khan().getTen(), true, true));
        // This row's title, detail_relative_file, is one of the titles DetailInforHolder.setText
        // treats as an attachment row. The extra argument carries the related-file list.
        mListItem.add(new DocumentInforData(context.getResources().getString(R.string.detail_relative_file),
                draftDetail.getSo_File_Lien_Quan(), true, true, true, draftDetail.getDs_file_dinh_lien_quan()));
    }

    /**
     * listDraft is the parent adapter's full list. Only its DraftDetail entries are counted, to
     * number this section.
     */
    public void setData(final Context context, List<?> listDraft, DraftDetail draftDetail, final int pos, final OnDocumentDetailClickListener listener) {

        initData(context, draftDetail);

        // The divider is hidden for position 0, so the top section has no line.
        lineBottom.setVisibility(pos == 0 ? View.GONE : View.VISIBLE);

        // A new adapter is built on every bind over the just-rebuilt mListItem, so the child list
        // always reflects the current draftDetail.
        mAdapter = new DetailAdapter(context, mListItem, listener);
        mAdapter.setDraft(true);
        initRcv(context, mAdapter);

        setText(context, draftDetail.isShow());
        checkShowRcv(draftDetail.isShow());

        // Entries of other types in listDraft are skipped, so the count is the number of drafts
        // only.
        int count = 0;
        for (int i = 0; i < listDraft.size(); i++) {
            if (listDraft.get(i) instanceof DraftDetail) {
                count += 1;
            }
        }

        // Numbering runs in reverse. With three drafts at positions 0, 1 and 2, the titles read 3,
        // 2 and 1.
        setTextTitle(context, count - pos);

        // The click passes pos to onExpandClickListener. Expansion takes effect only when the
        // caller rebinds with an updated isShow.
        mTextExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExpandClickListener(pos);
            }
        });
    }

    private void setTextTitle(Context context, int pos) {
        mTextTitle.setText(String.format(context.getString(R.string.text_draft_position), String.valueOf(pos)));
    }

    private void checkShowRcv(boolean isShow) {
        rcvChildDraft.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * The label names the action the tap will perform: an expanded section shows the collapse text
     * with ic_expand_small, and a collapsed one shows the expand text with ic_collapse_small.
     */
    private void setText(Context context, boolean isShow) {
        if (isShow) {
            mTextExpand.setText(context.getResources().getString(R.string.collapse));
            mImageExpand.setBackgroundResource(R.drawable.ic_expand_small);
        } else {
            mTextExpand.setText(context.getResources().getString(R.string.expand));
            mImageExpand.setBackgroundResource(R.drawable.ic_collapse_small);
        }
    }

    /**
     * Sets a vertical LinearLayoutManager and the given adapter on the nested list; called on
     * every bind.
     */
    private void initRcv(Context context, DetailAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcvChildDraft.setLayoutManager(linearLayoutManager);
        rcvChildDraft.setAdapter(adapter);
    }

}
