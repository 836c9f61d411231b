/*
 * Edits the filter for the assigned-work lists and, on search, pushes it into the list tab
 * currently shown by the fragment tagged TAG_ASSIGNED_WORK. The factory passes dates, content and
 * screen type as plain values, and work type, status, handling term and implementer as JSON
 * strings. configureDataIfNeed decodes these with Gson and fills the view. Each picker marks the
 * current choice in a DialogObject list and opens a select dialog whose confirm callback replaces
 * that choice. The implementer list is fetched from the network once and then cached.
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
import vn.cysara.qoffice.presenter.listeners.OnAssignedWorkFilterListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.AssignedWorkFilterView;

public class AssignedWorkFilterFragment extends BaseFragment implements OnAssignedWorkFilterListener {
    private AssignedWorkFilterView mView;
    /**
     * Current filter values. The dates change through setFromDate and setToDate, and mContent is
     * read again from the view on search.
     */
    private String mFromDate, mToDate, mContent;
    /**
     * Options for the work type, status and handling-term dialogs; they are filled only in
     * configureDataIfNeed, and only when the screen is not 43.
     */
    private ArrayList<DialogObject> mListWorkType = new ArrayList<>();
    private ArrayList<DialogObject> mListWorkStatus = new ArrayList<>();
    private DialogObject mCurrentWorkType;
    private DialogObject mCurrentWorkStatus;
    private int mFromScreen;
    /**
     * Implementer options cached after a successful fetch; an empty result triggers another fetch
     * on the next click.
     */
    private ArrayList<UserImplementWork> userImplementWorks = new ArrayList<>();
    /**
     * Dialog rows built from userImplementWorks; cleared and rebuilt each time the implementer
     * dialog opens.
     */
    private ArrayList<DialogObject> mListUserImplementWorks = new ArrayList<>();
    private UserImplementWork userImplementWork;
    private DialogObject obHandlingTerm;
    private ArrayList<DialogObject> mListHandlingTerm = new ArrayList<>();

    public static AssignedWorkFilterFragment newInstance(String mFromDate, String mToDate, String mWorkType, String mWorkStatus,
                                                         String textContent, int fromScreen,
                                                         String handingTerm,
                                                         String userImplementWork) {
        AssignedWorkFilterFragment fragment = new AssignedWorkFilterFragment();
        Bundle args = new Bundle();
        args.putString("from_date", mFromDate);
        args.putString("to_date", mToDate);
        args.putString("content", textContent);
        args.putString("KEY_WORK_TYPE", mWorkType);
        args.putString("KEY_WORK_STATUS", mWorkStatus);
        args.putInt("KEY_SCREEN", fromScreen);
        args.putString("KEY_USER_IMPLEMENT_WORK", userImplementWork);
        args.putString("KEY_HANDLING_TERM", handingTerm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new AssignedWorkFilterView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            mFromDate = getArguments().getString("from_date");
            mToDate = getArguments().getString("to_date");
            mContent = getArguments().getString("content");
            mFromScreen = getArguments().getInt("KEY_SCREEN");
            // Gson.fromJson returns null for a null string, so a missing key yields a null filter
            // object.
            mCurrentWorkType = new Gson().fromJson(getArguments().getString("KEY_WORK_TYPE"), DialogObject.class);
            mCurrentWorkStatus = new Gson().fromJson(getArguments().getString("KEY_WORK_STATUS"), DialogObject.class);
            userImplementWork = new Gson().fromJson(getArguments().getString("KEY_USER_IMPLEMENT_WORK"), UserImplementWork.class);
            obHandlingTerm = new Gson().fromJson(getArguments().getString("KEY_HANDLING_TERM"), DialogObject.class);
        }
        // Screen 43 never touches the four decoded objects. Any other screen dereferences all of
        // them, so the caller must supply each one as non-null JSON.
        if (mFromScreen == 43) {
            mView.hiddenLayoutWorkTypeAndStatus();
            mView.setDataDefault(mFromDate, mToDate, mContent, "", "", "", "");
        } else {
            mListWorkType.addAll(Common.listWorkType(Objects.requireNonNull(getContext())));
            mListWorkStatus.addAll(Common.listAssignedWorkStatusNew(Objects.requireNonNull(getContext())));
            // The implementer label is the name followed by the position in brackets; for example,
            // name X with position Y shows as X(Y).
            mView.setDataDefault(mFromDate, mToDate, mContent, mCurrentWorkType.getName(), mCurrentWorkStatus.getName(), userImplementWork.getTen() + getNamePosition(userImplementWork), obHandlingTerm.getName());
            mListHandlingTerm.addAll(Common.listHandlingTerm(requireContext()));
        }
        // True only for screen 42; every other value passes false.
        mView.configLayout((mFromScreen == 42));
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void FromDateClick(String value) {
        // Both pickers receive the current from/to pair and differ only in the last argument.
        // getTag() is null on a fragment not yet added, so the picker is shown without a tag.
        BottomSheetDialogFragment fragment = DateTimePickerFragment.newInstance(mFromDate, mToDate, true, true, "from_date");
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    @Override
    public void ToDateClick(String value) {
        BottomSheetDialogFragment fragment = DateTimePickerFragment.newInstance(mFromDate,
                mToDate, true, true, "to_date");
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }


    /**
     * Keeps the field and the shown text in step; onSearchClick sends the field, not the view
     * text.
     */
    public void setFromDate(String fromDate) {
        this.mFromDate = fromDate;
        mView.setFromDate(fromDate);
    }

    public void setToDate(String toDate) {
        this.mToDate = toDate;
        mView.setToDate(toDate);
    }

    @Override
    public void onSearchClick() {
        mContent = mView.getTextContent();
        // The assigned-work fragment must be registered under this tag, and its current tab must
        // match the type cast to below for this screen, or the cast throws.
        AssignedWorkFragment fragment = (AssignedWorkFragment) ((MainActivity) Objects.requireNonNull(getActivity())).
                getFragmentByTag("TAG_ASSIGNED_WORK");

        // Screens other than 42 and 43 apply no filter but still close this screen.
        switch (mFromScreen) {
            case 42:
                ListAssignedWorkFragment fragment1 = (ListAssignedWorkFragment) fragment.getmView().getTabFragment(fragment.getmView().getcurrentTabPosition());
                fragment1.setDataFilter(mFromDate, mToDate, mCurrentWorkType, mCurrentWorkStatus, mContent, obHandlingTerm, userImplementWork);
                // The filter is applied and the reload started before onBack pops this screen.
                fragment1.apiListAssignedWork(false, 1, false);
                break;
            case 43:
                MissingReportAssignedWorkFragment fragment2 = (MissingReportAssignedWorkFragment) fragment.getmView().
                        getTabFragment(fragment.getmView().getcurrentTabPosition());
                // The missing-report list takes only dates and content; type, status, term and
                // implementer are not passed.
                fragment2.setDataFilter(mFromDate, mToDate, mContent);
                fragment2.apiListMissingReportWork(false, 1, false);
                break;
        }
        onBack();

    }

    @Override
    public void onWorkTypeClick() {
        mView.hideKeyboard();
        // Checks the entry whose value equals the current one and unchecks the rest, so the dialog
        // opens with the current choice marked; mCurrentWorkType must have a non-null value.
        for (int i = 0; i < mListWorkType.size(); i++) {
            mListWorkType.get(i).setCheck(mCurrentWorkType.getValue().equals(mListWorkType.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getString(R.string.title_work_type),
                getResources().getString(R.string.dialog_confirm_select), mListWorkType, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject ob) {
                        // Confirm replaces the whole current object; cancel keeps the previous
                        // choice.
                        mCurrentWorkType = ob;
                        mView.setTxtNameWorkType(ob.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void onWorkStatusClick() {
        mView.hideKeyboard();

        for (int i = 0; i < mListWorkStatus.size(); i++) {
            mListWorkStatus.get(i).setCheck(mCurrentWorkStatus.getValue().equals(mListWorkStatus.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getString(R.string.handle_status), getResources().getString(R.string.dialog_confirm_select), mListWorkStatus, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject ob) {
                mCurrentWorkStatus = ob;
                mView.setTxtNameWorkStatus(ob.getName());
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


    private String getNamePosition(UserImplementWork item) {
        // getTen_chuc_vu must be non-null; an empty position returns "", so the label is just the
        // name.
        if (item.getTen_chuc_vu().isEmpty()) {
            return "";
        } else {
            return "(" + item.getTen_chuc_vu() + ")";
        }
    }

    @Override
    public void personalUnitClick(String value) {
        // Uses the cached list when it has entries; otherwise it fetches the list with the service
        // built for "1.4" and opens the dialog in the success callback.
        if (userImplementWorks.size() > 0) {
            showDialogPersonalUnit();
        } else {
            mView.showLoading(0);
            OnApiRequest mApiService = BaseRequest.buildRetrofitServiceChucDanh("1.4");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), mApiService.getListNguoiThucHien(), content -> {
                userImplementWorks = content.getContent();
                showDialogPersonalUnit();
                mView.showLoading(8);
            }, errorModel -> {
                mView.showLoading(8);
            }));
        }
    }

    private void showDialogPersonalUnit() {
        mListUserImplementWorks.clear();
        for (UserImplementWork item : userImplementWorks) {
            boolean check = false;
            // Entries with loai CA_NHAN are matched to the current implementer by ca_nhan_id, all
            // others by don_vi_id. userImplementWork must be non-null, and CA_NHAN entries need a
            // non-null ca_nhan_id.
            if (item.getLoai().equals("CA_NHAN")) {
                check = item.getCa_nhan_id().equals(userImplementWork.getCa_nhan_id());
            } else {
                check = item.getDon_vi_id().equals(userImplementWork.getDon_vi_id());
            }
            boolean finalCheck = check;
            // The row value is the personal id as text when present, else the unit id; for
            // example, no personal id and unit id 7 gives "7".
            mListUserImplementWorks.add(new DialogObject(finalCheck, item.getTen() + getNamePosition(item),
                    String.valueOf(item.getCa_nhan_id() != null ? item.getCa_nhan_id() : item.getDon_vi_id())));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_personal_unit(),
                getResources().getString(R.string.dialog_confirm_select), mListUserImplementWorks, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject ob) {
                        //set cho biến userImplementWork
                        for (UserImplementWork item : userImplementWorks) {
                            // Maps the chosen row back by the same rule used to build its value.
                            // The loop does not stop at a match, so if two items share the value
                            // text, the later one is kept.
                            if (item.getCa_nhan_id() != null && String.valueOf(item.getCa_nhan_id()).equals(ob.getValue())) {
                                userImplementWork = item;
                            } else if (item.getCa_nhan_id() == null && item.getDon_vi_id() != null && String.valueOf(item.getDon_vi_id()).equals(ob.getValue())) {
                                userImplementWork = item;
                            }
                        }

                        //Set name hiển thị
                        mView.setmTxtValuePersonalUnit(ob.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @Override
    public void handleTermClick(String value) {
        for (int i = 0; i < mListHandlingTerm.size(); i++) {
            // Same check marking as the work-type dialog, keyed on obHandlingTerm's value; on
            // screen 43 this list is empty.
            mListHandlingTerm.get(i).setCheck(obHandlingTerm.getValue().equals(mListHandlingTerm.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), mView.getTxt_handle_term(),
                getResources().getString(R.string.dialog_confirm_select), mListHandlingTerm, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject ob) {
                        obHandlingTerm = ob;
                        mView.setmTxtValueHandleTerm(ob.getName());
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
