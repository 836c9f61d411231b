/*
 * Submits a work report with text, optional attachments and, on screen code 31, a chosen report
 * stage. When files are attached, onReportClick first uploads them through the view's file picker,
 * and onUploadSuccess then sends the report with the returned AttachFile list. Without files the
 * report goes out at once with an empty list. A successful report reloads the visible
 * personal-work tab and the main activity's work notifications, then calls popFragment twice.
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
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.tracking.RegularlyReportBody;
import vn.cysara.qoffice.model.vos.tracking.ReportBody;
import vn.cysara.qoffice.model.vos.tracking.ReportTerm;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnReportListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ReportView;

public class ReportFragment extends BaseFragment
        implements OnReportListener, OnFilePickerListener {
    private ReportView mView;
    private int mWorkId;
    private int mScreenType;
    /**
     * Starts with an empty value and is replaced from the selection dialog; apiReportRegularlyWork
     * parses its value as an int, which holds once a stage from the fetched list is chosen.
     */
    private DialogObject mCurrentReportStage;
    /**
     * Stages are cached after the first successful fetch, so later clicks reopen the dialog
     * without a request.
     */
    private ArrayList<DialogObject> mReportStageList;

    public static ReportFragment newInstance(int screen, int work_id) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putInt("work_id", work_id);
        args.putInt("KEY_SCREEN", screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new ReportView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Both fields are set before the arguments are read, so the stage dialog and the report
        // calls never see null.
        mCurrentReportStage = new DialogObject(false, "","");
        mReportStageList = new ArrayList<>();
        // Without arguments both ids stay 0, and the stage row stays hidden.
        if (getArguments() != null) {
            mWorkId = getArguments().getInt("work_id");
            mScreenType = getArguments().getInt("KEY_SCREEN");
        }
        if (mScreenType == 31) { //Màn hình XLCV bắt buộc có trường ReportStage
            mView.showLayoutReportStage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the view's file picker.
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, data);

    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onReportClick() {
        if (mView.getFilePicker().getFiles().size() > 0) { //Neu co file dinh kem
            // The report itself is sent later, from onUploadSuccess.
            apiUploadFile();
        } else {//ko co file dinh kem
            if (mScreenType == 30) {//Man hinh cong viec can cai thien
                apiReportDeadlineWork(new ArrayList<>()); // Khong co file dinh kem
            } else {
                apiReportRegularlyWork(new ArrayList<>());
            }
        }
    }

    @Override
    public void onReportStageClick() {
        mView.hideKeyboard();
        // The first click loads stages from the server; later clicks reuse mReportStageList.
        if (mReportStageList.size() > 0)
            selectReportStage();
        else
            apiGetReportStageList();
    }

    private void apiUploadFile() {
        mView.showLoading(View.VISIBLE);
        // The overlay is hidden again by onUploadFailure, or by the report call when it fails.
        mView.getFilePicker().uploadFiles(getContext());
    }

    private void apiReportDeadlineWork(ArrayList<AttachFile> attachFiles) {
        mView.showLoading(View.VISIBLE);
        // Deadline-work bodies carry only files and text, without a stage.
        ReportBody body = new ReportBody(attachFiles, mView.getContent());
        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceChucdanh.reportPersonalDeadlineWork(mWorkId, body),
                jsonElement -> {
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.report_success));
                    // Finds the personal-work screen by the tag TAG_PERSONAL_WORK and reloads its
                    // current tab; requireNonNull throws if that fragment is not in the activity.
                    PersonalWorkFragment personalWorkFragment = (PersonalWorkFragment) Objects.requireNonNull(getActivity())
                            .getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
                    PersonalWorkTabsFragment personTabsFragment = (PersonalWorkTabsFragment) Objects.requireNonNull(personalWorkFragment).getmView().getTabFragment(personalWorkFragment.getmView().getcurrentTabPosition());
                    personTabsFragment.apiListPersonWork(false, 1, true);
                    // The main-screen work list is refetched only once the report succeeds.
                    updateWorkSchedulerMain();
                    onBackToTrackingList();

                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));

    }

    private void apiReportRegularlyWork(ArrayList<AttachFile> attachFiles) {
        mView.showLoading(View.VISIBLE);
        // A stage value such as "42" is parsed to 42 for the body.
        RegularlyReportBody body = new RegularlyReportBody(attachFiles, Integer.parseInt(mCurrentReportStage.getValue()), mView.getContent());
        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceChucdanh.reportRegularlyWork(mWorkId, body),
                jsonElement -> {
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.report_success));
                    PersonalWorkFragment personalWorkFragment = (PersonalWorkFragment) Objects.requireNonNull(getActivity())
                            .getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
                    PersonalWorkTabsFragment personTabsFragment = (PersonalWorkTabsFragment) Objects.requireNonNull(personalWorkFragment).getmView().getTabFragment(personalWorkFragment.getmView().getcurrentTabPosition());
                    personTabsFragment.apiListPersonWork(false, 1, true);
                    updateWorkSchedulerMain();
                    onBackToTrackingList();

                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }
    //Sau khi báo cáo xong cập nhập lại danh sách Công việc trên màn hinh Main
    private void updateWorkSchedulerMain() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.fetchNotifyWork();
        }
    }

    private void apiGetReportStageList() {
        OnApiRequest serviceChucdanh = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                serviceChucdanh.getReportStageList(mWorkId),
                list -> {
                    // An empty response adds nothing and opens no dialog, so the next click asks
                    // the server again.
                    if (list.size() > 0) {
                        for (ReportTerm reportTerm : list) {
                            // Each entry shows the deadline date without hours and keeps the term
                            // id as its string value.
                            mReportStageList.add(new DialogObject(false, DateTimeUtil.convertDateHourStringHasNotHours(reportTerm.getHan_bao_cao()), reportTerm.getId() + ""));
                        }
                        selectReportStage();
                    }
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    private void selectReportStage() {
        for (int i = 0; i < mReportStageList.size(); i++) {
            // Ticks only the entry whose value equals the current stage, so reopening the dialog
            // shows the earlier choice checked.
            mReportStageList.get(i).setCheck(mCurrentReportStage.getValue().equals(mReportStageList.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.report_stage), getResources().getString(R.string.dialog_confirm_select)
                , mReportStageList, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject data) {
                        mCurrentReportStage = data;
                        mView.setValueReportStage(data.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void onBackToTrackingList() {
        // Calls popFragment twice in a row, removing this screen and the one below it from the
        // stack.
        onBack();
        onBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The file picker's subscription is released together with the fragment.
        mView.getFilePicker().removeSubscription();
    }

    @Override
    public void onRemoveFile(int position) {
        mView.getFilePicker().removeFileAt(position);
    }

    @Override
    public void onUploadSuccess(ArrayList<AttachFile> attachFiles) {
        // After an upload only codes 30 and 31 send a report; with no files, onReportClick treats
        // every code other than 30 as a regularly-work report.
        if (mScreenType == 30) {//Man hinh cong viec can cai thien
            apiReportDeadlineWork(attachFiles);
        }
        else if (mScreenType == 31) {
            apiReportRegularlyWork(attachFiles);
        }
    }

    @Override
    public void onUploadFailure() {
        // The upload failed, so no report is sent; the user can press report again.
        mView.showLoading(View.GONE);
    }
}
