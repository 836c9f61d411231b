/*
 * Fills one RecyclerView with detail screens for documents, work files, suggestions, requests,
 * take-back and rejection records, or with grouped lists of duty and draft items. Setup goes
 * through initElementLayouts, which finds the list and gives it a vertical LinearLayoutManager,
 * then setValue, which creates mListItem and the DetailAdapter over it. Each detail setter clears
 * and refills mListItem in place with labelled rows and model objects, shows the list and notifies
 * mAdapter. setDataDuty and setDataDraft instead fill the separate objects list and attach a new
 * ParentDetailAdapter.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforComeback;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.document.DocumentInforReject;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.model.vos.work.WorkRequest;
import vn.cysara.qoffice.model.vos.work.WorkSuggestion;
import vn.cysara.qoffice.model.vos.work.duty.DutyWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;
import vn.cysara.qoffice.view.adapters.ParentDetailAdapter;

public class WorkDraftView extends BaseView {

    /**
     * Built once in setValue over mListItem; every detail setter refreshes it through
     * notifyDataSetChanged, and nothing shown reattaches it to the RecyclerView after a
     * ParentDetailAdapter has been set.
     */
    private DetailAdapter mAdapter;
    /**
     * Row source for mAdapter. Setters clear and refill this same list object instead of assigning
     * a new one, so the list given to DetailAdapter in setValue stays the one being changed. Null
     * until setValue runs.
     */
    private ArrayList<Object> mListItem;
    /**
     * Replaced by a new instance on each setDataDuty or setDataDraft call; null before either has
     * run.
     */
    private ParentDetailAdapter mParentDetailAdapter;
    private RecyclerView mRecyclerview;
    /**
     * Row source for the grouped lists; cleared and refilled in place unless setObjects has
     * swapped in another list.
     */
    private List<Object> objects = new ArrayList<>();
    private OnDocumentDetailClickListener mListener;
    private OnFlowDocumentClickListener onFlowDocumentClickListener;

    /**
     * The same listener goes to DetailAdapter, to every ParentDetailAdapter and to the retry
     * handler.
     */
    public WorkDraftView(Context context, OnDocumentDetailClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_draft;
    }

    /**
     * Only reaches mAdapter if called before setValue, which hands this field to the adapter once;
     * a later call just updates the field.
     */
    public void setOnFlowDocumentClickListener(OnFlowDocumentClickListener onFlowDocumentClickListener) {
        this.onFlowDocumentClickListener = onFlowDocumentClickListener;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        // Must run before setValue and before every setter, since they all use mRecyclerview.
        mRecyclerview = findViewById(R.id.fragment_detail_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        // The setters rely on this list and mAdapter already existing, so setValue has to run
        // before any of them.
        mListItem = new ArrayList<>();
        mAdapter = new DetailAdapter(getContext(), mListItem, mListener);
        mAdapter.setOnFlowDocumentClickListener(onFlowDocumentClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        // Retry hides the system error view first, then asks the listener to reload.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the tapped view before the error view is hidden and the refresh is
                // requested.
                Common.disableMultipleClick(v);
                showSystemError(View.GONE);
                mListener.onSwipeRefreshListener();
            }
        });
    }


    /**
     * Shows duty work items through a new ParentDetailAdapter. The previous contents of objects
     * are dropped; an empty input gives an empty but visible list.
     */
    public void setDataDuty(ArrayList<DutyWork> dutyWorks) {
        objects.clear();
        objects.addAll(dutyWorks);
        mParentDetailAdapter = new ParentDetailAdapter(mListener);
        mParentDetailAdapter.setNewData(objects);
        mRecyclerview.setVisibility(View.VISIBLE);
        mRecyclerview.setAdapter(mParentDetailAdapter);
    }


    /**
     * Builds one grouped list: waiting items, then the draft_process header string, then
     * processing items. Example: 2 waiting and 3 processing items give 6 rows with the header at
     * index 2. The header is added even when both inputs are empty, giving a single-row list.
     */
    public void setDataDraft(ArrayList<?> docmentWaitToProccess, ArrayList<?> draftProcessing) {
        objects.clear();
        objects.addAll(docmentWaitToProccess);
        objects.add(getResources().getString(R.string.draft_process));
        objects.addAll(draftProcessing);
        mParentDetailAdapter = new ParentDetailAdapter(mListener);
        mParentDetailAdapter.setNewData(objects);

        mRecyclerview.setVisibility(View.VISIBLE);
        mRecyclerview.setAdapter(mParentDetailAdapter);
    }


    /**
     * Fills the rows for an incoming document, starting with a DialogObject made from type and
     * index, with index stored as text, so 3 becomes "3". isOnlyOne is passed to mAdapter before
     * the rows change.
     */
    public void setDataForDocumentIncoming(DocumentDetail response, String type, int index, boolean isOnlyOne) {
        mAdapter.setOnlyOne(isOnlyOne);
        mListItem.clear();
        mListItem.add(new DialogObject(true, type, String.valueOf(index)));
        mListItem.add(new Abridgment(response.getTrich_yeu(), getResources().getString(R.string.detail_abridment), false, false, false));
        // The attachment list is added as one row object, not spread into separate rows.
        mListItem.add(response.getDs_file_dinh_kem());
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(response.getNgay_ban_hanh()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_organization_promulgate), response.getCo_quan_ban_hanh().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_number), response.getSo_den() + "", true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_date), DateTimeUtil.convertDateHourString(response.getNgay_den()), true, false));
        // An empty main-handler name shows " - "; otherwise the name is followed by the trimmed
        // viewed date in parentheses, so name A with date D gives "A (D)".
        if (response.getXu_ly_chinh().getTen().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), " - ", true, true));
        } else {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), response.getXu_ly_chinh().getTen() + " (" + DateTimeUtil.convertDateHourString(response.getXu_ly_chinh().getNgay_xem()).trim() + ")", true, true));
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_handler), response.getDsNguoiXuLy(), true, false));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_notebook), response.getSo_luu().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_type), response.getLoai_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_signer), response.getNguoi_ky_van_ban()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_deadline_answer_document), DateTimeUtil.convertDateHourString(response.getHan_tra_loi().getThoi_gian())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_attacht_paper_document), response.get_Kem_van_ban_giay()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_bussiness_type_document), response.getLoai_nghiep_vu_van_ban().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_security), response.getDo_mat().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_priorityr), response.getDo_khan().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_language), response.getNgon_ngu().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_field), response.getLinh_vuc_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_person), response.getNguoi_tao()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_date), DateTimeUtil.convertDateHourString(response.getNgay_tao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fixer), response.getNguoi_sua()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fix_date), DateTimeUtil.convertDateHourString(response.getNgay_sua()), true));
        // The transfer header row is added only when there is at least one transfer entry; the
        // entries follow it as separate rows.
        if (response.getThong_tin_luan_chuyen().size() > 0) {
            mListItem.add(getResources().getString(R.string.transfer_information));
            mListItem.addAll(response.getThong_tin_luan_chuyen());
        }
        mRecyclerview.setVisibility(View.VISIBLE);
        // Refreshes mAdapter only; if setDataDuty or setDataDraft attached a ParentDetailAdapter,
        // the list keeps showing that one.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends handler rows after whatever mListItem already holds, so it belongs after a setter
     * that clears the list; each call with entries adds another header. An empty input adds
     * nothing and skips the refresh.
     */
    public void addFlowDocument(ArrayList<FlowDocument> response) {
        if (response.size() != 0) {
            mListItem.add(getResources().getString(R.string.handler_information));
            mListItem.addAll(response);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setWorkDetail(WorkDetail response) {
        // Draft mode is switched on here and no other method shown switches it off, so it stays
        // set for later screens that use mAdapter.
        mAdapter.setDraft(true);
        mListItem.clear();
        mListItem.add(new Abridgment(response.getTieu_de_ho_so(), null, true, false, false));
        // The status object is added as its own row right after the title row.
        mListItem.add(response.getTrang_thai_ho_so());
        mListItem.add(new DocumentInforData(getResources().getString(R.string.file_creator), response.getNguoi_lap_ho_so().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.search_work_handle_time), DateTimeUtil.convertDateHourString(response.getHan_xu_ly().getThoi_gian()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString((R.string.number_and_sign)), response.getSo_ky_hieu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.start_time), DateTimeUtil.convertDateHourString(response.getThoi_gian_bat_dau()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_note), response.getGhi_chu(), true, true, true));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the incoming-document detail screen. The Abridgment is always at index 0, which is
     * what lets each branch below cast mListItem.get(0) back to Abridgment.
     */
    public void setDataDetail(DocumentDetail response) {
        mListItem.clear();
        Abridgment abridgment = new Abridgment(response.getTrich_yeu(), response.getSo_ky_hieu(), true, false, response.isLa_van_ban_quan_tam());
        // Starts blank; it stays the title status when none of the four cases below match, and
        // gets a code and text in the two flag-driven cases.
        DocumentStatus documentStatus = new DocumentStatus();
        abridgment.setStatus(documentStatus);
        mListItem.add(abridgment);
        mListItem.add(response.getDs_file_dinh_kem());
        // Branch order matters: the business-type codes THAY_THE and THU_HOI are checked before
        // the isDa_thay_the and isDa_thu_hoi flags, so a document with one of those codes never
        // takes a flag branch even when a flag is set.
        if (response.getLoai_nghiep_vu_van_ban().getMa().equals("THAY_THE")) {
            // For the THAY_THE and THU_HOI codes the business-type object itself becomes the title
            // status, replacing the blank documentStatus.
            DocumentInforData documentNameRecall = new DocumentInforData(getResources().getString(R.string.document_was_replaced), null, true, true);
            documentNameRecall.setListDocuments(response.getDs_van_ban_den_thu_hoi_thay_the());
            mListItem.add(documentNameRecall);
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_replaced), response.getLy_do_thu_hoi_thay_the(), true, true));
            ((Abridgment) mListItem.get(0)).setStatus(response.getLoai_nghiep_vu_van_ban());
        } else if (response.getLoai_nghiep_vu_van_ban().getMa().equals("THU_HOI")) {
            DocumentInforData documentNameRecall = new DocumentInforData(getResources().getString(R.string.document_was_evict), null, true, true);
            documentNameRecall.setListDocuments(response.getDs_van_ban_den_thu_hoi_thay_the());
            mListItem.add(documentNameRecall);
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_evict), response.getLy_do_thu_hoi_thay_the(), true, true));
            ((Abridgment) mListItem.get(0)).setStatus(response.getLoai_nghiep_vu_van_ban());
        } else if (response.isDa_thay_the()) {
            DocumentInforData documentNameRecall = new DocumentInforData(getResources().getString(R.string.document_replaced), null, true, true);
            documentNameRecall.setListDocuments(response.getdsThong_tin_van_ban_thu_hoi_thay_the());
            mListItem.add(documentNameRecall);
            // The status code and text are set by hand here rather than taken from the response.
            documentStatus.setMa("DA_THAY_THE");
            documentStatus.setMo_ta("Đã thay thế");
            ((Abridgment) mListItem.get(0)).setStatus(documentStatus);
        } else if (response.isDa_thu_hoi()) {
            DocumentInforData documentNameRecall = new DocumentInforData(getResources().getString(R.string.document_evict), null, true, true);
            // When the list is null the loop is skipped and null is passed on to setListDocuments.
            if (response.getdsThong_tin_van_ban_thu_hoi_thay_the() != null) {
                // Entries without their own id fall back to the incoming document id
                for (int i = 0; i < response.getdsThong_tin_van_ban_thu_hoi_thay_the().size(); i++) {
                    // Example: an entry with id 0 and incoming id 57 ends with id 57; entries with
                    // a non-zero id keep theirs. The response objects are changed in place.
                    if (response.getdsThong_tin_van_ban_thu_hoi_thay_the().get(i).getId() == 0) {
                        response.getdsThong_tin_van_ban_thu_hoi_thay_the().get(i).setId(response.getdsThong_tin_van_ban_thu_hoi_thay_the().get(i).getVanBanDenId());
                    }
                }
            }
            documentNameRecall.setListDocuments(response.getdsThong_tin_van_ban_thu_hoi_thay_the());
            mListItem.add(documentNameRecall);
            documentStatus.setMa("DA_THU_HOI");
            documentStatus.setMo_ta("Đã thu hồi");
            ((Abridgment) mListItem.get(0)).setStatus(documentStatus);
        }
        // The receiving-unit row is added only when AccountManager.isDonViUyQuyen returns true for
        // this context.
        if (AccountManager.isDonViUyQuyen(getContext()))
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_view_receive_company), response.getDon_vi().getTen_don_vi(), true, true));

        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(response.getNgay_ban_hanh()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_organization_promulgate), response.getCo_quan_ban_hanh().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_number), response.getSo_den() + "", true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_date), DateTimeUtil.convertDateHourString(response.getNgay_den()), true, false));
        if (response.getXu_ly_chinh().getTen().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), " - ", true, true));
        } else {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), response.getXu_ly_chinh().getTen() + " (" + DateTimeUtil.convertDateHourString(response.getXu_ly_chinh().getNgay_xem()).trim() + ")", true, true));
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_handler), response.getDsNguoiXuLy(), true, false));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_notebook), response.getSo_luu().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_type), response.getLoai_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_signer), response.getNguoi_ky_van_ban()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_deadline_answer_document), DateTimeUtil.convertDateHourString(response.getHan_tra_loi().getThoi_gian())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_attacht_paper_document), response.get_Kem_van_ban_giay()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_bussiness_type_document), response.getLoai_nghiep_vu_van_ban().getMo_ta()));
        // Unlike setDataForDocumentIncoming, this screen has no security or language rows.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_priorityr), response.getDo_khan().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_field), response.getLinh_vuc_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_person), response.getNguoi_tao()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_date), DateTimeUtil.convertDateHourString(response.getNgay_tao())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fixer), response.getNguoi_sua()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fix_date), DateTimeUtil.convertDateHourString(response.getNgay_sua()), true));
        if (response.getThong_tin_luan_chuyen().size() > 0) {
            mListItem.add(getResources().getString(R.string.transfer_information));
            mListItem.addAll(response.getThong_tin_luan_chuyen());
        }

        // After the list is complete, every DocumentInforData row gets setShow(true), whatever
        // flags it was built with; rows of other types are left alone.
        for (int i = 0; i < mListItem.size(); i++) {
            if (mListItem.get(i) instanceof DocumentInforData) {
                DocumentInforData documentInforData = (DocumentInforData) mListItem.get(i);
                documentInforData.setShow(true);
            }
        }


        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Shows a suggestion as eight labelled rows. Person rows join name and position with no
     * separator, so name N and position P read "NP".
     */
    public void setDataSuggestion(WorkSuggestion response) {
        mListItem.clear();
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_date), DateTimeUtil.convertDateHourString(response.getNgay_de_xuat()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_person), response.getNguoi_de_xuat().getTen() + response.getNguoi_de_xuat().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_accept_person), response.getNguoi_phe_duyet().getTen() + response.getNguoi_phe_duyet().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_content), response.getNoi_dung(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_type), response.getLoai_de_xuat().getMo_ta(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_skip_step), response.getBo_qua_duyet_de_xuat(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.search_work_handle_time), DateTimeUtil.convertDateHourString(response.getHan_xu_ly()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_relative_file), response.getSo_File_Lien_Quan(), true, true, true));
        mRecyclerview.setVisibility(View.VISIBLE);
        // Replaces the list's layout params with full-size FrameLayout params and a 20-pixel top
        // margin; no other setter shown resets them, so they persist for later screens.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 20, 0, 0);
        mRecyclerview.setLayoutParams(params);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same eight-row layout and margin as setDataSuggestion, using request fields; the
     * main-handler and coordination rows take getXuLyChinh and getPhoiHop as returned.
     */
    public void setDataRequest(WorkRequest response) {
        mListItem.clear();
        mListItem.add(new DocumentInforData(getResources().getString(R.string.request_date), DateTimeUtil.convertDateHourString(response.getNgay_yeu_cau()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.request_person), response.getNguoi_yeu_cau().getTen() + response.getNguoi_yeu_cau().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.request_creator), response.getNguoi_lap().getTen() + response.getNguoi_lap().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_main_person), response.getXuLyChinh(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_monitoring_person), response.getPhoiHop(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.suggestion_content), response.getNoi_dung(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.search_work_handle_time), DateTimeUtil.convertDateHourString(response.getHan_xu_ly()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_relative_file), response.getSo_File_Lien_Quan(), true, true, true));
        mRecyclerview.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 20, 0, 0);
        mRecyclerview.setLayoutParams(params);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The unit name gets a leading newline only when it is non-empty, so it sits on its own line
     * under name and position; an empty unit adds nothing. Example: name N, position P and unit U
     * give "NP" then "U" on the next line.
     */
    public void setDocumentInforComeBack(DocumentInforComeback response) {
        String lstDonviComeBack = response.getNguoi_lay_lai().getTen_don_vi();
        if (!lstDonviComeBack.equals("")) {
            lstDonviComeBack = "\n" + lstDonviComeBack;
        }
        mListItem.clear();
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_user_take_back), response.getNguoi_lay_lai().getTen() + response.getNguoi_lay_lai().getTen_chuc_vu() + lstDonviComeBack, true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_reason_take_back), response.getLy_do_lay_lai(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_time_take_back), DateTimeUtil.convertDateHourString(response.getThoi_gian_lay_lai()), true, true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_user_agree), response.getNguoi_dong_y().getTen() + response.getNguoi_dong_y().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_time_agree), DateTimeUtil.convertDateHourString(response.getThoi_gian_dong_y()), true, true, true));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows three rows for a rejection: who rejected, the reason and the time; name and position
     * are joined without a separator as in the other person rows.
     */
    public void setmDocumentInforReject(DocumentInforReject response) {
        mListItem.clear();
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_user_reject), response.getNguoi_tu_choi().getTen() + response.getNguoi_tu_choi().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_reason_reject), response.getLy_do(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_time_reject), DateTimeUtil.convertDateHourString(response.getThoi_gian_tu_choi()), true, true, true));
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live row list; changes made through it show only after mAdapter is notified.
     */
    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    /**
     * Returns the live grouped list, which the next setDataDuty or setDataDraft clears and
     * refills.
     */
    public List<Object> getObjects() {
        return objects;
    }

    /**
     * The given list becomes the one that setDataDuty and setDataDraft clear and refill.
     */
    public void setObjects(List<Object> objects) {
        this.objects = objects;
    }

    public ParentDetailAdapter getmParentDetailAdapter() {
        return mParentDetailAdapter;
    }

    /**
     * Only replaces the field; the RecyclerView keeps whichever adapter it already has, and the
     * next setDataDuty or setDataDraft overwrites this value.
     */
    public void setmParentDetailAdapter(ParentDetailAdapter mParentDetailAdapter) {
        this.mParentDetailAdapter = mParentDetailAdapter;
    }

    /**
     * Null until setValue has run.
     */
    public DetailAdapter getmAdapter() {
        return mAdapter;
    }
}
