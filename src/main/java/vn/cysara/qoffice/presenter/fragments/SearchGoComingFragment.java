/*
 * A search-filter screen for incoming and outgoing documents that edits one AdvanceSearch object,
 * parsed from a JSON argument, and hands it to a document list when the user searches.
 * configureDataIfNeed fills a SearchGoComingView from the filter and attaches a click handler to
 * each field. Most handlers open a single-choice dialog, and some first load the options from the
 * network. Each option list is cached in a field and reused while it is non-empty. Choosing a
 * receiving company clears the caches and selections that depend on that company. onSearchClick
 * copies the typed text into the filter, passes it to the matching list fragment in the search
 * tab, and pops this fragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.AdvanceSearch;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.CompanyContent;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.documentType.DocumentTypeContent;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDialogSelectClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSearchGoComingViewClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.SearchGoComingView;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Acts as the view's own click listener, so the date-click, search and back callbacks below run
 * from inside SearchGoComingView.
 */
public class SearchGoComingFragment extends BaseFragment implements OnSearchGoComingViewClickListener {

    /**
     * Built in getFragmentView and used by every handler, so getFragmentView must run before
     * configureDataIfNeed.
     */
    private SearchGoComingView mView;
    /**
     * Screen code read from the arguments. 6 selects the outgoing layout, sort keys and search
     * target, and creator label. 5 selects the incoming notebook request and the incoming search
     * target. For other values onSearchClick only copies text and pops.
     */
    private int mScreen;
    /**
     * Each list below is a dialog option cache. An empty list means it is not loaded yet, and the
     * click handler then fetches or builds it instead of showing the dialog.
     */
    ArrayList<DialogObject> mListCompanyReceiver = new ArrayList<>();
    /**
     * Document types fetched once; the list does not depend on the company, but it is still
     * cleared when the company changes.
     */
    ArrayList<DialogObject> mListDocumentType = new ArrayList<>();
    /**
     * Linkage, paper, sorting-criteria and sorting-type lists are built locally on first open,
     * with no network call.
     */
    ArrayList<DialogObject> mListDocumentLinkage = new ArrayList<>();
    ArrayList<DialogObject> mListDocumentWithPaper = new ArrayList<>();
    ArrayList<DialogObject> mListSortingCriteria = new ArrayList<>();
    ArrayList<DialogObject> mListSortingType = new ArrayList<>();
    /**
     * Notebooks for the selected company; filled by the incoming or outgoing notebook request
     * depending on mScreen.
     */
    ArrayList<DialogObject> mListDocumentNoteBook = new ArrayList<>();
    ArrayList<DialogObject> mListDocumentField = new ArrayList<>();
    /**
     * Status choices are built locally and are not reset when the company changes.
     */
    ArrayList<DialogObject> mListDocumentStatus = new ArrayList<>();
    ArrayList<DialogObject> mListUserSign = new ArrayList<>();
    /**
     * The one filter object that every dialog writes into. Many handlers read its selections
     * without null checks, so the argument JSON is expected to carry them.
     */
    private AdvanceSearch advanceSearch;
    /**
     * A flat list of mixed types (an "all" UserDepartment, Company, department entries,
     * UserDepartment users). Their level values describe the tree, which the user dialog reads
     * through getmListUserInCompany.
     */
    private ArrayList<Object> mListUserInCompany = new ArrayList<>();
    private final ArrayList<DialogObject> mListDepartment = new ArrayList<>();
    /**
     * Passed to the company-receiver request; configureDataIfNeed sets it from mScreen.
     */
    private String documentSearchType = Common.VAN_BAN_DEN;


