/*
 * Checkbox tree for picking internal-mail receivers, run as a child of
 * InternalEmailComposeFragment, whose lists it reads and writes by casting getParentFragment().
 * The screen type decides which parent list fills the tree. Every type except 40 first gives each
 * row already chosen in another receiver list disable state 2, which keeps that row out of
 * select-all and out of the final commit. Header rows (TreeObject) expand, collapse and select
 * their whole subtree, leaf rows (UserDepartment) toggle, and each toggle recomputes the tri-state
 * of the headers above it. Complete adds or removes rows in the parent's selected list by id and
 * calls updateData, while back unchecks what this session checked; both then pop the fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectInCompanyView;

public class InternalEmailSelectReceiverFragment extends BaseFragment implements OnSelectInCompanyClickListener {

    private SelectInCompanyView mView;
    private int mScreenType;
    /**
     * Row positions checked during this session, stored as Integer values. They are removed by
     * value through remove((Integer) x), not by index, and onBackClick unchecks them to throw the
     * session away.
     */
    private ArrayList<Integer> listCheck = new ArrayList<>();

    public static InternalEmailSelectReceiverFragment newInstance(int type,int headerType) {
        InternalEmailSelectReceiverFragment fragment = new InternalEmailSelectReceiverFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", type);
        bundle.putInt("id",headerType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SelectInCompanyView(getContext(),this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Nothing is loaded unless both the arguments and the parent exist, because every branch
        // casts the parent to InternalEmailComposeFragment.
        if(getArguments() != null && getParentFragment()!= null){
            mScreenType = getArguments().getInt("KEY_SCREEN");
            mView.setAdapterShowCheckbox();
            mView.setAdapterShowCheckbox();
            if (mScreenType == 39){
                if (((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserInCompany().size() == 0){
                    mView.showNodata(0);
                }else {
                    ArrayList<Object> listData = ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserInCompany();
                    ArrayList<Object> listTeamReciever = ((InternalEmailComposeFragment)getParentFragment()).getListTeamReceiverSelected();
                    ArrayList<Object> listUserAffiliated = ((InternalEmailComposeFragment)getParentFragment()).getmListUserOfAffiliatedCompanySelected();
                    ArrayList<Object> listSelected = new ArrayList<>();
                    listSelected.addAll(listTeamReciever);
                    listSelected.addAll(listUserAffiliated);
                    // In-company rows already picked as team receivers or affiliated-company users
                    // become disabled (state 2). All the others are set to state 1.
                    mView.setDataUser(parseDataWhenCompanyAndTeamReceiver(listData,listSelected));
                    // Passing the last index makes updateHeader recompute every header in the
                    // list. An example: with 5 rows it scans rows 3 down to 0.
                    updateHeader(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserInCompany().size()-1);
                }
                mView.updateTitle(getResources().getString(R.string.select_in_company));
            }else if (mScreenType == 40){

                if (((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfManagementCompany().size() == 0){
                    mView.showNodata(0);
                }else {
                    // Type 40 shows the parent's list as it stands, with no disable marking
                    // against the other lists.
                    mView.setDataUser(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfManagementCompany());
                    updateHeader(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfManagementCompany().size()-1);
                }
                mView.updateTitle(getResources().getString(R.string.select_management_company));
            } else if(mScreenType == 70){
                if (((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserDonViNgangCap().size() == 0){
                    mView.showNodata(0);
                }else {
                    ArrayList<Object> listDataNgangCap = ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserDonViNgangCap();
                    ArrayList<Object> listTeamReciever = ((InternalEmailComposeFragment)getParentFragment()).getListTeamReceiverSelected();
                    mView.setDataUser(parseDataWhenCompanyAndTeamReceiver(listDataNgangCap,listTeamReciever));
                    updateHeader(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserDonViNgangCap().size()-1);
                }
                mView.updateTitle(getResources().getString(R.string.select_management_ngang_cap));

            }else if (mScreenType == 71){
                if (((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserTeamReceiver().size() == 0){
                    mView.showNodata(0);
                }else {
                    ArrayList<Object> listTeamReciever = ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserTeamReceiver();
                    ArrayList<Object> listUserCompany = ((InternalEmailComposeFragment)getParentFragment()).getmListUserInCompanySelected();
                    ArrayList<Object> listUserDepartment = ((InternalEmailComposeFragment)getParentFragment()).getmListNgangCapSelected();
                    ArrayList<Object> listUserAffiliated = ((InternalEmailComposeFragment)getParentFragment()).getmListUserOfAffiliatedCompanySelected();
                    ArrayList<Object> listSelected = new ArrayList<>();
                    listSelected.addAll(listUserCompany);
                    listSelected.addAll(listUserDepartment);
                    listSelected.addAll(listUserAffiliated);
                    // Team-receiver rows are checked against the in-company, "NgangCap" and
                    // affiliated selections joined into one list.
                    mView.setDataUser(parseDataWhenCompanyAndTeamReceiver(listTeamReciever,listSelected));
                    updateHeader(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserTeamReceiver().size()-1);
                }
                mView.updateTitle(getResources().getString(R.string.internal_email_select_team_receiver));
            }
            else {
                if (((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfAffiliatedCompany().size() == 0){
                    mView.showNodata(0);
                }else {
                    ArrayList<Object> listUserAffiliated = ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfAffiliatedCompany();
                    ArrayList<Object> listUserCompany = ((InternalEmailComposeFragment)getParentFragment()).getmListUserInCompanySelected();
                    ArrayList<Object> listTeamReciever = ((InternalEmailComposeFragment)getParentFragment()).getListTeamReceiverSelected();
                    ArrayList<Object> listSelected = new ArrayList<>();
                    listSelected.addAll(listTeamReciever);
                    listSelected.addAll(listUserCompany);
                    // The final branch handles every other screen type and marks
                    // affiliated-company rows already picked as team receivers or in-company
                    // users.
                    mView.setDataUser(parseDataWhenCompanyAndTeamReceiver(listUserAffiliated,listSelected));
                    updateHeader(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUserOfAffiliatedCompany().size()-1);
                }
                mView.updateTitle(getResources().getString(R.string.select_affiliated_company));
            }
            }
    }
    /**
     * Changes the UserDepartment rows of listDepartment in place and returns that same list; rows
     * of any other type are skipped. Membership uses List.contains, so it depends on
     * UserDepartment's equals.
     */
    public ArrayList<Object> parseDataWhenCompanyAndTeamReceiver (ArrayList<Object> listDepartment, ArrayList<Object> listTeam){
        for (int i = 0; i < listDepartment.size(); i ++){
            if (listDepartment.get(i) instanceof UserDepartment){
                if (listTeam.contains(listDepartment.get(i))){
                    ((UserDepartment)listDepartment.get(i)).setDisable(2);
                }else {
                    ((UserDepartment)listDepartment.get(i)).setDisable(1);
                }
            }
        }
        return listDepartment;

    }

    @Override
    public void onBackClick() {
        // Each stored position is cast to UserDepartment and unchecked, so this session's checks
        // are undone before leaving and nothing reaches the parent.
        for (int i = 0; i < listCheck.size(); i++){
            ((UserDepartment)mView.getmListItem().get(listCheck.get(i))).setCheck(false);
        }
        popFragment();
    }

    @Override
    public void onHeaderClick(int position) {

        // Expanding marks the header, lets ParseDataCompany.handlerHeaderClickExpandRoot adjust
        // the rows, and then shows the rows one level below it.
        if (!((TreeObject)mView.getmListItem().get(position)).isExpand()) {
            ((TreeObject)mView.getmListItem().get(position)).setExpand(true);
            ParseDataCompany.handlerHeaderClickExpandRoot(mView.getmListItem(),position);
            mView.updateAdapter();
            // At row 0 the scan never breaks, so every row one level below the root is shown.
            // Under any other header it skips deeper rows and stops at the first row at the same
            // or a shallower level.
            for (int i = position + 1;i <mView.getmListItem().size(); i++){
                // A row exactly one level deeper than the header is shown. Deeper rows stay as
                // they are.
                if (((TreeObject)mView.getmListItem().get(position)).getLevel() +1 == ((TreeObject)mView.getmListItem().get(i)).getLevel()){
                    ((TreeObject)mView.getmListItem().get(i)).setShow(true);
                }else if(position == 0 || ((TreeObject)mView.getmListItem().get(i)).getLevel() > ((TreeObject)mView.getmListItem().get(position)).getLevel() + 1){

                }
                else {
                    break;
                }
            }
            mView.updateAdapter();
        }
        else {
            ((TreeObject)mView.getmListItem().get(position)).setExpand(false);
            // Collapsing hides every following row that is deeper than the header and collapses it
            // too, so nested subtrees are closed rather than left expanded. It stops at the first
            // row at the header's level or above.
            for (int i = position + 1;i < mView.getmListItem().size(); i++){
                ((TreeObject)mView.getmListItem().get(position)).setExpand(false);
                if (((TreeObject)mView.getmListItem().get(position)).getLevel() < ((TreeObject)mView.getmListItem().get(i)).getLevel()){
                    ((TreeObject)mView.getmListItem().get(i)).setShow(false);
                    ((TreeObject)mView.getmListItem().get(i)).setExpand(false);
                    mView.updateAdapter();
                }
                else {
                    break;
                }
            }
        }
    }

    @Override
    public void onChildClick(int position) {
        // The check flag is flipped on the row at this position, so the position must hold a
        // UserDepartment, or the cast fails.
        boolean isCheck = !((UserDepartment)mView.getmListItem().get(position)).isCheck();
        ((UserDepartment)mView.getmListItem().get(position)).setCheck(isCheck);
        if (isCheck){
            listCheck.add(position);
        }
        else {
            listCheck.remove((Integer) position);
        }
        // Row 0 has nothing above it, so no header needs updating.
        if(position > 0){
            updateHeader(position);

        }
        mView.updateAdapter();

    }
    /**
     * Walks upward from the row just above position, so headers lower in the list are recomputed
     * before the ones above them. That order lets an ancestor see a nested header's fresh state 2.
     * Every header above position is recomputed, not only the ancestors.
     */
    public void updateHeader (int position){
        for (int i = position -1; i>=0;i--){
            if (!(mView.getmListItem().get(i) instanceof UserDepartment)){
                int state = findHeaderState(i);
                ((TreeObject)mView.getmListItem().get(i)).setHeaderCheckState(state);
            }
        }
    }
    // 2 = every child checked, 1 = some checked (or no children), 0 = none checked
    public int findHeaderState(int position){
        int level = ((TreeObject)mView.getmListItem().get(position)).getLevel();
        // First pass: state becomes 2 only if every row in the subtree is checked or is a fully
        // selected header. The first row that fails sets 1 and stops the pass.
        int state = 1;
        for (int i = position + 1; i < mView.getmListItem().size(); i++){
            if (((TreeObject)mView.getmListItem().get(i)).getLevel() <= level){
                break;
            }
            // An example: children A (checked) and B (unchecked). A sets 2, then B sets 1 and
            // breaks, and the second pass returns 1 at A.
            if (((TreeObject)mView.getmListItem().get(i)).isCheck() ||((TreeObject)mView.getmListItem().get(i)).getHeaderCheckState() == 2 ){
                state = 2;
                continue;
            }
            else {
                state = 1;
                break;
            }


        }
        if (state == 2){
            return 2;
        }
        // Second pass: any checked row or full header means a partial selection (1). When none is
        // found, every visited row leaves state 0.
        for (int i = position+1; i < mView.getmListItem().size(); i++){
            if (((TreeObject)mView.getmListItem().get(i)).getLevel() <= level){
                break;
            }
            if (((TreeObject)mView.getmListItem().get(i)).isCheck() ||((TreeObject)mView.getmListItem().get(i)).getHeaderCheckState() == 2 ){
                return 1;
            }
            state = 0;


        }
        return state;

    }

    @Override
    public void onCompleteClickListener() {
       for (int i = 0; i < mView.getmListItem().size();i++){
           // A checked row is added only if its id is not already in the parent's list. An
           // unchecked row is removed only if its id is there. Rows with disable state 2 never
           // change the parent's list.
           if (mView.getmListItem().get(i) instanceof UserDepartment && ((UserDepartment)mView.getmListItem().get(i)).isCheck() && !checkIDExist(((UserDepartment)mView.getmListItem().get(i)).getId()) && ((UserDepartment)mView.getmListItem().get(i)).isDisable() < 2){
               ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUser().add(mView.getmListItem().get(i));
           }else if (mView.getmListItem().get(i) instanceof UserDepartment && !((UserDepartment)mView.getmListItem().get(i)).isCheck()&& checkIDExist(((UserDepartment)mView.getmListItem().get(i)).getId())  && ((UserDepartment)mView.getmListItem().get(i)).isDisable()< 2){
               ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUser().remove(mView.getmListItem().get(i));

           }
       }
       ((InternalEmailComposeFragment)getParentFragment()).updateData();
        // updateData runs after the loop, so the parent redraws once with the final list.
        popFragment();
    }

    @Override
    public void onSelectAllClick(int position) {

        boolean selectState = false;
        // A header that is not fully selected (state 0 or 1) selects its whole subtree. A full
        // header (state 2) clears it.
        if (((TreeObject)mView.getmListItem().get(position)).getHeaderCheckState() != 2  ){
            selectState = true;
        }
        else {
            selectState = false;
        }
        if (selectState) {
            ((TreeObject)mView.getmListItem().get(position)).setHeaderCheckState(2);

        }
        else {
            ((TreeObject)mView.getmListItem().get(position)).setHeaderCheckState(0);
        }
        int level = ((TreeObject)mView.getmListItem().get(position)).getLevel();
        for (int i = position + 1; i<mView.getmListItem().size();i++) {
            if (((TreeObject)mView.getmListItem().get(i)).getLevel() <= level){
                break;
            }
            // Rows in disable state 2 are skipped, so select-all never touches receivers chosen in
            // another list.
            if (((TreeObject)mView.getmListItem().get(i)).isDisable() < 2 ){
                if(mView.getmListItem().get(i) instanceof UserDepartment){
                    boolean wasCheck = ((TreeObject)mView.getmListItem().get(i)).isCheck();
                    ((TreeObject)mView.getmListItem().get(i)).setCheck(selectState);
                    if (selectState){
                        if (!wasCheck){
                            // A position is stored only when the row was unchecked, which avoids
                            // duplicate entries. Deselecting removes one entry by value, and a
                            // position that was never stored is simply not found.
                            listCheck.add(i);
                        }
                    }else {
                        listCheck.remove((Integer)i);
                    }
                }
                else if (selectState){
                    ((TreeObject)mView.getmListItem().get(i)).setHeaderCheckState(2);
                }
                else {
                    ((TreeObject)mView.getmListItem().get(i)).setHeaderCheckState(0);
                }
            }
        }
        // Only a Department row makes the headers above it recompute. Because updateHeader starts
        // one row up, the clicked header keeps the state just set.
        if(mView.getmListItem().get(position) instanceof Department){
            updateHeader(position);

        }

        mView.updateAdapter();
    }

    /**
     * Linear scan of the parent's selected list that compares ids. Every element there is cast to
     * UserDepartment.
     */
    private boolean checkIDExist (int id){
            for (int j = 0; j < ((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUser().size();j++){
                if (id == ((UserDepartment)(((InternalEmailComposeFragment)getParentFragment()).getmListSelectedUser().get(j))).getId()){
                    return true;
                }
            }
            return false;

    }

}
