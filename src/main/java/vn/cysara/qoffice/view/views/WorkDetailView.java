/*
 * Builds the work-detail screen: a toolbar, a row of tabs above a shared container, and one of
 * three bottom button bars, passing user actions to the two listener interfaces given to the
 * constructor. setEvent reads the fields that initElementLayouts looks up, so it must run after
 * it. setupView then sizes and relabels the tabs and chooses which bar shows, based on the loaded
 * WorkDetail and the handler's getValueScreenIntent value. The fields mCurrentPosition,
 * isShowButton and screeType are shared between setupView and the tab handlers, so tab clicks
 * behave according to the last setupView call. Confirmation dialogs report back through
 * clickPositive, keyed by the action code passed when each dialog was opened.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.work.WorkDetail;
import vn.cysara.qoffice.presenter.listeners.OnActionDialog;
import vn.cysara.qoffice.presenter.listeners.OnClickButtonActionWork;
import vn.cysara.qoffice.presenter.listeners.OnWorkDetailClickListener;
import vn.cysara.qoffice.utils.DialogUtils;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * The view is its own OnActionDialog, so every confirm dialog opened in setEvent reports back to
 * clickPositive or clickNegative here.
 */
public class WorkDetailView extends BaseView implements OnActionDialog {

    private FrameLayout mLayoutContainer;

    /**
     * Index of the selected tab. It starts at 0, so a click on the first tab is ignored until
     * another tab has been chosen.
     */
    private int mCurrentPosition = 0;

    private CustomToolbar mToolbar;

    private LinearLayout mLayoutTab;
    private LinearLayout mLayoutButton;
    private LinearLayout mLayoutButtonSaveCorrection;
    private LinearLayout mLayoutButtonMonitor;
    private TextViewFont mTextConfirm;
    private TextViewFont mTextContinue;
    private TextViewFont mTextNot;
    private TextViewFont mSaveReferenceCorrection;

    private TextViewFont mTextCancelMonitor;
    private TextViewFont mTextCancelFlowMonitor;
    private OnWorkDetailClickListener mListener;
    private OnClickButtonActionWork mOnClickButtonActionWork;
    /**
     * Set by setupView and checked by showButton, so choosing tab 0 brings the bar back only when
     * the last setupView allowed it.
     */
    private boolean isShowButton;
    /**
     * Passed to onDocumentIncomingClickListener when tab 1 is chosen. setupView sets it to 17, 18
     * or 2 depending on the record source; otherwise it keeps its earlier value, which is 0 at
     * first.
     */
    private int screeType;


