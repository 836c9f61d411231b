package vn.cysara.qoffice.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Message bar shown at the top of a container for a while, then removed.
 */
public class TSnackbar {

    /**
     * Display time in ms for duration 0 and below; a positive duration is taken as ms.
     */
    private static final int LENGTH_LONG_MILLIS = 2750;

    /**
     * The bar on screen now; showing another one removes it first, so bars never stack.
     */
    private static TSnackbar sShown;

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final ImageView mImageIcon;
    private final TextView mTextMessage;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, CharSequence message, int duration) {
        Context context = parent.getContext();
        int padding = dp(context, 12);
        mParent = parent;
        mDuration = duration > 0 ? duration : LENGTH_LONG_MILLIS;

        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setPadding(padding, padding, padding, padding);
        mView.setBackgroundColor(Color.DKGRAY);
        mView.setElevation(dp(context, 6));
        // Taps on the bar do not reach the screen under it.
        mView.setClickable(true);

        mImageIcon = new ImageView(context);
        mImageIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24));
        iconParams.rightMargin = padding;
        mView.addView(mImageIcon, iconParams);

        mTextMessage = new TextView(context);
        mTextMessage.setTextColor(Color.WHITE);
        mTextMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextMessage.setText(message);
        mView.addView(mTextMessage, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * view is the container the bar is added to, or a child of it.
     */
    public static TSnackbar make(View view, CharSequence message, int duration) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        return new TSnackbar(parent, message, duration);
    }

    /**
     * Sets the icon and the bar colour from resources; the text turns black or white, whichever
     * reads better on that colour.
     */
    public void setConfigTypeMessage(int iconRes, int colorRes) {
        int color = ContextCompat.getColor(mParent.getContext(), colorRes);
        mView.setBackgroundColor(color);
        mImageIcon.setImageResource(iconRes);
        mImageIcon.setVisibility(View.VISIBLE);
        boolean whiteReads = ColorUtils.calculateContrast(Color.WHITE, color) >= ColorUtils.calculateContrast(Color.BLACK, color);
        mTextMessage.setTextColor(whiteReads ? Color.WHITE : Color.BLACK);
    }

    public void show() {
        if (sShown != null) {
            sShown.dismiss();
        }
        sShown = this;
        mParent.addView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mView.postDelayed(this::dismiss, mDuration);
    }

    private void dismiss() {
        mParent.removeView(mView);
        if (sShown == this) {
            sShown = null;
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
