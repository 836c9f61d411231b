/*
 * Checks whether location providers are on and, when they are not, shows a dialog that sends the
 * user to the system location settings. The two static checks read the GPS and network providers
 * each time they are called. The dialog method builds a new non-cancellable dialog on each call
 * and records it in the static alert field, which its buttons clear.
 */
package vn.cysara.qoffice.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

public class LocationManagerUtil {

    /**
     * The most recently shown dialog. Each call to createLocationServiceError replaces it with
     * the newest dialog, and it is cleared when that dialog is answered.
     */
    static AlertDialog alert;

    /**
     * Check device location service: true if GPS or network provider is enabled
     */
    public static boolean checkLocationService(LocationManager locationManager) {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when at least one of GPS or network is enabled; false only when both are off.
        if ((isGPSEnabled && isNetworkEnabled) ||  (!isGPSEnabled && isNetworkEnabled)|| (isGPSEnabled && !isNetworkEnabled))
            return true;
        else
            return false;
    }

    public static int getProviderType(LocationManager locationManager) {
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Network wins when both are on: network on gives 1, only GPS on gives 2, and neither
        // gives 0.
        if (isNetworkEnabled)
            return 1;
        else if (isGPSEnabled)
            return 2;
        else return 0;
    }

    public void createLocationServiceError(final Activity activityObj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityObj);
        builder.setMessage("You need to activate location service to use this feature. Please turn on location services in location settings")
                .setTitle("Location services are off").setCancelable(false)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activityObj.startActivity(intent);
                        dialog.dismiss();
                        // Cleared only if alert still points at this dialog, so answering an older
                        // dialog does not drop the reference to a newer one.
                        if (alert == dialog) alert = null;
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (alert == dialog) alert = null;
            }
        });
        alert = builder.create();
        alert.show();
    }

}
