/*
 * Builds the form for receiving an incoming document: it binds widgets from a layout, sends taps
 * on the selection fields to a listener, and shows or hides the inline error labels under each
 * field. The listener holds the chosen values (register, document type, receiver). Its side pushes
 * them back through the setter methods here, and this view reads them when the receive button is
 * tapped. initData fills the form from a DocumentDetail and decides which rows are visible. The
 * receive check then treats hidden text fields as not required. Typing into an edit field hides
 * its own error label, and the hide methods clear the labels for the fields that are picked.
 */
package vn.cysara.qoffice.view.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.document.receiver.FieldDocument;
import vn.cysara.qoffice.model.vos.document.receiver.NumberDocument;
import vn.cysara.qoffice.model.vos.document.receiver.NumberGoDocument;
import vn.cysara.qoffice.model.vos.document.receiver.PersonReceiver;
import vn.cysara.qoffice.model.vos.document.receiver.SpecialDocument;
import vn.cysara.qoffice.model.vos.missingReport.MissingWork;
import vn.cysara.qoffice.presenter.listeners.OnDayInDocumentReceiverOnClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * The error labels named tvEmpty* start hidden or visible per the layout. Only the receive check
 * turns them on; typing or the hide methods turn them off.
 */
public class DocumentDayInDocumentReceiverView extends BaseView {
    private CustomToolbar toolbar;
    private FilePicker filePicker;
    private CheckBox cbQPPL;
    private TextView tvContent;
    private TextViewFont tvNumberOfDocument, tvSpecialDocument, tvRoomPersonReceiver,
            tvFieldDocument, tvReceiver, tvEmptyNumberOfDocument, tvEmptySpecialDocument,
            tvEmptyAgencyIssued, tvEmptyToNumber, tvEmptyRoomPersonReceiver, tvContentTitle;
    private TextViewFont tvRoomPersonReceiverTitle, tvEmptyContextual, tvContextualTitle;
    private EditTextFont etAgencyIssued, etContextual, etToNumber;
    private LinearLayoutCompat llContent;
    private OnFilePickerListener mOnFilePickerListener;
    /**
     * Receives every tap from this view and owns the selected register, document type and receiver
     * that the receive check reads back. Each tap handler checks it for null before calling it.
     */
    private OnDayInDocumentReceiverOnClickListener onDayInDocumentReceiverOnClickListener;

    /**
     * Only stores the two listeners; no widget is looked up here, so the widget fields stay null
     * until initElementLayouts runs.
     */
    public DocumentDayInDocumentReceiverView(Context context, OnDayInDocumentReceiverOnClickListener onDayInDocumentReceiverOnClickListener,
                                             OnFilePickerListener mOnFilePickerListener) {
        super(context);
        this.onDayInDocumentReceiverOnClickListener = onDayInDocumentReceiverOnClickListener;
        this.mOnFilePickerListener = mOnFilePickerListener;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        // Each lookup must match an id in the layout returned by getViewLayout, or the field stays
        // null and later calls on it fail.
        toolbar = findViewById(R.id.toolbar);
        llContent = findViewById(R.id.ll_content);
        tvContent = findViewById(R.id.tv_content);
        etAgencyIssued = findViewById(R.id.edt_agency_issued);
        etContextual = findViewById(R.id.edt_contextual);
        etToNumber = findViewById(R.id.edt_to_number);
        tvNumberOfDocument = findViewById(R.id.tv_number_of_document);
        tvSpecialDocument = findViewById(R.id.tv_special_document);
        tvRoomPersonReceiver = findViewById(R.id.tv_room_person_receiver);
        tvFieldDocument = findViewById(R.id.tv_field_document);
        filePicker = findViewById(R.id.file_picker);
        cbQPPL = findViewById(R.id.cb_qppl);
        tvReceiver = findViewById(R.id.btn_receiver);
        tvEmptyAgencyIssued = findViewById(R.id.tv_empty_agency_issued);
        tvEmptyContextual = findViewById(R.id.tv_empty_contextual);
        tvEmptyNumberOfDocument = findViewById(R.id.tv_empty_number_of_document);
        tvEmptySpecialDocument = findViewById(R.id.tv_empty_special_document);
        tvEmptyToNumber = findViewById(R.id.tv_empty_to_number);
        tvEmptyRoomPersonReceiver = findViewById(R.id.tv_empty_room_person_receiver);
        tvRoomPersonReceiverTitle = findViewById(R.id.tv_room_person_receiver_title);
        tvContentTitle = findViewById(R.id.tv_comment_title);
        tvContextualTitle = findViewById(R.id.tv_contextual_title);
    }

