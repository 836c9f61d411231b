/*
 * Rejects a tracking-work report, with a reason and optional attachments. Files are uploaded first
 * when there are any; the file picker then calls onUploadSuccess or onUploadFailure, and the
 * rejection request is sent with the uploaded file list. After a successful rejection it reloads
 * the first tab of the tracking-work screen, pops back and refreshes the activity's counters.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.RejectBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnRejectTrackingWorkListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.RejectTrackingWorkView;

public class RejectTrackingWorkFragment extends BaseFragment implements OnRejectTrackingWorkListener, OnFilePickerListener {

    private RejectTrackingWorkView mView;

    private int mReportId;

    public static RejectTrackingWorkFragment newInstance(int reportId) {
        RejectTrackingWorkFragment fragment = new RejectTrackingWorkFragment();
        Bundle arg = new Bundle();
        arg.putInt("KEY_REPORT", reportId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new RejectTrackingWorkView(getContext(), this, this);
        return mView;
    }

    /**
     * The report id is read here, so it must run before any reject click.
     */
    @Override
    public void configureDataIfNeed() {
        mReportId = getArguments().getInt("KEY_REPORT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file picker handles the result itself.
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public void onBack() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onRejectClick() {
        // With no files selected, the upload is skipped and the rejection carries an empty
        // attachment list.
        if (mView.getFilePicker().getFiles().size() > 0) {
            apiUploadFile();
        } else {
            apiRejectTrackingWork(new ArrayList<>());
        }

    }

    /**
     * The loader stays visible until the upload callbacks respond.
     */
    private void apiUploadFile() {
        mView.showLoading(View.VISIBLE);
        mView.getFilePicker().uploadFiles(getContext());

    }

    private void apiRejectTrackingWork(ArrayList<AttachFile> listFile) {
        mView.showLoading(View.VISIBLE);
        RejectBody body = new RejectBody();
        body.setDs_file_dinh_kem(listFile);
        // The reason is read from the view at send time, after any upload has finished.
        body.setLy_do_khong_duyet(mView.getReasonReject());
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(
                getContext(),
                apiService.rejectTrackingWork(mReportId, body), o -> {
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.save_success));
                    ((TrackingWorkPendingFragment) Objects.requireNonNull((TrackingWorkFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().
                            findFragmentByTag("TAG_TRACKING_WORK")).getmView().getTabFragment(0)).apiListTrackingWork(true, 1, true);
                    onBackToTrackingList();
                }, error -> mView.showLoading(View.GONE)));
    }


    /**
     * The two pops remove this screen and the one beneath it before the counters are refreshed.
     */
    private void onBackToTrackingList() {
        onBack();
        onBack();
        ((MainActivity) Objects.requireNonNull(getActivity())).apiTrackingInfoCouter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the file picker's upload subscription along with the fragment.
        mView.getFilePicker().removeSubscription();
    }

    @Override
    public void onRemoveFile(int pos) {
        mView.getFilePicker().removeFileAt(pos);
    }

    @Override
    public void onUploadSuccess(ArrayList<AttachFile> listFile) {
        // Sends the rejection with the attachments returned by the upload.
        apiRejectTrackingWork(listFile);
    }

    @Override
    public void onUploadFailure() {
        mView.showLoading(View.GONE);
    }
}
