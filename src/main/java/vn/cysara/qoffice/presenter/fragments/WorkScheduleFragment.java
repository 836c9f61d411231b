/*
 * Shows one week of work schedules for either a unit or a department, chosen by the
 * "key_work_schedule" argument. The unit and department ids start as the current user's own and
 * change through the two search methods, which the filter screen calls, while the previous and
 * next buttons move the week. Each change recomputes the week bounds and refetches, and permission
 * checks through AccountManager decide whether the filter and create buttons appear. The fragment
 * also keeps the filter list cache that WorkScheduleFilterFragment reads and fills.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.schedule.BaseSchedulePhongBan;
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuan;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedule;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.WorkScheduleView;

public class WorkScheduleFragment extends BaseFragment implements OnWorkScheduleListener {
    private WorkScheduleView mView;
    private String typeWorkSchedule;
    private int idDonVi;
    private int idPhongBan;
    private String mFromDate;
    private String mToDate;
    private String mCurrentDate;
    private SchedulerFilterCoQuan schedulerFilterCoQuan;
    /**
     * Filter list cache shared with WorkScheduleFilterFragment; empty until that screen fetches,
     * then holding the last unit or department list it loaded.
     */
    private List<Object> objectListCoQuan;
    /**
     * Last department schedule result; an empty list until the first department fetch succeeds.
     */
    private ArrayList<BaseSchedulePhongBan> baseSchedulePhongBans;

    /**
     * Starts on the user's own unit and department, so AccountManager must already hold a current
     * position when the fragment is built.
     */
    public WorkScheduleFragment() {
        idDonVi = AccountManager.getCurrentChucDanh().getDon_vi_id();
        idPhongBan = AccountManager.getCurrentChucDanh().getPhong_ban_id();
        objectListCoQuan = new ArrayList<>();
        baseSchedulePhongBans = new ArrayList<>();
    }

    public static WorkScheduleFragment newInstance() {
        WorkScheduleFragment fragment = new WorkScheduleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static WorkScheduleFragment newInstance(String typeWorkScheduler) {
        WorkScheduleFragment fragment = new WorkScheduleFragment();
        Bundle args = new Bundle();
        args.putString("key_work_schedule", typeWorkScheduler);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkScheduleView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        typeWorkSchedule = getArguments().getString("key_work_schedule");
        if (!TextUtils.isEmpty(typeWorkSchedule) && typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            mView.setTitle(getString(R.string.title_work_schedule_co_quan));
        } else if (!TextUtils.isEmpty(typeWorkSchedule) && typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            mView.setTitle(getString(R.string.title_work_schedule_phong_ban));
        }
        // Week navigation keys off this day; setDataHeader must run before the fetch because it
        // fills mFromDate and mToDate.
        mCurrentDate = DateTimeUtil.getCurrentDay();
        setDataHeader();
        apiGetWorkScheduleList(false);
        checkShowWorkScheduleFilter();
    }

    /**
     * Fetches schedules from mFromDate to mToDate for the current type: the unit request sends
     * idDonVi as text, the department request sends both ids. The spinner is skipped on pull
     * refresh, which has its own indicator, and errors hide the spinner, show the empty state and
     * end the pull refresh.
     */
    private void apiGetWorkScheduleList(boolean isPullRefresh) {
        mView.showNodata(View.GONE);
        if (!isPullRefresh) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(), request.getWorkSchedule(mFromDate, mToDate, idDonVi + ""), (content) -> {
                        mView.showLoading(View.GONE);
                        mView.setDataSchedule(content, typeWorkSchedule);
            }, (error) -> {
                mView.showLoading(View.GONE);
                mView.showNodata(View.VISIBLE);
                mView.setPullRefresh(false);
            }));
        }

        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(), request.getWorkSchedulePhongBan(mFromDate, mToDate, idDonVi, idPhongBan), (listBase) -> {
                        mView.showLoading(View.GONE);
                        mView.setDataSchedulePhongBan(listBase, typeWorkSchedule);
                        baseSchedulePhongBans = listBase;
            }, (error) -> {
                mView.showLoading(View.GONE);
                mView.showNodata(View.VISIBLE);
                mView.setPullRefresh(false);
            }));
        }
    }

    /**
     * The filter button follows the view-other permission for the type; the create button needs
     * the manage permission and the shown unit or department being the user's own, which holds on
     * first load because the ids start as the user's own.
     */
    private void checkShowWorkScheduleFilter() {
        if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            mView.showFiler(AccountManager.checkPermission("LICHCONGTAC_NGOAIDONVI"));
            mView.showFabCreateWorkSchedule(AccountManager.checkPermission("LICHCONGTAC_QUANLY") && AccountManager.getCurrentChucDanh().getDon_vi_id() == idDonVi);
        }
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            mView.showFiler(AccountManager.checkPermission("LICHCONGTAC_TATCAPHONGBAN_DS"));
            mView.showFabCreateWorkSchedule(AccountManager.checkPermission("LICHCONGTAC_PHONGBAN_QUANLY") && AccountManager.getCurrentChucDanh().getPhong_ban_id() == idPhongBan);
        }
    }


    @Override
    public void onBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPrevClick() {
        // Steps the reference day back a week, then rebuilds the header and reloads that week.
        mCurrentDate = DateTimeUtil.getDateOfPreviousWeek(mCurrentDate);
        setDataHeader();
        apiGetWorkScheduleList(false);
    }

    @Override
    public void onNextClick() {
        mCurrentDate = DateTimeUtil.getDateOfNextWeek(mCurrentDate);
        setDataHeader();
        apiGetWorkScheduleList(false);
    }

    /**
     * Passes the id currently shown so the filter can preselect that row; for the department type
     * that is the department id.
     */
    @Override
    public void onRightClick() {
        int id = idDonVi;
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            id = idPhongBan;
        }
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkScheduleFilterFragment.newInstance(typeWorkSchedule, id), true);
    }

    @Override
    public void onSwipeListener() {
        apiGetWorkScheduleList(true);
    }

    @Override
    public void onCreateWorkSchedule() {
        if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            ((MainActivity)Objects.requireNonNull(getActivity())).addFragment(WorkScheduleCreateFragment.newInstance(typeWorkSchedule), true);
            return;
        }
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            ((MainActivity)Objects.requireNonNull(getActivity())).addFragment(WorkScheduleCreateFragment.newInstance(typeWorkSchedule), true);
        }

    }

    /**
     * Derives the week's first and last day from mCurrentDate and shows them with the week number;
     * every fetch reads these two bounds.
     */
    private void setDataHeader() {
        mFromDate = DateTimeUtil.getFirstDayOfWeek(mCurrentDate);
        mToDate = DateTimeUtil.getLastDayOfWeek(mCurrentDate);
        mView.setTextHeader(DateTimeUtil.convertDateHourStringHasNotHours(mFromDate), DateTimeUtil.convertDateString(mToDate), DateTimeUtil.getWeekOfYear(mCurrentDate));
    }

    /**
     * Hands the schedule to the detail screen as Gson JSON and reloads the current week when that
     * screen reports success.
     */
    @Override
    public void onItemClick(WorkSchedule schedulerResponse) {

        ScheduleDetailFragment scheduleDetailFragment = ScheduleDetailFragment.newInstance(new Gson().toJson(schedulerResponse), typeWorkSchedule);
        ((MainActivity) getActivity()).addFragment(scheduleDetailFragment, true, "TAG_WORK_SCHEDULE_DETAIL");
        scheduleDetailFragment.setOnHandleSuccess(() -> {
            apiGetWorkScheduleList(false);
        });
    }

    /**
     * Switches to the chosen unit; null, sent when the filter is confirmed without a tap, changes
     * nothing. Creating needs the manage permission plus either the user's own unit or a unit
     * whose getCho_phep_sua is true.
     */
    public void searchWorkScheduleCoQuan(SchedulerFilterCoQuan schedulerFilterCoQuan) {
        if (schedulerFilterCoQuan == null) {
            return;
        }
        this.schedulerFilterCoQuan = schedulerFilterCoQuan;
        idDonVi = schedulerFilterCoQuan.getId();
        mView.showFabCreateWorkSchedule(AccountManager.checkPermission("LICHCONGTAC_QUANLY") && (AccountManager.getCurrentChucDanh().getDon_vi_id() == idDonVi|| schedulerFilterCoQuan.getCho_phep_sua()));
        apiGetWorkScheduleList(false);
    }

    /**
     * Switches to the chosen department while idDonVi stays, so the request pairs the new
     * department with the current unit. The create button needs the department manage permission
     * and the user's own department.
     */
    public void searchWorkSchedulePhongBan(SchedulerFilterCoQuan schedulerFilterCoQuan) {
        if (schedulerFilterCoQuan == null) {
            return;
        }
        this.schedulerFilterCoQuan = schedulerFilterCoQuan;
        idPhongBan = schedulerFilterCoQuan.getId();
        mView.showFabCreateWorkSchedule(AccountManager.checkPermission("LICHCONGTAC_PHONGBAN_QUANLY") && AccountManager.getCurrentChucDanh().getPhong_ban_id() == idPhongBan);

        apiGetWorkScheduleList(false);
    }

    public void refreshData() {
        apiGetWorkScheduleList(false);
    }

    public List<Object> getObjectListCoQuan() {
        return objectListCoQuan;
    }

    /**
     * Replaces the cache reference; the filter calls this after each successful fetch.
     */
    public void setObjectListCoQuan(List<Object> objectListCoQuan) {
        this.objectListCoQuan = objectListCoQuan;
    }

    public ArrayList<BaseSchedulePhongBan> getBaseSchedulePhongBans() {
        return baseSchedulePhongBans;
    }

    public String getmFromDate() {
        return mFromDate;
    }

    public String getmToDate() {
        return mToDate;
    }

    public int getidDonVi() {
        return idDonVi;
    }

    public int getIdPhongBan() {
        return idPhongBan;
    }

    public void setIdPhongBan(int idPhongBan) {
        this.idPhongBan = idPhongBan;
    }

    public SchedulerFilterCoQuan getSchedulerFilterCoQuan() {
        return schedulerFilterCoQuan;
    }
}
