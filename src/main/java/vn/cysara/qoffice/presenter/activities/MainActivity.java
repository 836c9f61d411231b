/*
 * Hosts the main screen after login: it builds MainView and sets up the tab pager either at once,
 * when launched with KEY_SCREEN 4, or only after a fresh getMe call succeeds. It keeps the current
 * user, chuc danh, email signature and the unit's delegation flag in AccountManager and Common.
 * Counter data flows from getFollowDocument through updateCounter, then through two chained
 * getInfoDocument calls, into dots on the overview, search and document tabs; isApiLoading keeps a
 * second round from starting while one runs. Most refresh methods reach tab fragments through
 * MainView.getTabFragment, so they assume the pager has been built. A notification that
 * SplashActivity stored in a static field is opened once the user info has loaded.
 */
package vn.cysara.qoffice.presenter.activities;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideCustomImageLoader;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DeviceToken;
import vn.cysara.qoffice.model.vos.document.WatchDocument;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.presenter.fragments.BirthdayFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentDetailFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentGoingDetailViewpagerFragment;
import vn.cysara.qoffice.presenter.fragments.DocumentWaitingFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailChildTabFragment;
import vn.cysara.qoffice.presenter.fragments.InternalEmailFragment;
import vn.cysara.qoffice.presenter.fragments.OverviewFragment;
import vn.cysara.qoffice.presenter.fragments.PersonalWorkFragment;
import vn.cysara.qoffice.presenter.fragments.PersonalWorkTabsFragment;
import vn.cysara.qoffice.presenter.fragments.SearchFragment;
import vn.cysara.qoffice.presenter.fragments.WorkDetailFragment;
import vn.cysara.qoffice.presenter.fragments.WorkFragment;
import vn.cysara.qoffice.presenter.fragments.WorkProgressFragment;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnMainClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.MainView;

/**
 * Passed as the OnMainClickListener to MainView and to the birthday dialog, so their retry, tab,
 * logout and birthday events come back here.
 */
public class MainActivity extends BaseActivity implements OnMainClickListener {
    private MainView mView;
    /**
     * Set true by apiDocumentInComing and cleared only when the chained counter requests end or
     * one of them fails; while it is true, apiDocumentInComing returns without doing anything.
     */
    private boolean isApiLoading = false;
    /**
     * Created in setValue by handlerNotificationForceground, registered for "key_notification" in
     * onResume and unregistered in onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    public View getActivityView() {
        // Every other method reaches the tabs, dots and loading overlay through this view, so it
        // is created before setValue runs any request.
        mView = new MainView(MainActivity.this, this);
        return mView;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setValue() {
        //Need to init BigImageView to have option open big image in full screen.
        BigImageViewer.initialize(GlideCustomImageLoader.with(getApplicationContext()));
        //Opened from SplashActivity
        if (getIntent().getIntExtra("KEY_SCREEN", 0) == 4) {
            //Show Viewpager and Tablayout directly.
            mView.setupViewPager(getSupportFragmentManager());
            // The pager is already built here, so the user refresh below runs without the loading
            // overlay and goes down the branch that opens any pending notification.
            mView.setupTabLayout();
            apiGetUserInfor(false);
        } else {
            //Get User infor from server
            apiGetUserInfor(true);
        }
        // Only creates the receiver object; onResume does the registering.
        handlerNotificationForceground();
        //Get chuky email signature
        apiGetEmailSignature();
        //Check if a Donvi co ds uy quyen hay khong?
        apiGetInfor();
        // Portrait matches tab 0, which is the tab shown first; onTabSelect changes it later.
        Common.setOrientationPortrait(this);
        // The dialog appears only when both checks pass. The flag is cleared once the birthday
        // screen is opened and set back to true on any launch that is not on the birthday. So it
        // shows again on a later birthday, but not again after being opened.
        if (DateTimeUtil.compareBirthday(this) && AccountManager.getBirthdayNotification(this)) {
            ViewUtil.showBirthdayDialog(this, this);
        } else if (!DateTimeUtil.compareBirthday(this)) {
            AccountManager.setBirthdayNotification(this, true);
        }
    }

    @Override
    public void onBirthdayDialogClick() {
        //Navigate to BirthdayFragment
        addFragment(BirthdayFragment.newInstance(), true);
        AccountManager.setBirthdayNotification(this, false);
    }

    @Override
    public void onRetryClickListener() {
        //No Internet, click Retry button
        apiGetUserInfor(true);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onTabSelect(int pos) {
        //Set Orientation Landscape or Portrait
        switch (pos) {
            // Positions 0 and 4 lock to portrait and 1 to 3 follow the full sensor; any other
            // position leaves the current orientation as it is.
            case 0:
            case 4:
                Common.setOrientationPortrait(this);
                break;
            case 1:
            case 2:
            case 3:
                Common.setOrientationFullSensor(this);
                break;
        }
    }

    @Override
    public void onLogout() {
        // Nothing changes until the user confirms. On confirm, stored data is cleared before the
        // phone or tablet login screen starts, and finish removes this activity so Back cannot
        // return to it; cancel does nothing.
        ViewUtil.showConfirmDialog(this, getResources().getString(R.string.logout), new OnDialogConfirmListener() {
            @Override
            public void onConfirmClick() {
                //Clear all application data
                AccountManager.removeDataLogout(MainActivity.this);
                //Navigate to LoginActivity/LoginTabletActivity
                startActivity(SystemUtil.isTablet(MainActivity.this) ? new Intent(MainActivity.this, LoginTabletActivity.class) : new Intent(MainActivity.this, LoginActivity.class));
                // Close MainActivity
                finish();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Casts the tab at TAB_OVERVIEW, so this can only be called after the pager has been set up.
     */
    public void fetchNotifyWork() {
        ((OverviewFragment) mView.getTabFragment(Common.TAB_OVERVIEW)).fetchNotifyWork();
    }

