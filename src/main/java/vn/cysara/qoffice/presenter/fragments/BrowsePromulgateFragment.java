/*
 * Approves a draft for a work item, either plainly or with a digital signature.
 * configureDataIfNeed reads the work id and the JSON-encoded draft from the arguments. The view's
 * button callbacks then build a request body from the view's input and send it through the network
 * request helper. On success both paths show a toast, ask MainActivity to refresh work progress
 * and pop every fragment. On error they only hide the loading indicator, so the user stays on the
 * form.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.BrowseDigitalSignatureBody;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnBrowsePromulgateViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.BrowsePromulgateView;

public class BrowsePromulgateFragment extends BaseFragment implements OnBrowsePromulgateViewClickListener {


    private BrowsePromulgateView mView;
    private int mCurrentWorkID;
    private DraftDetail mDraftDetail;

    public static BrowsePromulgateFragment newInstance(int workID, String sDraft) {
        BrowsePromulgateFragment fragment = new BrowsePromulgateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", workID);
        bundle.putString("KEY_DRAFT_DETAIL", sDraft);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new BrowsePromulgateView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        getData();
    }

    /**
     * Must run before either approve click, because both of them dereference the mDraftDetail
     * decoded here.
     */
    private void getData() {
        mCurrentWorkID = getArguments().getInt("work_id");
        mDraftDetail = new Gson().fromJson(getArguments().getString("KEY_DRAFT_DETAIL"), DraftDetail.class);
    }

    @Override
    public void onBrowseClick() {
        // The body combines the work id, the draft's attachment list and the input the view
        // collects, while the draft id is passed to the call as a separate argument.
        BrowseBody body = mView.getBodyWorkHandle(mCurrentWorkID, mDraftDetail.getDs_file_dinh_kem());
        mView.showLoading(View.VISIBLE);
        OnApiRequest mApi = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                mApi.handleWorkProgress(mDraftDetail.getId(), body), response -> {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            ((MainActivity) getActivity()).updateDataWorkProgress();
            ((MainActivity) getActivity()).popAllFragment();
        }, error -> mView.showLoading(View.GONE)));
    }

    @Override
    public void onBrowseWithSignatureClick() {
        ViewUtil.hideKeyboard(getActivity());
        // The signed variant hands the whole draft to the view for its body, not just the
        // attachment list.
        BrowseDigitalSignatureBody body = mView.getBrowseDigitalSignatureBody(mCurrentWorkID, mDraftDetail);
        mView.showLoading(View.VISIBLE);
        // This call uses a different service builder from plain approval; the success and error
        // handling are the same.
        OnApiRequest mApi = BaseRequest.buildRetrofitServiceTimeOut("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                mApi.handleWorkProgressSignature(mDraftDetail.getId(), body), response -> {
            ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
            ((MainActivity) getActivity()).updateDataWorkProgress();
            ((MainActivity) getActivity()).popAllFragment();
        }, error -> mView.showLoading(View.GONE)));
    }

    @Override
    public void onBackClick() {
        popFragment();
    }
}
