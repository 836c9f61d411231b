/*
 * Lists outgoing documents with paging, pull-to-refresh and an advanced filter held in
 * advanceSearch. configureDataIfNeed builds a default filter and loads page 1. Code outside this
 * class can replace the filter with setDataFilter, adjust the date default with setFirst, and read
 * the filter back, after which it triggers apiListDocument itself. Each request sends every filter
 * field and asks for pages of 10. Page 1 replaces the list and later pages append to it. Tapping a
 * row opens the document pager, and tapping an attachment opens a viewer or a bottom sheet of the
 * row's files.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.AdvanceSearch;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentGoingViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.DocumentGoingView;

public class DocumentGoingFragment extends BaseFragment implements OnDocumentGoingViewClickListener {
    private DocumentGoingView mView;
    private AdvanceSearch advanceSearch;
    /**
     * Holds the refresh flag passed to the most recent apiListDocument call, and the initial load
     * sends it on.
     */
    private boolean isRefresh = false;
    /**
     * Passed to the from-date and to-date getters of advanceSearch; it stays true until setFirst
     * changes it.
     */
    private boolean isFirst = true;

    /**
     * The bundle is empty because the list takes no arguments.
     */
    public static DocumentGoingFragment newInstance() {
        DocumentGoingFragment fragment = new DocumentGoingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentGoingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // nu has an empty label and an empty value and fills several dropdown slots, while the
        // default sort is "NGAY_BAN_HANH" with "GIAM_DAN".
        DialogObject nu = new DialogObject(true, "", "");
        DialogObject all = new DialogObject(true, getResources().getString(R.string.search_work_all), "");
        DialogObject ban_hanh = new DialogObject(true, getResources().getString(R.string.detail_promulgate), "NGAY_BAN_HANH");
        DialogObject giam = new DialogObject(true, getResources().getString(R.string.decrease), "GIAM_DAN");
        // The arguments are positional, so their order decides which slot each default fills.
        advanceSearch = new AdvanceSearch("", "", "", "",
                nu, nu, all, "", "", "", "", nu, all,
                ban_hanh, giam, nu, all, "");
        setDataFilter(advanceSearch);
        // The first load is page 1 and is not silent, so the loading indicator shows.
        apiListDocument(false, 1, isRefresh);
    }


    /**
     * isSilent skips showing the loading indicator, page is 1-based, and isRefresh is both
     * remembered and sent with the request.
     */
    public void apiListDocument(boolean isSilent, int page, boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (!isSilent)
            mView.showLoading(View.VISIBLE);
        final OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1.2");
        // Dates are converted from local time to UTC, and the page size is 10, so page 3 asks for
        // the items after the first 20.
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(),
                        request.getListDocumentGoing(DateTimeUtil.convertLocalToUTC(advanceSearch.getFromDateQuery(isFirst)), DateTimeUtil.convertLocalToUTC(advanceSearch.getToDateQuery(isFirst)), advanceSearch.getContent(),
                                page, 10, isRefresh, advanceSearch.getStatus().getValue(),
                                advanceSearch.getSignNumber(), advanceSearch.getDocumentNumber().getValue(), advanceSearch.getDocumentType().getValue(),
                                advanceSearch.getFromNumber(), advanceSearch.getToNumber(), advanceSearch.getUserSign().getValue(), advanceSearch.getMainHandler().getValue(),
                                advanceSearch.getCreator(), advanceSearch.getWithPaperDocument().getValue(), advanceSearch.getSortingCriteria().getValue(),
                                advanceSearch.getSortingType().getValue(), advanceSearch.getUserSignText(), DateTimeUtil.convertLocalToUTC(advanceSearch.getPromulgateFromDate()),
                                DateTimeUtil.convertLocalToUTC(advanceSearch.getPromulgateToDate()), advanceSearch.getCompanyReceive().getValue()), response -> {
                            // Page 1 replaces the list, so a swipe refresh discards earlier pages,
                            // while any later page is appended.
                            if (page == 1) {
                                mView.updateData(response.getContent());
                            } else mView.addDataLoadMore(response.getContent());
                        },
                        error -> {
                            // A failed first page hides the indicator and stops the
                            // pull-to-refresh spinner, while a failed later page removes the
                            // load-more row. In either case an empty list then shows the no-data
                            // layout.
                            if (page == 1) {
                                mView.showLoading(View.GONE);
                                mView.setPullToRefresh(false);
                            } else mView.removeDataLoadmore();
                            if (mView.getmListItem().size() == 0)
                                mView.showLayoutNodata();
                        }
                ));
    }

    /**
     * Only replaces the filter, so nothing reloads until apiListDocument runs again.
     */
    public void setDataFilter(AdvanceSearch advance) {
        this.advanceSearch = advance;
    }

    /**
     * Changes which from-date and to-date queries advanceSearch returns on the next request.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    /**
     * Opens the pager with the row's id, its getSo_ky_hieu value as the name, and its migrated
     * flag.
     */
    @Override
    public void onItemClick(int position) {
        ((MainActivity) this.getActivity()).addFragment(DocumentGoingDetailViewpagerFragment.newInstance(mView.getmListItem().get(position).getId(), mView.getmListItem().get(position).getSo_ky_hieu(), mView.getmListItem().get(position).isIs_migrated()), true);
    }

    @Override
    public void onSwipeListener() {
        // Resets the view's page counter to 1 before silently reloading page 1, with refresh set
        // to false.
        mView.setmPage(1);
        apiListDocument(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        // Load-more requests are silent and send false as the refresh flag.
        apiListDocument(true, page, false);
    }

    /**
     * Serializes the attachment to JSON and opens the full-screen image viewer for images,
     * otherwise the generic file viewer.
     */
    @Override
    public void onFileClick(AttachFile attachFile) {
        // 107: image file type
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onOpenListFile(int position) {
        // Shows the attached files of the row at position in a bottom sheet, serialized to JSON.
        String data = new Gson().toJson(mView.getmListItem().get(position).getDs_file_dinh_kem());
        BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), data);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Returns the live filter object, not a copy, so changes made through it apply to the next
     * request.
     */
    public AdvanceSearch getAdvanceSearch() {
        return advanceSearch;
    }
}
