/*
 * Shows the birthday screen through BirthdayView and loads no data of its own. As the notification
 * listener, it handles back by logging and then popping itself through MainActivity.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnNotificationListener;
import vn.cysara.qoffice.view.views.BirthdayView;

public class BirthdayFragment extends BaseFragment implements OnNotificationListener {
    public static BirthdayFragment newInstance() {
        BirthdayFragment fragment = new BirthdayFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // requireActivity throws when the fragment is not attached, rather than returning null.
        return new BirthdayView(requireActivity(), this);
    }

    @Override
    public void onBack() {
        Log.d("SSS","onBack: ");
        ((MainActivity)requireActivity()).popFragment();
    }

    @Override
    public void configureDataIfNeed() {

    }
}
