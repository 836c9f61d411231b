/*
 * Lets the user pick people within the company as references for a document and saves them. Picks
 * are kept in two lists: mListSelectInCompany holds what addListSelectInCompany stored, and the
 * view's list holds what is shown and sent. Removing a person updates both lists. The forward
 * action calls apiSaveDraft, which builds a SaveReference from the view and posts it to one of two
 * endpoints chosen by screen type. After a successful save MainActivity refreshes document data
 * and pops all fragments.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.SaveReference;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SaveReferenceView;

public class SaveReferenceFragment extends BaseFragment implements OnForwardHandleClickListener {

    private SaveReferenceView mView;
    /**
     * The getter returns this live list, not a copy, so changes made through it show up here.
     */
    private ArrayList<Object> mListSelectInCompany = new ArrayList<>();
    private int mDocumentId, mWorkId, fromScreen;

    public static SaveReferenceFragment newInstance(int mDocumentId, int mWorkId, int mScreenType) {
        SaveReferenceFragment mFragment = new SaveReferenceFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("id", mDocumentId);
        mBundle.putInt("work_id", mWorkId);
        mBundle.putInt("KEY_SCREEN", mScreenType);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View getFragmentView() {
        mView = new SaveReferenceView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Reads the arguments without a null check; newInstance always sets them.
        mDocumentId = getArguments().getInt("id");
        mWorkId = getArguments().getInt("work_id");
        fromScreen = getArguments().getInt("KEY_SCREEN");
        mView.setShowPersonWatch(fromScreen);
    }

    @Override
    public void onBackClickListener() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onSelectInCompanyClickListener() {
        replaceFragment(R.id.container, SelectInCompanyFragment.newInstance(mDocumentId, 49), true);
    }

    @Override
    public void onRemoveUserClickListener(int mPosition) {
        // Finds the first UserDepartment in the stored selection whose id matches the removed row,
        // then clears its checked and main-handler flags. The row itself is cast only when a
        // stored UserDepartment is reached, so an empty selection never casts it.
        for (int i = 0; i < mListSelectInCompany.size(); i++) {
            if (mListSelectInCompany.get(i) instanceof UserDepartment) {
                if (((UserDepartment) mListSelectInCompany.get(i)).getId() == ((UserDepartment) mView.getmListItem().get(mPosition)).getId()) {
                    ((UserDepartment) mListSelectInCompany.get(i)).setCheck(false);
                    ((UserDepartment) mListSelectInCompany.get(i)).setLa_xu_ly_chinh(false);
                    break;
                }
            }
        }
        // The row is removed only after the loop, because the loop reads it to get the id.
        mView.getmListItem().remove(mPosition);
        mView.handleListUserSelected();
    }

    @Override
    public void onForwardHandleClickListener() {
        apiSaveDraft();
    }

    public ArrayList<Object> getmListSelectInCompany() {
        return mListSelectInCompany;
    }

    public void addListSelectInCompany(ArrayList<Object> mListSelectInCompany) {
        // Every incoming element must be a TreeObject or the cast throws, and each is set to
        // disabled 1 before being stored. Because this list is cleared first, passing the list
        // returned by getmListSelectInCompany would leave it empty.
        this.mListSelectInCompany.clear();
        for (int i = 0; i < mListSelectInCompany.size(); i++) {
            ((TreeObject) mListSelectInCompany.get(i)).setDisable(1);
        }
        this.mListSelectInCompany.addAll(mListSelectInCompany);
    }

    /**
     * Returns the view's live list, the same one apiSaveDraft reads through getSaveReference.
     */
    public ArrayList<Object> getListSelected() {
        return mView.getmListItem();
    }

    public void updateData() {
        mView.handleListUserSelected();
    }

    private void apiSaveDraft() {
        mView.showLoading(View.VISIBLE);
        // The payload is built from the view's current list before the branch, so both endpoints
        // receive the same body.
        SaveReference mInfoSave = mView.getSaveReference(mDocumentId);
        // Screen type 79 uses service version 1 and an endpoint keyed only by document id. Any
        // other screen uses version 1.1 with both document and work id. In both branches, an error
        // only hides the spinner.
        if (fromScreen == 79) {
            OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.saveReferenceDayInDocument(mDocumentId, mInfoSave), mObject -> {
                ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                // The follow-up runs on the main thread 3000 ms after the toast. The null check
                // skips it if the fragment has lost its activity during the wait.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (getActivity() == null) return;
                    ((MainActivity) getActivity()).updateDataDocumentWaiting();
                    ((MainActivity) getActivity()).updateDocumentSaveReferenceDayInDocument();
                    ((MainActivity) getActivity()).popAllFragment();
                }, 3000);
            }, OnError -> mView.showLoading(View.GONE)));
        } else {
            OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1.1");
            // This branch refreshes and pops at once, with no delay and no activity check.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.saveReference(mDocumentId, mWorkId, mInfoSave), mObject -> {
                ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                ((MainActivity) getActivity()).updateDataDocumentWaiting();
                ((MainActivity) getActivity()).updateDocumentSaveReference();
                ((MainActivity) getActivity()).popAllFragment();
            }, OnError -> mView.showLoading(View.GONE)));
        }
    }

    /**
     * These OnForwardHandleClickListener callbacks are left empty, so this screen ignores them.
     */
    @Override
    public void onDateTimeResolvePickerClickListener(String mCurrentDateGMT7) {
    }

    @Override
    public void onIndividualRequire(int mPosition, boolean isRequire) {
    }

    @Override
    public void onNeedToReportClickListener(boolean mIsTiming) {
    }

    @Override
    public void onSelectCompanyClickListener() {
    }

    @Override
    public void onOpenDeadLineDateClickListener(int mPosition) {
    }

    @Override
    public void onSelectMainHandlerClickListener(int mPosition) {
    }

    @Override
    public void onSelectGroupReceiver() {
    }

    @Override
    public void onUpdateIndividualComment(int mPosition, String mContent) {
    }
}
