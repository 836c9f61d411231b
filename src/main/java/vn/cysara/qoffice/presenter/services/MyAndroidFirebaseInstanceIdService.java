package vn.cysara.qoffice.presenter.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import rx.Subscription;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.preferenceshelper.PreferencesHelper;
import vn.cysara.qoffice.model.vos.DeviceToken;

/**
 * Gets FCM token refreshes through onNewToken and sends the token to the server for a logged-in
 * user.
 */
public class MyAndroidFirebaseInstanceIdService extends FirebaseMessagingService {

    private static final String TAG = "MyAndroidFCMIIDService";
    private Subscription mSubscription;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is read again from FirebaseInstanceId and stored under "DEVICE_TOKEN" after
        // the saved token is read for the check below.
        String deviceId = FirebaseInstanceId.getInstance().getToken();

        String saveDeviceId = AccountManager.getDeviceToken(getApplicationContext());
        PreferencesHelper.writeString(getApplicationContext(), "DEVICE_TOKEN", deviceId);

        // Registration runs when the saved token from AccountManager is empty or differs from the
        // current one. A null saved value would throw NullPointerException.
        if (saveDeviceId.equals("") || !saveDeviceId.equals(deviceId)) {
            apiRegisterDeviceId();
        }
    }

    /**
     * Without a current user nothing is sent.
     */
    private void apiRegisterDeviceId() {
        if (AccountManager.getCurrentUser(getApplicationContext()) != null) {
            saveDeviceToken();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration request ends before onNewToken returns, so there is nothing left to
        // cancel once the service has stopped itself.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Sends the current token with device type "ANDROID". Success and failure are both ignored, so
     * a failed upload is not retried here.
     */
    public void saveDeviceToken() {
        String deviceId = FirebaseInstanceId.getInstance().getToken();

        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setLoaiThietBi("ANDROID");
        deviceToken.setToken(deviceId);
        // onNewToken runs on the service's worker thread, which waits here for the request, so the
        // service doesn't stop itself, and cancel the upload, before the token is sent.
        mSubscription = BaseRequest.buildRetrofitService().
                        saveDeviceToken(deviceToken).subscribe((data) -> {
                }, (error) -> {
                });
    }
}
