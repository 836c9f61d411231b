/*
 * Shows one tab of a work or incoming-document detail screen, choosing what to load and render
 * from the screen type passed to newInstance. configureDataIfNeed finds the parent fragment, reads
 * the arguments and calls callApi, which either shows data the parent already holds or fetches it
 * with RxJava requests and hands the result to WorkDraftView. Fetched results are written back
 * into the parent (draft details, draft flow, document detail cache, flow documents, comeback and
 * reject info), so later loads and swipe refreshes on those paths reuse them without a new
 * request. The view calls back into the click handlers here, which open files, toggle expanded
 * rows, mark favorites or push new fragments onto MainActivity.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.Abridgment;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.DocumentInforComeback;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.document.DocumentInforReject;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocumentGo;
import vn.cysara.qoffice.model.vos.work.DocumentIncoming;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.model.vos.work.WorkRequest;
import vn.cysara.qoffice.model.vos.work.WorkSuggestion;
import vn.cysara.qoffice.model.vos.work.draft.Draft;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.model.vos.work.draft.DraftProcess;
import vn.cysara.qoffice.model.vos.work.draft.ListDraftProcess;
import vn.cysara.qoffice.model.vos.work.duty.DutyWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFlowDocumentClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.WorkDraftView;

/**
 * Acts both as the detail click listener given to the view's constructor and as its flow-document
 * listener, so user actions from WorkDraftView arrive in the handlers below.
 */
public class WorkDraftFragment extends BaseFragment implements OnDocumentDetailClickListener, OnFlowDocumentClickListener {

    /**
     * Created in getFragmentView; every data setter and every loading, no-data and error indicator
     * goes through this view.
     */
    private WorkDraftView mView;
    /**
     * Exactly one of these two parents is set by configureDataIfNeed and the other stays null.
     * Screen types 1, 2, 3, 17, 18 and 79 read from mWorkDetailFragment; types 7, 9 and every
     * other value read from mDocumentIncomingDetailFragment.
     */
    private WorkDetailFragment mWorkDetailFragment;
    private DocumentIncomingDetailFragment mDocumentIncomingDetailFragment;
    /**
     * Draft details in the same order as the parent's Ds_du_thao list, because the zip in
     * apiWorkDraft keeps request order; each item's show flag drives whether it is expanded.
     */
    private ArrayList<DraftDetail> mDraft;
    private ArrayList<FlowDocument> flowDocuments = new ArrayList<>();
    private ArrayList<DraftProcess> dsLuongDuThao;
    /**
     * One DialogObject per entry of the parent's Ds_van_ban_den, at the same index, so a selected
     * entry's indexOf is also the position used for requests.
     */
    private ArrayList<DialogObject> mListDocument = new ArrayList<>();
    private ArrayList<DutyWork> dutyWorks;
    private WorkDetail mWorkDetail;
    /**
     * Index into the parent's Ds_van_ban_den; it is mirrored to the parent so the selected
     * document survives this child being rebuilt.
     */
    private int mCurrentPos;
    private int mScreenType;
    private DocumentDetail mDocumentDetail;
    /**
     * Chooses the Migrated endpoint variants for the comeback and reject loads; all other screen
     * types ignore it.
     */
    private boolean mIsMigrated = false;
    private DocumentInforComeback mDocumentInforComeback;
    private DocumentInforReject mDocumentInforReject;
    private WorkRequest mWorkRequest;
    private WorkSuggestion mWorkSuggestion;

