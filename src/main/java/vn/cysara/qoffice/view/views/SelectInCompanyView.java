/*
 * Shows companies, departments and users as one flat list in a RecyclerView. Each entry carries a
 * level and show and expand flags for SelectInCompanyAdapter. setValue creates the shared list and
 * adapter once. Each data setter clears and refills that list, placing a parent before its
 * children, and then notifies the adapter. The setters serve different sources: companies with
 * departments and their users, companies with departments only, and receiver groups turned into
 * company-shaped headers.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.groupReceiver.GroupReceiverContent;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.adapters.SelectInCompanyAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectInCompanyView extends BaseView {
    private CustomToolbar mToolbar;
    private RecyclerView mRecyclerview;
    private LinearLayout mLayoutButton;
    private TextViewFont mButtonCompleted;
    private SelectInCompanyAdapter mAdapter;
    /**
     * Holds Company, Department and UserDepartment objects mixed together in display order, and is
     * the same list object that mAdapter holds.
     */
    private ArrayList<Object> mListItem;
    private OnSelectInCompanyClickListener mListener;

    public SelectInCompanyView(Context context, OnSelectInCompanyClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_select_in_company;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_select_in_company_toolbar);
        mRecyclerview = findViewById(R.id.fragment_select_in_company_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonCompleted = findViewById(R.id.fragment_select_in_company_button_completed);
        mLayoutButton = (LinearLayout) findViewById(R.id.fragment_select_in_company_layout_button);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new SelectInCompanyAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                mListener.onBackClick();
            }
        });
        mButtonCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCompleteClickListener();
            }
        });
    }

    public void setTitle(String title){
        mToolbar.setTitleText(title);
    }

    /**
     * Flattens depth-first. Each company goes in at level 1, each department that has users at
     * level 2, and then that department's users at level 3. Departments with no users get
     * setCo_nguoi_dung(false) and are left out. For example, company A with department D1 (users
     * u1, u2) and department D2 (no users) gives [A, D1, u1, u2]. Every company is marked expanded
     * and shown, with setCallApi(true).
     */
    public void setDataUserSelectInCompany(ArrayList<Company> list){
        mListItem.clear();
        for (Company company : list) {
            company.setCallApi(true);
            company.setLevel(1);
            company.setExpand(true);
            company.setShow(true);
            mListItem.add(company);

            for (int i = 0; i < company.getDs_phong_ban().size(); i++) {
                company.getDs_phong_ban().get(i).setLevel(company.getLevel() + 1);
                company.getDs_phong_ban().get(i).setShow(true);
                company.getDs_phong_ban().get(i).setCo_nguoi_dung(company.getDs_phong_ban().get(i).getDs_nguoi_xu_ly().size() > 0);
                if (company.getDs_phong_ban().get(i).isCo_nguoi_dung()) {
                    mListItem.add(company.getDs_phong_ban().get(i));

                    // Each user's show flag is copied from its department's isHideDepartment
                    // value, and its level is the department's level plus one.
                    for (UserDepartment user : company.getDs_phong_ban().get(i).getDs_nguoi_xu_ly()) {
                        Object object = company.getDs_phong_ban().get(i);
                        if(object instanceof Department && object != null){
                            user.setShow(((Department) object).isHideDepartment());
                        }
                        user.setLevel(company.getDs_phong_ban().get(i).getLevel() + 1);
                        mListItem.add(user);
                    }
                }
            }
        }
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a list the caller has already flattened and shows it unchanged.
     */
    public void setDataUser(ArrayList<Object> list){
        mListItem.clear();
        mListItem.addAll(list);
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds two levels only: companies at 1 and all of their departments at 2, each department
     * marked setDepartmentForSelect(true). Departments are kept even when they have no users, and
     * no users are added. A company is expanded only if it has at least one department, so a
     * company with an empty getDs_phong_ban is shown with nothing under it.
     */
    public void setDataUserReceiver(ArrayList<Company> listUser){
        mListItem.clear();
        for (Company company : listUser) {
            company.setCallApi(true);
            company.setLevel(1);
            company.setExpand(company.getDs_phong_ban().size() > 0);
            company.setShow(true);
            mListItem.add(company);

            for (Department department : company.getDs_phong_ban()) {
                department.setDepartmentForSelect(true);
                department.setLevel(company.getLevel() + 1);
                department.setShow(true);
                mListItem.add(department);
            }
        }
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each GroupReceiverContent into a new Company header at level 1 that takes the group's
     * id and name. Under it, at level 2, come the entries of getDs_don_vi, then the group's own
     * departments, then its users. setHasUser is true when any of the three lists is non-empty,
     * and all three must be non-null. For example, a group with one getDs_don_vi entry and two
     * users gives [header, department, user, user].
     */
    public void setDataGroupReceiver(ArrayList<GroupReceiverContent> listGroup) {
        mListItem.clear();
        for (GroupReceiverContent group : listGroup) {
            Company company = new Company();
            company.setCallApi(true);
            company.setLevel(1);
            company.setExpand(true);
            company.setShow(true);
            company.setId(group.getId());
            company.setTen_don_vi(group.getTen_nhom());
            company.setHasUser(group.getDs_don_vi().size() > 0 || group.getDs_phong_ban().size() > 0 || group.getDs_ca_nhan().size() > 0);
            mListItem.add(company);
            // Đơn vị +
            for (Company companyUnit : group.getDs_don_vi()) {
                // getDs_don_vi entries are Company objects, so each is copied into a new
                // Department that carries only the id and name.
                Department department = new Department();
                department.setDepartmentForSelect(true);
                department.setLevel(company.getLevel() + 1);
                department.setShow(true);
                department.setId(companyUnit.getId());
                department.setTen_don_vi(companyUnit.getTen_don_vi());
                mListItem.add(department);
            }
            // Phòng ban +
            for (Department department : group.getDs_phong_ban()) {
                department.setDepartmentForSelect(true);
                department.setLevel(company.getLevel() + 1);
                department.setShow(true);
                mListItem.add(department);
            }
            // Người dùng +
            for (UserDepartment user : group.getDs_ca_nhan()) {
                user.setLevel(company.getLevel() + 1);
                user.setShow(true);
                mListItem.add(user);
            }
        }
        // This runs after the whole list is built, so it reaches both the copied and the original
        // Department entries and sets setHideDepartment(false) on every one.
        for (int i = 0; i < mListItem.size(); i++) {
            Object o = mListItem.get(i);
            if(o instanceof Department){
                ((Department)o).setHideDepartment(false);
            }
        }
        // The adapter is left in receiver mode after this call; setReceiverAdapter can switch it
        // back.
        mAdapter.setReceiver(true);
        mLayoutButton.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The null check lets this run before setValue. The other methods here assume mAdapter already
     * exists.
     */
    public void setReceiverAdapter(boolean isReceiver){
        if(mAdapter != null){
            mAdapter.setReceiver(isReceiver);
        }
    }

    public void updateAdapter(){
        mAdapter.notifyDataSetChanged();
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    /**
     * A one-way switch: nothing in this class turns checkboxes back off.
     */
    public void setAdapterShowCheckbox(){
        mAdapter.setShowCheckbox(true);
    }

    public void updateTitle(String title){
        mToolbar.setTitleText(title);
    }
}
