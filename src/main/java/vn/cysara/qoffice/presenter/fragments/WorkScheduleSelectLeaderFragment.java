/*
 * Lets the user pick unit leaders, department leaders or invitees for a work schedule that is
 * being created, in one screen whose mode comes from the leader type argument. configureDataIfNeed
 * reads the arguments and reuses lists and earlier selections cached on the parent
 * WorkScheduleCreateFragment; when nothing is cached it fetches them in callApi. handlerList then
 * marks the previously chosen items before giving the lists to the view. Invitees form a flattened
 * tree of company, department and user rows, in which each row's descendants follow it with higher
 * levels, and the expand, check and select-all handlers all walk that order. onCompleteClick
 * writes the chosen items back to the parent and pops the fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.schedule.WorkSchedulerLeader;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerSelectLeaderListener;
import vn.cysara.qoffice.view.views.WorkScheduleSelectLeaderView;

/**
 * The view gets this object as both its leader-list listener and its company-tree listener, so the
 * callbacks from either list arrive here.
 */
public class WorkScheduleSelectLeaderFragment extends BaseFragment implements OnWorkSchedulerSelectLeaderListener, OnSelectInCompanyClickListener {
    private WorkScheduleSelectLeaderView mView;
    /**
     * One of key_leader_don_vi, key_leader_phong_ban or key_person_invite. It picks the title, the
     * adapter type, which parent cache is used, which request callApi sends and where
     * onCompleteClick stores the result.
     */
    private String leaderType;
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderList;
    /**
     * Earlier selection taken from the parent. handlerList matches each leader against it with
     * contains, so a match depends on WorkSchedulerLeader equality.
     */
    private ArrayList<WorkSchedulerLeader> workSchedulerLeaderListSelected = new ArrayList<>();
    /**
     * Flattened invitee tree in pre-order, where each header row is followed by all of its
     * descendants at larger levels. Every tree handler finds a header's subtree by scanning
     * forward until the level drops back to the header's level or lower.
     */
    private ArrayList<Object> objectsPersonInvite = new ArrayList<>();
    /**
     * Earlier invitee selection from the parent, mixing Department and UserDepartment rows.
     * handlerList matches it against the tree by id.
     */
    private ArrayList<Object> getObjectsPersonInviteSelected = new ArrayList<>();
    /**
     * Positions of rows checked through the tree handlers. Removals use Integer.valueOf so that
     * remove(Object) drops the stored value instead of the element at that index.
     */
    private ArrayList<Integer> listCheck = new ArrayList<>();
    /**
     * Work schedule type. key_work_schedule_phong_ban changes both the invitee title and the
     * invitee request.
     */
    private String typeWorkSchedule;