    /**
     * The two bundle keys written here are read back in configureDataIfNeed, so the fragment has
     * to be created through this method or getArguments returns nothing to read.
     */
    public static WorkDraftFragment newInstance(int screenType, boolean isMigrated) {
        WorkDraftFragment fragment = new WorkDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", screenType);
        bundle.putBoolean("KEY_MIGRATED", isMigrated);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The view receives this fragment as its detail listener in the constructor and again as
        // its flow-document listener, so both kinds of clicks come back here.
        mView = new WorkDraftView(getContext(), this);
        mView.setOnFlowDocumentClickListener(this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The parent decides which cached data is available. Any parent that is not a
        // WorkDetailFragment is cast to DocumentIncomingDetailFragment, and mCurrentPos is only
        // taken from the work parent.
        if (this.getParentFragment() instanceof WorkDetailFragment) {
            mWorkDetailFragment = (WorkDetailFragment) this.getParentFragment();
            mCurrentPos = mWorkDetailFragment.getmCurrentPos();
        } else {
            mDocumentIncomingDetailFragment = (DocumentIncomingDetailFragment) this.getParentFragment();
        }

        // Arguments are read after the parent is resolved and before callApi, which branches on
        // mScreenType and needs the right parent already stored.
        mScreenType = getArguments().getInt("KEY_SCREEN");
        mIsMigrated = getArguments().getBoolean("KEY_MIGRATED",false);
        callApi();
    }

    private void callApi() {
        // Each branch either renders data the parent already holds and hides the spinner at once,
        // or starts a request that hides it in its own callbacks. Any type not listed here,
        // including 9's neighbours, falls into the reject branch at the end.
        if (mScreenType == 17) {
            mWorkRequest = mWorkDetailFragment.getmWorkDetail().getPhieu_yeu_cau();
            mView.setDataRequest(mWorkRequest);
            mView.showLoading(View.GONE);
        } else if (mScreenType == 18) {
            mWorkSuggestion = mWorkDetailFragment.getmWorkDetail().getPhieu_de_xuat();
            mView.setDataSuggestion(mWorkSuggestion);
            mView.showLoading(View.GONE);
        } else if (mScreenType == 1) {
            apiWorkDraft();
        } else if (mScreenType == 79) {
            apiWorkDuty();
        } else if (mScreenType == 2) {
            // Cleared first because a swipe refresh calls callApi again and would otherwise append
            // a second copy of every entry. The first entry is built checked, but
            // apiDocumentIncoming re-marks the check on mCurrentPos right after.
            mListDocument.clear();
            for (int i = 0; i < mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().size(); i++) {
                mListDocument.add(
                        new DialogObject(
                                i == 0 ? true : false,
                                mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(i).getSo_ky_hieu(),
                                String.valueOf(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(i).getId())
                        )
                );
            }
            // Loads the document at the position restored from the parent, not necessarily the
            // first one.
            apiDocumentIncoming(mCurrentPos);
        } else if (mScreenType == 3) {
            mWorkDetail = mWorkDetailFragment.getmWorkDetail();
            mView.setWorkDetail(mWorkDetail);
            mView.showLoading(View.GONE);
        } else if (mScreenType == 7) {
            mDocumentDetail = mDocumentIncomingDetailFragment.getmDocumentDetail();
            mView.setDataDetail(mDocumentDetail);
            mView.showLoading(View.GONE);
            getListPersonHandler(mDocumentIncomingDetailFragment.getmDocumentId());
        } else if (mScreenType == 9) {
            // Only the comeback and reject screens add this top padding.
            mView.setPadding(0, 30, 0, 0);
            mDocumentInforComeback = mDocumentIncomingDetailFragment.getmDocumentInforComeback();
            apiDocumentInforComeback();
        } else {
            mView.setPadding(0, 30, 0, 0);
            mDocumentInforReject = mDocumentIncomingDetailFragment.getmDocumentInforReject();
            apiDocumentInforReject();
        }
    }

    private void apiWorkDuty() {
        // Sends one getWorkDuty request per entry of the parent's Ds_nhiem_vu and shows the
        // results together. Unlike drafts, nothing is cached in the parent, so each refresh
        // requests them all again.
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        List<Observable<DutyWork>> observables = new ArrayList<>();
        for (DocumentIncoming duty : mWorkDetailFragment.getmWorkDetail().getDs_nhiem_vu()) {
            observables.add(apiRequest.getWorkDuty(duty.getId()));
        }
        // With no duty entries there is nothing to zip, so the no-data state is shown directly.
        if (observables.isEmpty()) {
            mView.showNodata(View.VISIBLE);
            mView.showLoading(View.GONE);
            return;
        }
        // zip emits once, after every request has answered, as an array in the same order as the
        // list; if any single request fails the whole zip goes to the error callback and no
        // partial list is shown.
        setmSubscription(Observable.zip(observables, (FuncN<Object[]>) args -> args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(objects -> {
                    // The zipped array is wrapped as is, so element i is the DutyWork for
                    // Ds_nhiem_vu entry i.
                    dutyWorks = new ArrayList(Arrays.asList(objects));
                    mView.setDataDuty(dutyWorks);
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.GONE);
                }, throwable -> {
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
    }

    private void apiWorkDraft() {
        // An empty Ds_du_thao list shows the no-data state and sends no request.
        if (mWorkDetailFragment.getmWorkDetail().getDs_du_thao().size() == 0) {
            mView.showNodata(View.VISIBLE);
            mView.showLoading(View.GONE);
        } else {
            // Draft details and the draft flow are kept in the parent after the first load, so
            // returning to this tab or refreshing reuses them and keeps each draft's current show
            // flag.
            if (mWorkDetailFragment.getmDraftDetail() != null) {
                mDraft = mWorkDetailFragment.getmDraftDetail();
                dsLuongDuThao = mWorkDetailFragment.getDsLuongDuThao();
                mView.setDataDraft(mDraft, dsLuongDuThao);
                mView.showLoading(View.GONE);
            } else {
                // The flow request below is keyed by the work's own id, while the detail requests
                // are keyed by each draft's id.
                int workDraftId = mWorkDetailFragment.getmWorkDetail().getId();
                mView.showLoading(View.VISIBLE);
                OnApiRequest draftDetail = BaseRequest.buildRetrofitServiceChucDanh("1");
                List<Observable<DraftDetail>> observables = new ArrayList<>();
                for (Draft draft : mWorkDetailFragment.getmWorkDetail().getDs_du_thao()) {
                    observables.add(draftDetail.getWorkDraft(draft.getId()));
                }
                // First all draft details are fetched in parallel and zipped in Ds_du_thao order;
                // only after that succeeds is the flow request started, so the view always gets
                // both lists together.
                setmSubscription(Observable.zip(observables, (FuncN<Object[]>) args -> args)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                objects -> {
                                    setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), draftDetail.getFlowDraft(workDraftId), new Action1<ListDraftProcess>() {
                                        @Override
                                        public void call(ListDraftProcess listDraftProcess) {
                                            // Both results are stored in the parent here, which is
                                            // what lets later calls take the cached branch above.
                                            mDraft = new ArrayList(Arrays.asList(objects));
                                            dsLuongDuThao = listDraftProcess.getDraftProcesses();
                                            mWorkDetailFragment.setmDraftDetail(mDraft);
                                            mWorkDetailFragment.setDsLuongDuThao(listDraftProcess.getDraftProcesses());
                                            mView.setDataDraft(mDraft, listDraftProcess.getDraftProcesses());
                                            // Only the first draft starts expanded; with three
                                            // drafts the flags end up true, false, false. The
                                            // flags are set on the same list objects just passed
                                            // to the view.
                                            for (int j = 0; j < mDraft.size(); j++) {
                                                if (j == 0) {
                                                    mDraft.get(j).setShow(true);
                                                } else {
                                                    mDraft.get(j).setShow(false);
                                                }
                                            }
                                            mView.showLoading(View.GONE);
                                        }

                                    }, new Action1<Integer>() {
                                        @Override
                                        public void call(Integer errorCode) {
                                            // A failed flow request shows the system error even
                                            // though the draft details arrived, and nothing is
                                            // cached, so the next load fetches everything again.
                                            mView.showLoading(View.GONE);
                                            mView.showSystemError(View.VISIBLE);
                                        }
                                    }));

                                }, throwable -> {
                                    mView.showLoading(View.GONE);
                                    mView.showSystemError(View.VISIBLE);
                                }));
            }
        }
    }

