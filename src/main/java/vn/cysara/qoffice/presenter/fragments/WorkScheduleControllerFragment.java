/*
 * Menu screen with two entries. Each entry opens WorkScheduleFragment under the tag
 * "tag_work_schedule", with the key "key_work_schedule_co_quan" or "key_work_schedule_phong_ban"
 * respectively. On configure it switches the activity to full-sensor orientation, and onDestroy
 * switches it back to portrait. Back pops the activity's fragment back stack directly rather than
 * going through MainActivity.popFragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnWorkScheduleControllerListener;
import vn.cysara.qoffice.view.views.WorkScheduleControllerView;

public class WorkScheduleControllerFragment extends BaseFragment implements OnWorkScheduleControllerListener {
    private WorkScheduleControllerView mView;

    public static WorkScheduleControllerFragment newInstance() {
        WorkScheduleControllerFragment fragment = new WorkScheduleControllerFragment();
        Bundle bundles = new Bundle();
        fragment.setArguments(bundles);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkScheduleControllerView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        Common.setOrientationFullSensor(getActivity());
    }

    @Override
    public void onBackClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onWorkCoQuanClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkScheduleFragment.newInstance("key_work_schedule_co_quan"), true, "tag_work_schedule");
    }

    @Override
    public void onWorkPhongBanClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkScheduleFragment.newInstance("key_work_schedule_phong_ban"), true, "tag_work_schedule");
    }

    @Override
    public void onDestroy() {
        // Portrait is restored before super.onDestroy, while getActivity still returns the host.
        Common.setOrientationPortrait(getActivity());
        super.onDestroy();
    }
}
