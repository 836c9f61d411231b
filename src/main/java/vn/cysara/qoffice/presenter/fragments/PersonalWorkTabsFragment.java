/*
 * Shows a paged list of personal work items for one of several screen types, given as the
 * "KEY_SCREEN" argument. configureDataIfNeed reads that type, builds the default filter objects
 * and loads page 1. apiListPersonWork picks an endpoint by screen type, sends the shared filter
 * fields (dates converted to UTC, content, status and, for the lookup screen, mission and deadline
 * values), then replaces or extends the view's list. Swipe and load-more callbacks from the view
 * call that same method again. Item and file clicks open detail, image, file-viewer or
 * bottom-sheet screens through MainActivity.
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
import vn.cysara.qoffice.model.vos.tracking.BaseTracking;
import vn.cysara.qoffice.model.vos.tracking.TrackingWork;
import vn.cysara.qoffice.model.vos.tracking.Work;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkTabsListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.PersonalWorkTabsView;

public class PersonalWorkTabsFragment extends BaseFragment implements OnPersonalWorkTabsListener {

    private PersonalWorkTabsView mView;

    /**
     * Filter state shared by apiListPersonWork, the setters and the getters; the dates stay empty
     * until setDataFilter is given real values.
     */
    private String mFromDate = "", mToDate = "", mContent = "";

    private int mTypeScreen;

    /**
     * Status, mission-type and handler-deadline filters; only screen types 30, 31 and 34 create
     * the last two in initWorkType.
     */
    private DialogObject mCurrentStatus, mCurrentMissionType, mCurrentHandlerDeadlineType;

    public static PersonalWorkTabsFragment newInstance(int typeScreen) {
        PersonalWorkTabsFragment fragment = new PersonalWorkTabsFragment();
        Bundle arg = new Bundle();
        arg.putInt("KEY_SCREEN", typeScreen);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new PersonalWorkTabsView(getContext(), this);
        return mView;
    }

    public int getPageCurrent() {
        return mView.getmPage();
    }

    public PersonalWorkTabsView getmView() {
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mTypeScreen = getArguments().getInt("KEY_SCREEN");
        }

        initWorkType();
        // Must run after initWorkType, because it reads mCurrentStatus.getName(); it keeps the
        // default label, empties the value and clears the dates and content.
        setDataFilter("", "", new DialogObject(true, mCurrentStatus.getName(), ""), "");
        // Only screen type 34 resets the mission and deadline filters, which only its lookup
        // endpoint sends.
        initDataFilterWithLookUpPerson();
        apiListPersonWork(false, 1, false);
    }

    private void initDataFilterWithLookUpPerson() {
        if (mTypeScreen == 34) {
            setDataFilterMission(new DialogObject(true, mCurrentMissionType.getName(), ""));
            setDataFilterHandlerDeadline(new DialogObject(true, mCurrentHandlerDeadlineType.getName(), ""));
        }
    }

    /**
     * Builds the "all" filter objects from string resources with empty values; 32, 33 and 75 get
     * only a status object.
     */
    private void initWorkType() {
        switch (mTypeScreen) {
            case 30:
            case 31:
            case 34:
                mCurrentStatus = new DialogObject(true, getResources().getString(R.string.tit_search_all_status), "");
                mCurrentMissionType = new DialogObject(true, getResources().getString(R.string.all_work_type), "");
                mCurrentHandlerDeadlineType = new DialogObject(true, getResources().getString(R.string.title_handle_term), "");
                break;
            case 32:
            case 33:
            case 75:
                mCurrentStatus = new DialogObject(true, getResources().getString(R.string.all_work), "");
                break;
        }
    }

    /**
     * isRefresh hides the full-screen loader and refreshes the activity's counters instead;
     * hasLoadCounter is passed to the endpoint and also asks the activity to refresh its counters.
     */
    public void apiListPersonWork(boolean isRefresh, int page, boolean hasLoadCounter) {

        if (!isRefresh)
            mView.showLoading(View.VISIBLE);

        else //isRefresh work
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();

        if (hasLoadCounter)
            ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();

        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");

        Observable<BaseTracking> o;

        // 30, 31, 32, 33 and 75 each map to their own list endpoint; any other type, such as 34,
        // uses the personal lookup endpoint, which also takes mission and deadline values. Every
        // call asks for a page size of 10.
        if (mTypeScreen == 30)
            o = apiService.getListWorkDeadline(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    page,
                    10,
                    hasLoadCounter);
        else if (mTypeScreen == 31)
            o = apiService.getListWorkRegularly(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    page,
                    10,
                    hasLoadCounter);
        else if (mTypeScreen == 32)
            o = apiService.getListWorkReported(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    page,
                    10,
                    hasLoadCounter);
        else if (mTypeScreen == 33)
            o = apiService.getListWorkApproved(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    page,
                    10,
                    hasLoadCounter);
        else if (mTypeScreen == 75)
            o = apiService.getListWorkRequirementEdit(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    page,
                    10,
                    hasLoadCounter);
        else
            o = apiService.getListWorkLookupPersonal(DateTimeUtil.convertLocalToUTC(mFromDate),
                    DateTimeUtil.convertLocalToUTC(mToDate),
                    mContent,
                    mCurrentStatus.getValue(),
                    mCurrentMissionType.getValue(),
                    mCurrentHandlerDeadlineType.getValue(),
                    page,
                    10,
                    hasLoadCounter);

        // The subscription is handed to setmSubscription on the base fragment.
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                o,
                (tracking) -> {
                    // Page 1 replaces the list, for example after a swipe or a new filter; any
                    // later page is appended to the current items.
                    if (page == 1) {

                        mView.updateData(tracking.getContent(), mTypeScreen);

                    } else {
                        mView.addDataLoadMore(tracking.getContent(), mTypeScreen);
                    }

                }, error -> {
                    // On failure, page 1 clears the loader and the pull-to-refresh spinner, while
                    // a later page only removes the load-more row.
                    if (page == 1) {

                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {

                        mView.removeDataLoadmore();
                    }

                    // The empty-state layout appears only when nothing is loaded, so a failed
                    // later page keeps the items already shown.
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();

                    }

                }));
    }


    /**
     * Only stores the values; the caller must call apiListPersonWork to reload with them.
     */
    public void setDataFilter(String mFromDate, String mToDate, DialogObject mCurrentStatus, String mContent) {
        this.mFromDate = mFromDate;
        this.mToDate = mToDate;
        this.mCurrentStatus = mCurrentStatus;
        this.mContent = mContent;
    }

    @Override
    public void onSwipeListener() {
        // Resetting the view's page to 1 keeps later load-more requests counting from the first
        // page.
        mView.setPage(1);
        apiListPersonWork(true, 1, false);
    }

    @Override
    public void onLoadmore(int page) {
        // Passing isRefresh as true keeps the full-screen loader hidden, but it also refreshes the
        // activity's counters on each extra page.
        apiListPersonWork(true, page, false);
    }

    @Override
    public void onExpand(int position) {
        // Flips the expand flag of that item and redraws only its row.
        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onFileClick(AttachFile file) {
        // Image files open in the full-image screen, and all other types in the file viewer; both
        // receive the file as Gson JSON.
        int typeFileName = SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file());
        if (typeFileName == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(file)), true);

        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(file)), true);

        }

    }

    @Override
    public void onOpenListFile(ArrayList<AttachFile> file) {
        // The whole attachment list goes to the bottom sheet as one JSON string, with a localized
        // title.
        BottomSheetDialogFragment sheetDialogFragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(file));
        sheetDialogFragment.show(getChildFragmentManager(), sheetDialogFragment.getTag());

    }

    /**
     * The detail screen gets this screen type, the work and report ids, and the code of the item's
     * status.
     */
    @Override
    public void onChildItemClick(Work work) {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(TrackingWorkDetailFragment.newInstance(mTypeScreen,
                work.getCong_viec_id(),
                work.getBao_cao_id(),
                work.getTrang_thai().getMa()), true);
    }

    public String getFromDate() {
        return mFromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Returns the status filter object.
     */
    public DialogObject getWorkType() {
        return mCurrentStatus;
    }

    public DialogObject getmCurrentMissionType() {
        return mCurrentMissionType;
    }

    public DialogObject getmCurrentHandlerDeadlineType() {
        return mCurrentHandlerDeadlineType;
    }

    /**
     * Used with setDataFilterHandlerDeadline to set the extra filters of the lookup screen; the
     * next fetch reads them.
     */
    public void setDataFilterMission(DialogObject mDialogObject) {
        mCurrentMissionType = mDialogObject;

    }

    public void setDataFilterHandlerDeadline(DialogObject mDialogObject) {
        mCurrentHandlerDeadlineType = mDialogObject;
    }
}
