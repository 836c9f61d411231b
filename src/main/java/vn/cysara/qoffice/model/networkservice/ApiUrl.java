package vn.cysara.qoffice.model.networkservice;

import android.content.Context;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.preferenceshelper.PreferencesHelper;

/**
 * The backend in use: 1 = dev, 2 = staging, 3 = live, stored under "SERVER" (dev when nothing is
 * stored). The addresses are the server_url_* strings in res/values/servers.xml.
 *
 * selectServer reads them through the application context kept by getCurrentServer or
 * saveServer, so one of those must have run first. SplashActivity and LoginActivity always call
 * getCurrentServer right before selectServer, and BaseRequest, HOST_FILE and HOST_DOWNLOAD are
 * unset until selectServer has run.
 */
public class ApiUrl {
    private static final String KEY_SERVER = "SERVER";

    /**
     * File and download hosts. They have no trailing slash, because the relative paths appended
     * to them start with "/", e.g. HOST_FILE + "/avatar/a.png".
     */
    public static String HOST_FILE;
    public static String HOST_DOWNLOAD;

    private static String sBaseUrl;
    private static Context sContext;

    public static int getCurrentServer(Context context) {
        sContext = context.getApplicationContext();
        return PreferencesHelper.readInteger(context, KEY_SERVER, 1);
    }

    public static void saveServer(Context context, int server) {
        sContext = context.getApplicationContext();
        PreferencesHelper.writeInteger(context, KEY_SERVER, server);
    }

    /**
     * Any value other than 2 or 3 selects dev.
     */
    public static void selectServer(int server) {
        int urlId;
        switch (server) {
            case 2:
                urlId = R.string.server_url_staging;
                break;
            case 3:
                urlId = R.string.server_url_live;
                break;
            default:
                urlId = R.string.server_url_dev;
                break;
        }
        sBaseUrl = sContext.getString(urlId);
        HOST_FILE = sBaseUrl + "files";
        HOST_DOWNLOAD = sBaseUrl + "download";
    }

    /**
     * Base URL of the selected server, ending with "/". Null before selectServer has run.
     */
    public static String getBaseUrl() {
        return sBaseUrl;
    }
}
