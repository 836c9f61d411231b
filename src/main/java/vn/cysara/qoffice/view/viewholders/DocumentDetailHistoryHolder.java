/*
 * Renders one entry of a document's change history. setData fills the date and the status badge,
 * shows a reason for statuses other than empty and DONG_Y, and shows or hides an expandable
 * container according to the item's isExpand flag. Each bind rebuilds two child lists: one
 * CustomHistoryView per changed property in lnInfor, and one CustomHistoryCompanyView per unit in
 * lnStatus. The expand click only reports the position through onExpandClick. The row's look
 * changes only when isExpand changes and the row is rebound.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.history.HistoryAttachFile;
import vn.cysara.qoffice.model.vos.document.history.HistoryChange;
import vn.cysara.qoffice.model.vos.document.history.HistoryCompany;
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.presenter.listeners.OnDocumentHistoryClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.CustomHistoryCompanyView;
import vn.cysara.qoffice.view.widgets.CustomHistoryView;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentDetailHistoryHolder extends RecyclerView.ViewHolder {
    private TextViewFont tvDate;
    private TextViewFont tvStatus;
    private TextViewFont tvExpand;
    /**
     * lnExpand is the clickable toggle, and lnContainer is the section that expansion shows or
     * hides.
     */
    private LinearLayout lnExpand, lnContainer;
    private TextViewFont tvTitle1;
    private TextViewFont tvContent1;
    private TextViewFont tvTitle2;
    private TextViewFont tvContent2;
    private LinearLayout lnContent1;
    private LinearLayout lnInfor;
    private LinearLayout lnStatus;
    private ImageView imvExpand;
    private TextViewFont tvDetailLnStatus;

    public DocumentDetailHistoryHolder(View itemView) {
        super(itemView);
        tvDate = itemView.findViewById(R.id.tv_datetime);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvExpand = itemView.findViewById(R.id.item_detail_abridgment_text_expand);
        lnExpand = itemView.findViewById(R.id.item_detail_abridgment_layout_expand);
        tvTitle1 = itemView.findViewById(R.id.tv_title1);
        tvContent1 = itemView.findViewById(R.id.tv_content1);
        tvTitle2 = itemView.findViewById(R.id.tv_title_2);
        tvContent2 = itemView.findViewById(R.id.tv_content2);
        lnContent1 = itemView.findViewById(R.id.ln_content1);
        lnInfor = itemView.findViewById(R.id.ln_info);
        lnStatus = itemView.findViewById(R.id.ln_status);
        imvExpand = itemView.findViewById(R.id.item_detail_abridgment_image_expand);
        lnContainer = itemView.findViewById(R.id.ln_container);
        tvDetailLnStatus = itemView.findViewById(R.id.tvDetailLnStatus);
    }

    public void setData(Context context, HistoryDocument historyDocument, int pos, OnDocumentHistoryClickListener listener) {
        // The entry date is formatted without its hour part, unlike the per-unit dates below,
        // which use convertDateHourString.
        tvDate.setText(DateTimeUtil.convertDateHourStringHasNotHours(historyDocument.getNgay_cap_nhat()));
        tvStatus.setText(historyDocument.getTrang_thai().getMo_ta());

        // The three status cases work as follows. An empty code hides both the badge and the
        // reason. DONG_Y shows a completed-style badge with no reason. Any other code shows the
        // error-style badge and fills the reason from getLy_do_khong_dong_y. getMa must not be
        // null.
        if (historyDocument.getTrang_thai().getMa().equals("")) {
            tvStatus.setVisibility(View.GONE);
            lnContent1.setVisibility(View.GONE);

        } else if (historyDocument.getTrang_thai().getMa().equals("DONG_Y")) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_completed));
            lnContent1.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setTextColor(context.getResources().getColor(R.color.colorRedError));
            tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_error));
            lnContent1.setVisibility(View.VISIBLE);
            tvTitle1.setText(context.getResources().getString(R.string.reason_not_agree));
            tvContent1.setText(historyDocument.getLy_do_khong_dong_y());
        }

        if (historyDocument.isExpand()) {
            tvExpand.setText(context.getResources().getString(R.string.collapse));
            // A rotation of 180 turns the arrow the other way while the row is expanded. Setting 0
            // matters because a recycled row keeps the last rotation it was given.
            imvExpand.setRotation(180);
            lnContainer.setVisibility(View.VISIBLE);
        } else {
            tvExpand.setText(context.getResources().getString(R.string.expand));
            imvExpand.setRotation(0);
            lnContainer.setVisibility(View.GONE);
        }

        lnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExpandClick(pos);
            }
        });

        // The update reason is filled on every bind, whatever the status branch.
        tvTitle2.setText(context.getResources().getString(R.string.reason_update));
        tvContent2.setText(historyDocument.getLy_do_cap_nhat());

        // Clearing first stops children from an earlier binding of this recycled row piling up,
        // since both lists are rebuilt from scratch on each bind.
        lnInfor.removeAllViews();
        for (int i = 0; i < historyDocument.getNoi_dung_thay_doi().size(); i++) {
            HistoryChange item = historyDocument.getNoi_dung_thay_doi().get(i);
            CustomHistoryView view = new CustomHistoryView(context);
            // A null getNewFiles marks a plain text change, shown as the old and new strings.
            // Otherwise the change is read as attachments, and the old and new values are turned
            // into file lists.
            if (item.getNewFiles() == null) {
                view.setData(item.getPropertyDescription(), item.getOldString(), item.getNewString());
            } else {
                ArrayList<HistoryAttachFile> oldData = new ArrayList<>();
                ArrayList<HistoryAttachFile> newData = new ArrayList<>();
                // Old Data
                if (item.getOldData() instanceof ArrayList) {
                    for (int k = 0; k < ((ArrayList) item.getOldData()).size(); k++) {
                        Object obj = ((ArrayList) item.getOldData()).get(k);
                        HistoryAttachFile object = new HistoryAttachFile();
                        LinkedTreeMap<String, String> dataMap = (LinkedTreeMap) obj;
                        object.setFileUuid(dataMap.get("fileUuid"));
                        object.setTenFile(dataMap.get("tenFile"));
                        oldData.add(object);
                    }
                }

                // New Data
                if (item.getNewData() instanceof ArrayList) {
                    for (int k = 0; k < ((ArrayList) item.getNewData()).size(); k++) {
                        Object obj = ((ArrayList) item.getNewData()).get(k);
                        HistoryAttachFile object = new HistoryAttachFile();
                        LinkedTreeMap<String, String> dataMap = (LinkedTreeMap) obj;
                        object.setFileUuid(dataMap.get("fileUuid"));
                        object.setTenFile(dataMap.get("tenFile"));
                        newData.add(object);
                    }
                }
                view.setDataFile(item.getPropertyDescription(), oldData, newData);
            }
            lnInfor.addView(view);
        }

        lnStatus.removeAllViews();
        // A null or empty ds_don_vi hides the heading text and leaves lnStatus empty, since
        // lnStatus was cleared just above.
        if (historyDocument.getDs_don_vi() != null && historyDocument.getDs_don_vi().size() > 0) {
            tvDetailLnStatus.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyDocument.getDs_don_vi().size(); i++) {
                HistoryCompany item = historyDocument.getDs_don_vi().get(i);
                CustomHistoryCompanyView view = new CustomHistoryCompanyView(context);
                view.setData(item.getTen_don_vi(), DateTimeUtil.convertDateHourString(item.getNgay_cap_nhat()), item.getTrang_thai(), item.getLy_do_khong_dong_y());
                lnStatus.addView(view);
            }
        } else {
            tvDetailLnStatus.setVisibility(View.GONE);
        }
    }
}
