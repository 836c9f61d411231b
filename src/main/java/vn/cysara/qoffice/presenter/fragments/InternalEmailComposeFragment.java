/*
 * Drives an internal email compose screen: it loads several recipient directories from the server,
 * lets the user pick recipients and attachments through other screens, and sends or saves the
 * message. configureDataIfNeed starts each load, adding one to totalApiSucess per load, and each
 * successful load adds one to apiSucessCount. updateDataForDraftEmail runs updateData only once
 * the two counts match. updateData splits the view's master list of selected users into per-source
 * selected lists through findPlaceOfUser, guided by isClickTeamReceiver, which the picker
 * callbacks set before opening the selection screen. Sending runs requestApiEmail, then an upload
 * if one is needed, then apiSendEmail, and for a draft success then deletes the old draft message
 * in two calls before returning to the list.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.common.ParseDataCompany;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.model.vos.company.Content;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TeamReceiver;
import vn.cysara.qoffice.model.vos.company.TeamReceiverContent;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.file.SelectedFile;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteChildEmailBody;
import vn.cysara.qoffice.model.vos.internalEmail.EmailAttach;
import vn.cysara.qoffice.model.vos.internalEmail.EmailId;
import vn.cysara.qoffice.model.vos.internalEmail.EmailUser;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.model.vos.internalEmail.SendEmailBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnFilePickerListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailComposeClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.InternalEmailComposeView;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Acts as both the click listener and the file picker listener handed to InternalEmailComposeView,
 * so user actions on the view and the upload results come back to methods of this class.
 */
public class InternalEmailComposeFragment extends BaseFragment implements OnInternalEmailComposeClickListener, OnFilePickerListener {

    /**
     * Assigned in getFragmentView; the recipient selections, the file picker and the loaded email
     * content all live in this view, and nearly every method reads them through it.
     */
    private InternalEmailComposeView mView;
    /**
     * Flattened tree of the sender's own organisation, filled by apiGetCompanyTree: a Company row,
     * then each Department, then its UserDepartment rows, in display order.
     */
    private ArrayList<Object> mListUserInCompany = new ArrayList<>();
    /**
     * Flattened recipient groups from apiGetNhomNguoiNhan: each group as a Department row followed
     * by its members; loaded only for screen type 35.
     */
    private ArrayList<Object> mListUserReceiver = new ArrayList<>();
    /**
     * This list and the next two hold flattened trees from the management, affiliated and
     * same-level loads, each built the same way: Company rows, Department rows, then member rows.
     */
    private ArrayList<Object> mListUserOfManagementCompany = new ArrayList<>();
    private ArrayList<Object> mListUserOfAffiliatedCompany = new ArrayList<>();
    private ArrayList<Object> mListDonViNgangCap = new ArrayList<>();
    /**
     * Screen mode taken from the arguments; the values 35, 36 and 37 change behaviour in this
     * class, and apiGetInternalEmailDetail overwrites it with 35 or 36 for a draft.
     */
    private int screenType;
    /**
     * Set by onSendEmail or onSaveEmail just before requestApiEmail, then read again in the
     * asynchronous success handlers to choose the toast and the tabs to refresh.
     */
    private boolean isSaveDraft;
    private int mEmailID;
    private boolean isEmailDraft;
    /**
     * Index into the loaded thread's content list; apiDeleteChildEmail and
     * apiDeleteChildEmailDeleted pick the message to delete with it.
     */
    private int positionInListEmail;
    /**
     * Number of loads whose success must be seen before updateData runs; raised in
     * configureDataIfNeed and compared with apiSucessCount in updateDataForDraftEmail.
     */
    private int totalApiSucess;
    private int apiSucessCount = 0;
    /**
     * True while the team receiver picker is the one most recently opened; decides which selected
     * lists updateData clears and which ones findPlaceOfUser refills.
     */
    private boolean isClickTeamReceiver = false;

