/*
 * Binds one FlowDocument row. It shows a formatted person line, an HTML content line that opens
 * the record detail on click, and an optional deadline colour-coded by its code. It also adds one
 * generated TextViewFont per entry of getDs_van_ban_di(), each opening its own entry. onBind
 * clears the generated views before refilling them, and clicks reach the listener only when it is
 * non-null.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class FlowDocumentHolder extends RecyclerView.ViewHolder {

    private TextView tvPerson;
    private TextView tvDeadline;
    private TextView tvContentHandler;
    private LinearLayoutCompat llFlowDocumentGo;


    public FlowDocumentHolder(@NonNull View itemView) {
        super(itemView);
        tvPerson = (TextView) itemView.findViewById(R.id.tv_person);
        tvDeadline = (TextView) itemView.findViewById(R.id.tv_deadline);
        tvContentHandler = (TextView) itemView.findViewById(R.id.tv_content_handler);
        llFlowDocumentGo = (LinearLayoutCompat) itemView.findViewById(R.id.ll_flow_document_go);
    }

    public void onBind(Context context, FlowDocument documentModel, OnFlowDocumentClickListener listener) {
        // A null model returns at once, so the row keeps whatever the previous bind put in it.
        if(documentModel == null) return;
        // getChuc_vu() fills the format string's first argument and getTen() its second.
        tvPerson.setText(context.getString(R.string.flow_document_person_handler, documentModel.getChuc_vu(), documentModel.getTen()));
        // The formatted string is parsed as HTML, so markup coming from the resource or from
        // getNoi_dung() is rendered rather than shown literally.
        tvContentHandler.setText(Html.fromHtml(context.getString(R.string.flow_document_content_handler, documentModel.getNoi_dung())));
        tvDeadline.setVisibility(documentModel.getHan_xu_ly() != null?View.VISIBLE:View.GONE);
        if(documentModel.getHan_xu_ly() != null) {
            // This holds a colour resource id, resolved to a colour only at setTextColor. TRE_HAN
            // maps to colorMessageDetailTextError, DEN_HAN to colorTextEofficeYellow, and any
            // other non-null code keeps colorBlack.
            int color = R.color.colorBlack;
            switch (documentModel.getHan_xu_ly().getMa()) {
                case "TRE_HAN":
                    color = R.color.colorMessageDetailTextError;
                    break;
                case "DEN_HAN":
                    color = R.color.colorTextEofficeYellow;
                    break;
            }
            tvDeadline.setTextColor(context.getResources().getColor(color));
            tvDeadline.setText(DateTimeUtil.convertDateHourString(documentModel.getHan_xu_ly().getThoi_gian()));
        }
        tvContentHandler.setOnClickListener(v-> {
            if(listener != null) listener.onClickDetailFlowDocumentRecord(documentModel);
        });
        // The container is cleared before the null check below, so a model with no list still
        // drops the views from the previous item.
        llFlowDocumentGo.removeAllViews();
        if(documentModel.getDs_van_ban_di() == null) return;
        for (int i = 0; i < documentModel.getDs_van_ban_di().size(); i++) {
            // Each click lambda captures its own entry, so tapping the second view reports the
            // second FlowDocumentGo.
            final FlowDocumentGo flowDocumentGoModel = documentModel.getDs_van_ban_di().get(i);
            // A new view is created for each entry on every bind; none is reused across binds.
            TextViewFont tvGo = new TextViewFont(context);
            tvGo.setText(Html.fromHtml(context.getString(R.string.flow_document_go_handler, flowDocumentGoModel.getSo_ky_hieu())));
            llFlowDocumentGo.addView(tvGo);
            tvGo.setOnClickListener(v-> {
                if(listener != null) listener.onClickDetailFlowDocumentGo(flowDocumentGoModel);
            });
        }
    }
}
