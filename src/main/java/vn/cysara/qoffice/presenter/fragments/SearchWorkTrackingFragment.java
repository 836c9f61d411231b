/*
 * A search form that collects a from/to date range and free text, then applies that filter to one
 * tab of the fragment tagged "TAG_TRACKING_WORK" and reloads that tab. The arguments from
 * newInstance seed the starting values, and the screen code in them sets the hint text and picks
 * which tab gets the filter. Date clicks open a DateTimePickerFragment as a child. setFromDate and
 * setToDate write a chosen date into both the stored field and the view. configureDataIfNeed uses
 * mView, so it must run after getFragmentView has created it.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnSearchGoComingViewClickListener;
import vn.cysara.qoffice.view.views.SearchGoComingView;

public class SearchWorkTrackingFragment extends BaseFragment implements OnSearchGoComingViewClickListener {

    private SearchGoComingView mView;
    private int mFromScreen;
    /**
     * These fields hold the live filter: the two dates go to every picker so it shows the current
     * range, and all three are sent when searching.
     */
    private String mFromDate,mToDate,mContent;

    /**
     * These bundle keys must match the ones read back in configureDataIfNeed.
     */
    public static SearchWorkTrackingFragment newInstance(String fromDate,String toDate,String content,int fromScreen){
        SearchWorkTrackingFragment fragment = new SearchWorkTrackingFragment();
        Bundle data = new Bundle();
        data.putString("from_date",fromDate);
        data.putString("to_date",toDate);
        data.putString("content",content);
        data.putInt("KEY_SCREEN",fromScreen);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SearchGoComingView(getContext(),this);
        return mView;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void configureDataIfNeed() {
        // A missing key gives null from getString and 0 from getInt, and a screen code of 0 falls
        // into the last branch of onSearchClick.
        mFromDate = getArguments().getString("from_date");
        mToDate = getArguments().getString("to_date");
        mContent = getArguments().getString("content");
        mFromScreen = getArguments().getInt("KEY_SCREEN");
        mView.setDataDefault(mFromDate,mToDate,mContent);
        // Screen codes 23 and 24 get one hint and 74 gets another; any other code keeps the view's
        // default hint.
        if(mFromScreen == 23 || mFromScreen == 24)
            mView.changeHintContent();
        if(mFromScreen == 74)
            mView.changeHintContentScreenTrackingFix();
    }

    @Override
    public void onBack() {
        ((MainActivity)getActivity()).popFragment();
    }

    @Override
    public void FromDateClick(String date) {
        // The last argument tells the picker which end of the range is being chosen.
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(mFromDate,mToDate,true,true,"from_date");
        dateTimePickerFragment.show(getChildFragmentManager(),dateTimePickerFragment.getTag());
    }

    @Override
    public void ToDateClick(String date) {
        BottomSheetDialogFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(mFromDate,mToDate,true,true,"to_date");
        dateTimePickerFragment.show(getChildFragmentManager(),dateTimePickerFragment.getTag());
    }

    public void setFromDate(String time){
        mFromDate = time;
        mView.setFromDate(time);
    }
    public void setToDate(String time){
        mToDate = time;
        mView.setToDate(time);
    }

    /**
     * click search
     */
    @Override
    public void onSearchClick() {
        // The text is read at click time because the user may have edited it after the defaults
        // were set.
        mContent = mView.getTextContent();
        // The screen code picks the target tab: 23 goes to tab 0 as TrackingWorkPendingFragment,
        // 74 goes to tab 1 as TrackingWorkFixFragment, and any other code goes to a
        // TrackingWorkApprovedFragment. Each cast throws if that tab holds a different type.
        if(mFromScreen == 23){
            TrackingWorkFragment trackingWorkPendingFragment = (TrackingWorkFragment)((MainActivity)getActivity()).getFragmentByTag("TAG_TRACKING_WORK");
            TrackingWorkPendingFragment trackingWorkPendingFragment1 = (TrackingWorkPendingFragment)trackingWorkPendingFragment.getmView().getTabFragment(0);
            trackingWorkPendingFragment1.setDataFilter(mFromDate,mToDate,mContent);
            trackingWorkPendingFragment1.apiListTrackingWork(false,1,false);
        }else if(mFromScreen == 74){
            TrackingWorkFragment trackingWorkPendingFragment = (TrackingWorkFragment)((MainActivity)getActivity()).getFragmentByTag("TAG_TRACKING_WORK");
            TrackingWorkFixFragment trackingWorkApprovedFragment = (TrackingWorkFixFragment)trackingWorkPendingFragment.getmView().getTabFragment(1);
            trackingWorkApprovedFragment.setDataFilter(mFromDate,mToDate,mContent);
            trackingWorkApprovedFragment.apiListTrackingWork(false,1,false);
        }else {
            // With permission "GSNV_DUYETNHIEMVU" the approved list sits at tab 2, otherwise at
            // tab 1. For example, screen 24 without the permission filters tab 1.
            int tabIndex = 1;
            if(AccountManager.checkPermission("GSNV_DUYETNHIEMVU")){
                tabIndex = 2;
            }
            TrackingWorkFragment trackingWorkPendingFragment = (TrackingWorkFragment)((MainActivity)getActivity()).getFragmentByTag("TAG_TRACKING_WORK");
            TrackingWorkApprovedFragment trackingWorkApprovedFragment = (TrackingWorkApprovedFragment)trackingWorkPendingFragment.getmView().getTabFragment(tabIndex);
            trackingWorkApprovedFragment.setDataFilter(mFromDate,mToDate,mContent);
            trackingWorkApprovedFragment.apiListTrackingWork(false,1,false);
        }
        // The form is popped only after the filter has been applied, so the reloaded list shows
        // next.
        onBack();
    }
}
