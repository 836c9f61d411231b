package vn.cysara.qoffice.presenter.services;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import vn.cysara.qoffice.utils.SystemUtil;

/**
 * Turns every incoming FCM message into one app-wide local broadcast. It is the one service
 * registered for FCM's events, so new tokens reach it too and are registered as its parent does.
 */
public class MyAndroidFirebaseMsgService extends MyAndroidFirebaseInstanceIdService {

    private static final String TAG = "MyAndroidFCMService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The message payload is never read, so every message has the same effect.
        handleNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleNotification() {
        // only notify the UI while the app is in the foreground
        if (!SystemUtil.isAppIsInBackground(getApplicationContext())) {
            // Only receivers in this process that registered for "key_notification" with
            // LocalBroadcastManager get this.
            Intent intent = new Intent("key_notification");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }
    }
}
