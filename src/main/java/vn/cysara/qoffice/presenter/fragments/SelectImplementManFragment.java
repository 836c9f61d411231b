/*
 * A picker that runs as a child of AssignWorkFragment, which owns both the cached candidate lists
 * and the selected lists. mType chooses the list: implementers, observers or implement team. On
 * setup, a non-empty cache in the parent is shown as it is, and otherwise the list is fetched and
 * added to that cache before display. On completion, the checked rows are written into the
 * parent's selected list, the parent's updateView(mType) is called and the picker pops.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiver;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiverContent;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectImplementManView;

public class SelectImplementManFragment extends BaseFragment implements OnSelectCompanyClickListener {

    private int mType;
    private SelectImplementManView mView;

    public static SelectImplementManFragment newInstance(int type){
        SelectImplementManFragment fragment = new SelectImplementManFragment();
        Bundle data = new Bundle();
        data.putInt("KEY_SELECT_MAN_TYPE", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SelectImplementManView(getContext(),this);
        return mView;
    }


    @Override
    public void configureDataIfNeed() {
        mType = getArguments().getInt("KEY_SELECT_MAN_TYPE");
        // 1: implement man, 2: observe man, 3: implement team
        if(mType == 2)mView.updateTitleToolbar(getResources().getString(R.string.title_work_assign_pick_observe_man));
        // Each type fetches only when its own cache in the parent is empty. In the cached case,
        // type 1 shows getFreshListImplementMan and every other type, including 3, shows the
        // observer lists.
        if(((AssignWorkFragment)getParentFragment()).getmListImplementMan().size() == 0 && mType == 1)
            apiGetListImplementMan();
        else if(((AssignWorkFragment)getParentFragment()).getmListObserveMan().size() == 0 && mType == 2)
            apiGetListImplementMan();
        else if(((AssignWorkFragment)getParentFragment()).getmListImplementTeam().size() == 0 && mType == 3)
            apiGetListImplementMan();
        else {
            if(mType == 1)mView.setDataUserImplements(((AssignWorkFragment)getParentFragment()).getFreshListImplementMan(),null,"");
            else mView.setDataUserImplements(((AssignWorkFragment)getParentFragment()).getmListObserveMan(),((AssignWorkFragment)getParentFragment()).getmListOriginalObserveMan(),((AssignWorkFragment)getParentFragment()).getmAssignWorkType());
        }
    }

    private void apiGetListImplementMan() {
        // The spinner is hidden again on every success and failure callback below.
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest;
        // The version string passed to buildRetrofitServiceChucDanh is "1.4" for type 1 and "1"
        // for the other types.
        if(mType == 1){
            apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.4");
        }else {
            apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        }
        if(mType == 3){
            OnApiRequest apiRequest1 = BaseRequest.buildRetrofitServiceChucDanh("1");
            // Type 3 makes two chained requests: it first gets the groups for the current ChucDanh
            // id, then compareDataImplementTeam fetches the implementer list to fill in each
            // entry's Loai.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),apiRequest1.getNhomGiaoViec(true,AccountManager.getCurrentChucDanh().getId()),nhom_giao_viec_content -> {
                compareDataImplementTeam(nhom_giao_viec_content);
            },exception -> {
                mView.showLoading(View.GONE);
            }));
        }else {
            // Type 1 calls getListNguoiThucHien and type 2 calls getListNguoiGiamSat.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),mType == 1 ? apiRequest.getListNguoiThucHien() : apiRequest.getListNguoiGiamSat(), content -> {
                // The response is added to the parent's cache and the view shows that cache, so
                // opening the picker again skips the request.
                if(mType == 1){
                    ((AssignWorkFragment)getParentFragment()).addListImplementMan(content.getContent());
                    mView.setDataUserImplements(((AssignWorkFragment)getParentFragment()).getmListImplementMan(),null,"");
                }else{
                    ((AssignWorkFragment)getParentFragment()).addListObserveMan(content.getContent());
                    mView.setDataUserImplements(((AssignWorkFragment)getParentFragment()).getmListObserveMan(),((AssignWorkFragment)getParentFragment()).getmListOriginalObserveMan(),((AssignWorkFragment)getParentFragment()).getmAssignWorkType());
                }
                mView.showLoading(View.GONE);
            }, exception -> {
                mView.showLoading(View.GONE);
            }));
        }
    }

    /**
     * Flattens every group's companies, departments and individuals, in that order, into one list
     * of UserImplementWork. Each entry's Loai comes from a lookup by id in a fresh implementer
     * list.
     */
    private void compareDataImplementTeam(GroupReceiver groupReceiver) {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.4");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getListNguoiThucHien(), content -> {
            // Every entry maps its Don_vi_id to its Loai, and only entries with a non-null
            // Ca_nhan_id also map that id. If an id repeats, the later put wins: {Don_vi_id=3,
            // Loai="a"} followed by {Don_vi_id=3, Loai="b"} leaves 3 mapped to "b".
            HashMap<Integer,String> idHashImplementCompany = new HashMap<>();
            HashMap<Integer,String> idHashImplementUser = new HashMap<>();
            for(UserImplementWork userImplementWork : content.getContent()){
                idHashImplementCompany.put(userImplementWork.getDon_vi_id(),userImplementWork.getLoai());
                if(userImplementWork.getCa_nhan_id() != null){
                    idHashImplementUser.put(userImplementWork.getCa_nhan_id(),userImplementWork.getLoai());
                }
            }
            ArrayList<UserImplementWork> list = new ArrayList<>();
            List<Company> companyList = new ArrayList<>();
            List<Department> departmentList = new ArrayList<>();
            List<UserDepartment> userDepartmentList = new ArrayList<>();
            // Lists from all groups are merged as they come, so an id found in two groups appears
            // twice.
            for (GroupReceiverContent groupReceiverContent : groupReceiver.getContents()) {
                companyList.addAll(groupReceiverContent.getDs_don_vi());
                userDepartmentList.addAll(groupReceiverContent.getDs_ca_nhan());
                departmentList.addAll(groupReceiverContent.getDs_phong_ban());
            }
            for(Company company : companyList){
                UserImplementWork userImplementWork = new UserImplementWork();
                // An id that is not in the implementer list gets a null Loai.
                userImplementWork.setLoai(idHashImplementCompany.get(company.getId()));
                userImplementWork.setDon_vi_id(company.getId());
                userImplementWork.setDon_vi_id(company.getId());
                userImplementWork.setTen(company.getTen());
                list.add(userImplementWork);
            }
            for(Department department : departmentList){
                UserImplementWork userImplementWork = new UserImplementWork();
                userImplementWork.setDon_vi_id(department.getId());
                // Departments are looked up in the same Don_vi_id map as companies.
                userImplementWork.setLoai(idHashImplementCompany.get(department.getId()));
                userImplementWork.setTen(department.getTen());
                list.add(userImplementWork);
            }
            for(UserDepartment userDepartment : userDepartmentList){
                UserImplementWork userImplementWork = new UserImplementWork();
                userImplementWork.setCa_nhan_id(userDepartment.getId());
                userImplementWork.setTen(userDepartment.getTen());
                userImplementWork.setLoai(idHashImplementUser.get(userDepartment.getId()));
                list.add(userImplementWork);
            }
            // The team list is not stored in the parent's cache, so only this display holds it.
            mView.setDataUserImplements(list,null,"");
            mView.showLoading(View.GONE);
        }, exception -> {
            mView.showLoading(View.GONE);
        }));

    }

    @Override
    public void onBackClickListener() {
        popFragment();
    }

    @Override
    public void onItemClickListener(int pos) {
        // The flag is flipped on the view's own item and the adapter is then refreshed to show it.
        boolean check = !mView.getmListItem().get(pos).isCheck();
        mView.getmListItem().get(pos).setCheck(check);
        mView.updateAdapter();
    }

    @Override
    public void onCompletedClickListener() {
        // For types 1 and 3, every checked row is appended to the selected implementer list
        // without checking what is already there.
        for (int i = 0; i < mView.getmListItem().size(); i++) {
            if(mType == 1 || mType == 3) {
                if(mView.getmListItem().get(i).isCheck())
                    ((AssignWorkFragment)getParentFragment()).getmListSelectedImplementMan().add(mView.getmListItem().get(i));
            }else {
                // For type 2 the selected observer list is synced using checkIDExist: a checked
                // row missing by id is added, and an unchecked row present by id is passed to
                // remove.
                if(mView.getmListItem().get(i).isCheck() && !checkIDExist(mView.getmListItem().get(i), ((AssignWorkFragment)getParentFragment()).getmListSelectedObserveMan()))
                    ((AssignWorkFragment)getParentFragment()).getmListSelectedObserveMan().add(mView.getmListItem().get(i));
                else if(!mView.getmListItem().get(i).isCheck() && checkIDExist(mView.getmListItem().get(i), ((AssignWorkFragment)getParentFragment()).getmListSelectedObserveMan()))
                    ((AssignWorkFragment)getParentFragment()).getmListSelectedObserveMan().remove(mView.getmListItem().get(i));
            }
        }
        ((AssignWorkFragment)getParentFragment()).updateView(mType);
        // The parent redraws for this type before the picker pops, so the new selection shows
        // straight away.
        onBackClickListener();
    }

    /**
     * An entry matches if its non-null Ca_nhan_id equals the one in work, or if neither has a
     * Ca_nhan_id and its non-null Don_vi_id equals the one in work. For example,
     * {Ca_nhan_id=5, Don_vi_id=2} does not match work {Ca_nhan_id=7, Don_vi_id=2}. A null id in
     * work never matches.
     */
    public boolean checkIDExist(UserImplementWork work, ArrayList<UserImplementWork> list){
        // The scan stops at the first match.
        if(list.size() == 0)return false;
        for(UserImplementWork idImplement : list){
            if(idImplement.getCa_nhan_id() != null && idImplement.getCa_nhan_id().equals(work.getCa_nhan_id())){
                return true;
            }else if(idImplement.getCa_nhan_id() == null && work.getCa_nhan_id() == null && idImplement.getDon_vi_id() != null && idImplement.getDon_vi_id().equals(work.getDon_vi_id())){
                return true;
            }
        }
        return false;
    }
}
