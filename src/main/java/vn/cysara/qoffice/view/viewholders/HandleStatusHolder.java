/*
 * Shows one CompanyReceive entry. It first sets all texts from the entry's fields, then shows or
 * hides each optional block depending on whether its value is empty. The handler block is also
 * hidden when the status code is DA_DEN. Every getter used is dereferenced without a null check,
 * so a missing value must arrive as an empty string, not null.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.search.CompanyReceive;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class HandleStatusHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextCompanyName;
    private TextViewFont mTextStatus;
    private TextViewFont mTextMessageContent;
    private TextViewFont mTextPromulgateDate;
    private TextViewFont mTextHandler;
    private TextViewFont mTextUpdateDate;
    private LinearLayout mLayoutMessage;
    private LinearLayout mLayoutHandler;
    private LinearLayout mLayoutPromulgate;

    public HandleStatusHolder(@NonNull View itemView) {
        super(itemView);
        mTextCompanyName = itemView.findViewById(R.id.txt_company);
        mTextStatus = itemView.findViewById(R.id.txt_brief_status);
        mTextMessageContent = itemView.findViewById(R.id.txt_message_content);
        mTextPromulgateDate = itemView.findViewById(R.id.txt_promulgate_date);
        mTextHandler = itemView.findViewById(R.id.txt_handler);
        mTextUpdateDate = itemView.findViewById(R.id.txt_date_update_handle_status);
        mLayoutMessage = itemView.findViewById(R.id.layout_message);
        mLayoutHandler = itemView.findViewById(R.id.layout_handler);
        mLayoutPromulgate = itemView.findViewById(R.id.layout_promulgate);
    }

    public void setData(CompanyReceive companyReceive) {
        mTextCompanyName.setText(companyReceive.getTen_noi_nhan());
        mTextStatus.setText(companyReceive.getTrang_thai_xu_ly().getMo_ta());
        mTextMessageContent.setText(companyReceive.getY_kien_xu_ly());
        // getHan_xu_ly() is a String here. It is converted for display and compared with "" below.
        mTextPromulgateDate.setText(DateTimeUtil.convertDateHourString(companyReceive.getHan_xu_ly()));
        mTextHandler.setText(companyReceive.getNguoi_xu_ly().getTen());
        mTextUpdateDate.setText(DateTimeUtil.convertDateHourString(companyReceive.getNgay_sua()));
        // Texts are set before these checks, so a hidden view still holds the current item's
        // value. Visibility is set in both branches so recycled rows do not keep an earlier state.
        if (companyReceive.getTrang_thai_xu_ly().getMa().equals(""))
            mTextStatus.setVisibility(View.GONE);
        else
            mTextStatus.setVisibility(View.VISIBLE);

        if (companyReceive.getY_kien_xu_ly().equals(""))
            mLayoutMessage.setVisibility(View.GONE);
        else
            mLayoutMessage.setVisibility(View.VISIBLE);

        if (companyReceive.getHan_xu_ly().equals(""))
            mLayoutPromulgate.setVisibility(View.GONE);
        else
            mLayoutPromulgate.setVisibility(View.VISIBLE);

        // Either condition hides the block. For example, a non-empty handler name with status code
        // DA_DEN is still hidden.
        if (companyReceive.getNguoi_xu_ly().getTen().equals("") || companyReceive.getTrang_thai_xu_ly().getMa().equals("DA_DEN"))
            mLayoutHandler.setVisibility(View.GONE);
        else
            mLayoutHandler.setVisibility(View.VISIBLE);
    }
}
