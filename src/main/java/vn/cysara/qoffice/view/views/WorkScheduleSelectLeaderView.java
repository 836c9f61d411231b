/*
 * Shows a pick list that can switch between leaders and people to invite, both in one RecyclerView
 * with one complete button. setValue builds both adapters over empty lists but attaches only the
 * leader adapter, and setTypeAdapter swaps which one is shown. Data arrives through
 * setWorkSchedulerLeaderList or setPersonInviteList, and each of these also reveals the complete
 * button. Back and complete taps go to OnWorkSchedulerSelectLeaderListener, while the invite
 * adapter is given OnSelectInCompanyClickListener.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerSelectLeaderListener;
import vn.cysara.qoffice.view.adapters.SelectInCompanyAdapter;
import vn.cysara.qoffice.view.adapters.WorkScheduleLeaderAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;

public class WorkScheduleSelectLeaderView extends BaseView {

    private CustomToolbar toolbar;
    private LinearLayout llComplete;
    private RecyclerView rvLeader;
    private WorkScheduleLeaderAdapter workScheduleLeaderAdapter;
    private List<WorkSchedulerLeader> workSchedulerLeaderList;
    private OnWorkSchedulerSelectLeaderListener onWorkSchedulerSelectLeaderListener;

    private SelectInCompanyAdapter selectInCompanyAdapter;
    private ArrayList<Object> objectListPersonInvite;

    private OnSelectInCompanyClickListener onSelectInCompanyClickListener;

    public WorkScheduleSelectLeaderView(Context context, OnWorkSchedulerSelectLeaderListener onWorkSchedulerSelectLeaderListener,
                                        OnSelectInCompanyClickListener onSelectInCompanyClickListener) {
        super(context);
        this.onWorkSchedulerSelectLeaderListener = onWorkSchedulerSelectLeaderListener;
        this.onSelectInCompanyClickListener = onSelectInCompanyClickListener;
    }

    @Override
    public void initElementLayouts() {

        toolbar = findViewById(R.id.fragment_select_implement_man_toolbar);
        rvLeader = findViewById(R.id.fragment_select_implement_man_recyclerview);
        llComplete = findViewById(R.id.fragment_select_implement_man_layout_button);
    }

    @Override
    public void setValue() {
        // These start empty and are replaced, not filled, by the setters below, so these instances
        // serve only until the first data arrives.
        workSchedulerLeaderList = new ArrayList<>();
        objectListPersonInvite = new ArrayList<>();

        workScheduleLeaderAdapter = new WorkScheduleLeaderAdapter(getContext(), workSchedulerLeaderList, onWorkSchedulerSelectLeaderListener);
        selectInCompanyAdapter = new SelectInCompanyAdapter(getContext(), objectListPersonInvite, onSelectInCompanyClickListener);
        // Invite rows are shown with checkboxes; this adapter stays detached from the RecyclerView
        // until setTypeAdapter picks it.
        selectInCompanyAdapter.setShowCheckbox(true);

        rvLeader.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeader.setAdapter(workScheduleLeaderAdapter);
    }

    @Override
    public void setEvent() {
        toolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            // The right-hand toolbar button, not the back button, raises onBackClick.
            @Override
            public void onRightClick() {
                if (onWorkSchedulerSelectLeaderListener != null) {
                    onWorkSchedulerSelectLeaderListener.onBackClick();
                }
            }
        });

        llComplete.setOnClickListener(view -> {
            if (onWorkSchedulerSelectLeaderListener != null) {
                onWorkSchedulerSelectLeaderListener.onCompleteClick();
            }
        });
    }


    @Override
    public void configHeaderBar() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_select_implement_man;
    }

    public List<WorkSchedulerLeader> getWorkSchedulerLeaderList() {
        return workSchedulerLeaderList;
    }

    /**
     * Keeps the caller's list itself rather than copying it, passes it to the leader adapter and
     * makes the complete button visible.
     */
    public void setWorkSchedulerLeaderList(List<WorkSchedulerLeader> workSchedulerLeaderList) {
        this.workSchedulerLeaderList = workSchedulerLeaderList;

        workScheduleLeaderAdapter.setWorkSchedulerLeaderList(this.workSchedulerLeaderList);
        llComplete.setVisibility(View.VISIBLE);
    }

    /**
     * Both leader keys use the leader adapter, and "key_person_invite" uses the invite adapter.
     * Any other key leaves the current adapter in place, and a null key throws
     * NullPointerException because a switch on a String dereferences it. setValue must have run
     * first so the adapters exist.
     */
    public void setTypeAdapter(String typeAdapter) {
        switch (typeAdapter) {
            case "key_leader_don_vi":
            case "key_leader_phong_ban":
                rvLeader.setAdapter(workScheduleLeaderAdapter);
                break;
            case "key_person_invite":
                rvLeader.setAdapter(selectInCompanyAdapter);
                break;
        }
    }

    /**
     * Like the leader setter, this stores the caller's list reference and shows the complete
     * button, but it does not switch the RecyclerView to the invite adapter; setTypeAdapter does
     * that.
     */
    public void setPersonInviteList(ArrayList<Object> objectArrayListPersonInvite) {
        this.objectListPersonInvite = objectArrayListPersonInvite;

        selectInCompanyAdapter.setmListMenu(this.objectListPersonInvite);
        llComplete.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        toolbar.setTitleText(title);
    }

}
