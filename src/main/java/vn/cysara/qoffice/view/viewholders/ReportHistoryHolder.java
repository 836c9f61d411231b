/*
 * Binds one report-history entry into a list row: report date and text, evaluation date and text,
 * a status badge, clickable outgoing-document symbols and two attachment buttons. setData must run
 * on every bind, because RecyclerView reuses the holder and each view's text, visibility and
 * listener is rewritten there rather than in the constructor. File taps go to
 * OnReportHistoryListener, while symbol and work-link taps go to WorkReportListener. For types 31,
 * 33 and 34 a final block overrides the report text and the report-file button set earlier in the
 * same call.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Keeps view references looked up once per inflated row; all content is filled in by setData.
 */
public class ReportHistoryHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtReportDate, mTxtContentReport, mTxtRejectDate, mTxtContentReject, mTxtHandleStatus;
    private FileItem mFileReport, mFileReject;
    private LinearLayout mLayoutNumberOfSymbols;

    public ReportHistoryHolder(@NonNull View itemView) {
        super(itemView);
        mTxtReportDate = itemView.findViewById(R.id.txtReportDate);
        mTxtContentReport = itemView.findViewById(R.id.txtContentReport);
        mTxtRejectDate = itemView.findViewById(R.id.txtRejectDate);
        mTxtContentReject = itemView.findViewById(R.id.txtContentReject);
        mFileReport = itemView.findViewById(R.id.btn_attach_file_report);
        mFileReject = itemView.findViewById(R.id.btn_attach_file_reject);
        mTxtHandleStatus = itemView.findViewById(R.id.txtHandleWorkStatus);
        mLayoutNumberOfSymbols = itemView.findViewById(R.id.ln_number_of_symbols);

    }

    /**
     * Fills the row from acceptWork, and type selects the extra handling at the end. The getter
     * strings and lists are trimmed, compared or sized directly, so they are expected to be
     * non-null.
     */
    public void setData(Context context, ReportHistory acceptWork, OnReportHistoryListener mListener, int type, WorkReportListener<ReportHistory> mWorkReporListener) {
        mTxtReportDate.setText(DateTimeUtil.convertDateHourString(acceptWork.getNgay_bao_cao()));
        mTxtContentReport.setText(acceptWork.getNoi_dung_bao_cao().trim());
        // A reused holder may still carry the work-link listener from an earlier bind with type
        // 31, 33 or 34. setOnClickListener turns clickable on even when given null, so clickable
        // is reset on its own line.
        mTxtContentReport.setOnClickListener(null);
        mTxtContentReport.setClickable(false);

        // An empty evaluation date shows "-" instead of a formatted date.
        if (!acceptWork.getNgay_danh_gia().equals("")) {
            mTxtRejectDate.setText(DateTimeUtil.convertDateHourString(acceptWork.getNgay_danh_gia()));
        } else {
            mTxtRejectDate.setText("-");
        }

        // With no status object the badge is hidden. Otherwise its text is the status description
        // and its background and colour follow the status code.
        if (acceptWork.getTrang_thai() != null) {
            mTxtHandleStatus.setVisibility(View.VISIBLE);
            mTxtHandleStatus.setText(acceptWork.getTrang_thai().getMo_ta());
            // Any code not listed falls to the default progress style.
            switch (acceptWork.getTrang_thai().getMa()) {
                case "DA_DUYET":
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                case "DA_LUU_HO_SO":
                    // For this code the evaluation-date view shows the report date, replacing the
                    // value set above.
                    mTxtRejectDate.setText(DateTimeUtil.convertDateHourString(acceptWork.getNgay_bao_cao()));
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                case "KHONG_DUYET":
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_reject);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                    break;
                case "CHO_DUYET":
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                    break;
                default:
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                    break;
            }

        } else {

            mTxtHandleStatus.setVisibility(View.GONE);


        }

        // Symbols from a previous bind are removed first, or a recycled row would pile up views.
        mLayoutNumberOfSymbols.removeAllViews();
        // When getHo_so_cong_viec is present the symbol list takes the place of the evaluation
        // text, so the two are never shown together.
        if (acceptWork.getHo_so_cong_viec() != null) {

            mLayoutNumberOfSymbols.setVisibility(View.VISIBLE);
            mTxtContentReject.setVisibility(View.GONE);
            if (acceptWork.getHo_so_cong_viec().getDs_van_ban_di().size() > 0) {
                // One TextViewFont is created per outgoing document and added in list order.
                // Tapping one sends that document's id and getSo_ky_hieu value to
                // mWorkReporListener, so two documents give two separate links.
                for (int i = 0; i < acceptWork.getHo_so_cong_viec().getDs_van_ban_di().size(); i++) {
                    FlowDocumentGo data = acceptWork.getHo_so_cong_viec().getDs_van_ban_di().get(i);
                    TextViewFont txt = new TextViewFont(context);
                    txt.setTextColor(context.getResources().getColor(R.color.colorDocumentLink));
                    txt.setText(data.getSo_ky_hieu());
                    mLayoutNumberOfSymbols.addView(txt);
                    txt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mWorkReporListener.onClickTextNumberOfSymbols(data.getId(), data.getSo_ky_hieu());
                        }
                    });
                }
            }
        } else {
            // Without that object the evaluation text is shown instead, with "-" when it is empty.
            mLayoutNumberOfSymbols.setVisibility(View.GONE);

            mTxtContentReject.setVisibility(View.VISIBLE);

            if (acceptWork.getNoi_dung_danh_gia().equals("")) {
                mTxtContentReject.setText("-");
            } else {
                mTxtContentReject.setText(acceptWork.getNoi_dung_danh_gia().trim());
            }
        }


        // Each attachment button follows three cases. No files hides it; one file shows that file
        // and opens it on tap; more files show only a count and pass the whole list to
        // onViewListFileClick. For example, three files call setDataMultiFile(3).
        if (acceptWork.getDs_file_bao_cao().size() == 0) {
            mFileReport.setVisibility(View.GONE);
        } else {
            mFileReport.setVisibility(View.VISIBLE);
            if (acceptWork.getDs_file_bao_cao().size() == 1) {
                mFileReport.setData(acceptWork.getDs_file_bao_cao().get(0), 0);
                mFileReport.setOnClickListener(view -> {
                    mListener.onViewFileClick(acceptWork.getDs_file_bao_cao().get(0));
                });
            } else {
                mFileReport.setDataMultiFile(acceptWork.getDs_file_bao_cao().size());
                mFileReport.setOnClickListener(view -> {
                    mListener.onViewListFileClick(acceptWork.getDs_file_bao_cao());
                });
            }
        }

        // The same three-way rule applies to the evaluation files on the second button.
        if (acceptWork.getDs_file_danh_gia().size() == 0) {
            mFileReject.setVisibility(View.GONE);
        } else {
            mFileReject.setVisibility(View.VISIBLE);
            if (acceptWork.getDs_file_danh_gia().size() == 1) {
                mFileReject.setData(acceptWork.getDs_file_danh_gia().get(0), 0);
                mFileReject.setOnClickListener(view -> {
                    mListener.onViewFileClick(acceptWork.getDs_file_danh_gia().get(0));
                });
            } else {
                mFileReject.setDataMultiFile(acceptWork.getDs_file_danh_gia().size());
                mFileReject.setOnClickListener(view -> {
                    mListener.onViewListFileClick(acceptWork.getDs_file_danh_gia());
                });
            }
        }


        // These history types also show the work-record link and the draft files
        if (type == 31 || type == 33 ||
                type == 34) {

            // The report text becomes HTML built from a string resource formatted with the report
            // text, which is not trimmed here. Tapping it passes the whole entry to
            // onClickWorkLink.
            if (acceptWork.getHo_so_cong_viec() != null) {

                String placeholder = context.getString(R.string.flow_document_go_handler, acceptWork.getNoi_dung_bao_cao());
                mTxtContentReport.setText(Html.fromHtml(placeholder));
                mTxtContentReport.setOnClickListener(view -> {
                    if (mWorkReporListener != null) {
                        mWorkReporListener.onClickWorkLink(acceptWork);
                    }
                });
            }


            // A null draft list stops here and leaves the report-file button as it was set from
            // getDs_file_bao_cao above.
            if (acceptWork.getDs_file_du_thao() == null) {
                return;
            }

            // Otherwise the draft files replace the report files on the same button by the same
            // zero, one or many rule. An empty draft list hides the button even when report files
            // exist.
            if (acceptWork.getDs_file_du_thao().size() == 0) {
                mFileReport.setVisibility(View.GONE);
            } else {
                mFileReport.setVisibility(View.VISIBLE);
                if (acceptWork.getDs_file_du_thao().size() == 1) {
                    mFileReport.setData(acceptWork.getDs_file_du_thao().get(0), 0);
                    mFileReport.setOnClickListener(view -> {
                        mListener.onViewFileClick(acceptWork.getDs_file_du_thao().get(0));
                    });
                } else {
                    mFileReport.setDataMultiFile(acceptWork.getDs_file_du_thao().size());
                    mFileReport.setOnClickListener(view -> {
                        mListener.onViewListFileClick(acceptWork.getDs_file_du_thao());
                    });
                }
            }
        }
    }
}
