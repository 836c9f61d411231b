/*
 * Shows the profile-information section of an incoming draft. The draft arrives as a JSON string
 * argument, and configureDataIfNeed parses it into DraftDetailIncoming and passes its profile part
 * to the view.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.model.vos.work.draft.DraftDetailIncoming;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.view.views.ProfileInformationView;

public class ProfileInformationFragment extends BaseFragment {

    private ProfileInformationView mView;

    private OnActionTextDetailsGo onActionTextDetailsGo;

    public static ProfileInformationFragment newInstance(String draftDetail) {
        ProfileInformationFragment fragment = new ProfileInformationFragment();
        Bundle arg = new Bundle();
        arg.putString("KEY_DRAFT_DETAIL", draftDetail);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must be called before getFragmentView, since the view receives the listener value when it is
     * built.
     */
    public void setOnActionTextDetailsGo(OnActionTextDetailsGo onActionTextDetailsGo) {
        this.onActionTextDetailsGo = onActionTextDetailsGo;
    }

    @Override
    public View getFragmentView() {
        mView = new ProfileInformationView(getContext(), onActionTextDetailsGo);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {

        String s = getArguments().getString("KEY_DRAFT_DETAIL");
        // A missing argument or JSON of another shape fails here, before anything is shown.
        mView.setWorkDetail(new Gson().fromJson(s, DraftDetailIncoming.class).getThong_tin_ho_so());
    }
}
