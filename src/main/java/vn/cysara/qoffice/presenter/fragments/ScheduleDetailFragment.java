/*
 * Shows one work schedule entry, passed as a JSON string in the fragment arguments, as either an
 * agency-level or a department-level item chosen by the "KEY_WORK" argument. configureDataIfNeed
 * decodes the entry and fills ScheduleDetailView, which calls back into this class through
 * OnScheduleDetailListener for back, file, postpone, remove and edit actions. Postpone and remove
 * first ask for confirmation and then send a request. On success they either notify the listener
 * set by setOnHandleSuccess or refresh the list fragment found under "tag_work_schedule", and then
 * pop this screen. refreshDataEdit reloads the entry from the server after it has been edited.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.SchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuan;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnHandleListener;
import vn.cysara.qoffice.presenter.listeners.OnScheduleDetailListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ScheduleDetailView;

public class ScheduleDetailFragment extends BaseFragment implements OnScheduleDetailListener {

    /**
     * Bundle key under which the serialized WorkSchedule travels from newInstance to
     * configureDataIfNeed.
     */
    private static final String ARG_DETAIL_SCHEDULE = "ARG_DETAIL_SCHEDULE";
    private ScheduleDetailView mView;
    /**
     * Decoded from the arguments, then replaced by refreshDataEdit with server data; its id
     * selects the record in every request this class sends.
     */
    private WorkSchedule mWorkSchedule;
    /**
     * Compared against "key_work_schedule_co_quan" and "key_work_schedule_phong_ban" to pick the
     * title, view layout, confirmation text, removal request and reload request.
     */
    private String typeShow;
    /**
     * Invoked after a successful postpone or agency-level removal, with no null check, so
     * setOnHandleSuccess must have been called before either succeeds.
     */
    private OnHandleListener mListener;


    /**
     * Puts only the serialized schedule in the bundle, under ARG_DETAIL_SCHEDULE.
     */
    public static ScheduleDetailFragment newInstance(String schedule) {
        ScheduleDetailFragment fragment = new ScheduleDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DETAIL_SCHEDULE, schedule);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * typeShow is stored under "KEY_WORK", where configureDataIfNeed reads it back.
     */
    public static ScheduleDetailFragment newInstance(String schedule, String typeShow) {
        ScheduleDetailFragment fragment = new ScheduleDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DETAIL_SCHEDULE, schedule);
        args.putString("KEY_WORK", typeShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The view gets this fragment as its listener, so its buttons call the On... methods
        // below; mView must exist before configureDataIfNeed uses it.
        mView = new ScheduleDetailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The list fragment is found by tag on the host MainActivity; it supplies the edit flag
        // for agency items and the department id for department items.
        WorkScheduleFragment fragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
        mWorkSchedule = new Gson().fromJson(getArguments().getString(ARG_DETAIL_SCHEDULE), WorkSchedule.class);
        typeShow = getArguments().getString("KEY_WORK");
        // For agency items the action buttons follow cho_phep_sua of the list's current filter;
        // when that filter is null the buttons keep the view's default state.
        if (typeShow.equals("key_work_schedule_co_quan")) {
            mView.setTitle(getString(R.string.detail_work_schedule_co_quan));
            mView.setDataDetail(mWorkSchedule);
            if (fragment.getSchedulerFilterCoQuan() != null) {
                SchedulerFilterCoQuan schedulerCurrent = fragment.getSchedulerFilterCoQuan();
                mView.showHideButtonAction(schedulerCurrent.getCho_phep_sua());
            }
        }
        if (typeShow.equals("key_work_schedule_phong_ban")) {
            mView.setDataDetailPhongBan(mWorkSchedule);
            mView.setTitle(getString(R.string.detail_work_schedule_phong_ban));
            mView.hideButtonHoan();
            // Actions appear only with the LICHCONGTAC_PHONGBAN_QUANLY permission and when the
            // current position's department equals the listed one; for example, holding the
            // permission in department 3 while viewing department 7 hides them.
            mView.showHideButtonAction(AccountManager.checkPermission("LICHCONGTAC_PHONGBAN_QUANLY") && AccountManager.getCurrentChucDanh().getPhong_ban_id() == fragment.getIdPhongBan());
        }
    }

    @Override
    public void onBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onViewFileClick(AttachFile document) {
        // Image attachments open in the full-screen image viewer and every other type opens in the
        // file viewer; each receives the attachment as JSON.
        if (SystemUtil.checkFileType(document.getKieu_file(), document.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(document)), true);
        } else {
            ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(document)), true);
        }
    }

    @Override
    public void onViewListFileClick(ArrayList<AttachFile> attachFiles) {
        // The whole attachment list is serialized for the bottom sheet, which is shown through the
        // child fragment manager so it is tied to this fragment.
        BottomSheetDialogFragment fragment = BottomSheetFragment.newInstance(getContext().getResources().getString(R.string.detail_attach_file), new Gson().toJson(attachFiles));
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }


    @Override
    public void onPostponeClick() {
        String message = "";
        // One button toggles the state: an entry that is already postponed gets the
        // cancel-postponement prompt.
        if (mWorkSchedule.isLa_hoan_lich()) {
            message = getString(R.string.dialog_cancel_postpone);
        } else {
            message = getString(R.string.dialog_postpone);
        }

        ViewUtil.showConfirmDialog(getContext(), message, new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                apiPostponeSchedule();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Call this before any postpone or agency removal can complete, because their success handlers
     * call the listener directly.
     */
    public void setOnHandleSuccess(OnHandleListener listener) {
        mListener = listener;
    }

    private void apiPostponeSchedule() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(
                getNetworkRequest().performAsyncRequest(getContext(), request.postponeSchedule(mWorkSchedule.getId(), !mWorkSchedule.isLa_hoan_lich()), result -> {
                    if (mWorkSchedule.isLa_hoan_lich()) {
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.toast_cancel_postpone));
                    } else {
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.toast_postpone));
                    }
                    mListener.handleSuccess();
                    onBackClick();
                }, e -> {
                    // On failure only the spinner is hidden; the entry is unchanged, so the user
                    // can retry.
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void onRemoveClick() {
        String message = "";
        // Agency and department entries use different confirmation texts.
        if (typeShow.equals("key_work_schedule_co_quan"))
            message = getString(R.string.remove_schedule);
        else
            message = getString(R.string.remove_schedule_phong_ban);
        ViewUtil.showConfirmDialog(getContext(), message, new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                apiCancelSchedule();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onEditClick() {
        // Passes the current entry, including any data refreshed by refreshDataEdit, together with
        // typeShow, so the create screen receives the existing entry and its kind.
        String workSchedule = new Gson().toJson(mWorkSchedule);
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkScheduleCreateFragment.newInstance(typeShow, workSchedule), true);
    }

    private void apiCancelSchedule() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        if (typeShow.equals("key_work_schedule_co_quan")) {
            // Agency entries are removed with a single request by id.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.cancelSchedule(mWorkSchedule.getId()), data -> {
                ViewUtil.showToastSuccess(getContext(), getString(R.string.toast_remove_success));
                mListener.handleSuccess();
                onBackClick();
            }, error -> {
                mView.showLoading(View.GONE);
            }));
        } else {

            // Department entries are removed by resubmitting the whole department schedule. It is
            // rebuilt from the list fragment's cached days, adding morning entries and then
            // afternoon entries for each day.
            WorkScheduleFragment fragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
            ArrayList<BaseSchedulePhongBan> baseSchedulePhongBans = fragment.getBaseSchedulePhongBans();
            ArrayList<WorkSchedule> scheduleList = new ArrayList<>();
            for (BaseSchedulePhongBan base : baseSchedulePhongBans) {
                if (base.getDs_su_kien_buoi_sang() != null) {
                    scheduleList.addAll(base.getDs_su_kien_buoi_sang());
                }
                if (base.getDs_su_kien_buoi_chieu() != null)
                    scheduleList.addAll(base.getDs_su_kien_buoi_chieu());
            }
            // The remaining department schedule is sent back without the removed event
            for (int i = 0; i < scheduleList.size(); i++) {
                if (scheduleList.get(i).getId() == mWorkSchedule.getId()) {
                    scheduleList.remove(i);
                    break;
                }
            }
            // The date range comes from the list fragment, so the submitted schedule covers the
            // same period that was loaded.
            SchedulePhongBan schedulePhongBan = new SchedulePhongBan();
            schedulePhongBan.setTu_ngay(fragment.getmFromDate());
            schedulePhongBan.setDen_ngay(fragment.getmToDate());
            schedulePhongBan.setDs_lich_phong_ban(scheduleList);
            // On success the list fragment is refreshed directly, and mListener is not used on
            // this path.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.modifyWorkSchedulePhongBan(AccountManager.getCurrentChucDanh().getId(), schedulePhongBan), data -> {
                onBackClick();
                fragment.refreshData();
            }, error -> {
                mView.showLoading(View.GONE);
            }));
        }

    }

    /**
     * Reloads the shown entry after editing. Agency entries are fetched by id; for department
     * entries the whole department range is fetched again and searched for the id.
     */
    public void refreshDataEdit() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        if (typeShow.equals("key_work_schedule_co_quan")) {

            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getInfoWorkSchedule(mWorkSchedule.getId()), data -> {
                mView.showLoading(View.GONE);
                mWorkSchedule = data;
                // The display time field is rebuilt from the returned date and start and end
                // hours.
                mWorkSchedule.setThoi_gian(DateTimeUtil.convertDateHourStringSchedule(data.getNgay(), data.getTu_gio(), data.getDen_gio()));
                mView.setDataDetail(mWorkSchedule);
            }, error -> {
                mView.showLoading(View.GONE);
            }));
        }
        // Looked up for both kinds, because the department request needs its date range and both
        // kinds call refreshData at the end.
        WorkScheduleFragment fragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
        if (typeShow.equals("key_work_schedule_phong_ban"))
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkSchedulePhongBan(fragment.getmFromDate(), fragment.getmToDate(), AccountManager.getCurrentChucDanh().getDon_vi_id(), AccountManager.getCurrentChucDanh().getPhong_ban_id()), data -> {
                mView.showLoading(View.GONE);
                // Each day's morning and afternoon entries are merged before the search, mirroring
                // how apiCancelSchedule gathers them.
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<WorkSchedule> scheduleList = new ArrayList<>();
                    List<WorkSchedule> buoiSang = data.get(i).getDs_su_kien_buoi_sang();
                    List<WorkSchedule> buoiChieu = data.get(i).getDs_su_kien_buoi_chieu();
                    if (buoiSang != null)
                        scheduleList.addAll(buoiSang);
                    if (buoiChieu != null)
                        scheduleList.addAll(buoiChieu);

                    for (int j = 0; j < scheduleList.size(); j++) {
                        WorkSchedule workSchedule = scheduleList.get(j);
                        // A match stops the scan for that day only, and later days are still
                        // searched. The day's date is converted and written onto the matched
                        // entry.
                        if (workSchedule.getId() == mWorkSchedule.getId()) {
                            mWorkSchedule = workSchedule;
                            mWorkSchedule.setNgay(DateTimeUtil.convertDateSameWeb(data.get(i).getNgay()));
                            mWorkSchedule.setThoi_gian(DateTimeUtil.convertDataHourStringSchedulePhongBan(data.get(i).getNgay(), workSchedule.getTu_gio(), workSchedule.getDen_gio()));
                            mView.setDataDetailPhongBan(mWorkSchedule);
                            break;
                        }
                    }
                }
            }, error -> {
                mView.showLoading(View.GONE);
            }));
        // Runs as soon as the requests are started, not after they finish, and regardless of their
        // outcome.
        fragment.refreshData();
    }
}
