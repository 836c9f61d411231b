/*
 * Turns one DraftDetailIncoming into an ordered list of rows for a RecyclerView backed by
 * DetailAdapter. initElementLayouts finds the RecyclerView and gives it a vertical
 * LinearLayoutManager, and setValue creates the shared row list and an adapter over that list.
 * setDataDetail later clears and refills the same list object in place, then notifies the adapter,
 * so the adapter must keep the reference it got in setValue. setValue has to run before
 * setDataDetail, because the list is null until then.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;

public class DocumentGoingDetailView extends BaseView {

    /**
     * Built once in setValue over mListItem; setDataDetail only notifies it and never replaces it.
     */
    private DetailAdapter mAdapter;
    /**
     * Mixed row list: an Abridgment at index 0, the main attachment value at index 1, then
     * DocumentInforData rows. It is created in setValue and refilled in place by setDataDetail.
     */
    private ArrayList<Object> mListItem;
    private RecyclerView mRecyclerview;
    /**
     * Handed unchanged to the adapter; this view never calls it itself.
     */
    private OnDocumentDetailClickListener mOnDocumentDetailClickListener;


    public DocumentGoingDetailView(Context context, OnDocumentDetailClickListener onDocumentDetailClickListener) {
        super(context);
        this.mOnDocumentDetailClickListener = onDocumentDetailClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_going_detail;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = (RecyclerView) findViewById(R.id.fragment_detail_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        // The adapter receives the same list instance that setDataDetail later mutates, which is
        // how a refill reaches the screen.
        mAdapter = new DetailAdapter(getContext(), mListItem, mOnDocumentDetailClickListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
    }

    /**
     * Rebuilds every row from scratch, so a second call replaces the rows rather than appending to
     * them. The status, business type, unit, book, type, signer, file info, security, priority and
     * language objects are dereferenced without null checks, so the model must carry all of them.
     */
    public void setDataDetail(DraftDetailIncoming mIncomingDetail){
        mListItem.clear();
        // The abridgment row always sits at index 0, and the status branches below rely on that
        // position when they cast it back to Abridgment.
        Abridgment abridgment = new Abridgment(mIncomingDetail.getTrich_yeu(), null, false, false, false);
        abridgment.setStatus(mIncomingDetail.getTrang_thai_van_ban());
        mListItem.add(abridgment);
        // The main attachment value is added as-is, whatever its type, as the second row.
        mListItem.add(mIncomingDetail.getDs_file_dinh_kem_chinh());
        //Bị thu hồi
        if (mIncomingDetail.getTrang_thai_van_ban().getMa().equals("DA_THU_HOI")) {
            DocumentInforData doc_replace = new DocumentInforData(getResources().getString(R.string.document_evict), null, true, true);
            doc_replace.setListDocuments(mIncomingDetail.getDsVan_ban_di_thu_hoi_thay_the());
            mListItem.add(doc_replace);
            ((Abridgment) mListItem.get(0)).setStatus(mIncomingDetail.getTrang_thai_van_ban());
        }
        // Bị thay thế
        else if (mIncomingDetail.getTrang_thai_van_ban().getMa().equals("DA_THAY_THE")) {
            DocumentInforData doc_evit = new DocumentInforData(getResources().getString(R.string.document_replaced), null, true, true);
            doc_evit.setListDocuments(mIncomingDetail.getDsVan_ban_di_thu_hoi_thay_the());
            mListItem.add(doc_evit);
            ((Abridgment) mListItem.get(0)).setStatus(mIncomingDetail.getTrang_thai_van_ban());
        }
        // Thay thế
        else if (mIncomingDetail.getLoai_nghiep_vu_van_ban().getMa().equals("THAY_THE")) {
            DocumentInforData doc_evit = new DocumentInforData(getResources().getString(R.string.document_was_replaced), null, true, true);
            doc_evit.setListDocuments(mIncomingDetail.getDs_van_ban_den_thu_hoi_thay_the());
            mListItem.add(doc_evit);
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_replaced), mIncomingDetail.getLy_do_thu_hoi_thay_the(), true, true));
        }
        // Thu hồi
        else if (mIncomingDetail.getLoai_nghiep_vu_van_ban().getMa().equals("THU_HOI")) {
            DocumentInforData doc_evit = new DocumentInforData(getResources().getString(R.string.document_was_evict), null, true, true);
            doc_evit.setListDocuments(mIncomingDetail.getDs_van_ban_den_thu_hoi_thay_the());
            mListItem.add(doc_evit);
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_evict), mIncomingDetail.getLy_do_thu_hoi_thay_the(), true, true));
        }
        // The fixed rows follow in display order, one label and value pair each, after whichever
        // optional block was added.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.company_release), mIncomingDetail.getDon_vi().getTen_don_vi(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_notebook), mIncomingDetail.getSo_van_ban().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_document_type), mIncomingDetail.getLoai_van_ban().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_promulgate), DateTimeUtil.convertDateHourString(mIncomingDetail.getNgay_ban_hanh()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.Going_detail_ngay_hieu_luc), DateTimeUtil.convertDateHourString(mIncomingDetail.getNgay_hieu_luc()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_signer), mIncomingDetail.getNguoi_ky().getTen() + mIncomingDetail.getNguoi_ky().getTen_chuc_vu(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.going_detail_sign_date), DateTimeUtil.convertDateHourString(mIncomingDetail.getNgay_ky()), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_deadline_answer_document), DateTimeUtil.convertDateHourString(mIncomingDetail.getHan_tra_loi()) , true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_bussiness_type_document), mIncomingDetail.getLoai_nghiep_vu_van_ban().getMo_ta(), true, true));
        // The boolean flag is shown as one of two fixed literal strings, not a string resource.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_attacht_paper_document), (mIncomingDetail.isKem_van_ban_giay()) ? "Có" : "Không", true, true));
        // Concatenating with an empty string turns the integer page count into text.
        mListItem.add(new DocumentInforData(getResources().getString(R.string.going_detail_number_page), "" + mIncomingDetail.getThong_tin_ho_so().getTong_so_trang_van_ban(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_security), mIncomingDetail.getDo_mat().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_priorityr), mIncomingDetail.getDo_khan().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_language), mIncomingDetail.getNgon_ngu().getTen(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_relative_file), mIncomingDetail.getSo_File_Lien_Quan(), true, true));
        mListItem.add(new DocumentInforData(getResources().getString(R.string.detail_note),mIncomingDetail.getGhi_chu(), true, true));
        // Recipients are joined into one string, with ", " between entries and each entry made of
        // name, a space, then title. Two recipients give "N1 T1, N2 T2", and an empty recipient
        // list gives an empty string.
        String name = "";
        for (int i = 0; i < mIncomingDetail.getDs_nguoi_nhan().size(); i++) {
            if (i != 0) name += ", ";
            name += mIncomingDetail.getDs_nguoi_nhan().get(i).getNguoi_nhan().getTen() + " " + mIncomingDetail.getDs_nguoi_nhan().get(i).getNguoi_nhan().getTen_chuc_vu();
        }
        mListItem.add(new DocumentInforData(getResources().getString(R.string.in_company), name, true, true));

        // Other agencies are joined the same way but use only their name. The result is used in
        // both branches below.
        String company = "";
        for (int i = 0; i < mIncomingDetail.getDs_co_quan_khac().size(); i++) {
            if (i != 0) company += ", ";
            company += mIncomingDetail.getDs_co_quan_khac().get(i).getTen_noi_nhan();
        }
        // Lưu kết thúc
        if (mIncomingDetail.getTrang_thai_van_ban().getMa().equals("LUU_KET_THUC")) {
            mListItem.add(new DocumentInforData(getResources().getString(R.string.going_detail_external_company), company, true, true));
            mListItem.add(new DocumentInforData(getResources().getString(R.string.reason_save), mIncomingDetail.getLy_do_luu(), true, true, true));
        } else  mListItem.add(new DocumentInforData(getResources().getString(R.string.going_detail_external_company), company, true, true, true));
        // The list is made visible only after it has been filled.
        mRecyclerview.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void configHeaderBar() {

    }

}
