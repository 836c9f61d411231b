/*
 * Lets the user reject a document with a note. The document detail arrives as a JSON string
 * argument; configureDataIfNeed parses it with Gson into DocumentDetail and shows it in the view.
 * onSaveReject builds a SaveReference from the detail's id and the typed note and posts it with
 * rejectDayInDocument for the id argument. On success a toast is shown, and three seconds later
 * MainActivity's list is refreshed and all fragments are popped. On failure it only hides the
 * loading indicator.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.document.SaveReference;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDocumentRejectClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentRejectView;

public class DocumentRejectFragment extends BaseFragment implements OnDocumentRejectClickListener {
    private DocumentRejectView mView;
    private int documentId;
    private DocumentDetail documentDetail;

    /**
     * documentDetail must be JSON of a DocumentDetail, because configureDataIfNeed parses it back
     * with Gson.
     */
    public static DocumentRejectFragment newInstance(int id, String documentDetail,int screenType) {
        DocumentRejectFragment fragment = new DocumentRejectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("KEY_DOCUMENT_DETAIL", documentDetail);
        bundle.putInt("KEY_SCREEN", screenType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentRejectView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Without arguments, neither documentId nor documentDetail is set, and documentDetail
        // stays null.
        if (getArguments() != null) {
            documentId = getArguments().getInt("id");

            String document = getArguments().getString("KEY_DOCUMENT_DETAIL");
            documentDetail = new Gson().fromJson(document, DocumentDetail.class);
            mView.setShowLiableContent(documentDetail);
        }
    }


    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }



    @Override
    public void onSaveReject() {
        mView.showLoading(View.VISIBLE);

        // The body's id comes from the parsed detail, while the request path uses the separate
        // "id" argument. The note is passed to the constructor and then set again as ly_do.
        SaveReference rejectDay = new SaveReference(documentDetail.getId(), new ArrayList<>(), mView.getNote());

        rejectDay.setLy_do(mView.getNote());

        OnApiRequest dataService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), dataService.rejectDayInDocument(documentId,rejectDay),
                (data) -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    // Refresh the list and close the screens after a short delay
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The delayed block runs on the main looper three seconds later; if the
                    // fragment has been detached by then, getActivity is null and the refresh and
                    // pop are skipped.
                    handler.postDelayed(() -> {
                        if (getActivity() == null) {
                            return;
                        }
                        ((MainActivity) getActivity()).updateDocumentSaveReferenceDayInDocument();
                        ((MainActivity) getActivity()).popAllFragment();
                    }, 3000L);

                }, (error) -> {
                    // The note stays in the view, so it can be submitted again.
                    mView.showLoading(View.GONE);
                }));

    }
}
