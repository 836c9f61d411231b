/*
 * Shows one work item's detail and routes the detail screen's tab and button events.
 * configureDataIfNeed reads the work id and screen code from the arguments and fetches the detail;
 * on success the view is filled and the draft tab is placed in R.id.container. Tab events swap
 * WorkDraftFragment instances in that container, while approve, forward and disagree open on
 * R.id.work_container from the first stored draft. Save and cancel actions share one request
 * helper that refreshes MainActivity's lists and leaves this screen on success.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.document.DocumentDetail;
import vn.cysara.qoffice.model.vos.flowdocument.FlowDocument;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.model.vos.work.draft.BodyCancelMonitor;
import vn.cysara.qoffice.model.vos.work.draft.BodyCancelSubmission;
import vn.cysara.qoffice.model.vos.work.draft.DraftDetail;
import vn.cysara.qoffice.model.vos.work.draft.DraftProcess;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnClickButtonActionWork;
import vn.cysara.qoffice.presenter.listeners.OnWorkDetailClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.WorkDetailView;

public class WorkDetailFragment extends BaseFragment implements OnWorkDetailClickListener , OnClickButtonActionWork {
	private WorkDetail mWorkDetail;
	private WorkDetailView mView;
	private int mWorkId;
	private OnApiRequest api;
	/**
	 * Filled only through setmDraftDetail; while it is null or empty, the confirm, continue and
	 * not-confirm handlers do nothing.
	 */
	private ArrayList<DraftDetail> mDraftDetail;
	private ArrayList<DraftProcess> dsLuongDuThao;
	private ArrayList<DocumentDetail> mDocumentDetail = new ArrayList<>();
	private ArrayList<FlowDocument> flowDocuments = new ArrayList<>();
	/**
	 * Like dsLuongDuThao, mDocumentDetail and flowDocuments, this is only stored and returned by
	 * accessors; nothing else in this class reads it.
	 */
	private int mCurrentPos;
	private int screenIntent;

	/**
	 * The two values are read back in configureDataIfNeed under the same keys, so a renamed key
	 * must change in both places.
	 */
	public static WorkDetailFragment newInstance(int workID, int screen) {

		WorkDetailFragment fragment = new WorkDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("work_id", workID);
		bundle.putInt("KEY_SCREEN", screen);
		fragment.setArguments(bundle);
		return fragment;
	}

	public WorkDetailFragment() {
		// Used for the detail load and the cancel calls; onSaveCorrection builds its own service
		// with a different argument instead.
		api = BaseRequest.buildRetrofitServiceChucDanh("1");
	}

	@Override
	public View getFragmentView() {
		mView = new WorkDetailView(getContext(), this, this);
		return mView;
	}

	@Override
	public void configureDataIfNeed() {
		mWorkId = getArguments().getInt("work_id");
		screenIntent = getArguments().getInt("KEY_SCREEN");
		apiWorkDetail();
	}

	private void apiWorkDetail() {

		// Shared by the first load and onRefreshClickListener; the loader stays up until one of
		// the two callbacks hides it.
		mView.showLoading(View.VISIBLE);

		setmSubscription(
				getNetworkRequest()
						.performAsyncRequest(getContext(), api.getWorkDetail(mWorkId),
								(workDetail) -> {
						  		mWorkDetail = workDetail;
									mView.showLoading(View.GONE);
									mView.setupView(mWorkDetail);
									//show dự thảo khi mới vào chi tiết dự thảo
									replaceFragment(R.id.container, WorkDraftFragment.newInstance(1, false), false);
								},
								(error) -> {
						  		// On failure mWorkDetail keeps its earlier value, null on the
						  		// first load, which getmWorkDetail covers by returning an empty
						  		// WorkDetail.
						  		mView.showLoading(View.GONE);
									mView.showSystemError(View.VISIBLE);
								}
						));
	}

	@Override
	public void onBackClickListener() {
		((MainActivity) getActivity()).popFragment();
	}

	@Override
	public void onDraftClickListener() {
		// Each tab event replaces R.id.container with a WorkDraftFragment differing only in its
		// first argument (1 here and on first load, otherwise document_type, 3 or 79), always with
		// false as the last flag.
		replaceFragment(R.id.container, WorkDraftFragment.newInstance(1, false), false);
	}

	@Override
	public void onDocumentIncomingClickListener(int document_type) {
		replaceFragment(R.id.container, WorkDraftFragment.newInstance(document_type, false), false);
	}

	@Override
	public void onFileInforClickListener() {
		replaceFragment(R.id.container, WorkDraftFragment.newInstance(3, false), false);
	}

	@Override
	public void onDutyClickListener() {
		replaceFragment(R.id.container,
				WorkDraftFragment.newInstance(79, false), false);
	}

	@Override
	public void onConfirmClickListener() {
		// These three actions send the first draft as Gson JSON along with mWorkId, and pass true
		// as the last addFragment argument, unlike the tab switches.
		if (mDraftDetail != null && mDraftDetail.size() > 0)
			addFragment(R.id.work_container,
					BrowsePromulgateFragment.newInstance(mWorkId,
							new Gson().toJson(mDraftDetail.get(0))), true);
	}

	@Override
	public void onContinueClickListener() {
		if (mDraftDetail != null && mDraftDetail.size() > 0)
			addFragment(R.id.work_container,
					ForwardWorkFragment.newInstance(mWorkId,
							new Gson().toJson(mDraftDetail.get(0))), true);
	}

	@Override
	public void onNotConfirmClickListener() {
		if (mDraftDetail != null && mDraftDetail.size() > 0)
			addFragment(R.id.work_container,
					DisagreeWorkFragment.newInstance(mWorkId,
							new Gson().toJson(mDraftDetail.get(0))), true);
	}

	@Override
	public void onRefreshClickListener() {
		apiWorkDetail();
	}

	@Override
	public void onCommentClickListener() {
		((MainActivity) getContext())
				.onAddFragment(ListCommentFragment.newInstance(mWorkId, 20), true);
	}

	@Override
	public void onSaveCorrection() {
		// Uses action 1 where both cancel handlers use 2, so MainActivity refreshes a different
		// list; the id comes from the loaded detail.
		eventAPICancelMonitor(1,
				BaseRequest
				.buildRetrofitServiceChucDanh("1.1")
				.saveReferenceCorrection(mWorkDetail.getId()));
	}

	public WorkDetail getmWorkDetail() {

		// Gives an empty WorkDetail instead of null before the first successful load; that empty
		// object is not stored.
		return mWorkDetail == null ? new WorkDetail() : mWorkDetail;
	}

	public ArrayList<DraftDetail> getmDraftDetail() {

		return mDraftDetail;
	}

	public void setmDraftDetail(ArrayList<DraftDetail> draftDetail) {

		mDraftDetail = draftDetail;
	}

	public ArrayList<DraftProcess> getDsLuongDuThao() {

		return dsLuongDuThao;
	}

	public void setDsLuongDuThao(ArrayList<DraftProcess> dsLuongDuThao) {

		this.dsLuongDuThao = dsLuongDuThao;
	}

	public ArrayList<DocumentDetail> getmListDocumentDetail() {

		return mDocumentDetail;
	}

	public void setmDocumentDetail(ArrayList<DocumentDetail> documentDetail) {

		mDocumentDetail = documentDetail;
	}

	public int getmCurrentPos() {

		return mCurrentPos;
	}

	public void setmCurrentPos(int currentPos) {

		mCurrentPos = currentPos;
	}

	@Override
	public int getValueScreenIntent() {
		return screenIntent;
	}

	@Override
	public void onClickCancelFollowMonitor() {
		eventAPICancelMonitor(2, api.cancelFollowMonitor(mWorkDetail.getId()));
	}

	// action: value passed to MainActivity to refresh the matching list
	private void eventAPICancelMonitor(final int action, Observable<Void> api) {

		// The parameter shadows the api field. On success: toast, ask MainActivity to refresh by
		// action, then leave this screen. On error the loading indicator is hidden and the system
		// error is shown.
		mView.showLoading(View.VISIBLE);
		setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), api, result -> {

			ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
			mView.showLoading(View.GONE);
			((MainActivity) getActivity()).updateListWithAction(action);
			getActivity().onBackPressed();

		}, error -> {

			mView.showLoading(View.GONE);
			mView.showSystemError(View.VISIBLE);

		}));
	}

	@Override
	public void onClickCancelMonitor() {

		// Every cancel path below reads the first draft, so with no drafts nothing is sent.
		if (mWorkDetail.getDs_du_thao().size() == 0) {
			return;
		}

		// When the view allows issuing approval, the monitor is cancelled with a body holding the
		// first draft's id; otherwise the body holds the work id as a string and the draft id goes
		// in the call.
		if (mView.checkCanApprovalIssued()) {
			BodyCancelMonitor body = new BodyCancelMonitor(mWorkDetail.getDs_du_thao().get(0).getId());
			eventAPICancelMonitor(2, api.cancelMonitor(mWorkDetail.getId(), body));
		}
		else {
			BodyCancelSubmission body = new BodyCancelSubmission(String.valueOf(mWorkDetail.getId()));

			/*
			Hủy trình 1 cấp: cho_phep_huy_trinh = true
			 */
			if (mWorkDetail.isCho_phep_huy_trinh()) {
				eventAPICancelMonitor(2, api.cancelSubmission(mWorkDetail.getDs_du_thao().get(0).getId(), body));
			}
		/*
		Hủy trình nhiều cấp: cho_phep_huy_trinh = false, cho_phep_huy_trinh_nhieu_cap = true
		 */
			else if (!mWorkDetail.isCho_phep_huy_trinh() && mWorkDetail.isCho_phep_huy_trinh_nhieu_cap()) {
				// Example: cho_phep_huy_trinh false and cho_phep_huy_trinh_nhieu_cap true reach
				// this call; with both flags false no request is made and no loader is shown.
				eventAPICancelMonitor(2, api.cancelMultipleSubmission(mWorkDetail.getDs_du_thao().get(0).getId(), body));
			}

		}
	}

	public ArrayList<FlowDocument> getFlowDocuments() {
		return flowDocuments;
	}

	public void setFlowDocuments(ArrayList<FlowDocument> flowDocuments) {
		this.flowDocuments = flowDocuments;
	}

}
