/*
 * Lets the user tick people and departments in a flat, level-indented tree list held by
 * SelectInCompanyView, shown inside a parent that is either a ForwardHandleFragment or a
 * SaveReferenceFragment. configureDataIfNeed picks one of three modes from the screen-type
 * argument and either reuses the list the parent cached on an earlier visit or loads it from the
 * network, then marks rows the parent already holds. Header clicks expand or collapse rows by
 * comparing levels, leaf clicks toggle checks, and updateHeader recomputes each header's tri-state
 * (0 none, 1 partial, 2 all) from its descendants. On completion the ticked rows are merged into
 * the parent's selected list, the tree is cached back in the parent and the fragment pops itself.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.CompanyContent;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiver;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectInCompanyView;

public class SelectInCompanyFragment extends BaseFragment implements OnSelectInCompanyClickListener {
    /**
     * Positions (indices into the view's item list) checked during this visit, so onBackClick can
     * undo them; removals use Integer.valueOf so they remove by value, not by index.
     */
    private ArrayList<Integer> listCheck = new ArrayList<>();
    private int      mScreenType;
    private int      companyId;
    private SelectInCompanyView mView;

    /**
     * No "secondId" is stored here, so getInt later returns 0 and each loader falls back to the
     * current account's Don_vi_id.
     */
    public static SelectInCompanyFragment newInstance(int id, int screenType) {
        SelectInCompanyFragment fragment = new SelectInCompanyFragment();
        Bundle                  bundle   = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("KEY_SCREEN", screenType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as above but carries an explicit company id under "secondId", which the loaders send
     * instead of the account's own unit.
     */
    public static SelectInCompanyFragment newInstance(int id, int companyId, int screenType) {
        SelectInCompanyFragment fragment = new SelectInCompanyFragment();
        Bundle                  bundle   = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("KEY_SCREEN", screenType);
        bundle.putInt("secondId", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // mView is created only here, and every other method reads the tree through
        // mView.getmListItem(), so this must run before configureDataIfNeed or any click handler.
        mView = new SelectInCompanyView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Nothing is loaded without arguments or a parent, because every branch below casts the
        // parent and reads its cached lists.
        if (getArguments() == null || getParentFragment() == null) return;
        mScreenType = getArguments().getInt("KEY_SCREEN");
        companyId = getArguments().getInt("secondId");
        mView.setAdapterShowCheckbox();
        // Mode 49 accepts either parent type; mode 50 and the default group-receiver mode cast the
        // parent to ForwardHandleFragment unconditionally.
        if (mScreenType == 49) {
            if(getParentFragment() instanceof ForwardHandleFragment) {
                // An empty cache in the parent means no earlier visit, so the tree is fetched;
                // otherwise the cached list, still carrying its check flags, is shown again,
                // re-marked and its headers recomputed.
                if (((ForwardHandleFragment) getParentFragment()).getmListSelectInCompany().size() == 0) {
                    apiGetCompanyTree();
                } else {
                    mView.setDataUser(((ForwardHandleFragment) getParentFragment()).getmListSelectInCompany());
                    updateListChecked();
                    updateHeader(((ForwardHandleFragment) getParentFragment()).getmListSelectInCompany().size() - 1);
                }
            }else{
                // The SaveReferenceFragment path sets its own title and does not call
                // updateListChecked, which reads from a ForwardHandleFragment parent.
                mView.setTitle(getResources().getString(R.string.select_viewer));
                if (((SaveReferenceFragment) getParentFragment()).getmListSelectInCompany().size() == 0) {
                    apiGetCompanyTree();
                } else {
                    mView.setDataUser(((SaveReferenceFragment) getParentFragment()).getmListSelectInCompany());
                    updateHeader(((SaveReferenceFragment) getParentFragment()).getmListSelectInCompany().size() - 1);
                }
            }
        } else if (mScreenType == 50) {
            mView.setTitle(getResources().getString(R.string.select_in_department_and_company));
            if (((ForwardHandleFragment) getParentFragment()).getmListSelectCompany().size() == 0) {
                apiGetCompany();
            } else {
                mView.setDataUser(((ForwardHandleFragment) getParentFragment()).getmListSelectCompany());
                updateListChecked();
                updateHeader(((ForwardHandleFragment) getParentFragment()).getmListSelectCompany().size() - 1);
            }
        } else {
            mView.setTitle(getResources().getString(R.string.select_in_group_receiver));
            if (((ForwardHandleFragment) getParentFragment()).getmListGroupReceiver().size() == 0) {
                apiGetGroupReceive();
            } else {
                // Group-receiver rows need the receiver adapter, so it is switched on before the
                // cached rows are handed to the view.
                mView.setReceiverAdapter(true);
                mView.setDataUser(((ForwardHandleFragment) getParentFragment()).getmListGroupReceiver());
                updateListChecked();
                updateHeader(((ForwardHandleFragment) getParentFragment()).getmListGroupReceiver().size() - 1);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Undoes only the ticks recorded in listCheck during this visit and pops without writing
        // anything to the parent; rows checked on earlier visits or by updateListChecked stay
        // checked.
        for (int i = 0; i < listCheck.size(); i++) {
            ((TreeObject) mView.getmListItem().get(listCheck.get(i).intValue())).setCheck(false);
        }
        popFragment();
    }

    /**
     * When expanding, the root (pos 0) scans the whole list and shows every row exactly one level
     * deeper. Any other header skips deeper rows and stops at its first row at the same or a
     * shallower level.
     */
    @Override
    public void onHeaderClick(int pos) {
        // Expanding: with a level-1 header at position 3 and rows 4 (level 2), 5 (level 3), 6
        // (level 2), 7 (level 1), rows 4 and 6 become visible, 5 is skipped and the loop stops at
        // 7.
        if (!((TreeObject) mView.getmListItem().get(pos)).isExpand()) {
            ((TreeObject) mView.getmListItem().get(pos)).setExpand(true);
            // The ParseDataCompany helper runs on the list before the level scan below, and the
            // adapter is refreshed both after it and after the scan.
            ParseDataCompany.handlerHeaderClickExpandRoot(mView.getmListItem(), pos);
            mView.updateAdapter();
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                if (((TreeObject) mView.getmListItem().get(pos)).getLevel() + 1 == ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
                    ((TreeObject) mView.getmListItem().get(i)).setShow(true);
                } else if (pos != 0 && ((TreeObject) mView.getmListItem().get(i)).getLevel() <= ((TreeObject) mView.getmListItem().get(pos)).getLevel()) {
                    break;
                }
            }
            mView.updateAdapter();
        } else {
            ((TreeObject) mView.getmListItem().get(pos)).setExpand(false);
            // Collapsing hides every deeper row up to the first row at the same or a shallower
            // level and also clears their expand flags, so re-expanding this header shows only its
            // direct children again.
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                ((TreeObject) mView.getmListItem().get(pos)).setExpand(false);
                if (((TreeObject) mView.getmListItem().get(pos)).getLevel() < ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
                    ((TreeObject) mView.getmListItem().get(i)).setShow(false);
                    ((TreeObject) mView.getmListItem().get(i)).setExpand(false);
                    mView.updateAdapter();
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public void onChildClick(int pos) {
        // The new state is the inverse of the current check; the select time is stamped so the
        // moment of selection is kept on the row.
        boolean state = false;
        state = !((TreeObject) mView.getmListItem().get(pos)).isCheck();
        ((TreeObject) mView.getmListItem().get(pos)).setCheck(state);
        ((TreeObject) mView.getmListItem().get(pos)).setTimeSelect(System.currentTimeMillis());
        // Recording the position lets onBackClick reverse this tick; unticking removes it by
        // value.
        if (state) {
            listCheck.add(pos);
        } else {
            listCheck.remove(Integer.valueOf(pos));
        }
        // The same person or department can appear under several headers, so every other row of
        // the same class with the same id takes the same state and is tracked in listCheck too;
        // UserDepartment rows are matched only with UserDepartment rows and Department rows only
        // with Department rows.
        for (int i = 0; i < mView.getmListItem().size(); i++) {
            if (mView.getmListItem().get(pos) instanceof UserDepartment && mView.getmListItem().get(i) instanceof UserDepartment
                    && ((UserDepartment) mView.getmListItem().get(pos)).getId() == ((UserDepartment) mView.getmListItem().get(i)).getId()
                    && i != pos) {
                ((TreeObject) mView.getmListItem().get(i)).setCheck(state);
                ((TreeObject) mView.getmListItem().get(i)).setTimeSelect(System.currentTimeMillis());
                if (state) {
                    listCheck.add(i);
                } else {
                    listCheck.remove(Integer.valueOf(i));
                }
            }

            if (mView.getmListItem().get(pos) instanceof Department && mView.getmListItem().get(i) instanceof Department
                    && ((Department) mView.getmListItem().get(pos)).getId() == ((Department) mView.getmListItem().get(i)).getId()
                    && i != pos) {
                ((TreeObject) mView.getmListItem().get(i)).setCheck(state);
                ((TreeObject) mView.getmListItem().get(i)).setTimeSelect(System.currentTimeMillis());
                if (state) {
                    listCheck.add(i);
                } else {
                    listCheck.remove(Integer.valueOf(i));
                }
            }
        }
        // All headers are recomputed, because the mirrored rows may sit under any header in the
        // list.
        updateHeader(mView.getmListItem().size() - 1);
        mView.updateAdapter();
    }

    /**
     * Walks from i - 1 back to 0 so deeper headers get their state before the headers above them,
     * which findHeaderState reads; called with size - 1, it starts at the second-to-last row,
     * since the last row has no rows after it.
     */
    public void updateHeader(int i) {
        for (int j = i - 1; j >= 0; j--) {
            if (!isChildItem(j)) {
                int state = findHeaderState(j);
                ((TreeObject) mView.getmListItem().get(j)).setHeaderCheckState(state);
            }
        }
    }

    /**
     * A row is a selectable leaf when it is a UserDepartment or a Department flagged
     * isDepartmentForSelect; any other row is treated as a header.
     */
    public boolean isChildItem(int pos) {
        Object item = mView.getmListItem().get(pos);
        if ((item instanceof UserDepartment) || ((item instanceof Department) &&
                ((Department) item).isDepartmentForSelect())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A disable value below 2 counts as enabled; updateListDisable sets 2 on rows the parent
     * already holds, which makes them read-only here.
     */
    public boolean isChildEnable(int pos) {
        return (((TreeObject) mView.getmListItem().get(pos)).isDisable() < 2);
    }

    /**
     * Scans only the contiguous run of deeper rows after pos. The first pass yields 2 when every
     * one is checked-and-enabled or is a header at 2, and stops with 1 at the first that is not;
     * the second pass then returns 1 if any such row exists, else 0. Example: descendants
     * [checked, unchecked] give 1, [unchecked, unchecked] give 0. A header with no deeper rows
     * keeps its initial 1.
     */
    public int findHeaderState(int pos) {
        int level = ((TreeObject) mView.getmListItem().get(pos)).getLevel();
        int state = 1;

        for (int k = pos + 1; k < mView.getmListItem().size(); k++) {
            if (((TreeObject) mView.getmListItem().get(k)).getLevel() > level) {
                // A nested header counts as fully ticked only at state 2; a partial child header
                // (1) counts as unticked here.
                if (isItemChecked(k) || ((TreeObject) mView.getmListItem().get(k)).getHeaderCheckState() == 2) {
                    state = 2;
                } else {
                    state = 1;
                    break;
                }
            } else {
                break;
            }
        }

        if (state == 1) {
            for (int k = pos + 1; k < mView.getmListItem().size(); k++) {
                if (((TreeObject) mView.getmListItem().get(k)).getLevel() > level) {
                    if (isItemChecked(k) || ((TreeObject) mView.getmListItem().get(k)).getHeaderCheckState() == 2) {
                        state = 1;
                        break;
                    } else {
                        state = 0;
                    }
                } else {
                    break;
                }
            }
        }
        return state;
    }

    /**
     * Disabled rows (value 2 or more) never count as checked, so rows pre-marked by
     * updateListDisable do not fill a header's state.
     */
    public boolean isItemChecked(int position) {
        if (((TreeObject) mView.getmListItem().get(position)).isCheck() && ((TreeObject) mView.getmListItem().get(position)).
                isDisable() < 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCompleteClickListener() {
        if (getParentFragment() == null) return;
        // Besides merging selections, each mode stores the whole tree back in the parent's
        // matching cache, which configureDataIfNeed reuses on the next visit.
        if (mScreenType == 49) {
            if (getParentFragment() instanceof ForwardHandleFragment) {
                for (int i = 0; i < mView.getmListItem().size(); i++) {
                    if (mView.getmListItem().get(i) instanceof UserDepartment && ((TreeObject) mView.getmListItem().get(i)).isCheck() && !checkIDExist(((UserDepartment)
                            mView.getmListItem().get(i)).getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().add(mView.getmListItem().get(i));
                    } else if (mView.getmListItem().get(i) instanceof UserDepartment && !((TreeObject) mView.getmListItem().get(i)).isCheck()
                            && checkIDExist(((UserDepartment) mView.getmListItem().get(i)).getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().remove(findPosition(mView.getmListItem().get(i)));
                    }
                }
                ((ForwardHandleFragment) getParentFragment()).addListSelectInCompany(mView.getmListItem());
                ((ForwardHandleFragment) getParentFragment()).updateCheckedItem();
                ((ForwardHandleFragment) getParentFragment()).updateData();
            }else{
                for (int i = 0; i < mView.getmListItem().size(); i++) {
                    if (mView.getmListItem().get(i) instanceof UserDepartment && ((TreeObject) mView.getmListItem().get(i)).isCheck() && !checkIDExist(((UserDepartment)
                            mView.getmListItem().get(i)).getId())) {
                        ((SaveReferenceFragment) getParentFragment()).getListSelected().add(mView.getmListItem().get(i));
                    } else if (mView.getmListItem().get(i) instanceof UserDepartment && !((TreeObject) mView.getmListItem().get(i)).isCheck()
                            && checkIDExist(((UserDepartment) mView.getmListItem().get(i)).getId())) {
                        ((SaveReferenceFragment) getParentFragment()).getListSelected().remove(findPosition(mView.getmListItem().get(i)));
                    }
                }
                ((SaveReferenceFragment) getParentFragment()).addListSelectInCompany(mView.getmListItem());
                ((SaveReferenceFragment) getParentFragment()).updateData();
            }
        } else if (mScreenType == 50) {
            // In mode 50 the parent is refreshed with updateCheckedItem and updateData before the
            // tree is cached with addListSelectCompany.
            for (int i = 0; i < mView.getmListItem().size(); i++) {
                if (mView.getmListItem().get(i) instanceof Department) {
                    Department department = (Department) mView.getmListItem().get(i);
                    if (((TreeObject) mView.getmListItem().get(i)).isCheck() && !checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().add(mView.getmListItem().get(i));
                    } else if (!((TreeObject) mView.getmListItem().get(i)).isCheck() && checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().remove(findPosition(mView.getmListItem().get(i)));
                    }
                }
            }
            ((ForwardHandleFragment) getParentFragment()).updateCheckedItem();
            ((ForwardHandleFragment) getParentFragment()).updateData();
            ((ForwardHandleFragment) getParentFragment()).addListSelectCompany(mView.getmListItem());
        } else {
            // The group-receiver mode handles Department and UserDepartment rows in one pass, one
            // check per class.
            for (int i = 0; i < mView.getmListItem().size(); i++) {
                if (mView.getmListItem().get(i) instanceof Department) {
                    Department department = (Department) mView.getmListItem().get(i);
                    if (((TreeObject) mView.getmListItem().get(i)).isCheck() && !checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().add(mView.getmListItem().get(i));
                    } else if (!((TreeObject) mView.getmListItem().get(i)).isCheck() && checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().remove(findPosition(mView.getmListItem().get(i)));
                    }
                }
                if (mView.getmListItem().get(i) instanceof UserDepartment) {
                    UserDepartment department = (UserDepartment) mView.getmListItem().get(i);
                    if (((TreeObject) mView.getmListItem().get(i)).isCheck() && !checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().add(mView.getmListItem().get(i));
                    } else if (!((TreeObject) mView.getmListItem().get(i)).isCheck() && checkIDExist(department.getId())) {
                        ((ForwardHandleFragment) getParentFragment()).getListSelected().remove(findPosition(mView.getmListItem().get(i)));
                    }
                }
            }
            ((ForwardHandleFragment) getParentFragment()).updateCheckedItem();
            ((ForwardHandleFragment) getParentFragment()).updateData();
            ((ForwardHandleFragment) getParentFragment()).addListGroupReceiver(mView.getmListItem());
        }
        popFragment();
    }

    /**
     * Returns the index of the first entry in the parent's selected list with the same class and
     * id as model, or 0 when none matches; callers only use it after checkIDExist has found the
     * id.
     */
    public int findPosition(Object model) {
        int position = 0;
        ArrayList<Object> list = getParentFragment() instanceof ForwardHandleFragment
                ? ((ForwardHandleFragment) getParentFragment()).getListSelected()
                : ((SaveReferenceFragment) getParentFragment()).getListSelected();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof UserDepartment && model instanceof UserDepartment
                    && ((UserDepartment) list.get(i)).getId() == ((UserDepartment) model).getId()) {
                position = i;
                break;
            } else if (list.get(i) instanceof Department && model instanceof Department
                    && ((Department) list.get(i)).getId() == ((Department) model).getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * headerState true means "select all" (the header is not already at 2) and false means "clear
     * all", so a second click on a full header empties it.
     */
    @Override
    public void onSelectAllClick(int pos) {
        boolean headerState = false;
        headerState = (((TreeObject) mView.getmListItem().get(pos)).getHeaderCheckState() != 2);
        int level     = ((TreeObject) mView.getmListItem().get(pos)).getLevel();
        int tmpStatus = 1;
        // First pass: continue only if at least one descendant is enabled; when every row under
        // the header is disabled, the click changes nothing.
        for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
            if (((TreeObject) mView.getmListItem().get(i)).getLevel() > level) {
                if (isChildEnable(i)) {
                    tmpStatus = 0;
                }
            } else {
                break;
            }
        }
        if (tmpStatus == 0) {
            // Second pass sets each enabled leaf to headerState and forces nested headers straight
            // to 2 or 0 instead of recomputing them.
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                if (((TreeObject) mView.getmListItem().get(i)).getLevel() > level) {
                    if (isChildItem(i)) {
                        if (isChildEnable(i)) {
                            // wasCheck keeps an already-checked position from being added to
                            // listCheck twice when selecting all.
                            boolean wasCheck = ((TreeObject) mView.getmListItem().get(i)).isCheck();
                            ((TreeObject) mView.getmListItem().get(i)).setCheck(headerState);
                            ((TreeObject) mView.getmListItem().get(i)).setTimeSelect(System.currentTimeMillis());
                            if (headerState) {
                                if (!wasCheck) listCheck.add(i);
                            } else {
                                listCheck.remove(Integer.valueOf(i));
                            }
                        }
                    } else if (headerState) {
                        ((TreeObject) mView.getmListItem().get(i)).setHeaderCheckState(2);
                    } else {
                        ((TreeObject) mView.getmListItem().get(i)).setHeaderCheckState(0);
                    }
                } else {
                    break;
                }
            }
            if (headerState) {
                ((TreeObject) mView.getmListItem().get(pos)).setHeaderCheckState(2);
            } else {
                ((TreeObject) mView.getmListItem().get(pos)).setHeaderCheckState(0);
            }
            // updateHeader(pos) recomputes only the rows above pos, so ancestor headers reflect
            // the change; the subtree was already set directly.
            if (mView.getmListItem().get(pos) instanceof Department && !isChildItem(pos)) {
                updateHeader(pos);
            }

            mView.updateAdapter();
        }
    }

    /**
     * For a ForwardHandleFragment parent, an id matches a UserDepartment entry or a selectable
     * Department entry; for other parents only UserDepartment entries are compared. Returns false
     * without a parent.
     */
    private boolean checkIDExist(int id) {
        if(getParentFragment() != null) {
            if(getParentFragment() instanceof ForwardHandleFragment) {
                for (int i = 0; i < ((ForwardHandleFragment) getParentFragment()).getListSelected().size(); i++) {
                    if (((ForwardHandleFragment) getParentFragment()).getListSelected().get(i) instanceof UserDepartment && id == ((UserDepartment)
                            ((ForwardHandleFragment) getParentFragment()).getListSelected().get(i)).getId()) {
                        return true;
                    } else if (((ForwardHandleFragment) getParentFragment()).getListSelected().get(i) instanceof Department
                            && ((Department) ((ForwardHandleFragment) getParentFragment()).getListSelected().get(i)).isDepartmentForSelect() &&
                            id == ((Department) ((ForwardHandleFragment) getParentFragment()).getListSelected().get(i)).getId()) {
                        return true;
                    }
                }
            }else{
                for (int i = 0; i < ((SaveReferenceFragment) getParentFragment()).getListSelected().size(); i++) {
                    if (((SaveReferenceFragment) getParentFragment()).getListSelected().get(i) instanceof UserDepartment && id == ((UserDepartment)
                            ((SaveReferenceFragment) getParentFragment()).getListSelected().get(i)).getId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A zero companyId falls back to the current account's unit and is stored, so later loads
     * reuse it. On success the tree is shown and cached in the parent; for a ForwardHandleFragment
     * parent, rows are then marked checked and disabled before headers are recomputed, so header
     * states see both marks. On error only the loader is hidden.
     */
    private void apiGetCompanyTree() {
        if (companyId == 0) {
            companyId = AccountManager.getCurrentChucDanh().getDon_vi_id();
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.5");
        // The subscription is kept via setmSubscription, which ties the request to this fragment.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getListDepartmentInCompany(false, companyId),
                (CompanyContent companyContent) -> {
                    mView.showLoading(View.GONE);
                    mView.setDataUserSelectInCompany(companyContent.getContent());

                    if(getParentFragment() instanceof ForwardHandleFragment) {
                        ((ForwardHandleFragment) getParentFragment()).addListSelectInCompany(mView.getmListItem());
                        updateListChecked();
                        updateListDisable();
                        updateHeader(((ForwardHandleFragment) getParentFragment()).getmListSelectInCompany().size() - 1);
                    }else{
                        ((SaveReferenceFragment) getParentFragment()).addListSelectInCompany(mView.getmListItem());
                    }
                }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetCompany() {
        if (companyId == 0) {
            companyId = AccountManager.getCurrentChucDanh().getDon_vi_id();
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.4");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getCompany(companyId),
                (CompanyContent companyContent) -> {
                    // Unlike the tree load, the loader is hidden only after the list has been
                    // cached, marked and recomputed.
                    mView.setDataUserReceiver(companyContent.getContent());
                    ((ForwardHandleFragment) getParentFragment()).addListSelectCompany(mView.getmListItem());
                    updateListChecked();
                    updateListDisable();
                    updateHeader(((ForwardHandleFragment) getParentFragment()).getmListSelectCompany().size() - 1);
                    mView.showLoading(View.GONE);
                }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetGroupReceive() {
        if (companyId == 0) {
            companyId = AccountManager.getCurrentChucDanh().getDon_vi_id();
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getGroupReceiver(true, companyId),
                (GroupReceiver groupReceiver) -> {
                    // Group-receiver contents go through their own view setter before being cached
                    // in the parent's group-receiver list.
                    mView.setDataGroupReceiver(groupReceiver.getContents());
                    ((ForwardHandleFragment) getParentFragment()).addListGroupReceiver(mView.getmListItem());
                    updateListChecked();
                    updateListDisable();
                    updateHeader(((ForwardHandleFragment) getParentFragment()).getmListGroupReceiver().size() - 1);
                    mView.showLoading(View.GONE);
                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Checks every row whose id matches an entry in the parent's getmListItemForGroupReceiver list
     * (Departments only when selectable); it never unchecks and does not record positions in
     * listCheck, so onBackClick leaves these ticks in place.
     */
    void updateListChecked() {
        ArrayList<Object> list = new ArrayList<>();
        // The parent's list is copied first and each row is compared with each entry, so the cost
        // grows with rows times entries.
        list.addAll(((ForwardHandleFragment) getParentFragment()).getmListItemForGroupReceiver());
        if (list.size() > 0) {
            for (int i = 0; i < mView.getmListItem().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (mView.getmListItem().get(i) instanceof Department && list.get(j) instanceof Department
                            &&
                            ((Department) mView.getmListItem().get(i)).getId() == ((Department) list.get(j)).getId()
                            && ((Department) mView.getmListItem().get(i)).isDepartmentForSelect()
                            ) {
                        ((Department) mView.getmListItem().get(i)).setCheck(true);
                    }
                    if (mView.getmListItem().get(i) instanceof UserDepartment && list.get(j) instanceof UserDepartment
                            &&

                            ((UserDepartment) mView.getmListItem().get(i)).getId() == ((UserDepartment) list.get(j)).getId()
                            ) {
                        ((UserDepartment) mView.getmListItem().get(i)).setCheck(true);
                    }
                }
            }
        }
    }

    /**
     * Rows whose id matches an entry in the parent's getmListItem list are set to disable 2 and
     * checked, which makes isChildEnable and isItemChecked false for them: select-all skips them
     * and they do not count toward header states.
     */
    void updateListDisable() {
        ArrayList<Object> list = new ArrayList<>();
        list.addAll(((ForwardHandleFragment) getParentFragment()).getmListItem());
        if (list.size() > 0) {
            for (int i = 0; i < mView.getmListItem().size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (mView.getmListItem().get(i) instanceof Department && list.get(j) instanceof Department
                            ) {
                        // A Department is disabled only when it is selectable; header Departments
                        // with a matching id are left alone.
                        if (((Department) mView.getmListItem().get(i)).getId() == ((Department) list.get(j)).getId()
                                &&
                                ((Department) mView.getmListItem().get(i)).isDepartmentForSelect()
                                ) {
                            ((Department) mView.getmListItem().get(i)).setDisable(2);
                            ((Department) mView.getmListItem().get(i)).setCheck(true);
                        }
                    }
                    if (mView.getmListItem().get(i) instanceof UserDepartment && list.get(j) instanceof UserDepartment) {
                        if (((UserDepartment) mView.getmListItem().get(i)).getId() == ((UserDepartment) list.get(j)).getId()) {
                            ((UserDepartment) mView.getmListItem().get(i)).setDisable(2);
                            ((UserDepartment) mView.getmListItem().get(i)).setCheck(true);
                        }
                    }
                }
            }
        }
    }
}
