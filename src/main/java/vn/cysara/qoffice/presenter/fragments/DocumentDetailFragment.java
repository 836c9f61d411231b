/*
 * Shows the detail of one document and routes the actions a user can take on it to other screens.
 * configureDataIfNeed reads the arguments and calls apiGetDocumentDetail. That request's success
 * handler stores the detail, starts the transfer-information request and, when a second id is
 * present, also the mistake-information request. The two follow-ups share apiSuccessCount and
 * totalApiSuccessCount, and whichever succeeds last renders the detail and then loads the
 * processing flow. Button and menu clicks go through doFunctions or the menu dialog to open
 * screens via MainActivity; most of these read fields of the loaded detail, so they expect the
 * detail request to have succeeded first.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.ButtonType;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentAssignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentDetailView;

public class DocumentDetailFragment extends BaseFragment implements OnDocumentDetailClickListener,
    OnDocumentAssignWorkClickListener, OnFlowDocumentClickListener {

  private DocumentDetailView mView;
  private int mDocumentId;
  private int mWorkId;
  /**
   * Read from the "secondId" argument. When it is positive, the detail is tagged "BAO_NHAM" and a
   * second follow-up request fetches the mistake information.
   */
  private int mistakeId;
  private DocumentDetail mDocumentDetail;
  private String objectType;
  private String titleScreen;
  private int fromScreen;
  /**
   * Menu entries (name, type) built from the view's sub-functions after each detail load;
   * onShowMenu opens the menu only when this list is non-empty.
   */
  ArrayList<DialogObject> list = new ArrayList<>();

  /**
   * Follow-up requests that have succeeded since the latest detail response; the detail success
   * handler resets it to 0.
   */
  private int apiSuccessCount = 0;
  /**
   * How many follow-up requests must succeed before the detail is rendered: 1 for the transfer
   * request alone, or 2 when mistakeId is positive.
   */
  private int totalApiSuccessCount = 1;

  /**
   * Leaves secondId, KEY_TYPE, title and KEY_SCREEN unset, so configureDataIfNeed reads them back
   * as 0 or null: no mistake request is made and the default title stays.
   */
  public static DocumentDetailFragment newInstance(int id, String name, int work_id) {
    DocumentDetailFragment fragment = new DocumentDetailFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putString("name", name);
    args.putInt("work_id", work_id);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Full variant: a positive secondId turns on the mistake request, a non-null title replaces the
   * default heading, and screen is handed to the view and to the screens opened from here.
   */
  public static DocumentDetailFragment newInstance(int id, String name, int work_id, int secondId,
      String type, String title, int screen) {
    DocumentDetailFragment fragment = new DocumentDetailFragment();
    Bundle args = new Bundle();
    args.putInt("id", id);
    args.putString("name", name);
    args.putInt("work_id", work_id);
    args.putInt("secondId", secondId);
    args.putString("KEY_TYPE", type);
    args.putString("title", title);
    args.putInt("KEY_SCREEN", screen);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getFragmentView() {
    // This fragment is passed as the view's listener for detail, assign-work and flow-document
    // clicks; configureDataIfNeed needs mView to exist already.
    mView = new DocumentDetailView(getContext(), this, this);
    mView.setOnFlowDocumentClickListener(this);
    return mView;
  }

  @Override
  public void configureDataIfNeed() {
    // Without arguments nothing is loaded and the view stays empty.
    if (getArguments() != null) {
      mDocumentId = getArguments().getInt("id");
      mWorkId = getArguments().getInt("work_id");
      mistakeId = getArguments().getInt("secondId");
      objectType = getArguments().getString("KEY_TYPE");
      fromScreen = getArguments().getInt("KEY_SCREEN");
      // The default title is set first and is replaced only when a title argument was given.
      mView.setTitle(getResources().getString(R.string.detail_title));
      titleScreen = getArguments().getString("title");
      if (titleScreen != null) {
        mView.setTitle(titleScreen);
      }
      apiGetDocumentDetail();
    }
  }

  private void apiGetDocumentDetail() {
    // to show loading
    mView.showLoading(0);
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.1");
    // The work-specific detail is requested only for a positive work id; with 0 only the document
    // id is sent.
    Observable<DocumentDetail> observable =
        mWorkId > 0 ? apiRequest.getDetail(mDocumentId, mWorkId)
            : apiRequest.getDetail(mDocumentId);
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(), observable, mData -> {
              // Resetting here makes a swipe refresh count its follow-up requests from zero again.
              apiSuccessCount = 0;
              mDocumentDetail = mData;
              // The object type from the arguments is copied onto the detail; doFunctions later
              // compares it with "XU_LY_CHINH".
              mDocumentDetail.setLoai_doi_tuong(objectType);
              // Example: secondId 7 sets the total to 2, so the mistake and transfer responses
              // must both succeed before rendering. With secondId 0 the total stays 1 and the
              // transfer response alone renders.
              if (mistakeId > 0) {
                mDocumentDetail.setLoai_danh_sach("BAO_NHAM");
                totalApiSuccessCount = 2;
                getMistakeInformation();
              }
              getTransferInformation();
              // Buttons and the menu list are built from the detail straight away, before the
              // follow-up responses arrive and the content is rendered.
              mView.setupButton(mDocumentDetail, objectType, fromScreen);
              checkToAddButtonsToMenu();
            },
            errorCode -> {
              // to hide loading
              mView.showLoading(View.GONE);
              // A 400 response is shown as document-not-found; every other error code is shown as
              // a system error.
              if (errorCode == 400) {
                mView.showDocumentNotFound();
              } else {
                mView.showSystemError(0);
              }
            }));
  }

  /**
   * Loads the processing flow for this document under the current position. It runs once the
   * detail has been rendered, after the last follow-up request.
   */
  public void getListPersonHandler() {
    // Uses the id of the account's current position. On failure the loading is hidden and no
    // message is shown.
    mView.showLoading(View.VISIBLE);
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(),
            apiRequest.getListLuongVanBan(mDocumentId, AccountManager.getCurrentChucDanh().getId()),
            data -> {
              mView.showLoading(View.GONE);
              mView.addFlowDocument(Common.getListPersonHandlerFlowDocument(data));
            }, errorCode -> {
              mView.showLoading(View.GONE);
            }));
  }

  /**
   * Stores the transfer content on the detail and increments the shared counter. Only the response
   * that brings the counter up to the total renders the detail. Example with a total of 2: the
   * mistake response arrives first (count 1, nothing happens), then this one arrives (count 2,
   * render and load the flow). If either request fails, the counter never reaches the total and
   * the detail is not rendered.
   */
  private void getTransferInformation() {
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(),
            apiRequest.getTransferInformation(mDocumentId), data -> {
              apiSuccessCount++;
              mDocumentDetail.setThong_tin_luan_chuyen(data.getContent());
              if (apiSuccessCount == totalApiSuccessCount) {
                mView.setDataDetail(mDocumentDetail, fromScreen);
                mView.showLoading(View.GONE);
                getListPersonHandler();
              }
            },
            errorCode -> {
              mView.showLoading(View.GONE);
              mView.showSystemError(0);
            }));
  }

  /**
   * Counterpart of getTransferInformation for the mistake information; it is only started when
   * mistakeId is positive.
   */
  private void getMistakeInformation() {
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(),
            apiRequest.getMistakeInformation(mistakeId), data -> {
              apiSuccessCount++;
              mDocumentDetail.setThong_tin_bao_nham(data);
              if (apiSuccessCount == totalApiSuccessCount) {
                mView.setDataDetail(mDocumentDetail, fromScreen);
                mView.showLoading(View.GONE);
                getListPersonHandler();
              }
            },
            errorCode -> {
              mView.showLoading(View.GONE);
              mView.showSystemError(0);
            }));
  }

  /**
   * On success the favourite flag of the first list item is flipped locally instead of reloading
   * the detail. This relies on item 0 being an Abridgment, which onFavoriteClickListener checks
   * before calling this method.
   */
  private void apiMarkAsFavorite() {
    mView.showLoading(View.VISIBLE);
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(), apiRequest.maskAsFavorite(mDocumentId),
            data -> {
              mView.showLoading(View.GONE);
              boolean isFavorite = ((Abridgment) mView.getmListItem().get(0)).isFavorite();
              ((Abridgment) mView.getmListItem().get(0)).setFavorite(!isFavorite);
              mView.getmAdapter().notifyItemChanged(0);
              // MainActivity's favourite data is refreshed only while this fragment is attached
              // and the activity is not finishing.
              if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                ((MainActivity) getActivity()).updateDataDocumentFavorite();
              }
            }, errorCode -> {
              mView.showLoading(View.GONE);
            }));
  }

  @Override
  public void onBackClick() {
    // requireNonNull throws if the fragment is no longer attached to an activity.
    Objects.requireNonNull(((MainActivity) getActivity())).popFragment();
  }

  /**
   * The handle button and the forward-handle button share the same dispatch.
   */
  @Override
  public void onHandleClick(String type) {
    doFunctions(type);
  }

  @Override
  public void onForwardHandleClick(String type) {
    doFunctions(type);
  }

  @Override
  public void onSwipeRefreshListener() {
    // Re-runs the whole chain: the detail, the follow-up requests, rendering and the flow list.
    apiGetDocumentDetail();
  }

  @Override
  public void onViewFileClick(AttachFile data) {
    // 107: image file type
    if (SystemUtil.checkFileType(data.getKieu_file(), data.getTen_file()) == Common.FILE_TYPE_IMAGE) {
      Objects.requireNonNull((MainActivity) getActivity())
          .addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(data)), true);
    } else {
      Objects.requireNonNull((MainActivity) getActivity())
          .addFragment(ViewFileFragment.newInstance(new Gson().toJson(data)), true);
    }
  }

  @Override
  public void onViewListFileClick(ArrayList<?> data) {
    // The list is serialised to JSON and shown in a bottom sheet titled with the attachment label.
    BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(
        getResources().getString(R.string.detail_attach_file), new Gson().toJson(data));
    bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
  }

  @Override
  public void onViewListFileTransfer(ArrayList<AttachFile> data) {
    // Same bottom sheet as onViewListFileClick, here used for the files attached to the transfer
    // information.
    BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(
        getResources().getString(R.string.detail_attach_file), new Gson().toJson(data));
    bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
  }

  @Override
  public void onExpandClickListener(int position) {
    // Does nothing unless the first item is the Abridgment that holds the expand flag.
    if (mView.getmListItem().get(0) instanceof Abridgment) {
      boolean isExpand = !((Abridgment) mView.getmListItem().get(0)).isExpand();
      ((Abridgment) mView.getmListItem().get(0)).setExpand(isExpand);
      // Rows not marked important follow the new flag. Among important rows, only the one titled
      // with the transfer-day string follows it; the others are left as they are. Example:
      // toggling from collapsed to expanded sets show to true on every non-important row and on
      // the transfer-day row.
      for (int i = 0; i < mView.getmListItem().size(); i++) {
        if (mView.getmListItem().get(i) instanceof DocumentInforData) {
          if (!((DocumentInforData) mView.getmListItem().get(i)).isImportant()) {
            ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
          } else {
            // check transfer day's information
            if (((DocumentInforData) mView.getmListItem().get(i)).getTitle()
                .equals(getResources().getString(R.string.transfer_day))) {
              ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
            }
          }
        }
      }
      // Uses a full refresh because any number of rows may have changed.
      mView.getmAdapter().notifyDataSetChanged();
    }
  }

  private void checkToAddButtonsToMenu() {
    // Clearing first keeps a refresh from duplicating entries.
    list.clear();
    //add button icon menu
    for (int i = 0; i < mView.getSubFunctions().size(); i++) {
      list.add(new DialogObject(mView.getSubFunctions().get(i).getName(),
          mView.getSubFunctions().get(i).getType()));
    }
  }

  @Override
  public void onFavoriteClickListener() {
    // The check keeps apiMarkAsFavorite's cast of item 0 from failing.
    if (mView.getmListItem().get(0) instanceof Abridgment) {
      apiMarkAsFavorite();
    }
  }

  @Override
  public void onCommentClick() {
    // Opens the comment list for this document; 21 is passed on as given.
    Objects.requireNonNull((MainActivity) getActivity()).onAddFragment(
        ListCommentFragment.newInstance(mDocumentId, 21),
        true);
  }

  @Override
  public void onOpenNewDocumentClick(int documentId, String documentSymbol) {
    // to show loading
    mView.showLoading(View.VISIBLE);
    // The detail is fetched first with version "1.2". Its response is discarded and only gates
    // opening the incoming-document detail screen; a failure just hides the loading.
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.2");
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getDetail(documentId),
            mData -> {
              Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                  DocumentIncomingDetailFragment.newInstance(documentId, documentSymbol, false),
                  true);

              // to hide loading
              mView.showLoading(View.GONE);
            },
            errorCode -> {
              // to hide loading
              mView.showLoading(View.GONE);
            }));
  }

  @Override
  public void onShowMenu() {
    if (list.size() > 0) {
      BottomMenuGoingDocument dialog =
          BottomMenuGoingDocument.newInstance(new Gson().toJson(list));

      dialog.show(getChildFragmentManager(), dialog.getTag());

      // Each selection is handled and then the dialog is dismissed; unknown values only dismiss
      // it.
      dialog.setOnActionListener(object -> {
        switch (object.getValue()) {
          // From this menu, as from the same button in doFunctions, the work type sent is
          // "VAN_BAN_DEN".
          case "GIAO_VIEC":
            if (mDocumentDetail != null) {
              Objects.requireNonNull((MainActivity) getActivity())
                  .addFragment(AssignWorkFragment.newInstance(mDocumentId,
                      mDocumentDetail.getSo_ky_hieu(), mDocumentDetail.getNgay_ban_hanh(),
                      mDocumentDetail.getNoi_dung_bao_nham(), mDocumentDetail.getTrich_yeu(),
                      mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian(),
                      mDocumentDetail.getDs_file_dinh_kem(), "VAN_BAN_DEN"), true);
            }
            break;
          // The remaining menu cases open the same screens, with the same arguments, as the
          // matching doFunctions cases; LUU_THAM_KHAO and BAO_NHAM exist only in this menu.
          case "XEM_GIAO_VIEC":
            Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                AssignedWorkFragment.newInstance(mDocumentDetail.getSo_ky_hieu()), true,
                "TAG_ASSIGNED_WORK");
            break;
          // Opens the save-reference screen with the document id, the work id and the origin
          // screen.
          case "LUU_THAM_KHAO":
            Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                SaveReferenceFragment.newInstance(mDocumentId, mWorkId, fromScreen), true);
            break;
          case "HUY_BAO_NHAM":
            Objects.requireNonNull((MainActivity) getActivity()).addFragment(
                DocumentCancelMistakeFragment.newInstance(mDocumentDetail.getId(), mWorkId,
                    54), true, "TAG_ASSIGNED_WORK");
            break;
          // Opens the mistake-report screen for the detail's id and the current work id.
          case "BAO_NHAM":
            Objects.requireNonNull((MainActivity) getActivity())
                .addFragment(
                    DocumentMistakeFragment.newInstance(mDocumentDetail.getId(), mWorkId), true,
                    "TAG_ASSIGNED_WORK");
            break;
          case "DA_LUU_THAM_KHAO":
            Objects.requireNonNull((MainActivity) getActivity())
                .addFragment(DocumentCancelMistakeFragment.newInstance(mDocumentDetail.getId(),
                    mWorkId, 57), true);
            break;
          default:
            break;
        }
        dialog.dismiss();
      });
    }
  }

  /**
   * Maps a button type to the screen or request it triggers; unknown types are ignored. The cases
   * read fields of mDocumentDetail, so they expect the detail to be loaded.
   */
  private void doFunctions(String type) {
    switch (type) {
      // CHUYEN_XU_LY and CHUYEN_XU_LY_BO_SUNG differ only in the code passed, 13 or 15. The flag
      // argument is true when the object type equals "XU_LY_CHINH", and the deadline is first
      // converted by DateTimeUtil.
      case "CHUYEN_XU_LY":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                ForwardHandleFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                    13, mDocumentDetail.getDon_vi().getId()), true);
        break;

      case "CHUYEN_XU_LY_BO_SUNG":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                ForwardHandleFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                    15, mDocumentDetail.getDon_vi().getId()),
                true);
        break;

      // HUY_XU_LY and HUY_CHUYEN_XU_LY both open the cancel-forward screen, with codes 51 and 16.
      case "HUY_XU_LY":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                CancelForwardFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                    51), true);

        break;

      case "HUY_CHUYEN_XU_LY":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                CancelForwardFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                    16), true);
        break;

      case "XU_LY":
        // Passes both the reply deadline and the processing deadline, each converted, together
        // with the abstract and the symbol.
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                DocumentHandleFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getHan_tra_loi().getThoi_gian()),
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getTrich_yeu(), mDocumentDetail.getSo_ky_hieu()), true);
        break;

      case "GIAO_VIEC":
        if (mDocumentDetail != null) {
          Objects.requireNonNull((MainActivity) getActivity())
              .addFragment(AssignWorkFragment.newInstance(mDocumentId,
                  mDocumentDetail.getSo_ky_hieu(), mDocumentDetail.getNgay_ban_hanh(),
                  mDocumentDetail.getNoi_dung_bao_nham(), mDocumentDetail.getTrich_yeu(),
                  mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian(),
                  mDocumentDetail.getDs_file_dinh_kem(), "VAN_BAN_DEN"), true);
        }
        break;

      case "XEM_GIAO_VIEC":
        Objects.requireNonNull((MainActivity) getActivity()).addFragment(
            AssignedWorkFragment.newInstance(mDocumentDetail.getSo_ky_hieu()), true,
            "TAG_ASSIGNED_WORK");
        break;
      case "DA_LUU_THAM_KHAO":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(DocumentCancelMistakeFragment.newInstance(mDocumentDetail.getId(), mWorkId,
                57), true);
        break;

      case "HUY_BAO_NHAM":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(DocumentCancelMistakeFragment.newInstance(mDocumentDetail.getId(), mWorkId,
                54), true, "TAG_ASSIGNED_WORK");
        break;

      case "CHUYEN_XU_LY_LAI":
        // Uses the work id from the mistake information instead of mWorkId, so it needs that
        // information, which is only loaded when mistakeId is positive.
        Objects.requireNonNull((MainActivity) getActivity()).addFragment(
            ForwardHandleFragment.newInstance(mDocumentId,
                mDocumentDetail.getThong_tin_bao_nham().getCong_viec_id(), mistakeId,
                DateTimeUtil.convertDateHourStringFormatUTC(
                    mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                56, mDocumentDetail.getDon_vi().getId()), true);
        break;

      case "DA_BAO_NHAM":
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(
                CancelForwardFragment.newInstance(mDocumentId, mWorkId,
                    DateTimeUtil.convertDateHourStringFormatUTC(
                        mDocumentDetail.getThoi_gian_giai_quyet().getThoi_gian()),
                    mDocumentDetail.getLoai_doi_tuong().equals("XU_LY_CHINH"),
                    76), true);
        break;

      // Agreeing sends the request directly without opening another screen.
      case "DONG_Y_BAO_NHAM":
        apiAgreeMistake();
        break;

      case "TU_CHOI_BAO_NHAM":
        // Passes mistakeId where the other cancel-mistake cases pass mWorkId.
        Objects.requireNonNull((MainActivity) getActivity())
            .addFragment(DocumentCancelMistakeFragment.newInstance(mDocumentDetail.getId(),
                mistakeId, 55), true, "TAG_ASSIGNED_WORK");
        break;

      case "TIEP_NHAN":
        // TIEP_NHAN and TU_CHOI hand over the whole detail serialised to JSON, together with the
        // origin screen.
        Objects.requireNonNull((MainActivity) getActivity()).addFragment(
            DocumentDayInDocumentReceiverFragment.newInstance(mDocumentId,
                new Gson().toJson(mDocumentDetail, DocumentDetail.class),
                fromScreen), true);
        break;

      case "TU_CHOI":
        Objects.requireNonNull((MainActivity) getActivity()).addFragment(
            DocumentRejectFragment.newInstance(mDocumentId,
                new Gson().toJson(mDocumentDetail, DocumentDetail.class),
                fromScreen), true);
        break;

      default:
        break;
    }
  }

  public void apiAgreeMistake() {
    // to show loading
    mView.showLoading(View.VISIBLE);
    OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
    // On success, and only while the fragment is attached, it shows a success toast, refreshes the
    // mistake and incoming-document lists, and pops every fragment. On failure only the loading is
    // hidden.
    setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
        apiRequest.agreeReportMistake(mistakeId), mData -> {
          if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            // refresh the mistake and incoming document lists, then close all screens
            ((MainActivity) getActivity()).updateDocumentMistake();
            ((MainActivity) getActivity()).apiDocumentInComing();
            ((MainActivity) getActivity()).popAllFragment();
          }
        }, errorCode -> {
          // to hide loading
          mView.showLoading(View.GONE);
        }));
  }

  @Override
  public void onClickDetailFlowDocumentRecord(FlowDocument object) {
    // to show loading
    mView.showLoading(View.VISIBLE);
    OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
    // The work record is fetched first; its response only gates opening WorkDetailFragment for the
    // record id with code 59, and a failure only hides the loading.
    setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
        api.getWorkDetail(object.getHo_so_cong_viec_id()), mData -> {
          // to hide loading
          mView.showLoading(View.GONE);
          ((MainActivity) getActivity()).addFragment(
              WorkDetailFragment.newInstance(object.getHo_so_cong_viec_id(), 59),
              true);
        }, errorCode -> {
          // to hide loading
          mView.showLoading(View.GONE);
        }));
  }

  @Override
  public void onClickDetailFlowDocumentGo(FlowDocumentGo object) {
    // to show loading
    mView.showLoading(View.VISIBLE);
    OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
    // Same pattern for an outgoing document: a successful fetch opens its detail pager by id and
    // symbol.
    setmSubscription(
        getNetworkRequest().performAsyncRequest(getContext(), api.getDocumentGoingDetail(object.getId()),
            mData -> {
              // to hide loading
              mView.showLoading(View.GONE);
              ((MainActivity) getActivity()).addFragment(
                  DocumentGoingDetailViewpagerFragment.newInstance(object.getId(), object.getSo_ky_hieu(), false),
                  true);
            }, errorCode -> {
              // to hide loading
              mView.showLoading(View.GONE);
            }));
  }

  /**
   * Selecting a document has no effect on this screen.
   */
  @Override
  public void onSelectDocument(DialogObject data) {

  }
}
