/*
 * Shows a ConnectStatus passed in as JSON, read-only. configureDataIfNeed parses it from the
 * arguments and hands it to the view. It relies on getFragmentView having created mView first.
 * Only the back callback does anything; every other listener method is empty.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.search.ConnectStatus;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.views.HandleStatusView;

public class HandleStatusFragment extends BaseFragment implements OnDocumentDetailClickListener {
    private HandleStatusView mView;
    private ConnectStatus mConnectStatus;

    /**
     * The status string must be JSON for ConnectStatus, and it is stored under the key that
     * configureDataIfNeed reads.
     */
    public static HandleStatusFragment newInstance(String status) {
        HandleStatusFragment fragment = new HandleStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DRAFT_DETAIL", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new HandleStatusView(getContext(), this);
        return mView;
    }
    @Override
    public void configureDataIfNeed() {
        // When there are no arguments the view gets no data and stays as built.
        if (getArguments() != null){
            String value = getArguments().getString("KEY_DRAFT_DETAIL");
            mConnectStatus = new Gson().fromJson(value,ConnectStatus.class);
            mView.updateData(mConnectStatus);
        }
    }

    /**
     * Pops through MainActivity; requireNonNull throws if the fragment is no longer attached.
     */
    @Override
    public void onBackClick() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    /**
     * This and the callbacks below are no-ops, so taps that the view routes here have no effect on
     * this screen.
     */
    @Override
    public void onHandleClick(String status) {

    }

    @Override
    public void onFavoriteClickListener() {

    }

    @Override
    public void onForwardHandleClick(String value) {

    }

    @Override
    public void onCommentClick() {
    }

    @Override
    public void onSwipeRefreshListener() {

    }

    @Override
    public void onViewFileClick(AttachFile attachFile) {

    }

    @Override
    public void onViewListFileClick(ArrayList<?> listFile) {

    }

    @Override
    public void onSelectDocument(DialogObject data) {

    }

    @Override
    public void onOpenNewDocumentClick(int id, String active) {

    }

    @Override
    public void onViewListFileTransfer(ArrayList<AttachFile> listFile) {

    }

    @Override
    public void onExpandClickListener(int id) {

    }
}
