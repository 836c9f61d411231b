/*
 * Drives the assign-work form: it binds the widgets of fragment_assign_work, builds three
 * RecyclerView adapters over lists handed in by the caller, and forwards most clicks to
 * OnAssignWorkListener instead of acting on them. The caller writes chosen values back through the
 * public setters, such as setDateDealine, setTrackMan and updateListSelectedImplements. Those
 * setters fill the fields and hide the require markers that isValid reveals, and isValid must pass
 * before onAssignWork fires. initElementLayouts has to run before setValue, setEvent or any
 * setter, because all of them dereference the widget fields it fills. The implementer SMS checkbox
 * shows a tri-state icon computed from each user's gui_sms and display-only flags.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.model.vos.work.ReportDeadline;
import vn.cysara.qoffice.presenter.listeners.OnAssignWorkListener;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedDeadlineReportListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedImplementClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedObserveListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.adapters.ListDeadlineSelectedAdapter;
import vn.cysara.qoffice.view.adapters.ListImplementSelectedAdapter;
import vn.cysara.qoffice.view.adapters.ListObserveSelectedAdapter;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class AssignWorkView extends BaseView {

    /**
     * Results of getStatusSmsCheckBox: 0 means no user is counted as selected (including an empty
     * list), 1 means some are, 2 means all are. setStatusSmsCheckBox maps them to the empty,
     * partly checked and checked drawables.
     */
    private static final int TYPE_NO_SMS = 0;
    private static final int TYPE_SOME_SMS = 1;
    private static final int TYPE_ALL_SMS = 2;
    /**
     * Selects the list and checkbox for getStatusSmsCheckBox and setStatusSmsCheckBox: 1 means the
     * implementer list with ivSms, and any other value, 2 included, means the observer list with
     * ivObserverSms.
     */
    private static final int TYPE_IMPLEMENT_USER_WORK = 1;
    private static final int TYPE_OBSERVER_USER_WORK = 2;

    private EditTextFont mEditTextNumberSign, mEditTextContentWork, mEditTextAbstractWork;
    private TextViewFont mTextDatePromulgate, mTextTitleContent, mTextWorkType, mTextDateDeadline,
            mTextTrackMan, mTextPickImplementMan, mTextPickImplementManTeam, mTextPickObserveMan,
            mButtonAssign, mButtonCancel, mTextRequireDealine, mTextRequireImplements, mTextRequireTrackman,
            mTextFrequentlyLevel, mTextDetailDate, mTextPickDayInWeek;
    private TextViewFont mTvNumberRequire, mTvDateRequire, mTvKindRequire;
    private TextViewFont mTextSmsImplementMan, mTextSmsObservableMan;
    private FrameLayout mLayoutFrequently;
    private LinearLayout mLayoutSelectedObserve, mLayoutSelectedReportDays;
    private CustomTextInputLayout mLayoutContent, mLayoutAbstract;
    private ConstraintLayout mLayoutOptionOther, mLayoutNoAddition;

    private ImageView ivSms, ivObserverSms;
    private CustomToolbar mToolbar;
    private RecyclerView mImplementRecyclerView, mObserveRecyclerView, mReportDayRecyclerView;
    private TextViewFont mTextRequireLevel, mTextRequireDayInWeek, mTextRequireStartReport,
            mTextPickDateReportFrequently, mTextPickDateReportOther, mTextAddDateReport, mTextDateReport;
    private OnAssignWorkListener mOnAssignWorkListener;
    private OnFilePickerListener mOnFilePickerListener;
    private OnSelectedImplementClickListener mSelectedImplementClickListener;
    private OnSelectedObserveListener mSelectedObserveListener;
    private OnSelectedDeadlineReportListener mSelectedDeadlineReportListener;
    private ListImplementSelectedAdapter mImplementSelectedAdapter;
    private ListObserveSelectedAdapter mObserveAdapter;
    private ListDeadlineSelectedAdapter mDeadlineAdapter;
    /**
     * The constructor stores these lists and setValue hands them to the adapters. The update
     * methods later replace these references with the caller's new lists, and isValid and the SMS
     * logic always read whatever is stored here at the time.
     */
    private ArrayList<UserImplementWork> mListSelectedImplementMan;
    private ArrayList<UserImplementWork> mListSelectedObserveMan;
    private ArrayList<ReportDeadline> mListDealineReportOther;
    private FilePicker mFilePicker;

    /**
     * Only the value "GIAO_VIEC_BO_SUNG" changes behaviour: isValid then skips every header check
     * and validates only the implementers. isValid calls equals on this field, so
     * setAssignWorkType or setLayoutAssignWorkAddition must run before Assign is pressed.
     */
    private String mAssignWorkType;
    /**
     * Set only by setPermissionSendSms. While it is false, setCheckAllSmsImplementMan does nothing
     * and each implementer is told not to show its SMS toggle.
     */
    private boolean isPermissionSendSms;

    /**
     * Only stores the listeners and lists. No views are looked up here, so all widget work waits
     * for initElementLayouts and setValue.
     */
    public AssignWorkView(Context context,
                          OnAssignWorkListener onAssignWorkListener,
                          OnFilePickerListener onFilePickerListener,
                          OnSelectedImplementClickListener onSelectedImplementClickListener,
                          OnSelectedObserveListener onSelectedObserveListener,
                          OnSelectedDeadlineReportListener onSelectedDeadlineReportListener,
                          ArrayList<UserImplementWork> listSelectedImplementMan,
                          ArrayList<UserImplementWork> listSelectedObserveMan,
                          ArrayList<ReportDeadline> listDealineReportOther) {
        super(context);
        this.mOnAssignWorkListener = onAssignWorkListener;
        this.mOnFilePickerListener = onFilePickerListener;
        this.mSelectedImplementClickListener = onSelectedImplementClickListener;
        this.mSelectedObserveListener = onSelectedObserveListener;
        this.mSelectedDeadlineReportListener = onSelectedDeadlineReportListener;
        this.mListSelectedImplementMan = listSelectedImplementMan;
        this.mListSelectedObserveMan = listSelectedObserveMan;
        this.mListDealineReportOther = listDealineReportOther;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_assign_work;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_assign_work_toolbar);
        mEditTextNumberSign = findViewById(R.id.fragment_assign_work_edt_number);
        mEditTextContentWork = findViewById(R.id.edt_fragment_assign_work_title_content);
        mEditTextAbstractWork = findViewById(R.id.edt_fragment_assign_work_title_abstract);
        mTextDatePromulgate = findViewById(R.id.txt_fragment_assign_work_promulgate_date);
        mTextTitleContent = findViewById(R.id.txt_fragment_assign_work_title_content);
        mTextWorkType = findViewById(R.id.txt_fragment_assign_work_type_of_work);
        mTextDateDeadline = findViewById(R.id.txt_fragment_assign_work_deadline);
        mTextTrackMan = findViewById(R.id.fragment_assign_work_txt_track_man);
        mTextPickImplementMan = findViewById(R.id.fragment_assign_work_txt_pick_implement_man);
        // sms checkboxes and labels for implement and observer users
        ivSms = findViewById(R.id.item_assign_work_implement_img_sms);
        mTextSmsObservableMan = findViewById(R.id.textViewFont_observer_man);
        mTextSmsImplementMan = findViewById(R.id.textViewFontSms);
        ivObserverSms = findViewById(R.id.item_assign_work_obverser_img_sms);

        mTextPickImplementManTeam = findViewById(R.id.fragment_assign_work_txt_pick_implement_man_team);
        mTextPickObserveMan = findViewById(R.id.fragment_assign_work_txt_pick_observe_man);
        mLayoutSelectedObserve = findViewById(R.id.fragment_assign_work_layout_selected_observe_man);
        mButtonAssign = findViewById(R.id.fragment_assign_work_btn_assign);
        mButtonCancel = findViewById(R.id.fragment_assign_work_btn_cancel);
        mImplementRecyclerView = findViewById(R.id.fragment_assign_work_recyclerview_implements);
        mImplementRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mObserveRecyclerView = findViewById(R.id.fragment_assign_work_recyclerview_observes);
        mObserveRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFilePicker = findViewById(R.id.edt_fragment_assign_work_file_picker);
        mLayoutContent = findViewById(R.id.edt_fragment_assign_work_title_layout_content);
        mLayoutAbstract = findViewById(R.id.edt_fragment_assign_work_title_layout_abstract);
        mTextRequireDealine = findViewById(R.id.txt_fragment_assign_work_text_require_dealine);
        mTextRequireImplements = findViewById(R.id.txt_fragment_assign_work_text_require_implements);
        mTextRequireTrackman = findViewById(R.id.txt_fragment_assign_work_text_require_track_man);

        mTextRequireStartReport = findViewById(R.id.txt_fragment_assign_work_text_require_start_report);
        mTextRequireDayInWeek = findViewById(R.id.txt_fragment_assign_work_text_require_day_in_week);
        mTextRequireLevel = findViewById(R.id.txt_fragment_assign_work_text_require_frequently_level);

        mTvNumberRequire = findViewById(R.id.fragment_assign_work_edt_number_require_dealine);
        mTvDateRequire = findViewById(R.id.txt_fragment_assign_work_promulgate_date_require_dealine);
        mTvKindRequire = findViewById(R.id.txt_fragment_assign_work_type_of_work_require_dealine);

        mLayoutFrequently = findViewById(R.id.fragment_assign_work_layout_frequently_partial);
        mTextFrequentlyLevel = findViewById(R.id.fragment_assign_work_txt_pick_frequently_level);
        mTextDetailDate = findViewById(R.id.fragment_assign_work_txt_detail_date);
        mTextPickDayInWeek = findViewById(R.id.txt_fragment_assign_work_txt_pick_day_of_week);
        mTextPickDateReportFrequently = findViewById(R.id.txt_fragment_assign_work_txt_start_date_report);

        mLayoutOptionOther = findViewById(R.id.fragment_assign_work_layout_option_for_other);
        mLayoutNoAddition = findViewById(R.id.fragment_assign_work_layout_no_addition);

        mTextPickDateReportOther = findViewById(R.id.fragment_assign_work_txt_select_deadline_report_other);
        mTextAddDateReport = findViewById(R.id.txt_fragment_assign_work_txt_add_deadline);
        mTextDateReport = findViewById(R.id.txt_fragment_assign_work_txt_title_add_deadline);
        mLayoutSelectedReportDays = findViewById(R.id.fragment_assign_work_layout_selected_report_days);
        mReportDayRecyclerView = findViewById(R.id.fragment_assign_work_recyclerview_report_days);
        mReportDayRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        mFilePicker.setData(mOnFilePickerListener);
        mImplementSelectedAdapter = new ListImplementSelectedAdapter(getContext(), mListSelectedImplementMan, mSelectedImplementClickListener);
        mImplementRecyclerView.setAdapter(mImplementSelectedAdapter);
        mObserveAdapter = new ListObserveSelectedAdapter(getContext(), mListSelectedObserveMan, mSelectedObserveListener);
        mObserveRecyclerView.setAdapter(mObserveAdapter);

        mDeadlineAdapter = new ListDeadlineSelectedAdapter(getContext(), mListDealineReportOther, mSelectedDeadlineReportListener);
        mReportDayRecyclerView.setAdapter(mDeadlineAdapter);
    }

    /**
     * Runs every check rather than stopping at the first failure, so all empty fields get their
     * markers in one pass. Text inputs get setError, while picker fields reveal a hidden require
     * label. Returns true only if no check failed. Example: with type "GIAO_VIEC_BO_SUNG" and one
     * implementer missing a personal comment, the header block is skipped, that user is flagged,
     * and the result is false.
     */
    private boolean isValid() {
        boolean isValid = true;

        // The header fields are validated for every assign type except "GIAO_VIEC_BO_SUNG". In
        // that mode setLayoutAssignWorkAddition has also hidden the content input and the block of
        // extra fields.
        if (!mAssignWorkType.equals("GIAO_VIEC_BO_SUNG")) {
            // Nội dung nhiệm vụ chi tiết
            if (Objects.requireNonNull(mEditTextContentWork.getText()).toString().trim().length() == 0) {
                mLayoutContent.setError(getResources().getString(R.string.require_edittext));
                isValid = false;
            }

            // Nội dung nhiệm vụ tóm tắt
            if (Objects.requireNonNull(mEditTextAbstractWork.getText()).toString().trim().length() == 0) {
                mLayoutAbstract.setError(getResources().getString(R.string.require_edittext));
                isValid = false;
            }
            // hạn xử lí
            if (mTextDateDeadline.getText().toString().trim().length() == 0) {
                mTextRequireDealine.setVisibility(View.VISIBLE);
                isValid = false;
            }

            // số ký hiệu
            if (Objects.requireNonNull(mEditTextNumberSign.getText()).toString().trim().length() == 0) {
                mTvNumberRequire.setVisibility(View.VISIBLE);
                isValid = false;
            }
            // ngay ban hanh
            if (Objects.requireNonNull(mTextDatePromulgate.getText()).toString().trim().length() == 0) {
                mTvDateRequire.setVisibility(View.VISIBLE);
                isValid = false;
            }
            // loại văn bản
            if (Objects.requireNonNull(mTextWorkType.getText()).toString().trim().length() == 0) {
                mTvKindRequire.setVisibility(View.VISIBLE);
                isValid = false;
            }

            // người theo dõi
            if (mTextTrackMan.getText().toString().trim().length() == 0) {
                mTextRequireTrackman.setVisibility(View.VISIBLE);
                isValid = false;
            }

            // check enoughed information when type nhac viec theo tuan
            if (mLayoutFrequently.getVisibility() == View.VISIBLE
                    && mTextFrequentlyLevel.getText().toString().trim().length() == 0) {
                mTextRequireLevel.setVisibility(View.VISIBLE);
                isValid = false;
            } else if (mLayoutFrequently.getVisibility() == View.VISIBLE) {
                if (mTextPickDateReportFrequently.getVisibility() == View.VISIBLE) {
                    if (mTextPickDateReportFrequently.getText().toString().trim().length() == 0) {
                        mTextRequireStartReport.setVisibility(View.VISIBLE);
                        isValid = false;
                    }
                }

                if (mTextPickDayInWeek.getVisibility() == View.VISIBLE) {
                    if (mTextPickDayInWeek.getText().toString().trim().length() == 0) {
                        mTextRequireDayInWeek.setVisibility(View.VISIBLE);
                        isValid = false;
                    }
                }
            }
        }

        // Nguoi thuc hien
        if (mListSelectedImplementMan.size() == 0) {
            mTextRequireImplements.setVisibility(View.VISIBLE);
            isValid = false;
        } else {
            for (UserImplementWork u : mListSelectedImplementMan) {
                if (u.getPersonalDeadline().equals("") || u.getPersonalComment().equals("")) {
                    u.setValidating(true);
                    isValid = false;
                }
            }
            mImplementSelectedAdapter.notifyDataSetChanged();
        }


        return isValid;
    }

    @Override
    public void setEvent() {
        // Only the back action is forwarded; the right-hand action does nothing.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mOnAssignWorkListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Each picker passes the field's current text so the listener can start its dialog at the
        // shown value.
        mTextDatePromulgate.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onDatePromulgatePickerClick(mTextDatePromulgate.getText().toString());
            }
        });

        mTextDateDeadline.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onDateDealinePickerClick(mTextDateDeadline.getText().toString());
            }
        });

        mTextWorkType.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectWorkType();
            }
        });

        mTextTrackMan.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectTrackMan();
            }
        });

        mTextPickImplementMan.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectImplementMan();
            }
        });

        mTextPickImplementManTeam.setOnClickListener(v -> mOnAssignWorkListener.onSelectImplementManTeam());

        mTextPickObserveMan.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectObserveMan();
            }
        });

        // Validation runs on every click. onAssignWork fires only when isValid returns true;
        // otherwise the failing fields stay marked and nothing is sent.
        mButtonAssign.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid())
                    mOnAssignWorkListener.onAssignWork();
            }
        });

        mButtonCancel.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onCancelClick();
            }
        });

        mTextFrequentlyLevel.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectFrequentLevel();
            }
        });

        mTextPickDayInWeek.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onSelectDayOfWeek();
            }
        });

        mTextPickDateReportFrequently.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onDateReportStartPickerClick(mTextPickDateReportFrequently.getText().toString());
            }
        });

        mTextPickDateReportOther.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onDateReportOtherPickerClick(mTextPickDateReportOther.getText().toString());
            }
        });

        // Passes the text of the other-report date picker, not this label's text. A date is
        // therefore staged with setDateDeadlineReportOther first and added to the list only on
        // this click.
        mTextAddDateReport.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                mOnAssignWorkListener.onAddDateReportOther(mTextPickDateReportOther.getText().toString());
            }
        });

        // Only warns once the trimmed length reaches 50; input is not blocked. A second watcher on
        // this same field is registered below, and both run on each edit.
        mEditTextNumberSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() >= 50) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "50"));
                }
            }
        });

        mEditTextContentWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The 2000-character limit is only a warning toast; longer text is still accepted.
                if (s.toString().trim().length() >= 2000) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "2000"));
                }
                // Clears the error set by isValid as soon as there is non-blank text.
                if (s.toString().trim().length() > 0) {
                    mLayoutContent.setError("");
                }

                // The adapter exists only after setValue, so earlier edits skip this step. After
                // that, each keystroke copies the whole content into the adapter and redraws every
                // implementer row.
                if (mImplementSelectedAdapter != null) {
                    mImplementSelectedAdapter.setTextContent(mEditTextContentWork.getText().toString());
                    mImplementSelectedAdapter.notifyDataSetChanged();
                }
            }
        });

        mEditTextAbstractWork.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() >= 2000) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "2000"));
                }
                if (s.toString().trim().length() > 0) {
                    mLayoutAbstract.setError("");
                }
            }
        });

        // Removes every space character. For example, typing "12 / AB" becomes "12/AB". setText
        // re-enters this watcher, and the 50-character one, with the stripped text. That text then
        // equals itself, so the recursion stops after one extra pass, and setSelection keeps the
        // cursor at the end.
        mEditTextNumberSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().replaceAll(" ", "");
                if (!s.toString().equals(text)) {
                    mEditTextNumberSign.setText(text);
                    mEditTextNumberSign.setSelection(text.length());
                }
                // Hides the number-sign marker shown by isValid once any non-blank text is
                // present.
                if (s.toString().trim().length() > 0) {
                    if (mTvNumberRequire.getVisibility() != View.GONE) {
                        mTvNumberRequire.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Toggles the implementer SMS flags: an empty list does nothing, an all-selected list is
        // cleared, and a list with some or none selected is fully checked. Example: 3 users with 1
        // sending gives TYPE_SOME_SMS, so all are set to true and the icon turns checked. Without
        // permission, setCheckAllSmsImplementMan returns early and nothing changes.
        ivSms.setOnClickListener(v -> {

            if (mListSelectedImplementMan.size() == 0) {
                return;
            }

            switch (getStatusSmsCheckBox(TYPE_IMPLEMENT_USER_WORK)) {
                case TYPE_ALL_SMS:
                    setCheckAllSmsImplementMan(false);
                    break;
                case TYPE_SOME_SMS:
                case TYPE_NO_SMS:
                    setCheckAllSmsImplementMan(true);
                    break;
            }

        });

        // The observer checkbox keeps only the View selected state, which isSmsGiamSat reads. It
        // has no per-user flags and its icon does not change here.
        ivObserverSms.setOnClickListener(v -> {
            ivObserverSms.setSelected(!ivObserverSms.isSelected());
        });
    }

    public FilePicker getFilePicker() {
        return mFilePicker;
    }

    /**
     * An empty string clears the field and leaves the require marker as it is. Any other value is
     * converted with DateTimeUtil.convertDateString and hides the marker.
     */
    public void setDatePromulgate(String datePromulgate) {
        if ("".equals(datePromulgate)) {
            mTextDatePromulgate.setText("");
        } else {
            mTextDatePromulgate.setText(DateTimeUtil.convertDateString(datePromulgate));
            mTvDateRequire.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the deadline marker whatever the converted text turns out to be.
     */
    public void setDateDealine(String dateDealine) {
        mTextDateDeadline.setText(DateTimeUtil.convertDateHourStringWithoutUTC(dateDealine));
        mTextRequireDealine.setVisibility(View.GONE);
    }

    public void setDateStartReport(String dateStartReport) {
        mTextPickDateReportFrequently.setText(DateTimeUtil.convertDateString(dateStartReport));
        mTextRequireStartReport.setVisibility(View.GONE);
    }

    /**
     * This field has no require marker. The date waits here until the add label passes it to
     * onAddDateReportOther.
     */
    public void setDateDeadlineReportOther(String dateDeadlineOther) {
        mTextPickDateReportOther.setText(DateTimeUtil.convertDateHourStringWithoutUTC(dateDeadlineOther));
    }

    public void hideKeyboard() {
        // The cast requires this view's context to be an Activity.
        ViewUtil.hideKeyboard((Activity) getContext());
    }

    /**
     * The second argument decides whether the frequency section is shown; see
     * showLayoutFrequently.
     */
    public void setDocumentType(String documentTypeName, String frequentlyWork) {
        mTextWorkType.setText(documentTypeName);
        showLayoutFrequently(frequentlyWork);
    }

    public void setTrackMan(String trackMan) {
        mTextTrackMan.setText(trackMan);
        mTextRequireTrackman.setVisibility(View.GONE);
    }

    /**
     * Stores the caller's list, copies the SMS permission onto each user, gives the adapter the
     * current content text and redraws it. The recycler is hidden when the list is empty. It then
     * redraws the ivSms icon from the users' flags and re-enables ivSms and its label, undoing the
     * lock applied by setSelectImplementManCheckBox.
     */
    public void updateListSelectedImplements(ArrayList<UserImplementWork> implementWorkArrayList) {
        this.mListSelectedImplementMan = implementWorkArrayList;
        updateShowPermissionSms(mListSelectedImplementMan);
        mImplementSelectedAdapter.setTextContent(mEditTextContentWork.getText().toString());
        mImplementSelectedAdapter.notifyDataSetChanged();
        mImplementRecyclerView.setVisibility(implementWorkArrayList.size() > 0 ? View.VISIBLE : View.GONE);
        if (mListSelectedImplementMan.size() > 0) {
            mTextRequireImplements.setVisibility(View.GONE);
        }
        setStatusSmsCheckBox(TYPE_IMPLEMENT_USER_WORK);
        ivSms.setSelected(true);
        ivSms.setEnabled(true);
        mTextSmsImplementMan.setEnabled(true);
    }

    /**
     * Sets gui_sms only on users that are neither isDisplayOnly nor isDisplayOnlySms. The others
     * keep their flag, and getStatusSmsCheckBox counts them as selected anyway. The icon and rows
     * are then redrawn so they match the new flags.
     */
    public void setCheckAllSmsImplementMan(boolean isSelected) {
        if (!isPermissionSendSms) return;
        for (UserImplementWork u : mListSelectedImplementMan) {
            if (!(u.isDisplayOnly() || u.isDisplayOnlySms())) {
                u.setGui_sms(isSelected);
            }
        }
        setStatusSmsCheckBox(TYPE_IMPLEMENT_USER_WORK);
        mImplementSelectedAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the current permission onto each given user, so call it after setPermissionSendSms
     * has stored the flag.
     */
    public void updateShowPermissionSms(List<UserImplementWork> mListUserImplementWork) {
        for (UserImplementWork u : mListUserImplementWork) {
            u.setPermissionShowSms(isPermissionSendSms);
        }
    }

    /**
     * Counts the users that send SMS or are display-only of either kind, then compares that count
     * with the list size. Example: 4 users, 2 with gui_sms and 1 isDisplayOnly gives 3 of 4, so
     * TYPE_SOME_SMS. 0 counted gives TYPE_NO_SMS and 4 gives TYPE_ALL_SMS. An empty list returns
     * TYPE_NO_SMS before the loop runs.
     */
    public int getStatusSmsCheckBox(int type) {
        ArrayList<UserImplementWork> mListUserWork = mListSelectedObserveMan;
        // Any type other than TYPE_IMPLEMENT_USER_WORK selects the observer list.
        if (type == TYPE_IMPLEMENT_USER_WORK) {
            mListUserWork = mListSelectedImplementMan;
        }
        int iSizeUserWork = mListUserWork.size();
        if (iSizeUserWork == 0) {
            return TYPE_NO_SMS;
        }
        int iSelected = 0;
        for (UserImplementWork userImplementWork : mListUserWork) {
            if (userImplementWork.isGui_sms() || userImplementWork.isDisplayOnly() || userImplementWork.isDisplayOnlySms()) {
                iSelected++;
            }
        }
        if (iSizeUserWork == iSelected) {
            return TYPE_ALL_SMS;
        } else if (iSelected > 0 && iSelected < iSizeUserWork) {
            return TYPE_SOME_SMS;
        }

        return TYPE_NO_SMS;
    }

    /**
     * Changes only the drawable of the chosen checkbox. Its selected and enabled states are left
     * untouched.
     */
    public void setStatusSmsCheckBox(int type) {
        int checkBoxStatus = getStatusSmsCheckBox(type);
        // Any type other than TYPE_IMPLEMENT_USER_WORK draws on the observer checkbox.
        ImageView imageView = ivObserverSms;
        if (type == TYPE_IMPLEMENT_USER_WORK) {
            imageView = ivSms;
        }
        switch (checkBoxStatus) {
            case TYPE_ALL_SMS:
                imageView.setImageResource(R.drawable.ic_checkbox_checked);
                break;
            case TYPE_SOME_SMS:
                imageView.setImageResource(R.drawable.ic_checkbox_check_square);
                break;
            case TYPE_NO_SMS:
                imageView.setImageResource(R.drawable.ic_checkbox);
                break;
        }
    }

    /**
     * Replaces the observer list reference and shows the selected-observers block only while the
     * list is non-empty. The observer SMS checkbox is not recomputed here.
     */
    public void updateListSelectedObserves(ArrayList<UserImplementWork> userImplementWorkArrayList) {
        this.mListSelectedObserveMan = userImplementWorkArrayList;
        mObserveAdapter.notifyDataSetChanged();
        if (mListSelectedObserveMan.size() > 0) {
            mLayoutSelectedObserve.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelectedObserve.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the other-report deadlines: the block of selected report days is visible
     * only while the list holds entries.
     */
    public void updateListSelectedDeadline(ArrayList<ReportDeadline> deadlineArrayList) {
        this.mListDealineReportOther = deadlineArrayList;
        mDeadlineAdapter.notifyDataSetChanged();
        if (mListDealineReportOther.size() > 0) {
            mLayoutSelectedReportDays.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelectedReportDays.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the header fields and the attached files, and makes the date pickers and number field
     * interactive again after setLayoutAssignWorkEdditing may have locked them. The implementer,
     * observer and deadline lists, the frequency section and the require markers are left as they
     * are. Clearing the text inputs also fires their watchers.
     */
    public void clearAllDataView() {
        mTextDatePromulgate.setText("");
        mTextDatePromulgate.setClickable(true);
        mTextDateDeadline.setText("");
        mTextDateDeadline.setClickable(true);
        mTextTrackMan.setText("");


        mEditTextNumberSign.setText("");
        mEditTextNumberSign.setClickable(true);
        mEditTextNumberSign.setFocusableInTouchMode(true);
        mEditTextNumberSign.setFocusable(true);
        mEditTextContentWork.setText("");
        mEditTextAbstractWork.setText("");
        mFilePicker.clearAllFiles();
    }

    public String getNumberSign() {
        // Returns the trimmed text; the space-stripping watcher has already removed inner spaces.
        return mEditTextNumberSign.getText().toString().trim();
    }

    public void setHardNumberSign(String s1) {
        // Goes through the number-sign watchers, so spaces are stripped and the marker hides when
        // the text is non-blank.
        mEditTextNumberSign.setText(s1);
    }

    public void setContentWork(String s) {
        mEditTextContentWork.setText(s);
    }

    public void setAbstractWork(String s) {
        mEditTextAbstractWork.setText(s);
    }

    public void setHardDatePromulgate(String s) {
        // Delegates, so an empty string clears the field and any other value is converted and
        // hides the marker.
        setDatePromulgate(s);
    }

    public void setHardDateDeadline(String s) {
        // Delegates to setDateDealine, which converts the value and always hides the deadline
        // marker.
        setDateDealine(s);
    }

    public String getContentWork() {
        return mEditTextContentWork.getText().toString().trim();
    }

    public String getAbstractWork() {
        return mEditTextAbstractWork.getText().toString().trim();
    }

    public void showLayoutFrequently(String frequentlyWork) {
        // truong hop nhac viec thuong xuyen
        if (frequentlyWork.equals("THUONG_XUYEN")) {
            mLayoutFrequently.setVisibility(View.VISIBLE);
        } else {
            mLayoutFrequently.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the level text and hides the three frequency markers, then picks the sub-layout from
     * level_id. "KHAC" shows the list of report dates and hides both the day-of-week and
     * start-date pickers, so isValid requires neither. "TUAN" shows only the day-of-week picker.
     * Any other id shows only the start-date picker. Example: after "TUAN", isValid requires a day
     * of week but no start date.
     */
    public void updateLayoutFrequetly(String levelFrequency, String level_id) {
        mTextFrequentlyLevel.setText(levelFrequency);
        mTextRequireLevel.setVisibility(View.GONE);
        mTextRequireDayInWeek.setVisibility(View.GONE);
        mTextRequireStartReport.setVisibility(View.GONE);

        // truong hop khac
        if (level_id.equals("KHAC")) {
            mLayoutOptionOther.setVisibility(View.VISIBLE);
            mTextPickDayInWeek.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of these titles in the layout while they
            // are hidden.
            mTextDetailDate.setVisibility(View.INVISIBLE);
            mTextPickDateReportFrequently.setVisibility(View.GONE);
            mTextDateReport.setVisibility(View.INVISIBLE);

            // visible report days if number greater than 0
            if (mListDealineReportOther.size() > 0) {
                mLayoutSelectedReportDays.setVisibility(View.VISIBLE);
            }
        }
        // truong hop khac tuan toi contruc lien tuc
        else {
            mLayoutOptionOther.setVisibility(View.GONE);
            mTextDetailDate.setVisibility(View.VISIBLE);
            mLayoutSelectedReportDays.setVisibility(View.GONE);
            mTextDateReport.setVisibility(View.VISIBLE);

            if (level_id.equals("TUAN")) {
                mTextDetailDate.setText(getResources().getString(R.string.title_day_of_week));
                mTextPickDayInWeek.setVisibility(View.VISIBLE);
                mTextPickDateReportFrequently.setVisibility(View.GONE);
            } else {
                mTextDetailDate.setText(getResources().getString(R.string.title_start_report_day));
                mTextPickDayInWeek.setVisibility(View.GONE);
                mTextPickDateReportFrequently.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the day-of-week marker as soon as a value is shown.
     */
    public void updateLayoutDayOfWeek(String title) {
        mTextPickDayInWeek.setText(title);
        mTextRequireDayInWeek.setVisibility(View.GONE);
    }

    /**
     * Switches to supplementary mode. It hides the content title and input, the block of
     * non-addition fields and the cancel button, and sets the type that makes isValid skip the
     * header checks.
     */
    public void setLayoutAssignWorkAddition() {
        mToolbar.setTitleText(getResources().getString(R.string.title_additional_assign_work));
        mTextTitleContent.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.GONE);
        mLayoutNoAddition.setVisibility(View.GONE);
        mButtonCancel.setVisibility(View.GONE);
        mAssignWorkType = "GIAO_VIEC_BO_SUNG";
    }

    public void setAssignWorkType(String assignWorkType) {
        mAssignWorkType = assignWorkType;
    }

    /**
     * Fills the form from an existing work. The promulgate date and number sign are locked unless
     * the source code equals "PHAT_SINH", while the deadline stays clickable. Setting the content
     * text fires its watcher, which pushes the content into the implementer adapter once it
     * exists.
     */
    public void setLayoutAssignWorkEdditing(AssignedWork mAssignedWork) {
        mTextDatePromulgate.setText(DateTimeUtil.convertDateHourStringHasNotHours(mAssignedWork.getNgay_ban_hanh()));
        if (!mAssignedWork.getNguon_giao_viec().getMa().equals("PHAT_SINH")) {
            mTextDatePromulgate.setClickable(false);
        }
        mTextDateDeadline.setText(DateTimeUtil.convertDateHourString(mAssignedWork.getHan_xu_ly()));
        mTextPickDateReportFrequently.setText(DateTimeUtil.convertDateHourString(mAssignedWork.getNgay_bat_dau_bao_cao()));
        mEditTextNumberSign.setText(mAssignedWork.getSo_ky_hieu());
        if (!mAssignedWork.getNguon_giao_viec().getMa().equals("PHAT_SINH")) {
            mEditTextNumberSign.setFocusable(false);
            mEditTextNumberSign.setClickable(false);
        }
        mEditTextContentWork.setText(mAssignedWork.getNoi_dung_nhiem_vu_moi());
        mEditTextAbstractWork.setText(mAssignedWork.getNoi_dung_nhiem_vu());
    }

    public boolean isSmsGiamSat() {
        // Reports the observer checkbox's View selected state, set by its click toggle or by
        // setSelectObserveMan.
        return ivObserverSms.isSelected();
    }

    /**
     * Locks the observer checkbox in the given state with a disabled icon. A disabled view gets no
     * clicks, so the toggle in setEvent stops working, and no method in this class enables it
     * again.
     */
    public void setSelectObserveMan(boolean isCheck) {
        ivObserverSms.setSelected(isCheck);
        ivObserverSms.setEnabled(false);
        mTextSmsObservableMan.setEnabled(false);
        int ic = isCheck ? R.drawable.ic_checkbox_checked_disable : R.drawable.ic_checkbox_disable;
        ivObserverSms.setImageResource(ic);
    }

    /**
     * Locks ivSms, but the icon comes from the users' flags rather than isCheck: only all-selected
     * gives the checked-disabled icon, while some or none give the plain disabled one. Example:
     * isCheck true with 1 of 3 selected shows the unchecked disabled icon.
     * updateListSelectedImplements re-enables the checkbox.
     */
    public void setSelectImplementManCheckBox(boolean isCheck) {
        ivSms.setSelected(isCheck);
        ivSms.setEnabled(false);
        int checkBoxStatus = getStatusSmsCheckBox(TYPE_IMPLEMENT_USER_WORK);
        mTextSmsImplementMan.setEnabled(false);
        switch (checkBoxStatus) {
            case TYPE_ALL_SMS:
                ivSms.setImageResource(R.drawable.ic_checkbox_checked_disable);
                break;
            case TYPE_SOME_SMS:
            case TYPE_NO_SMS:
                ivSms.setImageResource(R.drawable.ic_checkbox_disable);
                break;
        }
    }

    /**
     * Stores the flag. When it is false, both SMS checkboxes and their labels are hidden, with
     * INVISIBLE keeping their space. Passing true does not make them visible again here. The flag
     * is then copied onto the current implementers and the rows are redrawn, which requires
     * setValue to have built the adapter.
     */
    public void setPermissionSendSms(boolean isPermissionSendSms) {
        this.isPermissionSendSms = isPermissionSendSms;
        if (!this.isPermissionSendSms) {
            ivSms.setVisibility(View.INVISIBLE);
            mTextSmsObservableMan.setVisibility(View.INVISIBLE);
            ivObserverSms.setVisibility(View.INVISIBLE);
            mTextSmsImplementMan.setVisibility(View.INVISIBLE);
        }
        for (UserImplementWork u : mListSelectedImplementMan) {
            u.setPermissionShowSms(this.isPermissionSendSms);
        }
        mImplementSelectedAdapter.notifyDataSetChanged();
    }
}
