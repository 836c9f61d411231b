/*
 * A checklist of selectable rows: a tap flips a row's check flag in the view's item list and
 * redraws it, and back pops the fragment. checkIDExist scans the parent ForwardHandleFragment's
 * selected list for a Company with a given id.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectCompanyView;

public class SelectCompanyFragment extends BaseFragment implements OnSelectCompanyClickListener {

    private SelectCompanyView mView;


    public static SelectCompanyFragment newInstance(int typeCompany){
        SelectCompanyFragment fragment = new SelectCompanyFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SelectCompanyView(getContext(),this);
        return mView;
    }


    @Override
    public void configureDataIfNeed() {
    }

    private void apiGetCompany() {
    }

    @Override
    public void onBackClickListener() {
        popFragment();
    }

    @Override
    public void onCompletedClickListener() {
    }

    @Override
    public void onItemClickListener(int pos) {
        // The flag is flipped on the view's own item and the adapter is then refreshed to show it.
        boolean check = !mView.getmListItem().get(pos).isCheck();
        mView.getmListItem().get(pos).setCheck(check);
        mView.updateAdapter();
    }

    /**
     * The parent must be a ForwardHandleFragment or the cast throws. Entries that are not Company
     * are skipped, and an empty list returns false.
     */
    public boolean checkIDExist(int orID){
        for(int i=0;i<((ForwardHandleFragment)getParentFragment()).getListSelected().size();i++){
            if(((ForwardHandleFragment)getParentFragment()).getListSelected().get(i) instanceof Company){
                if(orID == ((Company)((ForwardHandleFragment)getParentFragment()).getListSelected().get(i)).getId()){
                    return true;
                }
            }
        }
        return false;
    }
}