    /**
     * The two arguments are stored under the keys that configureDataIfNeed reads back, so the keys
     * in both places must stay the same.
     */
    public static WorkScheduleSelectLeaderFragment newInstance(String leaderType, String type) {
        WorkScheduleSelectLeaderFragment workScheduleSelectLeaderFragment = new WorkScheduleSelectLeaderFragment();
        Bundle args = new Bundle();
        args.putString("key_leader_type", leaderType);
        args.putString("KEY_WORK_TYPE", type);
        workScheduleSelectLeaderFragment.setArguments(args);
        return workScheduleSelectLeaderFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new WorkScheduleSelectLeaderView(getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        leaderType = getArguments().getString("key_leader_type");
        typeWorkSchedule = getArguments().getString("KEY_WORK_TYPE");
        setTitle();
        mView.setTypeAdapter(leaderType);
        WorkScheduleCreateFragment parent = (WorkScheduleCreateFragment) this.getParentFragment();
        // Without a leader type or a parent, nothing is loaded and handlerList does not run.
        // Passing this check also guarantees that the callbacks in callApi have a non-null parent.
        if (TextUtils.isEmpty(leaderType) || parent == null) return;
        // This first chain restores an earlier selection only when it is non-empty. The second
        // chain below takes the list and the selection together when the parent already holds the
        // full list, so an empty cached selection is picked up there too.
        if (leaderType.equals("key_leader_don_vi") && parent.getWorkSchedulerLeaderDonViListSelected().size() != 0) {
            workSchedulerLeaderListSelected = parent.getWorkSchedulerLeaderDonViListSelected();
        } else if (leaderType.equals("key_leader_phong_ban") && parent.getWorkSchedulerLeaderPhongBanListSelected().size() != 0) {
            workSchedulerLeaderListSelected = parent.getWorkSchedulerLeaderPhongBanListSelected();
        } else if (leaderType.equals("key_person_invite") && parent.getWorkSchedulerPersonInviteSelected().size() != 0) {
            getObjectsPersonInviteSelected = parent.getWorkSchedulerPersonInviteSelected();
        }
        if (leaderType.equals("key_leader_don_vi") && parent.getWorkSchedulerLeaderListDonVi().size() != 0) {
            workSchedulerLeaderList = parent.getWorkSchedulerLeaderListDonVi();
            workSchedulerLeaderListSelected = parent.getWorkSchedulerLeaderDonViListSelected();
        } else if (leaderType.equals("key_leader_phong_ban") && parent.getWorkSchedulerLeaderListPhongBan().size() != 0) {
            workSchedulerLeaderList = parent.getWorkSchedulerLeaderListPhongBan();
            workSchedulerLeaderListSelected = parent.getWorkSchedulerLeaderPhongBanListSelected();
        } else if (leaderType.equals("key_person_invite") && parent.getWorkSchedulerPersonInvite().size() != 0) {
            objectsPersonInvite = parent.getWorkSchedulerPersonInvite();
            getObjectsPersonInviteSelected = parent.getWorkSchedulerPersonInviteSelected();
        } else {
            // No cached list exists for this mode, so it is fetched. handlerList below runs on
            // whatever is loaded so far, and it runs again when the response arrives.
            callApi();
        }
        handlerList();
    }

    /**
     * Picks the title from the leader type. In a department work schedule the invitee screen gets
     * the person_implement title, which overrides the earlier choice.
     */
    private void setTitle() {
        switch (leaderType) {
            case "key_leader_don_vi":
                mView.setTitle(getString(R.string.leader));
                break;
            case "key_leader_phong_ban":
                mView.setTitle(getString(R.string.leader_phong_ban));
                break;
            case "key_person_invite":
                mView.setTitle(getString(R.string.person_invite));
                break;
            default:
                break;
        }

        if (typeWorkSchedule.equals("key_work_schedule_phong_ban") && leaderType.equals("key_person_invite")) {
            mView.setTitle(getString(R.string.person_implement));
        }
    }

    private void handlerList() {
        // Every leader's flag is reset first, so leaders that are no longer in the selection lose
        // a true flag left over from an earlier visit.
        if (workSchedulerLeaderList != null && workSchedulerLeaderList.size() != 0) {
            for (WorkSchedulerLeader data : workSchedulerLeaderList) {
                data.setSelected(false);
                if (workSchedulerLeaderListSelected.contains(data)) {
                    data.setSelected(true);
                }
            }
        }

        //select person invite

        if (objectsPersonInvite != null && objectsPersonInvite.size() != 0) {
            // Selected ids go into a separate map per type, so a department and a user with the
            // same id number do not mark each other. For example, a selected Department with id 5
            // checks only Department rows with id 5, never a UserDepartment with id 5.
            HashMap<Integer, TreeObject> mapSelectedDepartment = new HashMap<>();
            HashMap<Integer, TreeObject> mapSelectedUser = new HashMap<>();
            for (Object d : getObjectsPersonInviteSelected) {
                if (d instanceof Department) {
                    Department department = (Department) d;
                    mapSelectedDepartment.put(department.getId(), department);
                }
                if (d instanceof UserDepartment) {
                    UserDepartment user = (UserDepartment) d;
                    mapSelectedUser.put(user.getId(), user);
                }
            }

            // Each row is reset and then checked if its id is in the map, so every copy of a user
            // listed under several departments comes back checked.
            for (Object d : objectsPersonInvite) {
                if (d instanceof Department) {
                    Department department = (Department) d;
                    department.setCheck(false);
                    if (mapSelectedDepartment.get(department.getId()) != null) {
                        department.setCheck(true);
                    }
                }

                if (d instanceof UserDepartment) {
                    UserDepartment user = (UserDepartment) d;
                    user.setCheck(false);
                    if (mapSelectedUser.get(user.getId()) != null) {
                        user.setCheck(true);
                    }
                }
            }
        }
        // The view gets both lists in every mode. workSchedulerLeaderList stays null until a
        // leader mode loads it.
        mView.setWorkSchedulerLeaderList(workSchedulerLeaderList);
        mView.setPersonInviteList(objectsPersonInvite);
    }

    /**
     * Each mode sends one request keyed by the current title's getDon_vi_id and shows a loading
     * indicator until the response or an error arrives. The result is cached on the parent, and
     * handlerList then restores the earlier selection.
     */
    private void callApi() {
        if (TextUtils.isEmpty(leaderType)) return;
        WorkScheduleCreateFragment parent = (WorkScheduleCreateFragment) this.getParentFragment();
        if (leaderType.equals("key_leader_don_vi")) {
            mView.showLoading(View.VISIBLE);
            OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    service.getListWorkSchedulerLeaderContent(AccountManager.getCurrentChucDanh().getDon_vi_id()),
                    (data) -> {
                        mView.showLoading(View.GONE);
                        workSchedulerLeaderList = data.getContent();
                        mView.setWorkSchedulerLeaderList(data.getContent());
                        // Caching the list on the parent lets the second chain in
                        // configureDataIfNeed skip this request the next time the screen opens.
                        parent.setWorkSchedulerLeaderListDonVi(workSchedulerLeaderList);
                        handlerList();
                    }, (onError) -> {
                       // On failure only the indicator is hidden. The list keeps its previous
                       // value and nothing is cached, so the next opening sends the request again.
                       mView.showLoading(View.GONE);
                    }));
        }

