/*
 * Profile settings screen: the view reports back presses and date taps, and a date tap opens a
 * bottom-sheet calendar seeded with the current value. setTextTimeResolve pushes a chosen date
 * string back into the view.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnSettingProfileListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.views.SettingProfileView;

public class SettingProfileFragment extends BaseFragment implements OnSettingProfileListener {
    public static SettingProfileFragment newInstance() {
        SettingProfileFragment fragment = new SettingProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private SettingProfileView mView;

    @Override
    public View getFragmentView() {
        mView = new SettingProfileView(requireActivity(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {

    }

    @Override
    public void onBackPress() {
        ((MainActivity) requireActivity()).popFragment();
    }

    @Override
    public void selectDate(String sDate) {
        Log.d("SSS", "selectDate: " + sDate);
        Log.d("SSS", "selectDate: " + DateTimeUtil.getsDate(sDate));

        BottomSheetDialogFragment calendarPicker = DateTimePickerFragment.newInstance(sDate, getResources().getString(R.string.select_date), DateTimeUtil.getCurrentDate(), "", true, "from_date");
        // Shown with the child fragment manager, so the picker belongs to this fragment and its
        // getParentFragment returns this screen.
        calendarPicker.show(getChildFragmentManager(), calendarPicker.getTag());
    }

    public void setTextTimeResolve(String date) {
        mView.updateDate(date);
    }
}
