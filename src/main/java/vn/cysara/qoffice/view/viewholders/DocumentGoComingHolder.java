/*
 * One holder serves two kinds of list, each with its own setData overload and listener type:
 * DocumentDetail items and DraftDetail items. Both overloads fill the same title, sign-number,
 * date, location and handler views, set up the attachment chip by file count, and make the whole
 * row report its position through onItemClick. The DraftDetail path swaps three icons. In that
 * path the location text holds getNguoi_ky's name and title, and the handler text holds
 * getNguoi_lap_du_thao's.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.listeners.OnDocumentComingViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentGoingViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentGoComingHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private TextViewFont mTxtSignNumber;
    private TextViewFont mTxtTitle;
    private TextViewFont mTxtFromDate;
    private TextViewFont mTxtDateBanHanh;
    private TextViewFont mTxtLocation;
    private FileItem mTxtAttachFile;
    private ImageView mImageMainHandler;
    private TextViewFont mTxtMainHandler;
    private ImageView mImageDateBanHanh;
    private ImageView mImageFromDate;
    private ImageView mImageCompany;
    private TextViewFont mTxtStatus, mTxtCompany;
    private LinearLayout mLayoutCompany;

    /**
     * Every child view is looked up once here and reused on each rebind.
     */
    public DocumentGoComingHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mTxtSignNumber = itemView.findViewById(R.id.txt_document_item_sign_number);
        mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
        mTxtFromDate = itemView.findViewById(R.id.txt_document_item_from_date);
        mTxtDateBanHanh = itemView.findViewById(R.id.txt_document_item_processing_term);
        mTxtLocation = itemView.findViewById(R.id.txt_document_item_location);
        mTxtAttachFile = itemView.findViewById(R.id.txt_document_item_attach_file);
        mImageMainHandler = itemView.findViewById(R.id.imageView8);
        mTxtMainHandler = itemView.findViewById(R.id.txt_main_handler);
        mImageDateBanHanh = itemView.findViewById(R.id.imageView4);
        mImageFromDate = itemView.findViewById(R.id.imageView);
        mImageCompany = itemView.findViewById(R.id.imageView5);

        mTxtStatus = itemView.findViewById(R.id.tv_status);
        mTxtCompany = itemView.findViewById(R.id.tv_company);
        mLayoutCompany = itemView.findViewById(R.id.ln_company);
    }

    public void setData(Context context, DocumentDetail documentDetail, final int position, OnDocumentComingViewClickListener onDocumentItemClickListener) {
        // The date and its icon are forced visible on every bind of this overload, whatever a
        // previous binding left.
        mTxtDateBanHanh.setVisibility(View.VISIBLE);
        mImageDateBanHanh.setVisibility(View.VISIBLE);
        //Set data for main view
        mTxtTitle.setText(documentDetail.getTrich_yeu());
        mTxtSignNumber.setText(documentDetail.getSo_ky_hieu());
        // These dates keep the hour by using convertDateHourString, while the DraftDetail path
        // uses the no-hours variant.
        mTxtFromDate.setText(DateTimeUtil.convertDateHourString(documentDetail.getNgay_den()));
        mTxtDateBanHanh.setText(DateTimeUtil.convertDateHourString(documentDetail.getNgay_ban_hanh()));
        mTxtLocation.setText(documentDetail.getCo_quan_ban_hanh().getTen());
        // A missing main handler shows a dash, so the previous row's text is never left behind.
        mTxtMainHandler.setText(documentDetail.getNguoi_xu_ly_chinh_van_ban() == null ? "-" : documentDetail.getNguoi_xu_ly_chinh_van_ban().getTen_xu_ly_chinh());

        //Set data for file item view
        if (documentDetail.getDs_file_dinh_kem().size() == 0) {
            mTxtAttachFile.setVisibility(View.GONE);
        } else {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            if (documentDetail.getDs_file_dinh_kem().size() == 1) {
                mTxtAttachFile.setData(documentDetail.getDs_file_dinh_kem().get(0), 12);
                mTxtAttachFile.setOnClickListener(v -> {
                    Common.disableMultipleClick(v);
                    onDocumentItemClickListener.onFileClick(documentDetail.getDs_file_dinh_kem().get(0));
                });
            } else {
                mTxtAttachFile.setDataMultiFile(documentDetail.getDs_file_dinh_kem().size());
                mTxtAttachFile.setOnClickListener(v -> {
                    Common.disableMultipleClick(v);
                    onDocumentItemClickListener.onOpenListFile(position);
                });
            }
        }

        //Set action for view
        mItemView.setOnClickListener(v -> onDocumentItemClickListener.onItemClick(position));


        // DANG_XU_LY and DA_CHUYEN_XU_LY share the progress colors, and DA_HOAN_THANH gets the
        // completed colors. Any other code changes only the text and keeps the colors the view
        // already had.
        mTxtStatus.setVisibility(View.VISIBLE);
        mTxtStatus.setText(documentDetail.gettrang_thai_thuc_hien().getMo_ta());
        // A switch on a String calls hashCode, so a null code throws NullPointerException.
        switch (documentDetail.gettrang_thai_thuc_hien().getMa()){
            case "DANG_XU_LY":
            case "DA_CHUYEN_XU_LY":
                mTxtStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
                mTxtStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
                break;
            case "DA_HOAN_THANH":
                mTxtStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                mTxtStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_completed));
                break;
        }

        // Here the company row shows the don_vi name, while the DraftDetail path fills it from
        // co_quan_ban_hanh.
        mLayoutCompany.setVisibility(View.VISIBLE);
        mTxtCompany.setText(documentDetail.getDon_vi().getTen_don_vi());
    }

    /**
     * Set data for view item
     * @param context
     * @param documentDetail
     * @param position
     * @param onDocumentItemClickListener
     */
    public void setData(Context context, DraftDetail documentDetail, final int position, OnDocumentGoingViewClickListener onDocumentItemClickListener) {
        // The icons are set to the draft set on every bind of this overload.
        mImageFromDate.setImageResource(R.drawable.ic_date_ban_hanh);
        mImageCompany.setImageResource(R.drawable.ic_signer);
        mImageMainHandler.setImageResource(R.drawable.ic_creater_draft);
        //Set data for main view
        mTxtTitle.setText(documentDetail.getTrich_yeu());
        mTxtSignNumber.setText(documentDetail.getSo_ky_hieu());
        mTxtFromDate.setText(DateTimeUtil.convertDateHourStringHasNotHours(documentDetail.getNgay_ban_hanh()));
        // The %s%s format joins the signer's name and position title with no separator.
        mTxtLocation.setText(String.format("%s%s",
                documentDetail.getNguoi_ky().getTen(),
                documentDetail.getNguoi_ky().getTen_chuc_vu()));

        // An empty creator name blanks the handler text instead of showing the title alone. A
        // non-empty name is followed directly by the title.
        if(documentDetail.getNguoi_lap_du_thao().getTen().equals("")){
            mTxtMainHandler.setText("");
        }
        else
            mTxtMainHandler.setText(
                    String.format("%s%s",
                            documentDetail.getNguoi_lap_du_thao().getTen(),
                                    documentDetail.getNguoi_lap_du_thao().getTen_chuc_vu()
                    ));

        //Set data for file item view
        if (documentDetail.getDs_file_dinh_kem().size() == 0) {
            mTxtAttachFile.setVisibility(View.GONE);
        } else {
            mTxtAttachFile.setVisibility(View.VISIBLE);
            if (documentDetail.getDs_file_dinh_kem().size() == 1) {
                mTxtAttachFile.setData(documentDetail.getDs_file_dinh_kem().get(0), 12);
                mTxtAttachFile.setOnClickListener(v -> {
                    Common.disableMultipleClick(v);
                    onDocumentItemClickListener.onFileClick(documentDetail.getDs_file_dinh_kem().get(0));
                });
            } else {
                mTxtAttachFile.setDataMultiFile(documentDetail.getDs_file_dinh_kem().size());
                mTxtAttachFile.setOnClickListener(v -> {
                    Common.disableMultipleClick(v);
                    onDocumentItemClickListener.onOpenListFile(position);
                });
            }
        }

        //Set action for view
        mItemView.setOnClickListener(v -> onDocumentItemClickListener.onItemClick(position));

        mLayoutCompany.setVisibility(View.VISIBLE);
        mTxtCompany.setText(documentDetail.getCo_quan_ban_hanh().getTen());
    }
}
