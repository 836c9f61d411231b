/*
 * Screen for approving a draft for promulgation, with an opinion field and two buttons, plain
 * approval or approval with a digital signature. Button and toolbar-back clicks go straight to the
 * listener. That caller then builds the request with getBodyWorkHandle or
 * getBrowseDigitalSignatureBody. Both read the opinion text at call time, so they must be called
 * after the user has typed it. The two builders decide differently which attachment is the main
 * draft.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseAttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.BrowseDigitalSignatureBody;
import vn.cysara.qoffice.model.vos.work.BrowseMainDraft;
import vn.cysara.qoffice.model.vos.work.BrowseProcess;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.listeners.OnBrowsePromulgateViewClickListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class BrowsePromulgateView extends BaseView {

    private CustomToolbar mToolbar;
    private TextViewFont mBtnBrowse, mBtnBrowseSignature;
    private EditTextFont mEdtOpinion;

    private OnBrowsePromulgateViewClickListener mOnBrowsePromulgateViewClickListener;

    public BrowsePromulgateView(Context context, OnBrowsePromulgateViewClickListener listener) {
        super(context);
        mOnBrowsePromulgateViewClickListener = listener;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {

    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_browse_toolbar);
        mBtnBrowse = findViewById(R.id.fragment_browse_button);
        mBtnBrowseSignature = findViewById(R.id.fragment_browse_button_digital_signature);
        mEdtOpinion = findViewById(R.id.edt_browse_opinion);
    }

    @Override
    public void setEvent() {
        // Clicks only notify the listener; no request body is built here.
        mBtnBrowse.setOnClickListener(view -> mOnBrowsePromulgateViewClickListener.onBrowseClick());
        mBtnBrowseSignature.setOnClickListener(view -> mOnBrowsePromulgateViewClickListener.onBrowseWithSignatureClick());
        mToolbar.getmImageButtonBack().setOnClickListener(view -> mOnBrowsePromulgateViewClickListener.onBackClick());
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_browse_promulgate;
    }

    /**
     * Splits the given files into one main draft and a list of other attachments, and wraps them
     * with the current user's title id and the opinion into an approval body for work record id. A
     * file goes to the main draft only when it is both a draft and the main document. Example: A
     * (draft, main), B (draft, not main) and C (not a draft) give main draft A and attachments B
     * and C, each keeping its draft flag.
     */
    public BrowseBody getBodyWorkHandle(int id, ArrayList<AttachFile> arrayList) {
        BrowseProcess browseProcess = new BrowseProcess();
        ArrayList<BrowseAttachFile> browseAttachFiles = new ArrayList<>();
        BrowseMainDraft browseMainDraft = new BrowseMainDraft();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isLa_file_du_thao() && arrayList.get(i).isLa_van_ban_chinh()) {
                // If several files qualify, each overwrites the previous one, so the last
                // qualifying file wins. If none qualifies, an empty BrowseMainDraft is still
                // attached.
                browseMainDraft.setFile_id(arrayList.get(i).getId());
                browseMainDraft.setLa_file_du_thao(arrayList.get(i).isLa_file_du_thao());
            } else {
                BrowseAttachFile attachDocument = new BrowseAttachFile(arrayList.get(i).getId(),
                        arrayList.get(i).isLa_file_du_thao());
                browseAttachFiles.add(attachDocument);
            }
        }
        // Plain approval: the signature flag is false and the action code is the fixed string
        // DONG_Y.
        browseProcess.setLa_ky_so(false);
        browseProcess.setMa("DONG_Y");
        browseProcess.setNguoi_xu_ly_id(AccountManager.getCurrentChucDanh().getId());
        // The same opinion text is written to both the y_kien and the ykien fields.
        browseProcess.setY_kien(mEdtOpinion.getText().toString());
        browseProcess.setYkien(mEdtOpinion.getText().toString());
        browseProcess.setDs_file_dinh_kem(browseAttachFiles);
        browseProcess.setFile_du_thao_chinh(browseMainDraft);

        BrowseBody browseBody = new BrowseBody();
        browseBody.setHo_so_cong_viec_id(id);
        browseBody.setXu_ly(browseProcess);
        return browseBody;
    }

    /**
     * Builds the signing request from a draft's details. Unlike getBodyWorkHandle, any draft file
     * becomes the main draft without checking the main-document flag, and the last draft in the
     * list wins. Non-draft files become attachments.
     */
    public BrowseDigitalSignatureBody getBrowseDigitalSignatureBody(int id, DraftDetail draftDetail) {
        BrowseDigitalSignatureBody browseDigitalSignatureBody = new BrowseDigitalSignatureBody();

        ArrayList<BrowseAttachFile> browseAttachFiles = new ArrayList<>();

        for (int i = 0; i < draftDetail.getDs_file_dinh_kem().size(); i++) {

            if (draftDetail.getDs_file_dinh_kem().get(i).isLa_file_du_thao()) {
                browseDigitalSignatureBody.setFile_du_thao_chinh(new BrowseAttachFile(draftDetail.getDs_file_dinh_kem().get(i).getId(),
                        draftDetail.getDs_file_dinh_kem().get(i).isLa_file_du_thao()));
            } else {
                browseAttachFiles.add(new BrowseAttachFile(draftDetail.getDs_file_dinh_kem().get(i).getId(),
                        draftDetail.getDs_file_dinh_kem().get(i).isLa_file_du_thao()));
            }
        }

        browseDigitalSignatureBody.setDs_file_dinh_kem(browseAttachFiles);
        browseDigitalSignatureBody.setHo_so_cong_viec_id(id);
        browseDigitalSignatureBody.setTrich_yeu(draftDetail.getTrich_yeu());
        // The document type, business type, urgency, secrecy and language objects of draftDetail
        // must all be non-null, since their id or code is read directly.
        browseDigitalSignatureBody.setLoai_van_ban_id(draftDetail.getLoai_van_ban().getId());
        browseDigitalSignatureBody.setLoai_nghiep_vu_van_ban(draftDetail.getLoai_nghiep_vu_van_ban().getMa());
        browseDigitalSignatureBody.setDo_khan_id(draftDetail.getDo_khan().getId());
        browseDigitalSignatureBody.setDo_mat_id(draftDetail.getDo_mat().getId());
        browseDigitalSignatureBody.setNgon_ngu(draftDetail.getNgon_ngu().getMa());
        // SIM-based signing is always requested by this builder.
        browseDigitalSignatureBody.setKy_so_sim(true);
        browseDigitalSignatureBody.setGhi_chu(draftDetail.getGhi_chu());
        browseDigitalSignatureBody.setY_kien(mEdtOpinion.getText().toString());

        return browseDigitalSignatureBody;
    }
}
