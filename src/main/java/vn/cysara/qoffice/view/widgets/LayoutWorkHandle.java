/*
 * Hosts several groups of action buttons for a work item, all inflated together from one layout.
 * Each show method makes one group visible and binds its buttons to a callback interface declared
 * at the end of the class, and calling it again replaces those click listeners. Only
 * showLayoutAssignedWork hides anything, so the host decides which group appears and must hide the
 * others itself. Most buttons go through OnCustomClickListener and call its onClick before the
 * callback. The regular-handle, report-only and unlock buttons use plain lambdas instead.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;

public class LayoutWorkHandle extends FrameLayout {

   private LinearLayout mLayoutTrackingWork;
   private LinearLayout mLayoutDeadlineWorkNoProcess;
   private LinearLayout mLayoutDeadlineWorkReportWrong;
   private LinearLayout mLayoutDeadlineWorkProcessing;
   private TextViewFont mBtnApprove;
   private TextViewFont mBtnReject;
   private TextViewFont mBtnReceive;
   private TextViewFont mBtnReportWrong;
   private TextViewFont mBtnCancelReportWrong;
   private TextViewFont mBtnReport;
   private LinearLayout mLayoutAssignedWork;
   private TextViewFont mBtnAdditionalAssigned;
   private ImageView mBtnMenuHandleAssignedWork;
   private LinearLayout mLayoutMissingReportWork;
   private TextViewFont mBtnApproveMissingWork;
   private TextViewFont mBtnDeclineMissingWork;
   private LinearLayout mLayoutUnlockAssignedWork;
   private TextViewFont mBtnUnlockAssignedWork;
   private TextViewFont mButtonHandleRegular;

   public LayoutWorkHandle(@NonNull Context context) {
      super(context);
      initView();
   }

   public LayoutWorkHandle(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      initView();
   }

   public LayoutWorkHandle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView();
   }

   public LayoutWorkHandle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      initView();
   }

   /**
    * Every button and group field is looked up here, so the show methods can run at any time after
    * construction. Each ID must exist in custom_layout_button_work, or its field stays null.
    */
   private void initView() {
      LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.inflate(R.layout.custom_layout_button_work, this);

      mLayoutTrackingWork = findViewById(R.id.layout_button_tracking_work);
      mLayoutDeadlineWorkNoProcess = findViewById(R.id.layout_button_work_deadline_no_process);
      mLayoutDeadlineWorkReportWrong = findViewById(R.id.layout_button_work_deadline_cancel_report_wrong);
      mLayoutDeadlineWorkProcessing = findViewById(R.id.layout_button_work_deadline_report);
      mBtnApprove = findViewById(R.id.button_approve);
      mBtnReject = findViewById(R.id.button_reject);
      mBtnReceive = findViewById(R.id.button_receive);
      mBtnReportWrong = findViewById(R.id.button_report_wrong);
      mBtnCancelReportWrong = findViewById(R.id.button_cancel_report_wrong);
      mBtnReport = findViewById(R.id.button_report);
      mLayoutAssignedWork = findViewById(R.id.layout_button_assigned_work);
      mBtnAdditionalAssigned = findViewById(R.id.button_additional_assign);
      mBtnMenuHandleAssignedWork = findViewById(R.id.button_menu_handle_assigned_work);
      mLayoutMissingReportWork = findViewById(R.id.layout_button_missing_report_work);
      mBtnApproveMissingWork = findViewById(R.id.button_approve_missing_work);
      mBtnDeclineMissingWork = findViewById(R.id.button_decline_missing_work);
      mLayoutUnlockAssignedWork = findViewById(R.id.layout_button_assigned_work_unlocked);
      mBtnUnlockAssignedWork = findViewById(R.id.button_unlock_assigned_work);
      mButtonHandleRegular = findViewById(R.id.button_handle_regular);
   }

   /**
    * Show Button Layout Tracking Work
    * <p>
    * Bắn về listener:
    * - onApproveClick
    * - onRejectClick
    */
   public void showLayoutTrackingWork(OnLayoutTrackingWorkListener listener) {
      // Shows the tracking group without hiding any other group. Approve and reject are rebound on
      // each call.
      mLayoutTrackingWork.setVisibility(VISIBLE);

      mBtnApprove.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onApproveClick();
         }
      });

      mBtnReject.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onRejectClick();
         }
      });
   }

   /**
    * Show Layout Deadline Work No Process:
    * <p>
    * Button:
    * - Receive
    * - ReportWrong: bắn về ở listener onReportWrongClick
    */
   public void showLayoutDeadlineWorkNoProcess(OnLayoutDeadlineWorkNoProcessListener listener) {
      mLayoutDeadlineWorkNoProcess.setVisibility(VISIBLE);

      mBtnReceive.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onReceiveClick();
         }
      });

      mBtnReportWrong.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onReportWrongClick();
         }
      });
   }

   /**
    * Binds only the cancel button. Nothing here hides the no-process group if that was shown
    * before.
    */
   public void showLayoutDeadlineWorkReportWrong(OnLayoutDeadlineWorkReportWrongListener listener) {
      mLayoutDeadlineWorkReportWrong.setVisibility(VISIBLE);

      mBtnCancelReportWrong.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onCancelReportWrongClick();
         }
      });
   }

   /**
    * Show Layout Deadline Work Processing:
    * <p>
    * Button:
    * - Report
    * - HandleRegular: bắn về ở listener onHandleClick()
    */
   public void showLayoutDeadlineWorkProcessing(boolean showButtonRegular, OnLayoutDeadlineWorkProcessingListener listener) {
      // showButtonRegular sets the handle button's visibility on each call. Its listener is bound
      // either way, but a hidden button gets no clicks.
      mLayoutDeadlineWorkProcessing.setVisibility(VISIBLE);

      mButtonHandleRegular.setVisibility(showButtonRegular ? VISIBLE : GONE);

      mBtnReport.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onReportClick();
         }
      });

      mButtonHandleRegular.setOnClickListener(view -> listener.onHandleClick());
   }

   /**
    * Show Layout button report
    */
   public void showLayoutButtonReport(OnLayoutDeadlineWorkProcessingListener listener) {
      // Uses the same group and listener type as showLayoutDeadlineWorkProcessing but always hides
      // the handle button, so onHandleClick never fires from here. A report listener set here
      // replaces one set there, and the other way round.
      mLayoutDeadlineWorkProcessing.setVisibility(VISIBLE);
      mButtonHandleRegular.setVisibility(GONE);
      mBtnReport.setOnClickListener(view -> listener.onReportClick());
   }

   /**
    * Show Layout Assigned Work
    * <p>
    * Buttons:
    * - Additional Assign
    * - MenuHandle
    */

   public void showLayoutAssignedWork(String status, OnLayoutAssignedWorkListener listener) {
      switch (status) {
         case "DA_DONG":
            mLayoutAssignedWork.setVisibility(GONE);
            break;

         case "TAM_KHOA":
            mLayoutUnlockAssignedWork.setVisibility(VISIBLE);
            mLayoutAssignedWork.setVisibility(GONE);

            mBtnUnlockAssignedWork.setOnClickListener(view -> {
               listener.onUnlockAssign();
            });
            break;

         default:
            mLayoutUnlockAssignedWork.setVisibility(GONE);
            mLayoutAssignedWork.setVisibility(VISIBLE);

            mBtnAdditionalAssigned.setOnClickListener(new OnCustomClickListener() {
               @Override
               public void onClick(View view) {
                  super.onClick(view);
                  listener.onAdditionalAssign();
               }
            });

            // The menu button is shown and bound only for these two statuses. For any other status
            // that reaches the default branch, its visibility is left as it was before.
            if (status.equals("DANG_XU_LY") ||
                status.equals("CHUA_XU_LY")) {
               mBtnMenuHandleAssignedWork.setVisibility(VISIBLE);
               mBtnMenuHandleAssignedWork.setOnClickListener(new OnCustomClickListener() {
                  @Override
                  public void onClick(View view) {
                     super.onClick(view);
                     listener.onMenuHandleClick();
                  }
               });
            }
            break;
      }
   }

   /**
    * Show Layout MissingReportWork
    * <p>
    * Buttons:
    * - Approve
    * - Decline
    */

   public void showLayoutMissingReportWork(OnLayoutMissingReportWorkListener listener) {
      mLayoutMissingReportWork.setVisibility(VISIBLE);

      mBtnApproveMissingWork.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onApproveMissingWork();
         }
      });

      mBtnDeclineMissingWork.setOnClickListener(new OnCustomClickListener() {
         @Override
         public void onClick(View view) {
            super.onClick(view);
            listener.onDeclineMissingWork();
         }
      });
   }

   /**
    * Callbacks for the approve and reject buttons bound by showLayoutTrackingWork.
    */
   public interface OnLayoutTrackingWorkListener {
      void onApproveClick();
      void onRejectClick();
   }

   /**
    * Receive and report-wrong callbacks, bound by showLayoutDeadlineWorkNoProcess.
    */
   public interface OnLayoutDeadlineWorkNoProcessListener {
      void onReceiveClick();

      void onReportWrongClick();
   }

   /**
    * The single callback for the cancel button bound by showLayoutDeadlineWorkReportWrong.
    */
   public interface OnLayoutDeadlineWorkReportWrongListener {
      void onCancelReportWrongClick();
   }


   /**
    * Shared by showLayoutDeadlineWorkProcessing and showLayoutButtonReport. onHandleClick can fire
    * only from the former.
    */
   public interface OnLayoutDeadlineWorkProcessingListener {
      void onReportClick();

      void onHandleClick();
   }

   /**
    * onUnlockAssign is bound only for TAM_KHOA, and onMenuHandleClick only for DANG_XU_LY and
    * CHUA_XU_LY. onAdditionalAssign is bound for every status except DA_DONG and TAM_KHOA.
    */
   public interface OnLayoutAssignedWorkListener {
      void onAdditionalAssign();

      void onMenuHandleClick();

      void onUnlockAssign();
   }

   /**
    * Approve and decline callbacks, bound by showLayoutMissingReportWork.
    */
   public interface OnLayoutMissingReportWorkListener {
      void onApproveMissingWork();

      void onDeclineMissingWork();
   }


}