    @Override
    public void setValue() {
        // Hands the file picker listener to the picker widget; this depends on filePicker already
        // being bound by initElementLayouts.
        filePicker.setData(mOnFilePickerListener);
    }

    @Override
    public void setEvent() {
        // The right toolbar button is given an empty handler, so only the back action reaches the
        // listener.
        toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {

            @Override
            public void onBackClick() {
                if (onDayInDocumentReceiverOnClickListener != null) {
                    onDayInDocumentReceiverOnClickListener.onBackClick();
                }
            }

            @Override
            public void onRightClick() {

            }
        });


        tvNumberOfDocument.setOnClickListener(v -> {
            if (onDayInDocumentReceiverOnClickListener != null) {
                onDayInDocumentReceiverOnClickListener.onNumberOfDocumentClick();
            }
        });

        // Only notifies the listener of the tap; the checked state itself is read on demand
        // through getCheckQPPL.
        cbQPPL.setOnClickListener(v -> {
            if (onDayInDocumentReceiverOnClickListener != null) {
                onDayInDocumentReceiverOnClickListener.onQPPLClick();
            }
        });

        tvSpecialDocument.setOnClickListener(v -> {
            if (onDayInDocumentReceiverOnClickListener != null) {
                onDayInDocumentReceiverOnClickListener.onSpecialDocumentClick();
            }
        });

        tvRoomPersonReceiver.setOnClickListener(v -> {
            if (onDayInDocumentReceiverOnClickListener != null) {
                onDayInDocumentReceiverOnClickListener.onPersonReceiverClick();
            }
        });

        tvFieldDocument.setOnClickListener(v -> {
            if (onDayInDocumentReceiverOnClickListener != null) {
                onDayInDocumentReceiverOnClickListener.onFieldDocumentClick();
            }
        });
        etAgencyIssued.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including a programmatic setText from initData, hides the agency error
                // label at once, even if the field becomes empty again.
                tvEmptyAgencyIssued.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContextual.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvEmptyContextual.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etToNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error label text is put back to the default message because
                // setNumberGoDocumentErrorExit replaces it with the already exists message.
                // Without this reset, a later empty check would show the wrong text.
                tvEmptyToNumber.setText(context.getString(R.string.error_select_work_correction));
                tvEmptyToNumber.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs every check before returning so that all missing fields show their labels together,
        // not one per tap. For example, an empty incoming number and no receiver turn on two
        // labels and skip onClickReceiver.
        tvReceiver.setOnClickListener(v -> {
            boolean check = false;
            // The agency and summary fields are required only while visible, and initData hides
            // them when the document is not interlinked.
            if (etAgencyIssued.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etAgencyIssued.getText())) {
                tvEmptyAgencyIssued.setVisibility(View.VISIBLE);
                check = true;
            }
            if (etContextual.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etContextual.getText())) {
                tvEmptyContextual.setVisibility(View.VISIBLE);
                check = true;
            }
            // The register, document type and receiver are not read from widget text; the
            // listener's stored selections decide whether they count as chosen.
            if (onDayInDocumentReceiverOnClickListener.getNumberOfDocumentSelected() == null) {
                tvEmptyNumberOfDocument.setVisibility(View.VISIBLE);
                check = true;
            }
            if (onDayInDocumentReceiverOnClickListener.getSpecialDocument() == null) {
                tvEmptySpecialDocument.setVisibility(View.VISIBLE);
                check = true;
            }

