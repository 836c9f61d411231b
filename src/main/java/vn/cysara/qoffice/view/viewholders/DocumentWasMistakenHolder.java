/*
 * Binds one DocumentDetail to a RecyclerView row. The constructor looks up each child view once.
 * setData then fills the texts, colours the deadline description by its code, sets up the
 * attachment widget and shows the status icons. The icons and the description colour are reset on
 * every call, so a recycled row does not keep them from an earlier item. Clicks go to the
 * OnDocumentItemClickListener: the attachment widget reports either the single file or the row
 * position, and the whole row reports its position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.presenter.listeners.OnDocumentItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentWasMistakenHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTxtTrichYeu;
    private TextViewFont mTxtSoKyHieu;
    private TextViewFont mTxtPersonalMover;
    private TextViewFont mTxtDeliveryDate;
    private TextViewFont mTxtDescribeSettlementTime;
    private TextViewFont mTxtSettlementTime;
    private FileItem fileItem;
    private ImageView mImgMainProcess;
    private ImageView mImageSubProcess;
    private ImageView mImgMistake;
    /**
     * Text colours the layout gave the description view. They are read in the constructor before
     * any setTextColor call, so the default branch of the deadline switch can restore them on a
     * recycled row.
     */
    private ColorStateList mDefaultDescribeColor;

    private View mItemView;
    public DocumentWasMistakenHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mTxtTrichYeu = itemView.findViewById(R.id.txt_document_item_title);
        mTxtSoKyHieu = itemView.findViewById(R.id.txt_document_item_sign_number);
        mTxtPersonalMover = itemView.findViewById(R.id.txt_document_item_from_date);
        mTxtDeliveryDate = itemView.findViewById(R.id.txt_document_item_location);
        mTxtDescribeSettlementTime = itemView.findViewById(R.id.txt_document_item_date_left);
        mDefaultDescribeColor = mTxtDescribeSettlementTime.getTextColors();
        mTxtSettlementTime = itemView.findViewById(R.id.txt_document_item_processing_term);
        fileItem = itemView.findViewById(R.id.txt_document_item_attach_file);
        mImgMainProcess = itemView.findViewById(R.id.img_document_item_main_process);
        mImageSubProcess = itemView.findViewById(R.id.img_document_item_process);
        mImgMistake = itemView.findViewById(R.id.img_document_mistake);
    }

    /**
     * The getters chained below (getNguoi_chuyen, getThoi_gian_giai_quyet, getDs_file_dinh_kem,
     * getTrang_thai_icon) are dereferenced with no null check, so each must return non-null.
     * position is captured by the click lambdas, and context is used only to resolve colour
     * resources.
     */
    public void setData(Context context, DocumentDetail documentDetail, int position, int folderId, OnDocumentItemClickListener onItemClickListener) {
        // getTen() and getTen_chuc_vu() are joined with no separator, so "A" and "B" show as "AB".
        String ten_chuc_vu = documentDetail.getNguoi_chuyen().getTen() + documentDetail.getNguoi_chuyen().getTen_chuc_vu();
        String ngay_chuyen = DateTimeUtil.convertDateHourString(documentDetail.getNgay_chuyen());
        String mo_ta_thoi_gian = documentDetail.getThoi_gian_giai_quyet().getMo_ta();
        String thoi_gian = DateTimeUtil.convertDateHourString(documentDetail.getThoi_gian_giai_quyet().getThoi_gian());

        // Concatenating with "" turns a null value into the text "null" rather than passing null
        // to setText.
        mTxtTrichYeu.setText("" + documentDetail.getTrich_yeu());
        mTxtSoKyHieu.setText("" + documentDetail.getSo_ky_hieu());
        mTxtPersonalMover.setText(ten_chuc_vu);
        mTxtDeliveryDate.setText(ngay_chuyen);
        mTxtDescribeSettlementTime.setText(mo_ta_thoi_gian);
        mTxtSettlementTime.setText(thoi_gian);

        // A switch on a String throws NullPointerException on null, so the deadline code must be
        // non-null. Any code other than these three restores the layout's original text colour.
        switch (documentDetail.getThoi_gian_giai_quyet().getMa()) {
            case "CON_HAN":
                mTxtDescribeSettlementTime.setTextColor(context.getResources().getColor(R.color.colorOnTime));
                break;
            case "TRE_HAN":
                mTxtDescribeSettlementTime.setTextColor(context.getResources().getColor(R.color.colorOvertime));
                break;
            case "GAN_TRE_HAN":
                mTxtDescribeSettlementTime.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
                break;
            default:
                mTxtDescribeSettlementTime.setTextColor(mDefaultDescribeColor);
                break;
        }

        // An empty list hides the widget, but the else branch below still runs for it and calls
        // setDataMultiFile(0) on the hidden view.
        fileItem.setVisibility(documentDetail.getDs_file_dinh_kem().size() > 0 ? View.VISIBLE : View.GONE);

        // With exactly one file, the file itself is shown and a click opens it directly. With two
        // or more, for example three, setDataMultiFile(3) shows the count and a click passes the
        // row position so the listener can open the full list.
        if (documentDetail.getDs_file_dinh_kem().size() == 1) {
            fileItem.setData(documentDetail.getDs_file_dinh_kem().get(0), 12);
            fileItem.setOnClickListener(view -> {
                Common.disableMultipleClick(view);
                onItemClickListener.onFileClick(documentDetail.getDs_file_dinh_kem().get(0));
            });
        } else {
            fileItem.setDataMultiFile(documentDetail.getDs_file_dinh_kem().size());
            fileItem.setOnClickListener(view -> {
                Common.disableMultipleClick(view);
                onItemClickListener.onOpenListFile(position);
            });
        }
        // All three icons are hidden first so that only the codes present in this item's list
        // become visible. Without this reset, a recycled row would keep icons from its previous
        // item.
        mImgMainProcess.setVisibility(View.GONE);
        mImageSubProcess.setVisibility(View.GONE);
        mImgMistake.setVisibility(View.GONE);

        // Codes outside the three cases are ignored, and a repeated code just sets the same icon
        // visible again. A null code would throw in the String switch.
        for (int i = 0; i < documentDetail.getTrang_thai_icon().size(); i++) {
            switch (documentDetail.getTrang_thai_icon().get(i).getMa()) {
                case "XU_LY_CHINH":
                    mImgMainProcess.setVisibility(View.VISIBLE);
                    break;
                case "XU_LY_PHU":
                    mImageSubProcess.setVisibility(View.VISIBLE);
                    break;
                case "BAO_NHAM":
                    mImgMistake.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The listener receives the position captured at bind time, not the holder's current
        // adapter position.
        mItemView.setOnClickListener(view -> onItemClickListener.onItemClick(position));
    }
}
