/*
 * Shows one tab of the internal email list, picked by a screenType read from the arguments. The
 * first page loads when configureDataIfNeed runs. Swipe and load-more reuse apiListInternalEmail:
 * offset 1 replaces the list and any other offset appends a page of 10. The date and keyword
 * filter lives in fields set by setDataFilter, and the dates are converted to UTC on every
 * request. Favorite toggles and deletions edit the view's list in place and tell MainActivity
 * which other tabs to refresh. Delete mode is shared with the parent, which the casts require to
 * be an InternalEmailFragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import rx.Observable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.networkservice.BaseRequest;
import vn.cysara.qoffice.model.networkservice.OnApiRequest;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailBody;
import vn.cysara.qoffice.model.vos.internalEmail.DeleteEmailDeletedBody;
import vn.cysara.qoffice.model.vos.internalEmail.EmailId;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmail;
import vn.cysara.qoffice.model.vos.internalEmail.InternalEmailContent;
import vn.cysara.qoffice.model.vos.internalEmail.MarkEmailFavoriteBody;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnDialogConfirmListener;
import vn.cysara.qoffice.presenter.listeners.OnInternalEmailIncomingClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.views.InternalEmailChildTabView;

public class InternalEmailChildTabFragment extends BaseFragment implements OnInternalEmailIncomingClickListener {
    /**
     * These are per-item delete states. updateDeleteMode gets SHOW on entering delete mode and
     * NONE on leaving, and only SELECTED items are collected for deletion.
     */
    public static final int DELETE_STATE_NONE = 0;
    public static final int DELETE_STATE_SHOW = 1;
    public static final int DELETE_STATE_SELECTED = 2;

    private int screenType;
    private InternalEmailChildTabView mView;
    private String mFromDate = "";
    private String mTodate = "";
    private String mKeyword = "";
    /**
     * Set to 0 to 4 by screenType each time a list request is built.
     */
    private int currentTab;

    public static InternalEmailChildTabFragment newInstance(int type) {
        InternalEmailChildTabFragment fragment = new InternalEmailChildTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SCREEN", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new InternalEmailChildTabView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        if (getArguments() != null) {
            screenType = getArguments().getInt("KEY_SCREEN");
            setDataFilter(mFromDate, mTodate, mKeyword);
            // Loads page 1 with the full-screen spinner.
            apiListInternalEmail(false, 1);
        }
    }

    public void apiListInternalEmail(boolean isLoadMore, int offset) {
        // Only a non-load-more call shows the spinner; offset is the page number, starting at 1.
        if (!isLoadMore) {
            mView.showLoading(View.VISIBLE);
        }
        OnApiRequest api = BaseRequest.buildRetrofitServiceInternalEmail("1");
        Observable<InternalEmailContent> resultApi;
        // Screen types 25 to 28 pick the incoming, sent, favorite and draft calls in turn, and any
        // other value, 29 included, falls to the deleted list. Only the incoming call also filters
        // by the sender's getTen that the parent holds, or by "" when no sender is set.
        if (screenType == 25) {
            currentTab = 0;
            UserDepartment sender = ((InternalEmailFragment) getParentFragment()).getPersonSend();
            String senderName = sender != null ? sender.getTen() : "";
            resultApi = api.getListInternalEmailIncoming(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate)
                    , false, mKeyword, senderName, offset, 10);
        } else if (screenType == 26) {
            currentTab = 1;
            resultApi = api.getListInternalEmailSent(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate),
                    false, mKeyword, offset, 10);
        } else if (screenType == 27) {
            currentTab = 2;
            resultApi = api.getListInternalEmailFavorite(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate),
                    false, mKeyword, offset, 10);
        } else if (screenType == 28) {
            currentTab = 3;
            resultApi = api.getListInternalEmailDraft(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate),
                    false, mKeyword, offset, 10);
        } else {
            currentTab = 4;
            resultApi = api.getListInternalEmailDelete(DateTimeUtil.convertLocalToUTC(mFromDate), DateTimeUtil.convertLocalToUTC(mTodate),
                    false, mKeyword, offset, 10);
        }
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(), resultApi,
                (response) -> {
                    // A swipe passes isLoadMore true but offset 1, so it replaces the list instead
                    // of appending.
                    if (offset == 1) {
                        mView.updateData(response.getContent(), screenType);
                    } else {
                        mView.addDataLoadMore(response.getContent(), screenType);
                    }

                }, (throwable) -> {
                    // A failed first page hides the spinner and stops pull-to-refresh, and a
                    // failed later page removes the load-more row. Either way an empty list then
                    // shows the no-data layout.
                    if (offset == 1) {
                        mView.showLoading(View.GONE);
                        mView.setPullToRefresh(false);
                    } else {
                        mView.removeDataLoadmore();
                    }
                    if (mView.getmListItem().size() == 0) {
                        mView.showLayoutNodata();
                    }
                }));
    }

    /**
     * Only stores the values; a later apiListInternalEmail call applies them.
     */
    public void setDataFilter(String fromdate, String todate, String keyword) {
        this.mFromDate = fromdate;
        this.mTodate = todate;
        this.mKeyword = keyword;
    }

    @Override
    public void onItemClick(int id) {
        // id is a list position. Type 28 reopens the item in compose by getTin_nhan_goc_id, while
        // other types mark it read in the view before opening the detail screen.
        if (screenType == 28) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailComposeFragment.newInstance(35, 0, mView.getmListItem().get(id).getTin_nhan_goc_id(), true), true);
        } else {
            mView.markAsRead(id);
            InternalEmail email = mView.getmListItem().get(id);
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailDetailFragment.newInstance(email.getTin_nhan_goc_id(), email.isLuu_nhap(), email.isDa_doc(), screenType), true);
        }
    }

    @Override
    public void onSwipeListener() {
        // Resets the view's page counter to match the page-1 request.
        mView.setPage(1);
        apiListInternalEmail(true, 1);
    }

    @Override
    public void onLoadmore(int offset) {
        apiListInternalEmail(true, offset);
    }

    @Override
    public void onFileClick(AttachFile attachFile) {
        // Images open in the full-image screen and other files in the file viewer, with the
        // attachment passed as JSON.
        if (SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file()) == Common.FILE_TYPE_IMAGE) {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
        } else {
            ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
        }
    }

    @Override
    public void onLaunchingDeleteMode() {
        launchingDeleteMode();
    }

    @Override
    public void onCheckToDelete(int pos) {
        mView.updateCheckboxDelete(pos);
    }

    @Override
    public void onOpenListFile(int pos) {
        // Lists the row's attachments in a bottom sheet, passed as JSON.
        BottomSheetDialogFragment bottomSheetDialogFragment = BottomSheetFragment.newInstance(
                Objects.requireNonNull(getContext()).getResources().getString(R.string.detail_attach_file),
                new Gson().toJson(mView.getmListItem().get(pos).getDs_file_dinh_kem()));
        bottomSheetDialogFragment.show(getChildFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    public String getmFromDate() {
        return mFromDate;
    }

    public int getScreenType() {
        return screenType;
    }

    String getmTodate() {
        return mTodate;
    }

    String getmKeyword() {
        return mKeyword;
    }

    @Override
    public void markAsFavoriteClick(int pos) {
        apiMarkEmailAsFavorite(pos);
    }

    private void apiMarkEmailAsFavorite(int pos) {
        InternalEmail email = mView.getmListItem().get(pos);
        // The request sends the inverse of the current flag, so a favorite item becomes
        // non-favorite.
        boolean isFavorite = !email.isQuan_trong();
        String type = "";
        ArrayList<Integer> screenArray = new ArrayList<>();
        // Type 25 sends "TIN_NHAN" and refreshes sent and favorite, and 26 sends "TIN_GUI" and
        // refreshes incoming and favorite. Type 27 sends the item's own getLoai_tin_nhan and
        // refreshes incoming and sent. Any other type sends "" and refreshes no other tab.
        if (screenType == 25) {
            type = "TIN_NHAN";
            screenArray.add(Common.TAB_SENT);
            screenArray.add(Common.TAB_FAVORITE);
        } else if (screenType == 26) {
            type = "TIN_GUI";
            screenArray.add(Common.TAB_INCOMING);
            screenArray.add(Common.TAB_FAVORITE);
        } else if (screenType == 27) {
            type = email.getLoai_tin_nhan();
            screenArray.add(Common.TAB_INCOMING);
            screenArray.add(Common.TAB_SENT);
        }

        MarkEmailFavoriteBody body = new MarkEmailFavoriteBody(email.getTin_nhan_id(),
                type, AccountManager.getmCurrentUser().getId(), isFavorite);
        mView.showLoading(View.VISIBLE);
        OnApiRequest api = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                api.markEmailAsFavorite(email.getTin_nhan_id(), body),
                (response) -> {
                    mView.showLoading(View.GONE);
                    // On the favorite tab, unfavoriting removes the row, while favoriting leaves
                    // it alone. Other tabs clear the item's screen type when unfavoriting, store
                    // the new flag and redraw that row.
                    if (screenType == 27) {
                        if (!isFavorite) {
                            mView.updateDataRemove(pos);
                        }

                    } else {
                        if (!isFavorite) {
                            mView.getmListItem().get(pos).removeScreenType();
                        }
                        mView.getmListItem().get(pos).setQuan_trong(isFavorite);
                        mView.getmAdapter().notifyItemChanged(pos);
                    }
                    ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(screenArray);
                },
                (throwable) -> {
                    mView.showLoading(View.GONE);
                }));
    }

    private void launchingDeleteMode() {
        // Without a parent, delete mode is not entered at all.
        if (getParentFragment() != null) {
            ((InternalEmailFragment) getParentFragment()).launchingDeleteMode();
            mView.updateDeleteMode(DELETE_STATE_SHOW);
        }
    }

    void closeDeleteMode() {
        if (getParentFragment() != null) {
            mView.updateDeleteMode(DELETE_STATE_NONE);
        }
    }

    /**
     * Collects the getTin_nhan_goc_id of every SELECTED item; with none selected it shows a
     * warning toast and no dialog.
     */
    void showDialogConfirmDeleteEmail() {
        ArrayList<EmailId> emailIds = new ArrayList<>();
        for (int i =0;i<mView.getmListItem().size();i++){
            if (mView.getmListItem().get(i).getDeleteState() == DELETE_STATE_SELECTED){
                emailIds.add(new EmailId(mView.getmListItem().get(i).getTin_nhan_goc_id()));
            }
        }
        if (emailIds.size()>0) {
            ViewUtil.showConfirmDialog(getContext(), getString(R.string.internal_mail_confirm_delete),
                    getResources().getString(R.string.dialog_confirm_no), getResources().getString(R.string.dialog_confirm_yes),
                    new OnDialogConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            // Type 29 calls deleteEmailsDeleted with only the ids, and every other
                            // type calls deleteEmails with a type string.
                            if (screenType == 29){
                                apiDeleteEmailDeleted(emailIds);
                            }else {
                                apiDeleteEmail(emailIds);
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
        } else {
            ViewUtil.showToastWarning(getContext(), Objects.requireNonNull(getContext()).getResources().getString(R.string.internal_mail_not_select_email_to_delete));
        }
    }

    private void apiDeleteEmail(ArrayList<EmailId> emailIds) {
        String type = "";
        ArrayList<Integer> screenArray = new ArrayList<>();
        // Type 25 adds sent and draft, 26 adds incoming and draft, and 28 adds incoming and sent,
        // while favorite is always added. Other types send an empty type and refresh only
        // favorite.
        if (screenType == 25) {
            type = "TIN_NHAN";
            screenArray.add(Common.TAB_SENT);
            screenArray.add(Common.TAB_DRAFT);

        } else if (screenType == 26) {
            type = "TIN_GUI";
            screenArray.add(Common.TAB_INCOMING);
            screenArray.add(Common.TAB_DRAFT);

        } else if (screenType == 28) {
            type = "TIN_NHAP";
            screenArray.add(Common.TAB_INCOMING);
            screenArray.add(Common.TAB_SENT);
        }
        screenArray.add(Common.TAB_FAVORITE);
        // Sends the current ChucDanh id, whereas the favorite request sends the current user id.
        DeleteEmailBody body = new DeleteEmailBody(emailIds, type, AccountManager.getCurrentChucDanh().getId());
        mView.showLoading(View.VISIBLE);
        OnApiRequest api = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                api.deleteEmails(body),
                (response) -> {
                    mView.showLoading(View.GONE);
                    // Removes rows by id, not by position, then closes delete mode in the parent
                    // and refreshes the tabs collected above.
                    mView.updateDataRemoveById(emailIds);
                    ((InternalEmailFragment) getParentFragment()).closeDeleteMode();
                    ((MainActivity) Objects.requireNonNull(getActivity())).updateInternalEmail(screenArray);
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_mail_delete_success));
                },
                (throwable) -> {
                    mView.showLoading(View.GONE);
                }));
    }
    /**
     * Unlike apiDeleteEmail, success here refreshes no other tabs; it only removes the rows and
     * leaves delete mode.
     */
    private void apiDeleteEmailDeleted(ArrayList<EmailId> emailIds) {
        DeleteEmailDeletedBody body = new DeleteEmailDeletedBody(emailIds);
        mView.showLoading(View.VISIBLE);
        OnApiRequest api = BaseRequest.buildRetrofitServiceInternalEmail("1");
        setmSubscription(getNetworkRequest().performAsyncRequest(getContext(),
                api.deleteEmailsDeleted(body),
                (response) -> {
                    mView.showLoading(View.GONE);
                    mView.updateDataRemoveById(emailIds);
                    ((InternalEmailFragment) getParentFragment()).closeDeleteMode();
                    ViewUtil.showToastSuccess(getContext(), getResources().getString(R.string.internal_mail_delete_success));
                },
                (throwable) -> {
                    mView.showLoading(View.GONE);
                }));
    }
}