    /**
     * Marks the chosen entry checked in the dialog list, then shows that document's detail either
     * from the parent cache or from two chained requests. For example choosing index 1 of three
     * entries leaves the checks as false, true, false.
     */
    private void apiDocumentIncoming(int pos) {
        mCurrentPos = pos;
        mWorkDetailFragment.setmCurrentPos(mCurrentPos);
        for (int i = 0; i < mListDocument.size(); i++) {
            if (i == mCurrentPos) {
                mListDocument.get(i).setCheck(true);
            } else {
                mListDocument.get(i).setCheck(false);
            }
        }
        if (mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().size() != 0) {
            boolean isFind = false;
            // The parent's mListDocumentDetail works as a cache keyed by document id. On a hit,
            // the cached detail is shown without a request and the flow documents of that
            // document are fetched again.
            for (int i = 0; i < mWorkDetailFragment.getmListDocumentDetail().size(); i++) {
                // Matches on the id of the list entry, not on position, which works because
                // getTransferInformation writes that same id into the detail it caches.
                if (mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(mCurrentPos).getId() == mWorkDetailFragment.getmListDocumentDetail().get(i).getId()) {
                    mDocumentDetail = mWorkDetailFragment.getmListDocumentDetail().get(i);
                    isFind = true;
                    break;
                }
            }
            if (isFind) {
                // The last argument is true only when Ds_van_ban_den has exactly one entry.
                mView.setDataForDocumentIncoming(mDocumentDetail, mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(mCurrentPos).getSo_ky_hieu(),
                        mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(mCurrentPos).getId(), mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().size() == 1 ? true : false);
                mView.showLoading(View.GONE);
                getListPersonHandler(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(mCurrentPos).getId());
            } else {
                // On a miss the detail request runs first, and its result is passed to
                // getTransferInformation, which finishes the view update.
                mView.showLoading(View.VISIBLE);
                OnApiRequest commentsApi = BaseRequest.buildRetrofitServiceChucDanh("1");
                setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), commentsApi.getDocumentDetail(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(mCurrentPos).getId()), documentDetail -> {
                    getTransferInformation(documentDetail, pos);
                }, throwable -> {
                    mView.showLoading(View.GONE);
                    mView.showSystemError(View.VISIBLE);
                }));
            }
        } else {
            mView.showNodata(View.VISIBLE);
            mView.showLoading(View.GONE);
        }
    }

    /**
     * Second step of a cache miss: fetches transfer information for the entry at pos and merges it
     * into the detail from the first request before anything is shown, so a failure here discards
     * the detail and shows the system error.
     */
    private void getTransferInformation(DocumentDetail documentDetail, int pos) {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(), apiRequest.getTransferInformation(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(pos).getId()),
                        transferInformation -> {
                            mDocumentDetail = documentDetail;
                            // The entry's id is written into the detail so the cache lookup in
                            // apiDocumentIncoming finds it next time.
                            mDocumentDetail.setId(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(pos).getId());
                            mDocumentDetail.setThong_tin_luan_chuyen(transferInformation.getContent());
                            // Each miss appends one detail to the parent's list, which later
                            // selections of the same document reuse.
                            mWorkDetailFragment.getmListDocumentDetail().add(mDocumentDetail);
                            mView.setDataForDocumentIncoming(mDocumentDetail, mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(pos).getSo_ky_hieu(),
                                    mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(pos).getId(), mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().size() == 1 ? true : false);
                            mView.showLoading(View.GONE);
                            // Runs last so the flow documents are added after the document detail
                            // is already on screen.
                            getListPersonHandler(mWorkDetailFragment.getmWorkDetail().getDs_van_ban_den().get(pos).getId());
                        }, throwable -> {
                            mView.showLoading(View.GONE);
                            mView.showSystemError(View.VISIBLE);
                        }));
    }

    /**
     * Loads the flow documents of one document for the current title id from AccountManager and
     * appends them to the view. It is called from the screen 7 branch of callApi and after every
     * incoming-document display.
     */
    public void getListPersonHandler(int documentId) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.getListLuongVanBan(documentId, AccountManager.getCurrentChucDanh().getId()), document -> {
                    // The raw response is turned into the list form the view expects by
                    // Common.getListPersonHandlerFlowDocument.
                    flowDocuments = Common.getListPersonHandlerFlowDocument(document);
                    // mWorkDetailFragment is null when the parent is a
                    // DocumentIncomingDetailFragment, so the result is only stored in a work
                    // parent.
                    if (mWorkDetailFragment != null) {
                        mWorkDetailFragment.setFlowDocuments(flowDocuments);
                    }
                    mView.showLoading(View.GONE);
                    mView.addFlowDocument(flowDocuments);
                }, throwable -> {
                    // A failure only hides the spinner and leaves the rest of the screen as it
                    // was; no error view is shown.
                    mView.showLoading(View.GONE);
                }));
    }

    private void apiDocumentInforComeback() {
        // mDocumentInforComeback was copied from the parent in callApi, so when the parent already
        // holds the data it is shown without a request.
        if (mDocumentIncomingDetailFragment.getmDocumentInforComeback() != null) {
            mView.setDocumentInforComeBack(mDocumentInforComeback);
            mView.showLoading(View.GONE);
        } else {
            mView.showLoading(View.VISIBLE);
            OnApiRequest loginApi = BaseRequest.buildRetrofitServiceChucDanh("1");
            Observable<DocumentInforComeback> documentInforCombackObservable;
            // The migrated flag only picks which endpoint is called; both return the same type and
            // share the callbacks below.
            if (mIsMigrated) {
                documentInforCombackObservable = loginApi.getDocumentInforCombackMigrated(mDocumentIncomingDetailFragment.getmDocumentId());
            } else {
                documentInforCombackObservable = loginApi.getDocumentInforComback(mDocumentIncomingDetailFragment.getmDocumentId());
            }
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    documentInforCombackObservable, documentInforComeback -> {
                        mDocumentInforComeback = documentInforComeback;
                        // Stored in the parent so the next load or refresh takes the branch above.
                        mDocumentIncomingDetailFragment.setmDocumentInforComeback(mDocumentInforComeback);
                        mView.setDocumentInforComeBack(mDocumentInforComeback);
                        mView.showLoading(View.GONE);
                    }, throwable -> {
                        mView.showLoading(View.GONE);
                        mView.showSystemError(View.VISIBLE);
                    }));
        }
    }

    private void apiDocumentInforReject() {
        // Same pattern as apiDocumentInforComeback: show the value copied from the parent if
        // present, otherwise fetch it and store it in the parent.
        if (mDocumentIncomingDetailFragment.getmDocumentInforReject() != null) {
            mView.setmDocumentInforReject(mDocumentInforReject);
            mView.showLoading(View.GONE);
        } else {
            mView.showLoading(View.VISIBLE);
            OnApiRequest loginApi = BaseRequest.buildRetrofitServiceChucDanh("1");
            Observable<DocumentInforReject> documentInforRejectObservable;
            if (mIsMigrated){
                documentInforRejectObservable = loginApi.getDocumentInforRejectMigrated(mDocumentIncomingDetailFragment.getmDocumentId());
            }else{
                documentInforRejectObservable = loginApi.getDocumentInforReject(mDocumentIncomingDetailFragment.getmDocumentId());
            }
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    documentInforRejectObservable, documentInforReject -> {
                        mDocumentInforReject = documentInforReject;
                        mDocumentIncomingDetailFragment.setmDocumentInforReject(mDocumentInforReject);
                        mView.setmDocumentInforReject(mDocumentInforReject);
                        mView.showLoading(View.GONE);
                    }, throwable -> {
                        mView.showLoading(View.GONE);
                        mView.showSystemError(View.VISIBLE);
                    }));
        }
    }

    @Override
    public void onSwipeRefreshListener() {
        // Refresh runs the same branching as the first load, so paths with parent caches redraw
        // cached data instead of requesting again.
        callApi();
    }

    @Override
    public void onSelectDocument(DialogObject doc) {
        // The dialog shows mListDocument with the current entry checked; on confirm, indexOf finds
        // the chosen object in the list and that index becomes the new position.
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_document), getResources().getString(R.string.dialog_confirm_select), mListDocument, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject doc) {
                apiDocumentIncoming(mListDocument.indexOf(doc));
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onViewFileClick(AttachFile attachFile) {
        // Image files open in the full image viewer and anything else in the file viewer; both
        // receive the attachment serialized to JSON with Gson.
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(
                    ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
            return;
        }
        ((MainActivity) getActivity()).addFragment(
                ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
    }

    @Override
    public void onViewListFileClick(ArrayList<?> fileList) {
        // For these two types the list from the view is used: one file opens directly, like
        // onViewFileClick, and two or more open a bottom sheet listing them.
        if (mScreenType == 1 || mScreenType == 79) {
            if (fileList.size() == 1) {
                AttachFile attachFile = (AttachFile) fileList.get(0);
                if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
                    ((MainActivity) getActivity()).addFragment(
                            ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
                    return;
                }
                ((MainActivity) getActivity()).addFragment(
                        ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
            } else {
                BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                        new Gson().toJson(fileList));
                bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        } else if (mScreenType == 2) {
            // This type ignores the passed list and uses the current document's
            // Ds_file_dinh_lien_quan instead, with the same one-file versus many-files choice.
            if (mDocumentDetail.getDs_file_dinh_lien_quan().size() == 1) {
                AttachFile attachFile = mDocumentDetail.getDs_file_dinh_lien_quan().get(0);
                if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
                    ((MainActivity) getActivity()).addFragment(
                            ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
                    return;
                }
                ((MainActivity) getActivity()).addFragment(
                        ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
            } else {
                BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                        new Gson().toJson(mDocumentDetail.getDs_file_dinh_lien_quan()));
                bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
            }
        } else if (mScreenType == 3) {

        } else if (mScreenType == 7) {
            // These types always use the bottom sheet, even for a single file, and take the files
            // from the data loaded for that type; type 3 and unlisted types do nothing.
            BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                    new Gson().toJson(mDocumentDetail.getDs_file_dinh_kem()));
            bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
        } else if (mScreenType == 18) {
            BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                    new Gson().toJson(mWorkSuggestion.getDs_file_dinh_kem()));
            bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
        } else if (mScreenType == 17) {
            BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                    new Gson().toJson(mWorkRequest.getDs_file_dinh_kem()));
            bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
        }
    }

    @Override
    public void onViewListFileTransfer(ArrayList<AttachFile> listFileTransfer) {
        // Transfer files are always listed in a bottom sheet, whatever the screen type.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(listFileTransfer));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onExpandClickListener(int pos) {
        // For type 7 the summary row is item 0 of the view's list; for type 2 it is item 1.
        // Toggling it flips every non-important info row, while important rows follow only when
        // their title equals the detail_handler string.
        if (mScreenType == 7) {
            if (mView.getmListItem().get(0) instanceof Abridgment) {
                boolean isExpand = !((Abridgment) mView.getmListItem().get(0)).isExpand();
                ((Abridgment) mView.getmListItem().get(0)).setExpand(isExpand);
                for (int i = 0; i < mView.getmListItem().size(); i++) {
                    if (mView.getmListItem().get(i) instanceof DocumentInforData) {
                        if (!((DocumentInforData) mView.getmListItem().get(i)).isImportant()) {
                            ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
                        } else {
                            // Important rows other than the handler row stay visible in both
                            // states.
                            if (((DocumentInforData) mView.getmListItem().get(i)).getTitle().equals(getResources().getString(R.string.detail_handler))) {
                                ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
                            }
                        }
                    }
                }
                ((Abridgment) mView.getmListItem().get(0)).setExpand(isExpand);
                mView.getmAdapter().notifyDataSetChanged();
            }
        } else if (mScreenType == 2){
            // Same toggle as type 7 but the summary row sits at index 1 of the list.
            if (mView.getmListItem().get(1) instanceof Abridgment) {
                boolean isExpand = !((Abridgment) mView.getmListItem().get(1)).isExpand();
                ((Abridgment) mView.getmListItem().get(1)).setExpand(isExpand);
                for (int i = 0; i < mView.getmListItem().size(); i++) {
                    if (mView.getmListItem().get(i) instanceof DocumentInforData) {
                        if (!((DocumentInforData) mView.getmListItem().get(i)).isImportant()) {
                            ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
                        } else {
                            if (((DocumentInforData) mView.getmListItem().get(i)).getTitle().equals(getResources().getString(R.string.detail_handler))) {
                                ((DocumentInforData) mView.getmListItem().get(i)).setShow(isExpand);
                            }
                        }
                    }
                }
                ((Abridgment) mView.getmListItem().get(1)).setExpand(isExpand);
                mView.getmAdapter().notifyDataSetChanged();
            }
        } else if (mScreenType == 1) {
            // pos indexes the view's object list; the draft or duty item at that position has its
            // own expand flag flipped and the whole parent adapter is redrawn.
            if (pos != -1) {
                ((DraftDetail) mView.getObjects().get(pos)).setShow(!((DraftDetail) mView.getObjects().get(pos)).isShow());
                mView.getmParentDetailAdapter().notifyDataSetChanged();
            }
        } else if (mScreenType == 79) {
            ((DutyWork) mView.getObjects().get(pos)).setMo_rong(!((DutyWork) mView.getObjects().get(pos)).isMo_rong());
            mView.getmParentDetailAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteClickListener() {
        // Favorites are handled only for type 7, and only when its first row is the summary row
        // that holds the star state.
        if (mScreenType == 7) {
            if (mView.getmListItem().get(0) instanceof Abridgment) {
                apiMarkAsFavorite();
            }
        }
    }

    /**
     * Pops this screen first and then adds the new document detail, so the new document takes the
     * place of the current one on MainActivity's stack; the migrated flag is always false here.
     */
    @Override
    public void onOpenNewDocumentClick(int documentId, String kh) {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(DocumentIncomingDetailFragment.newInstance(documentId, kh, false), true);
    }

    /**
     * Sends the favorite request for the current document; on success the star is flipped locally
     * rather than read from the response.
     */
    private void apiMarkAsFavorite() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest reportDocumentApi = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                reportDocumentApi.maskAsFavorite(mDocumentDetail.getId()), updateFavoriteResponse -> {
                    mView.showLoading(View.GONE);
                    boolean currentStar = ((Abridgment) mView.getmListItem().get(0)).isFavorite();
                    ((Abridgment) mView.getmListItem().get(0)).setFavorite(!currentStar);
                    // Only row 0 changes, so only that row is redrawn.
                    mView.getmAdapter().notifyItemChanged(0);
                    // The activity is told to refresh its favorites only while this fragment is
                    // still attached and the activity is not finishing, since the response can
                    // arrive after the user has left.
                    if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                        ((MainActivity) getActivity()).updateDataDocumentFavorite();
                    }
                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onHandleClick(String ghiChu) {

    }

    @Override
    public void onForwardHandleClick(String ghiChu) {
    }

    @Override
    public void onCommentClick() {
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onClickDetailFlowDocumentRecord(FlowDocument document) {
        // Requests the work detail for the record's work id; the response itself is not used, and
        // WorkDetailFragment is opened only when the request succeeds.
        mView.showLoading(View.VISIBLE);
        OnApiRequest reportDocumentApi = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                reportDocumentApi.getWorkDetail(document.getHo_so_cong_viec_id()), workDetail -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity) getActivity()).addFragment(WorkDetailFragment.newInstance(document.getHo_so_cong_viec_id(), 59), true);
                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onClickDetailFlowDocumentGo(FlowDocumentGo document) {
        // Same pattern for a going document: the detail request must succeed before the pager
        // fragment is opened with the id and number from the flow item.
        mView.showLoading(View.VISIBLE);
        OnApiRequest reportDocumentApi = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                reportDocumentApi.getDocumentGoingDetail(document.getId()), documentDetail -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity) getActivity()).addFragment(DocumentGoingDetailViewpagerFragment.newInstance(document.getId(), document.getSo_ky_hieu(), false), true);
                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }
}
