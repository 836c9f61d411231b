/*
 * Lets the user place a document in a new or existing brief on a variant screen chosen by the
 * formScreen argument. With formScreen 31, each request also carries the chosen report stage and
 * passes flag 1 to refreshDeadline. The view receives this fragment three times, as click
 * listener, as the valueScreen source and as the report-stage listener. Report stages are fetched
 * once per fragment and kept in mReportStageList, and later clicks reuse them. Language and
 * shelf-time clicks are required by the shared listener and do nothing here.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.BriefedItem;
import vn.cysara.qoffice.model.vos.document.HandleCreateBrief;
import vn.cysara.qoffice.model.vos.tracking.ReportTerm;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnHandlerDocumentClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportStageClick;
import vn.cysara.qoffice.presenter.listeners.OnValueFromScreen;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentHandlerRegularMissionView;

public class DocumentHandleRegularMissionFragment extends BaseFragment implements OnHandlerDocumentClickListener, OnValueFromScreen, OnReportStageClick {
    private DocumentHandlerRegularMissionView mView;

    private int mDocumentId;
    private String mHandleTime;
    private String  mHandleTimeVariable;

    /**
     * Empty value until a brief is confirmed in selectBriefed; addInBriefed needs a numeric value
     * here.
     */
    private DialogObject mCurrentBriefed;
    private ArrayList<DialogObject> mBriefedList = new ArrayList<>();
    /**
     * Screen variant from the arguments; the value 31 switches on the report-stage fields in both
     * save requests.
     */
    private int formScreen;


    /**
     * Null until configureDataIfNeed runs; selectReportStage and both save methods depend on it
     * afterwards.
     */
    private DialogObject mCurrentReportStage;
    private ArrayList<DialogObject> mReportStageList;

    public static DocumentHandleRegularMissionFragment newInstance(int formScreen, int documentId, String resolveTime) {
        DocumentHandleRegularMissionFragment fragment = new DocumentHandleRegularMissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", formScreen);
        bundle.putInt("id", documentId);
        bundle.putString("KEY_DEADLINE_RESOLVE", resolveTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The same instance is passed for all three listener roles, so the view reaches
        // valueScreen and onReportStageClick through it.
        mView = new DocumentHandlerRegularMissionView(getContext(), this, this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        getData();
        // Set after getData, so report-stage state starts empty with no row checked.
        mCurrentReportStage = new DialogObject(false, "", "");
        mReportStageList = new ArrayList<>();
    }

    private void getData() {
        // 30 is used only when the key is absent; newInstance always stores it.
        formScreen = getArguments().getInt("KEY_SCREEN", 30);
        mDocumentId = getArguments().getInt("id");
        mHandleTime = getArguments().getString("KEY_DEADLINE_RESOLVE");
        mHandleTimeVariable = mHandleTime;
        mView.setTextHandleTime(mHandleTime);
        // Runs after formScreen is assigned.
        mView.checkShowHideLayout();
        mCurrentBriefed = new DialogObject(false, "", "");
    }

    /**
     * Returns the deadline from the arguments, not any time picked later.
     */
    public String getHandleTimeVariable() {
        return mHandleTimeVariable;
    }

    @Override
    public void onCreateBriefClick() {
        mView.setLayoutCreateBrief();
    }

    @Override
    public void onAddBriefClick() {
        mView.setLayoutAddBriefed();
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onHandleTimeClick() {
        // The title drops the last character of the resource string, so that string must not be
        // empty.
        BottomSheetDialogFragment bottomSheetDialogFragment = DateTimePickerFragment.newInstance(mHandleTime, getResources().getString(R.string.tit_handler_process_term).substring(0, getResources().getString(R.string.tit_handler_process_term).length() - 1), true);
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Keeps the raw value that apiHandleCreateBrief converts to UTC and shows a converted form.
     */
    public void setTextTimeResolve(String timeResolve) {
        mHandleTime = timeResolve;
        mView.setTextHandleTime(DateTimeUtil.convertDateHourStringWithoutUTC(timeResolve));
    }

    public int getFromScreen() {
        return formScreen;
    }

    /**
     * Required by OnHandlerDocumentClickListener; this screen has no language choice.
     */
    @Override
    public void onLanguageClick() {
        /*do nothing*/
    }

    @Override
    public void onShelfTimeClick() {
        /*do nothing*/
    }

    @Override
    public void createBrief() {
        apiHandleCreateBrief();
    }

    private void apiHandleCreateBrief() {
        mView.showLoading(View.VISIBLE);
        // Built field by field from the view inputs, and the deadline is converted from local time
        // to UTC before sending.
        HandleCreateBrief createBrief = new HandleCreateBrief();
        createBrief.setGhi_chu(mView.getEdtContent());
        createBrief.setTieu_de_ho_so(mView.getTextTitleBrief());
        createBrief.setHan_xu_ly(DateTimeUtil.convertLocalToUTC(mHandleTime));
        int reportFlag = 0;
        // For screen 31 the stage id is parsed from mCurrentReportStage, so a stage must have been
        // chosen or parseInt throws on the empty value.
        if (formScreen == 31) {
            reportFlag = 1;
            createBrief.setGiao_viec_han_bao_cao_id(Integer.parseInt(mCurrentReportStage.getValue()));
        }
        // Copied into a final local so that the success lambda can capture it.
        final int flag = reportFlag;
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(), apiRequest.handleCreateBrief(createBrief, mDocumentId), (data) -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    // onBackClick pops once and the next line pops again, so two fragments leave
                    // the stack before the activity refreshes counters and deadlines with the
                    // flag.
                    onBackClick();
                    ((MainActivity) getActivity()).popFragment();
                    ((MainActivity) getActivity()).apiTrackingInfoCouter();
                    ((MainActivity) getActivity()).refreshDeadline(flag);
                    mView.showLoading(View.GONE);
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void addInBriefed() {
        mView.showLoading(View.VISIBLE);
        BriefedItem createBrief = new BriefedItem();
        // The brief id and title both come from the confirmed selection, so onSelectBriefClick
        // must have completed a choice first.
        createBrief.setHo_so_cong_viec_id(Integer.parseInt(mCurrentBriefed.getValue()));
        createBrief.setTieu_de_ho_so(mCurrentBriefed.getName());
        int reportFlag = 0;
        if (formScreen == 31) {
            reportFlag = 1;
            createBrief.setGiao_viec_han_bao_cao_id(Integer.parseInt(mCurrentReportStage.getValue()));
        }
        final int flag = reportFlag;
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(), apiRequest.handleAddInBriefedReady(mDocumentId, createBrief), (data) -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    // Same two pops and activity refreshes as after creating a brief.
                    onBackClick();
                    ((MainActivity) getActivity()).popFragment();
                    ((MainActivity) getActivity()).apiTrackingInfoCouter();
                    ((MainActivity) getActivity()).refreshDeadline(flag);
                    mView.showLoading(View.GONE);
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onSelectBriefClick() {
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getBriefedList(), (data) -> {
            mBriefedList.clear();
            // The id is stored as a string to match mCurrentBriefed's value when selectBriefed
            // sets the check flags.
            for (int i = 0; i < data.getContent().size(); i++) {
                mBriefedList.add(new DialogObject(true, data.getContent().get(i).getTieu_de_ho_so(), data.getContent().get(i).getId() + ""));
            }
            selectBriefed();

        }, (ex) -> {
            mView.showLoading(View.GONE);
        }));
    }

    private void selectBriefed() {
        // No briefs returned means a failure toast and no dialog.
        if (mBriefedList.size() == 0) {
            ViewUtil.showToastFail(getContext(), getString(R.string.toast_no_brief));
        } else {
            for (int i = 0; i < mBriefedList.size(); i++) {
                mBriefedList.get(i).setCheck(mCurrentBriefed.getValue().equals(mBriefedList.get(i).getValue()));
            }
            ViewUtil.showDialogSelect(getContext(), getString(R.string.tit_handler_select_brief).substring(0, getString(R.string.tit_handler_select_brief).length() - 1), getResources().getString(R.string.dialog_confirm_select), mBriefedList, new OnDialogSelectClickListener() {
                @Override
                public void onConfirmClick(DialogObject selected) {
                    mView.setTextBriefed(selected.getName());
                    mCurrentBriefed = selected;
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }

    @Override
    public int valueScreen() {
        return formScreen;
    }

    @Override
    public void onReportStageClick() {
        // The keyboard is hidden before any dialog opens.
        mView.hideKeyboard();
        // A non-empty cached list skips the network call; it is filled only by
        // apiGetReportStageList.
        if (mReportStageList.size() > 0) {
            selectReportStage();
        } else {
            apiGetReportStageList();
        }

    }

    private void apiGetReportStageList() {
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getReportStageList(mDocumentId), (data) -> {
            // An empty response shows nothing and leaves the cache empty, so the next click
            // fetches again.
            if(data.size() > 0) {
                for (ReportTerm report : data) {
                    // Each stage shows its deadline date without hours, and its id is kept as the
                    // value string used by the save requests.
                    mReportStageList.add(new DialogObject(false, DateTimeUtil.convertDateHourStringHasNotHours(report.getHan_bao_cao()), report.getId() + ""));
                }
                selectReportStage();
            }
        }, (ex) -> {
            mView.showLoading(View.GONE);
        }));
    }

    private void selectReportStage() {
        for (int i = 0; i < mReportStageList.size(); i++) {
            // Only the stage matching the current choice is checked; none are checked before the
            // first confirmation.
            mReportStageList.get(i).setCheck(mCurrentReportStage.getValue().equals(mReportStageList.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.report_stage), getResources().getString(R.string.dialog_confirm_select), mReportStageList, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject selected) {
                mCurrentReportStage = selected;
                mView.setValueReportStage(selected.getName());
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

}
