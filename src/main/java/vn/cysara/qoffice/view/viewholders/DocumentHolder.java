/*
 * Binds one DocumentDetail record into a RecyclerView row, setting texts, icons, colours and click
 * callbacks on child views that the constructor looks up once. Each setData overload fills the
 * shared text fields and the attachment chip, and routes taps to its own listener type. The first
 * overload also calls checkStatusToSetText, which uses the workType number to choose which views
 * are visible and how deadlines and status are coloured. It then applies the status-icon rules and
 * the workType 79 rules on top of that. Rows are recycled, so each bind must set visibility and
 * colour again, and later steps in setData overwrite earlier ones, so their order decides what the
 * row shows.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.presenter.listeners.OnDocumentComingViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Holds references to the row's child views so that each bind reuses them instead of searching the
 * layout again.
 */
public class DocumentHolder extends RecyclerView.ViewHolder {
  private View mItemView;
  private TextViewFont mTxtTitle;
  private TextViewFont mTxtSignNumber;
  private TextViewFont mTxtFromDate;
  private TextViewFont mTxtProcessTerm;
  private TextViewFont mTxtLocation;
  /**
   * Attachment chip; it shows either one file or a count of files, depending on how many files the
   * record has.
   */
  private FileItem mTxtAttachFile;
  private ImageView mImgExpire;
  private ImageView mImgMainProcess;
  private ImageView mImgDeadline;
  private ImageView mImgTransferTime;
  private ImageView mImgTransferUser;
  private ImageView mImgMistake;
  /**
   * Looked up by generic layout ids; only the workType 53 branch changes the images of this view
   * and the next one.
   */
  private ImageView mImageUser;
  private ImageView mImageTimeMistake;
  private TextViewFont mTxtTransferTime;
  private TextViewFont mTxtTransferUser;
  private TextViewFont mTxtStatus;
  private TextViewFont mTxtDateLeft;
  /**
   * Text colour of the days-left label as inflated from the layout. It is captured before any bind
   * changes it, so that deadline codes with no colour of their own can restore it on a recycled
   * row.
   */
  private ColorStateList mDefaultDateLeftColor;
  private TextViewFont mTxtWorkStatus;
  private RelativeLayout rltTransferTime;

  /**
   * Every id must exist in the inflated layout, because mTxtDateLeft is read straight away to
   * capture its colour.
   */
  public DocumentHolder(View itemView) {
    super(itemView);
    mItemView = itemView;
    mTxtSignNumber = itemView.findViewById(R.id.txt_document_item_sign_number);
    mTxtTitle = itemView.findViewById(R.id.txt_document_item_title);
    mTxtFromDate = itemView.findViewById(R.id.txt_document_item_from_date);
    mTxtProcessTerm = itemView.findViewById(R.id.txt_document_item_processing_term);
    mTxtLocation = itemView.findViewById(R.id.txt_document_item_location);
    mTxtAttachFile = itemView.findViewById(R.id.txt_document_item_attach_file);
    mImgExpire = itemView.findViewById(R.id.img_document_item_expire);
    mImgMainProcess = itemView.findViewById(R.id.img_document_item_main_process);
    mImgDeadline = itemView.findViewById(R.id.item_document_imv_deadline);
    mImgTransferTime = itemView.findViewById(R.id.item_document_imv_transfer_time);
    mImgTransferUser = itemView.findViewById(R.id.item_document_imv_transfer_user);
    mTxtTransferTime = itemView.findViewById(R.id.txt_document_item_transfer_time);
    mTxtTransferUser = itemView.findViewById(R.id.txt_document_item_transfer_user);
    mTxtStatus = itemView.findViewById(R.id.item_document_text_status);
    mTxtDateLeft = itemView.findViewById(R.id.txt_document_item_date_left);
    mDefaultDateLeftColor = mTxtDateLeft.getTextColors();
    mTxtWorkStatus = itemView.findViewById(R.id.tv_work_status);
    rltTransferTime = itemView.findViewById(R.id.rll_transfer_time);
    mImgMistake = itemView.findViewById(R.id.img_document_mistake);
    mImageUser = itemView.findViewById(R.id.imageView5);
    mImageTimeMistake = itemView.findViewById(R.id.imageView);
  }

