/*
 * Shows the signed-in user's profile card: avatar, name, birth date and age. setValue reads the
 * user from AccountManager.getCurrentUser when the view is attached. It loads the avatar from the
 * file host and formats the birth date. Age is a plain year difference. The toolbar's right button
 * hands control back through the listener's onBack.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.presenter.listeners.OnNotificationListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class BirthdayView extends BaseView {

    private CustomToolbar mToolbar;
    private CircleImageView mImgAvatar;
    private TextViewFont mTvTen;
    private TextViewFont mTvNgaySinh;
    private TextViewFont mTvTuoi;

    private OnNotificationListener mListener;

    /**
     * mListener is assigned only after super returns, so it is null during initElementLayouts but
     * set by the time setEvent runs on attach.
     */
    public BirthdayView(Context context, OnNotificationListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mImgAvatar = findViewById(R.id.mImgAvatar);
        mTvTen = findViewById(R.id.mTvTen);
        mTvNgaySinh = findViewById(R.id.mTvNgaySinh);
        mTvTuoi = findViewById(R.id.mTvTuoi);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        UserItem userItem = AccountManager.getCurrentUser(context);
        // getHinh_dai_dien must be non-null here because equals is called on it; an empty path
        // skips loading and keeps whatever image the layout defines.
        if (!userItem.getHinh_dai_dien().equals("")) {
            ViewUtil.loadImage(context, mImgAvatar, ApiUrl.HOST_FILE + userItem.getHinh_dai_dien());
        }
        mTvTen.setText(userItem.getTen_nguoi_dung());
        mTvNgaySinh.setText(DateTimeUtil.convertTimeLocalToUTC(userItem.getNgay_sinh(),
                "dd/MM/yyyy"));

        // Age ignores month and day: a birth year 30 below the current year shows 30 even before
        // this year's birthday. parseInt throws if either year string is not a plain number.
        int namsinh = Integer.parseInt(DateTimeUtil.getsYear(userItem.getNgay_sinh()));
        int nam = Integer.parseInt(DateTimeUtil.getCurrentYear());
        mTvTuoi.setText(String.valueOf(nam - namsinh));
    }

    @Override
    public void setEvent() {
        // Only the right button acts; the back callback is left empty.
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {

            }

            @Override
            public void onRightClick() {
                mListener.onBack();
            }
        });
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_birthday;
    }

}
