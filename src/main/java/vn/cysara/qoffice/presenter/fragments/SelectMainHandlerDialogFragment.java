/*
 * Dialog for picking exactly one user from a company tree, used from two screens that the
 * KEY_SCREEN argument tells apart. onViewCreated loads rows from a source chosen by that value,
 * and header clicks expand or collapse subtrees by row level. A child click leaves a single ticked
 * row, and complete hands the first ticked user to the parent fragment before dismissing. Loading
 * and the result both depend on the parent, and for value 78 also on the fragment MainActivity
 * holds under "TAG_INTERNAL_MAIL", so these must exist with the cast types.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.views.SelectInCompanyDialogView;

public class SelectMainHandlerDialogFragment extends DialogFragment implements OnSelectInCompanyClickListener {
    private int fromScreen;

    public static SelectMainHandlerDialogFragment newInstance(int fromScreen) {
        SelectMainHandlerDialogFragment fragment = new SelectMainHandlerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SCREEN", fromScreen);
        fragment.setArguments(args);
        return fragment;
    }

    private SelectInCompanyDialogView mView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new SelectInCompanyDialogView(getContext(), this);
        // Window features must be requested before the dialog's content is set, which is why this
        // runs while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments or a parent, fromScreen stays 0, so no rows are loaded and later
        // clicks skip both screen-specific branches.
        if (getArguments() != null && getParentFragment() != null) {
            fromScreen = getArguments().getInt("KEY_SCREEN");
            if (fromScreen == 6) {
                mView.setDataUser(((SearchGoComingFragment) getParentFragment()).getmListUserInCompany());
            }
            if (fromScreen == 78) {
                // Rows for this screen come from the fragment registered under this tag, not from
                // the parent, which only receives the result.
                mView.setDataUser(((InternalEmailFragment) (((MainActivity) getActivity()).getFragmentByTag("TAG_INTERNAL_MAIL"))).getObjectsPersonSend());
            }
        }
    }

    @Override
    public void onBackClick() {
        SelectMainHandlerDialogFragment.this.dismiss();
    }

    @Override
    public void onHeaderClick(int pos) {
        if (!((TreeObject) mView.getmListItem().get(pos)).isExpand()) {
            ((TreeObject) mView.getmListItem().get(pos)).setExpand(true);
            if (fromScreen == 6) {
                ParseDataCompany.handlerHeaderClickChild(mView.getmListItem(), pos);
            }
            if(fromScreen == 78) {
                ParseDataCompany.handlerHeaderClickChildInternalEmail(mView.getmListItem(), pos);
            }
            mView.updateAdapter();
            // Shows rows exactly one level deeper; deeper rows are passed over, and the first row
            // at the header's level or above ends the scan.
            for (int i = pos + 1; i < mView.getmListItem().size(); i++) {
                if (((TreeObject) mView.getmListItem().get(pos)).getLevel() + 1 == ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
                    ((TreeObject) mView.getmListItem().get(i)).setShow(true);
                } else {
                    if (((TreeObject) mView.getmListItem().get(pos)).getLevel() + 1 > ((TreeObject) mView.getmListItem().get(i)).getLevel()) {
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
                // Collapsing hides and collapses the whole subtree, stopping at the first row no
                // deeper than the header.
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
        // Single selection: when the clicked row is a user, every row is set unticked except that
        // one; clicking a non-user row changes nothing.
        for (int i = 0; i < mView.getmListItem().size(); i++) {
            if (mView.getmListItem().get(pos) instanceof UserDepartment) {
                ((TreeObject) mView.getmListItem().get(i)).setCheck(i == pos);
            }
        }
        mView.updateAdapter();
    }

    @Override
    public void onCompleteClickListener() {
        // Only the first ticked user is delivered; if none is ticked, the dialog still closes with
        // no result.
        for (int i = 0; i < mView.getmListItem().size(); i++) {
            if (mView.getmListItem().get(i) instanceof UserDepartment && ((UserDepartment) mView.getmListItem().get(i)).isCheck()) {
                if (fromScreen == 6) {
                    ((SearchGoComingFragment) getParentFragment()).updateMainHandler((UserDepartment) mView.getmListItem().get(i));
                }
                if(fromScreen == 78){
                    ((InternalEmailSearchFragment) getParentFragment()).updatePersonSend((UserDepartment) mView.getmListItem().get(i));
                }
                break;
            }
        }
        SelectMainHandlerDialogFragment.this.dismiss();
    }

    @Override
    public void onSelectAllClick(int position) {

    }
}