    /**
     * The arguments carry the serialized filter under "key" and the screen code under
     * "KEY_SCREEN"; configureDataIfNeed reads both back.
     */
    public static SearchGoComingFragment newInstance(String key, int screen) {
        SearchGoComingFragment fragment = new SearchGoComingFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putInt("KEY_SCREEN", screen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        // Passes this fragment as the view's listener, so view events call the interface methods
        // below.
        mView = new SearchGoComingView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            String json = getArguments().getString("key");
            mScreen = getArguments().getInt("KEY_SCREEN");
            Gson gson = new Gson();
            // Gson builds a new AdvanceSearch from the JSON each time, so edits here change this
            // instance only until onSearchClick passes it on.
            advanceSearch = gson.fromJson(json, AdvanceSearch.class);
        }

        // Screen 6 switches the view to its outgoing configuration before defaults are applied;
        // every other screen searches with VAN_BAN_DEN.
        if (mScreen == 6) {
            mView.configForDocumentGoing();
            documentSearchType = Common.VAN_BAN_DI;
        } else {
            documentSearchType = Common.VAN_BAN_DEN;
        }

        // Gives the view its defaults from the filter first. insertData, called last, then
        // overwrites labels for every selection that is non-null.
        mView.setDataAdvanceDefault(advanceSearch);

        // First click fetches the receiving companies and opens the dialog when they arrive; later
        // clicks reuse the cache. This handler hides the keyboard through ViewUtil as well as
        // through the view.
        mView.getmTextCompanyReceive().setOnClickListener(v -> {
            ViewUtil.hideKeyboard(getActivity());
            mView.hideKeyboard();
            if (mListCompanyReceiver.size() == 0) {
                apiGetListCompanyReceiver();
            } else
                showDialogSelectCompanyReceiver();
        });
        mView.getmTextDocumentType().setOnClickListener(v -> {
            mView.hideKeyboard();
            // disableMultipleClick guards against repeated taps opening a second dialog or sending
            // a second request. The same guard appears on most handlers below.
            Common.disableMultipleClick(v);
            if (mListDocumentType.size() == 0) {
                apiGetListDocumentType();
            } else
                showDialogSelectDocumentType();
        });
        // All four date pickers get the filter's current from/to pair plus a distinct key string.
        // The key tells the four pickers apart; the public date setters below store a picked value
        // into the filter and its label.
        mView.getmTextPromulgateFromdate().setOnClickListener(v -> {
            mView.hideKeyboard();
            BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getPromulgateFromDate(),
                    advanceSearch.getPromulgateToDate(), true, true, "KEY_PROMULGATE_FROM_DATE");
            dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
        });
        mView.getTvInDocumentFromDate().setOnClickListener(v -> {
            mView.hideKeyboard();
            BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getInDocumentFromDate(),
                    advanceSearch.getInDocumentToDate(), true, true, "KEY_INDOCUMENT_FROM_DATE");
            dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
        });
        mView.getTvInDocumentToDate().setOnClickListener(v -> {
            mView.hideKeyboard();
            BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getInDocumentFromDate(),
                    advanceSearch.getInDocumentToDate(), true, true, "KEY_INDOCUMENT_TO_DATE");
            dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
        });

        mView.getmTextPromulgateTodate().setOnClickListener(v -> {
            mView.hideKeyboard();
            BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getPromulgateFromDate(),
                    advanceSearch.getPromulgateToDate(), true, true, "KEY_PROMULGATE_TO_DATE");
            dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
        });
        // Sorting criteria, sorting type, paper and linkage dialogs build their option lists
        // locally, so they never hit the network.
        mView.getmTextSortingCriteria().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            showDialogShortCriteria();
        });
        mView.getmTextSortingType().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            showDialogShortType();
        });
        mView.getmTextPaperDocument().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            showDialogDocumentWithPaper();
        });
        mView.getmTextDocumentLinkage().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            showDialogDocumentLinkage();
        });
        mView.getmTextField().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListDocumentField.size() == 0) {
                apiGetListDocumentField();
            } else
                showDialogSelectDocumentField();
        });
        // When the cache is empty, screen 5 loads incoming notebooks and every other screen loads
        // outgoing ones; both need a receiving company first.
        mView.getmTextDocumentNoteBook().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListDocumentNoteBook.size() == 0) {
                if (mScreen == 5) {
                    apiGetListDocumentNote();
                } else {
                    apiGetListDocumentNoteGoing();
                }
            } else
                showDialogSelectDocumentNoteBook();
        });

        // Main handler and creator share one user-tree cache and one dialog. updateMainHandler
        // decides which label shows the choice by looking at mScreen.
        mView.getmTextMainHandler().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListUserInCompany.size() == 0) {
                apiGetCompanyTree();
            } else
                showDialogSelectUser();
        });

        mView.getmTextCreator().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListUserInCompany.size() == 0) {
                apiGetCompanyTree();
            } else
                showDialogSelectUser();
        });


        // Restores the expanded or collapsed state saved in the filter; a rotation of 180 turns
        // the arrow to mark the expanded panel.
        if (!advanceSearch.isAdvanceSearchShow()) {
            mView.getmLayoutAdvanceSearch().setVisibility(View.GONE);
            mView.getmImageExpand().setRotation(0);
        } else {
            mView.getmLayoutAdvanceSearch().setVisibility(View.VISIBLE);
            mView.getmImageExpand().setRotation(180);
        }

        // Toggles the advanced panel and writes the new state into the filter, so the state
        // travels with the filter when it is passed on and reopened.
        mView.getmButtonAdvanceSearch().setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mView.hideKeyboard();
                if (mView.getmLayoutAdvanceSearch().getVisibility() == View.VISIBLE) {
                    mView.getmLayoutAdvanceSearch().setVisibility(View.GONE);
                    mView.getmImageExpand().setRotation(0);

                    advanceSearch.setAdvanceSearchShow(false);
                } else {
                    mView.getmLayoutAdvanceSearch().setVisibility(View.VISIBLE);
                    mView.getmImageExpand().setRotation(180);
                    advanceSearch.setAdvanceSearchShow(true);
                }
            }
        });

        // Signer list depends on the receiving company; it is fetched on first click and cached
        // after.
        mView.getmTextUserSign().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListUserSign.size() == 0) {
                apiGetListUserSign();
            } else
                showDialogSelectUserSign();
        });
        // Status options are fixed and built locally on first open.
        mView.getmTextStatus().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            showDialogStatus();
        });
        // Department list depends on the receiving company and is cached after the first
        // successful fetch.
        mView.getEdtDepartmentHandle().setOnClickListener(v -> {
            mView.hideKeyboard();
            Common.disableMultipleClick(v);
            if (mListDepartment.size() == 0) {
                getDepartmentTree();
            } else
                showDialogSelectDepartment();
        });
        // Runs last, so labels show the filter's saved selections rather than the view's defaults.
        insertData();
    }

    /**
     * Copies every saved selection's name into its label, and saved texts and dates into their
     * fields. A null value leaves the view's existing text. Dates go through
     * DateTimeUtil.convertDateString before display.
     */
    public void insertData() {
        setDefaultData(advanceSearch.getCompanyReceive(), mView.getmTextCompanyReceive());
        setDefaultData(advanceSearch.getDocumentType(), mView.getmTextDocumentType());
        setDefaultData(advanceSearch.getDocumentLinkage(), mView.getmTextDocumentLinkage());
        setDefaultData(advanceSearch.getWithPaperDocument(), mView.getmTextPaperDocument());
        setDefaultData(advanceSearch.getSortingCriteria(), mView.getmTextSortingCriteria());
        setDefaultData(advanceSearch.getSortingType(), mView.getmTextSortingType());
        setDefaultData(advanceSearch.getDocumentNumber(), mView.getmTextDocumentNoteBook());
        setDefaultData(advanceSearch.getField(), mView.getmTextField());
        setDefaultData(advanceSearch.getUserSign(), mView.getmTextUserSign());
        setDefaultData(advanceSearch.getStatus(), mView.getmTextStatus());
        setDefaultData(advanceSearch.getMainHandler(), mView.getmTextMainHandler());
        // The creator label is also filled from the main-handler selection, so both labels share
        // one value; updateMainHandler later writes only one of them.
        setDefaultData(advanceSearch.getMainHandler(), mView.getmTextCreator());
        setDefaultData(advanceSearch.getDepartmentHandler(), mView.getEdtDepartmentHandle());
        if (advanceSearch.getFromNumber() != null) {
            mView.getmEdtFromNumber().setText(advanceSearch.getFromNumber());
        }
        if (advanceSearch.getToNumber() != null) {
            mView.getmEdtToNumber().setText(advanceSearch.getToNumber());
        }
        if (advanceSearch.getPromulgateFromDate() != null) {
            mView.getmTextPromulgateFromdate().setText(DateTimeUtil.convertDateString(advanceSearch.getPromulgateFromDate()));
        }
        if (advanceSearch.getPromulgateToDate() != null) {
            mView.getmTextPromulgateTodate().setText(DateTimeUtil.convertDateString(advanceSearch.getPromulgateToDate()));
        }
        if (advanceSearch.getInDocumentFromDate() != null) {
            mView.getTvInDocumentFromDate().setText(DateTimeUtil.convertDateString(advanceSearch.getInDocumentFromDate()));
        }
        if (advanceSearch.getInDocumentToDate() != null) {
            mView.getTvInDocumentToDate().setText(DateTimeUtil.convertDateString(advanceSearch.getInDocumentToDate()));
        }
        if (advanceSearch.getPromulgateCompany() != null) {
            mView.getmEdtPromulgateCompany().setText(advanceSearch.getPromulgateCompany());
        }

        if (advanceSearch.getUserSignText() != null) {
            mView.getEtUserSign().setText(advanceSearch.getUserSignText());
        }


    }

    /**
     * Shows the option's name on the label. A null option leaves the current text untouched, which
     * lets insertData skip unset filter fields.
     */
    public void setDefaultData(DialogObject dialogObject, TextViewFont textViewFont) {
        if (dialogObject != null) {
            textViewFont.setText(dialogObject.getName());
        }
    }

    /**
     * Casts the host to MainActivity and pops this fragment; requireNonNull throws at once if the
     * fragment is detached.
     */
    @Override
    public void onBack() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    /**
     * Ignores its argument and opens the picker with the filter's stored from/to range, tagged
     * with the "from_date" key.
     */
    @Override
    public void FromDateClick(String fromDate) {
        mView.hideKeyboard();
        BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getFromDate(),
                advanceSearch.getToDate(), true, true, "from_date");
        dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
    }

    /**
     * Mirrors FromDateClick with the "to_date" key; the picker again gets the filter's stored
     * range.
     */
    @Override
    public void ToDateClick(String toDate) {
        mView.hideKeyboard();
        BottomSheetDialogFragment dateTimePickerBottomSheet = DateTimePickerFragment.newInstance(advanceSearch.getFromDate(),
                advanceSearch.getToDate(), true, true, "to_date");
        dateTimePickerBottomSheet.show(getChildFragmentManager(), dateTimePickerBottomSheet.getTag());
    }

    /**
     * Stores the raw date in the filter and passes it unformatted to the view. The promulgate and
     * in-document setters instead format the date for their labels.
     */
    public void setFromDate(String fromDate) {
        advanceSearch.setFromDate(fromDate);
        mView.setFromDate(fromDate);
    }

    /**
     * The filter always keeps the unformatted string; only the label shows the converted form.
     */
    public void setPromulgateFromDate(String fromDate) {
        advanceSearch.setPromulgateFromDate(fromDate);
        mView.getmTextPromulgateFromdate().setText(DateTimeUtil.convertDateString(fromDate));
    }

    public void setInDocumentFromDate(String fromDate) {
        advanceSearch.setInDocumentFromDate(fromDate);
        mView.getTvInDocumentFromDate().setText(DateTimeUtil.convertDateString(fromDate));
    }

    public void setToDate(String toDate) {
        advanceSearch.setToDate(toDate);
        mView.setToDate(toDate);
    }

    public void setPromulgateToDate(String toDate) {
        advanceSearch.setPromulgateToDate(toDate);
        mView.getmTextPromulgateTodate().setText(DateTimeUtil.convertDateString(toDate));
    }

    public void setInDocumentToDate(String toDate) {
        advanceSearch.setInDocumentToDate(toDate);
        mView.getTvInDocumentToDate().setText(DateTimeUtil.convertDateString(toDate));
    }


    /**
     * Reads the free-text fields into the filter, trimmed except for the content, which the view
     * returns as is. The dialogs have already written the other selections into the filter.
     */
    @Override
    public void onSearchClick() {
        mView.hideKeyboard();
        advanceSearch.setContent(mView.getTextContent());
        advanceSearch.setSignNumber(mView.getmEditTextDocumentSign().getText().toString().trim());
        advanceSearch.setFromNumber(mView.getmEdtFromNumber().getText().toString().trim());
        advanceSearch.setToNumber(mView.getmEdtToNumber().getText().toString().trim());
        advanceSearch.setPromulgateCompany(mView.getmEdtPromulgateCompany().getText().toString().trim());
        advanceSearch.setCreator(mView.getEdtCreator().getText().toString().trim());
        advanceSearch.setUserSignText(mView.getEtUserSign().getText().toString().trim());
        if (mScreen == 5) {

            // Finds the list through a chain of casts: MainActivity tab, then SearchFragment, then
            // its view's incoming-document tab. Each step must be of that type, or the cast throws
            // ClassCastException.
            DocumentComingFragment documentComingFragment = ((DocumentComingFragment) ((SearchFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_SEARCH))
                    .getmView().getTabFragment(Common.TAB_SEARCH_DOCUMENT_INCOMING));
            // Hands over this same filter instance, turns off the list's first-load flag, then
            // calls apiListDocument with the new filter in place.
            documentComingFragment.setDataFilter(advanceSearch);
            documentComingFragment.setFirst(false);
            documentComingFragment.apiListDocument(false, 1, false);
        } else if (mScreen == 6) {

            // Screen 6 does the same hand-off to the outgoing-document tab.
            DocumentGoingFragment documentGoingFragment = ((DocumentGoingFragment) ((SearchFragment) ((MainActivity) getActivity()).getTabFragment(Common.TAB_SEARCH))
                    .getmView().getTabFragment(Common.TAB_SEARCH_DOCUMENT_OUTGOING));
            documentGoingFragment.setDataFilter(advanceSearch);
            documentGoingFragment.setFirst(false);
            documentGoingFragment.apiListDocument(false, 1, false);
        }
        // Popping happens after the hand-off, so the list already holds the new filter when this
        // screen closes.
        onBack();

    }

    /**
     * Only delegates to BaseFragment, so back handling stays the same as the base class.
     */
    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Fetches the receiving companies. It appends an "all" entry with value "" and then one entry
     * per company, with the id as the value. An entry is checked when its value equals the
     * filter's current company value; a saved value "12" checks the company whose id is 12. On
     * error it only hides the loading indicator, so the cache stays empty and the next click
     * retries.
     */
    public void apiGetListCompanyReceiver() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getLstCompanyReceiver(documentSearchType), (List<Company> data) -> {
                    mView.showLoading(View.GONE);
                    // The filter must already hold a company selection with a non-null value,
                    // because it is compared here without a null check.
                    mListCompanyReceiver.add(new DialogObject(advanceSearch.getCompanyReceive().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.size(); i++) {
                        mListCompanyReceiver.add(new DialogObject(advanceSearch.getCompanyReceive().getValue().equals(String.valueOf(data.get(i).getId())), data.get(i).getTen(), String.valueOf(data.get(i).getId())));
                    }
                    // The "all" entry was just added, so this test always passes on success and
                    // the dialog always opens.
                    if (mListCompanyReceiver.size() > 0) {
                        //show dialog chọn công ty
                        showDialogSelectCompanyReceiver();
                    }

                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Shows the cached companies. On confirm it stores the choice and clears every
     * company-dependent cache, so each is fetched again for the new company on its next click.
     */
    void showDialogSelectCompanyReceiver() {
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_company_receiver), getResources().getString(R.string.dialog_confirm_select)
                , mListCompanyReceiver, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setCompanyReceive(dialogObject);
                        mView.getmTextCompanyReceive().setText(dialogObject.getName());
                        mListDocumentField.clear();
                        mListUserSign.clear();
                        mListDocumentNoteBook.clear();
                        mListUserInCompany.clear();
                        mListDocumentType.clear();
                        mListDepartment.clear();

                        // One zeroObject instance, with empty name and value, is shared by several
                        // filter fields. Its empty name blanks the matching labels, and the
                        // document type gets an "all" entry instead.
                        DialogObject zeroObject = new DialogObject(true, "", "");
                        DialogObject allObject = new DialogObject(true, getResources().getString(R.string.search_work_all), "");


                        advanceSearch.setField(zeroObject);
                        advanceSearch.setDocumentNumber(zeroObject);
                        advanceSearch.setMainHandler(zeroObject);
                        advanceSearch.setUserSign(zeroObject);
                        advanceSearch.setDocumentType(allObject);
                        advanceSearch.setDepartmentHandler(zeroObject);
                        // Refreshes the labels from the reset selections. The signer label is
                        // filled from the field selection, but both now hold zeroObject, so it is
                        // blanked too.
                        setDefaultData(advanceSearch.getDocumentNumber(), mView.getmTextDocumentNoteBook());
                        setDefaultData(advanceSearch.getField(), mView.getmTextField());
                        setDefaultData(advanceSearch.getField(), mView.getmTextUserSign());
                        // Status is not reset; this line only shows its current name again.
                        setDefaultData(advanceSearch.getStatus(), mView.getmTextStatus());
                        setDefaultData(advanceSearch.getMainHandler(), mView.getmTextMainHandler());
                        setDefaultData(advanceSearch.getDocumentType(), mView.getmTextDocumentType());
                        setDefaultData(advanceSearch.getDepartmentHandler(), mView.getEdtDepartmentHandle());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Lấy danh sách loại văn bản.
     */
    public void apiGetListDocumentType() {
        // No company check here: document types are fetched without a company id, unlike the
        // notebook, field, signer and user lists.
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDocumentType(), (DocumentTypeContent data) -> {
                    mView.showLoading(View.GONE);

                    // The "all" entry is checked when the saved type value is empty; otherwise the
                    // type whose id string matches is checked.
                    mListDocumentType.add(new DialogObject(advanceSearch.getDocumentType().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.getContent().size(); i++) {
                        mListDocumentType.add(new DialogObject(advanceSearch.getDocumentType().getValue().equals(String.valueOf(data.getContent().get(i).getId())), data.getContent().get(i).getTen_loai_van_ban(), String.valueOf(data.getContent().get(i).getId())));
                    }
                    if (mListDocumentType.size() > 0) {
                        showDialogSelectDocumentType();
                    }
                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Shows the cached types; confirm stores the choice, and cancel changes nothing.
     */
    void showDialogSelectDocumentType() {
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_document_type), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentType, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setDocumentType(dialogObject);
                        mView.getmTextDocumentType().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Builds the three linkage options once, with values "", "true" and "false". Each open
     * re-marks them from the filter by value equality; a saved value "true" checks only the second
     * entry.
     */
    public void showDialogDocumentLinkage() {
        if (mListDocumentLinkage.size() == 0) {
            // init
            mListDocumentLinkage.add(new DialogObject(true, getResources().getString(R.string.search_work_all), ""));
            mListDocumentLinkage.add(new DialogObject(false, getResources().getString(R.string.select_linkage_document), "true"));
            mListDocumentLinkage.add(new DialogObject(false, getResources().getString(R.string.not_select_linkage_document), "false"));
        }
        // Re-syncing every time keeps the marks right after another dialog or a company reset has
        // changed the filter.
        for (int i = 0; i < mListDocumentLinkage.size(); i++) {
            mListDocumentLinkage.get(i).setCheck(advanceSearch.getDocumentLinkage().getValue().equals(mListDocumentLinkage.get(i).getValue()));
        }

        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_linkage_document), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentLinkage, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setDocumentLinkage(dialogObject);
                        mView.getmTextDocumentLinkage().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Same pattern as linkage, for the paper-document filter, with values "", "true" and "false".
     */
    public void showDialogDocumentWithPaper() {
        if (mListDocumentWithPaper.size() == 0) {
            // init
            mListDocumentWithPaper.add(new DialogObject(true, getResources().getString(R.string.search_work_all), ""));
            mListDocumentWithPaper.add(new DialogObject(false, getResources().getString(R.string.select_paper_document), "true"));
            mListDocumentWithPaper.add(new DialogObject(false, getResources().getString(R.string.not_select_paper_document), "false"));
        }
        for (int i = 0; i < mListDocumentWithPaper.size(); i++) {
            mListDocumentWithPaper.get(i).setCheck(advanceSearch.getWithPaperDocument().getValue().equals(mListDocumentWithPaper.get(i).getValue()));
        }
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.with_paper_document), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentWithPaper, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setWithPaperDocument(dialogObject);
                        mView.getmTextPaperDocument().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

    /**
     * Criteria depend on mScreen: two keys for screen 6 and three for the others. The checked
     * flags set at init are overwritten at once by the loop below, using the filter's saved key.
     */
    public void showDialogShortCriteria() {
        if (mListSortingCriteria.size() == 0) {
            // init
            if (mScreen == 6) {
                mListSortingCriteria.add(new DialogObject(false, getResources().getString(R.string.detail_promulgate), "NGAY_BAN_HANH"));
                mListSortingCriteria.add(new DialogObject(true, getResources().getString(R.string.number_go), "SO_DI"));
            } else {
                mListSortingCriteria.add(new DialogObject(false, getResources().getString(R.string.number_to), "SO_DEN"));
                mListSortingCriteria.add(new DialogObject(true, getResources().getString(R.string.detail_to_date), "NGAY_DEN"));
                mListSortingCriteria.add(new DialogObject(false, getResources().getString(R.string.detail_organization_promulgate), "CO_QUAN_BAN_HANH"));
            }
        }
        // A saved key that matches no option leaves all entries unchecked, for instance an
        // outgoing key saved while mScreen is 5.
        for (int i = 0; i < mListSortingCriteria.size(); i++) {
            mListSortingCriteria.get(i).setCheck(advanceSearch.getSortingCriteria().getValue().equals(mListSortingCriteria.get(i).getValue()));
        }

        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.sorting_criteria), getResources().getString(R.string.dialog_confirm_select)
                , mListSortingCriteria, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setSortingCriteria(dialogObject);
                        mView.getmTextSortingCriteria().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Two fixed sort directions; the filter's saved value decides which one is checked.
     */
    public void showDialogShortType() {
        if (mListSortingType.size() == 0) {
            // init
            mListSortingType.add(new DialogObject(true, getResources().getString(R.string.decrease), "GIAM_DAN"));
            mListSortingType.add(new DialogObject(false, getResources().getString(R.string.increase), "TANG_DAN"));
        }
        for (int i = 0; i < mListSortingType.size(); i++) {
            mListSortingType.get(i).setCheck(advanceSearch.getSortingType().getValue().equals(mListSortingType.get(i).getValue()));
        }

        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.sorting_type), getResources().getString(R.string.dialog_confirm_select)
                , mListSortingType, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setSortingType(dialogObject);
                        mView.getmTextSortingType().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Needs a receiving company. An empty company value shows a toast and sends no request. The
     * notebook request gets the company value and Common.SO_VAN_BAN_DEN.
     */
    public void apiGetListDocumentNote() {
        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDocumentNotebook(advanceSearch.getCompanyReceive().getValue(), Common.SO_VAN_BAN_DEN), (DocumentTypeContent data) -> {
                    mView.showLoading(View.GONE);
                    // The "all" entry comes first and is checked when no notebook is saved; then
                    // each notebook is added, with its id as the value.
                    mListDocumentNoteBook.add(new DialogObject(advanceSearch.getDocumentNumber().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.getContent().size(); i++) {
                        mListDocumentNoteBook.add(new DialogObject(advanceSearch.getDocumentNumber().getValue().equals(String.valueOf(data.getContent().get(i).getId())), data.getContent().get(i).getTen_so_luu(), String.valueOf(data.getContent().get(i).getId())));
                    }
                    if (mListDocumentNoteBook.size() > 0) {
                        showDialogSelectDocumentNoteBook();
                    }

                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Same as apiGetListDocumentNote but requests with Common.SO_VAN_BAN_DI; both fill the same
     * cache.
     */
    public void apiGetListDocumentNoteGoing() {
        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDocumentNotebook(advanceSearch.getCompanyReceive().getValue(), Common.SO_VAN_BAN_DI), (DocumentTypeContent data) -> {
                    mView.showLoading(View.GONE);
                    mListDocumentNoteBook.add(new DialogObject(advanceSearch.getDocumentNumber().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.getContent().size(); i++) {
                        mListDocumentNoteBook.add(new DialogObject(advanceSearch.getDocumentNumber().getValue().equals(String.valueOf(data.getContent().get(i).getId())), data.getContent().get(i).getTen_so_luu(), String.valueOf(data.getContent().get(i).getId())));
                    }
                    if (mListDocumentNoteBook.size() > 0) {
                        showDialogSelectDocumentNoteBook();
                    }
                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Confirm stores the chosen notebook under the filter's document-number slot and shows its
     * name.
     */
    void showDialogSelectDocumentNoteBook() {
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_document_notebook), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentNoteBook, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setDocumentNumber(dialogObject);
                        mView.getmTextDocumentNoteBook().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Company-dependent field list; the company guard and the "all"-first layout match the
     * notebook request.
     */
    public void apiGetListDocumentField() {
        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDocumentField(advanceSearch.getCompanyReceive().getValue()), (DocumentTypeContent data) -> {
                    mView.showLoading(View.GONE);

                    mListDocumentField.add(new DialogObject(advanceSearch.getField().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.getContent().size(); i++) {
                        mListDocumentField.add(new DialogObject(advanceSearch.getField().getValue().equals(String.valueOf(data.getContent().get(i).getId())), data.getContent().get(i).getTen_linh_vuc_van_ban(), String.valueOf(data.getContent().get(i).getId())));
                    }
                    if (mListDocumentField.size() > 0) {
                        showDialogSelectDocumentField();
                    }
                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Shows the cached fields; confirm stores the choice in the filter and on its label.
     */
    void showDialogSelectDocumentField() {
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_field), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentField, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setField(dialogObject);
                        mView.getmTextField().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Collects the departments of every company in the response into a local list, then builds the
     * options with an "all" entry first. An option is checked when its id string equals the saved
     * department value.
     */
    private void getDepartmentTree() {
        ArrayList<Department> departments = new ArrayList<>();
        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDepartmentInCompany(Integer.parseInt(advanceSearch.getCompanyReceive().getValue())), (CompanyContent data) -> {
                    mView.showLoading(View.GONE);
                    for (Company company : data.getContent()) {
                        departments.addAll(company.getDs_phong_ban());
                    }
                    // "all" option first
                    mListDepartment.add(new DialogObject(advanceSearch.getDepartmentHandler().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (Department department : departments) {
                        boolean check = String.valueOf(department.getId())
                                .equals(advanceSearch.getDepartmentHandler().getValue());
                        DialogObject object = new DialogObject(check,
                                department.getTen_phong_ban(), String.valueOf(department.getId()));
                        mListDepartment.add(object);
                    }
                    // The dialog opens only when at least one department exists. The cache still
                    // holds the "all" entry, so the next click shows the dialog with just that
                    // entry instead of fetching again.
                    if (mListDepartment.size() > 1) {
                        showDialogSelectDepartment();
                    }

                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Needs a receiving company, then fetches the company tree and flattens it into
     * mListUserInCompany. The list is cleared first, so a refetch replaces the entries instead of
     * adding to them.
     */
    private void apiGetCompanyTree() {

        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");

        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListDepartmentInCompany(false, Integer.parseInt(advanceSearch.getCompanyReceive().getValue())), (CompanyContent data) -> {
                    mView.showLoading(View.GONE);

                    mListUserInCompany.clear();

                    // A synthetic "all" user with id 0 and level 1 heads the list and is always
                    // shown.
                    UserDepartment userAll = new UserDepartment();
                    userAll.setLevel(1);
                    userAll.setTen(getResources().getString(R.string.search_work_all));
                    userAll.setId(0);
                    userAll.setShow(true);
                    mListUserInCompany.add(userAll);

                    // Companies are level 1, shown, expanded, and marked as already fetched. Their
                    // departments are level 2, shown and collapsed. Users are level 3 and start
                    // hidden. One company with two departments, one holding three users, gives 1 +
                    // 1 + 2 + 3 = 7 entries.
                    for (Company company : data.getContent()) {
                        company.setCallApi(true);
                        company.setLevel(1);
                        company.setExpand(true);
                        company.setShow(true);
                        mListUserInCompany.add(company);
                        for (int i = 0; i < company.getDs_phong_ban().size(); i++) {
                            company.getDs_phong_ban().get(i).setLevel(company.getLevel() + 1);
                            company.getDs_phong_ban().get(i).setShow(true);
                            company.getDs_phong_ban().get(i).setExpand(false);
                            // The has-users flag comes from the size of the department's user
                            // list, which must therefore be non-null.
                            company.getDs_phong_ban().get(i).setCo_nguoi_dung(company.getDs_phong_ban().get(i).getDs_nguoi_xu_ly().size() > 0);
                            mListUserInCompany.add(company.getDs_phong_ban().get(i));
                            if (company.getDs_phong_ban().get(i).isCo_nguoi_dung()) {
                                for (UserDepartment userDepartment : company.getDs_phong_ban().get(i).getDs_nguoi_xu_ly()) {
                                    userDepartment.setLevel(company.getDs_phong_ban().get(i).getLevel() + 1);
                                    // Users start hidden because their department starts
                                    // collapsed.
                                    userDepartment.setShow(false);
                                    mListUserInCompany.add(userDepartment);
                                }

                            }
                        }
                    }
                    // The "all" entry guarantees at least one entry, so the dialog always opens
                    // after a successful load.
                    if (mListUserInCompany.size() > 0) {
                        showDialogSelectUser();
                    }

                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Re-marks every UserDepartment on each call: none is checked when the saved main handler is
     * empty; otherwise the one whose id equals the parsed value is. The "all" entry is a
     * UserDepartment with id 0, so a saved value "0" checks it.
     */
    public ArrayList<Object> getmListUserInCompany() {
        for (int i = 0; i < mListUserInCompany.size(); i++) {
            if (mListUserInCompany.get(i) instanceof UserDepartment) {
                boolean check = (advanceSearch.getMainHandler().getValue().equals("")) ? false
                        : (((UserDepartment) mListUserInCompany.get(i)).getId() == Integer.parseInt(advanceSearch.getMainHandler().getValue()));
                ((UserDepartment) mListUserInCompany.get(i)).setCheck(check);
            }
        }

        // The list is passed to ParseDataCompany.convertDataApiCompany in place, and the same
        // instance is returned, not a copy.
        ParseDataCompany.convertDataApiCompany(mListUserInCompany);
        return mListUserInCompany;
    }

    /**
     * Stores the chosen user as the main-handler selection: the name is the user's name followed
     * directly by the position name, with no separator, and the value is the id string. Screen 6
     * shows it on the creator label; other screens show it on the main-handler label.
     */
    void updateMainHandler(UserDepartment userDepartment) {
        String value = String.valueOf(userDepartment.getId());
        DialogObject obj = new DialogObject(true, userDepartment.getTen() + userDepartment.getTen_chuc_vu(), value);
        advanceSearch.setMainHandler(obj);
        if (mScreen == 6) {
            mView.getmTextCreator().setText(obj.getName());
        } else {
            mView.getmTextMainHandler().setText(obj.getName());
        }

    }

    /**
     * Opens the user dialog as a child fragment, so it shares this fragment's lifecycle; the class
     * name is its tag.
     */
    void showDialogSelectUser() {
        SelectMainHandlerDialogFragment dialog = SelectMainHandlerDialogFragment.newInstance(6);
        dialog.show(getChildFragmentManager(), SelectMainHandlerDialogFragment.class.getName());
    }

    /**
     * Needs a receiving company. Each signer's value is its getChuc_danh_id, not getId, and its
     * label joins getTen and getChuc_vu. A saved signer value matches only that getChuc_danh_id
     * string.
     */
    public void apiGetListUserSign() {
        if (advanceSearch.getCompanyReceive().getValue().equals("")) {
            ViewUtil.showToastFail(getContext(), getResources().getString(R.string.please_select_company_receiver));
            return;
        }
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiService = BaseRequest.buildRetrofitServiceChucDanh("1.5");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                apiService.getListUserSign(advanceSearch.getCompanyReceive().getValue()), data -> {
                    mView.showLoading(View.GONE);

                    // "all" goes first and is checked when no signer is saved.
                    mListUserSign.add(new DialogObject(advanceSearch.getUserSign().getValue().equals(""), getResources().getString(R.string.search_work_all), ""));
                    for (int i = 0; i < data.getContent().size(); i++) {
                        UserDepartment user = data.getContent().get(i);
                        mListUserSign.add(new DialogObject(advanceSearch.getUserSign().getValue().equals(String.valueOf(user.getChuc_danh_id())),
                                user.getTen() + user.getChuc_vu(), String.valueOf(user.getChuc_danh_id())));
                    }
                    if (mListUserSign.size() > 0) {
                        showDialogSelectUserSign();
                    }
                }, error -> mView.showLoading(View.GONE)));
    }

    /**
     * Shows the cached signers; confirm stores the choice and shows its name.
     */
    void showDialogSelectUserSign() {
        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_user_sign), getResources().getString(R.string.dialog_confirm_select)
                , mListUserSign, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setUserSign(dialogObject);
                        mView.getmTextUserSign().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Shows the cached departments; confirm stores the choice under the filter's
     * department-handler slot.
     */
    private void showDialogSelectDepartment() {

        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.select_department_handling), getResources().getString(R.string.dialog_confirm_select)
                , mListDepartment, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setDepartmentHandler(dialogObject);
                        mView.getEdtDepartmentHandle().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Five fixed status options: "all" with value "" and four keyed states. Built once; each open
     * re-marks them from the filter's saved status value.
     */
    public void showDialogStatus() {
        if (mListDocumentStatus.size() == 0) {
            mListDocumentStatus.add(new DialogObject(true, getResources().getString(R.string.search_work_all), ""));
            mListDocumentStatus.add(new DialogObject(false, getResources().getString(R.string.saved), "LUU_KET_THUC"));
            mListDocumentStatus.add(new DialogObject(false, getResources().getString(R.string.promulgated), "DA_BAN_HANH"));
            mListDocumentStatus.add(new DialogObject(false, getResources().getString(R.string.evicted), "DA_THU_HOI"));
            mListDocumentStatus.add(new DialogObject(false, getResources().getString(R.string.replaced), "DA_THAY_THE"));
        }
        // A saved status matching none of the values leaves every option unchecked.
        for (int i = 0; i < mListDocumentStatus.size(); i++) {
            mListDocumentStatus.get(i).setCheck(advanceSearch.getStatus().getValue().equals(mListDocumentStatus.get(i).getValue()));
        }

        ViewUtil.showDialogSelect(getContext(), getResources().getString(R.string.search_work_status), getResources().getString(R.string.dialog_confirm_select)
                , mListDocumentStatus, new OnDialogSelectClickListener() {
                    @Override
                    public void onConfirmClick(DialogObject dialogObject) {
                        advanceSearch.setStatus(dialogObject);
                        mView.getmTextStatus().setText(dialogObject.getName());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
