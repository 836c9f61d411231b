/*
 * Form for forwarding a work item to a handler. Tapping the handler text asks the host to pick
 * one, the user types an opinion, and the process button submits. A handler text still equal to
 * the tit_select_handler string counts as "no handler chosen". In that case the button shows a
 * required error instead of calling onProcessCLick, and the error is cleared as soon as the text
 * changes to anything else. getBodyWorkHandle then packs the opinion, the handler id and the
 * attachments into a BrowseBody.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseAttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.BrowseMainDraft;
import vn.cysara.qoffice.model.vos.work.BrowseProcess;
import vn.cysara.qoffice.presenter.listeners.OnForwardWorkViewClickListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ForwardWorkView extends BaseView {
    private TextViewFont mTxtHandler, mTxtTitleHandler, mBtnProcess;
    private EditTextFont mEdtOpinion;
    private CustomToolbar mToolbar;
    private CustomTextInputLayout mLayoutHanler;
    private OnForwardWorkViewClickListener mOnForwardWorkViewClickListener;

    public ForwardWorkView(Context context, OnForwardWorkViewClickListener onForwardWorkViewClickListener) {
        super(context);
        mOnForwardWorkViewClickListener = onForwardWorkViewClickListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_forward_work;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mTxtTitleHandler = (TextViewFont) findViewById(R.id.txt_4);
        mTxtHandler = (TextViewFont) findViewById(R.id.txt_forward_handler);
        mBtnProcess = (TextViewFont) findViewById(R.id.fragment_forward_work_button);
        mEdtOpinion = (EditTextFont) findViewById(R.id.edt_forward_work_opinion);
        mToolbar = (CustomToolbar) findViewById(R.id.fragment_forward_work_toolbar);
        mLayoutHanler = (CustomTextInputLayout) findViewById(R.id.txt_forward_handler_layout);
    }

    @Override
    public void setValue() {
        //label text: color the last character
        mTxtTitleHandler.setText(StringUtil.getSpanColor(
                mTxtTitleHandler.getText().toString(),
                mTxtTitleHandler.getText().toString().length()-1,
                mTxtTitleHandler.getText().toString().length()));
    }

    @Override
    public void setEvent() {
        // A handler is picked through the host; the result comes back through setTextHandler.
        mTxtHandler.setOnClickListener(mView -> {
            Common.disableMultipleClick(mView);
            mOnForwardWorkViewClickListener.onHandlerCLick();
        });

        mTxtHandler.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after setTextHandler as well as any other text change, so choosing a
                // handler clears an earlier required error.
                if (!mTxtHandler.getText().toString().equals(getResources().getString(R.string.tit_select_handler))){
                    mLayoutHanler.setError("");
                }
            }
        });
        mToolbar.getmImageButtonBack().setOnClickListener(mView -> mOnForwardWorkViewClickListener.onBackCLick());

        mBtnProcess.setOnClickListener(mView -> {
            // Same placeholder comparison as above, so submit is blocked until setTextHandler has
            // put in a different text.
            if (mTxtHandler.getText().toString().equals(getResources().getString(R.string.tit_select_handler))){
                mLayoutHanler.setError(getResources().getString(R.string.require_edittext));
            } else {
                mOnForwardWorkViewClickListener.onProcessCLick();
            }
        });
    }

    public void setTextHandler(String content) {
        mTxtHandler.setText(content);
    }

    /**
     * Splits the attachments. A file that is both draft and main becomes the main draft; if
     * several match, the last one wins because each overwrites the fields. Every other file goes
     * into the attachment list with its draft flag. For A (draft, main), B (draft), C (neither),
     * the main draft is A and the list is [B true, C false]. A non-numeric id makes
     * Integer.parseInt throw NumberFormatException.
     */
    public BrowseBody getBodyWorkHandle(int idWork, ArrayList<AttachFile> listFileAttach, String id) {
        BrowseProcess browseProcess = new BrowseProcess();
        ArrayList<BrowseAttachFile> browseAttachFiles = new ArrayList<>();
        BrowseMainDraft browseMainDraft = new BrowseMainDraft();
        for (int i = 0; i < listFileAttach.size(); i++) {
            if (listFileAttach.get(i).isLa_file_du_thao() && listFileAttach.get(i).isLa_van_ban_chinh()) {
                browseMainDraft.setFile_id(listFileAttach.get(i).getId());
                browseMainDraft.setLa_file_du_thao(listFileAttach.get(i).isLa_file_du_thao());
            } else
                browseAttachFiles.add(new BrowseAttachFile(listFileAttach.get(i).getId(), listFileAttach.get(i).isLa_file_du_thao()));
        }
        browseProcess.setLa_ky_so(false);
        browseProcess.setMa("XU_LY");
        browseProcess.setNguoi_xu_ly_id(Integer.parseInt(id));
        // The same opinion text is written to both fields of the request.
        browseProcess.setY_kien(mEdtOpinion.getText().toString());
        browseProcess.setYkien(mEdtOpinion.getText().toString());
        browseProcess.setDs_file_dinh_kem(browseAttachFiles);
        browseProcess.setFile_du_thao_chinh(browseMainDraft);
        BrowseBody bodyWorkHandle = new BrowseBody();
        bodyWorkHandle.setHo_so_cong_viec_id(idWork);
        bodyWorkHandle.setXu_ly(browseProcess);
        return bodyWorkHandle;
    }
}
