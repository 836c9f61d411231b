/*
 * Loads the implementation entries of one assigned work by its id, shows them, and opens their
 * attachments. An entry is deleted only after the user confirms. Each request shows the view's
 * spinner, and every callback hides it again. After a delete succeeds, the fragment reloads its
 * own list and also reloads the list tab of the assigned-work screen, which it finds through
 * MainActivity by tag. Every request goes through setmSubscription, so BaseFragment cancels those
 * still running when it is destroyed.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDeleteAssignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.AssignedWorkImplementsView;

public class AssignedWorkImplementsFragment extends BaseFragment implements OnReportImplementsListener, OnDeleteAssignWorkClickListener {

    /**
     * Holds the last list returned by the server and stays null until the first load succeeds.
     */
    private ArrayList<ImplementAssignedWork> implementAssignedWorks;
    private AssignedWorkImplementsView mView;
    private int mWorkId;
    /**
     * Like typeReport, this is 0 when the one-argument factory is used, because Bundle.getInt
     * returns 0 for a missing key.
     */
    private int screenFrom;
    private int typeReport;

    public AssignedWorkImplementsFragment() {
    }

    /**
     * Sets only work_id, so the screen and report type later read as 0.
     */
    public static AssignedWorkImplementsFragment newInstance(int id) {
        AssignedWorkImplementsFragment fragment = new AssignedWorkImplementsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AssignedWorkImplementsFragment newInstance(int id, int screenFrom, int typeReport) {
        AssignedWorkImplementsFragment fragment = new AssignedWorkImplementsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", id);
        bundle.putInt("KEY_SCREEN", screenFrom);
        bundle.putInt("key_type_report", typeReport);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new AssignedWorkImplementsView(getContext(), this);
        mView.setOnDeleteAssignWorkClickListener(this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments, all three fields keep their default of 0.
        if (getArguments() != null) {
            mWorkId = getArguments().getInt("work_id");
            screenFrom = getArguments().getInt("KEY_SCREEN");
            typeReport = getArguments().getInt("key_type_report");

        }
        // Screen and report type reach the view before the first load.
        mView.setScreenFrom(screenFrom);
        mView.setTypeReport(typeReport);

        apiChildWorkInfo();

    }

    private void apiChildWorkInfo() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getImplementsAssignedWork(mWorkId),
                (items) -> {
                    // The list is kept so getImplementAssignedWorks can return what the view
                    // shows.
                    implementAssignedWorks = items;
                    mView.setDataChildWorkList(items);
                    mView.showLoading(View.GONE);
                }, (Integer codeError) -> {
                    mView.showLoading(View.GONE);
                    // A 400 response shows the not-found state, and every other error code shows
                    // the generic system error.
                    if (codeError == 400) {
                        mView.showDocumentNotFound();
                    } else {
                        mView.showSystemError(0);
                    }
                }));
    }

    @Override
    public void onViewFileClick(AttachFile item) {
        // Image attachments open in the full-image viewer and all others open in the file viewer;
        // either way the AttachFile is passed as a Gson JSON string.
        if (SystemUtil.checkFileType(item.getKieu_file(), item.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(item)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(item)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> itemAttachFile) {
        // The whole attachment list goes to the bottom sheet as one JSON string, with the
        // attachment-detail title.
        BottomSheetDialogFragment dialogFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file), new Gson().toJson(itemAttachFile));
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    public ArrayList<ImplementAssignedWork> getImplementAssignedWorks() {
        return implementAssignedWorks;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClickDelete(ImplementAssignedWork implementAssignedWork) {
        // The delete request is sent only from onConfirmClick; cancelling does nothing.
        ViewUtil.showConfirmDialog(getContext(), getContext().getString(R.string.confirm_delete_assign), new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                deleteAssignWork(implementAssignedWork);
            }

            @Override
            public void onCancelClick() {

            }
        });

    }

    public void deleteAssignWork(ImplementAssignedWork implementAssignedWork) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // The request sends only the id of the entry.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.deleteAssignWork(implementAssignedWork.getId()),
                (data) -> {
                    mView.showLoading(View.GONE);
                    // Reloads this screen's own list so the deleted entry disappears.
                    apiChildWorkInfo();
                    // Requires MainActivity to hold an AssignedWorkFragment under the tag
                    // "TAG_ASSIGNED_WORK" whose tab 0 is a ListAssignedWorkFragment, because both
                    // casts depend on that.
                    AssignedWorkFragment assignedWorkFragment = ((AssignedWorkFragment) ((MainActivity) getActivity()).getFragmentByTag("TAG_ASSIGNED_WORK"));
                    ListAssignedWorkFragment listWorkFragment = (ListAssignedWorkFragment) assignedWorkFragment.getmView().getTabFragment(0);
                    // Reloads the list tab at the page it currently shows.
                    listWorkFragment.apiListAssignedWork(true, listWorkFragment.getPage(), true);
                }, (error) -> {
                    // On failure the spinner is hidden and a system error is shown.
                    mView.showLoading(View.GONE);
                    mView.showSystemError(0);
                }));
    }
}
