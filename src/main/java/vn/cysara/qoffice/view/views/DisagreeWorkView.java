/*
 * Collects a user's disagreement opinion on a work item and turns it into a request body.
 * initElementLayouts binds the views of fragment_disagree, and setValue and setEvent then use
 * them, so it must run first. The button checks that the opinion is not blank before it tells the
 * listener. The listener reads the text back through getTextOpinion or getBodyWorkHandle.
 * getBodyWorkHandle packs the opinion, the fixed action code and the attachments into a
 * BrowseBody.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseAttachFile;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.BrowseMainDraft;
import vn.cysara.qoffice.model.vos.work.BrowseProcess;
import vn.cysara.qoffice.presenter.listeners.OnDisagreeWorkViewClickListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DisagreeWorkView extends BaseView {

    private OnDisagreeWorkViewClickListener mOnDisagreeWorkViewClickListener;

    private CustomToolbar mToolbar;
    private TextViewFont mTxtTitleOpinion, mBtnDisagree;
    private EditTextFont mEdtDisagree;
    private TextInputLayout mLayoutDisagree;

    public DisagreeWorkView(Context context, OnDisagreeWorkViewClickListener onDisagreeWorkViewClickListener) {
        super(context);
        mOnDisagreeWorkViewClickListener = onDisagreeWorkViewClickListener;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_disagree;
    }

    @Override
    public void initElementLayouts() {
        mTxtTitleOpinion = findViewById(R.id.txt_1);
        mToolbar = findViewById(R.id.fragment_disagree_toolbar);
        mEdtDisagree = findViewById(R.id.edt_disagree);
        mBtnDisagree = findViewById(R.id.fragment_disagree_button);
        mLayoutDisagree = findViewById(R.id.edt_disagree_layout);
    }

    @Override
    public void setValue() {
        // Colours only the title's last character, using the range from length - 1 to length; an
        // empty title would pass a start index of -1.
        mTxtTitleOpinion.setText(StringUtil.getSpanColor(
                mTxtTitleOpinion.getText().toString(),
                mTxtTitleOpinion.getText().toString().length() - 1,
                mTxtTitleOpinion.getText().toString().length()));
    }

    @Override
    public void setEvent() {
        mToolbar.getmImageButtonBack().setOnClickListener(v -> {
            mOnDisagreeWorkViewClickListener.onBackClick();
        });

        mBtnDisagree.setOnClickListener(v -> {
            // Blank or whitespace-only input only shows the required-field error; the listener is
            // not called, so no request can be built from an empty opinion.
            if (mEdtDisagree.getText().toString().trim().length() == 0) {
                mLayoutDisagree.setError(getResources().getString(R.string.require_edittext));
            } else {
                mOnDisagreeWorkViewClickListener.onDisagreeButtonClick();
            }
        });

        mEdtDisagree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The error is cleared as soon as non-blank text exists, but clearing the text
                // again does not restore it until the button is pressed.
                if (mEdtDisagree.getText().toString().trim().length() > 0) {
                    mLayoutDisagree.setError("");
                }
                // The 500 limit is only a warning: the text is not cut, and the toast repeats on
                // every edit while the trimmed length stays at 500 or more.
                if (editable.toString().trim().length() >= 500) {
                    ViewUtil.showToastWarning(getContext(),getContext().getResources().getString(R.string.This_field_not_over_500));
                }
            }
        });
    }


    /**
     * Each file that is both a draft and the main document goes into the main-draft slot, and all
     * other files go into the attachment list. With A (draft, main) and B (draft, not main) the
     * main draft is A and the list is [B]. If several files match, the last one overwrites the id;
     * if none match, an empty BrowseMainDraft is sent.
     */
    public BrowseBody getBodyWorkHandle(int id_ho_so, ArrayList<AttachFile> attachFiles) {
        BrowseProcess browseProcess = new BrowseProcess();
        ArrayList<BrowseAttachFile> listAttach = new ArrayList<>();
        BrowseMainDraft browseMainDraft = new BrowseMainDraft();
        for (int i = 0; i < attachFiles.size(); i++) {
            if (attachFiles.get(i).isLa_file_du_thao() && attachFiles.get(i).isLa_van_ban_chinh()) {
                browseMainDraft.setFile_id(attachFiles.get(i).getId());
                browseMainDraft.setLa_file_du_thao(attachFiles.get(i).isLa_file_du_thao());
            } else {
                listAttach.add(new BrowseAttachFile(attachFiles.get(i).getId(), attachFiles.get(i).isLa_file_du_thao()));
            }
        }
        browseProcess.setLa_ky_so(false);
        // The action is always the fixed code "KHONG_DONG_Y" and is never digitally signed.
        browseProcess.setMa("KHONG_DONG_Y");
        // The handler is the id of the current account's chuc danh, not a value passed in.
        browseProcess.setNguoi_xu_ly_id(AccountManager.getCurrentChucDanh().getId());
        // Both opinion fields get the raw untrimmed text, unlike getTextOpinion, which trims it.
        browseProcess.setY_kien(mEdtDisagree.getText().toString());
        browseProcess.setYkien(mEdtDisagree.getText().toString());
        browseProcess.setDs_file_dinh_kem(listAttach);
        browseProcess.setFile_du_thao_chinh(browseMainDraft);
        BrowseBody browseBody = new BrowseBody();
        browseBody.setHo_so_cong_viec_id(id_ho_so);
        browseBody.setXu_ly(browseProcess);
        return browseBody;
    }


    public String getTextOpinion() {
        return mEdtDisagree.getText().toString().trim();
    }
}
