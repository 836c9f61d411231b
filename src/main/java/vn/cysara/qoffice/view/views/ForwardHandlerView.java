/*
 * Drives a forwarding form in which the user picks departments and users as recipients, then sets
 * either one shared comment, resolve time and report flag, or individual values for each
 * recipient. The picked entries live in mListItem, which setValue creates and hands to
 * ListUserSelectedAdapter, so callers edit it through getmListItem and then call
 * handleListUserSelected or updateApdater to refresh. Clicks and picker requests go to
 * OnForwardHandleClickListener. The individual-comment checkbox decides which fields are shown
 * through notifyCheckIndividual and launchIndividualMode, and also which fields getForwardHandle,
 * getReForwardHandle and getForwardHandleAditional copy into the payload they build. setValue and
 * setEvent use the views found in initElementLayouts, so they must run after it.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.document.ForwardHandle;
import vn.cysara.qoffice.model.vos.document.ForwardHandleAditional;
import vn.cysara.qoffice.model.vos.document.ReForwardHandle;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.adapters.DetailAdapter;
import vn.cysara.qoffice.view.adapters.ListUserSelectedAdapter;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.RecyclerviewMaxHeight;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ForwardHandlerView extends BaseView {
    private OnForwardHandleClickListener mListener;
    private CustomToolbar mToolbar;
    private TextViewFont mTextTimeResolve, mTextSelectInCompany, mTextSelectCompany,
            mTextReceiver, mTextRequire, mTextRequireTitle, mButtonForwardHandle, mTitleTimeResolve;
    private EditTextFont mTextComment;
    private LinearLayout mLayoutSelected, mLayoutNeedToReport, mLayoutTime, mLayoutIndividual,
            mLayoutIndivualRequire, mLayoutSelectedHeader;
    private CustomTextInputLayout mTextInputLayout;
    private CheckBox mCheckbox, mCheckBoxIndividual, mCheckBoxIndividualRequrieAll;
    private RecyclerviewMaxHeight mRecyclerview;
    private ListUserSelectedAdapter mAdapter;
    /**
     * Every element is cast to TreeObject, and the payload builders also branch on Department or
     * UserDepartment, so any other element type throws ClassCastException. The list stays null
     * until setValue runs, and every helper below that loops over it needs that call first.
     */
    private ArrayList<Object> mListItem;
    /**
     * Filled only by forwardHandleInfor and backs mDetailAdapter.
     */
    private ArrayList<Object> mListItemDetail = new ArrayList<>();
    private DetailAdapter mDetailAdapter;
    private TextViewFont mTextXLC, mTextTitle;
    private View vLine, llCheckIndivAll;
    /**
     * Only the value 13 changes behaviour: launchIndividualMode then also shows or hides
     * mLayoutTime. The field is 0 until setScreenType is called.
     */
    private int screenType;

    public ForwardHandlerView(Context context, OnForwardHandleClickListener listener) {
        super(context);
        // Every button, picker and back callback in setEvent goes through this listener, and it is
        // also given to ListUserSelectedAdapter in setValue.
        mListener = listener;
    }

    public void setAdditionalHandle() {
        // INVISIBLE rather than GONE, so the label keeps its space in the layout.
        mTextXLC.setVisibility(View.INVISIBLE);
    }

    @Override
    public void configHeaderBar() {

    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_forward_handler;
    }

    @Override
    public void initElementLayouts() {

        mToolbar = findViewById(R.id.fragment_forward_handle_toolbar);
        mTextTimeResolve = findViewById(R.id.fragment_forward_handle_time_resolve);
        mTextSelectInCompany = findViewById(R.id.fragment_forward_handle_select_in_company);
        mTextSelectCompany = findViewById(R.id.fragment_forward_handle_select_company);
        mTextRequire = findViewById(R.id.fragment_forward_handle_text_require);
        mTextRequireTitle = findViewById(R.id.title4);
        mTextXLC = findViewById(R.id.title6);
        mTextTitle = findViewById(R.id.title2);
        mTextComment = findViewById(R.id.fragment_forward_handler_text_comment);
        mLayoutSelected = findViewById(R.id.fragment_forward_handle_layout_selected);
        mLayoutSelectedHeader = findViewById(R.id.fragment_forward_handle_selected_header);
        mCheckbox = findViewById(R.id.item_select_in_company_checkbox);
        mLayoutNeedToReport = findViewById(R.id.fragment_forward_handle_layout_report);
        mLayoutTime = findViewById(R.id.ln_time);
        mButtonForwardHandle = findViewById(R.id.fragment_forward_handle_button_completed);
        mTextInputLayout = findViewById(R.id.fragment_forward_handler_text_comment_layout);
        mTitleTimeResolve = findViewById(R.id.title);
        mCheckBoxIndividual = findViewById(R.id.cb_individual_comment);
        mCheckBoxIndividualRequrieAll = findViewById(R.id.item_select_in_company_checkbox_require);
        mTextReceiver = findViewById(R.id.fragment_forward_handle_select_in_group_receiver);
        // addIconAdd reads each view's current text, so it must run after findViewById and before
        // anything else sets that text; a second call would add a second icon.
        addIconAdd(mTextReceiver);
        addIconAdd(mTextSelectCompany);
        addIconAdd(mTextSelectInCompany);
        mLayoutIndividual = findViewById(R.id.fragment_forward_handle_layout_individual_comment);
        mRecyclerview = findViewById(R.id.fragment_forward_handle_recyclerview);
        mLayoutIndivualRequire = findViewById(R.id.fragment_forward_handle_layout_require_report);
        vLine = findViewById(R.id.v_line);
        llCheckIndivAll = findViewById(R.id.ll_check_indiv_all);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same cap is restored by launchIndividualMode when shared mode is shown again.
        mRecyclerview.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
    }

    @Override
    public void setValue() {
        // A new list and adapter on every call, so a repeated setValue drops all earlier
        // selections.
        mListItem = new ArrayList<>();
        mAdapter = new ListUserSelectedAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
        mDetailAdapter = new DetailAdapter(getContext(), mListItemDetail, null);
        // Upper-cases the label and passes the range from length-1 to length to
        // StringUtil.getSpanColor, which covers only the last character; for a label "ABC" that
        // range is 2 to 3, the "C".
        mTextXLC.setText(StringUtil.getSpanColor(mTextXLC.getText().toString().toUpperCase(),
                mTextXLC.getText().toString().length() - 1,
                mTextXLC.getText().toString().length()));
        // Without this permission the title and the company selector keep whatever visibility the
        // layout gives them.
        if (AccountManager.checkPermission("VANBAN_DEN_CHUYENXULYDONVI_TH")) {
            mTextTitle.setVisibility(View.VISIBLE);
            mTextSelectCompany.setVisibility(View.VISIBLE);
        }
    }

    //lắng nghe sự kiện khi click các button
    @Override
    public void setEvent() {
        // Only the back action is forwarded; the right action is ignored.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {

            }
        });
        mTextTimeResolve.setOnClickListener((view -> {
            Common.disableMultipleClick(view);
            // Passes the currently shown time text so the picker can start from it.
            mListener.onDateTimeResolvePickerClickListener(mTextTimeResolve.getText().toString());
        }));

        // The whole row acts as the checkbox's touch target; this checkbox feeds
        // setBat_buoc_bao_cao in the shared payload.
        mLayoutNeedToReport.setOnClickListener((view -> {
            mCheckbox.setChecked(!mCheckbox.isChecked());
        }));

        mTextSelectInCompany.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mListener.onSelectInCompanyClickListener();
        });
        mTextSelectCompany.setOnClickListener(view -> {
            Common.disableMultipleClick(view);
            mListener.onSelectCompanyClickListener();
        });
        mTextReceiver.setOnClickListener((view -> {
            Common.disableMultipleClick(view);
            mListener.onSelectGroupReceiver();
        }));

        mButtonForwardHandle.setOnClickListener((view -> {
            mListener.onForwardHandleClickListener();
        }));
        mTextComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts trimmed characters, so surrounding spaces don't count; at 500 or more a
                // warning toast appears on every further edit, but the text itself is not cut.
                if (editable.toString().trim().length() >= 500) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.This_field_not_over_500));
                }
                if (editable.toString().trim().length() > 0) {
                    // Clears the error text once any non-blank character is typed.
                    mTextInputLayout.setError("");
                }
            }
        });
        mLayoutIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the state before flipping it, so notifyCheckIndividual gets the new value.
                boolean isChecked = mCheckBoxIndividual.isChecked();
                mCheckBoxIndividual.setChecked(!isChecked);
                notifyCheckIndividual(!isChecked);
            }
        });
        llCheckIndivAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no item has isDisable() below 2, the tap does nothing;
                // handleListUserSelected also dims this row in that case.
                if (isChangeCheckAll()) {
                    boolean isCheck = mCheckBoxIndividualRequrieAll.isChecked();
                    mCheckBoxIndividualRequrieAll.setChecked(!isCheck);
                    mAdapter.setIndividualRequireAll(!isCheck);
                }
            }
        });
    }

    /**
     * A disabled view is also drawn at half opacity, so it looks inactive.
     */
    private void enableView(View v, boolean enable) {
        v.setEnabled(enable);
        v.setClickable(enable);
        v.setAlpha(enable ? 1.0f : 0.5f);
    }

    /**
     * The adapter is told first, then the shared fields are hidden in individual mode (GONE) or
     * shown again in shared mode (VISIBLE).
     */
    private void notifyCheckIndividual(boolean isChecked) {
        mAdapter.setIndividual(isChecked);
        if (isChecked) {
            launchIndividualMode(View.GONE);
        } else {
            launchIndividualMode(View.VISIBLE);
        }
    }

    public void setTextTimeResolve(String time) {
        // The raw time string is converted by DateTimeUtil before display.
        mTextTimeResolve.setText(DateTimeUtil.convertDateHourStringWithoutUTC(time));
    }

    public void setTextTitle(String title) {
        mToolbar.setTitleText(title);
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    /**
     * Orders items by ascending getTimeSelect(), the order in which they were picked; for values
     * 5, 2 and 9 the result is 2, 5, 9.
     */
    public void sortListSelect() {
        Collections.sort(mListItem, (object1, object2) -> {
            TreeObject treeObject1 = (TreeObject) object1;
            TreeObject treeObject2 = (TreeObject) object2;
            return treeObject1.getTimeSelect().intValue() - treeObject2.getTimeSelect().intValue();
        });

        // adjust la_xu_ly_chinh
        for (int i = 0; i < mListItem.size(); i++) {
            // Clears la_xu_ly_chinh on every item whose isDisable() is not 3; items with 3 keep
            // their flag.
            if (((TreeObject) mListItem.get(i)).isDisable() != 3) {
                ((TreeObject) mListItem.get(i)).setLa_xu_ly_chinh(false);
            }
        }
    }

    /**
     * Refreshes the selected list after the caller has changed mListItem: it reassigns
     * la_xu_ly_chinh when hasMain is set, fills missing deadlines, then decides which sections and
     * check states to show.
     */
    public void handleListUserSelected(boolean hasMain, String dateTime) {
        if (hasMain) {
            sortListSelect();
        }
        mAdapter.setMainHandle(hasMain);
        if (isShowLayoutSelected()) {
            if (hasMain) {
                // sortListSelect has just cleared the flag on every item whose isDisable() is not
                // 3, so this search finds none after it, and the flag always goes to the first
                // such item in timeSelect order.
                boolean hasMainSelct = false;
                for (int i = 0; i < mListItem.size(); i++) {
                    if (((TreeObject) mListItem.get(i)).isLa_xu_ly_chinh() &&
                            ((TreeObject) mListItem.get(i)).isDisable() != 3) {
                        hasMainSelct = true;
                        break;
                    }
                }
                if (!hasMainSelct) {
                    for (int i = 0; i < mListItem.size(); i++) {
                        if (((TreeObject) mListItem.get(i)).isDisable() != 3) {
                            ((TreeObject) mListItem.get(i)).setLa_xu_ly_chinh(true);
                            break;
                        }
                    }
                }
            }
            String defaultTime = dateTime;
            // An empty dateTime falls back to DateTimeUtil.getNext5Days().
            if (defaultTime.isEmpty()) {
                defaultTime = DateTimeUtil.getNext5Days();
            }
            for (int i = 0; i < mListItem.size(); i++) {
                // Only items with an empty deadline get the default; deadlines already set are
                // kept.
                if (((TreeObject) mListItem.get(i)).getDeadLineDate().equals("")) {
                    ((TreeObject) mListItem.get(i)).setDeadLineDate(defaultTime);
                }
            }
            mLayoutSelected.setVisibility(View.VISIBLE);
            mTextRequire.setVisibility(View.GONE);
            // When some item has isDisable() below 2, the check-all box follows isRequireAll;
            // otherwise it follows isCheckAllOld, which checks every item.
            if (isNewObject()) {
                mCheckBoxIndividualRequrieAll.setChecked(isRequireAll());
            } else {
                mCheckBoxIndividualRequrieAll.setChecked(isCheckAllOld());
            }
            // The check-all row can be used only while there is an item with isDisable() below 2.
            enableView(llCheckIndivAll, isChangeCheckAll());
            checkIndiviualShowRequire();
        } else {
            // With no item below 3, the list, the require-all row and its divider are all hidden.
            mLayoutSelected.setVisibility(View.GONE);
            mLayoutIndivualRequire.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
        // Runs in both branches, so deadline and flag changes always reach the adapter.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Hides the shared time, report and comment fields, then forces individual mode on and locks
     * both toggles so the user cannot leave it.
     */
    public void hideDateTime() {
        mTitleTimeResolve.setVisibility(View.GONE);
        mTextTimeResolve.setVisibility(View.GONE);
        mLayoutNeedToReport.setVisibility(View.GONE);
        mTextRequireTitle.setVisibility(View.GONE);
        mTextComment.setVisibility(View.GONE);
        mCheckBoxIndividual.setChecked(true);
        enableView(mLayoutIndividual, false);
        enableView(llCheckIndivAll, false);
        notifyCheckIndividual(true);
    }

    /**
     * Appends three detail rows without clearing earlier ones, so calling it twice shows them
     * twice.
     */
    public void forwardHandleInfor(ForwardHandle mFormward) {
        mListItemDetail.add(new DocumentInforData(getResources().getString(R.string.comment_handle_normal), mFormward.getY_kien(), true, true));
        mListItemDetail.add(new DocumentInforData(getResources().getString(R.string.time_resolve),
                DateTimeUtil.convertDateHourString(mFormward.getThoi_gian_giai_quyet()), true, true));
        mListItemDetail.add(new DocumentInforData(getResources().getString(R.string.need_to_report), mFormward.getBat_buoc_bao_cao(), true, true, true));
        mDetailAdapter.notifyDataSetChanged();
    }

    public void hideTextRequire() {
        mTextRequire.setVisibility(View.GONE);
    }

    public void updateApdater() {
        mAdapter.notifyDataSetChanged();
    }

    public ListUserSelectedAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * Returns null and shows the require message when nothing is selected. Otherwise it converts
     * the local time to UTC.
     */
    public ForwardHandle getForwardHandle(String timeResolve) {
        if (mListItem.size() == 0) {
            mTextRequire.setVisibility(View.VISIBLE);
            return null;
        }
        timeResolve = DateTimeUtil.convertLocalToUTC(timeResolve);
        ForwardHandle mFormward = new ForwardHandle();
        // In shared mode the single resolve time and comment go on the payload; in individual mode
        // they are left unset and each recipient carries its own converted deadline and comment
        // instead.
        if (!mCheckBoxIndividual.isChecked()) {
            mFormward.setThoi_gian_giai_quyet(timeResolve);
            mFormward.setY_kien(mTextComment.getText().toString());
        }
        // The shared report checkbox is sent in both modes.
        mFormward.setBat_buoc_bao_cao(mCheckbox.isChecked());
        ArrayList<ForwardHandle.Company> mListCompany = mFormward.getDs_don_vi_xu_ly();
        ArrayList<ForwardHandle.User> mListUser = mFormward.getDs_nguoi_xu_ly();
        ArrayList<ForwardHandle.ForwardHandleFile> mListFile = mFormward.getDs_file_dinh_kem();
        for (Object object : mListItem) {
            TreeObject treeObject = (TreeObject) object;
            // Items with isDisable() of 3 or more are left out, so a list made only of such items
            // still returns a payload, but with empty recipient lists.
            if (treeObject.isDisable() < 3) {
                if (object instanceof Department) {
                    if (mCheckBoxIndividual.isChecked()) {
                        mListCompany.add(mFormward.getCompanyItemWithComment(((Department) object).getId(),
                                ((Department) object).isLa_xu_ly_chinh(),
                                DateTimeUtil.convertLocalToUTC(treeObject.getDeadLineDate()),
                                treeObject.getComment(),
                                ((Department) object).isLa_don_vi(), treeObject.isBat_buoc_bao_cao()));
                    } else {
                        mListCompany.add(mFormward.getCompanyItem(((Department) object).getId(),
                                ((Department) object).isLa_xu_ly_chinh(),
                                ((Department) object).isLa_don_vi(),
                                treeObject.isBat_buoc_bao_cao()));
                    }
                } else if (object instanceof UserDepartment) {
                    if (mCheckBoxIndividual.isChecked()) {
                        mListUser.add(mFormward.getUserItemWithComment(((UserDepartment) object).getId(),
                                ((UserDepartment) object).isLa_xu_ly_chinh(),
                                DateTimeUtil.convertLocalToUTC(treeObject.getDeadLineDate()),
                                treeObject.getComment(),
                                (treeObject.isBat_buoc_bao_cao())));
                    } else {
                        mListUser.add(mFormward.getUserItem(((UserDepartment) object).getId(),
                                ((UserDepartment) object).isLa_xu_ly_chinh(), treeObject.isBat_buoc_bao_cao()));
                    }
                }
            }
        }
        // The lists taken from the new payload are filled in the loop and then set back on it.
        mFormward.setDs_file_dinh_kem(mListFile);
        mFormward.setDs_don_vi_xu_ly(mListCompany);
        mFormward.setDs_nguoi_xu_ly(mListUser);
        mFormward.setCo_y_kien_rieng(mCheckBoxIndividual.isChecked());
        // The unit id always comes from AccountManager.getCurrentChucDanh(), not from the selected
        // items.
        mFormward.setDon_vi_id(AccountManager.getCurrentChucDanh().getDon_vi_id());
        return mFormward;
    }

    /**
     * Builds the same way as getForwardHandle, and additionally sets setBao_nham_id from reportId.
     */
    public ReForwardHandle getReForwardHandle(String timeResolve, int reportId) {
        if (mListItem.size() == 0) {
            mTextRequire.setVisibility(View.VISIBLE);
            return null;
        }
        timeResolve = DateTimeUtil.convertLocalToUTC(timeResolve);
        ReForwardHandle reForwardHandle = new ReForwardHandle();

        if (!mCheckBoxIndividual.isChecked()) {
            reForwardHandle.setThoi_gian_giai_quyet(timeResolve);
            reForwardHandle.setY_kien(mTextComment.getText().toString());
        }
        reForwardHandle.setBat_buoc_bao_cao(mCheckbox.isChecked());
        ArrayList<ReForwardHandle.Company> mListCompany = reForwardHandle.getDs_don_vi_xu_ly();
        ArrayList<ReForwardHandle.User> mListUser = reForwardHandle.getDs_nguoi_xu_ly();
        ArrayList<ReForwardHandle.ForwardHandleFile> mListFile = reForwardHandle.getDs_file_dinh_kem();
        for (Object object : mListItem) {
            TreeObject treeObject = (TreeObject) object;
            if (treeObject.isDisable() < 3) {
                if (object instanceof Department) {
                    if (mCheckBoxIndividual.isChecked()) {
                        mListCompany.add(reForwardHandle.getCompanyItemWithComment(((Department) object).getId(),
                                ((Department) object).isLa_xu_ly_chinh(),
                                DateTimeUtil.convertLocalToUTC(treeObject.getDeadLineDate()),
                                treeObject.getComment(),
                                ((Department) object).isLa_don_vi(),
                                treeObject.isBat_buoc_bao_cao()));
                    } else {
                        // Unlike getForwardHandle, shared-mode companies and users here carry no
                        // per-item isBat_buoc_bao_cao value; only the WithComment variants pass
                        // it.
                        mListCompany.add(reForwardHandle.getCompanyItem(((Department) object).getId(),
                                ((Department) object).isLa_xu_ly_chinh(),
                                ((Department) object).isLa_don_vi()));
                    }
                } else if (object instanceof UserDepartment) {
                    if (mCheckBoxIndividual.isChecked()) {
                        mListUser.add(reForwardHandle.getUserItemWithComment(((UserDepartment) object).getId(),
                                ((UserDepartment) object).isLa_xu_ly_chinh(),
                                DateTimeUtil.convertLocalToUTC(treeObject.getDeadLineDate()),
                                treeObject.getComment(),
                                treeObject.isBat_buoc_bao_cao()));
                    } else {
                        mListUser.add(reForwardHandle.getUserItem(((UserDepartment) object).getId(),
                                ((UserDepartment) object).isLa_xu_ly_chinh()));
                    }
                }
            }
        }
        reForwardHandle.setDs_file_dinh_kem(mListFile);
        reForwardHandle.setDs_don_vi_xu_ly(mListCompany);
        reForwardHandle.setDs_nguoi_xu_ly(mListUser);
        reForwardHandle.setCo_y_kien_rieng(mCheckBoxIndividual.isChecked());
        reForwardHandle.setDon_vi_id(AccountManager.getCurrentChucDanh().getDon_vi_id());
        reForwardHandle.setBao_nham_id(reportId);
        return reForwardHandle;
    }

    /**
     * Keeps only items with isDisable() below 2, a stricter filter than the below-3 used by the
     * other builders, and always uses the per-recipient comment and deadline whatever the
     * individual checkbox says.
     */
    public ForwardHandleAditional getForwardHandleAditional(int idCongviec) {
        ArrayList<Object> newListItem = new ArrayList<>();
        for (Object object : mListItem) {
            if (((TreeObject) object).isDisable() < 2) {
                newListItem.add(object);
            }
        }
        if (newListItem.size() == 0) {
            mTextRequire.setVisibility(View.VISIBLE);
            // When the filtered list is empty it shows the require message and adds 30 pixels of
            // top padding to the selected layout before returning null.
            mLayoutSelected.setPadding(0, 30, 0, 0);
            return null;
        }
        ForwardHandleAditional mFormward = new ForwardHandleAditional();
        ArrayList<ForwardHandleAditional.Company> mListCompany = mFormward.getDs_don_vi_xu_ly();
        ArrayList<ForwardHandleAditional.User> mListUser = mFormward.getDs_nguoi_xu_ly();
        ArrayList<ForwardHandleAditional.ForwardHandleFile> mListFile = mFormward.getDs_file_dinh_kem();
        for (Object object : newListItem) {
            if (object instanceof Department) {
                mListCompany.add(mFormward.getCompanyItemWithComment(((Department) object).getId(),
                        ((Department) object).isLa_xu_ly_chinh(),
                        DateTimeUtil.convertLocalToUTC(((TreeObject) object).getDeadLineDate()),
                        ((TreeObject) object).getComment(),
                        ((Department) object).isLa_don_vi(),
                        ((TreeObject) object).isBat_buoc_bao_cao()));
            } else if (object instanceof UserDepartment) {
                mListUser.add(mFormward.getUserItemWithComment(((UserDepartment) object).getId(),
                        ((UserDepartment) object).isLa_xu_ly_chinh(),
                        DateTimeUtil.convertLocalToUTC(((TreeObject) object).getDeadLineDate()),
                        ((TreeObject) object).getComment(),
                        ((TreeObject) object).isBat_buoc_bao_cao()));
            }
        }
        mFormward.setDs_file_dinh_kem(mListFile);
        mFormward.setDs_don_vi_xu_ly(mListCompany);
        mFormward.setDs_nguoi_xu_ly(mListUser);
        // Only the id passed in is set here; no unit id, shared comment or resolve time is added.
        mFormward.setCong_viec_id(idCongviec);
        return mFormward;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    /**
     * GONE means individual mode: the list height cap is lifted to 999999 so every row can show,
     * and VISIBLE restores the dimension cap set in initElementLayouts.
     */
    public void launchIndividualMode(int visibility) {
        if (visibility == View.GONE) {
            mRecyclerview.setmMaxHeight(999999);
        } else {
            mRecyclerview.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
        }

        mLayoutSelectedHeader.setVisibility(visibility);
        if (screenType == 13) {
            mLayoutTime.setVisibility(visibility);
        }
        // The list's own visibility depends only on having an item below 3, not on the mode.
        if (isShowLayoutSelected()) {
            mLayoutSelected.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelected.setVisibility(View.GONE);
        }
        mTextRequireTitle.setVisibility(visibility);
        mTextInputLayout.setVisibility(visibility);
        mLayoutNeedToReport.setVisibility(visibility);
        checkIndiviualShowRequire();
    }

    /**
     * The require-all row and its divider appear only in individual mode with at least one item
     * whose isDisable() is below 3.
     */
    private void checkIndiviualShowRequire() {
        if (mCheckBoxIndividual.isChecked() && isShowLayoutSelected()) {
            mLayoutIndivualRequire.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            mLayoutIndivualRequire.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * True as soon as one item has isDisable() below 3; false for an empty list.
     */
    private boolean isShowLayoutSelected() {
        for (int i = 0; i < mListItem.size(); i++) {
            if (((TreeObject) mListItem.get(i)).isDisable() < 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as isNewObject: true if any item has isDisable() below 2.
     */
    private boolean isChangeCheckAll() {
        for (int i = 0; i < mListItem.size(); i++) {
            if (((TreeObject) mListItem.get(i)).isDisable() < 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks at every item, whatever its isDisable() value, and returns true for an empty list.
     */
    private boolean isCheckAllOld() {
        for (int i = 0; i < mListItem.size(); i++) {
            if (!((TreeObject) mListItem.get(i)).isBat_buoc_bao_cao()) {
                return false;
            }
        }
        return true;
    }

    private boolean isNewObject() {
        for (int i = 0; i < mListItem.size(); i++) {
            if (((TreeObject) mListItem.get(i)).isDisable() < 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * False as soon as an item with isDisable() below 2 lacks the report flag; true only if at
     * least one such item exists. Items at 2 or more are ignored, so (0, flag true) with (3, flag
     * false) gives true, and an empty list gives false.
     */
    private boolean isRequireAll() {
        boolean check = false;
        for (int i = 0; i < mListItem.size(); i++) {
            TreeObject temp = ((TreeObject) mListItem.get(i));
            if (!temp.isBat_buoc_bao_cao() && temp.isDisable() < 2) {
                return false;
            }
            if (temp.isDisable() < 2) {
                check = true;
            }
        }
        return check;
    }

    public void configForReforwardHandle() {
        // Hides the time row; launchIndividualMode can show it again only when screenType is 13.
        mLayoutTime.setVisibility(View.GONE);
    }

    private void addIconAdd(TextViewFont textViewFont) {
        // Two leading spaces: the span covers index 0 to 1, so the icon replaces the first space
        // and the second one leaves a gap before the text.
        SpannableString startSpannable = new SpannableString("  " + textViewFont.getText());
        Drawable drawable;
        // From API 21 the drawable is loaded with the current theme; older versions use the
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= 21) {
            drawable = getResources().getDrawable(R.drawable.ic_add, getContext().getTheme());
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_add);
        }
        // Bounds are set to the intrinsic size because ImageSpan draws the drawable within its
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        startSpannable.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textViewFont.setText(startSpannable);
    }


    /**
     * Stores the new report flag on the item at position, which must be a valid index, then
     * recomputes the check-all box with isRequireAll even when the list holds only older items.
     */
    public void notifyCheckAll(int position, boolean isCheckAll) {
        ((TreeObject) mListItem.get(position)).setBat_buoc_bao_cao(isCheckAll);
        mCheckBoxIndividualRequrieAll.setChecked(isRequireAll());
    }
}
