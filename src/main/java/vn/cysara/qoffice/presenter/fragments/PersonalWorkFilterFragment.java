/*
 * Filter form for the personal work list. Arguments carry the dates, the content text and the
 * chosen work type as Gson JSON of a DialogObject; for screen code 34 they also carry the mission
 * type and the handling deadline. configureDataIfNeed decodes these values, fills the view and
 * picks the option lists for the screen code. Date pickers feed back through setFromDate and
 * setToDate, while dialogs replace the current selections. onSearchClick pushes every value into
 * the current tab of the fragment tagged TAG_PERSONAL_WORK, reloads that tab and pops this screen.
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
import vn.cysara.qoffice.presenter.listeners.OnPersonalWorkFilterListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.PersonalWorkFilterView;

public class PersonalWorkFilterFragment extends BaseFragment implements OnPersonalWorkFilterListener {
    private PersonalWorkFilterView mView;
    /**
     * Working copies of the form values. The dates change only through the setters, and mContent
     * is re-read from the view at search time.
     */
    private String mFromDate, mToDate, mContent;
    /**
     * Current selections, decoded from arguments and replaced by dialog confirms. The mission and
     * deadline fields are set only for screen code 34; otherwise they stay null.
     */
    private DialogObject mCurrentType, mCurrentMissionType, mCurrentHandlerDeadlineType;
    /**
     * Screen code chosen by PersonalWorkFragment.onFilter (30–34 or 75). It decides which lists
     * are loaded.
     */
    private int mFromScreen;
    private ArrayList<DialogObject> mListWorkType = new ArrayList<>();
    private ArrayList<DialogObject> listMissionType = new ArrayList<>();
    private ArrayList<DialogObject> listHandlerDeadline = new ArrayList<>();


    /**
     * Five-value overload without the mission and deadline keys, used for every screen code except
     * 34.
     */
    public static PersonalWorkFilterFragment newInstance(String fromDate, String toDate, String type, String content, int fromScreen) {
        PersonalWorkFilterFragment fragment = new PersonalWorkFilterFragment();
        Bundle args = new Bundle();
        args.putString("from_date", fromDate);
        args.putString("to_date", toDate);
        args.putString("content", content);
        args.putString("KEY_WORK_TYPE", type);
        args.putInt("KEY_SCREEN", fromScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overload for screen code 34. missionType and handlerDeadline must be DialogObject JSON,
     * because configureDataIfNeed decodes them and reads their names.
     */
    public static PersonalWorkFilterFragment newInstance(String fromDate, String toDate, String type, String missionType, String handlerDeadline, String content, int fromScreen) {
        PersonalWorkFilterFragment fragment = new PersonalWorkFilterFragment();
        Bundle args = new Bundle();
        args.putString("from_date", fromDate);
        args.putString("to_date", toDate);
        args.putString("content", content);
        args.putString("KEY_WORK_TYPE", type);
        args.putString("KEY_WORK_MISSION_TYPE", missionType);
        args.putString("KEY_WORK_HANDLER_DEADLINE", handlerDeadline);
        args.putInt("KEY_SCREEN", fromScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new PersonalWorkFilterView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments every field stays null, mFromScreen stays 0, and only the default
        // option list is built.
        if (getArguments() != null) {
            mFromDate = getArguments().getString("from_date");
            mToDate = getArguments().getString("to_date");
            mContent = getArguments().getString("content");
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            // Only code 34 carries the extra JSON. Both objects are decoded and their names shown
            // before the general work type is handled.
            if (mFromScreen == 34) {
                mCurrentMissionType = new Gson().fromJson(getArguments().getString("KEY_WORK_MISSION_TYPE"), DialogObject.class);
                mCurrentHandlerDeadlineType = new Gson().fromJson(getArguments().getString("KEY_WORK_HANDLER_DEADLINE"), DialogObject.class);
                mView.setDataDefaultLookUpPersonal(mCurrentMissionType.getName(), mCurrentHandlerDeadlineType.getName());
            }
            // Decodes the JSON made by new Gson().toJson(tabsFragment.getWorkType()) in
            // PersonalWorkFragment into a new DialogObject.
            mCurrentType = new Gson().fromJson(getArguments().getString("KEY_WORK_TYPE"), DialogObject.class);
            mView.setDataDefault(mFromDate, mToDate, mContent, mCurrentType.getName());
        }

        // Runs after mFromScreen is read from arguments, because the switch depends on it.
        addListWorkType();
    }

    private void addListWorkType() {
        // Maps screen code to options: 30 gives new-status options, 31 gives regular-status
        // options, and 32, 33 and 75 give work types with a work-type title. Code 34 gives
        // assigned statuses, loads the mission and deadline lists and reveals their fields; any
        // other code falls back to assigned statuses.
        switch (mFromScreen) {
            case 30:
                // Lists are appended, not replaced. This method is called only from
                // configureDataIfNeed, once per configuration.
                mListWorkType.addAll(Common.listWorkStatusNew(Objects.requireNonNull(getContext())));
                mView.setTitleWorkType(getResources().getString(R.string.handle_status));
                break;
            case 31:
                mListWorkType.addAll(Common.listWorkStatusRegularly(Objects.requireNonNull(getContext())));
                mView.setTitleWorkType(getResources().getString(R.string.handle_status));
                break;
            case 32:
            case 33:
            case 75:
                mListWorkType.addAll(Common.listWorkType(Objects.requireNonNull(getContext())));
                mView.setTitleWorkType(getResources().getString(R.string.work_type));
                break;
            case 34:
                mListWorkType.addAll(Common.listAssignedWorkStatusNew(Objects.requireNonNull(getContext())));
                listHandlerDeadline.addAll(Common.listHandlingTerm(getContext()));
                listMissionType.addAll(Common.listAssignedWorkMissionType(getContext()));
                mView.setTitleWorkType(getResources().getString(R.string.handle_status));
                mView.showMissionAndDeadline();
                break;
            default:
                mListWorkType.addAll(Common.listAssignedWorkStatusNew(Objects.requireNonNull(getContext())));
                mView.setTitleWorkType(getResources().getString(R.string.handle_status));
                break;
        }
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void FromDateClick(String fromDate) {
        // The argument is ignored; the picker receives both stored bounds plus the "from_date"
        // tag, which tells it which end is being edited.
        BottomSheetDialogFragment dialogFragment = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "from_date");
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    @Override
    public void ToDateClick(String toDate) {
        // Same as the from-date picker, but tagged "to_date"; setToDate is the entry point for
        // storing the picked value.
        BottomSheetDialogFragment dialogFragment = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "to_date");
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getTag());
    }

    public void setFromDate(String date) {
        mFromDate = date;
        mView.setFromDate(mFromDate);
    }

    public void setToDate(String date) {
        mToDate = date;
        mView.setToDate(mToDate);
    }

    @Override
    public void onSearchClick() {
        // Typed text is not tracked as it changes, so it is read from the view at the moment of
        // search.
        mContent = mView.getTextContent();

        // Finds the list host by the tag used when it was added, then takes the fragment of its
        // selected tab. Only that tab receives the filter.
        PersonalWorkFragment personalWorkFragment = (PersonalWorkFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("TAG_PERSONAL_WORK");
        PersonalWorkTabsFragment tabsFragment = (PersonalWorkTabsFragment) personalWorkFragment.getmView().getTabFragment(personalWorkFragment.getmView().getcurrentTabPosition());
        tabsFragment.setDataFilter(mFromDate, mToDate, mCurrentType, mContent);
        // On non-34 screens these are null and are passed through as null.
        tabsFragment.setDataFilterMission(mCurrentMissionType);
        tabsFragment.setDataFilterHandlerDeadline(mCurrentHandlerDeadlineType);
        // The tab reloads with the new filter before this screen pops itself.
        tabsFragment.apiListPersonWork(false, 1, false);
        onBack();
    }

    @Override
    public void onWorkTypeClick() {
        mView.hideKeyboard();
        // Compares by value, not identity, because the current type may be a Gson-decoded copy
        // rather than a list element.
        for (int i = 0; i < mListWorkType.size(); i++) {
            boolean check = mCurrentType.getValue().equals(mListWorkType.get(i).getValue());
            mListWorkType.get(i).setCheck(check);
        }

        ViewUtil.showDialogSelect(getContext(), mView.getTitleType(), getResources().getString(R.string.dialog_confirm_select), mListWorkType, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject item) {
                mCurrentType = item;
                mView.setTxtNameWorkType(item.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onWorkMissionTypeClick() {
        mView.hideKeyboard();
        for (int i = 0; i < listMissionType.size(); i++) {
            // This list is filled only for screen code 34, so on other screens the loop does
            // nothing.
            boolean check = mCurrentMissionType.getValue().equals(listMissionType.get(i).getValue());
            listMissionType.get(i).setCheck(check);
        }
        // Reuses the work-type dialog title from the view for this dialog.
        ViewUtil.showDialogSelect(getContext(), mView.getTitleType(), getResources().getString(R.string.dialog_confirm_select), listMissionType, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject item) {
                mCurrentMissionType = item;
                mView.setTextMissionType(item.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onWorkHandlerDeadlineClick() {
        mView.hideKeyboard();
        for (int i = 0; i < listHandlerDeadline.size(); i++) {
            boolean check = mCurrentHandlerDeadlineType.getValue().equals(listHandlerDeadline.get(i).getValue());
            listHandlerDeadline.get(i).setCheck(check);
        }
        // Same preselect-then-confirm flow as the other dialogs; a cancel leaves the handling
        // deadline unchanged.
        ViewUtil.showDialogSelect(getContext(), mView.getTitleType(), getResources().getString(R.string.dialog_confirm_select), listHandlerDeadline, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject item) {
                mCurrentHandlerDeadlineType = item;
                mView.setTextHandlerDeadlineType(item.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Delegates unchanged to the base fragment's back handling.
        return super.onBackPressed();
    }
}
