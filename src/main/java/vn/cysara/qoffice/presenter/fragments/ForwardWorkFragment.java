/*
 * Lets the user forward a work item to a handler they pick. The arguments carry the work id and a
 * JSON draft detail, which getData parses when configureDataIfNeed runs. The handler list is
 * fetched on the first tap and kept in mHandlerList, and the confirmed choice is kept in
 * mCurrentHandler. Submitting builds a body from the view, the draft's attachments and the handler
 * value, then posts it for the draft's id. On success the screen waits three seconds, then shows a
 * toast, refreshes MainActivity's list and goes back.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.work.BrowseBody;
import vn.cysara.qoffice.model.vos.work.DraftHandler;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnForwardWorkViewClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.ForwardWorkView;

public class ForwardWorkFragment extends BaseFragment implements OnForwardWorkViewClickListener{
    private ForwardWorkView mView;
    /**
     * Dialog entries reused across taps; onHandlerCLick fetches only while this is empty, so
     * entries are never appended twice.
     */
    private ArrayList<DialogObject> mHandlerList = new ArrayList<>();
    /**
     * Null until the dialog is first confirmed; its value is the handler's getChuc_danh_id as a
     * string.
     */
    private DialogObject mCurrentHandler;
    private int mCurrentWorkID;
    private DraftDetail mDraftDetail;
    /**
     * Stores both values under the same keys that getData reads back.
     */
    public static ForwardWorkFragment newInstance(int idWork, String draftDetail) {
        ForwardWorkFragment instance = new ForwardWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("work_id", idWork);
        bundle.putString("KEY_DRAFT_DETAIL", draftDetail);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public View getFragmentView() {
        mView = new ForwardWorkView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        getData();
    }

    @Override
    public void onHandlerCLick() {
        if (mHandlerList.size()>0){
            showDialogSelectHandler();
        }else {
            apiGetListHandler();
        }
    }

    private void apiGetListHandler() {
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.getListHandler(), (handler) -> {
            for (int i = 0; i < handler.getContent().size(); i++) {
                DraftHandler draftHandler = handler.getContent().get(i);
                // The label joins getTen and getTen_chuc_vu with no separator, and the value is
                // the id string that showDialogSelectHandler compares to restore the check mark.
                mHandlerList.add(new DialogObject(false, draftHandler.getTen()
                        + draftHandler.getTen_chuc_vu(),
                        String.valueOf(draftHandler.getChuc_danh_id())));
            }
            // An empty result shows a toast instead of an empty dialog; the list stays empty, so
            // the next tap requests again.
            if (mHandlerList.size() ==0){
                ViewUtil.showToastFail(getContext(), getString(R.string.tit_no_data_handler));
            }else {
                showDialogSelectHandler();
            }

        }, (throwable) ->{
            mView.showLoading(View.GONE);
        }));
    }

    private void getData() {
        mCurrentWorkID = getArguments().getInt("work_id");
        mDraftDetail = new Gson().fromJson(getArguments().getString("KEY_DRAFT_DETAIL"), DraftDetail.class);
    }

    private void showDialogSelectHandler() {
        for (int i = 0; i < mHandlerList.size(); i++){
            // Checks only the entry whose value equals the current selection and unchecks the
            // rest; before any selection the flags stay false.
            if (mCurrentHandler != null){
                mHandlerList.get(i).setCheck(mCurrentHandler.getValue().equals(mHandlerList.get(i).getValue()));
            }
        }
        // The title is the resource string minus its last character; for example, a 10-character
        // string becomes its first 9.
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.tit_forward_handler)
                        .substring(0, getString(R.string.tit_forward_handler).length() - 1),
                getResources().getString(R.string.dialog_confirm_select),
                mHandlerList,
                new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject data) {
                        mCurrentHandler = data;
                        mView.setTextHandler(data.getName());
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    @Override
    public void onBackCLick() {
        popFragment();
    }

    @Override
    public void onProcessCLick() {
        // Reads mCurrentHandler's value, so a handler must have been confirmed in the dialog
        // before processing.
        BrowseBody bodyWorkHandle = mView.getBodyWorkHandle(mCurrentWorkID, mDraftDetail.getDs_file_dinh_kem(), mCurrentHandler.getValue());
        mView.showLoading(View.VISIBLE);
        OnApiRequest api = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api.handleWorkProgress(mDraftDetail.getId(),bodyWorkHandle), (response) -> {
            mView.showLoading(View.VISIBLE);
            // Leave the screen after a short delay
            new Handler().postDelayed(() ->
            {
                // The fragment may be detached during the 3-second delay, and then nothing further
                // runs.
                if (getActivity() == null) return;
                // Shows the toast, asks MainActivity to refresh with action 0, hides the keyboard,
                // and then goes back.
                ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                ((MainActivity) getActivity()).updateListWithAction(0);
                ViewUtil.hideKeyboard(requireActivity());
                getActivity().onBackPressed();
            }, 3000);
        }, (throwable) ->{
            // On failure only the spinner is hidden, and the selection is kept so the user can
            // submit again.
            mView.showLoading(View.GONE);
        }));
    }
}
