/*
 * Drives the login screen: LoginView reports button presses and the server choice through
 * OnLoginClickListener, and each onResume rebuilds the three-entry server list from the saved
 * choice. A login checks that both fields are non-empty, saves or clears the remembered
 * credentials, then requests a token. On success the combined token string is stored and used to
 * fetch the current user, whose data, token and FCM device token are saved before moving to the
 * phone or tablet main screen. Either request failing only hides the progress indicator, and both
 * requests are registered with setmSubscription so onDestroy drops them.
 */
package vn.cysara.qoffice.presenter.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.model.vos.user.UserLogin;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnLoginClickListener;
import vn.cysara.qoffice.utils.NetworkUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.LoginView;

public class LoginActivity extends BaseActivity implements OnLoginClickListener {

    /**
     * These two constants are passed as the first two arguments of every request.login call.
     */
    private static final String PASSWORD = "password";
    private static final String OPENID_PROFILE = "openid profile";

    private LoginView mLoginView;
    private ArrayList<DialogObject> mListServer = new ArrayList<>();
    /**
     * Holds the selected server value. It is read from ApiUrl on each resume and changed through
     * the dialog, which only offers 1, 2 or 3.
     */
    private int currentServer;

    @Override
    public View getActivityView() {
        mLoginView = new LoginView(this, this);
        return mLoginView;
    }

    @Override
    public void setValue() {

        // Only logs the keys of the launching intent's extras, or notes that the intent or bundle
        // is null. Nothing else is set up here.
        Log.w("Sadfsdf", "onCreate:"+1);
        Intent intent = getIntent();
        if (intent != null) {

            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Log.d("Sadfsdf", "Bundle Contains: " + "key=" + key);
                }
            } else {
                Log.w("Sadfsdf", "onCreate: BUNDLE is null");
            }
        } else {
            Log.w("Sadfsdf", "onCreate: INTENT is null");
        }
    }

    public void addDataServerInfor() {
        // Clearing first keeps repeated resumes from duplicating entries. The saved server is
        // applied through selectServer, then values 3, 2 and 1 are listed in that order, and the
        // entry equal to the saved value is marked selected. For example, a saved 2 marks only the
        // R.string.staging entry.
        mListServer.clear();
        currentServer = ApiUrl.getCurrentServer(LoginActivity.this);
        ApiUrl.selectServer(currentServer);
        mListServer.add(new DialogObject((3 == (currentServer)), getResources().getString(R.string.live),
                String.valueOf(3)));
        mListServer.add(new DialogObject((2 == (currentServer)), getResources().getString(R.string.staging),
                String.valueOf(2)));
        mListServer.add(new DialogObject((1 == (currentServer)), getResources().getString(R.string.dev),
                String.valueOf(1)));
    }
    @Override
    protected void onResume() {
        super.onResume();
        addDataServerInfor();
    }

    @Override
    public void onClickLoginButton(String userName, String pass, boolean isRemember) {
        // An empty name or password shows a toast and sends nothing. With isRemember false, the
        // saved login is overwritten with an empty string, so earlier remembered credentials are
        // dropped.
        if (!userName.equals("") && !pass.equals("")) {
            //Save user login request
            if(isRemember) {
                AccountManager.saveUserLogin(this, new Gson().toJson(new UserLogin(userName, pass)));
            } else {
                AccountManager.saveUserLogin(LoginActivity.this, "");
            }
            login(userName, pass);
        } else {
            ViewUtil.showToastFail(LoginActivity.this,getResources().getString(R.string.toast_validate_login));
        }
    }

    @Override
    public void onSelectServer() {
        ViewUtil.showDialogSelectServer(LoginActivity.this, getResources().getString(R.string.dialog_select_server),
                getResources().getString(R.string.dialog_confirm_select), mListServer, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject item) {
                        // Parses the value string set in addDataServerInfor, and choosing the
                        // already active server does nothing. A new choice is saved first and then
                        // passed to selectServer, but only for 1, 2 or 3; any other value would be
                        // saved without being selected.
                        int server = Integer.valueOf(item.getValue());
                        if (server != (currentServer)) {
                            currentServer = server;
                            ApiUrl.saveServer(LoginActivity.this, currentServer);

                            //Su dung server
                            if (currentServer == 1) {
                                ApiUrl.selectServer(1);
                            } else if (currentServer == 2) {
                                ApiUrl.selectServer(2);
                            } else if (currentServer == 3) {
                                ApiUrl.selectServer(3);
                            }
                        }
                    }
                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    //call login
    private void login(String username, String pass) {
        // Reset to 0 before each attempt, so it holds no value left from an earlier request.
        NetworkUtil.mPreviousErrorCode = 0;
        mLoginView.showProgress(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceLogin();
        setmSubscription(getNetworkRequest().performAsyncRequestLogin(LoginActivity.this,
                request.login(PASSWORD, OPENID_PROFILE, username, pass), item -> {
                    // The stored token is the token type and access token joined by one space: a
                    // type "Bearer" and token "abc" give "Bearer abc". It is stored before the
                    // user request is built.
                    String token_type = item.getToken_type() + " " + item.getAccess_token();
                    AccountManager.setAccess_token(token_type);
                    apiGetUserInfor(token_type);
                }, error -> {
                    mLoginView.showProgress(View.GONE);
                }));
    }

    //call api in for
    private void apiGetUserInfor(String access_token) {
        OnApiRequest request = BaseRequest.buildRetrofitService();
        setmSubscription(getNetworkRequest().performAsyncRequest(LoginActivity.this, request.getMe(),
                item -> {
                    LoginActivity.this.saveDeviceToken(access_token, item);
                }, error -> {
                    mLoginView.showProgress(View.GONE);
                }));
    }

    /**
     * To home screen
     */
    public void gotoMain(boolean isAddScreenKey) {
        Intent intent ;
        // Tablets get MainTabletActivity and other devices MainActivity, and finishing afterwards
        // removes the login screen from the task.
        if (SystemUtil.isTablet(this)){
            intent = new Intent(LoginActivity.this, MainTabletActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        if (isAddScreenKey) {
            // The KEY_SCREEN extra is set to 4 only when the caller asks for it.
            intent.putExtra("KEY_SCREEN", 4);
        }
        startActivity(intent);
        this.finish();
    }

    /**
     * Stores the FCM token together with the logged-in user
     */
    public void saveDeviceToken(String access_token, UserItem item) {
        String token = FirebaseInstanceId.getInstance().getToken();
        // A user holding only the title list becomes current first, and
        // saveTokenUserToSharePreference then replaces it with the full item.
        UserItem user = new UserItem();
        user.setDs_chuc_danh(item.getDs_chuc_danh());
        AccountManager.setmCurrentUser(user);
        saveTokenUserToSharePreference(item,access_token, token);
    }

    private void saveTokenUserToSharePreference(UserItem userItem, String accessToken, String deviceToken) {
        // The access token goes into storage and into the user item before the item is serialized
        // with Gson, so the saved user data carries the token. The cover is shown and the keyboard
        // hidden before gotoMain finishes the activity.
        AccountManager.saveAccessTokenLogin(this, accessToken);
        userItem.setAccess_token(accessToken);
        AccountManager.setmCurrentUser(userItem);
        AccountManager.setDeviceToken(this, deviceToken);
        AccountManager.saveUserData(this, new Gson().toJson(userItem));
        mLoginView.showCover();
        ViewUtil.hideKeyboard(LoginActivity.this);

        gotoMain(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // save the new intent
        setIntent(intent);
    }
}
