/*
 * Filter screen for the internal-mail lists. It takes a from-date, a to-date and a keyword through
 * its arguments, shows them in an InternalEmailSearchView and acts as that view's click listener.
 * The screen type picks the search hint, and only type 25 also shows and preloads a sender field.
 * A search first pushes any chosen sender into the InternalEmailFragment registered under
 * "TAG_INTERNAL_MAIL". It then hands the dates and keyword to the child tab that matches the
 * screen type, asks that tab to reload, and leaves through onBack, which resets the sender list
 * and pops this fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnSearchDocumentClickListener;
import vn.cysara.qoffice.view.views.InternalEmailSearchView;

public class InternalEmailSearchFragment extends BaseFragment implements OnSearchDocumentClickListener {

    private InternalEmailSearchView mView;
    private String mFromDate = "";
    private String mTodate = "";
    private String mKeyword = "";
    private int mScreenType;
    /**
     * Sender picked on this screen through updatePersonSend. While it is null, onSearchClick
     * leaves the parent's sender untouched, and onClearFilter sets it back to null.
     */
    private UserDepartment userDepartment;

    /**
     * The keys written here must match the ones read in configureDataIfNeed, where "KEY_SCREEN"
     * drives both the hint and the tab chosen on search.
     */
    public static InternalEmailSearchFragment newInstance(String from_date, String to_date,String content, int screenType) {
        InternalEmailSearchFragment fragment = new InternalEmailSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_date",from_date);
        bundle.putString("to_date",to_date);
        bundle.putString("content",content);
        bundle.putInt("KEY_SCREEN", screenType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new InternalEmailSearchView(getContext(),this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments the fields keep their empty-string defaults and mScreenType stays 0,
        // which matches no branch below, so the default hint stays. A missing string key makes
        // Bundle.getString return null, and that null then reaches the view.
        if(getArguments() != null){
            mFromDate = getArguments().getString("from_date");
            mTodate = getArguments().getString("to_date");
            mKeyword = getArguments().getString("content");
            mScreenType = getArguments().getInt("KEY_SCREEN");
        }
        mView.setDataDefault(mFromDate,mTodate,mKeyword);
        if (mScreenType == 25){
            mView.updateSearchHint(getResources().getString(R.string.internal_mail_search_hint_coming));
            mView.showPersonSend();
            getPersonSendInternalEmailComing();
        }else if (mScreenType == 26||mScreenType == 28){
            mView.updateSearchHint(getResources().getString(R.string.internal_mail_search_hint_sent));
        }else if (mScreenType == 27||mScreenType == 29){
            mView.updateSearchHint(getResources().getString(R.string.internal_mail_search_hint_favorite));
        }
    }
    /**
     * Copies the parent's current sender into the view only. The local variable shadows the field,
     * so the field stays null until updatePersonSend runs.
     */
    public void getPersonSendInternalEmailComing(){
         MainActivity mainActivity = (MainActivity) getActivity();
        InternalEmailFragment fragment = (InternalEmailFragment)mainActivity.getFragmentByTag("TAG_INTERNAL_MAIL");
        UserDepartment userDepartment = fragment.getPersonSend();
        mView.setPersonSend(userDepartment);

    }
    @Override
    public void onSearchClick() {

        // The pending sender is written to the parent before the list reloads, so the reload
        // already sees the new sender.
        if (userDepartment!= null){
            MainActivity mainActivity = (MainActivity) getActivity();
            InternalEmailFragment fragment = (InternalEmailFragment)mainActivity.getFragmentByTag("TAG_INTERNAL_MAIL");
            fragment.setPersonSend(userDepartment);

        }

        mKeyword = mView.getTextContent();
        InternalEmailFragment internalEmailFragment = null;
        // The loop walks the fragment list from last to first and overwrites the variable on every
        // match, so it ends holding the InternalEmailFragment with the lowest index. If there is
        // none it stays null, and no tab reloads.
        for (int i = Objects.requireNonNull(getActivity()).getSupportFragmentManager().getFragments().size()-1; i >= 0 ; i--){
            if(Objects.requireNonNull(getActivity()).getSupportFragmentManager().getFragments().get(i) instanceof InternalEmailFragment){
                internalEmailFragment =(InternalEmailFragment) Objects.requireNonNull(getActivity()).getSupportFragmentManager().getFragments().get(i);
            }
        }
        // tab index of the list that belongs to this screen type
        int type = 0;
        // Worked mapping: 25 gives 0, 26 gives 1, 27 gives 2 and 28 gives 3. Every other value,
        // including 29, falls through to tab 4.
        if (mScreenType == 25){
            type= 0;
        }else if (mScreenType == 26){
            type = 1;
        }else if (mScreenType == 27){
            type = 2;
        }else if (mScreenType == 28){
            type = 3;
        }else {
            type = 4;
        }
        if (internalEmailFragment!= null){
            // The tab is cast without a check. It gets the current dates and keyword, then
            // apiListInternalEmail(false, 1) queries again with them.
            InternalEmailChildTabFragment info = (InternalEmailChildTabFragment) internalEmailFragment.getTabFragment(type);
            info.setDataFilter(mFromDate,mTodate,mKeyword);
            info.apiListInternalEmail(false,1);
        }
       // A search always closes the screen through onBack, so the parent's sender list is reset
       // here as well.
       onBack();
        }


    @Override
    public void documentTypeClick() {
        // khong xu ly
    }

    @Override
    public void onBack() {
        MainActivity mainActivity = (MainActivity) getActivity();
        InternalEmailFragment fragment = (InternalEmailFragment)mainActivity.getFragmentByTag("TAG_INTERNAL_MAIL");
        fragment.resetListPersonSend();

        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void FromDateClick(String string) {
        mView.hideKeyboard();
        // The picker gets both current dates and a tag naming the field it edits, "from_date" here
        // and "to_date" in ToDateClick.
        BottomSheetDialogFragment dialog = DateTimePickerFragment.newInstance(mFromDate,mTodate,true,true,"from_date");
        dialog.show(getChildFragmentManager(), dialog.getTag());

    }

    @Override
    public void ToDateClick(String string) {
        mView.hideKeyboard();
        BottomSheetDialogFragment dialog = DateTimePickerFragment.newInstance(mFromDate,mTodate,true,true,"to_date");
        dialog.show(getChildFragmentManager(), dialog.getTag());

    }

    @Override
    public void documentDeadlineClick() {
        // khong can xac dinh
    }

    /**
     * Resets the sender selection held by the parent, then clears the dates through the setters so
     * field and view change together. The keyword and the pending sender are cleared as well.
     */
    @Override
    public void onClearFilter() {
        MainActivity mainActivity = (MainActivity) getActivity();
        InternalEmailFragment fragment = (InternalEmailFragment)mainActivity.getFragmentByTag("TAG_INTERNAL_MAIL");
        fragment.resetSelectPerson();
        mView.hideKeyboard();
        setFromDate("");
        setToDate("");
        mKeyword = "";
        mView.setPersonSend(null);
        userDepartment = null;
        mView.setTextContent(mKeyword);



    }

    @Override
    public void selectOptionClick(String string) {
        // khong xu ly
    }

    @Override
    public void onPersonSendClick() {
        // Opens the receiver-selection dialog with code 78. A chosen sender is kept through
        // updatePersonSend.
        SelectMainHandlerDialogFragment.newInstance(78).show(getChildFragmentManager(), SelectMainHandlerDialogFragment.class.getName());

    }
    /**
     * The date setters keep the field and the view in step. onClearFilter relies on them to blank
     * both.
     */
    public void setFromDate(String date){
        mFromDate = date;
        mView.setFromDate(date);
    }
    public void setToDate(String date){
        mTodate = date;
        mView.setToDate(date);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
    /**
     * Only stores and shows the sender. It reaches the InternalEmailFragment on the next search.
     */
    public void updatePersonSend (UserDepartment userDepartment){

        mView.setPersonSend(userDepartment);
        this.userDepartment = userDepartment;

    }
}
