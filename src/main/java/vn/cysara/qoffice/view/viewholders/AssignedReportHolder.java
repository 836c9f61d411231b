/*
 * Binds one report entry of an assigned work into a list row: report phase and date, the reporting
 * person or unit, report content, a colour-coded status badge, report files, and an approval
 * section. The approval section holds the approval date, review files, and either clickable
 * outgoing-document symbols or a rejection reason. setData runs on every bind and sets visibility
 * and content in most branches, which matters because RecyclerView reuses holders across items.
 * Several views are written more than once in one call, with later blocks replacing earlier ones,
 * so the order of steps decides what is shown. File taps go to OnReportImplementsListener, while
 * symbol and content taps go to WorkReportListener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;
import vn.cysara.qoffice.model.vos.work.ReportAssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class AssignedReportHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtReportDate;
    private TextViewFont mTxtReportPhase;
    private TextViewFont mTextUsername;
    private TextViewFont mTxtContentReport;
    /**
     * Shows getNgay_duyet when it is set, otherwise the report date but only for status
     * DA_LUU_HO_SO, otherwise a dash.
     */
    private TextViewFont mTxtRejectDate;
    private TextViewFont mTxtContentReject;
    private FileItem mFileReport;
    private FileItem mFileReject;
    private TextViewFont mTxtHandleStatus;
    private LinearLayout mLayoutApprove;
    private LinearLayout mLayoutContentReject;
    /**
     * Holds one generated text view per outgoing document of ho_so_cong_viec; it is emptied at the
     * start of each fill.
     */
    private LinearLayout mLayoutNumberOfSymbols;


    /**
     * Looks up every child view once so setData can rebind without repeated findViewById calls;
     * each id must exist in the inflated layout or the matching field stays null.
     */
    public AssignedReportHolder(@NonNull View itemView) {
        super(itemView);
        mTxtReportDate = itemView.findViewById(R.id.item_assigned_work_report_date_report);
        mTxtReportPhase = itemView.findViewById(R.id.item_assigned_work_report_phase_report);
        mTextUsername = itemView.findViewById(R.id.item_assigned_work_report_username);
        mTxtContentReport = itemView.findViewById(R.id.item_assigned_work_report_content);
        mTxtRejectDate = itemView.findViewById(R.id.item_assigned_work_report_reject_date);
        mTxtContentReject = itemView.findViewById(R.id.item_assigned_work_report_content_reject);
        mFileReport = itemView.findViewById(R.id.item_assigned_work_report_file_report);
        mFileReject = itemView.findViewById(R.id.item_assigned_work_report_file_reject);
        mTxtHandleStatus = itemView.findViewById(R.id.item_assigned_work_report_handle_status);
        mLayoutApprove = itemView.findViewById(R.id.item_assigned_work_report_layout_approve);
        mLayoutContentReject = itemView.findViewById(R.id.item_assigned_work_report_layout_content_reject);
        mLayoutNumberOfSymbols = itemView.findViewById(R.id.ln_number_of_symbols);
    }

    /**
     * Empty strings, not null, mark a missing date, reason or name. getDs_file_bao_cao and
     * getDs_file_danh_gia are sized without a null check, so they must be non-null;
     * getDs_file_du_thao is checked and ends the method early when null. The listeners are
     * captured by the click lambdas created here.
     */
    @SuppressLint("SetTextI18n")
    public void setData(final Context context, final ReportAssignedWork item, final OnReportImplementsListener onItemOnClickListener, final WorkReportListener<ReportAssignedWork> workWorkReportListener) {

        // An empty phase shows a dash; otherwise the value is reformatted by
        // DateTimeUtil.convertDateHourString, the same way as the report date below.
        if (item.getGiai_doan_bao_cao().equals("")) {
            mTxtReportPhase.setText("-");
        } else {
            mTxtReportPhase.setText(DateTimeUtil.convertDateHourString(item.getGiai_doan_bao_cao()));
        }

        if (item.getNgay_bao_cao().equals("")) {
            mTxtReportDate.setText("-");
        } else {
            mTxtReportDate.setText(DateTimeUtil.convertDateHourString(item.getNgay_bao_cao()));
        }

        // Provisional text: the object-type block further down always sets this view again, so its
        // format is the one that is shown.
        mTextUsername.setText(item.getDoi_tuong_thuc_hien().getTen()
                + item.getDoi_tuong_thuc_hien().getTen_chuc_vu());
        // Plain trimmed content; when getHo_so_cong_viec is non-null this is replaced below by
        // HTML-formatted text.
        mTxtContentReport.setText(item.getNoi_dung_bao_cao().trim());

        // A null status hides the badge. Otherwise the status code picks the style: DA_LUU_HO_SO
        // shares the completed style with DA_DUYET, and any code not listed gets the progress
        // style.
        if (item.getTrang_thai() != null) {
            mTxtHandleStatus.setVisibility(View.VISIBLE);
            mTxtHandleStatus.setText(item.getTrang_thai().getMo_ta());

            switch (item.getTrang_thai().getMa()) {
                case "DA_DUYET" :
                case "DA_LUU_HO_SO" : {
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_completed);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTextDocumentCompleted));
                    break;
                }
                case "CHO_DUYET" : {
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_pending);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTextWorkStatus_waiting));
                    break;
                }
                case "KHONG_DUYET" :{
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_reject);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorPostpone));
                    break;
                }
                default: {
                    mTxtHandleStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
                    mTxtHandleStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
                    break;
                }
            }
        } else {
            mTxtHandleStatus.setVisibility(View.GONE);
        }

        // Zero files hide the widget. One file shows its details and opens that file directly. Two
        // or more show only the count and open the whole list, so three files call
        // setDataMultiFile(3). When getDs_file_du_thao is non-null, this widget is set again at
        // the end.
        if (item.getDs_file_bao_cao().size() == 0) {
            mFileReport.setVisibility(View.GONE);
        } else {
            mFileReport.setVisibility(View.VISIBLE);
            if (item.getDs_file_bao_cao().size() == 1) {
                mFileReport.setData(item.getDs_file_bao_cao().get(0), 0);
                mFileReport.setOnClickListener(view -> onItemOnClickListener.onViewFileClick(item.getDs_file_bao_cao().get(0)));
            } else {
                mFileReport.setDataMultiFile(item.getDs_file_bao_cao().size());
                mFileReport.setOnClickListener(view -> onItemOnClickListener.onViewListFileClick(item.getDs_file_bao_cao()));
            }
        }

        // The approval section is hidden only when both getNgay_duyet and getNgay_bao_cao are
        // empty; a report date by itself is enough to show it.
        if (item.getNgay_duyet().equals("") && item.getNgay_bao_cao().equals("")) {
            mLayoutApprove.setVisibility(View.GONE);
        } else {
            mLayoutApprove.setVisibility(View.VISIBLE);
            // set time
            if (!item.getNgay_duyet().equals("")) {
                mTxtRejectDate.setText(DateTimeUtil.convertDateHourString(item.getNgay_duyet()));
            } else if (item.getTrang_thai() != null && item.getTrang_thai().getMa().equals("DA_LUU_HO_SO") && !item.getNgay_bao_cao().equals("")) {
                mTxtRejectDate.setText(DateTimeUtil.convertDateHourString(item.getNgay_bao_cao()));
            } else {
                mTxtRejectDate.setText("-");
            }

            // Review files follow the same zero, one or many rule as the report files, using the
            // same listener methods.
            if (item.getDs_file_danh_gia().size() == 0) {
                mFileReject.setVisibility(View.GONE);
            } else {
                mFileReject.setVisibility(View.VISIBLE);
                if (item.getDs_file_danh_gia().size() == 1) {
                    mFileReject.setData(item.getDs_file_danh_gia().get(0), 0);
                    mFileReject.setOnClickListener(view -> onItemOnClickListener.onViewFileClick(item.getDs_file_danh_gia().get(0)));
                } else {
                    mFileReject.setDataMultiFile(item.getDs_file_danh_gia().size());
                    mFileReject.setOnClickListener(view -> onItemOnClickListener.onViewListFileClick(item.getDs_file_danh_gia()));
                }
            }

            // Cleared first so that rebinding a reused row does not append symbols to those of the
            // previous item.
            mLayoutNumberOfSymbols.removeAllViews();
            // With a work dossier present, the symbols replace the rejection text. Each document
            // gets a new TextViewFont whose click passes that document's id and so_ky_hieu.
            // flowDocumentGo is a fresh final per iteration, so each listener keeps its own
            // document. An empty list leaves the container visible but empty.
            if (item.getHo_so_cong_viec() != null) {  // thong tin van ban di
                mLayoutNumberOfSymbols.setVisibility(View.VISIBLE);
                mTxtContentReject.setVisibility(View.GONE);
                if (item.getHo_so_cong_viec().getDs_van_ban_di().size() > 0) {
                    for (int i = 0; i < item.getHo_so_cong_viec().getDs_van_ban_di().size(); i++) {
                        final FlowDocumentGo flowDocumentGo = item.getHo_so_cong_viec().getDs_van_ban_di().get(i);
                        TextViewFont textViewFont = new TextViewFont(context);
                        textViewFont.setTextColor(context.getResources().getColor(R.color.colorDocumentLink));
                        textViewFont.setText(flowDocumentGo.getSo_ky_hieu());
                        mLayoutNumberOfSymbols.addView(textViewFont);
                        textViewFont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                workWorkReportListener.onClickTextNumberOfSymbols(
                                        flowDocumentGo.getId(), flowDocumentGo.getSo_ky_hieu()
                                );
                            }
                        });
                    }
                }
            } else {// ly do k duyet
                mLayoutNumberOfSymbols.setVisibility(View.GONE);
                mTxtContentReject.setVisibility(View.VISIBLE);
                // An empty reason shows a dash; otherwise the reason is shown trimmed.
                if (item.getLy_do_khong_duyet().equals("")) {
                    mTxtContentReject.setText("-");
                } else {
                    mTxtContentReject.setText(item.getLy_do_khong_duyet().trim());
                }
            }
        }

        // For items with a work dossier, the content is inserted into the flow_document_go_handler
        // string resource and rendered as HTML, and tapping it reports the whole item. Otherwise
        // the click listener is cleared, so a reused row does not keep the previous item's
        // handler.
        if (item.getHo_so_cong_viec() != null) {
            String contentHandler = context.getString(R.string.flow_document_go_handler, item.getNoi_dung_bao_cao());
            mTxtContentReport.setText(Html.fromHtml(contentHandler));
            mTxtContentReport.setOnClickListener(view -> {
                if (workWorkReportListener != null) {
                    workWorkReportListener.onClickWorkLink(item);
                }
            });
        } else {
            mTxtContentReport.setOnClickListener(null);
        }

        // CA_NHAN shows the name directly followed by the position name, with no separator. Any
        // other type shows the unit name alone when the person's name is empty, or otherwise the
        // unit, " - ", name and position. For example, unit "A", name "B" and position "C" gives
        // "A - BC".
        if (item.getLoai_doi_tuong().getMa().equals("CA_NHAN")) {
            mTextUsername.setText(item.getDoi_tuong_thuc_hien().getTen()
                    + item.getDoi_tuong_thuc_hien().getTen_chuc_vu());
        } else {
            if (item.getDoi_tuong_thuc_hien().getTen().equals("")) {
                mTextUsername.setText(item.getDon_vi().getTen_don_vi());
            } else {
                String text = item.getDon_vi().getTen_don_vi() + " - " +
                        item.getDoi_tuong_thuc_hien().getTen()
                        + item.getDoi_tuong_thuc_hien().getTen_chuc_vu();
                mTextUsername.setText(text);
            }
        }

        // A null draft list ends binding here and leaves the report-file widget as set from
        // getDs_file_bao_cao. A non-null list, even an empty one, replaces that widget's
        // visibility, data and click listener using the same zero, one or many rule.
        if (item.getDs_file_du_thao() == null) {
            return;
        }
        if (item.getDs_file_du_thao().size() == 0) {
            mFileReport.setVisibility(View.GONE);
        } else {
            mFileReport.setVisibility(View.VISIBLE);
            if (item.getDs_file_du_thao().size() == 1) {
                mFileReport.setData(item.getDs_file_du_thao().get(0), 0);
                mFileReport.setOnClickListener(view -> onItemOnClickListener.onViewFileClick(item.getDs_file_du_thao().get(0)));
            } else {
                mFileReport.setDataMultiFile(item.getDs_file_du_thao().size());
                mFileReport.setOnClickListener(view -> onItemOnClickListener.onViewListFileClick(item.getDs_file_du_thao()));
            }
        }
    }
}
