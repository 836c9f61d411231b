/*
 * Backs a form that creates or edits one work schedule entry of one of two kinds, chosen by the
 * "KEY_WORK_TYPE" argument. When a non-empty "KEY_WORK" JSON argument is present,
 * configureDataIfNeed parses it into a WorkSchedule, fills the selection lists and view fields
 * from it, and switches to edit mode with the entry's id. On completion, files waiting in the
 * picker are uploaded first, and onUploadSuccess then sends the schedule request; with nothing to
 * upload the request goes out at once. For "key_work_schedule_phong_ban" every entry listed by
 * WorkScheduleFragment is gathered, the new or edited entry is applied to that list, and the whole
 * list is sent; any other type sends a single WorkScheduleCreate built by the view to an add or
 * edit call.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.Participant;
import vn.cysara.qoffice.model.vos.schedule.SchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.model.vos.work.WorkScheduleCreate;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleCreateListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.WorkScheduleCreateView;

/**
 * The view is built with this instance as both its click listener and its file picker listener, so
 * button clicks and upload results all come back here.
 */
public class WorkScheduleCreateFragment extends BaseFragment implements OnWorkScheduleCreateListener, OnFilePickerListener {

    /**
     * Zero means create. It is replaced by the parsed entry's id in edit mode, and the phong_ban
     * branch uses it to choose between appending a new entry and updating an existing one.
     */
    private int idWorkSchedule;
    private WorkScheduleCreateView mView;
    /**
     * Indexes into the parts of an "HH:mm" string split on ':', used by convertTimeToDateDefault.
     */
    private static  final int HOUR = 0;
    private static final int MINUTE = 1;
    /**
     * Set once, when the fragment is constructed, and passed as the lower bound to both time
     * pickers.
     */
    private String mMinDate;

    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderListDonVi;
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderListPhongBan;
    private ArrayList<Object> workSchedulerPersonInvite;

    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderDonViListSelected;
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderPhongBanListSelected;
    /**
     * Items are kept as Object. Only the UserDepartment items are turned into participants when a
     * phong_ban entry is built.
     */
    private ArrayList<Object> workSchedulerPersonInviteSelected;
    /**
     * Attachments that already exist on the server. They come from the edited entry and from each
     * upload, shrink in onRemoveFile, and are sent as the file list in the non-phong_ban branch.
     */
    private ArrayList<AttachFile> mUploadedFiles;

    private String typeWorkSchedule;
    /**
     * Set only when a "KEY_WORK" argument was parsed. It picks the edit call and which screen is
     * refreshed after a save.
     */
    private boolean isEditWorkSchedule;

