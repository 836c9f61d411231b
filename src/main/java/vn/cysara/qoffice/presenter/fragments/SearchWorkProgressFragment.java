/*
 * Runs the search form for the work lists. The opening screen passes a date range, status,
 * handling term and content, plus a screen code. That code decides which status choices appear and
 * which tab of the work section receives the filter. configureDataIfNeed first decodes the
 * arguments, then fills the view and builds the option lists. The status and handling-term dialogs
 * mark the stored choice and replace it on confirm. On search, the filter goes to the matching tab
 * fragment, which reloads, and the form pops itself.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSearchWorkProgressViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SearchWorkProgressView;

public class SearchWorkProgressFragment extends BaseFragment implements OnSearchWorkProgressViewClickListener {
    private SearchWorkProgressView mView;
    private String mFromDate;
    private String mToDate;
    /**
     * JSON strings from the arguments. They are decoded into the two mCurrentSelect fields, which
     * the dialogs and the search actually use.
     */
    private String mStatus;
    private String mHandleTerm;
    private String mContent;
    private DialogObject mCurrentSelectStatus;
    private DialogObject mCurrentSelectHandleTerm;

    /**
     * Built in setData. The first entry has an empty value and stands for all.
     */
    private ArrayList<DialogObject> mStatusList = new ArrayList<>();
    private ArrayList<DialogObject> mHandleTermList = new ArrayList<>();

    /**
     * The screen code decides the status choices in setData and the target tab in onSearchClick.
     * Codes 45, 59, 60 and 61 have cases. Any other code gets only the all-status entry, and its
     * search reloads nothing.
     */
    public static SearchWorkProgressFragment newInstance(String mFromDate, String mToDate, String mStatus, String mHandleTerm, String mContent, int screen) {
        SearchWorkProgressFragment fragment = new SearchWorkProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date", mFromDate);
        bundle.putString("to_date", mToDate);
        bundle.putString("KEY_STATUS", mStatus);
        bundle.putString("KEY_HANDLE_TERM", mHandleTerm);
        bundle.putString("content", mContent);
        bundle.putInt("KEY_SCREEN", screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory, with the screen code fixed at 45.
     */
    public static SearchWorkProgressFragment newInstance(String mFromDate, String mToDate, String mStatus, String mHandleTerm, String mContent) {
        SearchWorkProgressFragment fragment = new SearchWorkProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date", mFromDate);
        bundle.putString("to_date", mToDate);
        bundle.putString("KEY_STATUS", mStatus);
        bundle.putString("KEY_HANDLE_TERM", mHandleTerm);
        bundle.putString("content", mContent);
        bundle.putInt("KEY_SCREEN", 45);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SearchWorkProgressView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The order matters: setData reads the fields that getData fills.
        getData();
        setData();
        // getArguments() is used without a null check, so this fragment has to be created through
        // newInstance.
        mView.checkShowHiddenView(getArguments().getInt("KEY_SCREEN"));
    }

    private void setData() {
        mView.setDataDefault(mFromDate, mToDate, mCurrentSelectStatus, mCurrentSelectHandleTerm, mContent);
        int screen = getArguments().getInt("KEY_SCREEN");
        // Pre-checked here, but the dialogs re-mark the entries by value each time they open.
        mStatusList.add(new DialogObject(true, getResources().getString(R.string.search_work_all), ""));
        // status choices depend on the screen that opened the search
        switch (screen) {
            case 60:
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_progress), "DANG_XU_LY"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_waiting), "CHO_KY_DUYET"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_request_correction), "YEU_CAU_SUA"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_wait_promulgate), "CHO_BAN_HANH"));
                break;
            case 61:
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_progressed), "DA_BAN_HANH"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_save_correction), "LUU_THAM_KHAO"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_saved), "LUU_KET_THUC"));
                break;
            case 59:
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_tre_han), "DANG_XU_LY"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_den_han), "DANG_XU_LY"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_con_han), "DANG_XU_LY"));
                break;
            case 45:
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_progress), "DANG_XU_LY"));
                mStatusList.add(new DialogObject(false, getResources().getString(R.string.search_work_waiting), "CHO_KY_DUYET"));
                break;
            default:
                break;
        }
        // The handling-term choices are the same for every screen.
        mHandleTermList.add(new DialogObject(true, getResources().getString(R.string.search_work_all), ""));
        mHandleTermList.add(new DialogObject(false, getResources().getString(R.string.search_work_tre_han), "TRE_HAN"));
        mHandleTermList.add(new DialogObject(false, getResources().getString(R.string.search_work_den_han), "DEN_HAN"));
        mHandleTermList.add(new DialogObject(false, getResources().getString(R.string.search_work_con_han), "CON_HAN"));
    }

    private void getData() {
        mFromDate = getArguments().getString("from_date");
        mToDate = getArguments().getString("to_date");
        mStatus = getArguments().getString("KEY_STATUS");
        mHandleTerm = getArguments().getString("KEY_HANDLE_TERM");
        mContent = getArguments().getString("content");
        // Gson yields null for a missing string, and the dialogs call getValue on these objects.
        // Status and handling term must therefore be JSON objects.
        mCurrentSelectStatus = (new Gson()).fromJson(mStatus, DialogObject.class);
        mCurrentSelectHandleTerm = (new Gson()).fromJson(mHandleTerm, DialogObject.class);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onBack() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void FromDateClick() {
        // Passes both current bounds so the picker opens on the present range. The tag names which
        // bound is being picked.
        BottomSheetDialogFragment fr = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "from_date");
        fr.show(getChildFragmentManager(), fr.getTag());
    }

    @Override
    public void ToDateClick() {
        BottomSheetDialogFragment fr = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "to_date");
        fr.show(getChildFragmentManager(), fr.getTag());
    }

    @Override
    public void onSearchClick() {
        // Content is read from the view only here; the dates and selections are already held in
        // fields.
        mContent = mView.getTextContent();
        int screen = getArguments().getInt("KEY_SCREEN");
        // Each screen code maps to one tab of the work section: 60 to tab 2, 61 to tab 3, 59 to
        // tab 1 and 45 to tab 0. The tab found is cast to the fragment type for that screen, so
        // the tab order and types must match.
        switch (screen) {
            case 60:
                MonitorFragment monitorFragment = (MonitorFragment) ((WorkFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_WORK)).getmView().getTabFragment(2);
                monitorFragment.setDataFilter(mFromDate, mToDate, mCurrentSelectStatus, mCurrentSelectHandleTerm, mContent);
                monitorFragment.apiListWorkMonitor(false, 1, false);
                break;
            case 61:
                ProcessedFragment processedFragment = (ProcessedFragment) ((WorkFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_WORK)).getmView().getTabFragment(3);
                // This list takes the status but no handling term.
                processedFragment.setDataFilter(mFromDate, mToDate, mCurrentSelectStatus, mContent);
                processedFragment.apiListWorkProcessed(false, 1, false);
                break;
            case 59:
                RequestCorrectionFragment requestCorrectionFragment = (RequestCorrectionFragment) ((WorkFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_WORK)).getmView().getTabFragment(1);
                // This list takes the handling term but no status.
                requestCorrectionFragment.setDataFilter(mFromDate, mToDate, mCurrentSelectHandleTerm, mContent);
                requestCorrectionFragment.apiListWorkCorrection(false, 1, false);
                break;
            case 45:
                WorkProgressFragment workProgressFragment = (WorkProgressFragment) ((WorkFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_WORK)).getmView().getTabFragment(0);
                workProgressFragment.setDataFilter(mFromDate, mToDate, mCurrentSelectStatus, mCurrentSelectHandleTerm, mContent);
                workProgressFragment.apiListWorkProgress(false, 1, false);
                break;
            default:
                break;
        }
        // Pops even for an unknown screen code, where nothing was reloaded.
        onBack();
    }

    @Override
    public void onStatusClick() {
        // Checks each entry whose value equals the stored status value, so the dialog opens on the
        // current choice. A stored "all" choice has an empty value and matches the first entry.
        for (int i = 0; i < mStatusList.size(); i++) {
            mStatusList.get(i).setCheck(mCurrentSelectStatus.getValue().equals(mStatusList.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.search_work_status), getResources().getString(R.string.dialog_confirm_select),
                mStatusList, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        // Confirm replaces the whole object, so both its name and its value follow
                        // the chosen dialog entry.
                        mCurrentSelectStatus = object;
                        mView.setTextStatus(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void onHandleTimeClick() {
        for (int i = 0; i < mHandleTermList.size(); i++) {
            // Uses the same marking, keyed on the stored handling term.
            mHandleTermList.get(i).setCheck(mCurrentSelectHandleTerm.getValue().equals(mHandleTermList.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.search_work_handle_time), getResources().getString(R.string.dialog_confirm_select),
                mHandleTermList, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        mCurrentSelectHandleTerm = object;
                        mView.setTextHandleTerm(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Keeps the field, which later pickers and the search read, equal to the shown text.
     */
    public void setFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
        mView.setFromDate(mFromDate);
    }

    public void setToDate(String mToDate){
        this.mToDate = mToDate;
        mView.setToDate(mToDate);
    }
}
