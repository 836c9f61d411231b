/*
 * Shows a paged list of incoming documents, fetched with the filter held in advanceSearch.
 * configureDataIfNeed seeds that filter with defaults and loads page 1, and setDataFilter can
 * replace it later. The view reports refresh, load-more, item, attachment-list and file taps
 * through the listener methods. Refresh and load-more both re-run apiListDocument with a page
 * number: page 1 replaces the list and any later page appends to it. Taps open detail, attachment
 * or viewer fragments on MainActivity, passing their data as Gson JSON.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.AdvanceSearch;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentComingViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.DocumentComingView;

public class DocumentComingFragment extends BaseFragment implements OnDocumentComingViewClickListener {
    private DocumentComingView mView;
    private AdvanceSearch advanceSearch;
    /**
     * Starts true and changes only through setFirst. It is forwarded to getFromDateQuery and
     * getToDateQuery, so the date range sent to the server depends on it.
     */
    private boolean isFirst = true;

    public static DocumentComingFragment newInstance() {
        DocumentComingFragment fragment = new DocumentComingFragment();
        // The bundle stays empty; this fragment reads no arguments.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // mView is created only here, and apiListDocument and every listener method dereference
        // it.
        mView = new DocumentComingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The default filter sends an empty code for the empty and "all" entries. The two sort
        // entries carry the codes NGAY_DEN and GIAM_DAN.
        DialogObject itemDialogObjectEmpty = new DialogObject(true, "", "");
        DialogObject itemDialogObjectALL = new DialogObject(true, getResources().getString(R.string.search_work_all), "");
        DialogObject itemDialogObjectNgayden = new DialogObject(true, getResources().getString(R.string.detail_to_date), "NGAY_DEN");
        DialogObject itemDialogObjectGiam = new DialogObject(true, getResources().getString(R.string.decrease), "GIAM_DAN");

        advanceSearch = new AdvanceSearch(
                "",
                "",
                "",
                "",
                itemDialogObjectEmpty,
                itemDialogObjectEmpty,
                itemDialogObjectALL,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                itemDialogObjectALL,
                itemDialogObjectALL,
                itemDialogObjectALL,
                itemDialogObjectALL,
                itemDialogObjectNgayden,
                itemDialogObjectGiam,
                itemDialogObjectEmpty);
        // isLoadmore false makes the full-screen loading indicator show, and page 1 makes the
        // result replace the list.
        apiListDocument(false, 1, false);
    }

    /**
     * isLoadmore only decides whether the loading indicator is shown, and page decides between
     * replacing and appending. is_not_read is forwarded as is, and every caller here passes false.
     */
    public void apiListDocument(boolean isLoadmore, int page, boolean is_not_read) {
        if (!isLoadmore) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.2");

        // Both filter dates are converted from local time to UTC before sending. The page size is
        // fixed at 10, so page n asks for items 10·(n−1)+1 to 10·n.
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                onApiRequest.getListDocumentComing(DateTimeUtil.convertLocalToUTC(advanceSearch.getFromDateQuery(isFirst)),
                        DateTimeUtil.convertLocalToUTC(advanceSearch.getToDateQuery(isFirst)),
                        advanceSearch.getContent(),
                        page,
                        10,
                        is_not_read,
                        advanceSearch.getCompanyReceive().getValue(),
                        advanceSearch.getDocumentType().getValue(),
                        advanceSearch.getFromNumber(),
                        advanceSearch.getToNumber(),
                        advanceSearch.getPromulgateCompany(),
                        advanceSearch.getField().getValue(),
                        advanceSearch.getMainHandler().getValue(),
                        advanceSearch.getDocumentLinkage().getValue(),
                        advanceSearch.getWithPaperDocument().getValue(),
                        advanceSearch.getSortingCriteria().getValue(),
                        advanceSearch.getDocumentNumber().getValue(),
                        advanceSearch.getSignNumber(),
                        advanceSearch.getPromulgateFromDate(),
                        advanceSearch.getPromulgateToDate(),
                        advanceSearch.getInDocumentFromDate(),
                        advanceSearch.getInDocumentToDate(),
                        advanceSearch.getSortingType().getValue(),
                        advanceSearch.getDepartmentHandler().getValue()
                ),
                listContentResponse -> {

                    // Page 1, from the first load or a swipe, replaces the list. Any other page
                    // appends: onLoadmore(3) adds items 21–30 after the first 20.
                    if (page == 1) {
                        mView.updateData(listContentResponse.getContent());
                    } else {
                        mView.addDataLoadMore(listContentResponse.getContent());
                    }

                },
                throwable -> {
                    // On failure of page 1 both the loading and refresh indicators are cleared. On
                    // a later page removeDataLoadmore is called instead.
                    if (page == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {
                        mView.removeDataLoadmore();
                    }
                    // The empty-state layout appears only if the list holds no items. A failed
                    // refresh therefore leaves earlier results on screen.
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                }
        ));
    }

    public void setDataFilter(AdvanceSearch dataFilter) {
        // Only replaces the filter. Nothing is reloaded until the next refresh or load calls
        // apiListDocument.
        this.advanceSearch = dataFilter;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public void onSwipeListener() {
        // Resets the view's page to 1 so its paging restarts with the refreshed list. isLoadmore
        // true keeps the full-screen indicator off during pull-to-refresh.
        mView.setPage(1);
        apiListDocument(true, 1, false);
    }

    @Override
    public void onLoadmore(int pageNumber) {
        apiListDocument(true, pageNumber, false);
    }

    @Override
    public void onOpenListFile(int position) {
        // The tapped item's attachment list is serialized to JSON as the bottom sheet's content.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment
                .newInstance(getResources().getString(R.string.detail_attach_file), new Gson().toJson(mView.getmListItem().get(position).getDs_file_dinh_kem()));

        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Files classified as images open the full-screen image viewer, and every other type opens the
     * generic file viewer. requireNonNull throws if the fragment is no longer attached to an
     * activity.
     */
    @Override
    public void onFileClick(AttachFile attachFile) {
        // 107: image file type
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity()))
                    .addFragment(ShowFullImageFragment.newInstance(
                            new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity()))
                    .addFragment(ViewFileFragment.newInstance(
                            new Gson().toJson(attachFile)), true);
        }
    }

    /**
     * The detail screen receives the tapped item's id, symbol number and migrated flag, read from
     * the view's current list.
     */
    @Override
    public void onItemClick(int position) {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(DocumentIncomingDetailFragment
                .newInstance(mView.getmListItem().get(position).getId(),
                        mView.getmListItem().get(position).getSo_ky_hieu(),
                        mView.getmListItem().get(position).isIs_migrated()
                ), true);
    }

    public AdvanceSearch getAdvanceSearch() {
        return advanceSearch;
    }
}
