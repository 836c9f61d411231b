/*
 * Shows a work-scheduler summary card with three rows (deadline work, regular work, pending work),
 * each with a count badge, gated by account permissions. setWorkSchedulerNotify first sets badge
 * visibility from the permission level, then hides badges whose count is zero, then writes all
 * three counts. Row taps go to an optional listener, so taps before one is set do nothing.
 */
package vn.cysara.qoffice.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.WorkSchedulerNotify;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerNotifyClickListener;

public class CustomItemOverviewGsnv extends FrameLayout {
    /**
     * Permission levels returned by checkPermissionShow; the code only compares against them for
     * equality.
     */
    private static final int NOT_PERMISSION_GSNV = 0;
    private static final int ONLY_SHOW_DEFAULT_GSNV = 1;
    private static final int FULL_SHOW_PERMISSION_GSNV = 2;
    /**
     * A count equal to this hides its badge.
     */
    private static final int NOT_NOTIFY = 0;
    private RelativeLayout rlWorkTimeLimit;
    private RelativeLayout rlWorkSometime;
    private RelativeLayout rlWorkPending;
    private TextView tvNotifyTimeLimit;
    private TextView tvNotifySometime;
    private TextView tvNotifyPending;
    private OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener;

    public CustomItemOverviewGsnv(@NonNull Context context) {
        super(context);
        initView();
    }

    public CustomItemOverviewGsnv(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomItemOverviewGsnv(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated with no parent and then added, so the layout's root size attributes are not
        // applied against this frame.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_overview_child,
                null);
        addView(rootView);
        TextView tv = rootView.findViewById(R.id.txt_item_overview_type_name);
        // The main row's label is set to the time-limit title; the other rows keep the text from
        // the layout.
        tv.setText(getContext().getString(R.string.gsnv_time_limit));

        tvNotifyTimeLimit = rootView.findViewById(R.id.tv_notify);
        tvNotifySometime = rootView.findViewById(R.id.tv_sub_notify);
        tvNotifyPending = rootView.findViewById(R.id.tv_sub_notify_two);
        rlWorkPending = rootView.findViewById(R.id.rlt_sub_two);
        rlWorkSometime = rootView.findViewById(R.id.rlt_sub);
        rlWorkTimeLimit = rootView.findViewById(R.id.rlt_main);

        setListener();
    }

    public int checkPermissionShow() {
        // Besides returning the level, this sets the pending row's visibility: GSNV alone hides it
        // and returns 1, GSNV with GSNV_DUYETNHIEMVU shows it and returns 2. Without GSNV it
        // returns 0 and leaves the row as it was.
        if (AccountManager.checkPermission("GSNV")
                && !AccountManager.checkPermission("GSNV_DUYETNHIEMVU")) {
            rlWorkPending.setVisibility(GONE);
            return ONLY_SHOW_DEFAULT_GSNV;
        } else if (AccountManager.checkPermission("GSNV")
                && AccountManager.checkPermission("GSNV_DUYETNHIEMVU")) {
            rlWorkPending.setVisibility(VISIBLE);
            return FULL_SHOW_PERMISSION_GSNV;
        }
        return NOT_PERMISSION_GSNV;
    }

    private void setListener() {
        rlWorkTimeLimit.setOnClickListener(v -> {
            if (onWorkSchedulerNotifyClickListener != null) {
                onWorkSchedulerNotifyClickListener.onClickWorkDeadline();
            }
        });
        rlWorkSometime.setOnClickListener(v -> {
            if (onWorkSchedulerNotifyClickListener != null) {
                onWorkSchedulerNotifyClickListener.onClickWorkRegularly();
            }
        });
        rlWorkPending.setOnClickListener(v -> {
            if (onWorkSchedulerNotifyClickListener != null) {
                onWorkSchedulerNotifyClickListener.onCLickWorkPending();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setWorkSchedulerNotify(WorkSchedulerNotify workSchedulerNotify) {
        // A null summary returns at once and leaves the badges as they were.
        if (workSchedulerNotify == null) {
            return;
        }
        //permission
        if (checkPermissionShow() == ONLY_SHOW_DEFAULT_GSNV
                || checkPermissionShow() == FULL_SHOW_PERMISSION_GSNV) {
            showSubNotify(tvNotifyTimeLimit);
            showSubNotify(tvNotifySometime);
        }
        if (checkPermissionShow() == FULL_SHOW_PERMISSION_GSNV) {
            showSubNotify(tvNotifyPending);
        }
        if (checkPermissionShow() == NOT_PERMISSION_GSNV) {
            hideSubNotify(tvNotifyTimeLimit);
            hideSubNotify(tvNotifySometime);
            hideSubNotify(tvNotifyPending);
        }

        //number
        if (workSchedulerNotify.getNumWorkDeadline() == NOT_NOTIFY) {
            hideSubNotify(tvNotifyTimeLimit);
        }
        if (workSchedulerNotify.getNumWorkRegularly() == NOT_NOTIFY) {
            hideSubNotify(tvNotifySometime);
        }
        if (workSchedulerNotify.getNumWorkPending() == NOT_NOTIFY) {
            hideSubNotify(tvNotifyPending);
        }
        //show number
        tvNotifyTimeLimit.setText(workSchedulerNotify.getNumWorkDeadline() + "");
        tvNotifySometime.setText(workSchedulerNotify.getNumWorkRegularly() + "");
        tvNotifyPending.setText(workSchedulerNotify.getNumWorkPending() + "");
    }

    private void hideSubNotify(TextView tvNotifyTimeLimit) {
        tvNotifyTimeLimit.setVisibility(View.GONE);
    }

    private void showSubNotify(TextView tvNotifyTimeLimit) {
        tvNotifyTimeLimit.setVisibility(View.VISIBLE);
    }

    public void setOnWorkSchedulerNotifyClickListener(OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener) {
        // May be set before or after data; the row handlers read this field at tap time.
        this.onWorkSchedulerNotifyClickListener = onWorkSchedulerNotifyClickListener;
    }
}
