/*
 * Collects a reason for cancelling a document handling step, in three variants chosen by the
 * KEY_SCREEN argument. configureDataIfNeed reads the ids and the screen type, sets the view's
 * title, label and hint for types 51 and 76, and marks the reason as required. The forward-handle
 * click then sends the matching cancel request. On success each request shows a toast, refreshes
 * the related MainActivity lists and pops all fragments; on error it hides the loading indicator.
 * Most callbacks of the shared listener interface are left empty here.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.CancelForwardHandle;
import vn.cysara.qoffice.model.vos.document.WasCancelMistaken;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.CancelForwardHandlerView;

/**
 * Screen Hủy lý do chuyển xử lý
 */
public class CancelForwardFragment extends BaseFragment implements OnForwardHandleClickListener {

    private CancelForwardHandlerView mView;
    private int mDocumentId;
    private int mWorkId;
    /**
     * Any value other than 51 or 76, including 0 when the argument is missing, leads to the
     * cancel-forward request in onForwardHandleClickListener.
     */
    private int mScreenType;

    public CancelForwardFragment() {
    }

    public static CancelForwardFragment newInstance(int documentId, int workId, String time, boolean noHandlingElection, int currentScreen) {
        CancelForwardFragment fragment = new CancelForwardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", documentId);
        bundle.putInt("work_id",workId);
        bundle.putString("time", time);
        bundle.putBoolean("KEY_HANDLE", noHandlingElection);
        bundle.putInt("KEY_SCREEN",currentScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new CancelForwardHandlerView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments nothing is set: the ids and the screen type stay 0, and the reason is
        // not marked required.
        if (getArguments() != null) {
            mDocumentId = getArguments().getInt("id");
            mWorkId = getArguments().getInt("work_id");
            mScreenType = getArguments().getInt("KEY_SCREEN");
            // 51: cancel handler screen, 76: cancel mistake screen
            if (mScreenType == 51) {
                String title = getResources().getString(R.string.cancel_handler_process);
                String content = getResources().getString(R.string.cancel_handler_process_information);
                String hint = getResources().getString(R.string.enter_cancel_handler_process_information);
                mView.setScreenCancelHandler(title, content, hint);
            } else if (mScreenType == 76) {
                String title = getResources().getString(R.string.cancel_mistake);
                String content = getResources().getString(R.string.cancel_mistake_reason);
                String hint = getResources().getString(R.string.enter_cancel_mistake_reason);
                mView.setScreenCancelHandler(title, content, hint);
            }
            //make reason = true
            mView.makeTextRequire();
        }
    }

    @Override
    public void onBackClickListener() {
        Objects.requireNonNull(((MainActivity) getActivity())).popFragment();
    }

    @Override
    public void onSelectMainHandlerClickListener(int userId) {

    }

    @Override
    public void onSelectGroupReceiver() {

    }

    @Override
    public void onForwardHandleClickListener() {
        // This dispatch matches the screen types set up in configureDataIfNeed, so a new type
        // needs both a branch here and a title setup there.
        if (mScreenType == 51) {
            apiCancelHandler();
        } else if (mScreenType == 76) {
            apiCancelWasMistaken();
        } else {
            apiCancelForwardHandler();
        }
    }

    @Override
    public void onRemoveUserClickListener(int userId) {

    }

    @Override
    public void onOpenDeadLineDateClickListener(int dateId) {

    }

    @Override
    public void onDateTimeResolvePickerClickListener(String draftID) {

    }

    @Override
    public void onNeedToReportClickListener(boolean isSelect) {

    }

    @Override
    public void onSelectCompanyClickListener() {

    }

    @Override
    public void onSelectInCompanyClickListener() {

    }

    @Override
    public void onIndividualRequire(int position, boolean isRequire) {

    }

    @Override
    public void onUpdateIndividualComment(int position, String comment) {

    }

    /**
     * API cancel hủy chuyển xử lý
     */
    private void apiCancelForwardHandler() {
        // A null body stops the method before anything happens, so no request is sent and the
        // loading indicator stays hidden.
        CancelForwardHandle body = mView.getForwardHandle(mWorkId);
        if (body != null) {
            ViewUtil.hideKeyboard(getActivity());
            mView.showLoading(View.VISIBLE);
            OnApiRequest mApi = BaseRequest.buildRetrofitServiceChucDanh("1.1");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    mApi.cancelForwardHandler(mDocumentId, body),
                    response -> {
                        // A cancel-forward refreshes both the waiting list and the monitoring
                        // list, whereas apiCancelHandler refreshes only the waiting list.
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                        (Objects.requireNonNull(((MainActivity) getActivity()))).updateDataDocumentWaiting();
                        (Objects.requireNonNull(((MainActivity) getActivity()))).updateDocumentMonitoring();
                        ((MainActivity) getActivity()).popAllFragment();
                    },
                    error -> mView.showLoading(View.GONE)));
        }
    }

    private void apiCancelWasMistaken() {
        // Unlike the other two requests, this one does not depend on a body from getForwardHandle,
        // so it is sent on every click. The document id goes into the body as a string and is also
        // passed to the call.
        WasCancelMistaken body = new WasCancelMistaken(
                mView.getTextContent(), String.valueOf(mDocumentId));
        ViewUtil.hideKeyboard(getActivity());
        mView.showLoading(View.VISIBLE);
        OnApiRequest mApi = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                mApi.cancelWasMistaken(mDocumentId, mWorkId, body), response -> {
            // Success shows its own message and refreshes the was-mistaken list instead of the
            // waiting list.
            ViewUtil.showToastSuccess(getContext(), getString(R.string.was_taken_success));
            (Objects.requireNonNull(((MainActivity) getActivity()))).updateDocumentWasMistake();
            ((MainActivity) getActivity()).popAllFragment();
        }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Follows the same flow as apiCancelForwardHandler, but calls a different endpoint with a
     * different service argument and refreshes only the waiting list.
     */
    private void apiCancelHandler() {
        CancelForwardHandle body = mView.getForwardHandle(mWorkId);
        if (body != null) {
            ViewUtil.hideKeyboard(getActivity());
            mView.showLoading(View.VISIBLE);
            OnApiRequest mApi = BaseRequest.buildRetrofitServiceChucDanh("1");
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                    mApi.cancelHandler(mDocumentId, body),
                    response -> {
                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                        (Objects.requireNonNull(((MainActivity) getActivity()))).updateDataDocumentWaiting();
                        ((MainActivity) getActivity()).popAllFragment();
                    },
                    error -> mView.showLoading(View.GONE)));
        }
    }
}
