/*
 * Drives a form for creating a work schedule. It finds its widgets, builds three selection lists,
 * and forwards user taps to an OnWorkScheduleCreateListener, which answers by calling the setters
 * here for the date, start and end time, selected leaders and invitees. initElementLayouts must
 * run before setValue, because setValue builds the three adapters from those views, and setEvent
 * then wires callbacks onto those adapters, so the order of these three calls matters. Text
 * watchers show or hide the warning labels while the user types, and the save button checks the
 * labels again. createWorkScheduleCreate then reads the widgets and the selected lists into a
 * WorkScheduleCreate.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.model.vos.work.WorkScheduleCreate;
import vn.cysara.qoffice.model.vos.work.WorkScheduleLeaderCreate;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleCreateListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.adapters.WorkScheduleLeaderSelectedAdapter;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class WorkScheduleCreateView extends BaseView {

    private TextViewFont tvTitle;
    private CustomToolbar toolbar;
    private EditTextFont etTitleCreateWorkSchedule;
    private TextViewFont tvDate;
    private TextViewFont tvTimeStart;
    private TextViewFont tvTimeEnd;
    private TextViewFont tvAddLeader;
    private TextViewFont tvAddLeaderPhongBan;
    private TextViewFont tvAddPersonInvite;
    private LinearLayout llLeaderDonViContainer;
    private LinearLayout llLeaderPhongBanContainer;
    private LinearLayout llPersonInviteContainer;
    private RecyclerView rvLeaderDonViSelected;
    private RecyclerView rvLeaderPhongBanSelected;
    private RecyclerView rvPersonInvite;
    private FilePicker mFilePicker;
    private TextViewFont tvSaveWorkSchedule;
    private TextViewFont tvEmptyTitle;
    private TextViewFont tvEmptyDate;
    private TextViewFont tvEmptyTimeSart;
    private TextViewFont tvEmptyTimeEnd;
    private EditTextFont etLeader;
    private EditTextFont etLeaderPhongBan;
    private EditTextFont etPersonInvite;
    private EditTextFont etPlace;
    private EditTextFont etDrive;
    private TextViewFont tvPlace;
    private TextViewFont tvLeader;
    private TextViewFont tvLeaderPhongBan;
    private TextViewFont tvPersonInvite;
    private TextViewFont tvDrive;
    private View viewBackgroundLeader;
    private View viewBackgroundLeaderPhongBan;
    private OnWorkScheduleCreateListener onWorkScheduleCreateListener;
    private OnFilePickerListener onFilePickerListener;
    private WorkScheduleLeaderSelectedAdapter adapterLeaderDonVi;
    private WorkScheduleLeaderSelectedAdapter adapterLeaderPhongBan;
    private WorkScheduleLeaderSelectedAdapter adapterPersonInvite;
    private TextViewFont tvEmptyLeader;
    private TextViewFont tvEmptyLeaderPhongBan;
    private TextViewFont tvEmptyPersonInvite;
    private TextViewFont tvEmptyPlace;
    private TextViewFont tvEmptyDrive;
    private CustomTextInputLayout ipPlaceContainer;
    private CustomTextInputLayout ipLeaderContainer;
    private CustomTextInputLayout ipLeaderPhongBanContainer;
    private CustomTextInputLayout ipPersonInviteContainer;
    private CustomTextInputLayout ipPersonDrive;
    /**
     * Current selections. Each setter replaces the whole list reference, and
     * createWorkScheduleCreate reads these lists. They start empty, so setValue builds empty
     * adapters unless a setter ran first.
     */
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderDonViListSelected = new ArrayList<>();
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderPhongBanListSelected = new ArrayList<>();
    private ArrayList<Object> objectsPersonInvite = new ArrayList<>();
    private String typeWorkSchedule;


    /**
     * Either listener may be null. Every callback in setEvent checks onWorkScheduleCreateListener
     * before calling it, so taps are ignored when it is null.
     */
    public WorkScheduleCreateView(Context context,
                                  OnWorkScheduleCreateListener onWorkScheduleCreateListener
                                , OnFilePickerListener onFilePickerListener) {
        super(context);
        this.onWorkScheduleCreateListener = onWorkScheduleCreateListener;
        this.onFilePickerListener = onFilePickerListener;
    }

    /**
     * Left empty. The toolbar title is set later by setTitleAction or setInitViewWithPhongBan.
     */
    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_create_edit_work_schedule;
    }

    @Override
    public void initElementLayouts() {
        // Every widget field is assigned here, and later methods use them without null checks.
        // This must run before setValue, setEvent or any public setter.
        tvTitle = findViewById(R.id.txt_fragment_assign_work_title_abstract);
        toolbar = findViewById(R.id.fragment_assign_work_toolbar);
        etTitleCreateWorkSchedule = findViewById(R.id.et_title_create_work_schedule);
        etDrive = findViewById(R.id.et_person_drive);
        tvEmptyTitle = findViewById(R.id.empty_title);
        tvDate = findViewById(R.id.txt_fragment_assign_work_promulgate_date);
        tvTimeStart = findViewById(R.id.tv_time_start);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        tvAddLeader = findViewById(R.id.tv_select_person_leader);
        tvAddLeaderPhongBan = findViewById(R.id.tv_select_person_leader_phong_ban);
        tvAddPersonInvite = findViewById(R.id.tv_select_person_invite);
        llLeaderDonViContainer = findViewById(R.id.ll_leader_container);
        llLeaderPhongBanContainer = findViewById(R.id.ll_leader_container_phong_ban);
        llPersonInviteContainer = findViewById(R.id.ll_person_invite_container);
        rvLeaderDonViSelected = findViewById(R.id.rv_leader_select);
        rvLeaderPhongBanSelected = findViewById(R.id.rv_leader_select_phong_ban);
        rvPersonInvite = findViewById(R.id.rv_person_invite);
        mFilePicker = findViewById(R.id.edt_fragment_assign_work_file_picker);
        tvSaveWorkSchedule = findViewById(R.id.fragment_assign_work_btn_assign);
        tvEmptyDate = findViewById(R.id.empty_time);
        tvEmptyTimeSart = findViewById(R.id.empty_time_start);
        etLeader = findViewById(R.id.et_leader);
        etLeaderPhongBan = findViewById(R.id.et_leader_phong_ban);
        etPersonInvite = findViewById(R.id.et_person_invite);
        etPlace = findViewById(R.id.et_place);
        tvEmptyTimeEnd = findViewById(R.id.empty_time_end);
        tvPlace = findViewById(R.id.tv_place);
        tvLeader = findViewById(R.id.tv_person_leader);
        tvLeaderPhongBan = findViewById(R.id.tv_person_leader_phong_ban);
        tvPersonInvite = findViewById(R.id.tv_person_invite);
        tvDrive = findViewById(R.id.tv_person_drive);
        viewBackgroundLeader = findViewById(R.id.view_background_person_leader);
        viewBackgroundLeaderPhongBan = findViewById(R.id.view_background_person_leader_phong_ban);
        ipPlaceContainer = findViewById(R.id.et_place_container);
        ipLeaderContainer = findViewById(R.id.et_leader_container);
        ipLeaderPhongBanContainer = findViewById(R.id.et_leader_container_phong_ban);
        ipPersonInviteContainer = findViewById(R.id.et_person_invite_container);
        ipPersonDrive = findViewById(R.id.et_person_drive_container);
        tvEmptyPlace = findViewById(R.id.empty_place);
        tvEmptyLeader = findViewById(R.id.empty_leader);
        tvEmptyLeaderPhongBan = findViewById(R.id.empty_leader_phong_ban);
        tvEmptyPersonInvite = findViewById(R.id.empty_person_invite);
        tvEmptyDrive = findViewById(R.id.empty_person_drive);
    }

    @Override
    public void setValue() {
        mFilePicker.setData(onFilePickerListener);
        // Each adapter gets a copy of its list, not the field itself. Later updates must go
        // through the setters below, which push a new list into the adapter.
        adapterLeaderDonVi = new WorkScheduleLeaderSelectedAdapter(getContext(),
                new ArrayList<>(workSchedulerLeaderDonViListSelected));
        adapterLeaderPhongBan = new WorkScheduleLeaderSelectedAdapter(getContext(),
                new ArrayList<>(workSchedulerLeaderPhongBanListSelected));
        adapterPersonInvite = new WorkScheduleLeaderSelectedAdapter(getContext(),
                new ArrayList<>(objectsPersonInvite));

        rvLeaderDonViSelected.setAdapter(adapterLeaderDonVi);
        rvLeaderPhongBanSelected.setAdapter(adapterLeaderPhongBan);
        rvPersonInvite.setAdapter(adapterPersonInvite);
    }

    @Override
    public void setEvent() {
        // Only the back arrow is forwarded. The right-hand action does nothing.
        toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                if (onWorkScheduleCreateListener != null) {
                    onWorkScheduleCreateListener.onBackClick();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        etTitleCreateWorkSchedule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // For lengths 1 to 499, the label text is reset to the required message and the
                // label is hidden. This undoes the over-limit message once the user trims back to
                // 499. At length 0 the label is left as it was, so it may keep the last message
                // set.
                if (sequence.length() > 0) {
                    if (sequence.length() < 500) {
                        tvEmptyTitle.setText(getContext().getString(R.string.require_edittext));
                        tvEmptyTitle.setVisibility(View.GONE);
                    }
                }
                // At 500 characters or more, the same label shows the over-500 message. Typing the
                // 500th character shows it, and deleting one hides it again through the branch
                // above.
                if (sequence.length() >= 500) {
                    tvEmptyTitle.setText(getContext().getString(R.string.This_field_not_over_500));
                    tvEmptyTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etDrive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // The driver field uses the same 500 limit, but only toggles visibility. For
                // example, 499 characters hides the label and 500 shows it. The save button does
                // not check this field.
                tvEmptyDrive.setVisibility(sequence.length() < 500 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // These four fields share a 255-character watcher from createTextWatchInput. Like the
        // driver field, they only toggle a label and are not checked on save.
        etLeaderPhongBan.addTextChangedListener(createTextWatchInput(tvEmptyLeaderPhongBan));
        etLeader.addTextChangedListener(createTextWatchInput(tvEmptyLeader));
        etPersonInvite.addTextChangedListener(createTextWatchInput(tvEmptyPersonInvite));
        etPlace.addTextChangedListener(createTextWatchInput(tvEmptyPlace));


        // The time and date taps pass the text currently shown, which is an empty string before
        // anything is picked. The listener is expected to answer through setTimeStart, setTimeEnd
        // or setDatePick.
        tvTimeStart.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onTimeStartClick(tvTimeStart.getText().toString());
            }
        });

        tvTimeEnd.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onTimeEndClick(tvTimeEnd.getText().toString());
            }
        });

        tvDate.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onDateClick(tvDate.getText().toString());
            }
        });

        // The add taps only notify the listener. The chosen people come back through the list
        // setters below.
        tvAddLeader.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onAddLeaderClick();
            }
        });

        tvAddLeaderPhongBan.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onAddLeaderPhongBanClick();
            }
        });

        tvAddPersonInvite.setOnClickListener(view -> {
            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onAddPersonInviteClick();
            }
        });

        // Close taps from a leader adapter are forwarded only when the item is a
        // WorkSchedulerLeader, together with its index in the adapter. Items of any other type are
        // ignored.
        adapterLeaderPhongBan.setCallBackClickClose((o, index) -> {
            if (onWorkScheduleCreateListener != null && o instanceof WorkSchedulerLeader) {
                onWorkScheduleCreateListener.onRemoveItemLeaderPhongBanSelected((WorkSchedulerLeader) o, index);
            }
        });

        adapterLeaderDonVi.setCallBackClickClose((o, index) -> {
            if (onWorkScheduleCreateListener != null && o instanceof WorkSchedulerLeader) {
                onWorkScheduleCreateListener.onRemoveItemLeaderDonViSelected((WorkSchedulerLeader) o, index);
            }
        });

        adapterPersonInvite.setCallBackClickClose((o, index) -> {
            // The invite list can hold both Department and UserDepartment items, and both are
            // forwarded as a plain Object. Any other type is dropped silently.
            if (onWorkScheduleCreateListener != null && (o instanceof Department || o instanceof UserDepartment)) {
                onWorkScheduleCreateListener.onRemoveItemPersonInviteSelected(o, index);
            }
        });

        // All three empty checks run before any early return, so every missing field shows its
        // label in one tap. onCompleteClick is reached only when title, date and start time are
        // non-empty, the title is under 500 characters, and the end time is either empty or later
        // than the start.
        tvSaveWorkSchedule.setOnClickListener(view -> {
            // The flag gathers all failures so that each check runs and shows its label before
            // anything returns.
            boolean isInValid = false;
            if (TextUtils.isEmpty(etTitleCreateWorkSchedule.getText())) {
                tvEmptyTitle.setVisibility(View.VISIBLE);
                isInValid = true;
            } else if (etTitleCreateWorkSchedule.getText().length() >= 500) {
                tvEmptyTitle.setVisibility(View.VISIBLE);
                isInValid = true;
            }
            // tvDate holds text set by setDatePick, so it is empty until a date has been picked or
            // when an empty date was passed in.
            if (TextUtils.isEmpty(tvDate.getText())) {
                tvEmptyDate.setVisibility(View.VISIBLE);
                isInValid = true;
            }

            if (TextUtils.isEmpty(tvTimeStart.getText())) {
                tvEmptyTimeSart.setVisibility(View.VISIBLE);
                isInValid = true;
            }

            // checkTimeEnd runs after the empty checks, so their labels are already visible. Its
            // true result returns early, just as isInValid does below.
            if (checkTimeEnd()) {
                return;
            }
            if (isInValid) {
                return;
            }

            if (onWorkScheduleCreateListener != null) {
                onWorkScheduleCreateListener.onCompleteClick();
            }
        });
    }

    /**
     * Builds a watcher that shows the given label from 255 characters upward. For example, 254
     * characters hides it and 255 shows it. One instance is created per field, so the fields never
     * share state.
     */
    private TextWatcher createTextWatchInput(TextViewFont textViewFont){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                textViewFont.setVisibility(sequence.length() < 255 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
    }

    public void setDatePick(String date) {
        // The missing-date label is hidden first, even when the date is being cleared. A cleared
        // date only shows its label again on the next save.
        tvEmptyDate.setVisibility(View.GONE);
        // TextUtils.isEmpty also treats null as empty, so a null date clears the field instead of
        // reaching DateTimeUtil.
        if (TextUtils.isEmpty(date)) {
            tvDate.setText("");
            return;
        }
        // The shown text is whatever DateTimeUtil returns for the dd/MM/yyyy pattern.
        // createWorkScheduleCreate later sends this same display text as the day.
        tvDate.setText(DateTimeUtil.convertDateHourStringFormatUTC(date, "dd/MM/yyyy"));
    }

    public void setTimeStart(String time) {
        // As with the date, the label is hidden first. A null or empty time clears the field,
        // which makes the save button report it as missing.
        tvEmptyTimeSart.setVisibility(View.GONE);
        if (TextUtils.isEmpty(time)) {
            tvTimeStart.setText("");
            return;
        }
        tvTimeStart.setText(time);

    }

    public void setTimeEnd(String time) {
        // The end time is optional. Clearing it here means checkTimeEnd accepts the form without
        // comparing times.
        tvEmptyTimeEnd.setVisibility(View.GONE);
        if (TextUtils.isEmpty(time)) {
            tvTimeEnd.setText("");
            return;
        }
        tvTimeEnd.setText(time);
    }

    // Returns true when the start time is missing or not before the end time (HH:mm).
    private boolean checkTimeEnd() {

        // This check repeats the missing-start check from the save handler. It returns true here,
        // because without a start time there is nothing to compare.
        if (TextUtils.isEmpty(tvTimeStart.getText())) {
            tvEmptyTimeSart.setVisibility(View.VISIBLE);
            return true;
        }
        if (TextUtils.isEmpty(tvTimeEnd.getText())) {
            // An empty end time counts as valid and skips parsing altogether.
            return false;
        }
        String timeStart = tvTimeStart.getText().toString();
        String timeEnd = tvTimeEnd.getText().toString();
        // Both texts must be in the form hours:minutes, with digits on each side of the first
        // colon. A value with no colon throws ArrayIndexOutOfBoundsException, and one without
        // digits throws NumberFormatException. For example, "08:15" becomes 8*60+15 = 495 minutes.
        int hoursTimeStart = Integer.parseInt(timeStart.split(":")[0]);
        int minutesTimeStart = Integer.parseInt(timeStart.split(":")[1]);
        int totalMinutesStart = hoursTimeStart * 60 + minutesTimeStart;

        int hoursTimeEnd = Integer.parseInt(timeEnd.split(":")[0]);
        int minutesTimeEnd = Integer.parseInt(timeEnd.split(":")[1]);
        int totalMinutesEnd = hoursTimeEnd * 60 + minutesTimeEnd;

        // Equal times are rejected as well. For example, start "09:30" (570) and end "09:00" (540)
        // shows the end label and returns true, and so does 570 against 570. Times are compared
        // within one day only, so an end after midnight such as "00:30" is rejected.
        if (totalMinutesStart >= totalMinutesEnd) {
            tvEmptyTimeEnd.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * The field takes the caller's list, so createWorkScheduleCreate sees later changes to it. The
     * adapter gets a separate copy. The container is hidden when the list is empty, and a null
     * list throws.
     */
    public void setWorkSchedulerLeaderDonViListSelected(ArrayList<WorkSchedulerLeader> workSchedulerLeaderDonViListSelected) {
        this.workSchedulerLeaderDonViListSelected = workSchedulerLeaderDonViListSelected;
        adapterLeaderDonVi.setWorkSchedulerLeaderList(new ArrayList<>(this.workSchedulerLeaderDonViListSelected));
        int visibility = this.workSchedulerLeaderDonViListSelected.size() == 0 ? View.GONE : View.VISIBLE;
        llLeaderDonViContainer.setVisibility(visibility);
    }

    /**
     * Works the same way as the DonVi setter, but for the PhongBan list and its container.
     */
    public void setWorkSchedulerLeaderPhongBanListSelected(ArrayList<WorkSchedulerLeader> workSchedulerLeaderPhongBanListSelected) {
        this.workSchedulerLeaderPhongBanListSelected = workSchedulerLeaderPhongBanListSelected;
        adapterLeaderPhongBan.setWorkSchedulerLeaderList(new ArrayList<>(this.workSchedulerLeaderPhongBanListSelected));
        int visibility = this.workSchedulerLeaderPhongBanListSelected.size() == 0 ? View.GONE : View.VISIBLE;
        llLeaderPhongBanContainer.setVisibility(visibility);
    }

    /**
     * Unlike the two leader setters, this passes the same list object to the adapter instead of a
     * copy.
     */
    public void setObjectsPersonInvite(ArrayList<Object> objectsPersonInvite) {
        this.objectsPersonInvite = objectsPersonInvite;
        adapterPersonInvite.setWorkSchedulerLeaderList(this.objectsPersonInvite);
        int visibility = this.objectsPersonInvite.size() == 0 ? View.GONE : View.VISIBLE;
        llPersonInviteContainer.setVisibility(visibility);
    }

    public void setTieuDe(String tieuDe) {
        etTitleCreateWorkSchedule.setText(tieuDe);
    }

    /**
     * Returns the title field text, the same text that createWorkScheduleCreate puts into tieu_de.
     */
    public String getContent() {
        return etTitleCreateWorkSchedule.getText().toString();
    }

    public FilePicker getFilePicker() {
        return mFilePicker;
    }

    /**
     * Reads the current widgets and lists with no validation of its own. The title, date and times
     * are the raw text on screen, and empty optional fields become an empty string.
     */
    public WorkScheduleCreate createWorkScheduleCreate() {
        WorkScheduleCreate workScheduleCreate = new WorkScheduleCreate();
        // requireNonNull throws here if the title field returns null text. The other text fields
        // fall back to an empty string in that case.
        workScheduleCreate.setTieu_de(Objects.requireNonNull(etTitleCreateWorkSchedule.getText()).toString());
        workScheduleCreate.setDen_gio(tvTimeEnd.getText().toString());
        // The unit id comes from AccountManager's current chuc danh, not from anything on this
        // form.
        workScheduleCreate.setDon_vi_id(AccountManager.getCurrentChucDanh().getDon_vi_id());
        workScheduleCreate.setLai_xe(etDrive.getText() == null ? "" : etDrive.getText().toString());
        workScheduleCreate.setDia_diem(etPlace.getText() == null ? "" : etPlace.getText().toString());
        ArrayList<WorkScheduleLeaderCreate> lanh_dao = new ArrayList<>();
        // Each selected leader becomes a WorkScheduleLeaderCreate that carries only the leader's
        // getId value as chuc_danh_id. A list with no entries gives an empty lanh_dao list.
        for (WorkSchedulerLeader workSchedulerLeader : workSchedulerLeaderDonViListSelected) {
            WorkScheduleLeaderCreate workScheduleLeaderCreate = new WorkScheduleLeaderCreate();
            workScheduleLeaderCreate.setChuc_danh_id(workSchedulerLeader.getId());
            lanh_dao.add(workScheduleLeaderCreate);
        }
        workScheduleCreate.setLanh_dao(lanh_dao);
        workScheduleCreate.setLanh_dao_text(etLeader.getText() == null ? "" : etLeader.getText().toString());
        ArrayList<WorkScheduleLeaderCreate> lanh_dao_van_phong = new ArrayList<>();
        for (WorkSchedulerLeader workSchedulerLeader : workSchedulerLeaderPhongBanListSelected) {
            WorkScheduleLeaderCreate workScheduleLeaderCreate = new WorkScheduleLeaderCreate();
            workScheduleLeaderCreate.setChuc_danh_id(workSchedulerLeader.getId());
            lanh_dao_van_phong.add(workScheduleLeaderCreate);
        }
        workScheduleCreate.setLanh_dao_van_phong(lanh_dao_van_phong);
        workScheduleCreate.setLanh_dao_van_phong_text(etLeaderPhongBan.getText() == null ? "" : etLeaderPhongBan.getText().toString());
        workScheduleCreate.setNgay(tvDate.getText().toString());

        ArrayList<WorkScheduleLeaderCreate> objects = new ArrayList<>();
        // Department and UserDepartment items both add their id. An item of any other type still
        // adds an entry, but with chuc_danh_id never set. This keeps the count equal to
        // objectsPersonInvite.
        for (Object item : objectsPersonInvite) {
            WorkScheduleLeaderCreate workScheduleLeaderCreate = new WorkScheduleLeaderCreate();
            if (item instanceof Department) {
                workScheduleLeaderCreate.setChuc_danh_id(((Department) item).getId());
            }

            if (item instanceof UserDepartment) {
                workScheduleLeaderCreate.setChuc_danh_id(((UserDepartment) item).getId());
            }
            objects.add(workScheduleLeaderCreate);
        }

        workScheduleCreate.setNguoi_tham_gia(objects);
        workScheduleCreate.setNguoi_tham_gia_text(etPersonInvite.getText() != null ? etPersonInvite.getText().toString() : "");
        // The start time is sent as its display text, for example "08:15", after the save checks
        // have parsed it.
        workScheduleCreate.setTu_gio(tvTimeStart.getText().toString());
        return workScheduleCreate;
    }

    public void setDiadiem(String diadiem) {
        etPlace.setText(diadiem);
    }

    public void setLaiXe(String laiXe) {
        etDrive.setText(laiXe);
    }

    public void setNguoiThamGiaText(String nguoiThamGia) {
        etPersonInvite.setText(nguoiThamGia);
    }

    public void setLanhDaoText(String lanhDaoText) {
        etLeader.setText(lanhDaoText);
    }

    public void setLanhDaoVanPhongText(String lanhDaoVanPhong) {
        etLeaderPhongBan.setText(lanhDaoVanPhong);
    }

    /**
     * Only the exact key "key_work_schedule_phong_ban" changes the layout. Any other string leaves
     * the default form, and a null argument throws on equals.
     */
    public void setInitViewWithPhongBan(String typeWorkSchedule) {

        this.typeWorkSchedule = typeWorkSchedule;


        // In this mode the title becomes a required content field, and invitees are relabelled.
        // Place, both leader sections, driver, the typed-invite field and the file picker are
        // hidden, while the invitee picker and its list stay visible.
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            toolbar.setTitleText(getContext().getString(R.string.create_work_phong_ban));
            tvTitle.setText(getContext().getString(R.string.request_content));
            tvTitle.setTexRequire(getContext().getString(R.string.request_content));
            etTitleCreateWorkSchedule.setHint(getContext().getString(R.string.enter_content));
            tvPersonInvite.setText(getContext().getString(R.string.person_implement));

            tvAddPersonInvite.setText(getContext().getString(R.string.person_implement_choose));

            // Hidden fields are still read by createWorkScheduleCreate. They contribute whatever
            // text they hold, which is empty unless a setter filled them.
            tvPlace.setVisibility(View.GONE);
            etPlace.setVisibility(View.GONE);

            tvLeader.setVisibility(View.GONE);
            etLeader.setVisibility(View.GONE);
            viewBackgroundLeader.setVisibility(View.GONE);

            tvLeaderPhongBan.setVisibility(View.GONE);
            etLeaderPhongBan.setVisibility(View.GONE);

            viewBackgroundLeaderPhongBan.setVisibility(View.GONE);

            etPersonInvite.setVisibility(View.GONE);

            tvDrive.setVisibility(View.GONE);
            etDrive.setVisibility(View.GONE);
            tvAddLeader.setVisibility(View.GONE);
            tvAddLeaderPhongBan.setVisibility(View.GONE);


            ipLeaderContainer.setVisibility(View.GONE);
            ipLeaderPhongBanContainer.setVisibility(View.GONE);
            ipPersonDrive.setVisibility(View.GONE);
            ipPersonInviteContainer.setVisibility(View.GONE);
            ipPlaceContainer.setVisibility(View.GONE);
            mFilePicker.setVisibility(View.GONE);
        }
    }

    /**
     * This getter and the two below return the raw display text without checking it. They are
     * empty strings when nothing has been picked.
     */
    public String getTuGio() {
        return tvTimeStart.getText().toString();
    }

    public String getDenGio() {
        return tvTimeEnd.getText().toString();
    }

    public String getNgay() {
        return tvDate.getText().toString();
    }

    /**
     * Overrides any toolbar title set earlier, including the one set by setInitViewWithPhongBan.
     */
    public void setTitleAction(String titleAction) {
        this.toolbar.setTitleText(titleAction);
    }


}
