/*
 * Shows the signed-in user's profile from AccountManager and lets the user switch between
 * read-only and edit mode. setValue fills the fields from the current user and then calls
 * updateView. updateView enables or greys out the name, email, phone and birth-date controls
 * according to isEdit. Each call with isEdit false also copies the field texts and mNgaySinh back
 * into a user item and stores it through AccountManager. Birth-date picking goes out through the
 * listener, and the chosen value comes back through updateDate.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.user.UserItem;
import vn.cysara.qoffice.presenter.listeners.OnSettingProfileListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SettingProfileView extends BaseView {
    private OnSettingProfileListener mListener;

    private CustomToolbar mToolbar;
    private CircleImageView mImgAvatar;

    private TextViewFont mTvTenDangNhap;
    private EditTextFont mEditTen;
    private EditTextFont mEditEmail;
    private EditTextFont mEditSdt;
    private TextViewFont mTvNgaySinh;
    private TextViewFont mTvEdit;

    /**
     * Starts false so the profile opens read-only; only the edit label's click handler flips it.
     */
    private boolean isEdit = false;

    /**
     * Birth date in the raw form held by the user record. The label only shows it after conversion
     * through DateTimeUtil, so this field, not the label text, is what gets saved.
     */
    private String mNgaySinh;

    public SettingProfileView(Context context, OnSettingProfileListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_setting_profile;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.mToolbar);
        mImgAvatar = findViewById(R.id.mImgAvatar);
        mTvTenDangNhap = findViewById(R.id.mTvTenDangNhap);
        mEditTen = findViewById(R.id.mEditTen);
        mEditEmail = findViewById(R.id.mEditEmail);
        mEditSdt = findViewById(R.id.mEditSdt);
        mTvNgaySinh = findViewById(R.id.mTvNgaySinh);
        mTvEdit = findViewById(R.id.mTvEdit);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {
        mNgaySinh = AccountManager.getmCurrentUser().getNgay_sinh();
        // The avatar is loaded only when the stored path is non-empty, with the path appended to
        // the file host to form the URL; otherwise the layout's own image stays.
        if (!AccountManager.getmCurrentUser().getHinh_dai_dien().equals("")) {
            ViewUtil.loadImage(getContext(), mImgAvatar,
                    ApiUrl.HOST_FILE + AccountManager.getmCurrentUser().getHinh_dai_dien());
        }

        mTvTenDangNhap.setText(AccountManager.getmCurrentUser().getTai_khoan());
        mEditTen.setText(AccountManager.getmCurrentUser().getTen_nguoi_dung());
        mEditEmail.setText(AccountManager.getmCurrentUser().getEmail());
        mEditSdt.setText(AccountManager.getmCurrentUser().getSo_dien_thoai());
        mTvNgaySinh.setText(DateTimeUtil.convertTimeLocalToUTC(mNgaySinh, "dd/MM/yyyy"));
        // This runs with isEdit false, so the values just shown are also written back to the
        // stored user once.
        updateView();
    }

    /**
     * Receives the date chosen after selectDate and only updates the view; the value reaches the
     * stored user on the next save through updateView.
     */
    public void updateDate(String time) {
        mNgaySinh = time;
        mTvNgaySinh.setText(DateTimeUtil.convertTimeLocalToUTC(mNgaySinh, "dd/MM/yyyy"));
    }

    @Override
    public void setEvent() {
        mToolbar.getmImageButtonBack().setOnClickListener(view -> {
            mListener.onBackPress();
        });

        mTvNgaySinh.setOnClickListener(view -> {
            // Passes the current date so the picker can start from it. The label is disabled
            // outside edit mode, so this handler fires only while editing.
            mListener.selectDate(mNgaySinh);
        });

        mTvEdit.setOnClickListener(view -> {
            // Each tap flips the mode. Entering edit mode shows the save label; leaving it saves
            // through updateView and then shows the success toast, which appears whether or not
            // any field changed.
            isEdit = !isEdit;
            mTvEdit.setText(isEdit ? "Lưu" : " Sửa");
            updateView();
            if (!isEdit) {
                ViewUtil.showToastSuccess(context, "Lưu thành công");
            }
        });
    }

    public void updateView() {
        if (isEdit) {
            mEditTen.setEnabled(true);
            mEditEmail.setEnabled(true);
            mEditSdt.setEnabled(true);
            mTvNgaySinh.setEnabled(true);

            mEditTen.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            mEditEmail.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            mEditSdt.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            mTvNgaySinh.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        } else {
            mEditTen.setEnabled(false);
            mEditEmail.setEnabled(false);
            mEditSdt.setEnabled(false);
            mTvNgaySinh.setEnabled(false);

            mEditTen.setTextColor(ContextCompat.getColor(context, R.color.color979797));
            mEditEmail.setTextColor(ContextCompat.getColor(context, R.color.color979797));
            mEditSdt.setTextColor(ContextCompat.getColor(context, R.color.color979797));
            mTvNgaySinh.setTextColor(ContextCompat.getColor(context, R.color.color979797));

            // Saving starts from the user returned by getCurrentUser(context) and overwrites only
            // the fields below that are non-empty.
            UserItem item = AccountManager.getCurrentUser(context);
            // An empty field is not saved; it is refilled with the stored value instead. So
            // clearing the name and saving leaves the old name in place and visible again.
            if (!TextUtils.isEmpty(mEditTen.getText())) {
                item.setTen_nguoi_dung(mEditTen.getText().toString().trim());
            } else {
                mEditTen.setText(item.getTen_nguoi_dung());
            }
            if (!TextUtils.isEmpty(mEditEmail.getText())) {
                item.setEmail(mEditEmail.getText().toString().trim());
            } else {
                mEditEmail.setText(item.getEmail());
            }
            if (!TextUtils.isEmpty(mEditSdt.getText())) {
                item.setSo_dien_thoai(mEditSdt.getText().toString().trim());
            } else {
                mEditSdt.setText(item.getSo_dien_thoai());
            }
            // The birth date is written on every save, even when it was never changed.
            item.setNgay_sinh(mNgaySinh);
            AccountManager.setmCurrentUser(item);
        }
    }

}
