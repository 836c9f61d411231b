/*
 * Launch screen: it copies notification extras into the static mNotification for MainActivity to
 * read. If an access token is stored, it restores the saved user, refreshes it with getMe and
 * opens the main screen with KEY_SCREEN 4. With no token, or when getMe fails, it opens login
 * instead, choosing phone or tablet activities through SystemUtil.isTablet.
 */
package vn.cysara.qoffice.presenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.preferenceshelper.PreferencesHelper;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.model.vos.user.ChucDanh;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.views.SplashView;

public class SplashActivity extends BaseActivity {
    @Override
    public View getActivityView() {
        return new SplashView(this);
    }

    /**
     * Static so MainActivity.navigateNotificaiton can read it after this activity finishes. A new
     * object is made only when the launch intent has extras.
     */
    public static NotificationContent mNotification;

    @Override
    public void setValue() {
        //Read notification data from the launch extras
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mNotification = new NotificationContent();
            // A missing or empty extra leaves that field unset. A value that is not a number makes
            // Integer.valueOf throw NumberFormatException.
            if (mBundle.getString("id") != null && !mBundle.getString("id").equals("")) {
                mNotification.setId(Integer.valueOf(mBundle.getString("id")));
            }
            if (mBundle.getString("mainId") != null && !mBundle.getString("mainId").equals("")) {
                mNotification.setMainId(Integer.valueOf(mBundle.getString("mainId")));
            }

            if (mBundle.getString("secondId") != null && !mBundle.getString("secondId").equals("")) {
                mNotification.setSecondId(Integer.valueOf(mBundle.getString("secondId")));
            }
            mNotification.setKey(mBundle.getString("key"));
            mNotification.setType(mBundle.getString("type"));
        }

        //Check login
        String accessToken = PreferencesHelper.readString(this, "ACCESS_TOKEN", "");
        if (!accessToken.equals("")) {
            // Refresh user infor, then navigate to MainActivity/MainTabletActivity
            Gson gson = new Gson();
            // Restoring the saved user first gives AccountManager a current user, chuc danh and
            // token before getMe is called.
            UserItem userItem = gson.fromJson(PreferencesHelper.readString(this, "USER_DATA", ""), UserItem.class);
            AccountManager.setmCurrentUser(userItem);
            AccountManager.setAccess_token(userItem.getAccess_token());
            apiGetUserInfor();
        } else {
            // With no stored token, login opens after a 2000 ms delay so the splash view stays on
            // screen that long.
            new Handler().postDelayed(this::goToLogin, 2000);
        }
    }

    private void apiGetUserInfor() {
        // The stored server is selected before the Retrofit service is built, so getMe goes to
        // that server.
        ApiUrl.selectServer(ApiUrl.getCurrentServer(this));
        // Read before the request so that the matching chuc danh in the fresh list can be marked
        // selected. If no id matches, none is selected.
        ChucDanh chucDanh = AccountManager.getCurrentChucDanh();
        OnApiRequest service = BaseRequest.buildRetrofitService();
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.getMe(), info -> {
            for (ChucDanh cd : info.getDs_chuc_danh()) {
                if (cd.getId() == chucDanh.getId()) {
                    cd.setSelected(true);
                    break;
                }
            }
            //Set access token for AccountManagr
            info.setAccess_token(AccountManager.getAccessToken());
            //Set current USer for AccountManager
            AccountManager.setmCurrentUser(info);
            //Save UserDetail data for UserManager
            AccountManager.saveUserData(SplashActivity.this, new Gson().toJson(info));
            gotoMain();
        }, t -> {
            // Any getMe failure, including an expired token, sends the user to login.
            goToLogin();
        }));
    }

    private void goToLogin() {
        startActivity(SystemUtil.isTablet(SplashActivity.this) ? new Intent(SplashActivity.this, LoginTabletActivity.class) : new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    public void gotoMain() {
        Intent intent = SystemUtil.isTablet(this) ? new Intent(this, MainTabletActivity.class) : new Intent(this, MainActivity.class);
        // KEY_SCREEN 4 tells MainActivity to build its tabs at once and refresh the user without
        // the loading overlay.
        intent.putExtra("KEY_SCREEN", 4);
        startActivity(intent);
        finish();
    }
}
