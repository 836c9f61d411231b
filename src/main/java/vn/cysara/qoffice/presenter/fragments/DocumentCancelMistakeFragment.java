/*
 * One screen serves three actions on document mistake reports, chosen by the screen type argument:
 * reject a mistake, cancel a save reference, or, for any other type, cancel a mistake. getData
 * reads the arguments and sets the view's mode, and onMistakeClick repeats the same branching to
 * pick the request. Each request method asks the view for a body and sends nothing when it is
 * null. On success, the methods show a toast, refresh the activity's document lists and pop every
 * fragment; on error they hide the spinner.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.SavePreferenceBody;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeBody;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeReject;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentMistakeViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentMistakeView;

public class DocumentCancelMistakeFragment extends BaseFragment implements OnDocumentMistakeViewClickListener {

    private DocumentMistakeView mView;
    private int mCurrentWorkID;
    /**
     * The two ids are used differently: cancel mistake sends both, reject sends only the work id,
     * and cancel save reference targets the document id while the view builds its body from the
     * work id.
     */
    private int mDocumentId;
    /**
     * Any value other than 55 or 57 selects cancel mistake, including 0 when the argument is
     * absent.
     */
    private int mScreenType;

    public DocumentCancelMistakeFragment() {

    }

    /**
     * The document id comes first and the work id second, which is the reverse of the order the
     * request methods use.
     */
    public static DocumentCancelMistakeFragment newInstance(int id, int work_id, int screenType) {
        DocumentCancelMistakeFragment fragment = new DocumentCancelMistakeFragment();
        Bundle args = new Bundle();
        args.putInt("work_id", work_id);
        args.putInt("id", id);
        args.putInt("KEY_SCREEN", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentMistakeView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        getData();
    }

    private void getData() {
        // Without arguments, all three ids stay 0 and no screen mode or required-field marking is
        // applied.
        if (getArguments() != null){
            mCurrentWorkID = getArguments().getInt("work_id");
            mDocumentId = getArguments().getInt("id");
            mScreenType = getArguments().getInt("KEY_SCREEN");
            // 55: reject mistake screen, 57: cancel save reference screen
            if (mScreenType == 55){
                mView.setScreenRejectMistake();
            }else if (mScreenType == 57){
                mView.setScreenCancelSavePreference();
            }else {
                mView.setScreenCancelMistake();
            }
            // Runs after the screen mode is set, once for every mode.
            mView.makeTextRequire();
        }
    }

    @Override
    public void onMistakeClick() {
        // Must stay in step with the branching in getData so the button sends the request that
        // matches the screen shown.
        if (mScreenType == 55){
            apiRejectMistake();
        }else if (mScreenType == 57){
            apiCancelSaveReference();
        }else {
            apiCancelMistake();
        }
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }

    void apiCancelMistake(){
        MistakeBody body = mView.getMistakeBody(mDocumentId);
        // A null body skips the request entirely, so the spinner never shows.
        if (body != null){
            mView.showLoading(View.VISIBLE);
            OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(),
                    mService.cancelReportMistake(mDocumentId, mCurrentWorkID, body),
                    (data) -> {
                        // The waiting list and the mistake list are refreshed before the back
                        // stack is cleared.
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDataDocumentWaiting();
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDocumentMistake();
                        ((MainActivity) getActivity()).popAllFragment();
                    },
                    (error) -> mView.showLoading(View.GONE)));
        }
    }

    void apiRejectMistake(){
        // This body is built without either id; only the work id goes into the request.
        MistakeReject body = mView.getRejectMistakeBody();
        if (body != null){
            mView.showLoading(View.VISIBLE);
            OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(),
                    mService.rejectReportMistake(mCurrentWorkID, body),
                    (data) -> {
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDataDocumentWaiting();
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDocumentMistake();
                        ((MainActivity) getActivity()).popAllFragment();
                    },
                    (error) -> mView.showLoading(View.GONE)));
        }
    }

    void apiCancelSaveReference(){
        SavePreferenceBody body = mView.getSavePreferenceBody(mCurrentWorkID);
        if (body != null) {
            mView.showLoading(View.VISIBLE);
            OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(
                    getContext(),
                    mService.cancelSaveReference(mDocumentId, body),
                    (data) -> {
                        // Unlike the other two actions, this one refreshes the save-reference list
                        // instead of the mistake list.
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDataDocumentWaiting();
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDocumentSaveReference();
                        ((MainActivity) getActivity()).popAllFragment();
                    },
                    (error) -> mView.showLoading(View.GONE)));
        }
    }
}
