/*
 * A form for entering a received document into a register. It parses the document detail from the
 * arguments, shows it, then starts a chain of requests. The unit's default configuration loads
 * first. Its success starts the register, field and receiver-group requests, and the register
 * result preselects the default register and then loads its arrival number and document types.
 * Each callback stores its result in a field and calls handlerWhenCallSuccessAll, so the view
 * fills in as responses arrive. Submitting uploads pending files first (limit 25), and
 * onUploadSuccess then sends the "cho-vao-so" action built from the current selections.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentStatus;
import vn.cysara.qoffice.model.vos.document.receiver.ActionReceiverDocument;
import vn.cysara.qoffice.model.vos.document.receiver.ConfigDefault;
import vn.cysara.qoffice.model.vos.document.receiver.FieldDocument;
import vn.cysara.qoffice.model.vos.document.receiver.NumberDocument;
import vn.cysara.qoffice.model.vos.document.receiver.NumberGoDocument;
import vn.cysara.qoffice.model.vos.document.receiver.PersonReceiver;
import vn.cysara.qoffice.model.vos.document.receiver.SpecialDocument;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDayInDocumentReceiverOnClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentDayInDocumentReceiverView;

public class DocumentDayInDocumentReceiverFragment extends BaseFragment implements OnDayInDocumentReceiverOnClickListener, OnFilePickerListener {
    private DocumentDayInDocumentReceiverView mView;
    private int idDocument;
    private ConfigDefault configDefault;
    private List<NumberDocument> numberDocumentList;
    private NumberDocument numberDocumentSelected;
    private NumberGoDocument numberGoDocument;
    private List<SpecialDocument> specialDocuments;
    private SpecialDocument specialDocumentSelected;
    private List<PersonReceiver> personReceivers;
    private List<FieldDocument> fieldDocuments;
    private PersonReceiver personReceiverSelected;
    private FieldDocument fieldDocumentSelected;
    private DocumentDetail documentDetail;
    /**
     * Holds attachments returned by finished uploads. onRemoveFile takes entries out, and
     * receiverClick sends the list only when it is non-empty.
     */
    private ArrayList<AttachFile> mUploadedFiles = new ArrayList<>();
    private int fromScreen;

    /**
     * When the receive request fails with this HTTP status, the view marks the arrival number
     * field rather than showing a toast.
     */
    private static final int CODE_ERROR_NUMBER_EXIST = 417;

    public static DocumentDayInDocumentReceiverFragment newInstance(int id, String documentDetail, int fromScreen) {
        DocumentDayInDocumentReceiverFragment fragment = new DocumentDayInDocumentReceiverFragment();
        Bundle bundle = new Bundle();
        // The keys "id", "KEY_DOCUMENT_DETAIL" and "KEY_SCREEN" must match the ones read in
        // configureDataIfNeed.
        bundle.putInt("id", id);
        bundle.putString("KEY_DOCUMENT_DETAIL", documentDetail);
        bundle.putInt("KEY_SCREEN", fromScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentDayInDocumentReceiverView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The fragment must be created through newInstance. documentDetail is set only here, and
        // callConfigDocument dereferences it straight away.
        if (getArguments() != null) {
            idDocument = getArguments().getInt("id");
            String docJson = getArguments().getString("KEY_DOCUMENT_DETAIL");
            Gson gson = new Gson();
            // Gson turns the JSON passed to newInstance back into a DocumentDetail.
            documentDetail = gson.fromJson(docJson, DocumentDetail.class);
            fromScreen = getArguments().getInt("KEY_SCREEN");
        }

        // The document detail is shown before any network request starts.
        updateViewInit();
        callApiPrepare();
    }

    public void updateViewInit() {
        mView.initData(documentDetail);
    }

    public void callApiPrepare() {
        callConfigDocument();
    }

    public void callConfigDocument() {
        // The indicator shown here is hidden by the number or type callbacks, or by any failure
        // path that hides it.
        mView.showLoading(View.VISIBLE);
        int donViId = documentDetail.getDon_vi().getId();
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.3");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getConfigDefaultDocument(donViId),
                configDefault -> {
                    // configDefault must be stored before the follow-up calls start, because the
                    // register and receiver callbacks compare against it. The three requests run
                    // independently and may finish in any order.
                    this.configDefault = configDefault;
                    callApiSoVanban();
                    callLinhVucVanban();
                    callApiNhomNguoiNhan();
                },
                throwable -> {
                    mView.showLoading(View.GONE);
                }
        ));
    }

    public void callApiSoVanban() {
        int donViId = documentDetail.getDon_vi().getId();
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getListSoVanBan(donViId, true, Common.SO_VAN_BAN_DEN),
                listContentResponse -> {
                    this.numberDocumentList = listContentResponse.getContent();
                    // Picks the register whose id equals the configured so_van_ban_den_id. If none
                    // matches, the selection stays null, the number and type requests are skipped,
                    // and the indicator is hidden.
                    for (int i = 0; i < numberDocumentList.size(); i++) {
                        if (numberDocumentList.get(i).getId() == configDefault.getSo_van_ban_den_id()) {
                            this.numberDocumentSelected = numberDocumentList.get(i);
                            break;
                        }
                    }
                    if (numberDocumentSelected != null) {
                        // Both requests use the selected register's id, so they can only start
                        // after the match above.
                        callSoDenVanBan();
                        callApiLoaiVanBan();
                    } else {
                        mView.showLoading(View.GONE);
                    }
                    // Pushes whatever has arrived so far to the view. The other callbacks call it
                    // again as their data lands.
                    handlerWhenCallSuccessAll();

                },
                throwable -> {
                    mView.showLoading(View.GONE);
                }
        ));
    }

    public void callLinhVucVanban() {
        int donViId = documentDetail.getDon_vi().getId();
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getListLinhVucVanBan(donViId, true),
                listContentResponse -> {
                    // Stores the field list for the dialog. No field is preselected, so
                    // fieldDocumentSelected stays null until the user picks one.
                    this.fieldDocuments = listContentResponse.getContent();
                    handlerWhenCallSuccessAll();
                },
                throwable -> {
                }
        ));
    }

    public void callSoDenVanBan() {
        mView.showLoading(View.VISIBLE);
        int idSoVanBan = numberDocumentSelected.getId();
        String loaiVanBanId = "";
        // The document type id is sent only when getLa_so_theo_so and getDa_lay_so_den are both
        // false and a type is selected. Otherwise an empty string is sent. For example, with both
        // flags false and type id 5 the request gets "5"; with either flag true it gets "". On
        // first load no type is chosen yet, so it is always "".
        if (!numberDocumentSelected.getLa_so_theo_so() && !numberDocumentSelected.getDa_lay_so_den() && specialDocumentSelected != null)
            loaiVanBanId = String.valueOf(specialDocumentSelected.getId());

        // The arrival number is requested for the current date and time.
        String ngay = DateTimeUtil.convertCurrentTimeToString();
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getNumberGoDocument(idSoVanBan, ngay, loaiVanBanId),
                p -> {
                    mView.showLoading(View.GONE);
                    this.numberGoDocument = p;
                    handlerWhenCallSuccessAll();
                },
                t -> {
                    mView.showLoading(View.GONE);
                }
        ));
    }

    public void callApiLoaiVanBan() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getListDocumentType(true, numberDocumentSelected.getId(), mView.getCheckQPPL()),
                listContentResponse -> {
                    mView.showLoading(View.GONE);
                    this.specialDocuments = listContentResponse.getContent();
                    handlerWhenCallSuccessAll();
                },
                throwable -> {
                    mView.showLoading(View.GONE);
                }
        ));
    }

    public void callApiNhomNguoiNhan() {
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.3");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getListNhomNguoiNhan(documentDetail.getDon_vi().getId()),
                listContentResponse -> {
                    this.personReceivers = listContentResponse.getContent();
                    // Preselects the receiver group whose id equals the configured
                    // nguoi_nhan_van_ban id. Without a match the selection stays null.
                    for (int i = 0; i < personReceivers.size(); i++) {
                        if (personReceivers.get(i).getId() == configDefault.getNguoi_nhan_van_ban().getId()) {
                            this.personReceiverSelected = personReceivers.get(i);
                            break;
                        }
                    }
                    handlerWhenCallSuccessAll();
                },
                throwable -> {
                }
        ));
    }

    /**
     * Passes the current value of every selection to the view, null ones included, each time any
     * request succeeds.
     */
    private void handlerWhenCallSuccessAll() {
        mView.setNumberDocumentSelected(numberDocumentSelected);
        mView.setNumberGoDocument(numberGoDocument);
        mView.setPersonReceiver(personReceiverSelected);
        mView.setLoaiVanBan(specialDocumentSelected);
        mView.setFieldDocument(fieldDocumentSelected);
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onNumberOfDocumentClick() {
        // The dialog only opens once the register list has loaded. Type code 1 is handled by
        // onItemInDialogSelectClick.
        if (numberDocumentList == null) return;
        ViewUtil.showDialogSelectDayInDocument(getContext(), "".concat(getString(R.string.document_number_of_document)), getString(R.string.dialog_confirm_select), new ArrayList<>(numberDocumentList), 1, numberDocumentSelected, this);
    }

    @Override
    public void onQPPLClick() {
        // The type list is filtered by the checkbox value, so the old type is cleared. The list is
        // reloaded only when a register is selected, since that request needs its id.
        specialDocumentSelected = null;
        mView.setLoaiVanBan(null);
        if (numberDocumentSelected != null) callApiLoaiVanBan();
    }

    @Override
    public void onSpecialDocumentClick() {
        if (specialDocuments == null) return;
        ViewUtil.showDialogSelectDayInDocument(getContext(), "".concat(getString(R.string.detail_document_type)), getString(R.string.dialog_confirm_select), new ArrayList<>(specialDocuments), 2, specialDocumentSelected, this);
    }

    @Override
    public void onPersonReceiverClick() {
        // Type code 3 routes the chosen item to the receiver branch of onItemInDialogSelectClick.
        ViewUtil.showDialogSelectDayInDocument(getContext(), "".concat(getString(R.string.detail_document_type)), getString(R.string.dialog_confirm_select), new ArrayList<>(personReceivers), 3, personReceiverSelected, this);
    }

    @Override
    public void onFieldDocumentClick() {
        // Type code 4 routes the chosen item to the field branch of onItemInDialogSelectClick.
        ViewUtil.showDialogSelectDayInDocument(getContext(), "".concat(getString(R.string.detail_document_type)), getString(R.string.dialog_confirm_select), new ArrayList<>(fieldDocuments), 4, fieldDocumentSelected, this);
    }

    @Override
    public void onClickReceiver() {
        // When the picker holds files not yet uploaded, submission waits for them. onUploadSuccess
        // calls receiverClick once they finish.
        if (mView.getFilePicker().needToUploadFile()) {
            apiUploadFile();
        } else receiverClick();
    }

    private void apiUploadFile() {
        // upload limit in MB
        if (mView.getFilePicker().getTotalFileSize() > 25.0F) {
            // Above the limit only a warning is shown, and nothing is uploaded or submitted.
            ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_file_size_is_over_25MB));
        } else {
            mView.showLoading(View.VISIBLE);
            mView.getFilePicker().uploadFiles(getContext());
        }
    }

    public void receiverClick() {
        mView.showLoading(View.VISIBLE);

        ActionReceiverDocument input = new ActionReceiverDocument();
        // The uploaded attachments are set on both the ds_file_dinh_kem and file_dinh_kem fields.
        if (mUploadedFiles.size() != 0) {
            input.setDs_file_dinh_kem(mUploadedFiles);
            input.setFile_dinh_kem(mUploadedFiles);
        }

        // Only for linked documents are the summary and issuing agency taken from the editable
        // fields.
        if (documentDetail.isLa_van_ban_lien_thong()) {
            input.setTrich_yeu(mView.getEtContextual().getText().toString());
            input.setCo_quan_ban_hanh(mView.getEtAgencyIssued().getText().toString());
        }

        input.setSo_den(mView.getEtToNumber().getText().toString());

        DocumentStatus documentStatus = new DocumentStatus();
        // contains relies on DocumentStatus equality for this code.
        documentStatus.setMa("CHUYEN_TRUC_TIEP_LANH_DAO");

        // The receiver group is sent only when neither the document's business type code nor its
        // status icons carry CHUYEN_TRUC_TIEP_LANH_DAO.
        if (!(documentDetail.getLoai_nghiep_vu_van_ban().getMa().equals("CHUYEN_TRUC_TIEP_LANH_DAO") || documentDetail.getTrang_thai_icon().contains(documentStatus)))
            input.setNguoi_nhan_van_ban(personReceiverSelected);

        // The field id stays null unless a field was chosen, and then it is sent as a string.
        input.setLinh_vuc_van_ban_id(null);
        if (fieldDocumentSelected != null) {
            input.setLinh_vuc_van_ban_id(String.valueOf(fieldDocumentSelected.getId()));
        }
        // A document type and a register must both be selected by now, because both are
        // dereferenced here.
        input.setLoai_van_ban_id(specialDocumentSelected.getId());
        input.setLa_van_ban_quy_pham_phap_luat(mView.getCheckQPPL());
        input.setSo_luu_id(numberDocumentSelected.getId());

        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.3");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.actionReceiverDocument(idDocument, "cho-vao-so", input),
                result -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    // After the success toast the screen waits 3000 ms with the indicator still
                    // shown. It then updates MainActivity and pops all fragments. The getActivity
                    // check stops this from running once the fragment has detached.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (getActivity() == null) return;
                        ((MainActivity) getActivity()).updateDocumentSaveReferenceDayInDocument();
                        ((MainActivity) getActivity()).popAllFragment();
                    }, 3000L);
                },
                throwable -> {
                    mView.showLoading(View.GONE);
                },
                error -> {
                    mView.showLoading(View.GONE);
                    // The third callback treats the error as an HttpException so it can read its
                    // status code.
                    HttpException exception = (HttpException) error;
                    // Status 417 only marks the arrival number and returns. Any other error shows
                    // its message in a toast.
                    if (exception.code() == CODE_ERROR_NUMBER_EXIST) {
                        mView.setNumberGoDocumentErrorExit();
                        return;
                    }
                    ViewUtil.showToastFail(getContext(), error.getMessage());
                }
        ));
    }

    /**
     * @param item Can be {@link NumberDocument}, {@link SpecialDocument}, {@link PersonReceiver}, {@link FieldDocument}
     */
    @Override
    public void onItemInDialogSelectClick(Object item, int type) {
        // The type codes match the dialog calls: 1 is the register, 2 the document type, 3 the
        // receiver group and 4 the field. A new register clears the type and reloads the type
        // list. The arrival number is fetched again only when getDa_lay_so_den or getLa_so_theo_so
        // is true; otherwise it is cleared.
        if (type == 1) {
            numberDocumentSelected = (NumberDocument) item;
            specialDocumentSelected = null;
            callApiLoaiVanBan();

            mView.hideNumberOfDocument();
            if (numberDocumentSelected.getDa_lay_so_den() || numberDocumentSelected.getLa_so_theo_so()) {
                callSoDenVanBan();
            } else {
                numberGoDocument = null;
                mView.setNumberGoDocument(null);
            }
        }
        if (type == 2) {
            specialDocumentSelected = (SpecialDocument) item;
            mView.setLoaiVanBan(specialDocumentSelected);
            mView.hideSpecialDocument();
            // For registers with both flags false the type id is part of the number request, so
            // picking a type fetches the number again.
            callSoDenVanBan();
        }
        if (type == 3) {
            personReceiverSelected = (PersonReceiver) item;
            mView.setPersonReceiver(personReceiverSelected);
            mView.hidePersonReceiver();
        }
        if (type == 4) {
            fieldDocumentSelected = (FieldDocument) item;
            mView.setFieldDocument(fieldDocumentSelected);
        }
    }

    @Override
    public NumberDocument getNumberOfDocumentSelected() {
        return numberDocumentSelected;
    }

    @Override
    public SpecialDocument getSpecialDocument() {
        return specialDocumentSelected;
    }

    @Override
    public PersonReceiver getPersonReceiver() {
        return personReceiverSelected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards picker results so the chosen files are added to the view's file picker.
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, intent);
    }

    @Override
    public void onRemoveFile(int position) {
        // Finds the uploaded attachment with the same id as the picker entry; if several match,
        // the last one wins. A file never uploaded has no match, so pos stays -1 and only the
        // picker entry is removed.
        SelectedFile selectedFile = mView.getFilePicker().getSelectedFileAt(position);
        int pos = -1;
        for (int i = 0; i < mUploadedFiles.size(); i++) {
            if (mUploadedFiles.get(i).getId() == selectedFile.getmFileId()) {
                pos = i;
            }
        }
        if (pos != -1) {
            mUploadedFiles.remove(pos);
        }
        mView.getFilePicker().removeFileAt(position);
    }

    @Override
    public void onUploadSuccess(ArrayList<AttachFile> listFileAttach) {
        // Appends the new attachments, then submits at once.
        mUploadedFiles.addAll(listFileAttach);
        receiverClick();
    }

    @Override
    public void onUploadFailure() {
        // A failed upload only hides the indicator. Nothing is submitted.
        mView.showLoading(View.GONE);
    }
}
