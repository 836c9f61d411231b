/*
 * Collects search-filter values for a document list and hands them back to the tab that opened it.
 * The arguments bundle carries the date range, free text, a screen type and three selections as
 * JSON; configureDataIfNeed decodes these with Gson, fills the view and builds the option lists
 * that the pick dialogs show. The date pickers, pick dialogs and clear action update the shared
 * selection fields. onSearchClick passes those fields to the matching DocumentWaitingFragment,
 * asks it to reload, then pops this fragment. configureDataIfNeed uses mView, so it depends on
 * getFragmentView having run first.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSearchDocumentClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SearchDocumentView;

public class SearchDocumentFragment extends BaseFragment implements OnSearchDocumentClickListener {
	private SearchDocumentView mView;
	/**
	 * The current date range, kept in step with the view by setFromDate and setToDate and passed
	 * to both date pickers.
	 */
	private String mFromDate;
	private String mTodate;
	private String mDocument;
	private String mDeadline;
	/**
	 * Free text, read back from the view only when search is pressed.
	 */
	private String mContent;
	/**
	 * Picks both the options in the document-type list and the tab that receives the filter.
	 */
	private int mScreenType;


	/**
	 * Option lists built in configureDataIfNeed; in each list entry 0 is the checked "all" option
	 * with an empty value, and clear-filter falls back to it.
	 */
	private ArrayList <DialogObject> mListDocument = new ArrayList <>();
	private ArrayList <DialogObject> mListDeadline = new ArrayList <>();
	private ArrayList <DialogObject> mListHandlerStatus = new ArrayList <>();
	/**
	 * Current selections: decoded from the arguments at start, then replaced by a confirmed dialog
	 * pick or by clear-filter.
	 */
	private DialogObject mCurrentSelectDocument;
	private DialogObject mCurrentSelectDeadline;
	private DialogObject mCurrentStatus;
	private String mStatus;

	/**
	 * document, deadline and status must be JSON for DialogObject, because configureDataIfNeed
	 * parses them with Gson.
	 */
	public static SearchDocumentFragment newInstance(String fromDate, String toDate, String document, String content, String deadline, int screenType, String status) {
		SearchDocumentFragment fragment = new SearchDocumentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("from_date", fromDate);
		bundle.putString("to_date", toDate);
		bundle.putString("document_type", document);
		bundle.putString("content", content);
		bundle.putInt("KEY_SCREEN", screenType);
		bundle.putString("deadline", deadline);
		bundle.putString("KEY_STATUS", status);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View getFragmentView() {
		mView = new SearchDocumentView(getContext(), this);
		return mView;
	}

	@Override
	public void configureDataIfNeed() {
		// These keys must match the ones newInstance writes.
		mFromDate = getArguments().getString("from_date");
		mTodate = getArguments().getString("to_date");
		mDocument = getArguments().getString("document_type");
		mDeadline = getArguments().getString("deadline");
		mContent = getArguments().getString("content");
		mScreenType = getArguments().getInt("KEY_SCREEN");
		mDeadline = getArguments().getString("deadline");
		mStatus = getArguments().getString("KEY_STATUS");

		mCurrentSelectDocument = new Gson().fromJson(mDocument, DialogObject.class);
		mCurrentSelectDeadline = new Gson().fromJson(mDeadline, DialogObject.class);
		mCurrentStatus = new Gson().fromJson(mStatus, DialogObject.class);

		mView.setDataDefault(mFromDate, mTodate, mCurrentSelectDocument, mCurrentSelectDeadline, mContent);

		// The lists are only appended to, so each call adds another full set of entries.
		addListDocumentType();
		addListDeadline();
		addListHandlerStatus();

		mView.setDataTitle(mScreenType);
	}

	public void addListDocumentType() {
		// Screen type 19 gets four options (all plus three status values); every other screen type
		// gets three (both, main, sub).
		if (mScreenType == 19) {
			mListDocument.add(new DialogObject(true, getResources().getString(R.string.search_work_all),""));
			mListDocument.add(new DialogObject(false, getResources().getString(R.string.tit_search_forward_completion), "DA_CHUYEN_XU_LY"));
			mListDocument.add(new DialogObject(false, getResources().getString(R.string.tit_search_forwarding), "DANG_XU_LY"));
			mListDocument.add(new DialogObject(false, getResources().getString(R.string.tit_search_completion),"DA_HOAN_THANH"));
		} else {
			mListDocument.add(new DialogObject(true, getResources().getString(R.string.tit_search_by_both),""));
			mListDocument.add(new DialogObject(false, getResources().getString(R.string.tit_main_document), "XU_LY_CHINH"));
			mListDocument.add(new DialogObject(false, getResources().getString(R.string.tit_search_sub_document),"XU_LY_PHU"));
		}

	}

	/**
	 * The same four deadline options for every screen type.
	 */
	public void addListDeadline() {
			mListDeadline.add(new DialogObject(true, getResources().getString(R.string.search_work_all),""));
			mListDeadline.add(new DialogObject(false, getResources().getString(R.string.search_work_con_han), "CON_HAN"));
			mListDeadline.add(new DialogObject(false, getResources().getString(R.string.search_work_den_han), "GAN_TRE_HAN"));
			mListDeadline.add(new DialogObject(false, getResources().getString(R.string.search_work_tre_han),"TRE_HAN"));
	}

	/**
	 * Shown only on screen type 12, where documentDeadlineClick offers handling status in place of
	 * deadline.
	 */
	public void addListHandlerStatus() {
		mListHandlerStatus.add(new DialogObject(true, getResources().getString(R.string.search_work_all),""));
		mListHandlerStatus.add(new DialogObject(false, getResources().getString(R.string.tit_search_completion), "DA_XU_LY"));
		mListHandlerStatus.add(new DialogObject(false, getResources().getString(R.string.save_reference),"DA_LUU_THAM_KHAO"));
	}

	@Override
	public void onSearchClick() {
		// Typed text is read at this point because the field is not tracked while the user types.
		mContent = mView.getTextContent();
		DocumentWaitingFragment tabFragment;
		// Each screen type maps to one tab of the document section, e.g. 46 gives TAB_SUB and 12
		// gives TAB_COMPLETED; any unlisted value falls back to TAB_FAVORITE.
		if (mScreenType == 11) {
			//văn bản chờ xử lý
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_MAIN);
		} else if (mScreenType == 46) {
			//văn bản chờ phối hợp
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_SUB);
		} else if (mScreenType == 48) {
			//văn bản đang xử lý
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_INPROGRESS);
		} else if (mScreenType == 47) {
			//văn bản giám sát
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_MONITORING);
		} else if (mScreenType == 12) {
			//văn bản dã xử lý
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_COMPLETED);
		} else if (mScreenType == 53) {
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_MISTAKE);
		} else if (mScreenType == 76) {
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_WAS_MISTAKE);
		} else if (mScreenType == 79) {
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_DAY_IN_DOCUMENT);
		} else {
			//văn bản quan tam
			tabFragment = (DocumentWaitingFragment) ((DocumentFragment)((MainActivity)Objects.requireNonNull(getActivity())).getTabFragment(Common.TAB_DOCUMENT)).getmView().getTabFragment(Common.TAB_FAVORITE);
		}

		// The filter is set before the reload so that the request uses the new values.
		tabFragment.setDataFilter(mFromDate, mTodate, mCurrentSelectDocument, mCurrentSelectDeadline, mContent, mCurrentStatus);
		tabFragment.apiListDocument(false, 1, false);
		// Runs after the hand-off, so the tab already holds the filter when this fragment is
		// removed.
		onBack();
	}

	@Override
	public void onBack() {
		((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
	}

	@Override
	public void FromDateClick(String date) {
		mView.hideKeyboard();
		BottomSheetDialogFragment mDateTimePickerFragment = DateTimePickerFragment.newInstance(mFromDate, mTodate,true,true,"from_date");
		mDateTimePickerFragment.show(getChildFragmentManager(), mDateTimePickerFragment.getTag());
	}

	@Override
	public void ToDateClick(String date) {
		mView.hideKeyboard();
		BottomSheetDialogFragment mDateTimePickerFragment = DateTimePickerFragment.newInstance(mFromDate, mTodate,true,true,"to_date");
		mDateTimePickerFragment.show(getChildFragmentManager(), mDateTimePickerFragment.getTag());
	}

	@Override
	public void documentTypeClick() {
		mView.hideKeyboard();
		// Syncs the check marks with the current selection, e.g. a selection with value
		// "XU_LY_PHU" leaves only the third entry checked on a non-19 screen.
		for (int i = 0; i < mListDocument.size(); i++) {
			mListDocument.get(i).setCheck(mCurrentSelectDocument.getValue().equals(mListDocument.get(i).getValue()));
		}
		ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.document), getResources().getString(R.string.dialog_confirm_select), mListDocument, new OnDialogSelectClickListener() {
			@Override
			public void onConfirmClick(DialogObject object) {
				// Confirm replaces both the selection and its label; cancel leaves both unchanged.
				mCurrentSelectDocument = object;
				mView.setDocumentType(object.getName());
			}

			@Override
			public void onCancelClick() {

			}
		});
	}

	@Override
	public void documentDeadlineClick() {
		mView.hideKeyboard();
		// the completed-documents screen filters by handling status instead of deadline
		if (mScreenType == 12) {
			// The status pick uses the deadline label in the view, so both filters show in the
			// same field.
			for (int i = 0; i < mListHandlerStatus.size(); i++) {
				mListHandlerStatus.get(i).setCheck(mCurrentStatus.getValue().equals(mListHandlerStatus.get(i).getValue()));
			}
			ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.document), getResources().getString(R.string.dialog_confirm_select), mListHandlerStatus, new OnDialogSelectClickListener() {
				@Override
				public void onConfirmClick(DialogObject object) {
					mCurrentStatus = object;
					mView.setDocumentDeadline(object.getName());
				}

				@Override
				public void onCancelClick() {

				}
			});
		} else {
			for (int i = 0; i < mListDeadline.size(); i++) {
				mListDeadline.get(i).setCheck(mCurrentSelectDeadline.getValue().equals(mListDeadline.get(i).getValue()));
			}
			ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.document), getResources().getString(R.string.dialog_confirm_select), mListDeadline, new OnDialogSelectClickListener() {
				@Override
				public void onConfirmClick(DialogObject object) {
					mCurrentSelectDeadline = object;
					mView.setDocumentDeadline(object.getName());
				}

				@Override
				public void onCancelClick() {

				}
			});
		}
	}

	@Override
	public void selectOptionClick(String documentType) {
		mView.setDocumentType(documentType);
	}

	@Override
	public void onClearFilter() {
		mView.hideKeyboard();
		setFromDate("");
		setToDate("");

		mContent = "";
		mView.setTextContent(mContent);

		// Either branch checks only entry 0 and makes it the selection.
		if (mScreenType == 19) {
			for (int i = 0; i < mListDocument.size(); i++) {
				mListDocument.get(i).setCheck(i == 0);
			}
			mCurrentSelectDocument = mListDocument.get(0);
			mView.setDocumentType(mListDocument.get(0).getName());
		} else {
			for (int i = 0; i < mListDocument.size(); i++) {
				mListDocument.get(i).setCheck(i == 0);
			}
			mCurrentSelectDocument = mListDocument.get(0);
			mView.setDocumentType(mListDocument.get(0).getName());
		}

		// Resets the deadline and the handling status to "all" the same way.
		for (int i = 0; i < mListDeadline.size(); i++) {
			mListDeadline.get(i).setCheck(i == 0);
		}
		mCurrentSelectDeadline = mListDeadline.get(0);
		// The status list's check marks are not reset here; documentDeadlineClick recomputes them
		// from mCurrentStatus before it shows the dialog.
		mCurrentStatus = mListHandlerStatus.get(0);
		mView.setDocumentDeadline(mListDeadline.get(0).getName());
	}

	@Override
	public void onPersonSendClick() {

	}

	public void setFromDate(String mFromDate) {
		// Stores the value and updates the view together, so the two never differ.
		this.mFromDate = mFromDate;
		mView.setFromDate(mFromDate);
	}

	public void setToDate(String mTodate) {
		this.mTodate = mTodate;
		mView.setToDate(mTodate);
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}
}