            // The incoming number is always required, whatever the document type.
            if (TextUtils.isEmpty(etToNumber.getText())) {
                tvEmptyToNumber.setVisibility(View.VISIBLE);
                check = true;
            }
            if (onDayInDocumentReceiverOnClickListener.getPersonReceiver() == null) {
                tvEmptyRoomPersonReceiver.setVisibility(View.VISIBLE);
                check = true;
            }
            // check is set when at least one field failed; only a fully valid form reaches
            // onClickReceiver.
            if (check) {
                return;
            }
            onDayInDocumentReceiverOnClickListener.onClickReceiver();
        });
    }

    /**
     * A null detail leaves the form as it is. Calling setText here fires the text watchers, so the
     * agency and summary error labels are hidden as a side effect.
     */
    public void initData(DocumentDetail documentDetail) {
        if (documentDetail == null) {
            return;
        }
        setShowLiableContent(documentDetail);
        etAgencyIssued.setText(documentDetail.getCo_quan_ban_hanh().getTen());
        etContextual.setText(documentDetail.getTrich_yeu());
        // The agency and summary fields are filled before this flag decides whether they are
        // shown. The receive check skips them while they are hidden.
        int visibility = documentDetail.isLa_van_ban_lien_thong() ? View.VISIBLE : View.GONE;
        etAgencyIssued.setVisibility(visibility);
        etContextual.setVisibility(visibility);
        tvContentTitle.setVisibility(visibility);
        tvContextualTitle.setVisibility(visibility);
    }


    /**
     * Works in two parts. First it hides the receiver row (label, picker and error) for
     * direct-to-leader handling. Then, only for replace or recall types, it shows a notice built
     * from the related documents.
     */
    public void setShowLiableContent(DocumentDetail documentDetail) {
        DocumentStatus loai_nghiep_vu_van_ban = documentDetail.getLoai_nghiep_vu_van_ban();
        // This reads the business type and its code with no null check, so the detail must carry a
        // business type that has a code.
        if (loai_nghiep_vu_van_ban.getMa().equals("CHUYEN_TRUC_TIEP_LANH_DAO")) {
            tvEmptyRoomPersonReceiver.setVisibility(View.GONE);
            tvRoomPersonReceiver.setVisibility(View.GONE);
            tvRoomPersonReceiverTitle.setVisibility(View.GONE);

        }
        // The probe carries only the code, so whether contains matches a status icon depends on
        // how DocumentStatus equality is defined.
        DocumentStatus cheDo = new DocumentStatus();
        cheDo.setMa("CHUYEN_TRUC_TIEP_LANH_DAO");
        if (documentDetail.getTrang_thai_icon().contains(cheDo)) {
            tvEmptyRoomPersonReceiver.setVisibility(View.GONE);
            tvRoomPersonReceiver.setVisibility(View.GONE);
            tvRoomPersonReceiverTitle.setVisibility(View.GONE);
        }
        // Any other business type hides the notice block entirely.
        if (loai_nghiep_vu_van_ban.getMa().equals("THAY_THE") || loai_nghiep_vu_van_ban.getMa().equals("THU_HOI")) {
            llContent.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            String content = "";
            ArrayList<MissingWork> ds_van_ban_den_thu_hoi_thay_the = documentDetail.getDs_van_ban_den_thu_hoi_thay_the();
            if (ds_van_ban_den_thu_hoi_thay_the == null || ds_van_ban_den_thu_hoi_thay_the.size() == 0) {
                stringBuilder.append("");
            } else {
                // Joins the reference numbers with a comma placed only between items. For example,
                // items "12/QD" and "7/TB" give "12/QD,7/TB", and an empty or null list gives an
                // empty string.
                for (int i = 0; i < ds_van_ban_den_thu_hoi_thay_the.size(); i++) {
                    stringBuilder.append(ds_van_ban_den_thu_hoi_thay_the.get(i).getSo_ky_hieu());
                    if (i != ds_van_ban_den_thu_hoi_thay_the.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
            // The outer condition already limits the code to these two values, so the default
            // branch leaves content empty only in theory.
            switch (loai_nghiep_vu_van_ban.getMa()) {
                case "THAY_THE":
                    content = context.getString(R.string.document_reject_content_replace, documentDetail.getSo_ky_hieu(), stringBuilder);
                    break;
                case "THU_HOI":
                    content = context.getString(R.string.document_reject_content_recall, documentDetail.getSo_ky_hieu(), stringBuilder);
                    break;
                default:
                    break;
            }
            // The string resources are parsed as HTML, so the document's own number and the joined
            // list are placed in formatted text.
            tvContent.setText(Html.fromHtml(content));
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_day_in_document_receiver;
    }

    public boolean getCheckQPPL() {
        // Returns the live checkbox state, which changes as soon as the user taps it.
        return cbQPPL.isChecked();
    }

    public void setNumberDocumentSelected(NumberDocument numberDocument) {
        // Switches from the placeholder colour to black because a register is now chosen.
        tvNumberOfDocument.setTextColor(ActivityCompat.getColor(context, R.color.colorBlack));
        tvNumberOfDocument.setText(numberDocument.getTen_so_luu());
    }

    public void setNumberGoDocument(NumberGoDocument numberGoDocument) {
        // A null value clears the incoming number field. Either branch triggers the watcher, which
        // hides the error label and resets its text.
        if (numberGoDocument == null) {
            etToNumber.setText("");
            return;
        }
        etToNumber.setText(String.valueOf(numberGoDocument.getSo_den()));
    }

    @SuppressLint("SetTextI18n")
    public void setPersonReceiver(PersonReceiver personReceiver) {
        // A null receiver leaves the previously shown text in place.
        if (personReceiver == null) {
            return;
        }
        // A person is shown with their position, for example name "An" and position "Head" give
        // "An (Head)". A unit shows only its name.
        if (personReceiver.getLa_ca_nhan()) {
            tvRoomPersonReceiver.setText(personReceiver.getTen() + " (" + personReceiver.getTen_chuc_vu() + ")");
        } else {
            tvRoomPersonReceiver.setText(personReceiver.getTen());
        }
    }

    public void setLoaiVanBan(SpecialDocument specialDocument) {
        // null puts back the grey placeholder, so the text colour always shows whether a type is
        // chosen.
        if (specialDocument == null) {
            tvSpecialDocument.setTextColor(ContextCompat.getColor(context, R.color.black_60));
            tvSpecialDocument.setText(context.getString(R.string.document_choose_data));
        } else {
            tvSpecialDocument.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            tvSpecialDocument.setText(specialDocument.getTen_loai_van_ban());
        }
    }

    public void setFieldDocument(FieldDocument fieldDocument) {
        // Unlike the document type, the field label keeps its current colour in both branches.
        if (fieldDocument == null) {
            tvFieldDocument.setText(context.getString(R.string.document_choose_data));
        } else {
            tvFieldDocument.setText(fieldDocument.getTen_linh_vuc_van_ban());
        }
    }

    public FilePicker getFilePicker() {
        return filePicker;
    }

    /**
     * The hide methods let the listener side clear an error label after it stores a selection,
     * since those pickers have no text watcher.
     */
    public void hideNumberOfDocument() {
        tvEmptyNumberOfDocument.setVisibility(View.GONE);
    }

    public void hideSpecialDocument() {
        tvEmptySpecialDocument.setVisibility(View.GONE);
    }

    public void hidePersonReceiver() {
        tvEmptyRoomPersonReceiver.setVisibility(View.GONE);
    }

    /**
     * These getters hand out the live edit fields so callers can read what the user typed at
     * submit time.
     */
    public EditTextFont getEtAgencyIssued() {
        return etAgencyIssued;
    }

    public EditTextFont getEtContextual() {
        return etContextual;
    }

    public EditTextFont getEtToNumber() {
        return etToNumber;
    }

    public void setNumberGoDocumentErrorExit() {
        // Replaces the label text with the already exists message; the next edit of the incoming
        // number puts the default message back.
        tvEmptyToNumber.setText(context.getString(R.string.document_number_to_document_exits));
        tvEmptyToNumber.setVisibility(View.VISIBLE);
    }
}
