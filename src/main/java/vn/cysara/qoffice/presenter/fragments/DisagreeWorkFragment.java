/*
 * Screen for disagreeing with a draft work item. It receives the work id and the draft detail as
 * JSON, and decodes both in configureDataIfNeed. The disagree button shows a confirm dialog; on
 * confirm, the view builds a body from the work id and the draft's attachments. That body is
 * posted to handleWorkProgress under the draft's own id. Success shows a toast, refreshes the
 * activity's work progress data and pops every fragment; failure only hides the spinner.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnDisagreeWorkViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DisagreeWorkView;

public class DisagreeWorkFragment extends BaseFragment implements OnDisagreeWorkViewClickListener {

    private DisagreeWorkView mView;
    /**
     * Goes into the request body, while the draft's own id (mDraftDetail.getId()) is used as the
     * request target.
     */
    private int mCurrentWorkID;
    private DraftDetail mDraftDetail;

    public DisagreeWorkFragment() {

    }

    /**
     * dataDetail must be a Gson JSON form of DraftDetail, because getData decodes it with that
     * class.
     */
    public static DisagreeWorkFragment newInstance(int workID, String dataDetail) {
        DisagreeWorkFragment fragment = new DisagreeWorkFragment();
        Bundle args = new Bundle();
        args.putInt("work_id", workID);
        args.putString("KEY_DRAFT_DETAIL", dataDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DisagreeWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
       getData();
    }

    private void getData() {
        mCurrentWorkID = getArguments().getInt("work_id");
        mDraftDetail = new Gson().fromJson(getArguments().getString("KEY_DRAFT_DETAIL"), DraftDetail.class);
    }

    @Override
    public void onBackClick() {
        popFragment();
    }

    @Override
    public void onDisagreeButtonClick() {
        // The "no" label is passed before the "yes" label; only onConfirmClick sends a request.
        ViewUtil.showConfirmDialog(getContext(), getString(R.string.text_dialog_disagree_draft),
                getResources().getString(R.string.dialog_confirm_no),
                getResources().getString(R.string.dialog_confirm_yes),
                new OnDialogConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        BrowseBody body = mView.getBodyWorkHandle(mCurrentWorkID, mDraftDetail.getDs_file_dinh_kem());
                        mView.showLoading(View.VISIBLE);
                        OnApiRequest mService = BaseRequest.buildRetrofitServiceChucDanh("1");
                        setmSubscription(getNetworkRequest().performAsyncRequest(
                                getContext(),
                                mService.handleWorkProgress(mDraftDetail.getId(), body),
                                (data) -> {
                                    // The work progress data is refreshed before the back stack is
                                    // cleared, so it is up to date once this screen closes.
                                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                                    ((MainActivity) getActivity()).updateDataWorkProgress();
                                    ((MainActivity) getActivity()).popAllFragment();
                                },
                                (error) -> mView.showLoading(View.GONE)));
                    }

                    // Cancelling leaves all state unchanged and sends nothing.
                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
