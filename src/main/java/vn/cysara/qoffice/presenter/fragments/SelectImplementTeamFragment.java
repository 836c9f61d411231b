/*
 * Shows the company tree as a checkbox list so the user can pick implementing departments and
 * users, and hands the picks back to the parent AssignWorkFragment. On first open two chained
 * requests load the group tree and the implementer list, and the parent caches both. Later opens
 * reuse that cache instead of calling the network. Row clicks arrive through the listener
 * callbacks below. They toggle checks, mirror them onto duplicate rows and recompute the tri-state
 * header checkboxes. Completing appends one entry per distinct checked id to the parent's
 * selection, then unchecks the rows and pops.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiver;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectInCompanyView;

public class SelectImplementTeamFragment extends BaseFragment implements OnSelectInCompanyClickListener {
    private SelectInCompanyView mView;
    /**
     * Positions of rows checked here, kept so onBackClick can clear exactly those flags before
     * leaving.
     */
    private ArrayList<Integer> listCheck = new ArrayList<>();
    /**
     * Department id to its loai value, filled from the implementer list and read when building the
     * selection.
     */
    HashMap<Integer, String> hmImplementMan = new HashMap<>();
    /**
     * Personal id to its loai value, filled only for implementer entries that carry a personal id.
     */
    HashMap<Integer, String> hmUserImplement = new HashMap<>();

    /**
     * Stores selectManType in the arguments under KEY_SELECT_MAN_TYPE.
     */
    public static SelectImplementTeamFragment newInstance(int selectManType) {
        SelectImplementTeamFragment fragment = new SelectImplementTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SELECT_MAN_TYPE", selectManType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // The view gets this fragment as its click listener, so header, child, select-all, back
        // and complete events come back to the methods below.
        mView = new SelectInCompanyView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        mView.setAdapterShowCheckbox();
        mView.setTitle(getString(R.string.title_work_implement_man_team));
        // An empty cached team list on the parent means nothing is loaded yet, so both requests
        // run; otherwise the parent's maps and list are reused.
        if (((AssignWorkFragment) getParentFragment()).getmListImplementTeam().size() == 0) {
            mView.showLoading(View.VISIBLE);
            // On success the group response is passed to compareDataImplementTeam, which starts
            // the second request; on error only the spinner is hidden.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), BaseRequest.buildRetrofitServiceChucDanh("1").getNhomGiaoViec(true, AccountManager.getCurrentChucDanh().getId()), response -> compareDataImplementTeam(response), error -> mView.showLoading(View.GONE)));
        } else {
            hmImplementMan = ((AssignWorkFragment) getParentFragment()).getHmImplementMan();
            hmUserImplement = ((AssignWorkFragment) getParentFragment()).getHmUserImplement();
            mView.setDataGroupReceiver(((AssignWorkFragment) getParentFragment()).getFreshListImplementTeam());
        }
    }

    private void compareDataImplementTeam(GroupReceiver response) {
        // The spinner stays visible until this second request finishes, and the first response is
        // shown only after both maps are filled.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), BaseRequest.buildRetrofitServiceChucDanh("1.4").getListNguoiThucHien(), content -> {
            for (UserImplementWork userImplementWork : content.getContent()) {
                hmImplementMan.put(userImplementWork.getDon_vi_id(), userImplementWork.getLoai());
                // Entries without a personal id are keyed by department only, so they never appear
                // in hmUserImplement.
                if (userImplementWork.getCa_nhan_id() != null) {
                    hmUserImplement.put(userImplementWork.getCa_nhan_id(), userImplementWork.getLoai());
                }
            }
            ((AssignWorkFragment) getParentFragment()).addListImplementTeam(response.getContents());
            ((AssignWorkFragment) getParentFragment()).setHmImplementMan(hmImplementMan);
            ((AssignWorkFragment) getParentFragment()).setHmUserImplement(hmUserImplement);
            mView.setDataGroupReceiver(response.getContents());
            mView.showLoading(View.GONE);
        }, error -> mView.showLoading(View.GONE)));
    }

    @Override
    public void onBackClick() {
        // Runs after a completed selection too, so no row stays checked when the tree is shown
        // again.
        for (int i = 0; i < listCheck.size(); i++) {
            item(listCheck.get(i)).setCheck(false);
        }
        popFragment();
    }

    @Override
    public void onHeaderClick(final int position) {
        // Expanding shows only direct children (level + 1). Example: a level-1 header at row 3
        // shows rows 4 and 5 at level 2, and row 6 at level 1 ends the scan.
        if (!item(position).isExpand()) {
            item(position).setExpand(true);
            ParseDataCompany.handlerHeaderClickExpandRoot(mView.getmListItem(), position);
            mView.updateAdapter();

            for (int j = position + 1; j < mView.getmListItem().size(); j++) {
                if (item(position).getLevel() + 1 == item(j).getLevel()) {
                    item(j).setShow(true);
                } else {
                    // For the root row a non-matching level is skipped and the scan runs to the
                    // list end; for any other header the first non-child row stops it.
                    if (position == 0) {
                        continue;
                    } else
                        break;
                }
            }
            mView.updateAdapter();
        } else {
            //Collapse tree
            item(position).setExpand(false);
            // Collapsing hides and collapses every deeper row until the first row at the same or a
            // shallower level, so the whole subtree disappears.
            for (int j = position + 1; j < mView.getmListItem().size(); j++) {
                item(position).setExpand(false);
                if (item(position).getLevel() < item(j).getLevel()) {
                    item(j).setShow(false);
                    item(j).setExpand(false);
                    mView.updateAdapter();
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public void onChildClick(int pos) {
        // The new state is applied to the clicked row and then copied to every other row of the
        // same type with the same id, so a person or department listed under several groups stays
        // consistent.
        boolean b = !item(pos).isCheck();
        item(pos).setCheck(b);
        if (b) {
            listCheck.add(pos);
        } else {
            listCheck.remove(Integer.valueOf(pos));
        }

        for (int j = 0; j < mView.getmListItem().size(); j++) {
            if (item(pos) instanceof UserDepartment && item(j) instanceof UserDepartment && ((UserDepartment) item(pos)).getId() == ((UserDepartment) item(j)).getId() && j != pos) {
                item(j).setCheck(b);
                if (b) {
                    listCheck.add(j);
                } else {
                    listCheck.remove(Integer.valueOf(j));
                }
            }

            if (item(pos) instanceof Department && item(j) instanceof Department && ((Department) item(pos)).getId() == ((Department) item(j)).getId() && j != pos) {
                item(j).setCheck(b);
                if (b) {
                    listCheck.add(j);
                } else {
                    listCheck.remove(Integer.valueOf(j));
                }
            }
        }

        // Passing size - 1 makes updateHeader re-evaluate rows from size - 2 down to 0.
        updateHeader(mView.getmListItem().size() - 1);

        mView.updateAdapter();
    }

    public void updateHeader(int pos) {
        // Walks upward so nested headers are updated before the headers above them, which read
        // their getHeaderCheckState() value.
        for (int i = pos - 1; i >= 0; i--) {
            if (!isChildItem(i))
                item(i).setHeaderCheckState(findHeaderState(i));
        }
    }

    public boolean isChildItem(int i) {
        Object item = item(i);
        // Users and departments flagged for selection are checkable leaves; every other row is
        // treated as a header.
        return (item instanceof UserDepartment || (item instanceof Department && ((Department) item).isDepartmentForSelect()));
    }

    public boolean isChildEnable(int i) {
        // isDisable below 2 counts as enabled; disabled leaves are skipped by select-all and count
        // as unchecked.
        return item(i).isDisable() < 2;
    }

    //HeaderState: 0 -none, 1 -some, 2 -all
    public int findHeaderState(int i) {
        // Descendants are the rows after i with a greater level, up to the first row that is not
        // deeper. The first pass returns 2 only if every descendant is checked and enabled or is a
        // fully checked header. The second pass returns 0 only if none is. Example: two leaves,
        // one checked, gives 1. A header with no descendants returns 1.
        int level = item(i).getLevel();
        int headerState = 1;
        for (int j = i + 1; j < mView.getmListItem().size(); j++) {
            if (item(j).getLevel() > level) {
                if (!isItemChecked(j) && item(j).getHeaderCheckState() != 2) {
                    headerState = 1;
                    break;
                }
                headerState = 2;
            } else {
                break;
            }
        }
        if (headerState == 1) {
            for (int j = i + 1; j < mView.getmListItem().size(); j++) {
                if (item(j).getLevel() > level) {
                    if (isItemChecked(j) || item(j).getHeaderCheckState() == 2) {
                        headerState = 1;
                        break;
                    }
                    headerState = 0;
                } else {
                    break;
                }
            }
        }
        return headerState;
    }

    public boolean isItemChecked(int j) {
        return item(j).isCheck() && item(j).isDisable() < 2;
    }

    @Override
    public void onCompleteClickListener() {
        ArrayList<Integer> addedUserIds = new ArrayList<>();
        ArrayList<Integer> addedDepartmentIds = new ArrayList<>();
        for (int j = 0; j < mView.getmListItem().size(); j++) {
            Object object = item(j);
            // The added id lists stop mirrored duplicate rows from producing the same department
            // or user twice.
            if (object instanceof Department && ((Department) object).isCheck() && !addedDepartmentIds.contains(((Department) object).getId())) {
                addedDepartmentIds.add(((Department) object).getId());
                UserImplementWork userImplementWork = new UserImplementWork();
                userImplementWork.setDon_vi_id(((Department) object).getId());
                // HashMap.get yields null when the id was not in the implementer list, leaving
                // loai null.
                userImplementWork.setLoai(hmImplementMan.get(((Department) object).getId()));
                userImplementWork.setTen(((Department) object).getTen_don_vi());

                ((AssignWorkFragment) getParentFragment()).getmListSelectedImplementMan().add(userImplementWork);
            }

            if (object instanceof UserDepartment && ((UserDepartment) object).isCheck() && !addedUserIds.contains(((UserDepartment) object).getId())) {
                addedUserIds.add(((UserDepartment) object).getId());
                UserImplementWork userImplementWork = new UserImplementWork();
                userImplementWork.setCa_nhan_id(((UserDepartment) object).getId());
                userImplementWork.setTen(((UserDepartment) object).getTen());
                userImplementWork.setLoai(hmUserImplement.get(((UserDepartment) object).getId()));
                // Parentheses are stripped from the position title, so "(x)" becomes "x".
                userImplementWork.setTen_chuc_vu(((UserDepartment) object).getTen_chuc_vu().replaceAll("\\(", "").replaceAll("\\)", ""));

                ((AssignWorkFragment) getParentFragment()).getmListSelectedImplementMan().add(userImplementWork);
            }
        }

        ((AssignWorkFragment) getParentFragment()).updateView(3);
        // Clears the checks recorded in listCheck and pops back to the parent after its view is
        // refreshed.
        onBackClick();
    }

    @Override
    public void onSelectAllClick(int pos) {
        boolean check = false;
        // A fully checked header (2) unchecks its subtree; a header at 0 or 1 checks it.
        if (item(pos).getHeaderCheckState() != 2)
            check = true;
        // countOfUnchecked stays 1 only when no descendant is enabled, and in that case the click
        // changes nothing.
        int j, level = item(pos).getLevel(), countOfUnchecked = 1;
        // Only act when at least one child is enabled
        for (j = pos + 1; j < mView.getmListItem().size() && item(j).getLevel() > level; j++) {
            if (isChildEnable(j)) {
                countOfUnchecked = 0;
            }
        }
        if (countOfUnchecked != 0) {
            return;
        } else {
            for (j = pos + 1; j < mView.getmListItem().size() && item(j).getLevel() > level; j++) {
                //check none-child item
                if (!isChildItem(j)) {
                    if (check) {
                        item(j).setHeaderCheckState(2);
                    } else {
                        item(j).setHeaderCheckState(0);
                    }
                } else if (isChildEnable(j)) {
                    item(j).setCheck(check);
                    if (check) {
                        listCheck.add(j);
                    } else {
                        listCheck.remove(Integer.valueOf(j));
                    }
                }
            }
            if (check) {
                item(pos).setHeaderCheckState(2);
            } else {
                item(pos).setHeaderCheckState(0);
            }
            //update header state from Department choice
            if (item(pos) instanceof Department && !isChildItem(pos)) {
                updateHeader(pos);
            }

        }
        mView.updateAdapter();
    }

    private TreeObject item(int position) {
        // Every row is cast to TreeObject, so a row of any other type would throw
        // ClassCastException.
        return (TreeObject) mView.getmListItem().get(position);
    }
}