        if (leaderType.equals("key_leader_phong_ban")) {
            mView.showLoading(View.VISIBLE);
            OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    service.getListWorkSchedulerLeaderVanPhongContent(AccountManager.getCurrentChucDanh().getDon_vi_id()),
                    (data) -> {
                        mView.showLoading(View.GONE);
                        workSchedulerLeaderList = data.getContent();
                        mView.setWorkSchedulerLeaderList(data.getContent());
                        parent.setWorkSchedulerLeaderListPhongBan(workSchedulerLeaderList);
                        handlerList();
                    }, (error) -> {
                        mView.showLoading(View.GONE);
                    }));
        }

        if (leaderType.equals("key_person_invite")) {
            mView.showLoading(View.VISIBLE);
            OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
            Observable<Company> observable = service.getCompanyTreeContentWorkScheduler(AccountManager.getCurrentChucDanh().getDon_vi_id(), false);
            // A department schedule replaces the company tree request with a department list keyed
            // by the current getChuc_vu_id.
            if (typeWorkSchedule.equals("key_work_schedule_phong_ban")) {
                observable = service.getListDepartmentInCompanyPhongBan(true, AccountManager.getCurrentChucDanh().getChuc_vu_id());
            }
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    observable,
                    (company) -> {
                        // Flattens the response in pre-order with levels: the company at 1,
                        // expanded and shown; each department at 2, shown; and each of its users
                        // at 3, right after that department. For example, departments A (users u1,
                        // u2) and B (user u3) give company, A, u1, u2, B, u3 with levels 1, 2, 3,
                        // 3, 2, 3.
                        ArrayList<Object> listData = new ArrayList<>();
                        company.setCallApi(true);
                        company.setLevel(1);
                        company.setExpand(true);
                        company.setShow(true);

                        listData.add(company);

                        for (int i = 0; i < company.getDs_phong_ban().size(); i++) {
                            company.getDs_phong_ban().get(i).setLevel(company.getLevel() + 1);
                            company.getDs_phong_ban().get(i).setShow(true);

                            listData.add(company.getDs_phong_ban().get(i));
                            for (UserDepartment d : company.getDs_phong_ban().get(i).getDs_nguoi_xu_ly()) {
                                d.setLevel(company.getDs_phong_ban().get(i).getLevel() + 1);
                                listData.add(d);
                            }
                        }
                        // Applied to the whole flattened list before the list is stored and cached
                        // on the parent.
                        ParseDataCompany.convertDataApiCompany(listData);
                        this.objectsPersonInvite = listData;
                        parent.setWorkSchedulerPersonInvite(objectsPersonInvite);
                        this.objectsPersonInvite = listData;
                        mView.setPersonInviteList(listData);

                        mView.showLoading(View.GONE);
                        // Restores the earlier check marks on the new rows.
                        handlerList();

                    }, (error) -> {
                        mView.showLoading(View.GONE);
                    }));
        }
    }

    @Override
    public void onBackClick() {
        popFragment();
    }

    @Override
    public void onCompleteClickListener() {

    }

    // ---------------------- select person filter ---------------------------- //
    @Override
    public void onHeaderClick(int itemPosition) {
        // Toggles a header. Expanding shows the rows exactly one level below it; the root at
        // position 0 scans the whole list and skips deeper rows, while other headers stop at the
        // first row that is not a direct child. With levels 1,2,3,3,2,3, expanding position 0
        // shows positions 1 and 4, and expanding position 1 shows 2 and 3 and stops at 4.
        if (!((TreeObject) objectsPersonInvite.get(itemPosition)).isExpand()) {
            ((TreeObject) objectsPersonInvite.get(itemPosition)).setExpand(true);
            ParseDataCompany.handlerHeaderClickExpandRoot(objectsPersonInvite, itemPosition);
            mView.setPersonInviteList(objectsPersonInvite);
            for (int i = itemPosition + 1; i < objectsPersonInvite.size(); i++) {

                if (((TreeObject) objectsPersonInvite.get(itemPosition)).getLevel() + 1 == ((TreeObject) objectsPersonInvite.get(i)).getLevel()) {
                    ((TreeObject) objectsPersonInvite.get(i)).setShow(true);
                } else if (itemPosition != 0) {
                    break;
                }
            }
            mView.setPersonInviteList(objectsPersonInvite);
        } else {
            ((TreeObject) objectsPersonInvite.get(itemPosition)).setExpand(false);
            // Collapsing hides and collapses every following row until one at the header's level
            // or above, so nested headers close as well and reopen collapsed.
            for (int i = itemPosition + 1; i < objectsPersonInvite.size(); i++) {
                ((TreeObject) objectsPersonInvite.get(itemPosition)).setExpand(false);
                if (((TreeObject) objectsPersonInvite.get(itemPosition)).getLevel() >= ((TreeObject) objectsPersonInvite.get(i)).getLevel()) {
                    break;
                }
                ((TreeObject) objectsPersonInvite.get(i)).setShow(false);
                ((TreeObject) objectsPersonInvite.get(i)).setExpand(false);
                mView.setPersonInviteList(objectsPersonInvite);
            }

        }
    }

    @Override
    public void onChildClick(int itemPosition) {
        // Flips this row's check and copies the new state to every other row of the same class
        // with the same id, because one user can appear under several departments. For example, if
        // user id 7 is at positions 3 and 9, clicking position 3 checks both.
        boolean selectState = !((TreeObject) this.objectsPersonInvite.get(itemPosition)).isCheck();
        ((TreeObject) this.objectsPersonInvite.get(itemPosition)).setCheck(selectState);

        if (selectState) {
            listCheck.add(itemPosition);
        } else {
            listCheck.remove(Integer.valueOf(itemPosition));
        }

        for (int i = 0; i < objectsPersonInvite.size(); i++) {
            if (objectsPersonInvite.get(itemPosition) instanceof UserDepartment && objectsPersonInvite.get(i) instanceof UserDepartment) {
                if (((UserDepartment) objectsPersonInvite.get(itemPosition)).getId() == ((UserDepartment) objectsPersonInvite.get(i)).getId()) {
                    if (i != itemPosition) {
                        ((TreeObject) objectsPersonInvite.get(i)).setCheck(selectState);
                        if (selectState) {
                            listCheck.add(i);
                        } else {
                            listCheck.remove(Integer.valueOf(i));
                        }
                    }
                }
            }

            if (objectsPersonInvite.get(itemPosition) instanceof Department && objectsPersonInvite.get(i) instanceof Department) {
                if (((Department) objectsPersonInvite.get(itemPosition)).getId() == ((Department) objectsPersonInvite.get(i)).getId()) {
                    if (i != itemPosition) {
                        ((TreeObject) objectsPersonInvite.get(i)).setCheck(selectState);
                        if (selectState) {
                            listCheck.add(i);
                        } else {
                            listCheck.remove(Integer.valueOf(i));
                        }
                    }
                }
            }
        }
        // All headers are recomputed once, after every copied row is set, because the copies may
        // sit under different headers.
        updateHeader(objectsPersonInvite.size() - 1);
        mView.setPersonInviteList(objectsPersonInvite);
    }

    public void updateHeader(int position) {
        // Walks the rows before the given position in reverse, so deeper headers, which come later
        // in pre-order, are recomputed before the headers that contain them. findHeaderState reads
        // those nested header states.
        for (int i = position - 1; i >= 0; i--) {
            if (!isChildItem(i)) {
                ((TreeObject) objectsPersonInvite.get(i)).setHeaderCheckState(findHeaderState(i));
            }
        }
    }

    public boolean isChildItem(int i) {
        Object _object = this.objectsPersonInvite.get(i);
        // Selectable rows are every UserDepartment and any Department flagged
        // isDepartmentForSelect. Any other row, such as the company row, is treated as a header.
        return (!(_object instanceof Department) && !(_object instanceof UserDepartment)) ? false : _object instanceof UserDepartment || ((Department) _object).isDepartmentForSelect();
    }

    public boolean isChildEnable(int position) {
        // A disable value below 2 counts as enabled.
        return ((TreeObject) this.objectsPersonInvite.get(position)).isDisable() < 2;
    }

    // Header state: 0 = no child checked, 1 = some checked, 2 = all checked
    public int findHeaderState(int headerPosition) {
        // The subtree is every following row whose level is above the header's. The first pass
        // gives 2 only if each descendant is checked and enabled or is a header in state 2;
        // otherwise the second pass returns 1 if any descendant is, else 0. For example,
        // descendants checked then unchecked give 1, and both unchecked give 0; with no
        // descendants, neither pass changes the starting 1.
        int imin = ((TreeObject) this.objectsPersonInvite.get(headerPosition)).getLevel();
        int headerCheckState = 1;
        int i;
        for (i = headerPosition + 1; i < this.objectsPersonInvite.size() && ((TreeObject) this.objectsPersonInvite.get(i)).getLevel() > imin; ++i) {
            if (!this.isItemChecked(i) && ((TreeObject) this.objectsPersonInvite.get(i)).getHeaderCheckState() != 2) {
                headerCheckState = 1;
                break;
            }
            headerCheckState = 2;
        }

        if (headerCheckState == 1) {
            for (i = headerPosition + 1; i < this.objectsPersonInvite.size() && ((TreeObject) this.objectsPersonInvite.get(i)).getLevel() > imin; ++i) {
                if (this.isItemChecked(i) || ((TreeObject) this.objectsPersonInvite.get(i)).getHeaderCheckState() == 2) {
                    return 1;
                }
                headerCheckState = 0;
            }
        }
        return headerCheckState;
    }

    public boolean isItemChecked(int position) {
        // A checked row that is disabled counts as unchecked when header states are computed.
        return ((TreeObject) this.objectsPersonInvite.get(position)).isCheck()
                && ((TreeObject) this.objectsPersonInvite.get(position)).isDisable() < 2;
    }

    @Override
    public void onSelectAllClick(int itemPosition) {
        // A header in state 2 clears its subtree; any other state checks everything beneath it.
        int headerCheckState = ((TreeObject) objectsPersonInvite.get(itemPosition)).getHeaderCheckState();
        boolean checkState = true;
        if (headerCheckState != 2) {
            checkState = true;
        } else {
            checkState = false;
        }
        int level = ((TreeObject) objectsPersonInvite.get(itemPosition)).getLevel();
        boolean allCheckDisable = true;
        int i = itemPosition + 1;
        // If no row in the subtree is enabled, the click changes nothing and the view is not
        // refreshed.
        for (; i < objectsPersonInvite.size() && ((TreeObject) this.objectsPersonInvite.get(i)).getLevel() > level; ++i) {
            if (isChildEnable(i)) {
                allCheckDisable = false;
            }
        }

        if (!allCheckDisable) {
            // Enabled selectable rows get the new check and disabled rows keep theirs. Nested
            // headers are set directly to 2 or 0 instead of being recomputed.
            for (int j = itemPosition + 1; j < objectsPersonInvite.size() && ((TreeObject) objectsPersonInvite.get(j)).getLevel() > level; ++j) {
                if (isChildItem(j)) {
                    if (isChildEnable(j)) {
                        ((TreeObject) this.objectsPersonInvite.get(j)).setCheck(checkState);
                        if (checkState) {
                            listCheck.add(j);
                        } else {
                            listCheck.remove(Integer.valueOf(j));
                        }
                    }
                } else {
                    if (checkState) {
                        ((TreeObject) this.objectsPersonInvite.get(j)).setHeaderCheckState(2);
                    } else {
                        ((TreeObject) this.objectsPersonInvite.get(j)).setHeaderCheckState(0);
                    }
                }
            }

            if (checkState) {
                ((TreeObject) this.objectsPersonInvite.get(itemPosition)).setHeaderCheckState(2);
            } else {
                ((TreeObject) this.objectsPersonInvite.get(itemPosition)).setHeaderCheckState(0);
            }

            // After a Department header sets its own state, its ancestors are recomputed;
            // updateHeader visits only the rows above it.
            if (objectsPersonInvite.get(itemPosition) instanceof Department) {
                if (!isChildItem(itemPosition)) {
                    updateHeader(itemPosition);
                }
            }
            mView.setPersonInviteList(objectsPersonInvite);
        }
    }

    @Override
    public void onCompleteClick() {
        mView.showLoading(View.VISIBLE);
        WorkScheduleCreateFragment workScheduleCreateFragment = (WorkScheduleCreateFragment) this.getParentFragment();
        if (workScheduleCreateFragment == null) {
            onBackClick();
            return;
        }
        // Invitee mode returns each row whose check is set, whether enabled or not, in list order.
        if (leaderType.equals("key_person_invite")) {
            ArrayList<Object> listTagPerson = new ArrayList<>();
            for (Object t : objectsPersonInvite) {
                if (t instanceof Department) {
                    if (((Department) t).isCheck()) {
                        listTagPerson.add(t);
                    }
                }
                if (t instanceof UserDepartment) {
                    if (((UserDepartment) t).isCheck()) {
                        listTagPerson.add(t);
                    }
                }
            }
            workScheduleCreateFragment.setWorkSchedulerPersonInviteSelected(listTagPerson);
            onBackClick();
            return;
        }
        // In a leader mode with no list loaded, for example after a failed request, the parent's
        // selection stays unchanged.
        if (workSchedulerLeaderList == null) {
            onBackClick();
            return;
        }
        // Leaders flagged selected, in list order, go to the parent's unit or department selection
        // according to the mode.
        ArrayList<WorkSchedulerLeader> listLeaderDonVi = new ArrayList<>();
        for (WorkSchedulerLeader s : workSchedulerLeaderList) {
            if (s.isSelected()) {
                listLeaderDonVi.add(s);
            }
        }
        if (leaderType.equals("key_leader_don_vi")) {
            ((WorkScheduleCreateFragment) getParentFragment()).setWorkSchedulerLeaderDonViListSelected(listLeaderDonVi);
        }
        if (leaderType.equals("key_leader_phong_ban")) {
            ((WorkScheduleCreateFragment) getParentFragment()).setWorkSchedulerLeaderPhongBanListSelected(listLeaderDonVi);
        }

        onBackClick();
    }

    @Override
    public void onItemAdapterClick(WorkSchedulerLeader leader, int position) {
        // Copies the flag from the adapter's item onto the row at the same position, so position
        // must be an index into workSchedulerLeaderList.
        workSchedulerLeaderList.get(position).setSelected(leader.isSelected());
        mView.setWorkSchedulerLeaderList(workSchedulerLeaderList);
    }
}
