/*
 * Decides how a failed network request is reported to the user and returns a status code for it.
 * getErrorsMessage first checks connectivity. For HTTP failures it then logs the user out on 401,
 * parses the server's JSON error body, or shows a login failure message, with toasts shown through
 * ViewUtil. The static mPreviousErrorCode is shared by every call and keeps repeated 401 responses
 * from logging out more than once.
 */
package vn.cysara.qoffice.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.errors.ErrorItem;
import vn.cysara.qoffice.presenter.activities.LoginActivity;
import vn.cysara.qoffice.presenter.activities.LoginTabletActivity;

public class NetworkUtil {
    /**
     * Only ever set to 401 by getErrorsMessage, which then skips the logout path for later 401
     * responses.
     */
    public static int mPreviousErrorCode = 0;

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    //check connect to network wifi or mobile
    public static boolean checkNetwork(Context context) {

        if (NetworkUtil.isNetworkConnected(context)) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when offline, the HTTP status for an HttpException, and 0 for any other
     * throwable, which also shows no toast.
     */
    public static int getErrorsMessage(Context context, Throwable e, boolean isLogin) {
        int mErrorsStatusCode = 0;

        // Connectivity is checked first, so an HTTP error that arrives while offline is reported
        // as -1 with the internet message.
        if (!NetworkUtil.checkNetwork(context)) {
            mErrorsStatusCode = -1;
            ViewUtil.showToastFail(context, context.getResources().getString(R.string.dialog_internet_content));
        } else if (e instanceof HttpException) {
            ResponseBody errors;
            HttpException responseBody = (HttpException) e;
            int code = responseBody.code();
            mErrorsStatusCode = code;

            // 401: token expired, log out and go back to login
            if (code == 401) {
                if (mPreviousErrorCode != 401) {
                    mPreviousErrorCode = 401;
                    ViewUtil.showToastFail(context, context.getResources().getString(R.string.token_expire));
                    AccountManager.removeDataLogout(context);
                    // The tablet check picks which login screen to open after the saved login data
                    // is removed.
                    Intent intent = !SystemUtil.isTablet(context) ? new Intent(context, LoginActivity.class) : new Intent(context, LoginTabletActivity.class);
                    context.startActivity(intent);
                }
            } else if (!isLogin) {
                errors = responseBody.response().errorBody();
                Gson gson = new Gson();
                TypeAdapter<ErrorItem> adapter = gson.getAdapter(ErrorItem.class);
                try {
                    ErrorItem error = adapter.fromJson(errors.string());
                    // A toast is shown here only when the first error's message is null or empty;
                    // a non-empty message shows nothing.
                    if (error != null && error.getErrors().size() > 0 && error.getErrors().get(0) != null) {
                        String err = error.getErrors().get(0).getMessageError();
                        if (err == null || err.equals("")) {
                            ViewUtil.showToastFail(context, context.getResources().getString(R.string.errors_retry));
                        }
                    } else if (error != null && error.getLocalizedMessage() != null && !error.getMessage().equals("")){
                        // Only this exact server message maps to a toast; any other non-empty
                        // message shows nothing.
                        if (error.getMessage().equals("Entity is not exists")){
                            ViewUtil.showToastFail(context, "Văn bản không tồn tại");
                        }
                    }
                    else {
                        ViewUtil.showToastFail(context, context.getResources().getString(R.string.errors_retry));
                    }
                } catch (IOException e1) {
                    ViewUtil.showToastFail(context, context.getResources().getString(R.string.errors_retry));
                    e1.printStackTrace();
                }

            } else {
                // During login, any non-401 HTTP error is shown as a username error without
                // parsing the body.
                ViewUtil.showToastFail(context, context.getResources().getString(R.string.username_errors));
            }
        }
        return mErrorsStatusCode;
    }


}
