/*
 * Builds the detail screen for one document: a toolbar, a RecyclerView whose DetailAdapter renders
 * a mixed list of row objects, and a CustomLayoutButton action bar. initElementLayouts must run
 * before setValue, which creates the row list and adapter; setDataDetail and addFlowDocument fill
 * that list later. setupButton turns the document's fields, the current account's permissions and
 * the department id into two ButtonType lists, one for direct buttons and one for the extra menu.
 * Toolbar, retry and button clicks are passed to the listeners given to the constructor and
 * setter, with no handling done here.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.ButtonType;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentAssignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;
import vn.cysara.qoffice.view.widgets.CustomLayoutButton;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

/**
 * Define functional to load UI detail document
 */
public class DocumentDetailView extends BaseView {
    /**
     * Its right-hand button is shown or hidden in initElementLayouts, and setEvent routes it to
     * onCommentClick.
     */
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerview;
    private CustomLayoutButton mLayoutButton;
    /**
     * Mixed rows: an Abridgment, attachment lists, DocumentInforData rows, plain String section
     * headers, transfer entries and FlowDocuments. The adapter is given this same instance, so any
     * change here appears once notifyDataSetChanged runs. It stays null until setValue.
     */
    private ArrayList<Object> mListItem;
    private DetailAdapter mAdapter;
    /**
     * Actions shown directly in the bar; subFunctions holds actions for the extra menu.
     * setupButton only appends to both lists, and only setUpButtonWithDayInDocument clears
     * mainFunctions, so a second setupButton call adds to what is already there.
     */
    ArrayList<ButtonType> mainFunctions = new ArrayList<>();
    ArrayList<ButtonType> subFunctions = new ArrayList<>();
    /**
     * setValue reads this once and passes it to the adapter, so a value set after setValue never
     * reaches the adapter.
     */
    private OnFlowDocumentClickListener onFlowDocumentClickListener;
    private OnDocumentDetailClickListener mOnDocumentDetailClickListener;
    private OnDocumentAssignWorkClickListener mDocumentAssignWorkClickListener;

    /**
     * Constructor
     *
     * @param context:  activity context
     * @param listener: define listener onclick
     * @param assignWorkClickListener
     */
    public DocumentDetailView(Context context, OnDocumentDetailClickListener listener,
                              OnDocumentAssignWorkClickListener assignWorkClickListener) {
        super(context);
        mOnDocumentDetailClickListener = listener;
        mDocumentAssignWorkClickListener = assignWorkClickListener;
    }