    public void apiTrackingInfoCouter() {
    }

    /**
     * Linear scan that compares each boxed Integer by value against the index; for example, the
     * list [0, 2] with index 2 gives true, index 1 gives false, and an empty list always gives
     * false.
     */
    private Boolean isNeedUpdate(ArrayList<Integer> listUpdateTab, int selectedIndex) {
        for (int i = 0; i < listUpdateTab.size(); i++) {
            if (selectedIndex == listUpdateTab.get(i))
                return true;
        }
        return false;
    }

    public void apiSearchDocumentGone() {
    }

    public void apiWorkInComing() {
    }

    /**
     * Last step of the counter chain. Success and failure both clear isApiLoading and hide the
     * loading overlay, which ends the round that apiDocumentInComing began.
     */
    public void fetchCounterRefreshXuLyPhu() {
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(MainActivity.this, service.getInfoDocument(true, "", "" + AccountManager.getCurrentChucDanh().getDon_vi_id()), response -> {
            isApiLoading = false;
            updateCounter(response);
            mView.showLoading(View.GONE);
        }, throwable -> {
            isApiLoading = false;
            mView.showLoading(View.GONE);
        }));
    }

    /**
     * Second step of the chain. On success it updates the dots and then starts
     * fetchCounterRefreshXuLyPhu. On failure the chain stops there, and only isApiLoading is
     * cleared.
     */
    public void fetchCounterRefreshXuLyChinh() {
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(MainActivity.this, service.getInfoDocument(true, "", "" + AccountManager.getCurrentChucDanh().getDon_vi_id()), response -> {
            updateCounter(response);
            fetchCounterRefreshXuLyPhu();
        }, throwable -> {
            isApiLoading = false;
        }));
    }

    /**
     * Dot positions inside the documents tab shift by one with VANBAN_DEN_CHOVAOSO_DS. With it,
     * the dots go to positions 0, 1 and 2, and to 6 and 7 for the second permission. Without it,
     * they go to 0 and 1, and to 5 and 6. These indices must match the sub-tab layout
     * DocumentFragment builds for the same permissions. Each counter goes only to a tab, and an
     * overview row, that the user has (the document row is row 0 when OverviewView adds it).
     */
    public void updateCounter(WatchDocument item) {
        // The overview row gets the main, sub and waiting-for-entry totals only when the user has
        // both VANBAN and VANBAN_DEN_XULY_DS.
        if (AccountManager.checkPermission("VANBAN") && AccountManager.checkPermission("VANBAN_DEN_XULY_DS")) {
            ((OverviewFragment) mView.getTabFragment(Common.TAB_OVERVIEW)).getmView().setShowNotifySubNotify(item.getTotal_VBD_cho_xu_ly_chinh(), item.getTotal_VBD_cho_xu_ly_phu(), item.getTotal_VBD_cho_vao_so(), 0);
        }
        // A value of -1 means there is no search tab, so no cast happens.
        if (Common.TAB_SEARCH != -1) {
            ((SearchFragment) mView.getTabFragment(Common.TAB_SEARCH)).getmView().setShowNotifySubNotify(item.getTotal_tra_cuu(),  0);
        }
        // Returning here after the overview and search updates means a user without a document tab
        // still gets those two counters.
        if (Common.TAB_DOCUMENT == -1) {
            return;
        }
        if (AccountManager.checkPermission("VANBAN_DEN_CHOVAOSO_DS")) {
            ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.getTotal_VBD_cho_vao_so(), 0);
            ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.coVBDChoXuLyChinh(), 1);
            ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.coVBDChoXuLyPhu(), 2);
            if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
                ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.getTotal_VB_bao_nham(), 6);
                ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.getTotal_VB_da_bao_nham(), 7);
            }
        } else {
            ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.coVBDChoXuLyChinh(), 0);
            ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.coVBDChoXuLyPhu(), 1);
            if (AccountManager.checkPermission("VANBAN_DEN_BAONHAM_TH")) {
                ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.getTotal_VB_bao_nham(), 5);
                ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT)).getmView().showDots(item.getTotal_VB_da_bao_nham(), 6);
            }
        }
    }

    /**
     * apiWorkInComing runs first, then MainView passes the action on to its child lists.
     */
    public void updateListWithAction(int action) {
        apiWorkInComing();
        mView.updateListChild(action);
    }

    /**
     * Scans fragments from last to first, so the most recently added InternalEmailFragment gets
     * the unread dot on its tab 0. The scan stops at the first match, and nothing is shown when
     * there is no match. A failure only hides the loading overlay.
     */
    public void apiInternalEmailComing() {
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.getUnreadMessage(AccountManager.getmCurrentUser().getId()), info -> {
            for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
                if (getSupportFragmentManager().getFragments().get(i) instanceof InternalEmailFragment) {
                    ((InternalEmailFragment) getSupportFragmentManager().getFragments().get(i)).getmView().showDots(info.isCo_tin_nhan_chua_doc(), 0);
                    break;
                }
            }
        }, t -> mView.showLoading(View.GONE)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Request code 100 opens a picker for several local
        // images, whose result comes back with request code 0; other codes do nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 100:
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Image"), 0);
                    break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to whichever fragment is in activity_main_container. A picker
        // started from this activity would otherwise never reach that fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        if (null != fragment)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type is the page position in the personal work pager. A fragment tagged TAG_PERSONAL_WORK
     * must exist, or the getmView call throws. The page is reset to 1 before reloading so paging
     * starts over.
     */
    public void refreshDeadline(int type) {
        PersonalWorkFragment personalWorkFragment = (PersonalWorkFragment) getSupportFragmentManager().findFragmentByTag("TAG_PERSONAL_WORK");
        PersonalWorkTabsFragment personalWorkTabsFragment = (PersonalWorkTabsFragment) personalWorkFragment.getmView().getFrgByPos(type);
        personalWorkTabsFragment.getmView().setPage(1);
        personalWorkTabsFragment.apiListPersonWork(false, 1, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty signature leaves the previous Common.EMAIL_SIGNATURE in place, and a failure is
     * ignored. A non-empty one is stored behind a dashed line and an HTML break, so it is meant to
     * be appended to HTML email bodies.
     */
    public void apiGetEmailSignature() {
        OnApiRequest service = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.getEmailSignature(), response -> {
            if (!response.getChuKy().isEmpty()) {
                Common.EMAIL_SIGNATURE = "---------------------------------------<br>" + response.getChuKy();
            }
        }, t -> {
        }));
    }

    /**
     * Stores true exactly when the unit's delegation list is non-empty; a failure leaves the
     * stored flag unchanged.
     */
    public void apiGetInfor() {
        OnApiRequest service = BaseRequest.buildRetrofitService();
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.getDonViInfor(AccountManager.getCurrentChucDanh().getDon_vi_id()), response -> {
            AccountManager.setDonViUyQUyen(MainActivity.this, !response.getDs_don_vi_uy_quyen().isEmpty());
        }, t -> {
        }));
    }

    /**
     * Fire-and-forget: both the result and any error are ignored.
     */
    public void apiMaskAsRead(int id) {
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.maskAsRead(id), info -> {
        }, t -> {
        }));
    }

    /**
     * Runs one counter round: getFollowDocument, then the main and sub getInfoDocument calls.
     * updateCounter runs after each of the three responses, and isApiLoading is cleared at the end
     * or on the first failure.
     */
    public void apiDocumentInComing() {
        if (isApiLoading)
            return;
        isApiLoading = true;
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(this, service.getFollowDocument(), info -> {
            updateCounter(info);
            fetchCounterRefreshXuLyChinh();
        }, t -> {
            isApiLoading = false;
            mView.showLoading(View.GONE);
        }));
        // Runs at once, without waiting for the counter chain above.
        fetchNotifyWork();
    }

    /**
     * Reloads page 1 of the main and sub waiting lists. A sub-tab that getTabFragment returns as
     * null is skipped, but the document tab itself must exist.
     */
    public void updateDataDocumentWaiting() {
        //Cập nhật dữ liệu chờ xử lý
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment mainFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_MAIN);
        if (mainFragment != null) {
            mainFragment.apiListDocument(false, 1, true);
        }
        DocumentWaitingFragment coFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment((Common.TAB_SUB));
        if (coFragment != null) {
            coFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Same reload pattern as updateDataDocumentWaiting, for the single TAB_MONITORING sub-tab.
     */
    public void updateDocumentMonitoring() {
        //Cập nhật dữ liệu đang theo dõi
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment monitoringFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_MONITORING);
        if (monitoringFragment != null) {
            monitoringFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of the TAB_COMPLETED sub-tab if it is present.
     */
    public void updateDocumentSaveReference() {
        //Cập nhật dữ liệu lưu tham khảo
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment followFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_COMPLETED);
        if (followFragment != null) {
            followFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of the TAB_DAY_IN_DOCUMENT sub-tab if it is present.
     */
    public void updateDocumentSaveReferenceDayInDocument() {
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment followFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_DAY_IN_DOCUMENT);
        if (followFragment != null) {
            followFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of the TAB_MISTAKE sub-tab if it is present.
     */
    public void updateDocumentMistake() {
        // Cập nhật dữ liệu văn bản bị xử lý sai.
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment followFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_MISTAKE);
        if (followFragment != null) {
            followFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of the TAB_WAS_MISTAKE sub-tab if it is present.
     */
    public void updateDocumentWasMistake() {
        //Cập nhật dữ liệu Văn bản bị xử lý nhầm
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment followFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_WAS_MISTAKE);
        if (followFragment != null) {
            followFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of the TAB_FAVORITE sub-tab if it is present.
     */
    public void updateDataDocumentFavorite() {
        DocumentFragment fragment = ((DocumentFragment) mView.getTabFragment(Common.TAB_DOCUMENT));
        DocumentWaitingFragment followFragment = (DocumentWaitingFragment) fragment.getmView().getTabFragment(Common.TAB_FAVORITE);
        if (followFragment != null) {
            followFragment.apiListDocument(false, 1, true);
        }
    }

    /**
     * Reloads page 1 of sub-tab 0 of the work tab. Neither fragment is null-checked, so both must
     * already be built.
     */
    public void updateDataWorkProgress() {
        WorkFragment fragment = ((WorkFragment) mView.getTabFragment(Common.TAB_WORK));
        WorkProgressFragment progressFragment = (WorkProgressFragment) fragment.getmView().getTabFragment(0);
        progressFragment.apiListWorkProgress(false, 1, true);
    }

    /**
     * Always refreshes the unread dot. For a non-empty list it then reloads page 1 of each child
     * tab whose index is in the list; for example, [1] with three tabs reloads only tab 1. Only
     * the most recently added InternalEmailFragment is updated.
     */
    public void updateInternalEmail(ArrayList<Integer> listUpdate) {
        apiInternalEmailComing();
        if (listUpdate.size() > 0) {
            for (int i = getSupportFragmentManager().getFragments().size() - 1; i >= 0; i--) {
                if (getSupportFragmentManager().getFragments().get(i) instanceof InternalEmailFragment) {
                    InternalEmailFragment fragment = (InternalEmailFragment) getSupportFragmentManager().getFragments().get(i);
                    for (int j = 0; j < fragment.getmView().getTotalTabs(); j++) {
                        if (isNeedUpdate(listUpdate, j)) {
                            ((InternalEmailChildTabFragment) fragment.getTabFragment(j)).apiListInternalEmail(false, 1);
                        }

                    }
                    break;
                }
            }
        }
    }

    /**
     * With isNeedFetchData true, the loading overlay shows, the pager is built on success, and the
     * error screen appears on failure. With false, the pager already exists, so success opens the
     * pending notification and refreshes the overview's user, while a failure changes nothing on
     * screen.
     */
    public void apiGetUserInfor(boolean isNeedFetchData) {
        if (isNeedFetchData)
            mView.showLoading(View.VISIBLE);

        OnApiRequest service = BaseRequest.buildRetrofitService();
        setmSubscription(getNetworkRequest().performAsyncRequest(MainActivity.this, service.getMe(), info -> {

            // Stores the current in-memory token as the login token. The getMe response is then
            // given that same token, so the user JSON saved below contains it.
            AccountManager.saveAccessTokenLogin(MainActivity.this, AccountManager.getAccessToken());
            //Set access token for AccountManager
            info.setAccess_token(AccountManager.getAccessToken());
            //Set chucdanh selected for AccountManager
            AccountManager.setChucDanh(info, AccountManager.readChucDanh(getApplicationContext()));
            //Save UserDetail data for UserManager
            AccountManager.saveUserData(MainActivity.this, new Gson().toJson(info));
            //Set current USer for AccountManager
            AccountManager.setmCurrentUser(info);
            Common.reportUser(this);
            Common.reportDonVi(this);
            if (isNeedFetchData) {
                mView.setupViewPager(getSupportFragmentManager());
                mView.setupTabLayout();
                mView.showLoading(View.GONE);
            } else {
                // The pending notification opens first: the overview's refresh needs its view,
                // which may not be made yet (it reads the user itself when it is made).
                navigateNotificaiton();
                ((OverviewFragment)mView.getTabFragment(Common.TAB_OVERVIEW)).updateUserInfor();
            }

        }, t -> {
            if (isNeedFetchData) {
                mView.showSystemError(View.VISIBLE);
                mView.showLoading(View.GONE);
            }

        }));
    }

    /**
     * Sends the device token on every resume, tagged with the current chuc danh id, the platform
     * "ANDROID" and the user's name. This needs the current user and chuc danh to be set already,
     * as SplashActivity or the login flow does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("key_notification"));
        UserItem userItem = AccountManager.getmCurrentUser();
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setChucDanhId(AccountManager.getCurrentChucDanh().getId());
        deviceToken.setLoaiThietBi("ANDROID");
        deviceToken.setToken(FirebaseInstanceId.getInstance().getToken());
        deviceToken.setThongTin(userItem.getTen_nguoi_dung());
        sendInfoDeviceToServer(deviceToken);

    }

    /**
     * The save, its errors and the finish callback are all ignored.
     */
    private void sendInfoDeviceToServer(DeviceToken deviceToken) {
        OnApiRequest service = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(MainActivity.this, service.saveDeviceToken(deviceToken), token -> {
        }, t -> {
        }, finish -> {

        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is active only while this
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }


    /**
     * The receiver's onReceive is empty, so "key_notification" broadcasts do nothing here while it
     * is registered.
     */
    public void handlerNotificationForceground() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }

    /**
     * Acts only when SplashActivity stored a notification with a non-zero id, and marks it read
     * first. The key "VBDEN_HUYCHUYENXULY" shows a no-data toast; otherwise the type picks an
     * incoming document, outgoing document or work detail screen, and any other type opens
     * nothing.
     */
    public void navigateNotificaiton() {
        if (SplashActivity.mNotification != null && SplashActivity.mNotification.getId() != 0) {
            NotificationContent notificationContent = SplashActivity.mNotification;
            apiMaskAsRead(SplashActivity.mNotification.getId());
            if (notificationContent.getKey().equals("VBDEN_HUYCHUYENXULY")) {
                ViewUtil.showToastFail(this, getResources().getString(R.string.no_data));
            } else if (notificationContent.getType().equals(Common.VAN_BAN_DEN)) {
                addFragment(DocumentDetailFragment.newInstance(notificationContent.getMainId(), "", notificationContent.getSecondId()), true);
            } else if (notificationContent.getType().equals(Common.VAN_BAN_DI)) {
                addFragment(DocumentGoingDetailViewpagerFragment.newInstance(notificationContent.getMainId(), getResources().getString(R.string.document_detail), false), true);
            } else if (notificationContent.getType().equals(Common.HO_SO_CONG_VIEC)) {
                addFragment(WorkDetailFragment.newInstance(notificationContent.getMainId(), 45), true);
            }
        }
    }

    /**
     * Delegates to MainView, so fragments can reach sibling tabs through the activity.
     */
    public Fragment getTabFragment(int pos) {
        return mView.getTabFragment(pos);
    }

    public MainView getmView() {
        return mView;
    }
}
