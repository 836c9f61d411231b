/*
 * Shows the child-work info list for one work item. configureDataIfNeed reads a screen code and a
 * work id from the arguments, and callApi makes the request only for codes 30, 31, 34 and 75. The
 * result is kept in mWorkInfoList and passed to the view. File taps open the image or file viewer.
 * A create-child-work tap is forwarded to the tracking-info tab of the parent fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.ChildWorkInfo;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.WorkChildInforView;

/**
 * chi tiet cong viec con
 */
public class WorkChildInfoFragment extends BaseFragment implements OnReportHistoryListener {
    /**
     * Holds the list from the last successful load; it stays null until then.
     */
    private ArrayList<ChildWorkInfo> mWorkInfoList;
    /**
     * Created in getFragmentView. configureDataIfNeed relies on it already existing, because the
     * request shows the loading indicator on it.
     */
    private WorkChildInforView mView;
    private int mWorkId;
    private int mFromScreen;

    public static WorkChildInfoFragment newInstance(int fromScreen, int work_id) {
        WorkChildInfoFragment fragment = new WorkChildInfoFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        args.putInt("work_id", work_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkChildInforView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Missing arguments leave both fields at 0, and callApi then matches no case, so nothing
        // loads.
        if (getArguments() != null) {
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            mWorkId = getArguments().getInt("work_id");
        }
        callApi();
    }

    private void callApi() {
        // Any other screen code makes no request, and the view stays empty.
        switch (mFromScreen) {
            case 30:
            case 31:
            case 34:
            case 75:
                apiChildWorkInfo();
                break;
        }
    }


    private void apiChildWorkInfo() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest mOnApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // A 400 error shows the not-found state; any other error code shows the system-error view.
        // The loading indicator is hidden in both paths.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mOnApiRequest.getChildWorkInfo(mWorkId), workInfoList -> {
            mWorkInfoList = workInfoList;
            mView.setDataChildWorkList(workInfoList);
            mView.showLoading(View.GONE);
        }, errorCode -> {
            mView.showLoading(View.GONE);
            if (errorCode == 400) {
                mView.showDocumentNotFound();
            } else {
                mView.showSystemError(View.VISIBLE);
            }
        }));
    }

    /**
     * A refresh gesture triggers no reload here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onViewFileClick(AttachFile file) {
        // The type is worked out from kieu_file and ten_file. Images open full screen; all other
        // types open in ViewFileFragment, with the file passed as a JSON string.
        int fileType = SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file());
        if (fileType == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                    ShowFullImageFragment.newInstance(
                            new Gson().toJson(file)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                    ViewFileFragment.newInstance(new Gson().toJson(file)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> attachFiles) {
        // The list is serialized to JSON and shown in a bottom sheet under the attach-file title
        // string.
        BottomSheetDialogFragment bottomSheetFragment = BottomSheetFragment.newInstance(getResources().getString(R.string.detail_attach_file), new Gson().toJson(attachFiles));
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    @Override
    public void onCreateChildWorkClick() {
        // The action is delegated to createChildWork on the parent's tab 0. If the parent or that
        // tab is not of the expected type, nothing happens.
        if (getParentFragment() instanceof TrackingWorkDetailFragment) {
            Fragment fragment = ((TrackingWorkDetailFragment) Objects.requireNonNull(getParentFragment())).getmView().getTabFragment(0);
            if (fragment instanceof TrackingWorkInfoFragment) {
                TrackingWorkInfoFragment trackingWorkInfoFragment = (TrackingWorkInfoFragment) fragment;
                trackingWorkInfoFragment.createChildWork();
            }
        }
    }
}
