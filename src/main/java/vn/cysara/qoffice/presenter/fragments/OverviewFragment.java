/*
 * Drives the overview screen. It builds an OverviewView and fills a selection list from the
 * current user's ChucDanh entries, and each configuration pass starts the incoming-document,
 * incoming-work and unread-notification requests. Switching position runs two chained requests:
 * the stored device token is deleted, and only when that succeeds is the Firebase token registered
 * again, after which the new position is saved and the host activity is restarted. Clicks from the
 * view either switch MainActivity tabs or push work fragments. Many methods cast getActivity() to
 * MainActivity, so that activity must host this fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DeviceToken;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.Token;
import vn.cysara.qoffice.model.vos.WorkSchedulerNotify;
import vn.cysara.qoffice.model.vos.user.ChucDanh;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnOverviewViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerNotifyClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.OverviewView;

public class OverviewFragment extends BaseFragment implements OnOverviewViewClickListener, OnWorkSchedulerNotifyClickListener {
    private OverviewView mView;
    /**
     * Dialog entries for the user's positions. Each value holds the position id as a decimal
     * string, and the code parses it back with Integer.parseInt whenever it compares ids.
     */
    private ArrayList<DialogObject> mRegencyList = new ArrayList<>();

    public static OverviewFragment newInstance() {
        OverviewFragment fragment = new OverviewFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // mView is assigned only here, so every method that touches it relies on this having run
        // first.
        mView = new OverviewView(getContext(), this);
        mView.setOnWorkSchedulerNotifyClickListener(this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // The list is rebuilt before the activity-level requests start, so the position dialog
        // always reflects the current user.
        getData();
        ((MainActivity) Objects.requireNonNull(getActivity())).apiDocumentInComing();
        ((MainActivity) getActivity()).apiWorkInComing();
        apiListNotification();
    }

    private void getData() {
        // Clearing first keeps repeated configuration from appending duplicate positions.
        mRegencyList.clear();
        ArrayList<ChucDanh> ds_chuc_danh = AccountManager.getmCurrentUser().getDs_chuc_danh();
        for (int i = 0; i < ds_chuc_danh.size(); i++) {
            // Each position becomes an unchecked entry named by its title; an id of 12 is stored
            // as the value "12".
            mRegencyList.add(new DialogObject(false, ds_chuc_danh.get(i).getTen_chuc_vu(), ds_chuc_danh.get(i).getId() + ""));
        }
    }

    @Override
    public void onSelectRegencyClick() {
        // The dialog opens only when there are at least two positions; with zero or one there is
        // nothing to switch to.
        if (mRegencyList.size() > 1) {
            for (int i = 0; i < mRegencyList.size(); i++) {
                // Exactly the entry whose parsed value equals the current position id is checked,
                // so the dialog opens with it preselected. With current id 12, the entry "12" is
                // true and every other entry is false.
                mRegencyList.get(i).setCheck(AccountManager.getCurrentChucDanh().getId() == Integer.parseInt(mRegencyList.get(i).getValue()));
            }
            ViewUtil.showDialogSelect(getContext(), getString(R.string.tit_select_regency), getResources().getString(R.string.dialog_confirm_select), mRegencyList, new OnDialogSelectClickListener() {
                @Override
                public void onConfirmClick(DialogObject item) {
                    // Confirming does not switch yet; the chosen item is carried through both
                    // token requests and applied only at the end.
                    removeToken(item);
                }

                @Override
                public void onCancelClick() {

                }
            });
        }
    }

    /*-------------------- xoá device token ---------------------*/
    public void removeToken(final DialogObject object) {
        // The loader shown here is hidden either when the delete fails or at the end of
        // saveDeviceToken.
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");

        // The chain moves on to saveDeviceToken only after the delete succeeds. On failure the
        // loader is hidden and the selection is dropped.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.deleteDeviceToken(new Token(AccountManager.getDeviceToken(getContext()))), (data) -> saveDeviceToken(object), (code) -> mView.showLoading(View.GONE)));
    }

    public void saveDeviceToken(DialogObject object) {
        String token = FirebaseInstanceId.getInstance().getToken();
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setChucDanhId(AccountManager.getCurrentChucDanh().getId());
        deviceToken.setLoaiThietBi("ANDROID");
        deviceToken.setToken(token);
        deviceToken.setThongTin(AccountManager.getmCurrentUser().getTen_nguoi_dung());

        // The save request is a separate subscription stored through setmSubscription, just like
        // the delete before it.
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getActivity(), apiRequest.saveDeviceToken(deviceToken), (data) -> {

                    // The local token is stored only after the server accepts it, so the next
                    // removeToken deletes this same token.
                    AccountManager.setDeviceToken(getActivity(), token);
                    mView.showLoading(View.GONE);
            ViewUtil.hideKeyboard(getActivity());
            // Saving and restarting happen only when the chosen id differs from the current one;
            // picking the current position just re-registers the token.
            if (AccountManager.getCurrentChucDanh().getId() != Integer.parseInt(object.getValue())) {
                        // saveChucDanh persists the new id with a Context, while setChucDanh
                        // applies it to the in-memory user object.
                        AccountManager.saveChucDanh(getContext(), Integer.parseInt(object.getValue()));
                        AccountManager.setChucDanh(AccountManager.getmCurrentUser(), Integer.parseInt(object.getValue()));

                        // The activity is restarted with its own intent and no transition
                        // animation, with KEY_SCREEN set to 0 on that intent.
                        Objects.requireNonNull(getActivity()).finish();
                        getActivity().overridePendingTransition(0, 0);
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("KEY_SCREEN", 0);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(0, 0);
                    }
                }, (code) -> mView.showLoading(View.GONE))
        );
    }

    /*------------------- api notify -----------------*/
    public void fetchNotifyWork() {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Failures are ignored, so the work counters keep their previous values.
        setmSubscription(getNetworkRequest().performAsyncRequest(getActivity(), apiRequest.getTrackingInfo(), (data) -> {
            // The three totals from the tracking response go straight into the notify badge model.
            WorkSchedulerNotify workSchedulerNotify = new WorkSchedulerNotify(data.getTotal_CV_co_thoi_han(), data.getTotal_CV_thuong_xuyen(), data.getTotal_CV_cho_duyet());
            mView.setWorkSchedulerNotify(workSchedulerNotify);
        }, (code) -> {
        }));
    }

    @Override
    public void onNotificationClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(NotificationFragment.newInstance(), true);
    }

    @Override
    public void onSelectSubDocumentClick(int type) {
        // For documents, the main pager moves to the document tab and then the DocumentFragment's
        // inner pager moves to TAB_SUB. The cast requires that tab to hold a DocumentFragment.
        if (type == Common.SELECT_TAB_DOCUMENT) {
            ((MainActivity) Objects.requireNonNull(getActivity())).getmView().setCurrentPage(Common.TAB_DOCUMENT, false);
            ((DocumentFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().setCurrentPage(Common.TAB_SUB);
        } else if (type == Common.SELECT_TAB_WORK) {
            ((MainActivity) Objects.requireNonNull(getActivity())).getmView().setCurrentPage(Common.TAB_WORK, true);
        }
    }

    @Override
    public void onSelectSubInDocumentClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).getmView().setCurrentPage(Common.TAB_DOCUMENT, false);
        ((DocumentFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().setCurrentPage(Common.TAB_DAY_IN_DOCUMENT);
    }

    @Override
    public void onItemClick(int position) {
        // Items are matched by their shown title against the localized string resource, so a title
        // that matches neither resource does nothing.
        if (mView.getmItemList().get(position).getTitle().equals(getResources().getString(R.string.document))) {
            DocumentFragment documentFragment = (DocumentFragment) ((MainActivity) Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT);
            ((MainActivity) Objects.requireNonNull(getActivity())).getmView().setCurrentPage(Common.TAB_DOCUMENT, false);
            documentFragment.getmView().setCurrentPage(Common.TAB_MAIN);
        } else if (mView.getmItemList().get(position).getTitle().equals(getResources().getString(R.string.work))) {
            ((MainActivity) Objects.requireNonNull(getActivity())).getmView().setCurrentPage(Common.TAB_WORK, false);
        }
    }

    public void updateUserInfor() {
        mView.setUserName();
    }

    public OverviewView getmView() {
        return mView;
    }

    /*------------------- api notification -----------------*/
    public void apiListNotification() {
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        // Requests unread Android notifications. The indicator turns on only if the returned
        // content list is non-empty, the error handler turns it off, and the code handler does
        // nothing.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getListNotification(1, 1, "ANDROID", "UNREAD"),
                (data) -> mView.setupLayoutNoti(data.getData().getContent().size() > 0),
                code -> {
                },
                (error) -> mView.setupLayoutNoti(false)));
    }

    /* ------------------- Event click item Cong viec ---------------------- */
    @Override
    public void onClickWorkDeadline() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(PersonalWorkFragment.newInstance("KEY_FROM_MAIN"), true, "TAG_PERSONAL_WORK");
    }

    @Override
    public void onClickWorkRegularly() {
        // Tab 31 is stored as KEY_TAB, and PersonalWorkFragment.checkSetCurrentTab passes it to
        // setCurrentTab.
        PersonalWorkFragment fragment = PersonalWorkFragment.newInstanceToTab(31, "KEY_FROM_MAIN");
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(fragment, true, "TAG_PERSONAL_WORK");
    }

    /**
     * The tag lets the fragment be found again later by tag, as TAG_PERSONAL_WORK is looked up in
     * the filter screen.
     */
    @Override
    public void onCLickWorkPending() {
        ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(TrackingWorkFragment.newInstance("KEY_FROM_MAIN"), true, "TAG_TRACKING_WORK");
    }
}