    /**
     * Builds a fragment for a new or reply message; no id or DRAFT entry is stored, so
     * configureDataIfNeed reads id as 0 and DRAFT as false.
     */
    public static InternalEmailComposeFragment newInstance(int type, int position) {
        InternalEmailComposeFragment fragment = new InternalEmailComposeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a fragment that also carries an email id and the draft flag; with isEmailDraft true,
     * configureDataIfNeed loads that email from the server instead of reusing the detail screen's
     * content.
     */
    public static InternalEmailComposeFragment newInstance(int type, int position, int emailId, boolean isEmailDraft) {
        InternalEmailComposeFragment fragment = new InternalEmailComposeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", type);
        bundle.putInt("position", position);
        bundle.putInt("id", emailId);
        bundle.putBoolean("DRAFT", isEmailDraft);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View getFragmentView() {
        // Passes this fragment twice, once as the click listener and once as the file picker
        // listener.
        mView = new InternalEmailComposeView(this.getContext(), this, this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // Loads and counters are set up only when arguments exist; without them the view is not
        // configured and no directory is loaded.
        if (getArguments() != null) {
            screenType = getArguments().getInt("KEY_SCREEN");
            positionInListEmail = getArguments().getInt("position");
            isEmailDraft = getArguments().getBoolean("DRAFT");
            mEmailID = getArguments().getInt("id", 0);
            // A draft needs one extra load, so the expected count grows by one before the detail
            // request starts; that request's success handler sets screenType again.
            if (isEmailDraft) {
                totalApiSucess += 1;
                apiGetInternalEmailDetail();
            } else {
                // A non-draft reuses the email content held in the static field of
                // InternalEmailDetailFragment rather than fetching it.
                mView.configViewByScreenType(InternalEmailDetailFragment.mEmailContent, screenType, positionInListEmail, false);

            }
            // The company tree is loaded in every case. Worked count: a draft on screen type 35
            // whose position has the TDNB_NGOAIDONVI permission expects 1 + 1 + 1 + 3 = 6
            // successes before updateData runs.
            totalApiSucess += 1;
            apiGetCompanyTree();
            if (screenType == 35) {
                apiGetNhomNguoiNhan();
                totalApiSucess += 1;
            }
            // The three outside-unit directories are loaded only when the current position's
            // permission list contains TDNB_NGOAIDONVI, and together they add three to the
            // expected count.
            if (AccountManager.getCurrentChucDanh().getDs_quyen().contains("TDNB_NGOAIDONVI")) {
                apiGetManagementCompanyTree();
                apiGetAffiliatedCompanyTree();
                apiGetDonViNgangCap();
                totalApiSucess += 3;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pops this fragment through the hosting MainActivity; requireNonNull throws when the fragment
     * has no activity.
     */
    @Override
    public void onBackClickListener() {
        ((MainActivity) Objects.requireNonNull(getActivity())).popFragment();
    }

    @Override
    public void onSelectUserReceiverClickListener() {
        // Opens the selection screen with code 39 and the current position's unit id; clearing the
        // flag first makes the later updateData rebuild the in-company, same-level and affiliated
        // selections.
        isClickTeamReceiver = false;
        this.replaceFragment(R.id.container, InternalEmailSelectReceiverFragment.newInstance(39, AccountManager.getCurrentChucDanh().getDon_vi_id()), true);
    }


    @Override
    public void onRemoveUserClickListener(int pos) {
        // pos is compared with UserDepartment ids, not with list positions. The first matching
        // entry is removed from each of the six selection lists, including the master list that
        // apiSendEmail reads, and the adapter is then refreshed. Every entry of these lists must
        // be a UserDepartment or the cast fails.
        for (int i = 0; i < mView.getmListSelectedUserInCompany().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedUserInCompany().get(i)).getId() == pos) {
                mView.getmListSelectedUserInCompany().remove(i);
                break;
            }
        }
        for (int i = 0; i < mView.getmListSelectedUserManagementCompany().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedUserManagementCompany().get(i)).getId() == pos) {
                mView.getmListSelectedUserManagementCompany().remove(i);
                break;
            }
        }
        for (int i = 0; i < mView.getmListSelectedUserAffiliatedCompany().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedUserAffiliatedCompany().get(i)).getId() == pos) {
                mView.getmListSelectedUserAffiliatedCompany().remove(i);
                break;
            }
        }
        for (int i = 0; i < mView.getmListSelectedUser().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedUser().get(i)).getId() == pos) {
                mView.getmListSelectedUser().remove(i);
                break;
            }
        }
        for (int i = 0; i < mView.getmListSelectedUserNgangCap().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedUserNgangCap().get(i)).getId() == pos) {
                mView.getmListSelectedUserNgangCap().remove(i);
                break;
            }
        }

        for (int i = 0; i < mView.getmListSelectedTeamReceiver().size(); i++) {
            if (((UserDepartment) mView.getmListSelectedTeamReceiver().get(i)).getId() == pos) {
                mView.getmListSelectedTeamReceiver().remove(i);
                break;
            }
        }
        mView.updateAdapter();
    }


    @Override
    public void onRemoveFile(int pos) {
        // The SelectedFile must be read before removeFileAt below shifts the picker's list.
        SelectedFile selectedFile = mView.getFilePicker().getSelectedFileAt(pos);
        int removeIndex = -1;
        // The loop does not stop early, so it keeps the last uploaded file whose id matches; when
        // none matches, the uploaded list is left unchanged.
        for (int i = 0; i < mView.getmUploadedFiles().size(); i++) {
            if (mView.getmUploadedFiles().get(i).getId() == selectedFile.getmFileId()) {
                removeIndex = i;
            }
        }
        if (removeIndex != -1) {
            mView.getmUploadedFiles().remove(removeIndex);
        }
        mView.getFilePicker().removeFileAt(pos);
    }

    @Override
    public void onUploadSuccess(ArrayList<AttachFile> attachFiles) {
        // The uploaded files' ids become the attachments of the message being sent or saved.
        apiSendEmail(attachFiles);
    }

    @Override
    public void onUploadFailure() {
        // Only hides the loading indicator; the message is neither sent nor saved.
        mView.showLoading(View.GONE);
    }

    /**
     * Like the other non-team pickers, this one clears isClickTeamReceiver, so updateData
     * rebuilds the non-team lists.
     */
    @Override
    public void onSelectManagementCompany() {
        isClickTeamReceiver = false;
        this.replaceFragment(R.id.container, InternalEmailSelectReceiverFragment.newInstance(40, AccountManager.getCurrentChucDanh().getDon_vi_id()), true);
    }

    @Override
    public void onSelectAffiliatedCompany() {
        isClickTeamReceiver = false;
        this.replaceFragment(R.id.container, InternalEmailSelectReceiverFragment.newInstance(41, AccountManager.getCurrentChucDanh().getDon_vi_id()), true);
    }

    @Override
    public void onSelectDonViNgangCap() {
        isClickTeamReceiver = false;
        this.replaceFragment(R.id.container, InternalEmailSelectReceiverFragment.newInstance(70, AccountManager.getCurrentChucDanh().getDon_vi_id()), true);
    }

    @Override
    public void onSelectTeamReceiver() {
        // With the flag set, updateData on screen type 35 empties and refills only the team and
        // management selections and keeps the others; on other screen types updateData still
        // empties the in-company, same-level and affiliated lists.
        isClickTeamReceiver = true;
        this.replaceFragment(R.id.container, InternalEmailSelectReceiverFragment.newInstance(71,
                AccountManager.getCurrentChucDanh().getDon_vi_id()), true);
    }

    @Override
    public void onSendEmail() {
        // Send and save share requestApiEmail; only this flag differs, and the success handlers
        // read it later.
        isSaveDraft = false;
        requestApiEmail();
    }

    @Override
    public void onSaveEmail() {
        isSaveDraft = true;
        requestApiEmail();
    }

    public void requestApiEmail() {
        // Nothing happens when the view's validation fails. When the picker still has files to
        // upload, sending goes through apiUploadFile; otherwise every picker file is already on
        // the server and its file id is reused directly as an attachment.
        if (mView.validate()) {
            if (mView.getFilePicker().needToUploadFile()) {
                apiUploadFile();
            } else {
                ArrayList<AttachFile> attachFiles = new ArrayList<>();
                for (int i = 0; i < mView.getFilePicker().getFiles().size(); i++) {
                    attachFiles.add(new AttachFile(mView.getFilePicker().getFiles().get(i).getmFileId()));
                }
                apiSendEmail(attachFiles);
            }
        }
    }


    public ArrayList<Object> getmListSelectedUserInCompany() {
        // Refreshes the check flag of every user row in the company tree: false first, then true
        // when the user's id appears in the view's master selected list. Company and Department
        // rows are left alone. Returns the field itself, not a copy, after ParseDataCompany
        // processes it.
        for (int i = 0; i < mListUserInCompany.size(); i++) {
            if (mListUserInCompany.get(i) instanceof UserDepartment) {
                ((UserDepartment) mListUserInCompany.get(i)).setCheck(false);
                for (int j = 0; j < mView.getmListSelectedUser().size(); j++) {
                    if (((UserDepartment) mListUserInCompany.get(i)).getId() == ((UserDepartment) mView.getmListSelectedUser().get(j)).getId()) {
                        ((UserDepartment) mListUserInCompany.get(i)).setCheck(true);
                        break;
                    }
                }
            }
        }
        ParseDataCompany.convertDataApiCompany(mListUserInCompany);
        return mListUserInCompany;
    }

    /**
     * Same check-flag refresh for the management tree, without the ParseDataCompany pass.
     */
    public ArrayList<Object> getmListSelectedUserOfManagementCompany() {
        for (int i = 0; i < mListUserOfManagementCompany.size(); i++) {
            if (mListUserOfManagementCompany.get(i) instanceof UserDepartment) {
                ((UserDepartment) mListUserOfManagementCompany.get(i)).setCheck(false);
                for (int j = 0; j < mView.getmListSelectedUser().size(); j++) {
                    if (((UserDepartment) mListUserOfManagementCompany.get(i)).getId() == ((UserDepartment) mView.getmListSelectedUser().get(j)).getId()) {
                        ((UserDepartment) mListUserOfManagementCompany.get(i)).setCheck(true);
                        break;
                    }
                }
            }
        }
        return mListUserOfManagementCompany;
    }

    /**
     * Same refresh for the same-level tree.
     */
    public ArrayList<Object> getmListSelectedUserDonViNgangCap() {
        for (int i = 0; i < mListDonViNgangCap.size(); i++) {
            if (mListDonViNgangCap.get(i) instanceof UserDepartment) {
                ((UserDepartment) mListDonViNgangCap.get(i)).setCheck(false);
                for (int j = 0; j < mView.getmListSelectedUser().size(); j++) {
                    if (((UserDepartment) mListDonViNgangCap.get(i)).getId() == ((UserDepartment) mView.getmListSelectedUser().get(j)).getId()) {
                        ((UserDepartment) mListDonViNgangCap.get(i)).setCheck(true);
                        break;
                    }
                }
            }
        }
        return mListDonViNgangCap;
    }

    /**
     * Same refresh for the team receiver rows.
     */
    public ArrayList<Object> getmListSelectedUserTeamReceiver() {
        for (int i = 0; i < mListUserReceiver.size(); i++) {
            if (mListUserReceiver.get(i) instanceof UserDepartment) {
                ((UserDepartment) mListUserReceiver.get(i)).setCheck(false);
                for (int j = 0; j < mView.getmListSelectedUser().size(); j++) {
                    if (((UserDepartment) mListUserReceiver.get(i)).getId() == ((UserDepartment) mView.getmListSelectedUser().get(j)).getId()) {
                        ((UserDepartment) mListUserReceiver.get(i)).setCheck(true);
                        break;
                    }
                }
            }
        }
        return mListUserReceiver;
    }

    /**
     * Same refresh for the affiliated tree; its inner loop keeps scanning after a match, which
     * gives the same flag because it only ever sets true there.
     */
    public ArrayList<Object> getmListSelectedUserOfAffiliatedCompany() {
        for (int i = 0; i < mListUserOfAffiliatedCompany.size(); i++) {
            if (mListUserOfAffiliatedCompany.get(i) instanceof UserDepartment) {
                ((UserDepartment) mListUserOfAffiliatedCompany.get(i)).setCheck(false);
                for (int j = 0; j < mView.getmListSelectedUser().size(); j++) {
                    if (((UserDepartment) mListUserOfAffiliatedCompany.get(i)).getId() == ((UserDepartment) mView.getmListSelectedUser().get(j)).getId()) {
                        ((UserDepartment) mListUserOfAffiliatedCompany.get(i)).setCheck(true);
                    }
                }
            }
        }
        return mListUserOfAffiliatedCompany;
    }


    /**
     * The view's master list of selected users; apiSendEmail turns every entry into a TIN_NHAN
     * recipient.
     */
    public ArrayList<Object> getmListSelectedUser() {
        return mView.getmListSelectedUser();
    }

    /**
     * Rebuilds the per-source selections from the master list. On screen types other than 35 the
     * in-company, same-level and affiliated lists are emptied here in every case; on 35 they are
     * emptied only when the last picker opened was not the team picker.
     */
    public void updateData() {
        if (screenType != 35) {
            mView.getmListSelectedUserInCompany().clear();
            mView.getmListSelectedUserNgangCap().clear();
            mView.getmListSelectedUserAffiliatedCompany().clear();
        }

        // Example: on screen type 35 after onSelectTeamReceiver, only the team and management
        // lists are emptied and refilled, while the in-company picks stay.
        if (isClickTeamReceiver) {
            mView.getmListSelectedTeamReceiver().clear();
        } else {
            mView.getmListSelectedUserInCompany().clear();
            mView.getmListSelectedUserNgangCap().clear();
            mView.getmListSelectedUserAffiliatedCompany().clear();
        }
        // The management selection is emptied in both modes because findPlaceOfUser refills it in
        // both modes.
        mView.getmListSelectedUserManagementCompany().clear();


        // Entries that are not UserDepartment are skipped; each user's id is placed into the
        // matching source selections.
        for (int i = 0; i < mView.getmListSelectedUser().size(); i++) {
            if ((mView.getmListSelectedUser().get(i)) instanceof UserDepartment) {
                findPlaceOfUser(((UserDepartment) mView.getmListSelectedUser().get(i)).getId());
            }
        }
        mView.updateAdapter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result on to the file picker after the base class has seen it.
        mView.getFilePicker().onActivityResult(getContext(), requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the file picker's subscription when the fragment is destroyed.
        mView.getFilePicker().removeSubscription();
    }

    private void apiUploadFile() {
        // A total above 25.0, as reported by getTotalFileSize, only shows a warning: nothing is
        // uploaded and the message is not sent.
        if (mView.getFilePicker().getTotalFileSize() > 25.0f) {
            ViewUtil.showToastWarning(getContext(), getContext().getResources().getString(R.string.title_file_size_is_over_25MB));
        } else {
            mView.showLoading(View.VISIBLE);
            mView.getFilePicker().uploadFiles(getContext());
        }
    }


    private void apiSendEmail(ArrayList<AttachFile> attachFiles) {
        // The current position id goes first as the TIN_GUI entry, and each selected user follows
        // as a TIN_NHAN entry; every master-list entry is read as UserDepartment.
        ArrayList<EmailUser> emailUsers = new ArrayList<>();
        emailUsers.add(new EmailUser("TIN_GUI", AccountManager.getCurrentChucDanh().getId()));
        for (int i = 0; i < mView.getmListSelectedUser().size(); i++) {
            emailUsers.add(new EmailUser("TIN_NHAN", ((UserDepartment) mView.getmListSelectedUser().get(i)).getId()));
        }
        ArrayList<EmailAttach> emailAttaches = new ArrayList<>();
        // A null list gives a message with no attachments; each attachment is sent with 0 as its
        // second value.
        if (attachFiles != null) {
            for (int i = 0; i < attachFiles.size(); i++) {
                emailAttaches.add(new EmailAttach(attachFiles.get(i).getId(), 0));
            }
        }
        // Outside screen types 36 and 37 the message carries isTraLoiTin true and both reference
        // ids 0. On 36 or 37 the flag is false, the first thread message is the original and the
        // last is the reference: a thread with ids 10, 11, 12 gives tinNhanGocId 10 and
        // tinNhanThamChieuId 12. An empty thread keeps both at 0.
        boolean isTraLoiTin = true;
        int tinNhanThamChieuId = 0;
        int tinNhanGocId = 0;
        if (screenType == 36 || screenType == 37) {
            isTraLoiTin = false;
            int size = mView.getmEmailContent().getContent().size();
            if (size > 0) {
                tinNhanGocId = mView.getmEmailContent().getContent().get(0).getId();
                tinNhanThamChieuId = mView.getmEmailContent().getContent().get(size - 1).getId();
            }
        }

        // The same content text fills two fields of the body, and the ids derived above are passed
        // as they stand.
        SendEmailBody sendEmailBody = new SendEmailBody(emailUsers, emailAttaches, 0, isSaveDraft,
                AccountManager.getmCurrentUser().getId(),
                mView.getContentEmail(), mView.getContentEmail(),
                isTraLoiTin, mView.getTitleEmail(), tinNhanThamChieuId, tinNhanGocId);
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        // For a draft, success leads to deleting the old draft message, and toasts, tab refresh
        // and navigation wait until both deletion calls succeed. Otherwise the draft tab is
        // refreshed only when saving, while the sent, incoming and favourite tabs are refreshed on
        // both send and save. An error only hides loading.
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.sendInternalEmail(sendEmailBody), result -> {
            ArrayList<Integer> tabPaperIds = new ArrayList<>();
            if (isEmailDraft) {
                apiDeleteChildEmail();
            } else {
                if (isSaveDraft) {
                    tabPaperIds.add(Common.TAB_DRAFT);
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_email_save_success));
                } else {
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_email_send_success));
                }
                tabPaperIds.add(Common.TAB_SENT);
                tabPaperIds.add(Common.TAB_INCOMING);
                tabPaperIds.add(Common.TAB_FAVORITE);
                ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(tabPaperIds);
                backToList();
            }
        }, error -> mView.showLoading(View.GONE)));
    }

    public void backToList() {
        // Pops twice when this is neither a draft nor screen type 35, otherwise once, so a draft
        // pops once whatever type apiGetInternalEmailDetail set.
        if (!isEmailDraft && screenType != 35) {
            onBackClickListener();
        }
        onBackClickListener();
    }

    private void apiGetInternalEmailDetail() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        // Requested with mEmailID and the fixed flags true and false.
        Observable<InternalEmailContent> request = apiRequest.getInternalEmailDetail(mEmailID, true, false);
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request, result -> {
            mView.showLoading(View.GONE);
            // A single-message thread is treated as screen type 35, a longer one as 36.
            if (result.getContent().size() == 1) {
                screenType = 35;
            } else {
                screenType = 36;
            }

            // Scanning from the end picks the last message marked isLuu_nhap: with drafts at
            // indices 1 and 3 of four messages it picks 3, and with none it stays 0. This index
            // goes only to the view; positionInListEmail keeps its argument value.
            int newPosition = 0;
            for (int i = result.getContent().size() - 1; i >= 0; i--) {
                if (result.getContent().get(i).isLuu_nhap()) {
                    newPosition = i;
                    break;
                }
            }

            mView.configViewByScreenType(result, screenType, newPosition, true);
            // Counts as one of the expected successes, then checks whether all loads are done.
            apiSucessCount++;
            updateDataForDraftEmail();
        }, error -> {
            mView.showLoading(View.GONE);
            // Error code 400 shows the not-found view and any other code a system error; the
            // success counter is not advanced on either path.
            if (error == 400) {
                mView.showDocumentNotFound();
            } else {
                mView.showSystemError(0);
            }
        }));
    }

    // If email children is draft, we must delete it.
    private void apiDeleteChildEmail() {
        // Builds the body from the id and message type of the thread entry at positionInListEmail;
        // on success the second deletion step runs, and on failure only loading is hidden.
        ArrayList<EmailId> listIds = new ArrayList<>();
        listIds.add(new EmailId(mView.getmEmailContent().getContent().get(positionInListEmail).getId()));
        DeleteChildEmailBody deleteChildEmailBody = new DeleteChildEmailBody(listIds, mView.getmEmailContent().getContent().get(positionInListEmail).getLoai_tin_nhan());
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.deleteEmailChild(deleteChildEmailBody), result -> apiDeleteChildEmailDeleted(), error -> mView.showLoading(View.GONE)));
    }

    private void apiDeleteChildEmailDeleted() {
        // Second step: the same message id and type go to deleteDeletedEmailChild, after which the
        // delete tab is refreshed together with the sent, incoming, favourite and draft tabs.
        ArrayList<EmailId> listIds = new ArrayList<>();
        listIds.add(new EmailId(mView.getmEmailContent().getContent().get(positionInListEmail).getId()));
        ArrayList<Integer> tabPaperIds = new ArrayList<>();
        tabPaperIds.add(Common.TAB_DELETE);

        DeleteChildEmailBody deleteChildEmailBody = new DeleteChildEmailBody(listIds, mView.getmEmailContent().getContent().get(positionInListEmail).getLoai_tin_nhan());
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.deleteDeletedEmailChild(deleteChildEmailBody), result -> {
            // isSaveDraft still holds the choice made when send or save was tapped, so the toast
            // matches that action.
            if (isSaveDraft) {
                ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_email_save_success));
            } else {
                ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_email_send_success));
            }
            tabPaperIds.add(Common.TAB_SENT);
            tabPaperIds.add(Common.TAB_INCOMING);
            tabPaperIds.add(Common.TAB_FAVORITE);
            tabPaperIds.add(Common.TAB_DRAFT);
            ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(tabPaperIds);
            backToList();
        }, error -> mView.showLoading(View.GONE)));
    }


    private void apiGetCompanyTree() {
        mView.showLoading(View.VISIBLE);
        // The own-company tree uses service version 1.4, while the other directory loads use 1.
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1.4");
        Observable<Content> request = apiRequest.getCompanyTreeContent();
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request, result -> {
            // The list is rebuilt from scratch, and only the first company of the response is
            // used.
            mListUserInCompany.clear();
            if (result.getContent() != null && result.getContent().size() != 0) {
                List<Company> listCompany = result.getContent();
                // Flattens into display order: the company at level 1, expanded and shown; each
                // department at level 2, shown; and every one of its users at level 3, added
                // without checking isCo_nguoi_dung.
                Company company = listCompany.get(0);
                company.setCallApi(true);
                company.setLevel(1);
                company.setExpand(true);
                company.setShow(true);
                mListUserInCompany.add(company);
                for (int j = 0; j < company.getDs_phong_ban().size(); j++) {
                    company.getDs_phong_ban().get(j).setLevel(company.getLevel() + 1);
                    company.getDs_phong_ban().get(j).setShow(true);
                    mListUserInCompany.add(company.getDs_phong_ban().get(j));
                    for (UserDepartment userDepartment : company.getDs_phong_ban().get(j).getDs_nguoi_xu_ly()) {
                        userDepartment.setLevel(company.getDs_phong_ban().get(j).getLevel() + 1);
                        mListUserInCompany.add(userDepartment);
                    }
                }
                ParseDataCompany.convertDataApiCompany(mListUserInCompany);
                // The receiver picker is enabled only when the tree has rows; a null or empty
                // content leaves the button as it was.
                if (mListUserInCompany.size() > 0) {
                    enableButton(mView.getmTextSelectReceiver());
                }
            }
            // apiSucessCount advances on every successful load, including an empty tree.
            apiSucessCount++;
            updateDataForDraftEmail();
        }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetNhomNguoiNhan() {
        mView.showLoading(View.VISIBLE);
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        Observable<TeamReceiverContent> request = apiRequest.getListNhomNguoiNhan(true, AccountManager.getCurrentChucDanh().getId());
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), request, result -> {
            // Each group becomes a synthetic Department row at level 1 carrying the group id and
            // name, whose members are four lists joined in order: in-unit, affiliated, management,
            // same-level.
            ArrayList<TeamReceiver> arrayList = result.getContent();

            for (int i = 0; i < arrayList.size(); i++) {
                TeamReceiver teamReceiver = arrayList.get(i);
                Department department = new Department();
                department.setId(teamReceiver.getId());
                department.setTen_phong_ban(teamReceiver.getTen_nhom());
                department.setTen_don_vi(teamReceiver.getTen_nhom());
                department.setLevel(1);
                ArrayList<UserDepartment> arrayListUserDepartment = new ArrayList<>();
                arrayListUserDepartment.addAll(teamReceiver.getDs_trong_co_quan());
                arrayListUserDepartment.addAll(teamReceiver.getDs_don_vi_truc_thuoc());
                arrayListUserDepartment.addAll(teamReceiver.getDs_don_vi_quan_ly());
                arrayListUserDepartment.addAll(teamReceiver.getDs_don_vi_ngang_cap());
                // A group with no members adds no row. Members are marked level 2 and listed right
                // after their group row, and results are appended to the list without clearing it
                // first.
                if (arrayListUserDepartment.size() != 0) {
                    department.setCo_nguoi_dung(true);
                    department.setDs_nguoi_xu_ly(arrayListUserDepartment);
                    department.setShow(true);
                    mListUserReceiver.add(department);
                }
                for (int j = 0; j < arrayListUserDepartment.size(); j++) {
                    arrayListUserDepartment.get(j).setLevel(2);
                    mListUserReceiver.add(arrayListUserDepartment.get(j));
                }

            }
            // The team picker is enabled only after this processing finds at least one row.
            ParseDataCompany.convertDataApiCompany(mListUserReceiver);
            if (mListUserReceiver.size() > 0) {
                enableButton(mView.getmTextSelectTeamReceiver());
            }
            apiSucessCount++;
            updateDataForDraftEmail();

        }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetManagementCompanyTree() {
        mView.showLoading(View.VISIBLE);
        int donViIdOfEmployee = AccountManager.getCurrentChucDanh().getDon_vi_id();
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getManagementCompanyTree(donViIdOfEmployee), result -> {
            // Every company of the response is kept; companies start collapsed, departments
            // hidden, and users are added only for departments flagged isCo_nguoi_dung, at levels
            // 1, 2 and 3.
            mListUserOfManagementCompany.clear();
            for (Company company : result) {
                company.setCallApi(true);
                company.setLevel(1);
                company.setExpand(false);
                company.setShow(true);
                mListUserOfManagementCompany.add(company);
                for (Department department : company.getDs_phong_ban()) {
                    department.setLevel(company.getLevel() + 1);
                    department.setShow(false);
                    mListUserOfManagementCompany.add(department);
                    if (department.isCo_nguoi_dung()) {
                        for (UserDepartment userDepartment : department.getDs_nguoi_xu_ly()) {
                            userDepartment.setLevel(department.getLevel() + 1);
                            mListUserOfManagementCompany.add(userDepartment);
                        }
                    }
                }
            }
            if (mListUserOfManagementCompany.size() > 0) {
                enableButton(mView.getmTextSelectManagementCompany());
            }
            // Counted even when the response is empty, so an empty directory still lets updateData
            // run.
            apiSucessCount++;
            updateDataForDraftEmail();
        }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetAffiliatedCompanyTree() {
        mView.showLoading(View.VISIBLE);
        int donViIdOfEmployee = AccountManager.getCurrentChucDanh().getDon_vi_id();
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getAffiliatedCompanyTree(donViIdOfEmployee), result -> {
            // Built the same way as the management tree, from the affiliated-unit response.
            mListUserOfAffiliatedCompany.clear();
            for (Company company : result) {
                company.setCallApi(true);
                company.setLevel(1);
                company.setExpand(false);
                company.setShow(true);
                mListUserOfAffiliatedCompany.add(company);
                for (Department department : company.getDs_phong_ban()) {
                    department.setLevel(company.getLevel() + 1);
                    department.setShow(false);
                    mListUserOfAffiliatedCompany.add(department);
                    if (department.isCo_nguoi_dung()) {
                        for (UserDepartment userDepartment : department.getDs_nguoi_xu_ly()) {
                            userDepartment.setLevel(department.getLevel() + 1);
                            mListUserOfAffiliatedCompany.add(userDepartment);
                        }
                    }
                }
            }
            if (mListUserOfAffiliatedCompany.size() > 0) {
                enableButton(mView.getmTextSelectAffiliatedCompany());
            }
            // Counted even when the response is empty.
            apiSucessCount++;
            updateDataForDraftEmail();
        }, error -> mView.showLoading(View.GONE)));
    }

    private void apiGetDonViNgangCap() {
        mView.showLoading(View.VISIBLE);
        int donViIdOfEmployee = AccountManager.getCurrentChucDanh().getDon_vi_id();
        OnApiRequest apiRequest = BaseRequest.buildRetrofitServiceChucDanh("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), apiRequest.getListDonViNgangCap(donViIdOfEmployee), result -> {
            // Built the same way as the management tree, from the same-level unit response.
            mListDonViNgangCap.clear();
            for (Company company : result) {
                company.setCallApi(true);
                company.setLevel(1);
                company.setExpand(false);
                company.setShow(true);
                mListDonViNgangCap.add(company);
                for (Department department : company.getDs_phong_ban()) {
                    department.setLevel(company.getLevel() + 1);
                    department.setShow(false);
                    mListDonViNgangCap.add(department);
                    if (department.isCo_nguoi_dung()) {
                        for (UserDepartment userDepartment : department.getDs_nguoi_xu_ly()) {
                            userDepartment.setLevel(department.getLevel() + 1);
                            mListDonViNgangCap.add(userDepartment);
                        }
                    }
                }
            }
            if (mListDonViNgangCap.size() > 0) {
                enableButton(mView.getmTextSelectDonViNgangCap());
            }
            // Counted even when the response is empty.
            apiSucessCount++;
            updateDataForDraftEmail();

        }, error -> mView.showLoading(View.GONE)));
    }


    private void enableButton(TextViewFont textView) {
        // Makes a picker button clickable and fully opaque once its directory has rows.
        textView.setEnabled(true);
        textView.setAlpha(1.0f);
    }


    public void findPlaceOfUser(int id) {

        // In non-team mode a user goes into the in-company selection unless its object is already
        // in the team or affiliated selection; those checks use contains, which compares with
        // UserDepartment's equality rather than by id.
        if (!isClickTeamReceiver) {
            for (Object object : mListUserInCompany) {
                if (object instanceof UserDepartment && ((UserDepartment) object).getId() == id) {
                    if (!isUserExist(mView.getmListSelectedUserInCompany(), id) && !getListTeamReceiverSelected().contains(object)
                            && !getmListUserOfAffiliatedCompanySelected().contains(object)) {
                        mView.getmListSelectedUserInCompany().add(object);
                    }
                }
            }
        }

        // The management selection is filled in both modes with only the id duplicate check and no
        // cross-list check.
        for (Object object : mListUserOfManagementCompany) {
            if (object instanceof UserDepartment && ((UserDepartment) object).getId() == id) {
                if (!isUserExist(mView.getmListSelectedUserManagementCompany(), id)) {
                    mView.getmListSelectedUserManagementCompany().add(object);
                }
            }
        }

        if (!isClickTeamReceiver) {
            // Affiliated picks skip objects already held in the team or in-company selection.
            for (Object object : mListUserOfAffiliatedCompany) {
                if (object instanceof UserDepartment && ((UserDepartment) object).getId() == id) {
                    if (!isUserExist(mView.getmListSelectedUserAffiliatedCompany(), id) && !getListTeamReceiverSelected().contains(object)
                            && !getmListUserInCompanySelected().contains(object)) {
                        mView.getmListSelectedUserAffiliatedCompany().add(object);
                    }
                }
            }
        }


        if (!isClickTeamReceiver) {
            // Same-level picks skip only objects already held in the team selection.
            for (Object object : mListDonViNgangCap) {
                if (object instanceof UserDepartment && ((UserDepartment) object).getId() == id) {
                    if (!isUserExist(mView.getmListSelectedUserNgangCap(), id) && !getListTeamReceiverSelected().contains(object)) {
                        mView.getmListSelectedUserNgangCap().add(object);
                    }
                }
            }
        }

        if (isClickTeamReceiver) {
            // In team mode only the team list is refilled here, and a user object already held in
            // the in-company, same-level or affiliated selection is not added again.
            for (Object object : mListUserReceiver) {
                if (object instanceof UserDepartment && ((UserDepartment) object).getId() == id) {
                    if (!isUserExist(mView.getmListSelectedTeamReceiver(), id) && !getmListUserInCompanySelected().contains(object)
                            && !getmListNgangCapSelected().contains(object) && !getmListUserOfAffiliatedCompanySelected().contains(object)) {
                        mView.getmListSelectedTeamReceiver().add(object);
                    }
                }
            }
        }
    }

    private boolean isUserExist(ArrayList<Object> arrayList, int userId) {
        // Matches by id; every entry is read as UserDepartment, so a list holding any other type
        // fails with ClassCastException.
        for (UserDepartment object : (ArrayList<UserDepartment>) (ArrayList<?>) arrayList) {
            if (object.getId() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * These getters hand out the view's live lists, so callers change the selections directly.
     */
    public ArrayList<Object> getmListUserOfAffiliatedCompanySelected() {
        return mView.getmListSelectedUserAffiliatedCompany();
    }

    public ArrayList<Object> getListTeamReceiverSelected() {
        return mView.getmListSelectedTeamReceiver();
    }

    public ArrayList<Object> getmListUserInCompanySelected() {
        return mView.getmListSelectedUserInCompany();
    }

    public ArrayList<Object> getmListNgangCapSelected() {
        return mView.getmListSelectedUserNgangCap();
    }

    public void updateDataForDraftEmail() {
        // Runs only when the number of successful loads equals the expected total, so the last
        // load to succeed triggers updateData and hides loading. A failed load never increments
        // the count, so in that case this branch is not reached and loading was hidden by that
        // load's error handler.
        if (totalApiSucess == apiSucessCount) {
            updateData();
            mView.showLoading(View.GONE);
        }
    }
}
