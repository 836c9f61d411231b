/*
 * Lets the user pick one unit or one department as the filter for the weekly work schedule, then
 * hands the choice back to the schedule screen. The list comes either from a cache kept on the
 * WorkScheduleFragment that MainActivity holds under the tag "tag_work_schedule", or from a
 * network call whose result is written back to that cache. A tap marks one row selected and
 * remembers it. Confirming calls the search method for the current type on the schedule screen and
 * pops this fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.schedule.SchedulerFilterCoQuan;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerFilterListener;
import vn.cysara.qoffice.view.views.WorkScheduleFilterView;

public class WorkScheduleFilterFragment extends BaseFragment implements OnWorkSchedulerFilterListener {

    private WorkScheduleFilterView mView;
    /**
     * Either "key_work_schedule_co_quan" or "key_work_schedule_phong_ban"; it picks the title, the
     * request and the search method that receives the choice.
     */
    private String typeWorkSchedule;
    /**
     * Row last tapped; it stays null until a tap, and the schedule screen's search methods ignore
     * null, so confirming without a tap changes nothing.
     */
    private SchedulerFilterCoQuan schedulerFilterCoQuan;
    /**
     * Id of the row to preselect; for the department type the schedule screen passes a department
     * id here.
     */
    private int idDonVi;

    public WorkScheduleFilterFragment() {
        // Overwritten in configureDataIfNeed by the "id" argument; Bundle.getInt gives 0 when the
        // key is absent, as with the one-argument factory.
        idDonVi = -1;
    }

    public static WorkScheduleFilterFragment newInstance(String typeWorkSchedule) {
        WorkScheduleFilterFragment fragment = new WorkScheduleFilterFragment();
        Bundle args = new Bundle();
        args.putString("key_work_schedule", typeWorkSchedule);
        fragment.setArguments(args);
        return fragment;
    }

    public static WorkScheduleFilterFragment newInstance(String typeWorkSchedule, int idDonVi) {
        WorkScheduleFilterFragment fragment = new WorkScheduleFilterFragment();
        Bundle args = new Bundle();
        args.putString("key_work_schedule", typeWorkSchedule);
        args.putInt("id", idDonVi);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkScheduleFilterView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Read here because the factories set the arguments only after construction.
        typeWorkSchedule = getArguments().getString("key_work_schedule");
        idDonVi = getArguments().getInt("id");
        if (typeWorkSchedule != null) {
            if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
                mView.setTitle(getString(R.string.select_company));
            }
        }

        if (typeWorkSchedule != null) {
            if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
                mView.setTitle(getString(R.string.choose_phong_ban));
            }
        }
        // The host must hold the schedule screen under this tag, since its list is the cache this
        // fragment reads and writes.
        WorkScheduleFragment workScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getFragmentByTag("tag_work_schedule");
        // Only the unit type with an empty cache fetches at once; every other case shows the cache
        // first, and for the department type a fresh fetch then replaces it.
        if (workScheduleFragment.getObjectListCoQuan().size() == 0
        && typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            callApi();
        } else {
            handlerDataCacheCoQuan(workScheduleFragment.getObjectListCoQuan());
        }
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")){
            callApi();
        }
    }

    /**
     * The flags are set on the cached objects themselves, so the schedule screen's cache keeps the
     * selection; e.g. ids 3, 7, 9 with idDonVi 7 give false, true, false.
     */
    private void handlerDataCacheCoQuan(List<Object> objects) {
        List<Object> objectListCoQuan = new ArrayList<>();
        for(int index = 0; index< objects.size(); index++) {
            SchedulerFilterCoQuan schedulerFilterCoQuan = (SchedulerFilterCoQuan)objects.get(index);
            schedulerFilterCoQuan.setSelect(false);
            if (schedulerFilterCoQuan.getId() == idDonVi) {
                schedulerFilterCoQuan.setSelect(true);
            }
            objectListCoQuan.add(schedulerFilterCoQuan);
        }

        mView.setListFilter(objectListCoQuan, typeWorkSchedule);
    }

    /**
     * Both branches fetch for the user's own unit, flag the row matching idDonVi, store the list
     * as the shared cache and show it; on error only the loader is hidden and the current list
     * stays.
     */
    private void callApi() {
        if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            mView.showLoading(View.VISIBLE);
            // The unit list uses a service built with "1.6", the department list one built with
            // "1".
            OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1.6");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(), request.getListScheduleFilterCoQuan(AccountManager.getCurrentChucDanh().getDon_vi_id()), (content) -> {
                        List<Object> objectListCoQuan = new ArrayList<>();
                        for (SchedulerFilterCoQuan schedulerFilterCoQuan: content.getContent()) {
                            if (schedulerFilterCoQuan.getId() == idDonVi) {
                                schedulerFilterCoQuan.setSelect(true);
                            }
                            objectListCoQuan.add(schedulerFilterCoQuan);
                        }
                        WorkScheduleFragment workScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity()))
                                .getFragmentByTag("tag_work_schedule");
                        // Both types write the same cache, so it holds whichever list was fetched
                        // last.
                        workScheduleFragment.setObjectListCoQuan(objectListCoQuan);
                        mView.setListFilter(objectListCoQuan, typeWorkSchedule);
                        mView.showLoading(View.GONE);
            }, (error) -> {
                mView.showLoading(View.GONE);
            }));
        }
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            mView.showLoading(View.VISIBLE);
            OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(),request.getListDonViPhongBan(AccountManager.getCurrentChucDanh().getDon_vi_id(), true), (content) -> {
                        List<Object> objectListCoQuan = new ArrayList<>();
                        for (SchedulerFilterCoQuan schedulerFilterPhongBan: content.getContent()) {
                            if (schedulerFilterPhongBan.getId() == idDonVi) {
                                schedulerFilterPhongBan.setSelect(true);
                            }
                            objectListCoQuan.add(schedulerFilterPhongBan);
                        }
                        WorkScheduleFragment workScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity()))
                                .getFragmentByTag("tag_work_schedule");
                        workScheduleFragment.setObjectListCoQuan(objectListCoQuan);
                        mView.setListFilter(objectListCoQuan, typeWorkSchedule);
                        mView.showLoading(View.GONE);
            }, (error) -> {
                        mView.showLoading(View.GONE);
                    }));
        }
    }

    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    /**
     * Rebuilds the list with only the row at position selected, e.g. tapping position 2 of four
     * rows gives false, false, true, false.
     */
    @Override
    public void onClickItemFilter(Object item, int position) {
        schedulerFilterCoQuan = (SchedulerFilterCoQuan)item;
        List<Object> objectListCoQuan = new ArrayList<>();
        for(int index = 0; index< mView.getListFilter().size(); index++) {
            SchedulerFilterCoQuan schedulerFilterCoQuan = (SchedulerFilterCoQuan)mView.getListFilter().get(index);
            schedulerFilterCoQuan.setSelect(false);
            if (index == position) {
                schedulerFilterCoQuan.setSelect(true);
            }
            objectListCoQuan.add(schedulerFilterCoQuan);
        }

        mView.setListFilter(objectListCoQuan, typeWorkSchedule);
    }

    /**
     * Sends the remembered row to the schedule screen, which reloads itself, then closes this
     * screen.
     */
    @Override
    public void onCompleteSearch() {
        WorkScheduleFragment workScheduleFragment = (WorkScheduleFragment) ((MainActivity) Objects.requireNonNull(getActivity()))
                .getFragmentByTag("tag_work_schedule");
        if (typeWorkSchedule.equals("key_work_schedule_co_quan")) {
            workScheduleFragment.searchWorkScheduleCoQuan(schedulerFilterCoQuan);
        }
        if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
            workScheduleFragment.searchWorkSchedulePhongBan(schedulerFilterCoQuan);
        }
        onBack();
    }
}