    /**
     * Call this before setValue; setValue copies the field into the adapter.
     */
    public void setOnFlowDocumentClickListener(OnFlowDocumentClickListener onFlowDocumentClickListener) {
        this.onFlowDocumentClickListener = onFlowDocumentClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_detail;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_detail_toolbar);
        mRecyclerview = findViewById(R.id.fragment_detail_recyclerview);
        // Rows stack vertically in a single scrolling column.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mLayoutButton = findViewById(R.id.fragment_detail_layout_button);
        // The comment button appears only when the current ChucDanh's permission list contains
        // VANBAN_DEN_GOPY_TH; otherwise it is removed from the layout.
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("VANBAN_DEN_GOPY_TH")) {
            mToolbar.setButtonRightVisible(View.VISIBLE);
        } else {
            mToolbar.setButtonRightVisible(View.GONE);
        }
    }

    @Override
    public void setValue() {
        // Each call makes a new list and adapter, so rows added before setValue are dropped.
        mListItem = new ArrayList<>();
        mAdapter = new DetailAdapter(this.getContext(), mListItem, mOnDocumentDetailClickListener);
        mAdapter.setOnFlowDocumentClickListener(onFlowDocumentClickListener);
        mRecyclerview.setAdapter(mAdapter);
        // The retry action first applies Common.disableMultipleClick to the tapped view, hides the
        // error panel, then asks the listener to reload through onSwipeRefreshListener.
        setOnRetryClickListener(v -> {
            Common.disableMultipleClick(v);
            this.showSystemError(View.GONE);
            mOnDocumentDetailClickListener.onSwipeRefreshListener();
        });
    }

    @Override
    public void setEvent() {
        // Back goes to onBackClick and the right button goes to onCommentClick.
        this.mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mOnDocumentDetailClickListener.onBackClick();
            }

            @Override
            public void onRightClick() {
                mOnDocumentDetailClickListener.onCommentClick();
            }
        });
    }

    /**
     * Update value title to toolbar
     *
     * @param title
     */
    public void setTitle(String title) {
        mToolbar.setTitleText(title);
    }

    /**
     * Update value to adapter and show them on recyclerView
     *
     * @param documentDetail
     * @param departmentId
     */
    public void setDataDetail(DocumentDetail documentDetail, int departmentId) {
        // Clearing lets a reload rebuild every row, but it also removes rows added by
        // addFlowDocument, so flows must be added again after each call.
        mListItem.clear();
        // The summary row always comes first, built from trich_yeu, so_ky_hieu and the
        // isLa_van_ban_quan_tam flag.
        mListItem.add(new Abridgment(documentDetail.getTrich_yeu(), documentDetail.getSo_ky_hieu(),
                true, true, documentDetail.isLa_van_ban_quan_tam()));
        // Each attachment list becomes a single row holding the whole list, and is added only when
        // it is not empty.
        if (documentDetail.getDs_file_dinh_kem_chinh().size() > 0) {
            mListItem.add(documentDetail.getDs_file_dinh_kem_chinh());
        }
        if (documentDetail.getDs_file_dinh_lien_quan().size() > 0) {
            mListItem.add(documentDetail.getDs_file_dinh_lien_quan());
        }
        // 79 identifies the day-in document department
        if (departmentId == 79) {
            // For that department the recall or replace rows go in right after the attachments and
            // before the general information rows.
            addElementWhenTypeDayInDocument(documentDetail);
        }
        // The receiving-unit row appears only when AccountManager.isDonViUyQuyen is true for this
        // context.
        if (AccountManager.isDonViUyQuyen(this.getContext())) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_view_receive_company),
                    documentDetail.getDon_vi().getTen_don_vi(), true, true));
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate),
                DateTimeUtil.convertDateHourString(documentDetail.getNgay_ban_hanh()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_organization_promulgate),
                documentDetail.getCo_quan_ban_hanh().getTen(), true, true));
        // Adding an empty string turns so_den into text, e.g. 125 becomes "125".
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_number),
                documentDetail.getSo_den() + "", true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_to_date),
                DateTimeUtil.convertDateHourString(documentDetail.getNgay_den()), true, true));
        // The deadline row is skipped when its code is empty. Otherwise the value is HTML: a bold,
        // upper-cased description, then <br> and the formatted time. A colour is added only for
        // TRE_HAN and GAN_TRE_HAN, so a description "x" with code TRE_HAN gives "<b><font
        // ...>X</font></b><br>" plus the date.
        if (!documentDetail.getThoi_gian_giai_quyet().getMa().equals("")) {
            String data;
            if (documentDetail.getThoi_gian_giai_quyet().getMa().equals("TRE_HAN")) {
                data = "<b><font color=\"#FF455C\">" + documentDetail.getThoi_gian_giai_quyet().getMo_ta().toUpperCase() + "</font></b><br>" +
                        DateTimeUtil.convertDateHourString(documentDetail.getThoi_gian_giai_quyet().getThoi_gian());
            } else if (documentDetail.getThoi_gian_giai_quyet().getMa().equals("GAN_TRE_HAN")) {
                data = "<b><font color=\"#CA7F04\">" + documentDetail.getThoi_gian_giai_quyet().getMo_ta().toUpperCase() + "</font></b><br>" +
                        DateTimeUtil.convertDateHourString(documentDetail.getThoi_gian_giai_quyet().getThoi_gian());
            } else {
                data = "<b>" + documentDetail.getThoi_gian_giai_quyet().getMo_ta().toUpperCase() + "</b><br>" +
                        DateTimeUtil.convertDateHourString(documentDetail.getThoi_gian_giai_quyet().getThoi_gian());
            }
            mListItem.add(new DocumentInforData(getResources().getString(R.string.document_deadline_resolve),
                    data, true, true));
        }
        // An empty sender name gives an empty value. Otherwise the value is "name (chuc_vu)", so
        // name A and chuc_vu B give "A (B)".
        if (TextUtils.isEmpty(documentDetail.getNguoi_chuyen().getTen())) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.transfer_user), "", true, false));
        } else {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.transfer_user),
                    documentDetail.getNguoi_chuyen().getTen() + " (" + documentDetail.getNguoi_chuyen().getChuc_vu()
                            + ")", true, false));
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.transfer_day),
                DateTimeUtil.convertDateHourString(documentDetail.getNgay_chuyen()), true, false));
        // With no main handler the value is " - ". Once the handler has viewed the document, the
        // value is the name plus the trimmed view time in brackets. If not, the name is wrapped in
        // a font colour tag with a trailing space and no time.
        if (documentDetail.getXu_ly_chinh().getTen().equals("")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), " - "));
        } else {
            String data;
            if (documentDetail.getXu_ly_chinh().isDa_xem()) {
                data = documentDetail.getXu_ly_chinh().getTen() + " (" +
                        DateTimeUtil.convertDateHourString(documentDetail.getXu_ly_chinh().getNgay_xem()).trim() + ")";
            } else {
                data = "<font color=\"#0E5ACE\">" + documentDetail.getXu_ly_chinh().getTen() + "</font> ";
            }
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_main_handler), data));
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_handler_status),
                (documentDetail.gettrang_thai_thuc_hien().getMo_ta())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_handler),
                documentDetail.getDsNguoiXuLy()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_notebook),
                documentDetail.getSo_luu().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_type),
                documentDetail.getLoai_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_signer),
                documentDetail.getNguoi_ky_van_ban()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_deadline_answer_document),
                DateTimeUtil.convertDateHourString(documentDetail.getHan_tra_loi().getThoi_gian())));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_attacht_paper_document),
                documentDetail.get_Kem_van_ban_giay()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_bussiness_type_document),
                documentDetail.getLoai_nghiep_vu_van_ban().getMo_ta()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_security),
                documentDetail.getDo_mat().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_priorityr),
                documentDetail.getDo_khan().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_language),
                documentDetail.getNgon_ngu().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_field),
                documentDetail.getLinh_vuc_van_ban().getTen()));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_person),
                documentDetail.getNguoi_tao()));

        // With an empty editor name only the creation-date row is added. Otherwise creation date,
        // editor and edit date rows are added. In both cases the three-argument constructor with
        // true is used only for the last row of the group.
        if ((documentDetail.getNguoi_sua().isEmpty()) || documentDetail.getNguoi_sua().isEmpty()) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_date),
                    DateTimeUtil.convertDateHourString(documentDetail.getNgay_tao()), true));
        } else {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_data_entry_date),
                    DateTimeUtil.convertDateHourString(documentDetail.getNgay_tao())));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fixer),
                    documentDetail.getNguoi_sua()));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_fix_date),
                    DateTimeUtil.convertDateHourString(documentDetail.getNgay_sua()), true));
        }
        // The mistake-report section appears only when that object exists: a String header, then
        // reporter, report date and reason rows. The reporter value joins getTen and
        // getTen_chuc_vu.
        if (documentDetail.getThong_tin_bao_nham() != null) {
            mListItem.add(getResources().getString(R.string.mistake_information));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.mistake_user),
                    documentDetail.getThong_tin_bao_nham().getNguoi_bao_nham().getTen() +
                    documentDetail.getThong_tin_bao_nham().getNguoi_bao_nham().getTen_chuc_vu(),
                    true, true));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.mistake_date),
                    DateTimeUtil.convertDateHourString(documentDetail.getThong_tin_bao_nham().getNgay_bao_nham()),
                    true, true));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason),
                    documentDetail.getThong_tin_bao_nham().getNoi_dung(), true, true, true));
        }
        // Transfer history follows its String header, one row per entry, and is added only when
        // the list is not empty.
        if (documentDetail.getThong_tin_luan_chuyen().size() > 0) {
            mListItem.add(getResources().getString(R.string.transfer_information));
            mListItem.addAll(documentDetail.getThong_tin_luan_chuyen());
        }
        // Every DocumentInforData row is set to shown, whatever flags its constructor was given;
        // rows of other types are left as they are.
        for (int i = 0; i < mListItem.size(); i++) {
            if (mListItem.get(i) instanceof DocumentInforData) {
                ((DocumentInforData) mListItem.get(i)).setShow(true);
            }
        }
        // The whole list is refreshed at once because rows were cleared and rebuilt, not changed
        // one by one.
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * add element when department is day in document
     * @param documentDetail
     */
    private void addElementWhenTypeDayInDocument(DocumentDetail documentDetail) {
        // VAN_BAN_MOI adds nothing. Any code other than THAY_THE or THU_HOI also adds nothing,
        // because the switch has no default.
        if (documentDetail.getLoai_nghiep_vu_van_ban().getMa().equals("VAN_BAN_MOI")) return;
        String documentType = documentDetail.getLoai_nghiep_vu_van_ban().getMa();
        DocumentInforData documentTitle;
        StringBuilder hyperLink = new StringBuilder();
        // This may be null, as the next check allows; setListDocuments is then given that value
        // unchanged.
        ArrayList<MissingWork> listDocument = documentDetail.getDs_van_ban_den_thu_hoi_thay_the();
        if (listDocument == null || listDocument.size() == 0) {
            hyperLink.append("");
        } else for (int i = 0; i < listDocument.size(); i++) {
            hyperLink.append(context.getString(R.string.flow_document_go_handler,
                    listDocument.get(i).getSo_ky_hieu()));
            if (i != listDocument.size() - 1) {
                hyperLink.append(",");
            }
        }
        switch (documentType) {
            case "THAY_THE":
                // Both cases add the same two rows: a title row with a null value that carries the
                // document list, then a reason row from getLy_do_thu_hoi_thay_the. Only the string
                // resources differ.
                documentTitle = new DocumentInforData(context.getString(R.string.day_in_document_replace_title)
                        , null);
                documentTitle.setListDocuments(listDocument);
                mListItem.add(documentTitle);
                mListItem.add(new DocumentInforData(context.getString(R.string.day_in_document_replace_reason)
                        , documentDetail.getLy_do_thu_hoi_thay_the()));
                break;
            case "THU_HOI":
                documentTitle = new DocumentInforData(context.getString(R.string.day_in_document_re_call_title)
                        , null);
                documentTitle.setListDocuments(listDocument);
                mListItem.add(documentTitle);
                mListItem.add(new DocumentInforData(context.getString(R.string.day_in_document_re_call_reason)
                        , documentDetail.getLy_do_thu_hoi_thay_the()));
                break;
        }

    }

    /**
     * update value to map when view flow document
     *
     * @param arrmDocumentFlows
     */
    public void addFlowDocument(ArrayList<FlowDocument> arrmDocumentFlows) {
        // The flow section is added only when the list is not empty: a header and then the flows,
        // at the end of the rows. Because setDataDetail clears the list, this has to be called
        // after it.
        if (arrmDocumentFlows.size() != 0) {
            mListItem.add(getResources().getString(R.string.handler_information));
            mListItem.addAll(arrmDocumentFlows);
            mRecyclerview.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Determine value of button to map grid button documentDetail
     * mainFunctions is list for show direct button(in grid button)
     * subFunctions is list for add sub menu of moreBtn
     *
     * @param documentDetail
     * @param moreBtnType
     * @param departmentID
     */
    public void setupButton(DocumentDetail documentDetail, String moreBtnType, int departmentID) {
        // getLoai_danh_sach picks the first group of buttons, and the work-status code gates most
        // of the later groups.
        String idAction = documentDetail.getLoai_danh_sach();
        String status = documentDetail.getTrang_thai_cong_viec().getMa();
        // This list type always gives two direct buttons: either agree (when loai_doi_tuong is
        // XU_LY_PHU) or reforward, followed by reject.
        if (idAction.equals("BAO_NHAM")) {
            if (documentDetail.getLoai_doi_tuong().equals("XU_LY_PHU")) {
                mainFunctions.add(new ButtonType(getResources().getString(R.string.agree_mistake), "DONG_Y_BAO_NHAM"));
            } else {
                mainFunctions.add(new ButtonType(getResources().getString(R.string.reforward_handler), "CHUYEN_XU_LY_LAI"));
            }
            mainFunctions.add(new ButtonType(getResources().getString(R.string.reject_mistake), "TU_CHOI_BAO_NHAM"));
        } else if (idAction.equals("DANG_XU_LY")) {
            if (documentDetail.isCho_phep_huy_xu_ly()) {
                mainFunctions.add(new ButtonType(getResources().getString(R.string.cancel_handler_process), "HUY_XU_LY"));
            }
        } else if (!documentDetail.isLa_bao_nham()) {
            if (AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYDONVI_TH") || AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYPHONGBAN_TH")
                    || AccountManager.checkPermission("VANBAN_DEN_XULY_TH")) {
                if (status.equals("DANG_XU_LY")) {
                    if (AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYDONVI_TH") || AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYPHONGBAN_TH")) {
                        mainFunctions.add(new ButtonType(getResources().getString(R.string.detail_forward_handle), "CHUYEN_XU_LY"));
                    }
                    mainFunctions.add(new ButtonType(getResources().getString(R.string.tit_handler_process), "XU_LY"));
                } else {
                    if (AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYDONVI_TH") || AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYPHONGBAN_TH")) {
                        if (documentDetail.isCho_phep_chuyen_xu_ly_bo_sung()) {
                            mainFunctions.add(new ButtonType(getResources().getString(R.string.additional_forward), "CHUYEN_XU_LY_BO_SUNG"));
                        }
                        if (documentDetail.isCho_phep_huy_chuyen_xu_ly()) {
                            mainFunctions.add(new ButtonType(getResources().getString(R.string.cancel_forward), "HUY_CHUYEN_XU_LY"));
                        }
                    }
                }
            }
        }
        // The later blocks fill mainFunctions only while it is empty and send the rest to
        // subFunctions, so reordering them changes which actions become direct buttons. For a
        // mistaken document, the direct cancel button carries moreBtnType when that equals
        // DA_BAO_NHAM, and HUY_BAO_NHAM otherwise.
        if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH") && status.equals("DANG_XU_LY")) {
            if (documentDetail.isLa_bao_nham()) {
                if (mainFunctions.size() == 0) {
                    if ("DA_BAO_NHAM".equals(moreBtnType)) {
                        mainFunctions.add(new ButtonType(getResources().getString(R.string.cancel_mistake), moreBtnType));
                    } else {
                        mainFunctions.add(new ButtonType(getResources().getString(R.string.cancel_mistake), "HUY_BAO_NHAM"));
                    }
                } else {
                    subFunctions.add(new ButtonType(getResources().getString(R.string.cancel_mistake), "HUY_BAO_NHAM"));
                }
            } else {
                subFunctions.add(new ButtonType(getResources().getString(R.string.mistake), "BAO_NHAM"));
            }
        }
        // Both cancel-save buttons use the code DA_LUU_THAM_KHAO, direct when no other direct
        // button exists and in the menu otherwise. Save-reference goes only to the menu, for
        // documents not marked as mistaken with status DANG_XU_LY.
        if (AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYDONVI_TH") || AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYPHONGBAN_TH") || AccountManager.checkPermission("VANBAN_DEN_XULY_TH")) {
            if (AccountManager.checkPermission("VANBAN_DEN_LUUTHAMKHAO_TH")) {
                if (status.equals("DA_LUU_THAM_KHAO")) {
                    if (mainFunctions.size() == 0) {
                        mainFunctions.add(new ButtonType(getResources().getString(R.string.cancel_save_reference), "DA_LUU_THAM_KHAO"));
                    } else {
                        subFunctions.add(new ButtonType(getResources().getString(R.string.cancel_save_reference), "DA_LUU_THAM_KHAO"));
                    }
                } else if (!documentDetail.isLa_bao_nham() && status.equals("DANG_XU_LY")) {
                    subFunctions.add(new ButtonType(getResources().getString(R.string.save_reference), "LUU_THAM_KHAO"));
                }
            }
        }
        // With GSNV_GIAOVIEC, assign-work and view-assigned-work are added as a pair. They become
        // the two direct buttons when none exist yet; otherwise they go to the menu, unless
        // moreBtnType is DA_BAO_NHAM, in which case they are left out.
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("GSNV_GIAOVIEC")) {
            if (mainFunctions.size() == 0) {
                mainFunctions.add(new ButtonType(getResources().getString(R.string.title_assign_work), "GIAO_VIEC"));
                mainFunctions.add(new ButtonType(getResources().getString(R.string.title_button_view_assigned_work), "XEM_GIAO_VIEC"));
            } else {
                if (!"DA_BAO_NHAM".equals(moreBtnType)) {
                    subFunctions.add(new ButtonType(getResources().getString(R.string.title_assign_work), "GIAO_VIEC"));
                    subFunctions.add(new ButtonType(getResources().getString(R.string.title_button_view_assigned_work), "XEM_GIAO_VIEC"));
                }
            }
        }

        // 79 identifies the day-in document department
        if (departmentID == 79) {
            // This replaces every direct button chosen above, keeps the menu entries, and
            // configures the bar once there; the bar is configured again below with the same
            // lists.
            setUpButtonWithDayInDocument(documentDetail);
        }

        // When there is any button, the list gets a bottom margin equal to the bar-height
        // dimension so the last rows can scroll clear of the bar. The else branch leaves the
        // layout params as they are.
        if (mainFunctions.size() > 0 || subFunctions.size() > 0) {
            mLayoutButton.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_detail_layout_button_height));
            mRecyclerview.setLayoutParams(layoutParams);
        } else {
            mLayoutButton.setVisibility(View.GONE);
        }
        // Each button callback passes on the ButtonType code it was given; the menu button calls
        // onShowMenu on the assign-work listener.
        mLayoutButton.setOnCustomButtonClickListener(new CustomLayoutButton.OnCustomButtonClickListener() {
            @Override
            public void onFirstButtonClick(String objectType) {
                mOnDocumentDetailClickListener.onHandleClick(objectType);
            }

            @Override
            public void onSecondButtonClick(String objectType) {
                mOnDocumentDetailClickListener.onForwardHandleClick(objectType);
            }

            @Override
            public void onMenuButtonClick() {
                mDocumentAssignWorkClickListener.onShowMenu();
            }
        });
        mLayoutButton.setupLayoutButton(mainFunctions, subFunctions);
    }

    /**
     * Receive permission gives TIEP_NHAN as a direct button and adds LUU_THAM_KHAO to the menu
     * entries already there. TU_CHOI also needs decline permission, and appears only when neither
     * the business-type code nor the trang_thai_icon list matches CHUYEN_TRUC_TIEP_LANH_DAO. That
     * match uses contains with a probe DocumentStatus that has only ma set.
     */
    private void setUpButtonWithDayInDocument(DocumentDetail documentDetail) {
        mainFunctions.clear();
        if (AccountManager.checkPermission("VANBAN_DEN_TIEPNHAN_TH")) {
            mainFunctions.add(new ButtonType(context.getString(R.string.receive), "TIEP_NHAN"));
            subFunctions.add(new ButtonType(getResources().getString(R.string.save_reference_document), "LUU_THAM_KHAO"));
        }
        if (AccountManager.checkPermission("VANBAN_DEN_TUCHOI_TH") && AccountManager.checkPermission("VANBAN_DEN_TIEPNHAN_TH")) {
            DocumentStatus statusSlug = new DocumentStatus();
            statusSlug.setMa("CHUYEN_TRUC_TIEP_LANH_DAO");
            if (!documentDetail.getLoai_nghiep_vu_van_ban().getMa().equals("CHUYEN_TRUC_TIEP_LANH_DAO") &&
                    !documentDetail.getTrang_thai_icon().contains(statusSlug)) {
                mainFunctions.add(new ButtonType(context.getString(R.string.decline), "TU_CHOI"));
            }
        }
        mLayoutButton.setupLayoutButton(mainFunctions, subFunctions);
    }

    /**
     * Get DetailAdapter
     *
     * @return adapter
     */
    public DetailAdapter getmAdapter() {
        // Returns the live adapter, or null before setValue.
        return mAdapter;
    }

    /**
     * Get list item on recyclerView
     *
     * @return
     */
    public ArrayList<Object> getmListItem() {
        // Returns the same list the adapter renders, so a caller that changes it must also notify
        // the adapter.
        return mListItem;
    }

    /**
     * Returns the live menu list that setupButton fills, not a copy.
     */
    public ArrayList<ButtonType> getSubFunctions() {
        return subFunctions;
    }
}
