/*
 * Lets the user attach a document to a brief, either by creating a new one or by adding it to an
 * existing brief picked from a list loaded from the server. getData reads the arguments stored by
 * newInstance once and fills the fields that the later click handlers use. It writes to mView, so
 * getFragmentView must have run first. The view calls back through OnHandlerDocumentClickListener.
 * Each picker handler marks the current choice in its list, opens a select dialog and stores the
 * confirmed DialogObject. createBrief and addInBriefed send the collected state, and on success
 * they refresh the waiting documents and clear the fragment stack.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.document.BriefedItem;
import vn.cysara.qoffice.model.vos.document.HandleCreateBrief;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnHandlerDocumentClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.DocumentHandlerView;

public class DocumentHandleFragment extends BaseFragment implements OnHandlerDocumentClickListener {
    private DocumentHandlerView mView;

    /**
     * Current language choice; onLanguageClick compares its value code ("VI" or "EN") with each
     * list entry to decide which row is checked.
     */
    private DialogObject mCurrentLanguage;
    private ArrayList<DialogObject> mLanguageList = new ArrayList<>();

    private DialogObject mCurrentExpiryDate;
    private ArrayList<DialogObject> mShelfTimeList = new ArrayList<>();

    /**
     * Starts with an empty value, so no row of mBriefedList is checked until a brief is confirmed;
     * addInBriefed parses this value with Integer.parseInt, so it needs a brief chosen first.
     */
    private DialogObject mCurrentBriefed;
    private int mDocumentId, mWorkId;
    /**
     * mHandleTime follows the picker through setTextTimeResolve, while mHandleTimeVariable keeps
     * the time read from the arguments.
     */
    private String mHandleTime;
    private String mNumberSymbol, mHandleTimeVariable;

    /**
     * The bundle keys written here must match the ones read back in getData.
     */
    public static DocumentHandleFragment newInstance(int documentId, int workId, String workTerm, String resolveTime, String titleContent, String numberSymbol) {
        DocumentHandleFragment fragment = new DocumentHandleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", documentId);
        bundle.putInt("work_id", workId);
        bundle.putString("time", workTerm);
        bundle.putString("KEY_DEADLINE_RESOLVE", resolveTime);
        bundle.putString("KEY_TRICH_YEU", titleContent);
        bundle.putString("KEY_NUMBER_SYMBOL", numberSymbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentHandlerView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        getData();
    }

    private void getData() {
        // getArguments is non-null here because newInstance always sets a bundle.
        mDocumentId = getArguments().getInt("id");
        mWorkId = getArguments().getInt("work_id");
        String workTerm = getArguments().getString("time");
        String resolveTime = getArguments().getString("KEY_DEADLINE_RESOLVE");
        // A non-blank resolve deadline wins over the work term; e.g. resolveTime "  " and workTerm
        // "X" gives "X". If both are null or blank, mHandleTime keeps its earlier value, which is
        // null on the first call.
        if (resolveTime != null && !resolveTime.trim().isEmpty()) {
            mHandleTime = resolveTime;
        } else if (workTerm != null && !workTerm.trim().isEmpty()) {
            mHandleTime = workTerm;
        }
        // Snapshot of the starting time, kept even after the user picks a new one.
        mHandleTimeVariable = mHandleTime;
        mView.setTextHandleTime(mHandleTime);
        mNumberSymbol = getArguments().getString("KEY_NUMBER_SYMBOL");
        mCurrentBriefed = new DialogObject(false, "", "");

        // These defaults match the entries flagged true in the lists below, so the first dialog
        // opens with them checked.
        mCurrentLanguage = new DialogObject(true, "Tiếng Việt", "VI");
        mCurrentExpiryDate = new DialogObject(true, "Vĩnh viễn", "VINH_VIEN");
        mView.setTextShelfTime(mCurrentExpiryDate.getName());
        mView.setTitleBrief(getArguments().getString("KEY_TRICH_YEU"));

        // Each call appends, so the lists would hold duplicate rows if getData ran more than once.
        mLanguageList.add(new DialogObject(true, "Tiếng Việt", "VI"));
        mLanguageList.add(new DialogObject(false, "Tiếng Anh", "EN"));

        mShelfTimeList.add(new DialogObject(false, "5 năm", "NAM_NAM"));
        mShelfTimeList.add(new DialogObject(false, "10 năm", "MUOI_NAM"));
        mShelfTimeList.add(new DialogObject(false, "20 năm", "HAI_MUOI_NAM"));
        mShelfTimeList.add(new DialogObject(false, "Đến khi văn bản hết hiệu lực thi hành", "DEN_HET_HIEU_LUC"));
        mShelfTimeList.add(new DialogObject(true, "Vĩnh viễn", "VINH_VIEN"));
    }

    /**
     * Returns the time from the arguments, not the one set later through setTextTimeResolve.
     */
    public String getHandleTimeVariable() {
        return mHandleTimeVariable;
    }

    @Override
    public void onCreateBriefClick() {
        mView.setLayoutCreateBrief();
    }

    @Override
    public void onAddBriefClick() {
        mView.setLayoutAddBriefed();
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onHandleTimeClick() {
        // The picker starts from the current mHandleTime; its title is the string resource minus
        // its last character, e.g. a 6-character resource gives a 5-character title, so the
        // resource must not be empty.
        BottomSheetDialogFragment bottomSheetDialogFragment = DateTimePickerFragment.newInstance(mHandleTime, getResources().getString(R.string.tit_handler_process_term).substring(0, getResources().getString(R.string.tit_handler_process_term).length() - 1), true);
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    /**
     * Stores the raw value for the create request but shows the converted form.
     */
    public void setTextTimeResolve(String timeResolve) {
        mHandleTime = timeResolve;
        mView.setTextHandleTime(DateTimeUtil.convertDateHourStringWithoutUTC(timeResolve));
    }

    @Override
    public void onShelfTimeClick() {
        if (mCurrentExpiryDate != null) {
            for (int i = 0; i < mShelfTimeList.size(); i++) {
                // Checks only the entries whose value equals the current one and clears the rest,
                // so flags left by an earlier dialog don't linger.
                mShelfTimeList.get(i).setCheck(mCurrentExpiryDate.getValue().equals(mShelfTimeList.get(i).getValue()));
            }
        }
        ViewUtil.showDialogSelect(getContext(), getString(R.string.tit_handler_Shelf_life).substring(0, getString(R.string.tit_handler_Shelf_life).length() - 1), getResources().getString(R.string.dialog_confirm_select), mShelfTimeList, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject selected) {
                mCurrentExpiryDate = selected;
                mView.setTextShelfTime(selected.getName());
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public void onLanguageClick() {
        for (int i = 0; i < mLanguageList.size(); i++) {
            mLanguageList.get(i).setCheck(mCurrentLanguage.getValue().equals(mLanguageList.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.tit_handler_language), getResources().getString(R.string.dialog_confirm_select), mLanguageList, new OnDialogSelectClickListener() {
            @Override
            public void onConfirmClick(DialogObject selected) {
                mCurrentLanguage = selected;
                mView.setTextLanguage(selected.getName());
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    @Override
    public void createBrief() {
        apiHandleCreateBrief();
    }

    private void apiHandleCreateBrief() {
        // The expiry value code is sent, not its display name; the view builds the request from
        // its own inputs plus these fields.
        HandleCreateBrief createBrief = mView.getHandleCreateBriefItem(mHandleTime, mDocumentId, mNumberSymbol, mCurrentExpiryDate.getValue(), "");
        mView.showLoading(View.VISIBLE);
        // Built with "1.1", while the brief list in onSelectBriefClick uses "1".
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.1");
        // On success the fragment stack is cleared, so the loading indicator is hidden only in the
        // failure branch.
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(), onApiRequest.handleCreateBriefForDocument(createBrief, mWorkId), (data) -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    ((MainActivity) getActivity()).updateDataDocumentWaiting();
                    ((MainActivity) getActivity()).popAllFragment();
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    @Override
    public void addInBriefed() {
        mView.showLoading(View.VISIBLE);
        BriefedItem createBrief = new BriefedItem();
        createBrief.setId(mDocumentId);
        // Throws NumberFormatException unless selectBriefed has stored a brief whose value is a
        // numeric id.
        createBrief.setHo_so_cong_viec_id(Integer.parseInt(mCurrentBriefed.getValue()));
        createBrief.setSo_ky_hieu_van_ban(mNumberSymbol);

        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.1");
        setmSubscription(getNetworkRequest()
                .performAsyncRequest(getContext(), onApiRequest.handleAddInBriefed(mDocumentId,createBrief, mWorkId), (data) -> {
                    ViewUtil.showToastSuccess(getContext(), getString(R.string.save_success));
                    ((MainActivity) getActivity()).updateDataDocumentWaiting();
                    ((MainActivity) getActivity()).popAllFragment();
                }, (ex) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    /**
     * Rebuilt from the server response on each onSelectBriefClick.
     */
    private ArrayList<DialogObject> mBriefedList = new ArrayList<>();

    @Override
    public void onSelectBriefClick() {
        // No loading indicator is shown for this request; the failure branch hides it anyway.
        OnApiRequest onApiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), onApiRequest.getBriefedList(), (data) -> {
            mBriefedList.clear();
            for (int i = 0; i < data.getContent().size(); i++) {
                // The id is turned into a string so that selectBriefed can compare it with
                // mCurrentBriefed's value; the true flag is reset there.
                mBriefedList.add(new DialogObject(true, data.getContent().get(i).getTieu_de_ho_so(), data.getContent().get(i).getId() + ""));
            }
            selectBriefed();

        }, (ex) -> {
            mView.showLoading(View.GONE);
        }));
    }

    private void selectBriefed() {
        // An empty response shows a failure toast and no dialog.
        if (mBriefedList.size() == 0) {
            ViewUtil.showToastFail(getContext(), getString(R.string.toast_no_brief));
        } else {
            for (int i = 0; i < mBriefedList.size(); i++) {
                mBriefedList.get(i).setCheck(mCurrentBriefed.getValue().equals(mBriefedList.get(i).getValue()));
            }
            ViewUtil.showDialogSelect(getContext(), getString(R.string.tit_handler_select_brief).substring(0, getString(R.string.tit_handler_select_brief).length() - 1), getResources().getString(R.string.dialog_confirm_select), mBriefedList, new OnDialogSelectClickListener() {
                @Override
                public void onConfirmClick(DialogObject selected) {
                    mView.setTextBriefed(selected.getName());
                    mCurrentBriefed = selected;
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
    }
}
