/*
 * Builds the overview screen: a header with the current user's avatar, name and position title,
 * plus a list of summary cards chosen by account permissions. setValue decides which cards exist
 * and hands them to OverviewAdapter together with the click listener and whichever work-scheduler
 * listener was set beforehand. The counter and icon setters later edit those cards by index and
 * refresh the adapter. Taps on the title and on the notification area are forwarded to
 * OnOverviewViewClickListener, and scheduler data passes straight to the adapter. User data is
 * read from AccountManager's current user and title.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.WorkSchedulerNotify;
import vn.cysara.qoffice.model.vos.overview.OverviewItem;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnOverviewViewClickListener;
import vn.cysara.qoffice.presenter.listeners.OnWorkSchedulerNotifyClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.adapters.OverviewAdapter;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class OverviewView extends BaseView {

    private TextViewFont mTextViewName;
    private RecyclerView mRecyclerView;
    private ArrayList<OverviewItem> mItemList;
    private OverviewAdapter mOverviewAdapter;
    private OnOverviewViewClickListener mOnOverviewViewClickListener;
    private TextViewFont mTextViewSelectRegency;
    private CircleImageView mImageViewAvatar;
    /**
     * Read only in setValue; it must be set before setValue runs, since a later call here does not
     * reach an adapter already built.
     */
    private OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener;
    private FrameLayout mLayoutNoti;
    private ImageView mImageNoti;

    public OverviewView(Context context, OnOverviewViewClickListener listener) {
        super(context);
        mOnOverviewViewClickListener = listener;
    }

    public void setOnWorkSchedulerNotifyClickListener(OnWorkSchedulerNotifyClickListener onWorkSchedulerNotifyClickListener) {
        this.onWorkSchedulerNotifyClickListener = onWorkSchedulerNotifyClickListener;
    }

    @Override
    public void initElementLayouts() {
        mImageViewAvatar = (CircleImageView) findViewById(R.id.img_overview_avatar);
        mTextViewName = (TextViewFont) findViewById(R.id.txt_overview_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_overview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTextViewSelectRegency = (TextViewFont) findViewById(R.id.txt_overview_select_title);

        mLayoutNoti = (FrameLayout) findViewById(R.id.fragment_overview_noti);
        mImageNoti = (ImageView) findViewById(R.id.fragment_overview_icon_noti);
    }

    @Override
    public void setValue() {
        mItemList = new ArrayList<>();

        // Cards are appended in a fixed order, document (needing both VANBAN and
        // VANBAN_DEN_XULY_DS), work, GSNV, each only if its check passes, so a card's index
        // depends on permissions: with only HOSOCONGVIEC and GSNV granted, the GSNV card is at
        // index 1, not 2.
        if (AccountManager.checkPermission("VANBAN") && AccountManager.checkPermission("VANBAN_DEN_XULY_DS")) {
            mItemList.add(new OverviewItem(getResources().getString(R.string.document), getResources().getString(R.string.tit_item_overview_document_waiting_main), false, false));
        }

        if (AccountManager.checkPermission("HOSOCONGVIEC")) {
            mItemList.add(new OverviewItem(getResources().getString(R.string.work), getResources().getString(R.string.work_waiting), false, false));
        }

        if (AccountManager.checkPermission("GSNV")) {
            mItemList.add(new OverviewItem(getResources().getString(R.string.gsnv), getResources().getString(R.string.gsnv_time_limit), false, false));
        }

        mOverviewAdapter = new OverviewAdapter(getContext(), mItemList, mOnOverviewViewClickListener);
        mOverviewAdapter.setOnWorkSchedulerNotifyClickListener(onWorkSchedulerNotifyClickListener);
        mRecyclerView.setAdapter(mOverviewAdapter);

        setUserName();
    }

    /**
     * Public, so the header can be refilled from AccountManager after setValue.
     */
    public void setUserName() {
        mTextViewSelectRegency.setText(AccountManager.getCurrentChucDanh().getTen_chuc_vu());
        mTextViewName.setText(AccountManager.getmCurrentUser().getTen_nguoi_dung());

        // An empty picture path skips loading and leaves the avatar as the layout sets it;
        // otherwise the path is appended to ApiUrl.HOST_FILE to form the image address.
        if (!AccountManager.getmCurrentUser().getHinh_dai_dien().equals("")) {
            ViewUtil.loadImage(getContext(), mImageViewAvatar, ApiUrl.HOST_FILE + AccountManager.getmCurrentUser().getHinh_dai_dien());
        }

        // The drop-down marker, drawn right of the text with 10 px padding, is added only when the
        // user has more than one title to choose from.
        if (AccountManager.getmCurrentUser().getDs_chuc_danh().size() > 1) {
            mTextViewSelectRegency.setCompoundDrawablePadding(10);
            mTextViewSelectRegency.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_select_title), null);
        }
    }

    @Override
    public void setEvent() {
        onSelectRegencyClick();
    }

    private void onSelectRegencyClick() {
        mTextViewSelectRegency.setOnClickListener(view -> {
            mOnOverviewViewClickListener.onSelectRegencyClick();
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_overview;
    }

    @Override
    public void configHeaderBar() {

    }

    public void setShowIconNotify(boolean showIcon, int position) {
        // position indexes mItemList, whose order follows the permission checks in setValue; an
        // index past the end throws.
        mItemList.get(position).setShowIcon(showIcon);
        mOverviewAdapter.notifyDataSetChanged();
    }

    /**
     * Overload that sets a card's main and sub counters instead of its icon flag.
     */
    public void setShowIconNotify(int mainShow, int subShow, int position) {
        mItemList.get(position).setMNumMainShow(mainShow);
        mItemList.get(position).setMNumSubShow(subShow);
        mOverviewAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the counter overload, plus a third count stored through setmNumSubInDocument.
     */
    public void setShowNotifySubNotify(int mainShow, int subShow, int subInDocumentShow, int position) {
        mItemList.get(position).setMNumMainShow(mainShow);
        mItemList.get(position).setMNumSubShow(subShow);
        mItemList.get(position).setmNumSubInDocument(subInDocumentShow);
        mOverviewAdapter.notifyDataSetChanged();
    }

    public void setTextRegency(String text) {
        mTextViewSelectRegency.setText(text);
    }

    public ArrayList<OverviewItem> getmItemList() {
        return mItemList;
    }

    public void setmItemList(ArrayList<OverviewItem> mItemList) {
        // Replaces only this field; the adapter is neither rebuilt nor notified here, and later
        // setShowIconNotify calls index the new list.
        this.mItemList = mItemList;
    }

    public void setupLayoutNoti(boolean show) {
        // The container is always made visible; the flag only decides the icon inside it. Each
        // call installs a new click listener, replacing the previous one.
        mLayoutNoti.setVisibility(View.VISIBLE);
        if (show) mImageNoti.setVisibility(View.VISIBLE);
        else mImageNoti.setVisibility(View.GONE);

        mLayoutNoti.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mOnOverviewViewClickListener.onNotificationClick();
            }
        });
    }

    public void setWorkSchedulerNotify(WorkSchedulerNotify item) {
        // mOverviewAdapter exists only after setValue, so scheduler data passed in before then is
        // dropped.
        if (null != mOverviewAdapter) mOverviewAdapter.setWorkSchedulerNotify(item);
    }
}
