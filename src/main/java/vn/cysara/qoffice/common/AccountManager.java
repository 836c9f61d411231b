/*
 * Keeps the signed-in session for the whole app, both in static fields and in preferences through
 * PreferencesHelper. The access token and the current user live in memory. Login data, the device
 * token, the selected position id and a few flags are stored under fixed keys as strings, booleans
 * or ints. Permission checks start from the in-memory user: getCurrentChucDanh picks that user's
 * active position, and checkPermission searches that position's ds_quyen list. removeDataLogout
 * clears both the memory and the stored keys.
 */
package vn.cysara.qoffice.common;

import android.content.Context;

import com.google.gson.Gson;

import vn.cysara.qoffice.model.preferenceshelper.PreferencesHelper;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.model.vos.user.ChucDanh;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.model.vos.user.UserLogin;
import vn.cysara.qoffice.presenter.activities.SplashActivity;

/**
 * Quản lý thông tin người dùng trong ứng dụng.
 */
public class AccountManager {
    /**
     * getCurrentChucDanh and checkPermission dereference this without a null check, so
     * setmCurrentUser must run before them, and they cannot be used after logout sets it to null.
     */
    private static UserItem mCurrentUser;
    /**
     * Starts empty, which isUserLogin treats as signed out; as a static field it is empty again
     * after a process restart until a setter runs.
     */
    private static String sAccessToken = "";
    private static boolean ROLE_ADMIN;
    private static boolean isDonViUyQuyen;
    private static String deviceId = "";

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        AccountManager.deviceId = deviceId;
    }

    /**
     * Looks only at the in-memory token, not the ACCESS_TOKEN preference, so a token saved on disk
     * does not count until it is loaded with setAccess_token or saveAccessTokenLogin.
     */
    public static boolean isUserLogin(){
        if(getAccessToken().equals("")){
            return false;
        }
        return true;
    }

    public static String getDeviceToken(Context context) {
        return PreferencesHelper.readString(context, "DEVICE_TOKEN", "");
    }

    public static void setDeviceToken(Context context, String deviceToken) {
        PreferencesHelper.writeString(context, "DEVICE_TOKEN", deviceToken);
    }

    public static String getAccessToken() {

        return sAccessToken;
    }

    /**
     * Changes memory only; saveAccessTokenLogin also writes the token to the ACCESS_TOKEN
     * preference.
     */
    public static void setAccess_token(String access_token_login) {
        sAccessToken = access_token_login;
    }

    public static void saveAccessTokenLogin(Context context, String accessTokenLogin) {
        AccountManager.sAccessToken = accessTokenLogin;
        PreferencesHelper.writeString(context, "ACCESS_TOKEN", sAccessToken);
    }

    public static void saveUserData(Context context, String data) {
        PreferencesHelper.writeString(context, "USER_DATA", data);
    }

    public static String getSavedUserData(Context context) {
        return PreferencesHelper.readString(context, "USER_DATA", "");
    }

    public static void saveLogin(Context context, boolean bool) {
        PreferencesHelper.writeBoolean(context, "SAVELOGIN", bool);
    }

    public static void saveUserLogin(Context context, String data) {
        PreferencesHelper.writeString(context, "USER_LOGIN", data);
    }

    public static UserLogin getUserLogin(Context context) {
        // Gson returns null for the empty default, so this gives null when no login has been
        // saved.
        return new Gson().fromJson(PreferencesHelper.readString(context, "USER_LOGIN", ""), UserLogin.class);
    }
    public static boolean checkIsSaveLogin(Context context) {
        return PreferencesHelper.readBoolean(context, "SAVELOGIN", false);
    }

    public static UserItem getmCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Parses the stored USER_DATA JSON into a new object on each call; it is separate from the
     * mCurrentUser field, so changes made to one are not seen in the other.
     */
    public static UserItem getCurrentUser(Context context) {
        return new Gson().fromJson(PreferencesHelper.readString(context, "USER_DATA", ""), UserItem.class);
    }

    public static void setmCurrentUser(UserItem mCurrentUser) {
        AccountManager.mCurrentUser = mCurrentUser;
    }

    public static void removeDataLogout(Context context) {
        // Clears the in-memory state first, then overwrites the stored keys; USER_LOGIN, SAVELOGIN
        // and DON_VI_UY_QUYEN are left as they are.
        SplashActivity.mNotification = new NotificationContent();
        setmCurrentUser(null);
        setAccess_token("");
        Common.EMAIL_SIGNATURE = "";
        // Writing 0 matches readChucDanh's default, so a later read behaves as if no position was
        // ever saved.
        PreferencesHelper.writeInteger(context, "CHUC_DANH", 0);
        PreferencesHelper.writeString(context, "ACCESS_TOKEN", "");
        PreferencesHelper.writeString(context, "USER_DATA", "");
        PreferencesHelper.writeString(context, "DEVICE_TOKEN", "");
        // Resets the birthday flag to true, the same value getBirthdayNotification returns by
        // default.
        PreferencesHelper.writeBoolean(context, "HIEN_THI_SINH_NHAT", true);
    }

    public static void saveChucDanh(Context context, int chuc_danh_id) {
        PreferencesHelper.writeInteger(context, "CHUC_DANH", chuc_danh_id);
    }

    public static int readChucDanh(Context context) {
        return PreferencesHelper.readInteger(context, "CHUC_DANH", 0);
    }

    /**
     * Marks only positions whose id equals id as selected and clears all others; if none match,
     * none stay selected and getCurrentChucDanh falls back to the main position.
     */
    public static void setChucDanh(UserItem currentUser, int id) {
        for (ChucDanh chucDanh : currentUser.getDs_chuc_danh()) {
            if (id == chucDanh.getId()) {
                chucDanh.setSelected(true);
            } else {
                chucDanh.setSelected(false);
            }
        }
    }

    /**
     * Chooses in this order: the first selected position, else the first with chuc_danh_chinh set,
     * else the first in the list, else a new empty ChucDanh. Example: for [A main, B selected] it
     * returns B; with nothing selected it returns A.
     */
    public static ChucDanh getCurrentChucDanh() {
        for (ChucDanh chucDanh : mCurrentUser.getDs_chuc_danh()) {
            if (chucDanh.isSelected()) {
                return chucDanh;
            }
        }
        for (ChucDanh chucDanh : mCurrentUser.getDs_chuc_danh()) {
            if (chucDanh.isChuc_danh_chinh()) {
                return chucDanh;
            }
        }
        if (mCurrentUser.getDs_chuc_danh().size() > 0) {
            return mCurrentUser.getDs_chuc_danh().get(0);
        }
        return new ChucDanh();
    }

    public static boolean checkPermission(String role) {
        // Calls getCurrentChucDanh again on each pass, so its search runs once per iteration; a
        // match needs exact string equality with a Role constant.
        for (int i = 0; i < AccountManager.getCurrentChucDanh().getDs_quyen().size(); i++) {
            if (AccountManager.getCurrentChucDanh().getDs_quyen().get(i).equals(role)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a boxed Boolean read from preferences, with false as the default.
     */
    public static Boolean isDonViUyQuyen(Context context) {
        return PreferencesHelper.readBoolean(context, "DON_VI_UY_QUYEN", false);
    }

    public static void setDonViUyQUyen(Context context, boolean is_uy_quyen) {
        PreferencesHelper.writeBoolean(context, "DON_VI_UY_QUYEN", is_uy_quyen);
    }

    public static void setBirthdayNotification(Context context, boolean isShowBirthdayNoti){
        PreferencesHelper.writeBoolean(context, "HIEN_THI_SINH_NHAT", isShowBirthdayNoti);
    }

    public static boolean getBirthdayNotification(Context context){
        return PreferencesHelper.readBoolean(context, "HIEN_THI_SINH_NHAT", true);
    }

}
