/*
 * Shows a bottom sheet where the user picks a date, and optionally a time, then sends the chosen
 * value as a string to whichever parent fragment hosts the sheet. The static factories store the
 * inputs in the arguments Bundle. onCreateDialog reads them through getData, binds the views,
 * presets the pickers with setDataForDatePicker and then applies limits and visibility with
 * setupForSearch. The tag argument decides which setter on the parent gets the value and which
 * format it uses: full date-time from getResult, time only from getTimeResult, or a day start or
 * day end from getResultSearch. Clearing sends an empty string instead.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DateTimePickerFragment extends BottomSheetDialogFragment {
    private String mFromDate;
    private String mToDate;
    /**
     * Preset date-time from the "time" argument; when non-empty it seeds both pickers for tags
     * that are not date-range or promulgate tags.
     */
    private String mTimeResolve;
    /**
     * Lower bound string from the "KEY_MIN_DATE" argument; empty means no bound, otherwise it goes
     * through DateTimeUtil.convertDateToTimeStamp.
     */
    private String mMinDate;
    private String mMaxDate;
    private TextViewFont mTextCancel;
    private TextViewFont mTextSelect;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private TextViewFont mTextRemove;
    private TextViewFont mTextTitle;
    /**
     * Captured in onCreateDialog and used in onStart, so onStart depends on the dialog having been
     * created first.
     */
    private BottomSheetBehavior mBehavior;
    /**
     * True hides the time picker; read from the "show_time" argument key even though the flag
     * means hide.
     */
    private boolean isNotShowTime;
    private boolean isNotShowClear;
    /**
     * Not part of the arguments; it is set only through notShowDatePicker and read once in
     * onCreateDialog.
     */
    private boolean isNotShowDate;
    /**
     * Routing key: chooses the title, the initial picker values, the date limits and which parent
     * setter receives the result. It defaults to "" when absent, so the equals calls on it never
     * see null.
     */
    private String mTag;
    private String mTitle;

    /**
     * Date-time picker with an explicit title and no tag. mTag stays "", so the title comes from
     * the argument and parents that do not switch on the tag receive getResult.
     */
    public static DateTimePickerFragment newInstance(String time, String title, boolean isShowClear) {
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putString("title", title);
        bundle.putBoolean("show_clear", isShowClear);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param tag key of the field that receives the result
     * @return datetimepickerfragment
     */
    public static DateTimePickerFragment newInstance(String fromDate, String toDate, boolean isNotShowTime, boolean isNotShowClearAll, String tag) {
        // Date-range variant: the "from_date" and "to_date" tags read both bounds to limit each
        // other, and other tags may use fromDate as the preset date.
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date", fromDate);
        bundle.putString("to_date", toDate);
        // for set hide Time
        bundle.putBoolean("show_time", isNotShowTime);
        bundle.putBoolean("show_clear", isNotShowClearAll);
        //define tag
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DateTimePickerFragment newInstance(String fromDate, String title, String maxDate, String minDate, boolean isNotShowTime, String tag) {
        // The clear option is forced on, and the time picker is hidden when isNotShowTime is true;
        // fromDate is the preset date for the promulgate and start-report tags.
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date", fromDate);
        bundle.putString("title", title);
        bundle.putString("KEY_MAX_DATE", maxDate);
        bundle.putString("KEY_MIN_DATE", minDate);
        bundle.putBoolean("show_clear", true);
        bundle.putString("tag", tag);
        bundle.putBoolean("show_time",isNotShowTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DateTimePickerFragment newInstance(String time, String title, String maxDate, String minDate, String tag) {
        // Date-time variant with bounds: time seeds both pickers, while the time picker stays
        // visible because "show_time" is not set.
        DateTimePickerFragment fragment = new DateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putString("title", title);
        bundle.putString("KEY_MIN_DATE", minDate);
        bundle.putString("KEY_MAX_DATE", maxDate);
        bundle.putBoolean("show_clear", true);
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet's view is created here rather than in onCreateView because the layout is
        // placed straight into the BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_datetime_picker, null);
        FrameLayout viewParent = contentView.findViewById(R.id.activity_parent);
        // Must come before BottomSheetBehavior.from below, since the behavior is looked up on the
        // parent container that setContentView attaches contentView to.
        dialog.setContentView(contentView);
        // Runs before any use of mTag, mFromDate or mToDate, which the title, listeners and setup
        // steps below all read.
        getData();
        mTimeResolve = getArguments().getString("time", "");
        mMaxDate = getArguments().getString("KEY_MAX_DATE", "");
        mMinDate = getArguments().getString("KEY_MIN_DATE", "");
        mDatePicker = contentView.findViewById(R.id.date_picker);
        mTimePicker = contentView.findViewById(R.id.time_picker);
        mTextSelect = contentView.findViewById(R.id.select);
        mTextCancel = contentView.findViewById(R.id.view_dialog_text_no);
        mTextRemove = contentView.findViewById(R.id.view_dialog_text_remove);
        mTextTitle = contentView.findViewById(R.id.title);
        // isNotShowDate must already be set through notShowDatePicker at this point; setting it
        // later does not hide the date picker.
        if (isNotShowDate) {
            mDatePicker.setVisibility(View.GONE);
        }
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        // A 24-hour picker gives hours 0 to 23, which match the two-digit hour written into the
        // result strings.
        mTimePicker.setIs24HourView(true);
        mTextCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The two range tags use fixed resource titles; every other tag, including "", shows the
        // title argument.
        if (mTag.equals("from_date")) {
            mTextTitle.setText(getResources().getString(R.string.tit_search_wait_document_from_date));
        } else if (mTag.equals("to_date")) {
            mTextTitle.setText(getResources().getString(R.string.tit_search_wait_document_to_date));
        } else
            mTextTitle.setText(mTitle);
        // Confirm button: hands the picked value to the parent fragment and usually dismisses. If
        // no branch matches the parent's type, nothing is sent and the sheet stays open.
        mTextSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first three parent checks are separate if statements; the AssignWorkFragment
                // check starts the else-if chain that covers the rest.
                if (getParentFragment() instanceof SettingProfileFragment) {
                    ((SettingProfileFragment) getParentFragment()).setTextTimeResolve(getResult());
                    dismiss();
                }
                if (getParentFragment() instanceof ForwardHandleFragment) {
                    ((ForwardHandleFragment) getParentFragment()).setTextTimeResolve(getResult());
                    dismiss();
                }
                // Here the tag picks the field: the date tag sends the full date-time, and the
                // start and end tags send only "HH:mm" from getTimeResult.
                if (getParentFragment() instanceof WorkScheduleCreateFragment) {
                    switch (mTag) {
                        case "key_date_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setDatePicker(getResult());
                            break;
                        case "key_time_start_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setTimeStart(getTimeResult());
                            break;
                        case "key_time_end_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setTimeEnd(getTimeResult());
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }
                if (getParentFragment() instanceof AssignWorkFragment) {
                    // Promulgate and start-report dates are sent at midnight through
                    // getResultSearch(false); the deadline tags keep the picked hour and minute.
                    switch (mTag) {
                        case "KEY_DATE_PROMUGATE":
                            ((AssignWorkFragment) getParentFragment()).setDatePromulgate(getResultSearch(false));
                            break;
                        case "KEY_DATE_START_REPORT":
                            ((AssignWorkFragment) getParentFragment()).setDateStartReport(getResultSearch(false));
                            break;
                        case "KEY_PERSONAL_DEADLINE":
                            ((AssignWorkFragment) getParentFragment()).setPersonalDeadline(getResult());
                            break;
                        case "KEY_DATE_DEADLINE":
                            ((AssignWorkFragment) getParentFragment()).setDateDeadline(getResult());
                            break;
                        case "KEY_DATE_DEADLINE_REPORT_OTHER":
                            ((AssignWorkFragment) getParentFragment()).setDateDeadlineReportOther(getResult());
                            break;
                        default:
                            break;
                    }
                    dismiss();
                } else if (getParentFragment() instanceof SearchDocumentFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchDocumentFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else ((SearchDocumentFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof SearchWorkProgressFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchWorkProgressFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else ((SearchWorkProgressFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof SearchWorkTrackingFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchWorkTrackingFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else ((SearchWorkTrackingFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof DocumentHandleFragment) {
                    DocumentHandleFragment fragment = ((DocumentHandleFragment) getParentFragment());
                    if (DateTimeUtil.getCurrentTimeStamp() - 1L > DateTimeUtil.convertDateDisplayToTimeStamp(getResult())) {
                        ViewUtil.showToastWarningWithOtherLayout(getContext(), viewParent, getContext().getResources().getString(R.string.toast_select_handle_time));
                    } else if (fragment.getHandleTimeVariable() != null && !fragment.getHandleTimeVariable().equals("") && DateTimeUtil.convertDateDisplayToTimeStamp(getResult()) > DateTimeUtil.convertDateDisplayToTimeStamp(fragment.getHandleTimeVariable()) - 1L) {
                        ViewUtil.showToastWarningWithOtherLayout(getContext(), viewParent, getContext().getResources().getString(R.string.toast_error_select_handle_time));
                    } else {
                        fragment.setTextTimeResolve(getResult());
                        dismiss();
                    }
                } else if (getParentFragment() instanceof DocumentHandleRegularMissionFragment) {
                    DocumentHandleRegularMissionFragment fragment = ((DocumentHandleRegularMissionFragment) getParentFragment());
                    if (DateTimeUtil.getCurrentTimeStamp() - 1L > DateTimeUtil.convertDateDisplayToTimeStamp(getResult())) {
                        ViewUtil.showToastWarningWithOtherLayout(getContext(), viewParent, getContext().getResources().getString(R.string.toast_select_handle_time));
                    } else if (DateTimeUtil.convertDateDisplayToTimeStamp(getResult()) > DateTimeUtil.convertDateDisplayToTimeStamp(fragment.getHandleTimeVariable()) - 1L) {
                        ViewUtil.showToastWarningWithOtherLayout(getContext(), viewParent, getContext().getResources().getString(R.string.toast_error_select_handle_time));
                    } else {
                        fragment.setTextTimeResolve(getResult());
                        dismiss();
                    }
                } else if (getParentFragment() instanceof PersonalWorkFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((PersonalWorkFilterFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else ((PersonalWorkFilterFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof InternalEmailSearchFragment) {
                    if (mTag.equals("from_date"))
                        ((InternalEmailSearchFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else
                        ((InternalEmailSearchFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof AssignedWorkFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((AssignedWorkFilterFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else
                        ((AssignedWorkFilterFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof WorkReviewFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((WorkReviewFilterFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else
                        ((WorkReviewFilterFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof SearchMenuFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchMenuFilterFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else
                        ((SearchMenuFilterFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                } else if (getParentFragment() instanceof SearchGoComingFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchGoComingFragment) getParentFragment()).setFromDate(getResultSearch(false));
                    else if (mTag.equals("KEY_PROMULGATE_FROM_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setPromulgateFromDate(getResultSearch(false));
                    else if (mTag.equals("KEY_PROMULGATE_TO_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setPromulgateToDate(getResultSearch(true));
                    else if (mTag.equals("KEY_INDOCUMENT_FROM_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setInDocumentFromDate(getResultSearch(false));
                    else if (mTag.equals("KEY_INDOCUMENT_TO_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setInDocumentToDate(getResultSearch(true));
                    else
                        ((SearchGoComingFragment) getParentFragment()).setToDate(getResultSearch(true));
                    dismiss();
                }
            }
        });
        // Clear button: sends "" to the same setter the confirm path would use for this parent and
        // tag, then dismisses. Unlike confirm, it dismisses even when no parent type matches.
        mTextRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early so the shared dismiss at the end is not reached for this parent.
                if (getParentFragment() instanceof WorkScheduleCreateFragment) {
                    switch (mTag) {
                        case "key_date_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setDatePicker("");
                            break;
                        case "key_time_start_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setTimeStart("");
                            break;
                        case "key_time_end_work_schedule":
                            ((WorkScheduleCreateFragment) getParentFragment()).setTimeEnd("");
                            break;
                        default:
                            break;
                    }
                    dismiss();
                    return;
                }
                if (getParentFragment() instanceof AssignWorkFragment) {
                    switch (mTag) {
                        // Clearing the promulgate date also clears the start-report date.
                        case "KEY_DATE_PROMUGATE":
                            ((AssignWorkFragment) getParentFragment()).setDatePromulgate("");
                            ((AssignWorkFragment) getParentFragment()).setDateStartReport("");
                            break;
                        case "KEY_DATE_START_REPORT":
                            ((AssignWorkFragment) getParentFragment()).setDateStartReport("");
                            break;
                        case "KEY_PERSONAL_DEADLINE":
                            ((AssignWorkFragment) getParentFragment()).setPersonalDeadline("");
                            break;
                        case "KEY_DATE_DEADLINE":
                            ((AssignWorkFragment) getParentFragment()).setDateDeadline("");
                            break;
                        case "KEY_DATE_DEADLINE_REPORT_OTHER":
                            ((AssignWorkFragment) getParentFragment()).setDateDeadlineReportOther("");
                            break;
                        default:
                            break;
                    }
                } else if (getParentFragment() instanceof ForwardHandleFragment) {
                    ((ForwardHandleFragment) getParentFragment()).setTextTimeResolve("");
                } else if (getParentFragment() instanceof DocumentHandleFragment) {
                    ((DocumentHandleFragment) getParentFragment()).setTextTimeResolve("");
                } else if (getParentFragment() instanceof DocumentHandleRegularMissionFragment) {
                    ((DocumentHandleRegularMissionFragment) getParentFragment()).setTextTimeResolve("");
                } else if (getParentFragment() instanceof SearchDocumentFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchDocumentFragment) getParentFragment()).setFromDate("");
                    else ((SearchDocumentFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof SearchWorkTrackingFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchWorkTrackingFragment) getParentFragment()).setFromDate("");
                    else ((SearchWorkTrackingFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof SearchWorkProgressFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchWorkProgressFragment) getParentFragment()).setFromDate("");
                    else ((SearchWorkProgressFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof PersonalWorkFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((PersonalWorkFilterFragment) getParentFragment()).setFromDate("");
                    else
                        ((PersonalWorkFilterFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof InternalEmailSearchFragment) {
                    if (mTag.equals("from_date"))
                        ((InternalEmailSearchFragment) getParentFragment()).setFromDate("");
                    else
                        ((InternalEmailSearchFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof AssignedWorkFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((AssignedWorkFilterFragment) getParentFragment()).setFromDate("");
                    else
                        ((AssignedWorkFilterFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof WorkReviewFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((WorkReviewFilterFragment) getParentFragment()).setFromDate("");
                    else
                        ((WorkReviewFilterFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof SearchMenuFilterFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchMenuFilterFragment) getParentFragment()).setFromDate("");
                    else
                        ((SearchMenuFilterFragment) getParentFragment()).setToDate("");
                } else if (getParentFragment() instanceof SearchGoComingFragment) {
                    if (mTag.equals("from_date"))
                        ((SearchGoComingFragment) getParentFragment()).setFromDate("");
                    else if (mTag.equals("KEY_PROMULGATE_FROM_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setPromulgateFromDate("");
                    else if (mTag.equals("KEY_PROMULGATE_TO_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setPromulgateToDate("");
                    else if (mTag.equals("KEY_INDOCUMENT_FROM_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setInDocumentFromDate("");
                    else if (mTag.equals("KEY_INDOCUMENT_TO_DATE"))
                        ((SearchGoComingFragment) getParentFragment()).setInDocumentToDate("");
                    else
                        ((SearchGoComingFragment) getParentFragment()).setToDate("");
                    dismiss();
                }
                dismiss();
            }
        });
        // The initial picker values are set before setupForSearch applies the min and max limits
        // and hides views.
        setDataForDatePicker();
        setupForSearch();
        return dialog;
    }

    /**
     * Applies the date limits and hides controls that have no purpose for the current arguments.
     * It reads mTag, mFromDate, mToDate and mTimeResolve, so getData must have run first.
     */
    public void setupForSearch() {
        if (isNotShowTime)
            mTimePicker.setVisibility(View.GONE);
        if (!mMinDate.equals("")) {
            mDatePicker.setMinDate(DateTimeUtil.convertDateToTimeStamp(mMinDate));
        }
        if (!mMaxDate.equals("")) {
            mDatePicker.setMaxDate(DateTimeUtil.convertDateToTimeStamp(mMaxDate));
        }
        // With no tag or the deadline tag and no preset time, the clear button is hidden because
        // there is nothing to clear.
        if ((mTag.equals("") || mTag.equals("KEY_DATE_DEADLINE")) && mTimeResolve.equals("")) {
            mTextRemove.setVisibility(View.GONE);
        }
        // For "from_date", a non-empty to-date becomes the upper limit so the picked range cannot
        // be inverted; the clear button shows only when a from-date already exists.
        if (mTag.equals("from_date")) {
            if (!mToDate.equals("")) {
                mDatePicker.setMaxDate(DateTimeUtil.convertDateToTimeStamp(mToDate));
            }
            if (mFromDate.equals("")) {
                mTextRemove.setVisibility(View.GONE);
            }
        }
        // For "to_date", the mirror rule: a non-empty from-date becomes the lower limit, and clear
        // shows only when a to-date exists.
        if (mTag.equals("to_date")) {
            if (!mFromDate.equals("")) {
                mDatePicker.setMinDate(DateTimeUtil.convertDateToTimeStamp(mFromDate));
            }
            if (mToDate.equals("")) {
                mTextRemove.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the arguments into fields, using "" or false for any missing key, so the string
     * fields used later are non-null. It needs getArguments to be non-null, which holds for
     * instances built by the factories.
     */
    public void getData() {
        mTimeResolve = getArguments().getString("time", "");
        mToDate = getArguments().getString("to_date", "");
        mFromDate = getArguments().getString("from_date", "");
        isNotShowTime = getArguments().getBoolean("show_time", false);
        isNotShowClear = getArguments().getBoolean("show_clear", false);
        mTag = getArguments().getString("tag", "");
        mTitle = getArguments().getString("title", "");
    }

    /**
     * Seeds the pickers from the argument for the current tag, or from a DateTimeUtil default when
     * that argument is empty. Year, month and day strings are parsed with Integer.valueOf, and the
     * month is reduced by one because DatePicker months are zero-based, so month "03" becomes
     * index 2.
     */
    public void setDataForDatePicker() {
        // For "from_date" the time picker is left untouched; only the date is seeded, from
        // mFromDate or DateTimeUtil.getOneMonthAgo.
        if (mTag.equals("from_date")) {
            if (mFromDate.equals("")) {
                String timeStamp = DateTimeUtil.getOneMonthAgo();
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(timeStamp)), Integer.valueOf(DateTimeUtil.getsMonth(timeStamp)) - 1, Integer.valueOf(DateTimeUtil.getsDate(timeStamp)), null);
            } else {
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(mFromDate)), Integer.valueOf(DateTimeUtil.getsMonth(mFromDate)) - 1, Integer.valueOf(DateTimeUtil.getsDate(mFromDate)), null);
            }
        } else if (mTag.equals("to_date")) {
            if (mToDate.equals("")) {
                String timeStamp = DateTimeUtil.getCurrentToDate();
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(timeStamp)), Integer.valueOf(DateTimeUtil.getsMonth(timeStamp)) - 1, Integer.valueOf(DateTimeUtil.getsDate(timeStamp)), null);
            } else {
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(mToDate)), Integer.valueOf(DateTimeUtil.getsMonth(mToDate)) - 1, Integer.valueOf(DateTimeUtil.getsDate(mToDate)), null);
            }
        } else if (mTag.equals("KEY_DATE_PROMUGATE") || mTag.equals("KEY_DATE_START_REPORT")) {
            if (mFromDate.equals("")) {
                String timeStamp = DateTimeUtil.getCurrentDate();
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(timeStamp)), Integer.valueOf(DateTimeUtil.getsMonth(timeStamp)) - 1, Integer.valueOf(DateTimeUtil.getsDate(timeStamp)), null);
            } else {
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(mFromDate)), Integer.valueOf(DateTimeUtil.getsMonth(mFromDate)) - 1, Integer.valueOf(DateTimeUtil.getsDate(mFromDate)), null);
            }
        } else {
            // Every other tag also seeds the time picker. setHour and setMinute exist only from
            // API 23, so older devices use the setCurrentHour and setCurrentMinute pair.
            if (!mTimeResolve.equals("")) {
                if (Build.VERSION.SDK_INT < 23) {
                    mTimePicker.setCurrentHour(Integer.valueOf(DateTimeUtil.getHour(mTimeResolve)));
                    mTimePicker.setCurrentMinute(Integer.valueOf(DateTimeUtil.getMinute(mTimeResolve)));
                } else {
                    mTimePicker.setHour(Integer.valueOf(DateTimeUtil.getHour(mTimeResolve)));
                    mTimePicker.setMinute(Integer.valueOf(DateTimeUtil.getMinute(mTimeResolve)));
                }
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getsYear(mTimeResolve)), Integer.valueOf(DateTimeUtil.getsMonth(mTimeResolve)) - 1, Integer.valueOf(DateTimeUtil.getsDate(mTimeResolve)), null);
            } else {
                int hour = Integer.valueOf(DateTimeUtil.getCurrentHour());
                int minute = Integer.valueOf(DateTimeUtil.getCurrentMinute());
                // With no preset, the deadline tag starts at 23:59 instead of the current hour and
                // minute.
                if (mTag.equals("KEY_DATE_DEADLINE")) {
                    hour = 23;
                    minute = 59;
                }
                if (Build.VERSION.SDK_INT < 23) {
                    mTimePicker.setCurrentHour(hour);
                    mTimePicker.setCurrentMinute(minute);
                } else {
                    mTimePicker.setHour(hour);
                    mTimePicker.setMinute(minute);
                }
                mDatePicker.init(Integer.valueOf(DateTimeUtil.getCurrentYear()), Integer.valueOf(DateTimeUtil.getCurrentMonth()) - 1, Integer.valueOf(DateTimeUtil.getToDate()), null);
            }
        }
    }

    /**
     * Builds "yyyy-MM-ddTHH:mm:00Z" from both pickers, padding each part below 10 with a leading
     * zero. For example, month index 2 becomes 3 and then "03", day 5 becomes "05", and hour 9
     * with minute 7 gives "T09:07:00Z". Seconds are always "00".
     */
    public String getResult() {
        int hour;
        int minute;
        if (Build.VERSION.SDK_INT < 23) {
            hour = mTimePicker.getCurrentHour();
            minute = mTimePicker.getCurrentMinute();
        } else {
            hour = mTimePicker.getHour();
            minute = mTimePicker.getMinute();
        }
        int date = mDatePicker.getDayOfMonth();
        int month = mDatePicker.getMonth() + 1;
        int year = mDatePicker.getYear();
        return year + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date) + "T" + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00Z";
    }

    /**
     * Returns only the time as "HH:mm", for example hour 7 and minute 30 give "07:30"; the date
     * picker is ignored.
     */
    public String getTimeResult() {
        int hour;
        int minute;
        if (Build.VERSION.SDK_INT < 23) {
            hour = mTimePicker.getCurrentHour();
            minute = mTimePicker.getCurrentMinute();
        } else {
            hour = mTimePicker.getHour();
            minute = mTimePicker.getMinute();
        }
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    /**
     * Returns the picked day at T23:59:59Z when the flag is true (range end) or T00:00:00Z
     * otherwise (range start); the time picker is ignored. The month and day are padded the same
     * way as in getResult.
     */
    public String getResultSearch(boolean isTodateFragment) {
        int date = mDatePicker.getDayOfMonth();
        int month = mDatePicker.getMonth() + 1;
        int year = mDatePicker.getYear();
        return isTodateFragment ? year + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date) + "T23:59:59Z" : year + "-" + (month < 10 ? "0" + month : month) + "-" + (date < 10 ? "0" + date : date) + "T00:00:00Z";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully expanded so both pickers and the buttons show without dragging.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Must be called before the dialog is created, because onCreateDialog reads the flag only
     * once; the value is not stored in the arguments.
     */
    public void notShowDatePicker(boolean isNotShowDate) {
        this.isNotShowDate = isNotShowDate;
    }
}
