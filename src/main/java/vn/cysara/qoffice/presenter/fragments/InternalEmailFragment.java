/*
 * Hosts the internal mail tab pager and the organization tree used to pick a sender. If the view
 * creates any tab fragments, the pager and tab layout are set up and MainActivity is asked to load
 * incoming mail; otherwise the tabs are hidden and a no-permission view is shown. Delete,
 * delete-mode and filter actions are passed to the child tab currently shown. The tree is fetched
 * by three requests, each started after the previous one succeeds or fails. It is then flattened
 * into objectsPersonSend, where personSend marks the chosen user.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailClickListener;
import vn.cysara.qoffice.view.views.InternalEmailView;

public class InternalEmailFragment extends BaseFragment implements OnInternalEmailClickListener {
    private InternalEmailView mView;
    /**
     * Flat list of companies, departments and users in display order, filled by parseDataApi.
     * Every element is cast to TreeObject when checks are reset.
     */
    private ArrayList<Object> objectsPersonSend = new ArrayList<>();
    /**
     * Companies gathered from the three tree requests, in the order the requests run.
     */
    private ArrayList<Company> listCompanyPersonSend = new ArrayList<>();
    private UserDepartment personSend;

    public static InternalEmailFragment newInstance() {
        InternalEmailFragment fragment = new InternalEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new InternalEmailView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Rotation is opened to the full sensor here and set back to portrait in onDestroy.
        Common.setOrientationFullSensor(getActivity());
        // With no tab fragment the pager is not built, and the no-permission view is shown in its
        // place.
        if (mView.addFragmentForTab().size() > 0) {
            mView.setupViewPager(getChildFragmentManager());
            mView.setupTabLayout();
            ((MainActivity) Objects.requireNonNull(getActivity())).apiInternalEmailComing();
        } else {
            mView.hideTab();
            mView.showNoPermission();
        }
        // Runs in both branches, so the sender tree loads even when there are no tabs.
        getDonViCaNhanCoQuan();
    }

    public InternalEmailView getmView() {
        return mView;
    }

    @Override
    public void onBackClick() {
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCloseDeleteModeClick() {
        closeDeleteMode();
    }

    /**
     * Casts the current tab to InternalEmailChildTabFragment, which every tab must be, and lets
     * that tab confirm the delete.
     */
    @Override
    public void onDeleteClick() {
        ((InternalEmailChildTabFragment) mView.getTabFragment(mView.getCurrentPosition())).showDialogConfirmDeleteEmail();
    }

    @Override
    public void onComposeClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                InternalEmailComposeFragment.newInstance(35, 0)
                , true);
    }

    @Override
    public void onFilterClick() {
        // The search screen starts from the current tab's date range, keyword and screen type.
        InternalEmailChildTabFragment childTabFragment = (InternalEmailChildTabFragment) mView.getTabFragment(mView.getCurrentPosition());
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(
                InternalEmailSearchFragment.newInstance(childTabFragment.getmFromDate(), childTabFragment.getmTodate(),
                        childTabFragment.getmKeyword(), childTabFragment.getScreenType()) , true);
    }

    public Fragment getTabFragment(int position) {
        return mView.getTabFragment(position);
    }

    void launchingDeleteMode() {
        mView.launchingDeleteMode();
    }

    /**
     * The child tab leaves delete mode before the host view does.
     */
    public void closeDeleteMode() {
        ((InternalEmailChildTabFragment) mView.getTabFragment(mView.getCurrentPosition())).closeDeleteMode();
        mView.closeDeleteMode();
    }

    /**
     * First of three chained requests. Its result is appended, or nothing on error, and the
     * management tree request follows either way, then the affiliated tree, then parseDataApi. So
     * parsing runs once, after all three requests have answered.
     */
    public void getDonViCaNhanCoQuan() {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.4");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.getCompanyTreeContent(), newData -> {
                    listCompanyPersonSend.addAll(newData.getContent());
                    getDonViCaNhanQuanLy();
                }, code -> getDonViCaNhanQuanLy()));
    }

    /**
     * This request and the affiliated one both use the unit id of the current title.
     */
    public void getDonViCaNhanQuanLy() {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.getManagementCompanyTree(AccountManager.getCurrentChucDanh().getDon_vi_id()),
                newData -> {
                    listCompanyPersonSend.addAll(newData);
                    getDonViCaNhanTrucThuoc();
                }, code -> getDonViCaNhanTrucThuoc()));
    }

    public void getDonViCaNhanTrucThuoc() {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiRequest.getAffiliatedCompanyTree(AccountManager.getCurrentChucDanh().getDon_vi_id()),
                newData -> {
                    listCompanyPersonSend.addAll(newData);
                    parseDataApi();
                }, code -> parseDataApi()));
    }

    private void parseDataApi() {
        // Flattens the tree in pre-order. A company with one department holding two users gives
        // company (level 1), department (level 2), then user and user (level 3). Companies and
        // departments are shown and users hidden, and only companies start expanded.
        for (Company company : listCompanyPersonSend) {
            company.setCallApi(true);
            company.setLevel(1);
            company.setExpand(true);
            company.setShow(true);
            objectsPersonSend.add(company);
            for (int j = 0; j < company.getDs_phong_ban().size(); j++) {
                company.getDs_phong_ban().get(j).setLevel(company.getLevel() + 1);
                company.getDs_phong_ban().get(j).setShow(true);
                company.getDs_phong_ban().get(j).setExpand(false);
                // co_nguoi_dung is true when the department has at least one handler; only those
                // departments add their users to the list.
                company.getDs_phong_ban().get(j).setCo_nguoi_dung(company.getDs_phong_ban().get(j).
                        getDs_nguoi_xu_ly().size() > 0);
                objectsPersonSend.add(company.getDs_phong_ban().get(j));
                if (company.getDs_phong_ban().get(j).isCo_nguoi_dung()) {
                    for (UserDepartment userDepartment : company.getDs_phong_ban().get(j).getDs_nguoi_xu_ly()) {
                        userDepartment.setLevel(company.getDs_phong_ban().get(j).getLevel() + 1);
                        userDepartment.setShow(false);
                        objectsPersonSend.add(userDepartment);
                    }
                }
            }
        }
        // The flat list is passed on only after every node has its level and flags.
        ParseDataCompany.convertDataApiCompany(objectsPersonSend);
    }

    public ArrayList<Object> getObjectsPersonSend() {
        return objectsPersonSend;
    }

    @Override
    public void onDestroy() {
        // Restores portrait before the fragment is torn down.
        Common.setOrientationPortrait(getActivity());
        super.onDestroy();
    }

    public void setPersonSend(UserDepartment personSend) {
        this.personSend = personSend;
    }

    public UserDepartment getPersonSend() {
        return personSend;
    }

    public void resetSelectPerson() {
        // Unchecks every node and drops the selected sender.
        for (int i = 0; i < objectsPersonSend.size(); i++) {
            ((TreeObject) objectsPersonSend.get(i)).setCheck(false);
        }
        personSend = null;
    }

    public void resetListPersonSend() {
        // Rebuilds the checks from personSend: each node is unchecked, then each user whose id
        // equals the selected one is checked again. With no selection, every node stays unchecked.
        for (int i = 0; i < objectsPersonSend.size(); i++) {
            ((TreeObject) objectsPersonSend.get(i)).setCheck(false);
            if (objectsPersonSend.get(i) instanceof UserDepartment) {
                if (personSend != null && ((UserDepartment) objectsPersonSend.get(i)).getId() == personSend.getId())
                    ((TreeObject) objectsPersonSend.get(i)).setCheck(true);
            }
        }
    }
}
