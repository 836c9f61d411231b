/*
 * Binds one transfer entry: its creation date, an HTML line naming the sender, an optional
 * substitute handler and the receiver, the handling deadline, the handling comment and any
 * attached files. setData reads everything from one TransferInformationContent and routes file
 * taps to an OnDocumentDetailClickListener. The isLast flag hides the divider under the final
 * entry.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.transferinformation.TransferInformationContent;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class TransferInformationHolder extends BaseHolder {
    private TextViewFont mTextDate;
    private TextViewFont mTextContent;
    private TextViewFont mTextTime;
    private TextViewFont mTextMessage;
    private FileItem fileItem;
    private View divider;

    public TransferInformationHolder(View itemView) {
        super(itemView);
        mTextDate = itemView.findViewById(R.id.item_transfer_information_date);
        mTextContent = itemView.findViewById(R.id.item_transfer_information_text_content);
        mTextTime = itemView.findViewById(R.id.item_transfer_information_text_time);
        mTextMessage = itemView.findViewById(R.id.item_transfer_information_text_message);
        fileItem = itemView.findViewById(R.id.layout_file);
        divider = itemView.findViewById(R.id.divider);
    }


    public void setData(TransferInformationContent transferInformationContent, boolean isLast, OnDocumentDetailClickListener onClickListener) {
        mTextDate.setText(DateTimeUtil.convertDateHourString(transferInformationContent.getNgay_tao()));

        // The substitute part is added only when getNguoi_xu_ly_thay is non-null; code "P" and
        // name "Q" give " (P Q) ", otherwise the part is empty.
        String so = transferInformationContent.getNguoi_xu_ly_thay() != null ? " (" + transferInformationContent.getNguoi_xu_ly_thay().getMa_chuc_vu()
                + " " + transferInformationContent.getNguoi_xu_ly_thay().getTen() + ") " : "";
        // Built as HTML and rendered through StringUtil.getHtmlSpan, so the whole line is bold and
        // the fixed action label between sender and receiver gets its own colour. With sender A B,
        // no substitute and receiver C D, the visible text reads "A B Chuyển xử lý C D".
        String text = "<b>" + transferInformationContent.getNguoi_chuyen().getMa_chuc_vu() +
                " " + transferInformationContent.getNguoi_chuyen().getTen() + so + " <font color=\"#0E5ACE\">Chuyển xử lý</font> "
                + transferInformationContent.getNguoi_nhan().getMa_chuc_vu() + " " + transferInformationContent.getNguoi_nhan().getTen() + "</b>";
        mTextContent.setText(StringUtil.getHtmlSpan(text));
        String textTime = DateTimeUtil.convertDateHourString(transferInformationContent.getThoi_han_giai_quyet());
        // An empty formatted deadline is shown as "-", and the same rule is applied to the comment
        // below.
        if (textTime.equals("")) {
            textTime = "-";
        }
        mTextTime.setText(textTime);
        String textMessage = transferInformationContent.getY_kien_xu_ly();
        if (textMessage.equals("")) {
            textMessage = "-";
        }
        // A shallow copy of the attachment list, so the click handlers below keep the list as it
        // was at bind time even if the model's list later changes.
        ArrayList<AttachFile> list = new ArrayList<>();
        list.addAll(transferInformationContent.getDs_file_dinh_kem());
        mTextMessage.setText(textMessage);
        // Zero files hide the widget, one opens that file directly, and two or more show the count
        // and pass the whole copy to onViewListFileTransfer.
        if (list.size() == 0) {
            fileItem.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setData(list.get(0), 12);
            fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receives the tapped file widget itself before the listener is called.
                    Common.disableMultipleClick(v);
                    onClickListener.onViewFileClick(list.get(0));
                }
            });
        } else {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setDataMultiFile(list.size());
            fileItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.disableMultipleClick(v);
                    onClickListener.onViewListFileTransfer(list);
                }
            });
        }

        // Both branches set visibility, because a recycled holder may still carry the previous
        // entry's divider state.
        if (isLast) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