    public WorkDetailView(Context context, OnWorkDetailClickListener listener, OnClickButtonActionWork onClickButtonActionWork) {
        super(context);
        mListener = listener;
        mOnClickButtonActionWork = onClickButtonActionWork;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_work_detail;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {

        mToolbar = findViewById(R.id.fragment_detail_toolbar);
        mLayoutTab =  findViewById(R.id.tab);
        mLayoutButton =  findViewById(R.id.fragment_detail_layout_button);
        mLayoutButtonSaveCorrection =  findViewById(R.id.fragment_detail_layout_button_correction);
        mLayoutButtonMonitor = findViewById(R.id.fragment_detail_layout_button_monitor);
        mTextConfirm = findViewById(R.id.fragment_work_detail_confirm);
        mSaveReferenceCorrection = findViewById(R.id.fragment_work_detail_continue_save_reference_correction);
        mTextCancelMonitor = findViewById(R.id.fragment_work_detail_cancel_monitor);
        mTextCancelFlowMonitor = findViewById(R.id.fragment_work_detail_continue_cancel_follow_monitor);
        mTextContinue = findViewById(R.id.fragment_work_detail_continue);
        mTextNot = findViewById(R.id.fragment_work_detail_not);
        mLayoutContainer = findViewById(R.id.container);
    }

    @Override
    public void setEvent() {

        // Retry hides the system error layout before asking the listener to reload, so the error
        // does not stay on screen during the refresh.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.disableMultipleClick(view);
                showSystemError(View.GONE);

                mListener.onRefreshClickListener();

            }
        });

        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

                mListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {
                mListener.onCommentClickListener();

            }
        });

        // Each tab child gets a handler that captures its own index in pos, because the loop
        // variable is not effectively final and cannot be used inside the anonymous class.
        for (int i = 0; i < mLayoutTab.getChildCount(); i++) {
            final int pos = i;

            mLayoutTab.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing the current tab again does nothing. Tab 0 tries to restore the
                    // button bar, though showButton still checks isShowButton. Tabs 1 to 3 always
                    // hide the bar, and any index above 3 only updates the highlight.
                    if (pos != mCurrentPosition) {

                        if (pos == 0) {
                            showButton();

                            mListener.onDraftClickListener();
                        } else if (pos == 1) {
                            hideButton();

                            mListener.onDocumentIncomingClickListener(screeType);
                        } else if (pos == 2) {
                            hideButton();

                            mListener.onDutyClickListener();
                        } else if (pos == 3) {
                            hideButton();

                            mListener.onFileInforClickListener();
                        }

                        mCurrentPosition = pos;

                        // Restyles every tab so that only the clicked one is drawn as selected.
                        for (int i = 0; i < mLayoutTab.getChildCount(); i++) {
                            updateTab((RelativeLayout)mLayoutTab.getChildAt(i), pos == i);
                        }
                    }

                }
            });

        }

        // Sets an initial equal width of a third of the screen; for example, 1080 px gives 360 px
        // per tab. setupView later replaces these widths once the data is known.
        int tabWidth = ViewUtil.getScreenWidth(context) / 3;
        for (int i = 0; i < mLayoutTab.getChildCount(); i++) {
            updateWidthTab((RelativeLayout)mLayoutTab.getChildAt(i), tabWidth);

        }


        mTextConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.disableMultipleClick(view);

                mListener.onConfirmClickListener();

            }
        });

        mTextContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.disableMultipleClick(view);

                mListener.onContinueClickListener();
            }
        });

        mTextNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Common.disableMultipleClick(view);

                mListener.onNotConfirmClickListener();
            }
        });

        // Opens a confirmation dialog tagged Common.SAVE_CORRECTION. The save runs only if the
        // user accepts, through clickPositive.
        mSaveReferenceCorrection.setOnClickListener(v -> DialogUtils.showDialogConfirm(context
                , context.getString(R.string.title_dialog_can_flow)
                , context.getString(R.string.msg_dialog_save_work)
                , context.getString(R.string.txt_dialog_pos)
                , context.getString(R.string.txt_dialog_neg)
                , Common.SAVE_CORRECTION, this));

        mTextCancelMonitor.setOnClickListener(v -> {

            // The same button serves two actions. Its message is chosen from the label that
            // setupView put on it, checked through checkCanApprovalIssued.
            String message = context.getString(R.string.msg_dialog_can_monitor);

            if (checkCanApprovalIssued()) {
                message = context.getString(R.string.msg_dialog_can_approval_issued);
            }

            DialogUtils.showDialogConfirm(context
                    , context.getString(R.string.title_dialog_can_flow)
                    , message
                    , context.getString(R.string.txt_dialog_pos)
                    , context.getString(R.string.txt_dialog_neg)
                    , Common.CAN_MONITOR, this);


        });

        mTextCancelFlowMonitor.setOnClickListener(v -> DialogUtils.showDialogConfirm(context
                , context.getString(R.string.title_dialog_can_flow)
                , context.getString(R.string.msg_dialog_can_flow_monitor)
                , context.getString(R.string.txt_dialog_pos)
                , context.getString(R.string.txt_dialog_neg)
                , Common.CAN_FLOW_MONITOR, this));

    }

    /**
     * Returns true when the cancel-monitor button currently shows the cancel_approval_issued
     * label, which setupView sets when isCho_phep_huy_duyet_ban_hanh is true.
     */
    public boolean checkCanApprovalIssued() {
        return mTextCancelMonitor.getText().equals(context.getString(R.string.cancel_approval_issued));
    }

    @Override
    public void clickPositive(int typeAction) {
        // typeAction is the code given to showDialogConfirm in setEvent. The two cancel actions go
        // to mOnClickButtonActionWork, the save goes to mListener, and any other code is ignored.
        if (typeAction == Common.CAN_FLOW_MONITOR) {
            mOnClickButtonActionWork.onClickCancelFollowMonitor();
        } else if (typeAction == Common.CAN_MONITOR) {
            mOnClickButtonActionWork.onClickCancelMonitor();


        } else if (typeAction == Common.SAVE_CORRECTION) {
            mListener.onSaveCorrection();
        }

    }

    /**
     * Declining any dialog takes no action.
     */
    @Override
    public void clickNegative(int typeAction) {

    }

    @Override
    public void setValue() {

    }

    /**
     * Uses the fields from initElementLayouts, so it must run after that method. It sizes the
     * tabs, relabels tab 1, sets screeType and decides which button bar shows.
     */
    public void setupView(WorkDetail workDetail) {
        int tabWidth;
        // When getDs_nhiem_vu has entries, every tab gets screen width / 3.5; for example, 1080 px
        // gives 308 px, truncated from 308.57. Otherwise each tab gets a third (360 px), and tab 2
        // is collapsed to zero width below.
        if (workDetail.getDs_nhiem_vu().size() > 0) {
            tabWidth = (int) (ViewUtil.getScreenWidth(context) / 3.5);
        } else {
            tabWidth = ViewUtil.getScreenWidth(context) / 3;
        }

        for (int i = 0; i < mLayoutTab.getChildCount(); i++) {
            if (i == 2 && workDetail.getDs_nhiem_vu().size() == 0) {
                updateWidthTab((RelativeLayout)mLayoutTab.getChildAt(i), 0);
            } else {
                updateWidthTab((RelativeLayout)mLayoutTab.getChildAt(i), tabWidth);
            }

        }

        // Tab 1 is relabelled by setting the text of its first TextViewFont child. The loop breaks
        // there, so any later text children keep their text.
        if (workDetail.getNguon_ho_so().equals(Common.PHIEU_YEU_CAU)) {
            for (int i = 0; i < ((ViewGroup) mLayoutTab.getChildAt(1)).getChildCount(); i++) {
                if (((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i) instanceof TextViewFont) {
                    ((TextViewFont) ((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i)).setText(getContext().getResources().getString(R.string.request_ticket));
                    break;

                }
            }

            screeType = 17;
        } else if (workDetail.getNguon_ho_so().equals(Common.PHIEU_DE_XUAT)) {
            for (int i = 0; i < ((ViewGroup) mLayoutTab.getChildAt(1)).getChildCount(); i++) {
                if (((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i) instanceof TextViewFont) {
                    ((TextViewFont) ((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i)).setText(getContext().getResources().getString(R.string.suggestion_ticket));
                    break;

                }
            }
            screeType = 18;
        } else {
            // For other sources, tab 1 shows only when getDs_van_ban_den is non-null and
            // non-empty. When the tab is hidden, screeType is left unchanged.
            if (workDetail.getDs_van_ban_den() != null && workDetail.getDs_van_ban_den().size() > 0) {
                ((ViewGroup)mLayoutTab.getChildAt(1)).setVisibility(View.VISIBLE);

                for (int i = 0; i < ((ViewGroup) mLayoutTab.getChildAt(1)).getChildCount(); i++) {
                    if (((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i) instanceof TextViewFont) {
                        ((TextViewFont) ((ViewGroup) mLayoutTab.getChildAt(1)).getChildAt(i)).setText(getContext().getResources().getString(R.string.document_incoming));
                        break;
                    }
                }
                screeType = 2;
            } else {
                ((ViewGroup)mLayoutTab.getChildAt(1)).setVisibility(View.GONE);

            }
        }

        // content button
        if (mOnClickButtonActionWork.getValueScreenIntent() == 45) {
            // With value 45, the bar appears only when the status code is "CHO_KY_DUYET" and the
            // getChuc_danh_id of getNguoi_dang_xu_ly matches the id from
            // AccountManager.getCurrentChucDanh. isShowButton is set before showButton because
            // showButton checks it.
            if (workDetail.getTrang_thai_ho_so().getMa().equals("CHO_KY_DUYET")) {
                if (workDetail.getNguoi_dang_xu_ly().getChuc_danh_id() == AccountManager.getCurrentChucDanh().getId()) {
                    isShowButton = true;
                    showButton();
                } else {
                    hideButton();
                }
            } else {
                hideButton();
            }

        } else if (mOnClickButtonActionWork.getValueScreenIntent() == 59) {
            isShowButton = true;
            showButton();
        } else if (mOnClickButtonActionWork.getValueScreenIntent() == 60) {
            isShowButton = true;
            showButton();

            // Value 60 chooses the label of the cancel button. cancel_approval_issued wins when
            // both kinds of flag are true, and setEvent later uses this label to pick the dialog
            // message.
            if (workDetail.isCho_phep_huy_duyet_ban_hanh()) {
                setTextButtonMonitor(context.getString(R.string.cancel_approval_issued));
            } else if (workDetail.isCho_phep_huy_trinh_nhieu_cap() || workDetail.isCho_phep_huy_trinh()){
                setTextButtonMonitor(context.getString(R.string.cancel_submit_draft));
            } else {
                // isShowButton is cleared here, so choosing tab 0 again keeps the bar hidden.
                isShowButton = false;
                hideButton();
            }
        } else if (mOnClickButtonActionWork.getValueScreenIntent() == 61) {
            // Value 61 clears the flag and calls hideButton. showHiddenLayoutButtonAction has no
            // case for 61, so only the container margin changes.
            isShowButton = false;
            hideButton();
        }
    }

    /**
     * Makes the cancel-monitor button visible and sets its label to the given text.
     */
    private void setTextButtonMonitor(String cancelApprovalIssued) {
        mTextCancelMonitor.setVisibility(View.VISIBLE);
        mTextCancelMonitor.setText(cancelApprovalIssued);
    }

    /**
     * Replaces the tab's layout params with a fixed width and full height; a width of 0 collapses
     * the tab.
     */
    public void updateWidthTab(RelativeLayout relativeLayout, int width) {
        LinearLayout.LayoutParams parameter = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(parameter);
    }

    /**
     * Expects each tab to be a RelativeLayout with its TextViewFont title at child 0 and an
     * underline view at child 1. A selected tab gets the title colour, the bold font and a visible
     * underline; the others get the unselected colour, the regular font and no underline.
     */
    public void updateTab(RelativeLayout relativeLayout, boolean isSelected) {
        TextViewFont textViewFont = (TextViewFont)relativeLayout.getChildAt(0);

        View line = relativeLayout.getChildAt(1);

        if (isSelected) {
            textViewFont.setTextColor(getResources().getColor(R.color.color_detail_title));

            // The typeface is loaded from assets again each time a tab is restyled.
            textViewFont.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Bold.ttf"));

            line.setVisibility(View.VISIBLE);

        } else {
            textViewFont.setTextColor(getResources().getColor(R.color.color_tab_title_unselected));

            textViewFont.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Regular.ttf"));

            line.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        mToolbar.setTitleText(title);

    }

    /**
     * Toggles only the bar that matches the current screen intent value (45, 59 or 60); for any
     * other value no bar changes. type is View.VISIBLE or View.GONE.
     */
    private void showHiddenLayoutButtonAction(int type) {
        switch (mOnClickButtonActionWork.getValueScreenIntent()) {
            case 45: {
                mLayoutButton.setVisibility(type);
            } break;

            case 59: {
                mLayoutButtonSaveCorrection.setVisibility(type);

            } break;

            case 60: {
                mLayoutButtonMonitor.setVisibility(type);
            }
        }
    }

    /**
     * Does nothing unless isShowButton is set.
     */
    public void showButton() {

        if (isShowButton) {
            showHiddenLayoutButtonAction(View.VISIBLE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // A bottom margin equal to the bar height keeps the container's content from sitting
            // under the bar.
            params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_detail_layout_button_height));
            mLayoutContainer.setLayoutParams(params);

            // The confirm button is made visible only when the account has this permission;
            // nothing here hides it again.
            if (AccountManager.checkPermission("HOSOCONGVIEC_DUYETBANHANHDUTHAO_TH")) {
                mTextConfirm.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Unlike showButton, this runs whatever isShowButton holds and leaves the flag unchanged, so a
     * later showButton can bring the bar back. The container's bottom margin shrinks to 10 px.
     */
    public void hideButton() {
        showHiddenLayoutButtonAction(View.GONE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0,10);

        mLayoutContainer.setLayoutParams(params);


    }
}