    /**
     * Create mode: only the type is stored, so configureDataIfNeed finds no "KEY_WORK" and leaves
     * the form empty.
     */
    public static WorkScheduleCreateFragment newInstance(String typeWorkSchedule) {

        Bundle args = new Bundle();
        args.putString("KEY_WORK_TYPE", typeWorkSchedule);
        WorkScheduleCreateFragment fragment = new WorkScheduleCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: work is the Gson JSON of a WorkSchedule, parsed back in configureDataIfNeed.
     */
    public static WorkScheduleCreateFragment newInstance(String typeWorkSchedule, String work) {

        Bundle args = new Bundle();
        args.putString("KEY_WORK", work);
        args.putString("KEY_WORK_TYPE", typeWorkSchedule);
        WorkScheduleCreateFragment fragment = new WorkScheduleCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All lists are created here, so the prepare methods and configureDataIfNeed can add to them
     * and pass them to the view without null checks.
     */
    public WorkScheduleCreateFragment() {
        // Required empty public constructor
        mMinDate = DateTimeUtil.getCurrentDate();
        workSchedulerLeaderListDonVi = new ArrayList<>();
        workSchedulerLeaderListPhongBan = new ArrayList<>();
        workSchedulerPersonInvite = new ArrayList<>();
        workSchedulerLeaderDonViListSelected = new ArrayList<>();
        workSchedulerLeaderPhongBanListSelected = new ArrayList<>();
        workSchedulerPersonInviteSelected = new ArrayList<>();
        mUploadedFiles = new ArrayList<>();
        idWorkSchedule = 0;
    }

    @Override
    public View getFragmentView() {

        mView = new WorkScheduleCreateView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The type is read before the edit check because both the view setup and the choice of
        // prepare method depend on it.
        typeWorkSchedule = getArguments().getString("KEY_WORK_TYPE");
        mView.setInitViewWithPhongBan(typeWorkSchedule);
        // Edit mode needs a non-empty "KEY_WORK" string. A missing or empty value leaves the form
        // in create mode.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("KEY_WORK"))) {
            if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
                mView.setTitleAction(getString(R.string.edit_work_phong_ban));
            }
            if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
                mView.setTitleAction(getString(R.string.edit_work_co_quan));
            }
            // The same JSON that newInstance stored is parsed back into the WorkSchedule being
            // edited.
            WorkSchedule work = new Gson().fromJson(getArguments().getString("KEY_WORK"), WorkSchedule.class);
            if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
                prepareDataEditCoQuan(work);
            }
            if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
                prepareDateEditPhongBan(work);
            }
            isEditWorkSchedule = true;
            // From here on a non-zero id makes the phong_ban branch update this entry instead of
            // appending a new one.
            idWorkSchedule = work.getId();
        }
        // The lists go to the view in both modes. In create mode they are still the empty lists
        // made by the constructor.
        mView.setWorkSchedulerLeaderDonViListSelected(workSchedulerLeaderDonViListSelected);
        mView.setWorkSchedulerLeaderPhongBanListSelected(workSchedulerLeaderPhongBanListSelected);
        mView.setObjectsPersonInvite(workSchedulerPersonInviteSelected);
    }

    /**
     * Fills the form from a co_quan entry. Each participant's chuc_danh_id becomes the id of its
     * WorkSchedulerLeader or UserDepartment, so selected items carry the same id that is later
     * sent as a participant's chuc_danh_id.
     */
    private void prepareDataEditCoQuan(WorkSchedule work) {
        for (int i = 0; i < work.getLanh_dao().size(); i++) {
            Participant participant = work.getLanh_dao().get(i);
            WorkSchedulerLeader workSchedulerLeader = new WorkSchedulerLeader();
            workSchedulerLeader.setId(participant.getChuc_danh_id());
            workSchedulerLeader.setTen_nguoi_dung(participant.getTen());
            workSchedulerLeader.setTen_chuc_vu(participant.getTen_chuc_vu());
            workSchedulerLeaderDonViListSelected.add(workSchedulerLeader);
        }
        // The second leader list fills the PhongBan selection, not the DonVi one.
        for (int i = 0; i < work.getLanh_dao_van_phong().size(); i++) {
            Participant participant = work.getLanh_dao_van_phong().get(i);
            WorkSchedulerLeader workSchedulerLeader = new WorkSchedulerLeader();
            workSchedulerLeader.setId(participant.getChuc_danh_id());
            workSchedulerLeader.setTen_nguoi_dung(participant.getTen());
            workSchedulerLeader.setTen_chuc_vu(participant.getTen_chuc_vu());
            workSchedulerLeaderPhongBanListSelected.add(workSchedulerLeader);
        }
        for (int i = 0; i < work.getNguoi_tham_gia().size(); i++) {
            Participant participant = work.getNguoi_tham_gia().get(i);
            // Both id and chuc_danh_id are set to the participant's chuc_danh_id, because
            // createNewSchedulePhongBan reads getId() when it rebuilds participants.
            UserDepartment userDepartment = new UserDepartment();
            userDepartment.setTen(participant.getTen());
            userDepartment.setChuc_danh_id(participant.getChuc_danh_id());
            userDepartment.setTen_chuc_vu(participant.getTen_chuc_vu());
            userDepartment.setId(participant.getChuc_danh_id());
            workSchedulerPersonInviteSelected.add(userDepartment);
        }
        // Every existing attachment goes both into mUploadedFiles and into the picker as a
        // SelectedFile with the same id, which is the id onRemoveFile matches on.
        ArrayList<SelectedFile> selectedFiles = new ArrayList<>();
        for (int i = 0; i < work.getDs_file_lien_quan().size(); i++) {
            AttachFile attachFile = work.getDs_file_lien_quan().get(i);
            mUploadedFiles.add(attachFile);
            SelectedFile file = new SelectedFile(attachFile.getId(), attachFile.getTen_file(), attachFile.getType());
            selectedFiles.add(file);
        }
        // The picker's file list is replaced only when the entry has at least one file.
        if (selectedFiles.size() != 0) {
            mView.getFilePicker().setFiles(selectedFiles);
        }
        // Each text field is copied only when checkEmptyFieldWhenEditWorkSchedule passes, so null,
        // empty and "-" values leave the view's field as it was.
        if (checkEmptyFieldWhenEditWorkSchedule(work.getTieu_de())) {
            mView.setTieuDe(work.getTieu_de());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getTu_gio())) {
            mView.setTimeStart(work.getTu_gio());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getDen_gio())) {
            mView.setTimeEnd(work.getDen_gio());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getNgay())) {
            mView.setDatePick(work.getNgay());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getDia_diem())) {
            mView.setDiadiem(work.getDia_diem());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getLai_xe())) {
            mView.setLaiXe(work.getLai_xe());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getNguoi_tham_gia_text())) {
            mView.setNguoiThamGiaText(work.getNguoi_tham_gia_text());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getLanh_dao_text())) {
            mView.setLanhDaoText(work.getLanh_dao_text());
        }
        if (checkEmptyFieldWhenEditWorkSchedule(work.getLanh_dao_van_phong_text())) {
            mView.setLanhDaoVanPhongText(work.getLanh_dao_van_phong_text());
        }
    }

    /**
     * Fills the form from a phong_ban entry: performers, content, times and date only. Here fields
     * are skipped only when empty, so a "-" value is copied as it is.
     */
    private void prepareDateEditPhongBan(WorkSchedule work) {
        for (int i = 0; i < work.getNguoi_thuc_hien().size(); i++) {
            Participant participant = work.getNguoi_thuc_hien().get(i);
            UserDepartment userDepartment = new UserDepartment();
            userDepartment.setTen(participant.getTen());
            userDepartment.setChuc_danh_id(participant.getChuc_danh_id());
            userDepartment.setTen_chuc_vu(participant.getTen_chuc_vu());
            userDepartment.setId(participant.getChuc_danh_id());
            workSchedulerPersonInviteSelected.add(userDepartment);
        }
        if (!TextUtils.isEmpty(work.getNoi_dung())) {
            // The entry's noi_dung is shown in the view's tieu_de field.
            mView.setTieuDe(work.getNoi_dung());
        }
        if (!TextUtils.isEmpty(work.getTu_gio())) {
            mView.setTimeStart(work.getTu_gio());
        }
        if (!TextUtils.isEmpty(work.getDen_gio())) {
            mView.setTimeEnd(work.getDen_gio());
        }
        if (!TextUtils.isEmpty(work.getNgay())) {
            mView.setDatePick(work.getNgay());
        }
    }

    // A field counts as filled unless it is empty or the "-" placeholder
    private boolean checkEmptyFieldWhenEditWorkSchedule(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        return !value.equals("-");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the file picker, which receives the files the user picked.
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, data);
    }


    @Override
    public void onBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCompleteClick() {

        // When files are waiting, the schedule request is not sent here. It is sent from
        // onUploadSuccess once the upload finishes.
        if (mView.getFilePicker().needToUploadFile()) {
            apiUploadFile();
        } else {
            apiCreateAndEditWorkSchedule();
        }
    }

    public void apiCreateAndEditWorkSchedule() {
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            mView.showLoading(View.VISIBLE);
            // Looks up the schedule list fragment by tag on MainActivity. Both branches read its
            // data and may refresh it after a save.
            WorkScheduleFragment mWorkScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
            ArrayList<BaseSchedulePhongBan> baseSchedulePhongBanArrayList = mWorkScheduleFragment.getBaseSchedulePhongBans();
            ArrayList<WorkSchedule> workSchedulePhongBanArrayList = new ArrayList<>();
            // Flattens the morning and afternoon entries of every day into one list, skipping null
            // session lists. For example, two days with one morning entry and two afternoon
            // entries each give six entries.
            for (BaseSchedulePhongBan baseSchedulePhongBan : baseSchedulePhongBanArrayList) {
                if (baseSchedulePhongBan.getDs_su_kien_buoi_sang() != null) {
                    workSchedulePhongBanArrayList.addAll(baseSchedulePhongBan.getDs_su_kien_buoi_sang());
                }
                if (baseSchedulePhongBan.getDs_su_kien_buoi_chieu() != null) {
                    workSchedulePhongBanArrayList.addAll(baseSchedulePhongBan.getDs_su_kien_buoi_chieu());
                }
            }
            // Creating appends a new entry to the flattened list. Updating changes, in place, the
            // entry whose id matches idWorkSchedule.
            if (idWorkSchedule == 0) {
                createNewSchedulePhongBan(workSchedulePhongBanArrayList);
            }
            if (idWorkSchedule != 0) {
                updateSchedulePhongBan(workSchedulePhongBanArrayList);
            }
            // The whole list goes out together with WorkScheduleFragment's from and to dates, not
            // just the one changed entry.
            SchedulePhongBan schedulePhongBan = new SchedulePhongBan();
            schedulePhongBan.setTu_ngay(mWorkScheduleFragment.getmFromDate());
            schedulePhongBan.setDen_ngay(mWorkScheduleFragment.getmToDate());
            schedulePhongBan.setDs_lich_phong_ban(workSchedulePhongBanArrayList);
            OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
            // This call passes the current chuc danh's chuc_vu_id, while the other branch passes
            // its id.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiService.modifyWorkSchedulePhongBan(AccountManager.getCurrentChucDanh().getChuc_vu_id(), schedulePhongBan),
                    (response) -> {
                        mView.showLoading(View.GONE);
                        // After an edit, the detail screen found by "TAG_WORK_SCHEDULE_DETAIL" is
                        // refreshed before this form is popped. After a create, a toast is shown,
                        // the form is popped and the list is refreshed.
                        if (isEditWorkSchedule) {
                            ScheduleDetailFragment mWorkScheduleDetailFragment = (ScheduleDetailFragment) ((MainActivity) Objects.requireNonNull(getActivity()))
                                    .getFragmentByTag("TAG_WORK_SCHEDULE_DETAIL");
                            mWorkScheduleDetailFragment.refreshDataEdit();
                            onBackClick();
                        } else {
                            ViewUtil.showToastSuccess(getContext(), getContext().getResources().getString(R.string.save_success));
                            onBackClick();
                            mWorkScheduleFragment.refreshData();
                        }
                    }, (error) -> {
                        // On error only the loading indicator is hidden. No message is shown here.
                        mView.showLoading(View.GONE);
                    }));
        } else {
            WorkScheduleFragment mWorkScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
            mView.showLoading(View.VISIBLE);
            // The view builds the payload from its fields; the unit id from WorkScheduleFragment
            // and the known attachments are added to it.
            WorkScheduleCreate workScheduleCreate = mView.createWorkScheduleCreate();
            workScheduleCreate.setDon_vi_id(mWorkScheduleFragment.getidDonVi());
            workScheduleCreate.setDs_file_lien_quan(mUploadedFiles);

            OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
            // Edit sends the stored id with the payload. Create sends only the payload and the
            // current chuc danh id.
            if (isEditWorkSchedule) {
                setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiService.editWorkSchedule(idWorkSchedule, AccountManager.getCurrentChucDanh().getId(), workScheduleCreate),
                        (response) -> {
                            mView.showLoading(View.GONE);
                            ViewUtil.showToastSuccess(getContext(), getContext().getResources().getString(R.string.save_success));
                            ScheduleDetailFragment mWorkScheduleDetailFragment = (ScheduleDetailFragment) ((MainActivity) Objects.requireNonNull(getActivity()))
                                    .getFragmentByTag("TAG_WORK_SCHEDULE_DETAIL");
                            mWorkScheduleDetailFragment.refreshDataEdit();
                            onBackClick();
                        },
                        (error) -> {
                            mView.showLoading(View.GONE);
                        }));
            } else {
                setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiService.addLicCongTac(workScheduleCreate, AccountManager.getCurrentChucDanh().getId()),
                        (response) -> {
                            mView.showLoading(View.GONE);
                            ViewUtil.showToastSuccess(getContext(), getContext().getResources().getString(R.string.save_success));
                            mWorkScheduleFragment.refreshData();
                            onBackClick();
                        },
                        (error) -> {
                            mView.showLoading(View.GONE);
                        }));
            }
        }
    }

    /**
     * Builds a new phong_ban entry from the view and appends it. The session comes from the hour
     * before the first colon of the start time: "10:30" gives 10, which is SANG, and "11:00" gives
     * 11, which is CHIEU.
     */
    private void createNewSchedulePhongBan(ArrayList<WorkSchedule> workSchedulePhongBanArrayList) {
        WorkSchedule workSchedule = new WorkSchedule();
        String time = mView.getTuGio();
        // If the text before the first colon is not a number, parseInt throws
        // NumberFormatException and nothing is sent.
        String[] strings = time.split(":");
        // Start hour up to 10 counts as morning, later as afternoon
        String buoi = Integer.parseInt(strings[0]) <= 10 ? "SANG" : "CHIEU";
        workSchedule.setBuoi(buoi);
        workSchedule.setTu_gio(mView.getTuGio());
        workSchedule.setDen_gio(mView.getDenGio());
        // The date is converted with DateTimeUtil.convertDateSameWeb before it is stored; the
        // start and end times are stored as the view returns them.
        workSchedule.setNgay(DateTimeUtil.convertDateSameWeb(mView.getNgay()));
        ArrayList<Participant> participantList = new ArrayList<>();
        // Only UserDepartment items become participants, and only their id is copied, into
        // chuc_danh_id. Items of any other type are skipped.
        for (int j = 0; j < workSchedulerPersonInviteSelected.size(); j++) {
            if (workSchedulerPersonInviteSelected.get(j) instanceof UserDepartment) {
                UserDepartment userDepartment = (UserDepartment) workSchedulerPersonInviteSelected.get(j);
                Participant participant = new Participant();
                participant.setChuc_danh_id(userDepartment.getId());
                participantList.add(participant);
            }
        }
        workSchedule.setNguoi_thuc_hien(participantList);
        workSchedule.setNoi_dung(mView.getContent());
        workSchedulePhongBanArrayList.add(workSchedule);
    }

    /**
     * Finds the first flattened entry whose id equals idWorkSchedule and overwrites its content,
     * date, times and performers. The session is not recomputed here. If no entry matches, the
     * list is left as it was and the request is still sent.
     */
    private void updateSchedulePhongBan(ArrayList<WorkSchedule> workSchedulePhongBanArrayList) {
        WorkSchedule workSchedule = null;
        for (int i = 0; i < workSchedulePhongBanArrayList.size(); i++) {
            if (workSchedulePhongBanArrayList.get(i).getId() == idWorkSchedule) {
                workSchedule = workSchedulePhongBanArrayList.get(i);
                break;
            }
        }
        if (workSchedule != null) {
            workSchedule.setNoi_dung(mView.getContent());
            workSchedule.setNgay(DateTimeUtil.convertDateSameWeb(mView.getNgay()));
            workSchedule.setTu_gio(mView.getTuGio());
            workSchedule.setDen_gio(mView.getDenGio());
            ArrayList<Participant> participantList = new ArrayList<>();
            for (int j = 0; j < workSchedulerPersonInviteSelected.size(); j++) {
                if (workSchedulerPersonInviteSelected.get(j) instanceof UserDepartment) {
                    UserDepartment userDepartment = (UserDepartment) workSchedulerPersonInviteSelected.get(j);
                    Participant participant = new Participant();
                    participant.setChuc_danh_id(userDepartment.getId());
                    participantList.add(participant);
                }
            }
            workSchedule.setNguoi_thuc_hien(participantList);
        }
    }

    private void apiUploadFile() {
        // The picker's total size is compared with 25, and the warning names a 25MB limit. Above
        // it, nothing is uploaded or sent.
        if (mView.getFilePicker().getTotalFileSize() > 25) {
            ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_file_size_is_over_25MB));
        } else {
            // Loading is hidden later in onUploadFailure or in the callbacks of the schedule
            // request.
            mView.showLoading(View.VISIBLE);
            mView.getFilePicker().uploadFiles(getContext());
        }
    }

    @Override
    public void onDateClick(String curDate) {
        // Date picker starting at the field's current value, with today as its minimum. The
        // "key_date_work_schedule" key tells which field the picked value is for.
        BottomSheetDialogFragment bottomSheetDialogFragment = DateTimePickerFragment.newInstance(
                curDate, getResources().getString(R.string.select_date), "", DateTimeUtil.getCurrentDate(), true, "key_date_work_schedule");
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onTimeStartClick(String curTimeStart) {
        // The current "HH:mm" value is widened to "HH:mm dd/MM/yyyy" on today's date, and the date
        // part of the picker is hidden.
        DateTimePickerFragment bottomSheetDialogFragment = DateTimePickerFragment.newInstance(
                convertTimeToDateDefault(curTimeStart), getResources().getString(R.string.select_time_start), "", mMinDate, "key_time_start_work_schedule");
        bottomSheetDialogFragment.notShowDatePicker(true);
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onTimeEndClick(String curTimeStart) {
        DateTimePickerFragment bottomSheetDialogFragment = DateTimePickerFragment.newInstance(
                convertTimeToDateDefault(curTimeStart), getResources().getString(R.string.select_time_end), "", mMinDate, "key_time_end_work_schedule");
        bottomSheetDialogFragment.notShowDatePicker(true);
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onAddLeaderClick() {
        // Opens the selection screen in the container and adds it to the back stack. The first key
        // names which list is being chosen, and the schedule type is passed along.
        replaceFragment(R.id.container, WorkScheduleSelectLeaderFragment.newInstance("key_leader_don_vi", typeWorkSchedule), true);
    }

    @Override
    public void onAddLeaderPhongBanClick() {
        replaceFragment(R.id.container, WorkScheduleSelectLeaderFragment.newInstance("key_leader_phong_ban", typeWorkSchedule), true);
    }

    @Override
    public void onAddPersonInviteClick() {
        replaceFragment(R.id.container, WorkScheduleSelectLeaderFragment.newInstance("key_person_invite", typeWorkSchedule), true);
    }

    @Override
    public void onRemoveItemLeaderDonViSelected(WorkSchedulerLeader leader, int position) {
        // Removes by position, so the position must lie within the list. The same list is then
        // handed back to the view so it is drawn again.
        workSchedulerLeaderDonViListSelected.remove(position);
        mView.setWorkSchedulerLeaderDonViListSelected(workSchedulerLeaderDonViListSelected);
    }

    @Override
    public void onRemoveItemLeaderPhongBanSelected(WorkSchedulerLeader leader, int position) {

        workSchedulerLeaderPhongBanListSelected.remove(position);
        mView.setWorkSchedulerLeaderPhongBanListSelected(workSchedulerLeaderPhongBanListSelected);
    }

    @Override
    public void onRemoveItemPersonInviteSelected(Object object, int position) {

        workSchedulerPersonInviteSelected.remove(position);
        mView.setObjectsPersonInvite(workSchedulerPersonInviteSelected);
    }

    /**
     * The three setters below only forward picked values to the view fields.
     */
    public void setDatePicker(String datePicker) {
        mView.setDatePick(datePicker);
    }

    public void setTimeStart(String timeStart) {

        mView.setTimeStart(timeStart);
    }

    public void setTimeEnd(String timeEnd) {

        mView.setTimeEnd(timeEnd);
    }

    // Turns "HH:mm" into "HH:mm dd/MM/yyyy" on today's date
    private String convertTimeToDateDefault(String curTimeStart) {
        // A null or empty value is returned unchanged.
        if (!TextUtils.isEmpty(curTimeStart)) {
            Calendar calendar = Calendar.getInstance();

            // Calendar.getInstance() keeps today's date; only the hour and minute are replaced.
            // Input "7:5" becomes 07:05 on today's date. Seconds are left as they are, but the
            // pattern does not print them.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(curTimeStart.split(":")[HOUR]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(curTimeStart.split(":")[MINUTE]));

            curTimeStart = new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault()).format(calendar.getTimeInMillis());
        }
        return curTimeStart;
    }

    public ArrayList<WorkSchedulerLeader> getWorkSchedulerLeaderListDonVi() {
        return workSchedulerLeaderListDonVi;
    }

    public void setWorkSchedulerLeaderListDonVi(ArrayList<WorkSchedulerLeader> workSchedulerLeaderListDonVi) {
        this.workSchedulerLeaderListDonVi = workSchedulerLeaderListDonVi;
    }

    public ArrayList<WorkSchedulerLeader> getWorkSchedulerLeaderListPhongBan() {
        return workSchedulerLeaderListPhongBan;
    }

    public void setWorkSchedulerLeaderListPhongBan(ArrayList<WorkSchedulerLeader> workSchedulerLeaderListPhongBan) {
        this.workSchedulerLeaderListPhongBan = workSchedulerLeaderListPhongBan;
    }

    public ArrayList<WorkSchedulerLeader> getWorkSchedulerLeaderDonViListSelected() {
        return workSchedulerLeaderDonViListSelected;
    }

    /**
     * Replacing a selected list also pushes it to the view. The setters for the unselected lists
     * do not touch the view.
     */
    public void setWorkSchedulerLeaderDonViListSelected(ArrayList<WorkSchedulerLeader> workSchedulerLeaderDonViListSelected) {
        this.workSchedulerLeaderDonViListSelected = workSchedulerLeaderDonViListSelected;
        mView.setWorkSchedulerLeaderDonViListSelected(this.workSchedulerLeaderDonViListSelected);
    }

    public ArrayList<WorkSchedulerLeader> getWorkSchedulerLeaderPhongBanListSelected() {
        return workSchedulerLeaderPhongBanListSelected;
    }

    public void setWorkSchedulerLeaderPhongBanListSelected(ArrayList<WorkSchedulerLeader> workSchedulerLeaderPhongBanListSelected) {
        this.workSchedulerLeaderPhongBanListSelected = workSchedulerLeaderPhongBanListSelected;
        mView.setWorkSchedulerLeaderPhongBanListSelected(this.workSchedulerLeaderPhongBanListSelected);
    }

    public ArrayList<Object> getWorkSchedulerPersonInvite() {
        return workSchedulerPersonInvite;
    }

    public void setWorkSchedulerPersonInvite(ArrayList<Object> workSchedulerPersonInvite) {
        this.workSchedulerPersonInvite = workSchedulerPersonInvite;
    }

    public ArrayList<Object> getWorkSchedulerPersonInviteSelected() {
        return workSchedulerPersonInviteSelected;
    }

    public void setWorkSchedulerPersonInviteSelected(ArrayList<Object> workSchedulerPersonInviteSelected) {
        this.workSchedulerPersonInviteSelected = workSchedulerPersonInviteSelected;
        mView.setObjectsPersonInvite(this.workSchedulerPersonInviteSelected);
    }

    @Override
    public void onAddFileClick() {

    }

    @Override
    public void onRemoveFile(int position) {
        // The attachment with the same id as the picker entry is removed from mUploadedFiles. The
        // loop does not stop early, so if ids repeat, the last match is the one removed. If no
        // attachment matches, only the picker entry is removed.
        SelectedFile removingSelectedFile = mView.getFilePicker().getSelectedFileAt(position);
        int removingAttachFileIndex = -1;
        for (int i = 0; i < mUploadedFiles.size(); i++) {
            if (mUploadedFiles.get(i).getId() == removingSelectedFile.getmFileId()) {
                removingAttachFileIndex = i;
            }
        }
        if (removingAttachFileIndex != -1) {
            mUploadedFiles.remove(removingAttachFileIndex);
        }
        mView.getFilePicker().removeFileAt(position);
    }

    @Override
    public void onUploadSuccess(ArrayList<AttachFile> attachFiles) {
        // New uploads are added after the attachments already known, so an edit keeps the existing
        // files. The schedule request is then sent.
        mUploadedFiles.addAll(attachFiles);
        apiCreateAndEditWorkSchedule();
    }

    @Override
    public void onUploadFailure() {
        // On upload failure only the loading indicator is hidden, and no schedule request is sent.
        mView.showLoading(View.GONE);
    }
}
