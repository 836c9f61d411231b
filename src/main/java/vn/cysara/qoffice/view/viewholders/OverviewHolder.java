/*
 * Binds one tile of the overview list. Every position gets a title, a type name and a main badge;
 * only positions 0 and 1 also get a sub-section with its own badges. Only the item whose title
 * equals the gsnv string gets an embedded CustomItemOverviewGsnv. Badge counts above 5 show as
 * "5+". setData reads the scheduler data and its listener, which come from the two setters, so the
 * setters must run first for the embedded view to get them. Taps go to OnOverviewViewClickListener
 * with the bound position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.WorkSchedulerNotify;
import vn.cysara.qoffice.model.vos.overview.OverviewItem;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnOverviewViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerNotifyClickListener;
import vn.cysara.qoffice.view.widgets.CustomItemOverviewGsnv;

public class OverviewHolder extends RecyclerView.ViewHolder {

    private View mItemView;

    private TextView mTextViewTitle;
    private TextView mTextViewTypeName;
    private TextView tvTypeName;
    /**
     * The sub-type label text as inflated from the layout. It is saved before any bind so that
     * position 0 can restore it after this holder has been used for position 1.
     */
    private CharSequence mDefaultTypeName;
    private RelativeLayout mSubLayout;
    private TextView tvNotify;
    private TextView tvNotiSubNotìy;
    private TextView tvNotiSubInDocument;
    private LinearLayoutCompat llSubLayout;
    private RelativeLayout mSubLayoutInDocument;

    /**
     * Set by setWorkSchedulerNotify and handed to a new CustomItemOverviewGsnv on each matching
     * bind. It is null until the setter runs.
     */
    private WorkSchedulerNotify workSchedulerNotify;
    private OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener;

    public OverviewHolder(View itemView) {
        super(itemView);

        mItemView = itemView.findViewById(R.id.layout_overview);
        mTextViewTitle = itemView.findViewById(R.id.txt_item_overview_title);
        mTextViewTypeName = itemView.findViewById(R.id.txt_item_overview_type_name);
        tvTypeName = itemView.findViewById(R.id.txt_item_overview_sub_type_name);
        mDefaultTypeName = tvTypeName.getText();
        mSubLayout = itemView.findViewById(R.id.rlt_sub);
        tvNotify = itemView.findViewById(R.id.tv_notify);
        tvNotiSubNotìy = itemView.findViewById(R.id.tv_sub_notify);
        llSubLayout = itemView.findViewById(R.id.ll_container);
        mSubLayoutInDocument = itemView.findViewById(R.id.rlt_sub_indocument);
        tvNotiSubInDocument = itemView.findViewById(R.id.tv_sub_notify_indocument);
    }

    public void setData(OverviewItem item, final int pos, OnOverviewViewClickListener onOverviewViewClickListener) {
        // Positions 0 and 1 share the sub-section. Any other position only hides it, and its click
        // listeners are left as they were.
        if ((pos == 0) || (pos == 1)) {
            // Only position 1 replaces the sub-type label; position 0 keeps the layout's.
            tvTypeName.setText(pos == 1 ? tvTypeName.getContext().getString(R.string.work_correction) : mDefaultTypeName);
            mSubLayout.setVisibility(View.VISIBLE);

            // noti văn bản + tờ trình
            if (item.getMNumSubShow() > 0) {
                tvNotiSubNotìy.setVisibility(View.VISIBLE);
                tvNotiSubNotìy.setText(item.getMNumSubShow() > 5 ? "5+" :
                        String.valueOf(item.getMNumSubShow()));
            } else {
                tvNotiSubNotìy.setVisibility(View.GONE);
            }

            // Without the VANBAN_DEN_CHOVAOSO_DS permission the in-document block is hidden at
            // both positions. With it, only position 0 shows the block, and its badge is hidden
            // only when the count is exactly 0.
            if (AccountManager.checkPermission("VANBAN_DEN_CHOVAOSO_DS")) {
                // xử lí layout
                if (pos == 0) {
                    mSubLayoutInDocument.setVisibility(View.VISIBLE);
                } else {
                    mSubLayoutInDocument.setVisibility(View.GONE);
                }

                // noti vb chở vào sổ
                tvNotiSubInDocument.setVisibility(item.getmNumSubInDocument() == 0 ? View.GONE : View.VISIBLE);
                tvNotiSubInDocument.setText(item.getmNumSubInDocument() > 5 ? "5+" :
                        String.valueOf(item.getmNumSubInDocument()));
            } else {
                mSubLayoutInDocument.setVisibility(View.GONE);
            }

            // vb chở vào sổ
            mSubLayoutInDocument.setOnClickListener(view -> {
                if (onOverviewViewClickListener != null)
                    onOverviewViewClickListener.onSelectSubInDocumentClick();
            });

            // vb tờ trih + cv điều hành
            mSubLayout.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    onOverviewViewClickListener.onSelectSubDocumentClick(pos);
                }
            });
        } else {
            mSubLayout.setVisibility(View.GONE);
        }

        // The title is compared with the localized gsnv string, so a match depends on the active
        // locale's resource. A new view is built and swapped in on each matching bind. Other items
        // clear the container so that a recycled holder loses any earlier embedded view.
        if (item.getTitle().equals(itemView.getContext().getString(R.string.gsnv))) {
            //Init notification view
            CustomItemOverviewGsnv customItemOverviewGsnv = new CustomItemOverviewGsnv(mItemView.getContext());
            customItemOverviewGsnv.setWorkSchedulerNotify(workSchedulerNotify);
            customItemOverviewGsnv.setOnWorkSchedulerNotifyClickListener(onWorkSchedulerNotifyClickListener);

            llSubLayout.removeAllViews();
            llSubLayout.addView(customItemOverviewGsnv);
            // Called after the view is attached and after its notify data and listener are set.
            customItemOverviewGsnv.checkPermissionShow();
        } else {
            llSubLayout.removeAllViews();
        }


        mTextViewTitle.setText(item.getTitle());
        mTextViewTypeName.setText(item.getTypeName());

        // The tap target is the layout_overview child found in the constructor, not the root
        // itemView.
        mItemView.setOnClickListener(view -> onOverviewViewClickListener.onItemClick(pos));

        // The main badge uses the same rule as the sub badge: 0 or less is hidden, and above 5
        // shows "5+".
        if (item.getMNumMainShow() > 0) {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(item.getMNumMainShow() > 5 ? "5+" :
                    String.valueOf(item.getMNumMainShow()));
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only on the next setData call; the embedded view already built keeps the
     * earlier value.
     */
    public void setWorkSchedulerNotify(WorkSchedulerNotify workSchedulerNotify) {
        this.workSchedulerNotify = workSchedulerNotify;
    }

    public void setOnWorkSchedulerNotifyClickListener(OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener) {
        this.onWorkSchedulerNotifyClickListener = onWorkSchedulerNotifyClickListener;
    }
}
