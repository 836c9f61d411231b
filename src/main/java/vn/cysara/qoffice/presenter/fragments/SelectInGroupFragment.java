/*
 * Lets the user tick colleagues from one company group while composing an internal email, and
 * writes the result back to the parent compose fragment. configureDataIfNeed picks one of the
 * parent's prepared row lists by screen type and hands it to the view. From then on the view's row
 * list is the shared state that every handler reads and changes by position. Header rows expand
 * and collapse by comparing the levels of the rows after them, and each tick recomputes the
 * tri-state of the headers above it. Complete syncs ticked users into the parent's selected list
 * by id, while back undoes this screen's ticks.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectInCompanyView;

public class SelectInGroupFragment extends BaseFragment implements OnSelectInCompanyClickListener {
    private SelectInCompanyView mView;
    /**
     * Read from the arguments in configureDataIfNeed; 39 and 40 each pick one of the parent's
     * lists, and any other value picks the third.
     */
    private int mScreenType;

    /**
     * Holds row positions, not ids, of user rows ticked on this screen; onBackClick unchecks
     * exactly these rows, so entries are removed by value to keep the list in step with the
     * current ticks.
     */
    private ArrayList<Integer> listCheck = new ArrayList<>();

    public static SelectInGroupFragment newInstance(int screenType, int id) {
        SelectInGroupFragment fragment = new SelectInGroupFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", screenType);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SelectInCompanyView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Both guards matter because every branch casts the parent to
        // InternalEmailComposeFragment; without arguments or a parent, no data is loaded.
        if (getArguments() != null && getParentFragment() != null) {
            mScreenType = getArguments().getInt("KEY_SCREEN");
            mView.setAdapterShowCheckbox();
            if (mScreenType == 39) {
                if (((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserInCompany().size() == 0) {
                    mView.showNodata(0);
                } else {
                    mView.setDataUser(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserInCompany());
                    // Passing the last index makes updateHeader recompute every non-user row above
                    // it, walking upward so nested headers get their state before the headers that
                    // contain them read it.
                    updateHeader(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserInCompany().size() - 1);
                }
                mView.updateTitle(getResources().getString(R.string.select_in_company));
            } else if (mScreenType == 40) {
                if (((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfManagementCompany().size() == 0) {
                    mView.showNodata(0);
                } else {
                    mView.setDataUser(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfManagementCompany());
                    updateHeader(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfManagementCompany().size() - 1);
                }
                mView.updateTitle(getResources().getString(R.string.select_management_company));
            } else {
                if (((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfAffiliatedCompany().size() == 0) {
                    mView.showNodata(0);
                } else {
                    mView.setDataUser(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfAffiliatedCompany());
                    updateHeader(((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUserOfAffiliatedCompany().size() - 1);
                }
                mView.updateTitle(getResources().getString(R.string.select_affiliated_company));
            }
        }
    }

    @Override
    public void onBackClick() {
        // Unchecks rows checked on this screen and re-checks users still in the parent's selected
        // list, then leaves without touching the parent's selected list.
        for (int i = 0; i < listCheck.size(); i++) {
            ((UserDepartment) mView.getmListItem().get(listCheck.get(i))).setCheck(false);
        }
        if (getParentFragment() != null) {
            for (int i = 0; i < mView.getmListItem().size(); i++) {
                if (mView.getmListItem().get(i) instanceof UserDepartment && checkIDExist(((UserDepartment) mView.getmListItem().get(i)).getId())) {
                    ((UserDepartment) mView.getmListItem().get(i)).setCheck(true);
                }
            }
        }
        popFragment();
    }

    @Override
    public void onHeaderClick(int pos) {
        // Row levels encode the tree: a row's descendants are the contiguous rows after it that
        // have a greater level.
        if (!((TreeObject) mView.getmListItem().get(pos)).isExpand()) {
            ((TreeObject) mView.getmListItem().get(pos)).setExpand(true);
            // Expanding shows only direct children; e.g. a level-1 header at row 3 followed by
            // levels 2, 3, 2, 1 shows rows 4 and 6, skips row 5 and stops at row 7.
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                if (((TreeObject) mView.getmListItem().get(pos)).getLevel() + 1 == ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
                    ((TreeObject) mView.getmListItem().get(i)).setShow(true);
                } else {
                    // Deeper rows are skipped. At position 0 any non-child row is skipped instead
                    // of ending the scan, so the root reveals every level-1 row in the list.
                    if (pos == 0 || ((TreeObject) mView.getmListItem().get(i)).getLevel() > ((TreeObject) mView.getmListItem().get(pos)).getLevel() + 1) {
                        continue;
                    } else {
                        break;
                    }
                }
            }
            mView.updateAdapter();
        } else {
            ((TreeObject) mView.getmListItem().get(pos)).setExpand(false);
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                // collapse the header and hide its descendants
                ((TreeObject) mView.getmListItem().get(pos)).setExpand(false);
                // The first row at the header's level or shallower ends its subtree; hidden rows
                // are also collapsed, so re-expanding reveals only direct children again.
                if (((TreeObject) mView.getmListItem().get(pos)).getLevel() >= ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
                    break;
                } else {
                    ((TreeObject) mView.getmListItem().get(i)).setShow(false);
                    ((TreeObject) mView.getmListItem().get(i)).setExpand(false);
                    mView.updateAdapter();
                }
            }
        }
    }

    @Override
    public void onChildClick(int pos) {
        boolean isCheck = !((UserDepartment) mView.getmListItem().get(pos)).isCheck();
        ((UserDepartment) mView.getmListItem().get(pos)).setCheck(isCheck);
        if (isCheck) {
            listCheck.add(pos);
        } else {
            // Boxing makes this remove the stored position value; remove(pos) with an int would
            // drop the entry at index pos instead.
            listCheck.remove(Integer.valueOf(pos));
        }
        // Row 0 has no rows above it, so there is no header to refresh.
        if (pos > 0) {
            updateHeader(pos);
        }
        mView.updateAdapter();
    }

    public void updateHeader(int pos) {
        for (int i = pos - 1; i >= 0; i--) {
            if (!(mView.getmListItem().get(i) instanceof UserDepartment)) {
                ((TreeObject) mView.getmListItem().get(i)).setHeaderCheckState(findHeaderState(i));
            }
        }
    }

    // 2: all descendants checked, 1: partly checked or no descendants, 0: none checked
    public int findHeaderState(int pos) {
        int level = ((TreeObject) mView.getmListItem().get(pos)).getLevel();
        // The first pass starts at 1, so a header with no descendants keeps 1; each descendant
        // that is a ticked user or a fully ticked header moves the state to 2, and the first one
        // that is neither drops it back to 1 and stops the pass.
        int state = 1;
        int i = pos + 1;
        while (i < mView.getmListItem().size() && ((TreeObject) mView.getmListItem().get(i)).getLevel() > level) {
            if (!((TreeObject) mView.getmListItem().get(i)).isCheck() && ((TreeObject) mView.getmListItem().get(i)).getHeaderCheckState() != 2) {
                state = 1;
                break;
            }
            i++;
            state = 2;
        }
        // The second pass tells partial from none: any ticked user or fully ticked header among
        // the descendants returns 1, otherwise 0. Example: with two users under the header and
        // only the first ticked, the first pass gives 2 then 1, and this pass returns 1; with none
        // ticked it returns 0.
        if (state == 1) {
            for (int j = pos + 1; j < mView.getmListItem().size() && ((TreeObject) mView.getmListItem().get(j)).getLevel() > level; j++) {
                if (((TreeObject) mView.getmListItem().get(j)).isCheck() || ((TreeObject) mView.getmListItem().get(j)).getHeaderCheckState() == 2) {
                    return 1;
                }
                state = 0;
            }
        }
        return state;
    }

    @Override
    public void onCompleteClickListener() {
        // Compares each user row with the parent's selected list by id: ticked but absent is
        // added, unticked but present is removed, and rows already in the matching state are left
        // alone, so no id is added twice.
        for (int i = 0; i < mView.getmListItem().size(); i++) {
            if (mView.getmListItem().get(i) instanceof UserDepartment && ((UserDepartment) mView.getmListItem().get(i)).isCheck() && !checkIDExist(((UserDepartment) mView.getmListItem().get(i)).getId())) {
                ((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUser().add(mView.getmListItem().get(i));
            } else if (mView.getmListItem().get(i) instanceof UserDepartment && !((UserDepartment) mView.getmListItem().get(i)).isCheck() && checkIDExist(((UserDepartment) mView.getmListItem().get(i)).getId())) {
                ((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUser().remove(mView.getmListItem().get(i));
            }
        }
        ((InternalEmailComposeFragment) getParentFragment()).updateData();
        popFragment();
    }

    @Override
    public void onSelectAllClick(int positon) {
        boolean isSelect;
        // A header that is not fully ticked (state 0 or 1) selects its whole subtree; a fully
        // ticked one clears it.
        if (((TreeObject) mView.getmListItem().get(positon)).getHeaderCheckState() != 2) {
            isSelect = true;
        } else {
            isSelect = false;
        }
        if (isSelect) {
            ((TreeObject) mView.getmListItem().get(positon)).setHeaderCheckState(2);
        } else {
            ((TreeObject) mView.getmListItem().get(positon)).setHeaderCheckState(0);
        }
        int level = ((TreeObject) mView.getmListItem().get(positon)).getLevel();
        // Walks the header's subtree and sets users and sub-headers to match; the contains check
        // keeps listCheck free of duplicate positions.
        for (int i = positon + 1; i < mView.getmListItem().size(); i++) {
            if (((TreeObject) mView.getmListItem().get(i)).getLevel() > level) {
                if (mView.getmListItem().get(i) instanceof UserDepartment) {
                    ((TreeObject) mView.getmListItem().get(i)).setCheck(isSelect);
                    if (isSelect) {
                        if (!listCheck.contains(i)) {
                            listCheck.add(i);
                        }
                    } else {
                        listCheck.remove(Integer.valueOf(i));
                    }
                } else {
                    if (isSelect) {
                        ((TreeObject) mView.getmListItem().get(i)).setHeaderCheckState(2);
                    } else {
                        ((TreeObject) mView.getmListItem().get(i)).setHeaderCheckState(0);
                    }
                }
            } else {
                break;
            }
        }
        // After the subtree changes, the headers above it are recomputed so ancestors show the new
        // tri-state.
        if (mView.getmListItem().get(positon) instanceof Department) {
            updateHeader(positon);
        }
        mView.updateAdapter();
    }

    /**
     * Linear scan by id over the parent's selected list; each entry there is cast to
     * UserDepartment.
     */
    private boolean checkIDExist(int id) {
        for (int i = 0; i < ((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUser().size(); i++) {
            if (id == ((UserDepartment) ((InternalEmailComposeFragment) getParentFragment()).getmListSelectedUser().get(i)).getId()) {
                return true;
            }
        }
        return false;
    }
}