  /**
   * Binds the row for screens that use OnDocumentItemClickListener. The order is base texts, then
   * checkStatusToSetText for the workType defaults, then status icons and attachments, and finally
   * the workType 79 block, which overrides visibility and icons set by the earlier steps.
   */
  public void setData(Context context, DocumentDetail documentItem,
                      int position, int workType, OnDocumentItemClickListener onDocumentItemClickListener) {
    mTxtTitle.setText(documentItem.getTrich_yeu());
    mTxtSignNumber.setText(documentItem.getSo_ky_hieu());
    // ngay_den is shown first, but a later step replaces it: workType 53 uses ngay_bao_nham inside
    // checkStatusToSetText, and workType 79 uses ngay_nhan below.
    mTxtFromDate.setText(DateTimeUtil.convertDateHourString(documentItem.getNgay_den()));
    // Overwritten for workType 53 by the reporter line, and for workType 79 by the agency-and-unit
    // string when AccountManager.isDonViUyQuyen is true.
    mTxtLocation.setText(documentItem.getCo_quan_ban_hanh().getTen());
    // Runs before the icon rules below so that their visibility changes win. For example, the
    // default branch hides mImgExpire, but a TRE_HAN status then shows it again.
    checkStatusToSetText(context,documentItem,workType);
    // Chooses the main-processing or sub-processing icon from the record's loai_doi_tuong code.
    switch (documentItem.getLoai_doi_tuong()){
      case "XU_LY_CHINH": {
        mImgMainProcess.setImageResource(R.drawable.ic_main_process);
        break;
      }
      case "XU_LY_PHU": {
        mImgMainProcess.setImageResource(R.drawable.ic_sub_proccess);
        break;
      }
    }
      // The mistake icon starts visible whenever there are at least two statuses; the loop below
      // then decides it from the statuses after the first.
      if (documentItem.getTrang_thai_icon().size() > 1){
          mImgMistake.setVisibility(View.VISIBLE);
      } else {
          mImgMistake.setVisibility(View.GONE);
      }
    String DirectTransferAndExpire ="";
    for (int i = 0; i < documentItem.getTrang_thai_icon().size(); i++){
        DocumentStatus documentStatus = documentItem.getTrang_thai_icon().get(i);
        // Remembers the last status whose code is CHUYEN_TRUC_TIEP_LANH_DAO or TRE_HAN. With
        // [CHUYEN_TRUC_TIEP_LANH_DAO, TRE_HAN] the value ends as TRE_HAN, so the expire icon is
        // chosen.
        if (documentStatus.getMa().equals("CHUYEN_TRUC_TIEP_LANH_DAO") || documentStatus.getMa().equals("TRE_HAN") ){
            DirectTransferAndExpire = documentStatus.getMa();
        }
        // Index 0 is skipped and each later status overwrites the visibility, so only the last
        // status decides. [TRE_HAN, BAO_NHAM] shows the icon, while [TRE_HAN, BAO_NHAM, THAY_THE]
        // hides it.
        if (i > 0){
            if (documentStatus.getMa().equals("BAO_NHAM")){
                mImgMistake.setVisibility(View.VISIBLE);
            } else {
                mImgMistake.setVisibility(View.GONE);
            }
        }
    }
      // An empty marker means neither code was seen, so the expire slot is hidden. Otherwise the
      // slot shows the direct-transfer drawable for CHUYEN_TRUC_TIEP_LANH_DAO and the expire
      // drawable for TRE_HAN.
      if (!DirectTransferAndExpire.equals("")){
          if (DirectTransferAndExpire.equals("CHUYEN_TRUC_TIEP_LANH_DAO")){
              mImgExpire.setImageResource(R.drawable.ic_direct_transfer);
          }else {
              mImgExpire.setImageResource(R.drawable.ic_document_expire);
          }
          mImgExpire.setVisibility(View.VISIBLE);
      } else {
          mImgExpire.setVisibility(View.GONE);
      }

    // Hidden for zero files. In that case the else branch below still runs and sets a count of 0,
    // but the chip stays hidden.
    mTxtAttachFile.setVisibility(documentItem.getDs_file_dinh_kem().size() > 0 ? View.VISIBLE : View.GONE);
    // With one file, the chip shows that file and a tap passes it to onFileClick. With two or
    // more, the chip shows the count and a tap asks the listener to open the list for this row's
    // position.
    if (documentItem.getDs_file_dinh_kem().size() == 1) {
      mTxtAttachFile.setData(documentItem.getDs_file_dinh_kem().get(0), 12);
      mTxtAttachFile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Common.disableMultipleClick(v);
          onDocumentItemClickListener.onFileClick(documentItem.getDs_file_dinh_kem().get(0));
        }
      });
    } else {
      mTxtAttachFile.setDataMultiFile(documentItem.getDs_file_dinh_kem().size());
      mTxtAttachFile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Common.disableMultipleClick(v);
          onDocumentItemClickListener.onOpenListFile(position);
        }
      });
    }
      // workType 79 runs last so that it can override what checkStatusToSetText and the status
      // rules set. The date becomes the receive date, and the transfer and status views are
      // hidden.
      if (workType== 79){
          mTxtFromDate.setText(DateTimeUtil.convertDateHourString(documentItem.getNgay_nhan()));
          mTxtTransferUser.setVisibility(View.GONE);
          mImgTransferTime.setVisibility(View.GONE);
          mTxtWorkStatus.setVisibility(View.GONE);
          mTxtStatus.setVisibility(View.GONE);
          mTxtTransferTime.setVisibility(View.GONE);
          mImgTransferUser.setVisibility(View.GONE);
          // For accounts where AccountManager.isDonViUyQuyen returns true, the location line is
          // built from the document_agency_issued string using the issuing agency name and the
          // unit name.
          if(AccountManager.isDonViUyQuyen(context)){
              mTxtLocation.setText(context.getString(R.string.document_agency_issued,
                      documentItem.getCo_quan_ban_hanh().getTen(),
                      documentItem.getDon_vi().getTen()));
          }
          // With no statuses, both icon slots are hidden, replacing the visibility chosen earlier
          // in this method.
          if (documentItem.getTrang_thai_icon() == null || documentItem.getTrang_thai_icon().size() == 0){
              mImgExpire.setVisibility(View.GONE);
              mImgMainProcess.setVisibility(View.GONE);
          }else {
              // Status icons fill the two icon slots in order; extra statuses are ignored
              List<ImageView> listImg = new ArrayList<>();
              listImg.add(mImgExpire);
              listImg.add(mImgMainProcess);
              // Example with one status, THU_HOI: mImgExpire shows the recall icon with 10px
              // padding. mImgMainProcess keeps the GONE set by checkStatusToSetText's default
              // branch, since workType 79 has no case there.
              for (int i = 0; i < documentItem.getTrang_thai_icon().size(); i++){
                  if (i < listImg.size()){
                      ImageView img =listImg.get(i);
                      img.setVisibility(View.VISIBLE);
                      switch (documentItem.getTrang_thai_icon().get(i).getMa()){
                          case "THAY_THE":{
                              img.setImageResource(R.drawable.document_vector_replace);
                              // Padding is set in every shown case because a recycled row may
                              // still carry padding from the previous record.
                              img.setPadding(10,10,10,10);
                          }
                          break;
                          case "THU_HOI":{
                              img.setImageResource(R.drawable.document_vector_recall);
                              img.setPadding(10,10,10,10);
                          }
                          break;
                          case "CHUYEN_TRUC_TIEP_LANH_DAO":{
                              img.setImageResource(R.drawable.document_vector_change_to_lead);
                              img.setPadding(0,0,0,0);
                          }
                          break;
                          // Unknown codes hide the slot rather than leave an icon from an earlier
                          // step or an earlier bind.
                          default:{
                              img.setVisibility(View.GONE);
                          }
                      }
                  }
              }

          }
      }
    // The position is captured at bind time, so the listener receives the index the row had when
    // it was last bound.
    mItemView.setOnClickListener(view -> {
      onDocumentItemClickListener.onItemClick(position);
    });
  }

  /**
   * Binds the row for screens that use OnDocumentComingViewClickListener. This overload does not
   * call checkStatusToSetText, so every visibility other than the main-process icon and the
   * attachment chip stays as the layout or the previous bind left it. The process term is shown
   * without the empty-date placeholder or the colour rules.
   */
  public void setData(Context context, DocumentDetail documentItem, int position, int workType, OnDocumentComingViewClickListener onDocumentItemClickListener) {
    mImgMainProcess.setVisibility(View.GONE);

    mTxtTitle.setText(documentItem.getTrich_yeu());
    mTxtSignNumber.setText(documentItem.getSo_ky_hieu());
    mTxtFromDate.setText(DateTimeUtil.convertDateHourString(documentItem.getNgay_den()));
    mTxtProcessTerm.setText(DateTimeUtil.convertDateHourString(documentItem.getThoi_gian_giai_quyet().getThoi_gian()));
    mTxtLocation.setText(documentItem.getCo_quan_ban_hanh().getTen());
    mTxtAttachFile.setVisibility(documentItem.getDs_file_dinh_kem().size() > 0 ? View.VISIBLE : View.GONE);

    // Same attachment rule as the first overload, but taps go to the other listener type.
    if (documentItem.getDs_file_dinh_kem().size() == 1) {
      mTxtAttachFile.setData(documentItem.getDs_file_dinh_kem().get(0), 12);
      mTxtAttachFile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Common.disableMultipleClick(v);
          onDocumentItemClickListener.onFileClick(documentItem.getDs_file_dinh_kem().get(0));
        }
      });
    } else {
      mTxtAttachFile.setDataMultiFile(documentItem.getDs_file_dinh_kem().size());
      mTxtAttachFile.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Common.disableMultipleClick(v);
          onDocumentItemClickListener.onOpenListFile(position);
        }
      });
    }

    mItemView.setOnClickListener(view -> {
      onDocumentItemClickListener.onItemClick(position);
    });
  }

  /**
   * Called by the first setData before its icon rules. Each branch sets the visibility of the
   * shared views for one list type and fills the deadline, transfer or status texts that type
   * shows. Java picks a case by value, not by position, so 53, 47 and 48 are still reached
   * although they follow default; default covers every other workType, including 79.
   */
  public void checkStatusToSetText(Context context, DocumentDetail detail,int workType){
    // Chooses which fields of the item are shown depending on the list type
    switch (workType){
      case 12:{
          mTxtWorkStatus.setVisibility(View.VISIBLE);
          mImgDeadline.setVisibility(View.GONE);
          mImgTransferTime.setVisibility(View.GONE);
          mImgTransferUser.setVisibility(View.GONE);
          mTxtTransferUser.setVisibility(View.GONE);
          mTxtTransferTime.setVisibility(View.GONE);
          mTxtProcessTerm.setVisibility(View.GONE);
          mTxtStatus.setVisibility(View.GONE);
          mImgExpire.setVisibility(View.VISIBLE);
          mImgMainProcess.setVisibility(View.VISIBLE);
          mTxtStatus.setVisibility(View.GONE);
          mTxtDateLeft.setVisibility(View.GONE);
          rltTransferTime.setVisibility(View.GONE);
          // Only this branch reads trang_thai_xu_ly_cong_viec; its description becomes the
          // work-status text.
          mTxtWorkStatus.setText(detail.getTrang_thai_xu_ly_cong_viec().getMo_ta());
      }
      break;
      case 11:
      case 46:{
        mTxtWorkStatus.setVisibility(View.GONE);
        mImgDeadline.setVisibility(View.VISIBLE);
        mImgTransferTime.setVisibility(View.VISIBLE);
        mImgTransferUser.setVisibility(View.VISIBLE);
        mTxtTransferUser.setVisibility(View.VISIBLE);
        mTxtTransferTime.setVisibility(View.VISIBLE);
        mTxtProcessTerm.setVisibility(View.VISIBLE);
        mImgExpire.setVisibility(View.VISIBLE);
        mImgMainProcess.setVisibility(View.VISIBLE);
        mTxtStatus.setVisibility(View.GONE);
        // The drawable is set as the view background; default sets ic_main_handler the same way,
        // so each bind replaces the previous background.
        mImgTransferTime.setBackgroundResource(R.drawable.ic_transfer_user);
        // An empty converted string shows " - " in the on-time colour and hides the days-left
        // label. Otherwise the term shows the date, and the label shows the description coloured
        // by its code.
        String deadLine = DateTimeUtil.convertDateHourString(detail.getThoi_gian_giai_quyet().getThoi_gian());
        if (deadLine.equals("")){
          mTxtDateLeft.setVisibility(View.GONE);
          mTxtProcessTerm.setText(" - ");
          mTxtProcessTerm.setTextColor(context.getResources().getColor(R.color.colorOnTime));
        }else {
          mTxtDateLeft.setVisibility(View.VISIBLE);
          mTxtProcessTerm.setText(deadLine);
          mTxtDateLeft.setText(detail.getThoi_gian_giai_quyet().getMo_ta());
          // Codes other than these three restore the layout's days-left text colour.
          switch (detail.getThoi_gian_giai_quyet().getMa()) {
            case "TRE_HAN": {
                mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOvertime));
            }
            break;
            case "GAN_TRE_HAN": {
                mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
            }
            break;
            case "CON_HAN": {
                  mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOnTime));
            }
            break;
            default:
                mTxtDateLeft.setTextColor(mDefaultDateLeftColor);
          }
        }
        String transferTime = DateTimeUtil.convertDateHourString(detail.getNgay_chuyen());
        if(transferTime.equals("")){
          mTxtTransferTime.setText(" - ");
        }else {
          mTxtTransferTime.setText(transferTime);
        }
        // Name and position are joined by %s%s with no separator, so "A" and "B" give "AB".
        mTxtTransferUser.setText(String.format("%s%s", detail.getNguoi_chuyen().getTen(), detail.getNguoi_chuyen().getTen_chuc_vu()));
      }
      break;
      // Used for every workType that has no case of its own. The deadline comes from han_tra_loi
      // and the person line from nguoi_xu_ly_chinh, instead of the transfer fields.
      default: {
        mTxtWorkStatus.setVisibility(View.GONE);
        mImgDeadline.setVisibility(View.VISIBLE);
        mImgTransferTime.setVisibility(View.VISIBLE);
        mImgTransferUser.setVisibility(View.GONE);
        mTxtTransferUser.setVisibility(View.VISIBLE);
        mTxtTransferTime.setVisibility(View.GONE);
        mImgExpire.setVisibility(View.GONE);
        mImgMainProcess.setVisibility(View.GONE);
        mTxtProcessTerm.setVisibility(View.VISIBLE);
        mTxtStatus.setVisibility(View.VISIBLE);
        mImgTransferTime.setBackgroundResource(R.drawable.ic_main_handler);
        mTxtTransferUser.setText(String.format("%s%s", detail.getNguoi_xu_ly_chinh().getTen(), detail.getNguoi_xu_ly_chinh().getTen_chuc_vu()));
        String deadLine = DateTimeUtil.convertDateHourString(detail.getHan_tra_loi().getThoi_gian());
        if (deadLine.equals("")) {
          mTxtDateLeft.setVisibility(View.GONE);
          mTxtProcessTerm.setText(" - ");
          mTxtProcessTerm.setTextColor(context.getResources().getColor(R.color.colorOnTime));
        } else {
          mTxtDateLeft.setVisibility(View.VISIBLE);
          mTxtProcessTerm.setText(deadLine);
          mTxtDateLeft.setText(detail.getHan_tra_loi().getMo_ta());
          // Same colour rule as the other branches: TRE_HAN, GAN_TRE_HAN and CON_HAN get fixed
          // colours, and any other code restores the colour captured in the constructor.
          switch (detail.getHan_tra_loi().getMa()) {
            case "TRE_HAN": {
                mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOvertime));
            }
            break;
            case "GAN_TRE_HAN": {
                mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
            }
            break;
            case "CON_HAN": {
                mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOnTime));
            }
            break;
            default:
                mTxtDateLeft.setTextColor(mDefaultDateLeftColor);
          }
        }
        mTxtStatus.setVisibility(View.VISIBLE);
        mTxtStatus.setText(detail.gettrang_thai_thuc_hien().getMo_ta());
        // Status codes other than these three leave the text colour and background from the
        // previous bind.
        switch (detail.gettrang_thai_thuc_hien().getMa()) {
          case "DA_HOAN_THANH": {
              mTxtStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
              mTxtStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_completed));
          }
          break;
          case "DANG_XU_LY":
          case "DA_CHUYEN_XU_LY": {
              mTxtStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_progress));
              mTxtStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_progress));
          }
          break;
        }
      }
      break;
      // Reuses the row's views for the bao_nham fields. The location line shows the reporter's
      // name and position, the transfer-user line shows the report text cut to three lines with an
      // ellipsis, the from date becomes ngay_bao_nham, and the icons switch to the user, alert and
      // clock drawables.
      case 53:{
          mTxtWorkStatus.setVisibility(View.GONE);
          mImgDeadline.setVisibility(View.VISIBLE);
          mImgTransferTime.setVisibility(View.VISIBLE);
          mImgTransferUser.setVisibility(View.GONE);
          mTxtTransferUser.setVisibility(View.VISIBLE);
          mTxtTransferTime.setVisibility(View.GONE);
          mTxtProcessTerm.setVisibility(View.VISIBLE);
          mTxtStatus.setVisibility(View.GONE);
          mImgExpire.setVisibility(View.VISIBLE);
          mImgMainProcess.setVisibility(View.GONE);
          mImageUser.setImageResource(R.drawable.ic_user);
          mImgTransferTime.setImageResource(R.drawable.ic_mistake_alert);
          mTxtLocation.setText(String.format("%s%s", detail.getNguoi_bao_nham().getTen(), detail.getNguoi_bao_nham().getTen_chuc_vu()));
          mTxtTransferUser.setText(detail.getNoi_dung_bao_nham());
          mTxtTransferUser.setMaxLines(3);
          mTxtTransferUser.setEllipsize(TextUtils.TruncateAt.END);
          // The deadline still comes from thoi_gian_giai_quyet, with the same empty-date and
          // colour rules as the other branches.
          String dateMistake = DateTimeUtil.convertDateHourString(detail.getThoi_gian_giai_quyet().getThoi_gian());
          mImageTimeMistake.setImageResource(R.drawable.ic_clock);
          mTxtFromDate.setText(DateTimeUtil.convertDateHourString(detail.getNgay_bao_nham()));
          if (dateMistake.equals("")){
              mTxtDateLeft.setVisibility(View.GONE);
              mTxtProcessTerm.setText(" - ");
              mTxtProcessTerm.setTextColor(context.getResources().getColor(R.color.colorOnTime));
          }else {
              mTxtDateLeft.setVisibility(View.VISIBLE);
              mTxtProcessTerm.setText(dateMistake);
              mTxtDateLeft.setText(detail.getThoi_gian_giai_quyet().getMo_ta());
              switch (detail.getThoi_gian_giai_quyet().getMa()){
                  case "TRE_HAN":{
                      mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOvertime));
                  }
                  break;
                  case "GAN_TRE_HAN":{
                      mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
                  }
                  break;
                  case "CON_HAN":{
                            mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOnTime));
                  }
                  break;
                  default:
                      mTxtDateLeft.setTextColor(mDefaultDateLeftColor);
              }
          }
      }
      break;
        case 47:
        // Shows only the deadline and the two status icons. All transfer views are hidden,
        // although the transfer-time background is still set.
        case 48:{
            mTxtWorkStatus.setVisibility(View.GONE);
            mImgDeadline.setVisibility(View.VISIBLE);
            mImgTransferTime.setVisibility(View.GONE);
            mImgTransferUser.setVisibility(View.GONE);
            mTxtTransferUser.setVisibility(View.GONE);
            mTxtTransferTime.setVisibility(View.GONE);
            mTxtProcessTerm.setVisibility(View.VISIBLE);
            mImgExpire.setVisibility(View.VISIBLE);
            mImgMainProcess.setVisibility(View.VISIBLE);
            mTxtStatus.setVisibility(View.GONE);
            mImgTransferTime.setBackgroundResource(R.drawable.ic_transfer_user);
            String dateSubProcess = DateTimeUtil.convertDateHourString(detail.getThoi_gian_giai_quyet().getThoi_gian());
            if (dateSubProcess.equals("")) {
                mTxtDateLeft.setVisibility(View.GONE);
                mTxtProcessTerm.setText(" - ");
                mTxtProcessTerm.setTextColor(context.getResources().getColor(R.color.colorOnTime));
            } else {
                mTxtDateLeft.setVisibility(View.VISIBLE);
                mTxtProcessTerm.setText(dateSubProcess);
                mTxtDateLeft.setText(detail.getThoi_gian_giai_quyet().getMo_ta());
                switch (detail.getThoi_gian_giai_quyet().getMa()) {
                    case "TRE_HAN": {
                        mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOvertime));
                    }
                    break;
                    case "GAN_TRE_HAN": {
                        mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorNearlyLate));
                    }
                    break;
                    case "CON_HAN": {
                        mTxtDateLeft.setTextColor(context.getResources().getColor(R.color.colorOnTime));
                    }
                    break;
                    default:
                        mTxtDateLeft.setTextColor(mDefaultDateLeftColor);
                }
            }
        }
        break;
    }
  }


}
