/*
 * Shows the user's notifications page by page (type "ALL", platform "ANDROID") and, on a tap,
 * marks the item read both locally and on the server, then opens a screen chosen by the item's key
 * and type. Incoming-document items are first checked with a detail request and open only if it
 * succeeds. Work-record items fetch the work detail to pick the screen mode from its status code.
 * Once the server accepts a mark-as-read, the overview tab reloads its notification list.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.notification.NotificationContent;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnNotificationViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.NotificationView;

public class NotificationFragment extends BaseFragment implements OnNotificationViewClickListener {

    private NotificationView mView;

    public static NotificationFragment newInstance(){
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new NotificationView(getContext(),this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        apiListNotification(false,1,"ALL");
    }

    public void apiListNotification(boolean isLoadmore,int page,String type){
        if(!isLoadmore){
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        // This request takes three callbacks. The second is empty, and the third holds the
        // overlay, spinner and no-data cleanup.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getListNotification(
                page,
                10,
                "ANDROID",
                type
                ), notifications -> {
            // Page 1 replaces the list and any other page appends to it.
            if(page==1)
                mView.updateData(notifications.getData().getContent());
            else
                mView.addDataLoadMore(notifications.getData().getContent());
        }, throwable -> {

        }, throwable -> {
            if(page==1) {
                mView.showLoading(View.GONE);
                mView.setPullToRefresh(false);
            } else
                mView.removeDataLoadmore();
            if(mView.getmListItem().size()==0)
                mView.showLayoutNodata();
        }));
    }

    /**
     * On success, the overview tab's notifications are reloaded so they match the new read state.
     * Failures are ignored.
     */
    public void apiMaskAsRead(int id){

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.maskAsRead(
                id
        ), s -> {

            // Both checks guard against the response arriving after the fragment has left its
            // activity, or while no overview tab exists.
            if(getActivity()!=null&&((MainActivity)getActivity()).getTabFragment(Common.TAB_OVERVIEW)!=null)
                ((OverviewFragment)((MainActivity)getActivity()).getTabFragment(Common.TAB_OVERVIEW)).apiListNotification();
        }, throwable -> {

        }));

    }



    @Override
    public void onSwipeListener() {
        // Resets the view's page counter so that later load-more pages start again from 2.
        mView.setmPage(1);
        apiListNotification(true,1,"ALL");
    }

    @Override
    public void onLoadmore(int page) {
        apiListNotification(true,page,"ALL");
    }

    @Override
    public void onBackClick() {
        ((MainActivity)getActivity()).popFragment();
    }

    @Override
    public void onNotiClick(NotificationContent item) {

        // The item is located with indexOf, so the match uses NotificationContent equality. The
        // read flag is set and the list redrawn before the server call, so the change shows at
        // once.
        int position = mView.getmListItem().indexOf(item);
        mView.getmListItem().get(position).setDaDoc(true);
        mView.getmAdapter().notifyDataSetChanged();
        apiMaskAsRead(item.getId());

        // The key is checked before the type, so this key always shows a no-data toast whatever
        // its type. Types that match no branch are only marked read.
        if(item.getKey().equals("VBDEN_HUYCHUYENXULY"))
            ViewUtil.showToastFail(getContext(), getContext().getResources().getString(R.string.no_data));
        else if(item.getType().equals(Common.VAN_BAN_DEN)){
            checkDocumentExists(item.getMainId(),item.getSecondId());
        }else if(item.getType().equals(Common.VAN_BAN_DI)){
            ((MainActivity)getActivity()).addFragment(
                    DocumentGoingDetailViewpagerFragment.newInstance(item.getMainId(), getResources().getString(R.string.document_detail)
                            ,false), true);

        }else if(item.getType().equals(Common.HO_SO_CONG_VIEC))
            checkHoSoCongViecTab(item);

    }

    /**
     * Shows the overlay while the work detail loads. Status code "DA_BAN_HANH" opens the detail
     * with code 61 and anything else with code 60. A failure only hides the overlay, so nothing
     * opens.
     */
    private void checkHoSoCongViecTab(NotificationContent item) {

        mView.showLoading(View.VISIBLE);

        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1");

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request.getWorkDetail(
                item.getMainId()
                ), heSoCongViec -> {
            mView.showLoading(View.GONE);
            if(heSoCongViec.getTrang_thai_ho_so().getMa().equals("DA_BAN_HANH"))
                ((MainActivity)getActivity()).addFragment(WorkDetailFragment.newInstance(item.getMainId(), 61),true);
            else
                ((MainActivity)getActivity()).addFragment(WorkDetailFragment.newInstance(item.getMainId(), 60),true);
        }, throwable -> mView.showLoading(View.GONE)));
    }

    /**
     * Uses service version "1.1", unlike the "1" used by the other requests here. The response
     * body is ignored: success just opens DocumentDetailFragment, while failure only hides the
     * overlay.
     */
    private void checkDocumentExists(int mainId,int secondId) {
        mView.showLoading(View.VISIBLE);
        OnApiRequest request = BaseRequest.buildRetrofitServiceChucDanh("1.1");
        Observable observable;
        // A positive secondId selects the two-argument detail call. For example, secondId 0 falls
        // back to getDetail(mainId) alone.
        if(secondId>0)
            observable  = request.getDetail(mainId,secondId);
        else
            observable  = request.getDetail(mainId);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), observable
                , documentDetail -> {
                    mView.showLoading(View.GONE);
                    ((MainActivity)getActivity()).addFragment(
                            DocumentDetailFragment.newInstance(mainId, "", secondId), true);

                }, throwable -> {
                    mView.showLoading(View.GONE);
                }));
    }

}
