/*
 * Builds a title bar entirely in code: a FrameLayout holding a back button at the start, an action
 * button at the end and a single-line bold white title between them. The constructor first creates
 * and wires the three children, then reads text, drawableStart and drawableEnd from the layout to
 * decide which icons and buttons show. Both button click handlers forward to one
 * OnToolbarClickListener kept in mListener, and each checks it for null when it fires, so the
 * listener can be set or replaced at any time after construction. Getters hand out the child views
 * so callers can restyle them or replace their click handlers.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import vn.cysara.qoffice.R;

/**
 * Screen title bar: a back button on the left, a centred title and an action button on the right,
 * all built in code.
 * <p>
 * Layout attributes (all android:): text is the title, drawableStart the back icon (default
 * ic_back), drawableEnd the right icon. The right button is shown only when drawableEnd is given;
 * the back button is shown unless drawableStart is @null or drawableEnd is given without
 * drawableStart. background replaces the colorPrimary bar.
 */
public class CustomToolbar extends FrameLayout {

    /**
     * Framework attributes read from the layout, kept in ascending id order as obtainStyledAttributes
     * expects.
     */
    private static final int[] ATTRS = {
            android.R.attr.text,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd
    };

    private TextView mTextTitle;
    private ImageView mImageButtonBack;
    private ImageView mImageButtonRight;
    /**
     * Stays null until setOnClickListener is called; until then taps on either button do nothing.
     */
    private OnToolbarClickListener mListener;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One 48dp square touch target is shared by both buttons and reused for the title margins;
        // at a display density of 2.0 this is 96 px.
        int buttonSize = dp(48);
        // View's own constructor has already applied any android:background from the layout, so
        // the colorPrimary fill is used only when the layout gave none.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        setMinimumHeight(dp(56));

        mImageButtonBack = createButton(context, buttonSize);
        addView(mImageButtonBack, new LayoutParams(buttonSize, buttonSize, Gravity.START | Gravity.CENTER_VERTICAL));
        mImageButtonBack.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBackClick();
            }
        });

        mImageButtonRight = createButton(context, buttonSize);
        addView(mImageButtonRight, new LayoutParams(buttonSize, buttonSize, Gravity.END | Gravity.CENTER_VERTICAL));
        mImageButtonRight.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onRightClick();
            }
        });

        mTextTitle = new TextView(context);
        mTextTitle.setTextColor(Color.WHITE);
        mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTextTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTextTitle.setGravity(Gravity.CENTER);
        mTextTitle.setSingleLine(true);
        mTextTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // Reserves a button width plus 8dp on each side (56dp with these sizes), the same on left
        // and right, so the centred title stays centred on the bar even when only one button is
        // shown.
        titleParams.leftMargin = buttonSize + dp(8);
        titleParams.rightMargin = buttonSize + dp(8);
        addView(mTextTitle, titleParams);

        Drawable backIcon = null;
        Drawable rightIcon = null;
        boolean noBack = false;
        if (attrs != null) {
            // Indexes 0, 1 and 2 below follow the order of the entries in ATTRS.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            mTextTitle.setText(a.getText(0));
            backIcon = a.getDrawable(1);
            // getDrawable returns null both for an absent attribute and for @null, so the raw
            // resource value is read to tell them apart: an explicit @null gives 0, an absent
            // attribute gives the default -1.
            noBack = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "drawableStart", -1) == 0;
            rightIcon = a.getDrawable(2);
            a.recycle();
        }
        if (rightIcon != null) {
            mImageButtonRight.setImageDrawable(rightIcon);
        } else {
            mImageButtonRight.setVisibility(GONE);
        }
        // Three cases: an explicit back icon is shown; with neither icon given and no @null the
        // default ic_back is used; otherwise the back button is gone. Example: only drawableEnd
        // set gives backIcon null and rightIcon non-null, so the right button shows and the back
        // button is GONE.
        if (backIcon != null) {
            mImageButtonBack.setImageDrawable(backIcon);
        } else if (rightIcon == null && !noBack) {
            mImageButtonBack.setImageResource(R.drawable.ic_back);
        } else {
            mImageButtonBack.setVisibility(GONE);
        }
    }

    private ImageView createButton(Context context, int size) {
        ImageView button = new ImageView(context);
        // Centres a 24dp icon inside the button. At density 2.0, size is 96 px and dp(24) is 48
        // px, so the padding is (96 - 48) / 2 = 24 px on every side.
        int padding = (size - dp(24)) / 2;
        button.setPadding(padding, padding, padding, padding);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        button.setClickable(true);
        button.setFocusable(true);
        return button;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; for example 56dp at density 1.5 gives 84 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Back and right button taps go to this listener. Calling setOnClickListener on
     * getmImageButtonBack or getmImageButtonRight replaces that button's call.
     */
    public void setOnClickListener(OnToolbarClickListener listener) {
        mListener = listener;
    }

    public void setTitleText(CharSequence title) {
        mTextTitle.setText(title);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public void setButtonBackVisible(int visibility) {
        mImageButtonBack.setVisibility(visibility);
    }

    public void setButtonRightVisible(int visibility) {
        mImageButtonRight.setVisibility(visibility);
    }

    public void setButtonBackIcon(Drawable icon) {
        mImageButtonBack.setImageDrawable(icon);
    }

    public void setButtonRightIcon(Drawable icon) {
        mImageButtonRight.setImageDrawable(icon);
    }

    /**
     * The returned views are the live children, so changes made through them show on the bar at
     * once.
     */
    public TextView getmTextTitle() {
        return mTextTitle;
    }

    public ImageView getmImageButtonBack() {
        return mImageButtonBack;
    }

    public ImageView getmImageButtonRight() {
        return mImageButtonRight;
    }

    /**
     * Implementers must provide both callbacks, even when the layout shows only one of the
     * buttons.
     */
    public interface OnToolbarClickListener {
        void onBackClick();

        void onRightClick();
    }
}
