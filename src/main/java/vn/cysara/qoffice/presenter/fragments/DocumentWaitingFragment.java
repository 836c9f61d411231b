/*
 * Shows a paged, filterable document list whose source depends on the screen code passed in
 * "KEY_SCREEN". configureDataIfNeed sets default filters and loads page 1. Swipe and load-more
 * call apiListDocument again, and setDataFilter changes the filter fields that the next call
 * reads. The results of page 1 replace the view's list, and later pages are appended. Each call
 * also records the title that the detail screen will get. An isRefresh flag is sent with every
 * request; after a refresh it stays true for 10 seconds through a Handler before being cleared.
 * Tapping an item opens its detail, an image viewer or a file viewer.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.BaseDocument;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentItemClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.DocumentWaitingView;

public class DocumentWaitingFragment extends BaseFragment implements OnDocumentItemClickListener {

    private DocumentWaitingView mView;

    /**
     * The screen code picks the list endpoint and the detail title; any unknown code falls through
     * to the favourite list.
     */
    private int screenType;

    /**
     * These filter fields change only through setDataFilter and are read on every apiListDocument
     * call.
     */
    private String mFromDate;
    private String mTodate;
    private String mContent;
    private DialogObject mDocumentType;
    private DialogObject mDocumentDeadline;
    private DialogObject mDocumentStatus;
    /**
     * Created in configureDataIfNeed, so updateIsRefresh must not run before that.
     */
    private Handler mHandler;
    private boolean isRefresh;

    /**
     * Overwritten by each list request and passed to the detail screen in onItemClick.
     */
    private String titleDetailScreen = "";

    public static DocumentWaitingFragment newInstance(int screen) {

        DocumentWaitingFragment fragment = new DocumentWaitingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {

        mView = new DocumentWaitingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // screenType must be read before getDefaultDocumentType, which checks it.
        screenType = getArguments().getInt("KEY_SCREEN");

        mHandler = new Handler();

        // By default the dates and content are empty, and the deadline and status both use the
        // "all" entry with an empty value. Note that content is the fifth parameter and status the
        // sixth.
        setDataFilter("", "", getDefaultDocumentType(), getDefaultDeadline(), "", getDefaultDeadline());

        // The first load is not a load-more, so the full loading indicator is shown for page 1.
        apiListDocument(false, 1, false);
    }

    /**
     * isLoadMoreCall decides between showing the full loading indicator and asking MainActivity to
     * reload incoming documents. With refresh set, that reload happens before the request and
     * again after page 1 succeeds, while isRefresh is still on.
     */
    public void apiListDocument(boolean isLoadMoreCall, int page, boolean refresh) {

        if (refresh) {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiDocumentInComing();
        }

        // The flag is updated before the request is built, because its current value is sent as a
        // parameter.
        updateIsRefresh(refresh);


        if (!isLoadMoreCall) {
            mView.showLoading(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiDocumentInComing();
        }

        Observable<BaseDocument> dataObservable;
        // Every branch asks for 10 items per page. For example, 11 and 46 both call
        // getListDocumentItem with "XU_LY_CHINH" and "XU_LY_PHU" respectively and send no document
        // type. Only 12 also sends the status filter.
        if (screenType == 11) {
            //chu tri
            titleDetailScreen = getResources().getString(R.string.detail_main_title);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListDocumentItem(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, "XU_LY_CHINH", mDocumentDeadline.getValue(), page, 10, isRefresh);

        } else if (screenType == 46) {
            //phoi hop
            titleDetailScreen = getResources().getString(R.string.detail_additional_title);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListDocumentItem(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, "XU_LY_PHU", mDocumentDeadline.getValue(), page, 10, isRefresh);

        } else if (screenType == 48) {
            //in progress
            titleDetailScreen = getResources().getString(R.string.detail_document_inprogress);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1").getListDocumentInprogress(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);

        } else if (screenType == 47) {
            //monitor work
            titleDetailScreen = getResources().getString(R.string.detail_document_monitoring);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1").getListDocumentMonitoring(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);

        } else if (screenType == 12) {
            //Tab compledStatus
            titleDetailScreen = getResources().getString(R.string.detail_document_completed);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListDocumentCompleted(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh, mDocumentStatus.getValue());

        } else if (screenType == 53) {
            //Tab mistake
            titleDetailScreen = getResources().getString(R.string.detail_document_mistaken);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListDocumentMistake(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);

        } else if (screenType == 76) {
            //document was mistake
            titleDetailScreen = getResources().getString(R.string.detail_document_was_mistaken);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1").getListDocumentWasMistake(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);
        } else if (screenType == 79) {
            //document save reference
            titleDetailScreen = getResources().getString(R.string.day_in_document_detail_title);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListDocumentInDocument(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);
        } else {
            //favorite tab
            titleDetailScreen = getResources().getString(R.string.detail_document_favorite);
            dataObservable = BaseRequest.buildRetrofitServiceChucDanh("1.2").getListFavoriteDocument(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate), mContent, mDocumentType.getValue(), mDocumentDeadline.getValue(), page, 10, isRefresh);
        }

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), dataObservable,
                (data) -> {
                    // For example, a swipe requests page 1 and replaces the list, while
                    // onLoadmore(2) appends to it.
                    if (page == 1) {
                        mView.updateData(data.getContent(), screenType);
                        if (isRefresh) {
                            ((MainActivity) Objects.requireNonNull(getActivity())).apiDocumentInComing();
                        }
                    } else {
                        mView.addDataLoadMore(data.getContent());
                    }

                }, (error) -> {

                    // A failure on page 1 hides the indicator and stops pull-to-refresh. A failure
                    // on a later page removes the load-more row. In both cases an empty list then
                    // shows the no-data layout.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {
                        mView.removeDataLoadmore();
                    }

                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                })
        );
    }

    /**
     * The filter only takes effect on the next apiListDocument call; this method sends no request
     * itself.
     */
    public void setDataFilter(String fromDate, String toDate, DialogObject documentType, DialogObject documentDeadline, String content, DialogObject documentStatus) {
        mFromDate = fromDate;
        mTodate = toDate;
        mDocumentType = documentType;
        mDocumentDeadline = documentDeadline;
        mContent = content;
        mDocumentStatus = documentStatus;
    }

    /**
     * Screen 76 forces the type "DA_BAO_NHAM" instead of the item's loai_doi_tuong. The title
     * comes from the most recent list request.
     */
    @Override
    public void onItemClick(int position) {
        ((MainActivity) getActivity()).addFragment(DocumentDetailFragment.newInstance(mView.getmListItem().get(position).getId(), mView.getmListItem().get(position).getSo_ky_hieu(), mView.getmListItem().get(position).getCong_viec_id(), mView.getmListItem().get(position).getBao_nham_id(), (screenType == 76) ? "DA_BAO_NHAM" : mView.getmListItem().get(position).getLoai_doi_tuong(), titleDetailScreen,
                screenType), true);

    }

    @Override
    public void onSwipeListener() {
        // The view's paging is reset to 1 so that later load-more calls continue from page 2.
        mView.setPage(1);
        // A swipe is sent as a load-more call, so the full loading indicator is not shown, but
        // MainActivity still reloads incoming documents.
        apiListDocument(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        apiListDocument(true, page, false);
    }

    /**
     * Image files open in the full-image viewer and all other types open in the file viewer; the
     * attachment is passed as JSON.
     */
    @Override
    public void onFileClick(AttachFile attachFile) {
        //show form detail attach file
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onOpenListFile(int position) {

        // The item's attachment list is serialized to JSON for the bottom sheet.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(mView.getmListItem().get(position).getDs_file_dinh_kem()));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    // region getter--setter

    public String getmFromDate() {
        return mFromDate;
    }

    public String getmTodate() {
        return mTodate;
    }

    /**
     * These three getters return Gson JSON of the DialogObject, so callers must parse the JSON
     * back.
     */
    public String getmDocumentType() {
        return new Gson().toJson(mDocumentType);
    }

    public String getmDocumentDeadline() {
        return new Gson().toJson(mDocumentDeadline);
    }

    public String getmContent() {
        return mContent;
    }

    public int getScreenType() {
        return screenType;
    }

    public String getmDocumentStatus() {
        return new Gson().toJson(mDocumentStatus);
    }

    /**
     * If the flag is on and a non-refresh call arrives, the flag is kept on and cleared 10 s
     * later; each such call queues another clear. Otherwise every pending clear is cancelled and
     * the new value is set at once. For example, a refresh followed by a swipe 3 s later keeps the
     * flag on for that swipe's request.
     */
    private void updateIsRefresh(boolean isRefresh) {
        if (this.isRefresh && !isRefresh) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    DocumentWaitingFragment.this.isRefresh = false;
                }
            }, 10000L);
        } else {
            mHandler.removeCallbacksAndMessages(null);
            this.isRefresh = isRefresh;
        }
    }
    //endregion


    private DialogObject getDefaultDeadline() {
        // The "all" entry has an empty value and is also used as the default status.
        return new DialogObject(true, getResources().getString(R.string.search_work_all), "");
    }

    private DialogObject getDefaultDocumentType() {
        // Screen 19 labels the type filter with the status title; every other screen uses the
        // "search by both" label, and both have an empty value.
        if (screenType == 19) {
            return new DialogObject(true, getResources().getString(R.string.tit_status), "");
        }
        return new DialogObject(true, getResources().getString(R.string.tit_search_by_both), "");
    }
}
