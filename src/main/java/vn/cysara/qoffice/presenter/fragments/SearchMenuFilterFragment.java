/*
 * Runs a search filter form for work items. It restores the previously applied filter from JSON
 * arguments, shows it in a SearchMenuFilterView, and lets the user change the dates, issuing unit,
 * handling status, handling term and a person or unit through pickers and select dialogs. Each
 * select dialog marks the entry that matches the current selection, and on confirm it writes the
 * choice back into a field and the view. The person/unit list is fetched from the network on first
 * use and then cached. On search, the fields are pushed to the active tab of the work search
 * screen, which reloads, and this fragment then pops itself.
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
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSearchFilterListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SearchMenuFilterView;

public class SearchMenuFilterFragment extends BaseFragment implements OnSearchFilterListener {

    private SearchMenuFilterView mView;
    /**
     * Raw date and content strings. The dates change only through setFromDate/setToDate, and the
     * content is re-read from the view when the user searches.
     */
    private String mFromDate;
    private String mToDate;
    private String mContent;
    /**
     * Current selections. They start as the objects decoded from the arguments, are replaced by
     * whatever a dialog confirms, and are passed unchanged to the search tab.
     */
    private DialogObject obAssignmentUnit;
    private DialogObject obDisplayType;
    private DialogObject obHandlingTerm;
    private DialogObject obHandleTermStatus;
    private UserImplementWork userImplementWork;
    /**
     * Cache of people and units from the network. An empty list means it is not loaded yet, so
     * personalUnitClick fetches it on demand.
     */
    private ArrayList<UserImplementWork> userImplementWorks = new ArrayList<>();
    private ArrayList<DialogObject> mListAssignmentUnit = new ArrayList<>();
    private ArrayList<DialogObject> mListDisplayType = new ArrayList<>();
    /**
     * Rebuilt from userImplementWorks each time the person/unit dialog opens.
     */
    private ArrayList<DialogObject> mListUserImplementWorks = new ArrayList<>();
    private ArrayList<DialogObject> mListHandleTermStatus = new ArrayList<>();
    private ArrayList<DialogObject> mListHandlingTerm = new ArrayList<>();

    public SearchMenuFilterFragment() {

    }

    /**
     * The four choices are expected as JSON of DialogObject and the person/unit as JSON of
     * UserImplementWork, because configureDataIfNeed decodes them with Gson under these same keys.
     */
    public static SearchMenuFilterFragment newInstance(String displayType,
                                                       String fromDate,
                                                       String toDate,
                                                       String assignmentUnit,
                                                       String userImplementWork,
                                                       String handleTermStatus,
                                                       String handlingTerm,
                                                       String content) {
        SearchMenuFilterFragment fragment = new SearchMenuFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_FROM_DATE", fromDate);
        bundle.putString("KEY_TO_DATE", toDate);
        bundle.putString("KEY_CONTENT", content);
        bundle.putString("KEY_DISPLAY_TYPE", displayType);
        bundle.putString("KEY_ASSIGNMENT_UNIT", assignmentUnit);
        bundle.putString("KEY_USER_IMPLEMENT_WORK", userImplementWork);
        bundle.putString("KEY_HANDLE_TERM_STATUS", handleTermStatus);
        bundle.putString("KEY_HANDLING_TERM", handlingTerm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The view calls back into this fragment through OnSearchFilterListener, and
        // configureDataIfNeed writes into mView, so the view has to exist before that method runs.
        mView = new SearchMenuFilterView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mFromDate = getArguments().getString("KEY_FROM_DATE");
            mToDate = getArguments().getString("KEY_TO_DATE");
            mContent = getArguments().getString("KEY_CONTENT");

            Gson gson = new Gson();
            // Gson returns null for a null string, and the getters below are called without
            // checks, so every JSON argument must be present and decode to an object.
            obDisplayType = gson.fromJson(getArguments().getString("KEY_DISPLAY_TYPE"), DialogObject.class);
            obAssignmentUnit = gson.fromJson(getArguments().getString("KEY_ASSIGNMENT_UNIT"), DialogObject.class);
            obHandleTermStatus = gson.fromJson(getArguments().getString("KEY_HANDLE_TERM_STATUS"), DialogObject.class);
            obHandlingTerm = gson.fromJson(getArguments().getString("KEY_HANDLING_TERM"), DialogObject.class);
            userImplementWork = gson.fromJson(getArguments().getString("KEY_USER_IMPLEMENT_WORK"), UserImplementWork.class);

            // The person/unit label is the name with the position in parentheses appended with no
            // space. For example, name "A" with position "B" gives "A(B)".
            mView.setDataDefault(mFromDate, mToDate, mContent, obDisplayType.getValue(), obAssignmentUnit.getName()
                    , obHandleTermStatus.getName(), obHandlingTerm.getName(),
                    userImplementWork.getTen() + getNamePosition(userImplementWork));

        }
        // khoi tao danh sach dialog hinh thuc hien thi
        mListDisplayType.addAll(Common.listDisplayType(requireContext()));
        // khoi tao danh sach dialog don vi ban hanh
        mListAssignmentUnit.addAll(Common.listAssignmentUnit(requireContext()));
        // khoi tao danh sach dialog trang thai xu ly
        mListHandleTermStatus.addAll(Common.listAssignedWorkStatusNew(requireContext()));
        // khoi tao danh sach dialog thoi han xu ly
        mListHandlingTerm.addAll(Common.listHandlingTerm(requireContext()));
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void fromDateClick(String value) {
        // Both current dates are passed so the picker opens on the present range. The tag
        // "from_date" marks which bound is being picked.
        BottomSheetDialogFragment fr = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, false, "from_date");
        fr.show(getChildFragmentManager(), fr.getTag());
    }

    @Override
    public void toDateClick(String value) {
        BottomSheetDialogFragment fr = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, false, "to_date");
        fr.show(getChildFragmentManager(), fr.getTag());
    }

    /**
     * Updates the field, which later pickers and the search read, and also the displayed text, so
     * the two stay equal.
     */
    public void setFromDate(String mFromDate) {
        this.mFromDate = mFromDate;
        mView.setFromDate(mFromDate);
    }

    public void setToDate(String mToDate) {
        this.mToDate = mToDate;
        mView.setToDate(mToDate);
    }

    @Override
    public void statusWorkClick(String name) {
    }

    @Override
    public void assignmentUnitClick(String value) {
        mView.hideKeyboard();
        // Checks only the entries whose value equals the current selection's value and clears the
        // rest, so the dialog opens on the last confirmed choice. obAssignmentUnit must not be
        // null here.
        for (int i = 0; i < mListAssignmentUnit.size(); i++) {
            mListAssignmentUnit.get(i).setCheck(obAssignmentUnit.getValue().equals(mListAssignmentUnit.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_assignment_unit(), getResources().getString(R.string.dialog_confirm_select),
                mListAssignmentUnit, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        // Only confirm changes the selection; cancel leaves both the field and the
                        // label as they were.
                        obAssignmentUnit = object;
                        mView.setmTxtValueAssignmentUnit(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void personalUnitClick(String value) {
        // A non-empty cache skips the network. After a failed request the cache stays empty, so
        // the next click tries again.
        if (userImplementWorks.size() > 0) {
            showDialogPersonalUnit();
        } else {// call api
            mView.showLoading(View.VISIBLE);
            OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(),
                    onApiRequest.getListNguoiGiamSat(),
                    (data) -> {
                        // Stores the whole list and opens the dialog before hiding the spinner.
                        userImplementWorks = data.getContent();
                        showDialogPersonalUnit();
                        mView.showLoading(View.GONE);
                    },
                    (code) -> {
                        // An error only hides the spinner; no dialog is shown.
                        mView.showLoading(View.GONE);
                    }
            ));
        }
    }

    private void showDialogPersonalUnit() {
        // Cleared first so that reopening the dialog does not append the same people again.
        mListUserImplementWorks.clear();
        for (UserImplementWork item : userImplementWorks) {
            boolean isSelect;
            // Entries of type "CA_NHAN" are matched to the current selection by personal id. All
            // other entries are matched by unit id.
            if (item.getLoai().equals("CA_NHAN")) {
                isSelect = item.getCa_nhan_id().equals(userImplementWork.getCa_nhan_id());
            } else {
                isSelect = item.getDon_vi_id().equals(userImplementWork.getDon_vi_id());
            }
            // The dialog value is the personal id when it is set, otherwise the unit id, as a
            // string. For example, a person with id 12 gives "12", and an entry with no personal
            // id and unit id 5 gives "5".
            mListUserImplementWorks.add(new DialogObject(isSelect, item.getTen() + getNamePosition(item),
                    String.valueOf(item.getCa_nhan_id() != null ? item.getCa_nhan_id() : item.getDon_vi_id())));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_personal_unit(), getResources().getString(R.string.dialog_confirm_select),
                mListUserImplementWorks, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        // Maps the chosen value back to a list entry by the same rule as above:
                        // personal id when present, otherwise unit id. The loop does not break, so
                        // if several entries yield the same value the last one is kept. If nothing
                        // matches, the previous selection remains.
                        for (UserImplementWork user : userImplementWorks  // search value
                        ) {
                            if (user.getCa_nhan_id() != null && String.valueOf(user.getCa_nhan_id()).equals(object.getValue())) {
                                userImplementWork = user;
                            } else if (user.getCa_nhan_id() == null && user.getDon_vi_id() != null && String.valueOf(user.getDon_vi_id()).equals(object.getValue())) {
                                userImplementWork = user;
                            }
                        }
                        mView.setmTxtValuePersonalUnit(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private String getNamePosition(UserImplementWork item) {
        // getTen_chuc_vu must not return null. An empty position adds nothing to the label.
        if (item.getTen_chuc_vu().isEmpty()) {
            return "";
        } else {
            return "(" + item.getTen_chuc_vu() + ")";
        }
    }

    @Override
    public void handleStatusClick(String name) {
        // Uses the same marking as the issuing-unit dialog, keyed on obHandleTermStatus.
        for (int i = 0; i < mListHandleTermStatus.size(); i++) {
            mListHandleTermStatus.get(i).setCheck(obHandleTermStatus.getValue().equals(mListHandleTermStatus.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_handle_status(), getResources().getString(R.string.dialog_confirm_select),
                mListHandleTermStatus, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        obHandleTermStatus = object;
                        mView.setmTxtNameHandleStatus(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void handleTermClick(String name) {
        // Uses the same marking, keyed on obHandlingTerm.
        for (int i = 0; i < mListHandlingTerm.size(); i++) {
            mListHandlingTerm.get(i).setCheck(obHandlingTerm.getValue().equals(mListHandlingTerm.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_handle_term(), getResources().getString(R.string.dialog_confirm_select),
                mListHandlingTerm, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject object) {
                        obHandlingTerm = object;
                        mView.setmTxtValueHandleTerm(object.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void onSearchClick() {
        // Finds the work search screen by tag and casts its current tab to ChildSearchFragment.
        // That screen must be registered under this tag, and the shown tab must be of that type.
        WorkSearchFragment workSearchFragment = (WorkSearchFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("TAG_SEARCH_WORK");
        ChildSearchFragment fragment = (ChildSearchFragment) workSearchFragment.getmView().getTabFragment(workSearchFragment.getmView().getcurrentTabPosition());
        // Display type and content are read from the view only here, so this call must come before
        // setDataFilter.
        getValueView();
        fragment.setDataFilter(mFromDate, mToDate, mContent, obDisplayType, obAssignmentUnit,
                obHandleTermStatus, obHandlingTerm, userImplementWork);
        // Reloads the tab with the new filter before this form pops itself.
        fragment.apiListSearchWork(false, 1, false, true);
        onBack();
    }

    private void getValueView() {
        // Only "THEO_SO_KY_HIEU" selects the number/symbol display type; any other value falls to
        // the person/unit type. The object is built fresh, unchecked, with a localized name, and
        // the group value must not be null.
        if (mView.getValueCheckGroup().equals("THEO_SO_KY_HIEU")) {
            obDisplayType = new DialogObject(false, requireContext().getResources().getString(R.string.flow_number_of_symbols),
                    "THEO_SO_KY_HIEU");
        } else {
            obDisplayType = new DialogObject(false, requireContext().getResources().getString(R.string.flow_personal_unit),
                    "THEO_CA_NHAN_DON_VI_XU_LY");
        }
        // content
        mContent = mView.getTextContent();
    }
}
