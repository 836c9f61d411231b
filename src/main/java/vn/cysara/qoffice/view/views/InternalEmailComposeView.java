/*
 * Runs the internal-mail compose screen. It binds the layout widgets and keeps five receiver
 * lists, each shown through its own ListUserSelectedAdapter in a height-capped recycler view. It
 * hands each button and selector tap to an OnInternalEmailComposeClickListener. initElementLayouts
 * must run before setValue, because setValue attaches adapters to the recycler views found there.
 * configViewByScreenType then copies attachments into the FilePicker, runs one per-type setup that
 * fills the rich editor HTML and the receiver entries, and most setups end by calling
 * updateAdapter to sync visibility. validate and the getters then expose the title, the HTML body,
 * the receivers and the attachments to the caller.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Objects;

import jp.wasabeef.richeditor.RichEditor;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.presenter.fragments.InternalEmailDetailFragment;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailComposeClickListener;
import vn.cysara.qoffice.utils.StringUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.adapters.ListUserSelectedAdapter;
import vn.cysara.qoffice.view.widgets.CustomTextInputLayout;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.FilePicker;
import vn.cysara.qoffice.view.widgets.RecyclerviewMaxHeight;
import vn.cysara.qoffice.view.widgets.TextViewFont;
import vn.cysara.qoffice.view.widgets.TouchyRichEditor;

public class InternalEmailComposeView extends BaseView {
    /**
     * Receiver entries added by the configScreen methods and counted by validate and
     * updateAdapter; unlike the five lists below, setValue binds no adapter to this one.
     */
    private ArrayList<Object> mListSelectedUser;
    /**
     * Backs mAdapter in mRecyclerview; its size alone decides whether mLayoutSelectedUser is
     * shown.
     */
    private ArrayList<Object> mListSelectedUserInCompany;
    /**
     * These lists are created in setValue and each one backs the adapter of the same name; the
     * getters at the end return these same instances, so changes made through them appear once
     * updateAdapter runs.
     */
    private ArrayList<Object> mListSelectedUserManagementCompany;
    private ArrayList<Object> mListSelectedUserAffiliatedCompany;
    private ArrayList<Object> mListSelectedUserNgangCap;
    private ArrayList<Object> mListSelectedTeamReceiver;
    /**
     * Attachments copied from the source thread by setFilesForFilePicker; this class only appends
     * to it and never clears it.
     */
    private ArrayList<AttachFile> mUploadedFiles = new ArrayList<>();

    /**
     * Set by configViewByScreenType: 35 runs the compose setup and keeps the title field, 38
     * forward, 37 answer-all, and any other value the single-answer setup.
     */
    private int mScreenType;
    /**
     * Thread that supplies attachments, prefilled text and, for non-35 screens, the title; it may
     * be null, in which case no files are copied.
     */
    private InternalEmailContent mEmailContent;

    private CustomToolbar mToolbar;
    private TextViewFont mTextSelectReceiver;
    private TextViewFont mTextTitle;
    private TextViewFont mTextContent;
    private TextViewFont mTextInCompany;
    private TextViewFont mTextManagementCompany;
    private TextViewFont mTextAffiliatedCompany;
    private TextViewFont mTextDonViNgangCap;
    private TextViewFont mTextTeamReceiver;
    private CheckBox mCheckbox;
    private TextViewFont mTextSelectManagementCompany;
    private TextViewFont mTextSelectAffiliatedCompany;
    private TextViewFont mTextSelectDonViNgangCap;
    private TextViewFont mTextSelectTeamReceiver;
    private TextViewFont mTextRequireReceiver;
    private TextViewFont mTextRequireReceiverManagementCompany;
    private TextViewFont mTextRequireReceiverAffiliatedCompany;
    private TextViewFont mTextRequireReceiverNgangCap;
    private TextViewFont mTextRequireReceiverTeamReceiver;
    private TextViewFont mTextRequireContent;
    private CustomTextInputLayout mTilTitle;
    private EditTextFont mEdtTitle;
    private TouchyRichEditor mEdtContent;
    private LinearLayout mLayoutSelectedUser;
    private LinearLayout mLayoutSelectedManagementCompany;
    private LinearLayout mLayoutSelectedAffiliatedCompany;
    private LinearLayout llDonViNgangCap;
    private LinearLayout llTeamReceiver;

    private LinearLayout mLayoutCheckbox;
    private LinearLayout mLayoutSelectOutsideCompany;

    private RecyclerviewMaxHeight mRecyclerview;
    private RecyclerviewMaxHeight mRecyclerviewmManagementCompany;
    private RecyclerviewMaxHeight mRecyclerviewAffiliatedCompany;
    private RecyclerviewMaxHeight mRecyclerviewDonViNgangCap;
    private RecyclerviewMaxHeight mRecyclerviewTeamReceiver;

    /**
     * All five adapters share mListener, so item events from any list reach the same callback
     * object.
     */
    private ListUserSelectedAdapter mAdapter;
    private ListUserSelectedAdapter mManagementCompanyAdapter;
    private ListUserSelectedAdapter mAffiliatedCompanyAdapter;
    private ListUserSelectedAdapter mDonViNgangCapAdapter;
    private ListUserSelectedAdapter mTeamReceiver;

    private TextViewFont mButtonSend;
    private TextViewFont mButtonSave;
    private FilePicker mFilePicker;

    private OnInternalEmailComposeClickListener mListener;
    private OnFilePickerListener mFilePickerListener;

    /**
     * Both listeners are assigned only after super(context) returns, so they are still null while
     * the base constructor runs.
     */
    public InternalEmailComposeView(Context context, OnInternalEmailComposeClickListener listener, OnFilePickerListener filePickerListener) {
        super(context);
        this.mListener = listener;
        this.mFilePickerListener = filePickerListener;
    }

    /**
     * Layout inflated for this view; every id looked up in initElementLayouts must exist in it.
     */
    @Override
    public int getViewLayout() { return R.layout.fragment_internal_email_compose; }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mToolbar = (CustomToolbar) findViewById(R.id.fragment_internal_email_toolbar);
        mTextSelectReceiver = (TextViewFont) findViewById(R.id.fragment_internal_email_select_receiver);
        mTextTitle = (TextViewFont) findViewById(R.id.title4);
        mTextInCompany = (TextViewFont) findViewById(R.id.title1);
        mTextRequireReceiver = (TextViewFont) findViewById(R.id.fragment_internal_email_text_require);
        mTextRequireReceiverManagementCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_text_require_in_company);
        mTextRequireReceiverAffiliatedCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_text_require_affiliated_company);
        mTextRequireReceiverNgangCap = (TextViewFont) findViewById(R.id.tv_empty_don_vi_ngang_cap);
        mTextRequireReceiverTeamReceiver = (TextViewFont) findViewById(R.id.tv_empty_team_receiver);

        mTilTitle = (CustomTextInputLayout) findViewById(R.id.fragment_internal_email_text_title_layout);

        mTextManagementCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_title_management_company);
        mTextDonViNgangCap = (TextViewFont) findViewById(R.id.tv_don_vi_ngang_cap);
        mTextTeamReceiver = (TextViewFont) findViewById(R.id.tv_team_receiver);
        mTextSelectTeamReceiver = (TextViewFont) findViewById(R.id.tv_select_team_receiver);
        mTextDonViNgangCap = (TextViewFont) findViewById(R.id.tv_don_vi_ngang_cap);

        mTextAffiliatedCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_title_affiliated_company);
        mEdtTitle = (EditTextFont) findViewById(R.id.fragment_internal_email_edt_title);
        mTextContent = (TextViewFont) findViewById(R.id.title6);
        mTextRequireContent = (TextViewFont) findViewById(R.id.fragment_internal_email_text_require_content);
        mEdtContent = findViewById(R.id.fragment_internal_email_edt_content);
        mButtonSave = (TextViewFont) findViewById(R.id.fragment_internal_email_btn_save);
        mButtonSend = (TextViewFont) findViewById(R.id.fragment_internal_email_btn_send);
        mFilePicker = (FilePicker) findViewById(R.id.fragment_internal_email_file_picker);
        mLayoutCheckbox = (LinearLayout) findViewById(R.id.fragment_internal_email_layout_outside_company);
        mLayoutSelectOutsideCompany = (LinearLayout) findViewById(R.id.fragment_internal_email_layout_select_outside_company);
        mCheckbox = (CheckBox) findViewById(R.id.fragment_internal_email_layout_checkbox);
        mTextSelectManagementCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_select_management_company);
        mTextSelectAffiliatedCompany = (TextViewFont) findViewById(R.id.fragment_internal_email_select_affiliated_company);
        mTextSelectDonViNgangCap = (TextViewFont) findViewById(R.id.tv_select_ngang_cap);
        mLayoutSelectedUser = (LinearLayout) findViewById(R.id.fragment_internal_email_layout_selected);
        mLayoutSelectedManagementCompany = (LinearLayout) findViewById(R.id.fragment_internal_email_layout_selected_in_company);
        mLayoutSelectedAffiliatedCompany = (LinearLayout) findViewById(R.id.fragment_internal_email_layout_select_affiliated_company);
        llDonViNgangCap = (LinearLayout) findViewById(R.id.ll_don_vi_ngang_cap_selected);
        llTeamReceiver = (LinearLayout) findViewById(R.id.ll_team_receiver);
        mRecyclerview = (RecyclerviewMaxHeight) findViewById(R.id.fragment_internal_email_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each recycler view gets a vertical LinearLayoutManager and the same maximum height, read
        // from a dimension resource in pixels and truncated to int.
        mRecyclerview.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
        mRecyclerviewmManagementCompany = (RecyclerviewMaxHeight) findViewById(R.id.fragment_internal_email_recyclerview_in_company);
        mRecyclerviewmManagementCompany.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerviewmManagementCompany.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
        mRecyclerviewAffiliatedCompany = (RecyclerviewMaxHeight) findViewById(R.id.fragment_internal_email_recyclerview_select_affiliated_company);
        mRecyclerviewAffiliatedCompany.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerviewAffiliatedCompany.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));

        mRecyclerviewDonViNgangCap = (RecyclerviewMaxHeight) findViewById(R.id.rv_don_vi_ngang_cap);
        mRecyclerviewDonViNgangCap.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerviewDonViNgangCap.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));

        mRecyclerviewTeamReceiver = (RecyclerviewMaxHeight) findViewById(R.id.rv_team_receiver);
        mRecyclerviewTeamReceiver.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerviewTeamReceiver.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
    }

    @Override
    public void setValue() {
        // Fresh lists are created on each call, and the adapters built next keep these exact
        // instances, so replacing a list later would detach it from its adapter.
        mListSelectedUser = new ArrayList<>();
        mListSelectedUserInCompany = new ArrayList<>();
        mListSelectedUserManagementCompany = new ArrayList<>();
        mListSelectedUserAffiliatedCompany = new ArrayList<>();
        mListSelectedUserNgangCap = new ArrayList<>();
        mListSelectedTeamReceiver = new ArrayList<>();
        // mAdapter is fed mListSelectedUserInCompany, not mListSelectedUser.
        mAdapter = new ListUserSelectedAdapter(getContext(), mListSelectedUserInCompany, mListener);
        mManagementCompanyAdapter = new ListUserSelectedAdapter(getContext(), mListSelectedUserManagementCompany, mListener);
        mAffiliatedCompanyAdapter = new ListUserSelectedAdapter(getContext(), mListSelectedUserAffiliatedCompany, mListener);
        mDonViNgangCapAdapter = new ListUserSelectedAdapter(getContext(), mListSelectedUserNgangCap, mListener);
        mTeamReceiver = new ListUserSelectedAdapter(getContext(), mListSelectedTeamReceiver, mListener);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerviewmManagementCompany.setAdapter(mManagementCompanyAdapter);
        mRecyclerviewAffiliatedCompany.setAdapter(mAffiliatedCompanyAdapter);
        mRecyclerviewDonViNgangCap.setAdapter(mDonViNgangCapAdapter);
        mRecyclerviewTeamReceiver.setAdapter(mTeamReceiver);

        // Recolours the last character of each required-field label through setSpanTextColor.
        setSpanTextColor(mTextTitle);
        setSpanTextColor(mTextInCompany);
        setSpanTextColor(mTextContent);
        setSpanTextColor(mTextManagementCompany);
        setSpanTextColor(mTextDonViNgangCap);
        setSpanTextColor(mTextTeamReceiver);
        setSpanTextColor(mTextAffiliatedCompany);

        // The outside-company checkbox row is made visible only when the current account's
        // permission list contains this code; otherwise it keeps the visibility set in the layout.
        if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("TDNB_NGOAIDONVI")) {
            mLayoutCheckbox.setVisibility(VISIBLE);
        }

        // The picker reports picks through mFilePickerListener; the two strings set its header
        // texts.
        this.mFilePicker.setData(mFilePickerListener);
        this.mFilePicker.setTextTitle(getResources().getString(R.string.attach_file));
        this.mFilePicker.setTextHeaderListFile(getResources().getString(R.string.title_list_attached_file));
        // A transparent background lets the screen background show through the rich editor.
        mEdtContent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                // Back in the toolbar is delegated to the listener; the right-side action does
                // nothing here.
                mListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {

            }
        });
        mTextSelectReceiver.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the receiver chooser is left entirely to the listener.
                mListener.onSelectUserReceiverClickListener();
            }
        });
        mEdtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is measured after trim, so leading and trailing spaces do not count. The
                // warning fires on every change at or past 500 characters, but the text itself is
                // never cut.
                String text = editable.toString();
                if (text.trim().length() >= 500) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "500"));
                }
                if (text.trim().length() > 0) {
                    // Any non-space input clears the title error; only validate sets it again.
                    mTilTitle.setError("");
                }
            }
        });
        mEdtContent.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Same rule as the title, with a 3000-character threshold applied to the trimmed
                // string the editor passes in.
                if (text.trim().length() >= 3000) {
                    ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_this_field_not_over, "3000"));
                }
                if (text.trim().length() > 0) {
                    // Hides the missing-content marker as soon as non-space text arrives; validate
                    // is what shows it.
                    mTextRequireContent.setVisibility(View.GONE);
                }
            }
        });
        // The whole row acts as the toggle. The new state is computed from the box's current
        // state, the outside-company section is shown or hidden to match, and then the box is set,
        // so one tap anywhere in the row changes both together.
        mLayoutCheckbox.setOnClickListener(view -> {
            boolean isChecked = !mCheckbox.isChecked();
            if (isChecked) {
                mLayoutSelectOutsideCompany.setVisibility(VISIBLE);
            } else {
                mLayoutSelectOutsideCompany.setVisibility(GONE);
            }
            mCheckbox.setChecked(isChecked);
        });
        mTextSelectManagementCompany.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                mListener.onSelectManagementCompany();
            }
        });
        mTextSelectAffiliatedCompany.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                mListener.onSelectAffiliatedCompany();
            }
        });
        // These two selectors null-check mListener before calling it, unlike the other handlers
        // here.
        mTextSelectDonViNgangCap.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onSelectDonViNgangCap();
            }
        });
        mTextSelectTeamReceiver.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onSelectTeamReceiver();
            }
        });
        mButtonSend.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Send and save only notify the listener; no validation runs in these handlers, as
                // validate is a separate public method.
                mListener.onSendEmail();
            }
        });
        mButtonSave.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                mListener.onSaveEmail();
            }
        });

    }

    /**
     * Returns the live list, so the caller's additions are seen by validate and updateAdapter.
     */
    public ArrayList<Object> getmListSelectedUser() {
        return mListSelectedUser;
    }

    /**
     * Example: with type 37, non-null content, index 2 and isCompose false, the attachments of
     * mail 2 are copied, the title field is hidden, the toolbar gets the answer-all title, and
     * every sender and receiver in the thread is added. When isCompose is true, the compose title
     * is set here, and the forward and answer-all setups skip their own titles.
     */
    public void configViewByScreenType(InternalEmailContent mEmailContent, int type, int index, boolean isCompose) {
        mScreenType = type;
        this.mEmailContent = mEmailContent;

        // The branches that read mEmailContent need it non-null: type 35 with isCompose true, and
        // the single-answer branch with isCompose true.
        if (this.mEmailContent != null) {
            setFilesForFilePicker(index);
        }
        if (isCompose) {
            mToolbar.setTitleText(getResources().getString(R.string.internal_mail_compose_title));
        }
        if (mScreenType == 35) {
            configScreenCompose(isCompose);
        } else {
            // Every non-35 screen hides the title input, and getTitleEmail then returns the first
            // mail's title instead of the typed text.
            mTextTitle.setVisibility(GONE);
            mTilTitle.setVisibility(GONE);
            if (mScreenType == 38) {
                configScreenForward(isCompose);
            } else if (mScreenType == 37) {
                configScreenAnswerAll(isCompose);
            } else {
                configScreenAnswer(index, isCompose);
            }
        }
    }

    private void setFilesForFilePicker(int index) {
        // Forwarding carries the attachments of every mail in the thread
        if (mScreenType == 38) {
            for (int i = 0; i < mEmailContent.getContent().size(); i++) {
                mUploadedFiles.addAll(mEmailContent.getContent().get(i).getDs_file_dinh_kem());
            }
        } else {
            // Other types take only the mail at index, which must be a valid position in the
            // content list.
            mUploadedFiles.addAll(mEmailContent.getContent().get(index).getDs_file_dinh_kem());
        }
        // Each AttachFile becomes a SelectedFile built from its id, name and type, in the same
        // order, and the picker receives the whole list at once.
        ArrayList<SelectedFile> selectedFiles = new ArrayList<>();
        for (AttachFile uploadedFile : mUploadedFiles) {
            SelectedFile file = new SelectedFile(uploadedFile.getId(), uploadedFile.getTen_file(), uploadedFile.getType());
            selectedFiles.add(file);
        }
        mFilePicker.setFiles(selectedFiles);
    }

    /**
     * With edit true, the form is filled from mail 0: the title, the body HTML, and one entry for
     * each UserDepartment of each receiver, relabelled with that receiver's name. For example,
     * receivers with 2 and 1 departments add 3 entries. With edit false, only the signature is
     * loaded and no receivers are added.
     */
    private void configScreenCompose(boolean edit) {
        if (edit) {
            mEdtTitle.setText(mEmailContent.getContent().get(0).getTieu_de());
            settingWebview(mEmailContent.getContent().get(0).getNoi_dung());
            for (InternalEmail.User user : mEmailContent.getContent().get(0).getDs_nguoi_nhan()) {
                for (UserDepartment chucDanh : user.getDs_chuc_danh()) {
                    chucDanh.setTen(user.getTen_nguoi_dung());
                    mListSelectedUser.add(chucDanh);
                }
            }
            // updateAdapter runs only on the edit path; the signature path leaves the receiver
            // views as they were.
            updateAdapter();
        } else {
            settingWebview(Common.EMAIL_SIGNATURE);
        }
    }

    /**
     * No receivers are added and updateAdapter is not called; the body is the whole thread as
     * built by genarateHtmlForwardContent.
     */
    private void configScreenForward(boolean compose) {
        if (!compose) {
            mToolbar.setTitleText(getResources().getString(R.string.internal_mail_forward));
        }
        settingWebview(genarateHtmlForwardContent());

    }

    /**
     * With edit true, the body and receivers of the mail at index come from the mEmailContent
     * field. With edit false, the screen starts from the signature and addresses only the sender
     * of that mail, reading the static InternalEmailDetailFragment.mEmailContent rather than the
     * field.
     */
    private void configScreenAnswer(int index, boolean edit) {
        if (edit) {
            settingWebview(mEmailContent.getContent().get(index).getNoi_dung());
            for (InternalEmail.User user : mEmailContent.getContent().get(index).getDs_nguoi_nhan()) {
                for (UserDepartment chucDanh : user.getDs_chuc_danh()) {
                    chucDanh.setTen(user.getTen_nguoi_dung());
                    mListSelectedUser.add(chucDanh);
                }
            }
        } else {
            settingWebview(Common.EMAIL_SIGNATURE);
            mToolbar.setTitleText(getResources().getString(R.string.internal_mail_answer));
            // Each department of the sender becomes one entry, labelled with the sender's name
            // from the same mail.
            for (UserDepartment chucDanh : InternalEmailDetailFragment.mEmailContent.getContent().get(index).getDs_chuc_danh()) {
                chucDanh.setTen(InternalEmailDetailFragment.mEmailContent.getContent().get(index).getTen_nguoi_gui());
                mListSelectedUser.add(chucDanh);
            }
        }
        updateAdapter();
    }

    /**
     * Walks every mail in the static detail content and adds the sender's departments and then
     * each receiver's departments, each labelled with that person's name. Nothing is skipped or
     * merged, so a person who appears in three mails contributes each department three times.
     */
    private void configScreenAnswerAll(boolean edit) {
        if (!edit) {
            mToolbar.setTitleText(getResources().getString(R.string.internal_mail_answer_all));
        }
        settingWebview(Common.EMAIL_SIGNATURE);
        for (InternalEmail detailMail : InternalEmailDetailFragment.mEmailContent.getContent()) {
            for (UserDepartment chucDanh : detailMail.getDs_chuc_danh()) {
                chucDanh.setTen(detailMail.getTen_nguoi_gui());
                mListSelectedUser.add(chucDanh);
            }
            for (InternalEmail.User user : detailMail.getDs_nguoi_nhan()) {
                for (UserDepartment chucDanh : user.getDs_chuc_danh()) {
                    chucDanh.setTen(user.getTen_nguoi_dung());
                    mListSelectedUser.add(chucDanh);
                }
            }

        }
        updateAdapter();
    }

    /**
     * content must be non-null. The stylesheet is loaded first. An empty string shows the
     * placeholder and leaves the editor's HTML untouched. Any other text is wrapped in a div with
     * an inline style that keeps images inline and no wider than the editor.
     */
    public void settingWebview(String content) {
        mEdtContent.loadCSS("style.css");
        if (!content.isEmpty()) {
            mEdtContent.setPlaceholder("");
            // Only a string exactly equal to the signature gets two leading breaks and has its
            // newlines removed. Forward content that merely ends with the signature goes through
            // the plain branch.
            if (content.equals(Common.EMAIL_SIGNATURE)) {
                content = "<style>img{display: inline;height: auto;max-width: 100%;} div{line-height: normal}</style>" + "<br><br>" + content.replaceAll("\n", "");
                content = "<div>" + content + "</div>";
                mEdtContent.setHtml(content);
            } else {
                content = "<style>img{display: inline;height: auto;max-width: 100%;} div{line-height: normal}</style>" + content;
                content = "<div>" + content + "</div>";
                mEdtContent.setHtml(content);
            }
        } else {
            mEdtContent.setPlaceholder(getResources().getString(R.string.enter_content));
        }
    }

    /**
     * Passes start length-1 and end length to StringUtil.getSpanColor, which covers the final
     * character; for a six-character label the range is 5 to 6, and an empty label gives -1 to 0.
     */
    public void setSpanTextColor(TextViewFont view) {
        view.setText(StringUtil.getSpanColor(view.getText().toString(), view.getText().toString().length() - 1, view.getText().toString().length()));
    }

    /**
     * The required-receiver markers are hidden only when mListSelectedUser has entries. Nothing
     * here shows them again; only validate does.
     */
    public void updateAdapter() {
        if (mListSelectedUser.size() > 0) {
            mTextRequireReceiver.setVisibility(GONE);
            mTextRequireReceiverManagementCompany.setVisibility(GONE);
            mTextRequireReceiverAffiliatedCompany.setVisibility(GONE);
            mTextRequireReceiverNgangCap.setVisibility(GONE);
            mTextRequireReceiverTeamReceiver.setVisibility(GONE);
        }
        // Each selected-list layout is shown exactly when its own list is non-empty.
        if (mListSelectedUserInCompany.size() > 0) {
            mLayoutSelectedUser.setVisibility(VISIBLE);
        } else {
            mLayoutSelectedUser.setVisibility(GONE);
        }
        if (mListSelectedUserManagementCompany.size() > 0) {
            mLayoutSelectedManagementCompany.setVisibility(VISIBLE);
        } else {
            mLayoutSelectedManagementCompany.setVisibility(GONE);
        }
        if (mListSelectedUserAffiliatedCompany.size() > 0) {
            mLayoutSelectedAffiliatedCompany.setVisibility(VISIBLE);
        } else {
            mLayoutSelectedAffiliatedCompany.setVisibility(GONE);
        }
        if (mListSelectedUserNgangCap.size() > 0) {
            llDonViNgangCap.setVisibility(VISIBLE);
        } else {
            llDonViNgangCap.setVisibility(GONE);
        }
        if (mListSelectedTeamReceiver.size() > 0) {
            llTeamReceiver.setVisibility(VISIBLE);
        } else {
            llTeamReceiver.setVisibility(GONE);
        }
        // Any management or affiliated entry forces the checkbox on and shows the outside-company
        // section. The reverse is not done, so emptying those lists leaves the checkbox as it was.
        if (mListSelectedUserManagementCompany.size() > 0 || mListSelectedUserAffiliatedCompany.size() > 0) {
            mCheckbox.setChecked(true);
            mLayoutSelectOutsideCompany.setVisibility(VISIBLE);
        }
        // All five adapters are refreshed whole, since the lists may have changed in any way.
        mAdapter.notifyDataSetChanged();
        mAffiliatedCompanyAdapter.notifyDataSetChanged();
        mManagementCompanyAdapter.notifyDataSetChanged();
        mDonViNgangCapAdapter.notifyDataSetChanged();
        mTeamReceiver.notifyDataSetChanged();
    }

    public FilePicker getFilePicker() {
        return this.mFilePicker;
    }

    /**
     * A null HTML from the editor is reported as an empty string, which validate treats as missing
     * content.
     */
    public String getContentEmail() {
        return mEdtContent.getHtml() == null ? "" : mEdtContent.getHtml();
    }

    /**
     * Replies and forwards with loaded content always return mail 0's stored title, whatever the
     * hidden field holds. Type 35, or null content, returns the trimmed typed text, and
     * requireNonNull throws if the field's text is null.
     */
    public String getTitleEmail() {
        if (mEmailContent != null && mScreenType != 35) {
            return mEmailContent.getContent().get(0).getTieu_de();
        } else {
            return Objects.requireNonNull(mEdtTitle.getText()).toString().trim();
        }
    }

    /**
     * All three checks run even after one fails, so every failing field shows its marker at once.
     * Receivers are counted from mListSelectedUser only, and each missing-receiver marker is shown
     * together.
     */
    public boolean validate() {
        boolean isValid = true;
        if (mListSelectedUser.size() == 0) {
            mTextRequireReceiver.setVisibility(VISIBLE);
            mTextRequireReceiverManagementCompany.setVisibility(VISIBLE);
            mTextRequireReceiverAffiliatedCompany.setVisibility(VISIBLE);
            mTextRequireReceiverNgangCap.setVisibility(VISIBLE);
            mTextRequireReceiverTeamReceiver.setVisibility(VISIBLE);
            isValid = false;
        }
        if (getTitleEmail().isEmpty()) {
            mTilTitle.setError(context.getResources().getString(R.string.require_edittext));
            isValid = false;
        }
        if (getContentEmail().isEmpty()) {
            mTextRequireContent.setVisibility(VISIBLE);
            isValid = false;
        }
        return isValid;
    }

    public InternalEmailContent getmEmailContent() {
        return mEmailContent;
    }

    /**
     * Returns the live list that setFilesForFilePicker fills.
     */
    public ArrayList<AttachFile> getmUploadedFiles() {
        return mUploadedFiles;
    }

    /**
     * Returns an empty string when the editor is not bound yet. Otherwise, for each mail in the
     * static detail content, it appends the sender and receiver spans, then the body HTML,
     * followed by a break, a rule and a break, or just two breaks after the last mail. Example
     * with two mails: spans A, body 1, break-rule-break, spans B, body 2, two breaks.
     */
    public String genarateHtmlForwardContent() {
        String content = "";
        if (mEdtContent != null) {
            String senderName;
            String receiverName;
            String contents;
            ArrayList<InternalEmail> lstEmailForward = InternalEmailDetailFragment.mEmailContent.getContent();
            for (int i = 0; i < lstEmailForward.size(); i++) {
                // Names pass through htmlEncode, while getNoi_dung_html is inserted as raw HTML.
                senderName = "<span>" + "Người gửi: " + htmlEncode(lstEmailForward.get(i).getTen_nguoi_gui()) + "<span><br>";
                receiverName = "<span>" + "Người nhận: " + htmlEncode(lstEmailForward.get(i).getReceiverNameNoColor()) + "<span>";
                content = content + senderName + receiverName;

                // The last mail gets no separator line after it
                if (i == lstEmailForward.size() - 1) {
                    contents = lstEmailForward.get(i).getNoi_dung_html() + "<br><br>";
                    content = content + contents;
                } else {
                    contents = lstEmailForward.get(i).getNoi_dung_html() + "<br><hr><br>";
                    content = content + contents;
                }
            }

            // The forward heading string, with a break before it and two after it, is placed in
            // front of all the mails.
            content = "<br>" + getContext().getResources().getString(R.string.internal_email_forward_title) + "<br><br>" + content;
            // When the signature is non-empty, it goes after a break at the end, and two more
            // breaks are added at the very front.
            if (!Common.EMAIL_SIGNATURE.isEmpty()) {
                content = "<br><br>" + content + "<br>" + Common.EMAIL_SIGNATURE;
            }
            return content;
        } else {
            return content;
        }
    }

    /**
     * A null name becomes the literal text "null"; any other text is escaped through
     * TextUtils.htmlEncode so characters such as < and & display as text.
     */
    private static String htmlEncode(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * These getters return the live selector widgets, so changes the caller makes show on screen
     * right away.
     */
    public TextViewFont getmTextSelectReceiver() {
        return mTextSelectReceiver;
    }

    public TextViewFont getmTextSelectManagementCompany() {
        return mTextSelectManagementCompany;
    }

    public TextViewFont getmTextSelectAffiliatedCompany() {
        return mTextSelectAffiliatedCompany;
    }

    public TextViewFont getmTextSelectDonViNgangCap() {
        return mTextSelectDonViNgangCap;
    }

    public TextViewFont getmTextSelectTeamReceiver() {
        return mTextSelectTeamReceiver;
    }

    /**
     * Return the lists that back the adapters; after changing them, call updateAdapter so the
     * views and layouts match.
     */
    public ArrayList<Object> getmListSelectedUserInCompany() {
        return mListSelectedUserInCompany;
    }

    public ArrayList<Object> getmListSelectedUserManagementCompany() {
        return mListSelectedUserManagementCompany;
    }

    public ArrayList<Object> getmListSelectedUserAffiliatedCompany() {
        return mListSelectedUserAffiliatedCompany;
    }

    public ArrayList<Object> getmListSelectedUserNgangCap() {
        return mListSelectedUserNgangCap;
    }

    public ArrayList<Object> getmListSelectedTeamReceiver() {
        return mListSelectedTeamReceiver;
    }
}
