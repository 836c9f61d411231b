/*
 * Lets the user report a mistake on a document for a given work item. The two ids arrive as
 * arguments and are read in configureDataIfNeed before the view is prepared. On submit, the view
 * builds a MistakeBody, which is posted with reportMistake. On success the screen shows a toast,
 * asks MainActivity to refresh the waiting and mistake lists, and pops every fragment. On failure
 * it only hides the loading indicator, so the user can submit again.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.mistake.MistakeBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentMistakeViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentMistakeView;

public class DocumentMistakeFragment extends BaseFragment implements OnDocumentMistakeViewClickListener {
    private DocumentMistakeView mView;
    private int mDocumentId;
    private int mCurrentWorkID;

    /**
     * The keys "work_id" and "id" must match the ones read in getData.
     */
    public static DocumentMistakeFragment newInstance(int documentId, int mCurrentWorkID) {
        DocumentMistakeFragment fragment = new DocumentMistakeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", mCurrentWorkID);
        bundle.putInt("id", documentId);
        fragment.setArguments(bundle);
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

        mView.setScreenMistake();
        mView.makeTextRequire();
    }

    private void getData() {
        mCurrentWorkID = getArguments().getInt("work_id");
        mDocumentId = getArguments().getInt("id");
    }

    @Override
    public void onMistakeClick() {

        // When getMistakeBody returns null, no request is sent and no loading indicator is shown.
        MistakeBody mistake = mView.getMistakeBody(mDocumentId);


        if (mistake != null) {

            mView.showLoading(View.VISIBLE);
            OnApiRequest dataService = BaseRequest.buildRetrofitServiceChucDanh("1");

            // Both ids go in the request alongside the body.
            setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), dataService.reportMistake(mDocumentId, mCurrentWorkID, mistake),
                    (data) -> {

                        ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));

                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDataDocumentWaiting();
                        ((MainActivity) Objects.requireNonNull(getActivity())).updateDocumentMistake();

                        ((MainActivity) getActivity()).popAllFragment();

                    }, (error) -> {

                        mView.showLoading(View.GONE);
                    }));
        }
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }
}
