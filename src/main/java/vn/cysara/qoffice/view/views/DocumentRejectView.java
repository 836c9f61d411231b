/*
 * Shows the screen for rejecting an incoming document and collecting a note on why. For documents
 * that replace or recall others, setShowLiableContent builds a sentence naming this document and
 * the ones it affects. On save, an empty note shows the warning view; otherwise the listener is
 * told and reads the note through getNote. Any edit to the note hides the warning again.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.presenter.listeners.OnDocumentRejectClickListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DocumentRejectView extends BaseView {

    private CustomToolbar toolbar;
    private LinearLayoutCompat llContent;
    private TextView tvContent;
    private EditTextFont etReject;
    private TextViewFont tvSaveReject, tvEmpty;

    private final OnDocumentRejectClickListener onDocumentRejectClickListener;

    public DocumentRejectView(Context context, OnDocumentRejectClickListener onDocumentRejectClickListener) {

        super(context);
        this.onDocumentRejectClickListener = onDocumentRejectClickListener;
    }

    @Override
    public void setValue() {

    }

    @Override
    public void initElementLayouts() {

        toolbar = findViewById(R.id.toolbar);
        llContent = findViewById(R.id.ll_content);
        tvContent = findViewById(R.id.tv_content);
        etReject = findViewById(R.id.edt_mistake);
        tvSaveReject = findViewById(R.id.btn_mistake);
        tvEmpty = findViewById(R.id.tv_empty);
    }

    @Override
    public int getViewLayout() {

        return R.layout.fragment_document_reject_day_in_document;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setEvent() {

        // The listener may be null, so each callback is guarded; the right toolbar action does
        // nothing.
        toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {

            @Override
            public void onBackClick() {

                if (onDocumentRejectClickListener != null)
                    onDocumentRejectClickListener.onBackClick();
            }

            @Override
            public void onRightClick() {

            }
        });

        tvSaveReject.setOnClickListener(
                view -> {

                    // TextUtils.isEmpty does not trim, so a note made only of spaces passes this
                    // check and reaches the listener.
                    if (TextUtils.isEmpty(etReject.getText())) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        if (onDocumentRejectClickListener != null) {
                            onDocumentRejectClickListener.onSaveReject();
                        }
                    }

                });

        etReject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any change, including deleting text, hides the warning; it comes back only on
                // the next save click with an empty field.
                tvEmpty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The block is hidden for the "VAN_BAN_MOI" code; any other code shows it. The affected
     * documents' so_ky_hieu values are joined with commas and no spaces, e.g. A, B, C become
     * "A,B,C", and a null or empty list gives "". The document type and its code must not be null.
     */
    public void setShowLiableContent(DocumentDetail documentDetail) {

        DocumentStatus type = documentDetail.getLoai_nghiep_vu_van_ban();

        if (type.getMa().equals("VAN_BAN_MOI")) {

            llContent.setVisibility(View.GONE);
        } else {

            llContent.setVisibility(View.VISIBLE);
            StringBuilder documentNotation = new StringBuilder();
            String str = "";
            ArrayList<MissingWork> listSelectedVanBanThayThe = documentDetail.getDs_van_ban_den_thu_hoi_thay_the();

            if (listSelectedVanBanThayThe != null && listSelectedVanBanThayThe.size() != 0) {
                for (int i = 0; i < listSelectedVanBanThayThe.size(); i++) {
                    documentNotation.append(listSelectedVanBanThayThe.get(i).getSo_ky_hieu());
                    if (i != listSelectedVanBanThayThe.size() - 1) {
                        documentNotation.append(",");
                    }
                }

            } else {
                documentNotation.append("");
            }

            // "THAY_THE" and "THU_HOI" pick different string resources, both formatted with this
            // document's own so_ky_hieu and the joined list; any other code leaves str empty, so
            // the block is shown but blank.
            switch (type.getMa()) {
                case "THAY_THE":
                    str = context.getString(R.string.document_reject_content_replace, documentDetail.getSo_ky_hieu(), documentNotation);
                    break;

                case "THU_HOI":
                    str = context.getString(R.string.document_reject_content_recall, documentDetail.getSo_ky_hieu(), documentNotation);
                    break;

                default:
                    break;
            }
            // The formatted string is parsed as HTML, so markup in the string resource is rendered
            // as styled text.
            tvContent.setText(Html.fromHtml(str));
        }
    }

    /**
     * The note is returned as typed, without trimming.
     */
    public String getNote() {
        return etReject.getText().toString();
    }
}
