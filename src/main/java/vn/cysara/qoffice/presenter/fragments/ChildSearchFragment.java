/*
 * Shows a paged list of work search results, filtered by a date range, a content text, four
 * dialog-chosen options and an owner. configureDataIfNeed sets default filters and loads page 1.
 * setDataFilter can later replace every filter without reloading, and the JSON getters expose the
 * current selections as strings. apiListSearchWork turns the stored state into request parameters:
 * page 1 replaces the view's list and later pages append to it. The view calls back through
 * OnMenuSearchWorkListener for swipe refresh, load more, row expansion, opening a work item's
 * detail and showing its attachments.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.searchwork.SearchWork;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnMenuSearchWorkListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.ChildSearchView;

public class ChildSearchFragment extends BaseFragment implements OnMenuSearchWorkListener {

    private ChildSearchView mView;
    /**
     * Each of the four dialog filters holds a display label and a value. Only the value is sent to
     * the API, and a null object is sent as an empty string.
     */
    private DialogObject obDisplayType;
    private DialogObject obAssignmentUnit;
    private DialogObject obHandleTermStatus;
    private DialogObject obHandlingTerm;
    /**
     * Owner filter. An empty type means no owner is sent; otherwise the type decides whether the
     * person id or the unit id is used.
     */
    private UserImplementWork userImplementWork;

    // Data Filter
    private String mFromDate;
    private String mToDate;
    private String mContent;
    /**
     * Kept from the last apiListSearchWork call so swipe and load-more repeat it, and reported
     * back through onValueExpand.
     */
    private boolean isExpandSearch = false;

    public ChildSearchFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is left empty; this fragment reads no arguments.
     */
    public static ChildSearchFragment newInstance() {
        ChildSearchFragment fragment = new ChildSearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // apiListSearchWork and every callback dereference mView, so it must exist before any load
        // runs.
        mView = new ChildSearchView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Only the display type starts with a non-empty value; the other three defaults carry
        // empty values, which reach the request as empty strings.
        obDisplayType = new DialogObject(false, requireContext().getResources().
                getString(R.string.flow_number_of_symbols),"THEO_SO_KY_HIEU");

        obAssignmentUnit = new DialogObject(false, requireContext().getResources().
                getString(R.string.title_all_assignment_unit),"");

        obHandleTermStatus = new DialogObject(false, requireContext().getResources().
                getString(R.string.tit_search_all_status),"");

        obHandlingTerm = new DialogObject(false, requireContext().getResources().
                getString(R.string.title_handle_term),"");

        // Both ids are -1 and the type is empty, so apiListSearchWork skips the owner branch and
        // sends empty owner id and type; the -1 ids never reach the request.
        userImplementWork = new UserImplementWork();
        userImplementWork.setCa_nhan_id(-1);
        userImplementWork.setDon_vi_id(-1);
        userImplementWork.setLoai("");
        userImplementWork.setTen(requireContext().getString(R.string.content_personal_unit));

        // The from date is built from the current year with month index 0 and day 1, formatted
        // with DateTimeUtil.DATE_FORMAT under Locale.US so digits stay ASCII. The to date and
        // content start empty.
        setDataFilter(new SimpleDateFormat(DateTimeUtil.DATE_FORMAT, Locale.US).format(DateTimeUtil.calendarFor(Calendar.getInstance().get(Calendar.YEAR), 0, 1).getTime()),
                "","", obDisplayType, obAssignmentUnit, obHandleTermStatus, obHandlingTerm, userImplementWork);

        // This is the first load, so it is not a load-more: the spinner shows and isFirstRun stays
        // false.
        apiListSearchWork(false, 1, false, isExpandSearch);
    }

    /**
     * Stores references only and triggers no request, so the caller must call apiListSearchWork
     * afterwards for the new filters to take effect.
     */
    public void setDataFilter(String mFromDate, String mToDate, String mContent,
                              DialogObject displayType, DialogObject assignmentUnit,
                              DialogObject handleTermStatus, DialogObject handlingTerm,
                              UserImplementWork userImplementWork) {
        this.mFromDate = mFromDate;
        this.mToDate = mToDate;
        this.mContent = mContent;
        this.obHandleTermStatus = handleTermStatus;
        this.obDisplayType = displayType;
        this.obAssignmentUnit = assignmentUnit;
        this.obHandlingTerm = handlingTerm;
        this.userImplementWork = userImplementWork;
    }

    public void apiListSearchWork(boolean isLoadMore, int page, boolean isFirstRun, boolean isExpandSearch) {

        this.isExpandSearch = isExpandSearch;

        // A fresh load shows the spinner. A load-more instead refreshes the activity's tracking
        // counter, and this cast requires the host to be MainActivity.
        if (!isLoadMore) {
            mView.showLoading(View.VISIBLE);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }

        // With isLoadMore and isFirstRun both true, the counter call runs twice.
        if (isFirstRun) {
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
        }

        OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
        String ownerType = "";
        String ownerID = "";
        // Example: type "CA_NHAN" sends ca_nhan_id; any other non-empty type with don_vi_id 7
        // sends ownerID "7"; an empty type leaves both strings empty.
        if (userImplementWork != null && !userImplementWork.getLoai().equals("")) {
            ownerType = userImplementWork.getLoai();
            if (ownerType.equals("CA_NHAN")) {
                ownerID = String.valueOf(userImplementWork.getCa_nhan_id());
            } else {
                ownerID = String.valueOf(userImplementWork.getDon_vi_id());
            }
        }
        String handleTermStatus = getValueHandleTermStatus();
        String displayType = getValueDisplayType();
        String assignmentUnit = getValueAssignment();
        String handleTerm = getValueHandlingTerm();

        // Both dates pass through DateTimeUtil's UTC conversion, and the page size is fixed at 10.
        // The subscription is handed to setmSubscription.
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                mService.getListSearchWork(
                        DateTimeUtil.convertDateHourStringFormatUTC(mFromDate),
                        DateTimeUtil.convertDateHourStringFormatUTC(mToDate),
                        mContent,
                        handleTermStatus,
                        displayType,
                        assignmentUnit,
                        handleTerm,
                        ownerID,
                        ownerType,
                        page,
                        10,
                        isFirstRun), (data) -> {

                    // Page 1 replaces the list, so a swipe refresh discards older pages; any other
                    // page appends.
                    if (page == 1) {
                        mView.updateData(data.getContent());
                    } else {
                        mView.addDataLoadMore(data.getContent());
                    }

                }, (error) -> {
                    // A page 1 failure clears the spinner and the pull-to-refresh indicator, while
                    // a later page only calls removeDataLoadmore. Either way, an empty list then
                    // switches to the no-data layout.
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
     * All four value getters are null-safe and fall back to an empty string.
     */
    private String getValueHandlingTerm() {
        return obHandlingTerm != null ? obHandlingTerm.getValue() : "";
    }

    private String getValueAssignment() {
        return obAssignmentUnit != null ? obAssignmentUnit.getValue() : "";
    }

    private String getValueDisplayType() {
        return obDisplayType != null ? obDisplayType.getValue() : "";
    }

    private String getValueHandleTermStatus() {
        return obHandleTermStatus != null ? obHandleTermStatus.getValue() : "";
    }

    /**
     * The five JSON getters serialize the current object with Gson, producing "null" when a field
     * is null.
     */
    public String getJsonDisplayType() {
        Gson gson = new Gson();
        return gson.toJson(obDisplayType);
    }

    public String getJsonAssignmentUnit() {
        Gson gson = new Gson();
        return gson.toJson(obAssignmentUnit);
    }

    public String getJsonHandleTermStatus() {
        Gson gson = new Gson();
        return gson.toJson(obHandleTermStatus);
    }

    public String getJsonHandlingTerm() {
        Gson gson = new Gson();
        return gson.toJson(obHandlingTerm);
    }

    public String getJsonUserImplementWork() {
        Gson gson = new Gson();
        return gson.toJson(userImplementWork);
    }

    public String getmFromDate() {
        return mFromDate;
    }

    public void setmFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
    }

    public String getmToDate() {
        return mToDate;
    }

    public void setmToDate(String mToDate) {
        this.mToDate = mToDate;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    @Override
    public void onSwipeListener() {
        // Resets the view's page counter, then reloads page 1 as a load-more. No spinner appears,
        // but the tracking counter is refreshed, and the page 1 result replaces the list.
        mView.setPage(1);
        apiListSearchWork(true, 1, false, isExpandSearch);
    }

    @Override
    public void onLoadmore(int page) {
        apiListSearchWork(true, page, false, isExpandSearch);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onValueExpand() {
        return isExpandSearch;
    }

    @Override
    public void onExpand(int position) {
        // Flips the expand flag of the row at position and redraws the whole adapter; position
        // must be a valid index in the view's list.
        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getmMenuSearchAdapter().notifyDataSetChanged();
    }

    @Override
    public void onChildItemClick(SearchWork baseSearchWork) {
        // The detail is fetched first so the status code from the response can be passed to
        // AssignedWorkDetailFragment with the item id. The spinner is hidden on both success and
        // error.
        mView.showLoading(View.VISIBLE);
        OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                mService.getDetailAssignedWork(baseSearchWork.getId()),(data) -> {
                    ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                            AssignedWorkDetailFragment.newInstance(62,
                                    baseSearchWork.getId(), data.getTrang_thai().getMa()),
                            true);
                    mView.showLoading(View.GONE);
                }, (error) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onFileClick(AttachFile file) {

    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> attachFiles) {
        // The attachment list is passed to the bottom sheet as a Gson JSON string, together with a
        // localized title.
        BottomSheetDialogFragment bottomSheetListFile = BottomSheetFragment.
                newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(attachFiles));
        bottomSheetListFile.show(getChildFragmentManager(), bottomSheetListFile.getTag());
    }
}
