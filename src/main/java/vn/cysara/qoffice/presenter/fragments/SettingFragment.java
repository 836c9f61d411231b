/*
 * Settings menu screen: each SettingView callback pushes another fragment onto MainActivity, shows
 * which server the app points at, or logs out after confirmation. Logout clears stored account
 * data, opens the login activity that fits the device type, and finishes the current activity.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.LoginTabletActivity;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnLogoutClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SettingView;

public class SettingFragment extends BaseFragment implements OnLogoutClickListener {
    private SettingView mView;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SettingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {

    }

    @Override
    public void onClickLogoutButton() {
        // Logout runs only from the dialog's confirm callback; cancel does nothing.
        ViewUtil.showConfirmDialog(getContext(), getResources().getString(R.string.logout), new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                removeToken();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void onWorkScheduleClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(WorkScheduleControllerFragment.newInstance(), true);
    }

    @Override
    public void onWorkObserveClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(MenuWorkObserveFragment.newInstance(), true);
    }

    @Override
    public void onInternalExchange() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailFragment.newInstance(), true, "TAG_INTERNAL_MAIL");
    }

    @Override
    public void onViewServerInfor() {
        // Maps the stored server value to a toast: 3 is live, 2 is staging and 1 is dev; any other
        // value shows nothing.
        int currentServer = ApiUrl.getCurrentServer(getContext());
        switch (currentServer) {
            case 3:
                ViewUtil.showToastWarning(getContext(), getResources().getString(R.string.live));
                break;
            case 2:
                ViewUtil.showToastWarning(getContext(), getResources().getString(R.string.staging));
                break;
            case 1:
                ViewUtil.showToastWarning(getContext(), getResources().getString(R.string.dev));
                break;
        }
    }

    @Override
    public void onViewSettingClick() {
        ((MainActivity) requireActivity()).addFragment(SettingProfileFragment.newInstance(), true);
    }

    private void removeToken() {
        // Account data is cleared before the login activity starts, and the current activity is
        // finished so back does not return to the signed-in screens.
        AccountManager.removeDataLogout(getContext());
        startActivity(SystemUtil.isTablet(getContext()) ? new Intent(getContext(), LoginTabletActivity.class) : new Intent(getContext(), LoginActivity.class));
        Objects.requireNonNull(getActivity()).finish();
    }
}
