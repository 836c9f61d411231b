/*
 * Builds the login screen. It restores a saved username and password, keeps the login button
 * enabled only while both fields hold non-blank text, and hands the typed credentials and the
 * remember choice to an OnLoginClickListener. The fields start non-focusable and become focusable
 * only when touched, cleared or reached by the keyboard's next action. The logo hides while a
 * field is being edited and comes back through changeLayout or showCover. initElementLayouts must
 * run before setValue and setEvent, because both use the views it looks up.
 */
package vn.cysara.qoffice.view.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.wang.avi.AVLoadingIndicatorView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.vos.user.UserLogin;
import vn.cysara.qoffice.presenter.listeners.OnLoginClickListener;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class LoginView extends BaseView {
    private CheckBox cbRememberLogin;
    private TextViewFont mBtnLogin;
    private EditTextFont mEdtPassword, mEdtUsername;
    private OnLoginClickListener mOnLoginClickListener;
    private AVLoadingIndicatorView mLoading;
    private ImageView mImageViewClearUsername, mImageViewClearPassword;
    /**
     * True when the matching field's trimmed text is non-empty. Both must be true for the login
     * button to be enabled, and setValue and the two text watchers share them.
     */
    private boolean isUsernameEmpty = false, isPasswordEmpty = false;
    private TextViewFont mTextSelect;
    private ImageView mImageLogo;
    /**
     * Tap count and start time of the current five-second window for the server-selection gesture;
     * a startMillis of 0 means no window has started yet.
     */
    private int count = 0;
    private long startMillis = 0;

    public LoginView(Context context, OnLoginClickListener mOnLoginClickListener) {
        super(context);
        this.mOnLoginClickListener = mOnLoginClickListener;
    }

    @Override
    public int getViewLayout() {
        // A value above 5.2 from ViewUtil.getScreenResolution picks activity_login, while 5.2 or
        // less, e.g. 5.0, gets activity_login_small. Both layouts must contain every id that
        // initElementLayouts looks up.
        if (ViewUtil.getScreenResolution(getContext()) > 5.2) {
            return R.layout.activity_login;
        }
        return R.layout.activity_login_small;
    }

    @Override
    public void initElementLayouts() {
        mEdtUsername = (EditTextFont) findViewById(R.id.edt_username);
        mEdtPassword = (EditTextFont) findViewById(R.id.edt_password);
        mBtnLogin = (TextViewFont) findViewById(R.id.btn_login);
        cbRememberLogin = (CheckBox) findViewById(R.id.cb_remember_login);
        mLoading = findViewById(R.id.activity_login_loading);
        mImageViewClearUsername = (ImageView) findViewById(R.id.activity_login_username_clear);
        mImageViewClearPassword = (ImageView) findViewById(R.id.activity_login_password_clear);
        mTextSelect = (TextViewFont) findViewById(R.id.text);
        mImageLogo = (ImageView) findViewById(R.id.img_logo);
    }

    @Override
    public void setValue() {
        // When a login was saved, both fields are filled and the remember box is checked. The
        // flags are set directly so they match the restored text even if the watchers from
        // setEvent are not attached yet.
        UserLogin userLogin = AccountManager.getUserLogin(getContext());
        if (userLogin != null) {
            mEdtUsername.setText(userLogin.getUsername());
            mEdtPassword.setText(userLogin.getPassword());
            isUsernameEmpty = true;
            isPasswordEmpty = true;
            cbRememberLogin.setChecked(true);
        }
        // Neither field can take focus at start, so no keyboard opens until the user touches a
        // field, clears it or moves to it with the next action.
        mEdtUsername.clearFocus();
        mEdtUsername.setFocusable(false);
        mEdtUsername.setFocusableInTouchMode(false);
        mEdtPassword.clearFocus();
        mEdtPassword.setFocusable(false);
        mEdtPassword.setFocusableInTouchMode(false);
        // Enables the button only when both fields hold text after the restore; otherwise its
        // state comes from the layout until a watcher runs. This check does not trim, so a saved
        // value made only of spaces counts as filled here.
        if (!mEdtUsername.getText().toString().equals("")
                && !mEdtPassword.getText().toString().equals("")) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setAlpha(1);
        }
    }

    @Override
    public void setEvent() {
        // Sends the raw, untrimmed field text and the remember flag.
        mBtnLogin.setOnClickListener(v -> mOnLoginClickListener.onClickLoginButton(
                mEdtUsername.getText().toString(),
                mEdtPassword.getText().toString(),
                cbRememberLogin.isChecked()));
        // The next action on either field moves focus to the other one, so the two fields form a
        // loop. Focusability is switched on first because setValue turned it off, and the cast
        // requires the context to be an Activity.
        mEdtUsername.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mEdtPassword.setFocusable(true);
                mEdtPassword.setFocusableInTouchMode(true);
                mEdtPassword.requestFocus();
                ViewUtil.showKeyboard((Activity) getContext(), mEdtPassword);
                return true;
            }
            return false;
        }));
        mEdtPassword.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                mEdtUsername.setFocusable(true);
                mEdtUsername.setFocusableInTouchMode(true);
                mEdtUsername.requestFocus();
                ViewUtil.showKeyboard((Activity) getContext(), mEdtUsername);
                return true;
            }
            return false;
        }));
        // Setting empty text triggers the field's watcher, which hides the clear icon and disables
        // the login button. The field then takes focus, the logo is hidden and the keyboard opens.
        mImageViewClearPassword.setOnClickListener(v -> {
            mEdtPassword.setText("");
            mEdtPassword.setFocusable(true);
            mEdtPassword.setFocusableInTouchMode(true);
            mEdtPassword.requestFocus();
            mImageLogo.setVisibility(View.GONE);
            ViewUtil.showKeyboard((Activity) getContext(), mEdtPassword);
        });
        mImageViewClearUsername.setOnClickListener(v -> {
            mEdtUsername.setText("");
            mEdtUsername.setFocusable(true);
            mEdtUsername.setFocusableInTouchMode(true);
            mEdtUsername.requestFocus();
            mImageLogo.setVisibility(View.GONE);
            ViewUtil.showKeyboard((Activity) getContext(), mEdtUsername);
        });
        // Returning false lets the field still handle the touch itself, so the cursor and keyboard
        // behave as usual once focus is enabled here.
        mEdtUsername.setOnTouchListener((v, event) -> {
            if (!mEdtUsername.getText().toString().equals("")) {
                mImageViewClearUsername.setVisibility(View.VISIBLE);
            }
            mEdtUsername.setFocusable(true);
            mEdtUsername.setFocusableInTouchMode(true);
            mEdtUsername.requestFocus();
            mImageLogo.setVisibility(View.GONE);
            return false;
        });
        mEdtPassword.setOnTouchListener((v, event) -> {
            if (!mEdtPassword.getText().toString().equals("")) {
                mImageViewClearPassword.setVisibility(View.VISIBLE);
            }
            mEdtPassword.setFocusable(true);
            mEdtPassword.setFocusableInTouchMode(true);
            mEdtPassword.requestFocus();
            mImageLogo.setVisibility(View.GONE);
            return false;
        });
        mEdtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length decides the flag, so spaces alone keep the button disabled,
                // while the untrimmed length decides the clear icon. Example: username "ab" with
                // an empty password gives true and false, so the button stays disabled at alpha
                // 0.5.
                isUsernameEmpty = s.toString().trim().length() > 0;
                if (s.toString().length() > 0) {
                    mImageViewClearUsername.setVisibility(View.VISIBLE);
                } else {
                    mImageViewClearUsername.setVisibility(View.GONE);
                }
                if (isUsernameEmpty && isPasswordEmpty) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setAlpha(1);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setAlpha(0.5f);
                }
            }
        });
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the username watcher, with the roles swapped: the button is enabled
                // only when this flag and the username flag are both true.
                isPasswordEmpty = s.toString().trim().length() > 0;
                if (s.toString().length() > 0) {
                    mImageViewClearPassword.setVisibility(View.VISIBLE);
                } else {
                    mImageViewClearPassword.setVisibility(View.GONE);
                }
                if (isUsernameEmpty && isPasswordEmpty) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.setAlpha(1);
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.setAlpha(0.5f);
                }
            }
        });
        mEdtUsername.setOnDownKeyboardListener(new EditTextFont.OnDownKeyboardListener() {
            @Override
            public void changeLayout() {
                mImageLogo.setVisibility(View.VISIBLE);
            }
        });
        mEdtPassword.setOnDownKeyboardListener(new EditTextFont.OnDownKeyboardListener() {
            @Override
            public void changeLayout() {
                mImageLogo.setVisibility(View.VISIBLE);
            }
        });
        // Five taps within five seconds open the server selection
        mTextSelect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The window is measured from the first tap of a run, not the latest. Example:
                // downs at 0, 1000, 2000, 3000 and 4000 ms reach count 5 at 4000 and call
                // onSelectServer. If the fifth comes at 5200 ms, 5200 - 0 > 5000 restarts the
                // count at 1, and a sixth tap inside the window makes count 6, which does not fire
                // again.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long currentTime = System.currentTimeMillis();
                    if (startMillis == 0 || (currentTime - startMillis > 5000)) {
                        startMillis = currentTime;
                        count = 1;
                    } else
                        count++;
                    if (count == 5) {
                        mOnLoginClickListener.onSelectServer();
                    }
                } else {
                    // Only down events are consumed; other touch events return false and pass on.
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * isShow goes straight to setVisibility, so callers pass a View visibility constant such as
     * View.VISIBLE or View.GONE.
     */
    public void showProgress(int isShow) {
        mLoading.setVisibility(isShow);
    }

    public void showCover() {
        mImageLogo.setVisibility(View.VISIBLE);
    }

    @Override
    public void configHeaderBar() {

    }
}
