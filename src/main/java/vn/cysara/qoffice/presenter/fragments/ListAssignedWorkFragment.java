/*
 * Shows a paged list of assigned work and keeps the filter state that every list request sends:
 * date range, work type, status, search text, handling term and implementer. configureDataIfNeed
 * sets the "all" defaults, takes optional search text from the arguments and loads page 1. Swipe
 * reloads page 1 and load-more fetches later pages. A page-1 result replaces the view's data,
 * while later pages are appended. Clicks open an attachment viewer, a bottom sheet of attachments
 * or the work detail screen. Getters expose the current filters, some as Gson JSON.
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
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.model.vos.work.AssignedWorkContent;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnAssignedlWorkListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.ListAssignedWorkView;

public class ListAssignedWorkFragment extends BaseFragment implements OnAssignedlWorkListener {

    private ListAssignedWorkView mView;

    /**
     * Filter data
     * Date from
     * Date to
     * Work type
     * Work status
     * Work text search
     */
    private String mFromDate = "", mToDate = "", mContent = "";
    /**
     * Their getValue() results go straight into the request without a null check, so initWorkType
     * or setDataFilter must set them before apiListAssignedWork runs.
     */
    private DialogObject mCurrentType, mCurrentStatus;
    /**
     * May be null; getValueHandlingTerm then sends an empty term.
     */
    private DialogObject obHandlingTerm;
    /**
     * A default with empty loai and ids of -1 means no implementer filter, because
     * apiListAssignedWork only fills implementer parameters when loai is non-empty.
     */
    private UserImplementWork userImplementWork;

    public static ListAssignedWorkFragment newInstance() {
        ListAssignedWorkFragment fragment = new ListAssignedWorkFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The text stored under "content" becomes the search text in configureDataIfNeed, but only if
     * it is non-empty.
     */
    public static ListAssignedWorkFragment newInstance(String content) {
        ListAssignedWorkFragment fragment = new ListAssignedWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new ListAssignedWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The default handling term has an empty value, so no term filter is applied until
        // setDataFilter replaces it.
        obHandlingTerm = new DialogObject(false, Objects.requireNonNull(requireContext()).getResources().
                getString(R.string.title_handle_term), "");

        userImplementWork = new UserImplementWork();
        userImplementWork.setCa_nhan_id(-1);
        userImplementWork.setDon_vi_id(-1);
        userImplementWork.setLoai("");
        userImplementWork.setTen(requireContext().getString(R.string.content_personal_unit));

        // Both factories set a Bundle, so getArguments() is non-null. The no-argument factory
        // leaves "content" absent, so getString returns null and mContent stays "".
        String content = getArguments().getString("content");
        if (content != null && !content.equals("")) {
            mContent = content;
        }

        initWorkType();
        // initWorkType must run first because the names are read from mCurrentType and
        // mCurrentStatus. The fresh objects copy those names and keep empty values, so no type or
        // status filter is sent.
        setDataFilter("", "", new DialogObject(true, mCurrentType.getName(), ""),
                new DialogObject(true, mCurrentStatus.getName(), ""), mContent, obHandlingTerm, userImplementWork);
        // This is not a swipe, so the full loading indicator shows for this first page.
        apiListAssignedWork(false, 1, false);
    }

    private void initWorkType() {
        mCurrentType = new DialogObject(true, getResources().getString(R.string.tit_search_all_work_type), "");
        mCurrentStatus = new DialogObject(true, getResources().getString(R.string.tit_search_all_status), "");
    }

    /**
     * isSwipe only controls whether the full loading indicator is shown. Page 1 replaces the list
     * and any other page appends to it. Each request asks for 10 items, and isGetAll is passed
     * through unchanged.
     */
    public void apiListAssignedWork(boolean isSwipe, int page, boolean isGetAll) {
        if (!isSwipe) {
            mView.showLoading(View.VISIBLE);
        }
        String valueHandlingTerm = getValueHandlingTerm();

        String loai = "";
        String implementId = "";
        String implementKey = "";
        if (userImplementWork != null) {
            // When loai is empty, loai, implementId and implementKey are all sent as "".
            if (!userImplementWork.getLoai().equals("")) {
                loai = userImplementWork.getLoai();
                // "CA_NHAN" uses the personal id and any other type uses the unit id. For example,
                // loai "CA_NHAN" with ca_nhan_id 15 gives implementId "15" and implementKey
                // "CA_NHAN-15".
                if (loai.equals("CA_NHAN")) {
                    implementId = String.valueOf(userImplementWork.getCa_nhan_id());
                } else {
                    implementId = String.valueOf(userImplementWork.getDon_vi_id());
                }
                implementKey = String.format("%s-%s", loai, implementId);
            }
        }


        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // The date strings are converted from local time to UTC through DateTimeUtil before they
        // are sent.
        Observable<AssignedWorkContent> observable = request.getListWorkAssigned(
                DateTimeUtil.convertLocalToUTC(mFromDate),
                DateTimeUtil.convertLocalToUTC(mToDate),
                mContent, mCurrentType.getValue(), mCurrentStatus.getValue(), valueHandlingTerm,
                loai, implementId, implementKey, page, 10
                , isGetAll);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable, response -> {
            if (page == 1) {
                mView.updateData(response.getContent());
            } else {
                mView.addDataLoadMore(response.getContent());
            }
        }, throwable -> {
            // On failure, page 1 hides the loading indicator and stops pull-to-refresh, and a
            // later page removes its load-more row. In both cases an empty list then shows the
            // no-data layout.
            if (page == 1) {
                mView.showLoading(View.GONE);
                mView.setPullToRefresh(false);
            } else {
                mView.removeDataLoadmore();
            }
            if (mView.getmListItem().size() == 0) {
                mView.showLayoutNodata();
            }
        }));

    }

    /**
     * This only stores the filters and sends no request. The caller must call apiListAssignedWork
     * afterwards for the list to reflect them.
     */
    public void setDataFilter(String mFromDate, String mToDate, DialogObject mCurrentType, DialogObject mCurrentStatus
            , String mContent, DialogObject handleTern, UserImplementWork implementWork) {
        this.mFromDate = mFromDate;
        this.mToDate = mToDate;
        this.mCurrentType = mCurrentType;
        this.mCurrentStatus = mCurrentStatus;
        this.mContent = mContent;
        this.obHandlingTerm = handleTern;
        this.userImplementWork = implementWork;
    }

    @Override
    public void onSwipeListener() {
        // Resets the view's page counter before reloading page 1, so later load-more calls count
        // on from the fresh first page.
        mView.setPage(1);
        apiListAssignedWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        apiListAssignedWork(true, page, false);
    }

    @Override
    public void onFileClick(AttachFile attachFile) {
        // The category is derived from the file's type and name. Images open ShowFullImageFragment
        // and every other category opens ViewFileFragment, each receiving the attachment as Gson
        // JSON.
        int extendFile = SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file());
        switch (extendFile) {
            // image file
            case Common.FILE_TYPE_IMAGE:
                ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                        ShowFullImageFragment.newInstance(
                                new Gson().toJson(attachFile)
                        ), true
                );
                break;
            default:
                ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                        ViewFileFragment.newInstance(
                                new Gson().toJson(attachFile)
                        ),
                        true);
                break;
        }
    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> attachFiles) {
        // The attachment list is passed as JSON to a bottom sheet, which is shown in this
        // fragment's child fragment manager.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(
                getContext().getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(attachFiles));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Opens the detail screen with the constant 42, the work id and the code of the work's current
     * status.
     */
    @Override
    public void onChildItemClick(AssignedWork assignedWork) {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(AssignedWorkDetailFragment.newInstance(42,
                assignedWork.getId(), assignedWork.getTrang_thai().getMa()), true);
    }

    /**
     * Getters
     */

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getContent() {
        return mContent;
    }

    public DialogObject getWorkType() {
        return mCurrentType;
    }

    public DialogObject getWorkStatus() {
        return mCurrentStatus;
    }

    /**
     * The page number is kept by the view, not by this fragment.
     */
    public int getPage() {
        return mView.getmPage();
    }

    public String getJsonUserImplementWork() {
        return new Gson().toJson(userImplementWork);
    }

    public String getJsonHandlingTerm() {
        return new Gson().toJson(obHandlingTerm);
    }

    /**
     * Returns "" when no handling term is set, so the request never receives null for it.
     */
    private String getValueHandlingTerm() {
        String value = "";
        if (obHandlingTerm != null) {
            value = obHandlingTerm.getValue();
        }
        return value;
    }
}
