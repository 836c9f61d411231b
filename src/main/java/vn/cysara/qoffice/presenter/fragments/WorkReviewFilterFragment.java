/*
 * Edits the filter of the work-review tab that is currently selected. The current dates, content,
 * work type and handle status arrive as Bundle arguments (the two DialogObjects as Gson JSON) and
 * are shown in the view. Dates are picked in a DateTimePickerFragment bottom sheet, and type and
 * status in select dialogs built from Common's option lists. On search the filter is written into
 * the selected tab's WorkReviewChildTabsFragment, page 1 is reloaded, and this screen pops itself.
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
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkReviewFilterListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.WorkReviewFilterView;

public class WorkReviewFilterFragment extends BaseFragment implements OnWorkReviewFilterListener {
    private WorkReviewFilterView mView;
    /**
     * Options for the work-type dialog, filled once in configureDataIfNeed; their check flags are
     * reset before each showing.
     */
    private ArrayList<DialogObject> mListWorkType = new ArrayList<>();
    private DialogObject mCurrentWorkType;
    private ArrayList<DialogObject> mListHandleStatus = new ArrayList<>();
    private DialogObject mCurrentHandleStatus;
    private int mFromScreen;
    private String mFromDate, mToDate, mContent;

    public static WorkReviewFilterFragment newInstance(String fromDate, String toDate, String typeWork,
                                                       String handleStatus, String content, int screen) {
        WorkReviewFilterFragment fragment = new WorkReviewFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date", fromDate);
        bundle.putString("to_date", toDate);
        bundle.putString("content", content);
        bundle.putString("KEY_WORK_TYPE", typeWork);
        bundle.putString("KEY_STATUS", handleStatus);
        bundle.putInt("KEY_SCREEN", screen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkReviewFilterView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mFromDate = getArguments().getString("from_date");
            mToDate = getArguments().getString("to_date");
            mContent = getArguments().getString("content");
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            // Both JSON strings must decode to non-null objects, because getName is called on them
            // on the next line.
            mCurrentWorkType = new Gson().fromJson(getArguments().getString("KEY_WORK_TYPE"), DialogObject.class);
            mCurrentHandleStatus = new Gson().fromJson(getArguments().getString("KEY_STATUS"), DialogObject.class);
            mView.setDataDefault(mFromDate, mToDate, mContent, mCurrentWorkType.getName(), mCurrentHandleStatus.getName());
        }
        // For screen 45 the handle-status row is hidden, but the unchanged status is still passed
        // on when searching.
        if (mFromScreen == 45) {
            mView.hiddenLayoutHandleStatus();
        }
        mListWorkType.addAll(Common.listWorkType(Objects.requireNonNull(getContext())));
        mListHandleStatus.addAll(Common.listHandleStatus(getContext()));
    }

    /**
     * Public so that a date picked elsewhere can update both the stored value and the field shown.
     */
    public void setFromDate(String date) {
        mFromDate = date;
        mView.setFromDate(date);
    }

    public void setToDate(String date) {
        mToDate = date;
        mView.setToDate(date);
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void FromDateClick(String fromDate) {
        // The picker receives both current bounds, and the key "from_date" tells it which end is
        // being edited; the argument from the view is not used.
        BottomSheetDialogFragment bottomFragment = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "from_date");
        bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
    }

    @Override
    public void ToDateClick(String toDate) {
        BottomSheetDialogFragment bottomFragment = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "to_date");
        bottomFragment.show(getChildFragmentManager(), bottomFragment.getTag());
    }

    @Override
    public void onSearchClick() {
        mContent = mView.getTextContent();
        // Finds the parent tabs fragment by the tag "TAG_REVIEW_WORK" and then the child of the
        // selected tab. The casts require those exact types, and only that one tab receives the
        // new filter.
        WorkReviewFragment parentFragment = (WorkReviewFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("TAG_REVIEW_WORK");
        WorkReviewChildTabsFragment childFragment = (WorkReviewChildTabsFragment) parentFragment.getmView().getTabFragment(parentFragment.getmView().getcurrentTabPosition());
        childFragment.setDataFilter(mFromDate, mToDate, mCurrentWorkType, mCurrentHandleStatus, mContent);
        // Reloads page 1 with the loading indicator and without reloading counters, then pops this
        // filter screen.
        childFragment.apiListWork(false, 1, false);
        onBack();
    }

    @Override
    public void onWorkTypeClick() {
        mView.hideKeyboard();
        // Marks as checked each option whose value equals the current selection's value, so the
        // dialog opens on the current choice.
        for (int i = 0; i < mListWorkType.size(); i++) {
            mListWorkType.get(i).setCheck(mCurrentWorkType.getValue().equals(mListWorkType.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxtTitleWorkType(), getResources().getString(R.string.dialog_confirm_select), mListWorkType, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject object) {
                // Replaced only on confirm; cancelling keeps the previous selection.
                mCurrentWorkType = object;
                mView.setTxtNameWorkType(object.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onHandleStatusClick() {
        mView.hideKeyboard();
        for (int i = 0; i < mListHandleStatus.size(); i++) {
            // Same check-marking as for work types, this time for the status options.
            mListHandleStatus.get(i).setCheck(mCurrentHandleStatus.getValue().equals(mListHandleStatus.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxtTitleHandleStatus(), getResources().getString(R.string.dialog_confirm_select), mListHandleStatus, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject object) {
                mCurrentHandleStatus = object;
                mView.setTxtNameHandleStatus(object.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
