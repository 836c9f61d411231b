package vn.cysara.qoffice.presenter.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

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
        // token is sent before the service stops itself.
        BaseRequest.buildRetrofitService().saveDeviceToken(deviceToken).subscribe((data) -> {
        }, (error) -> {
        });
    }
}
