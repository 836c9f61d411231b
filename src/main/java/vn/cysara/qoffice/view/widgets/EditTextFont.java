package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.HashMap;
import java.util.Map;

import vn.cysara.qoffice.R;

/**
 * EditText that takes its typeface from the app:fontPath attribute, like TextViewFont, and reports
 * when Back closes the keyboard.
 */
public class EditTextFont extends AppCompatEditText {

    /**
     * Shared by all instances and keyed by asset path, so each font file is loaded once per process.
     */
    private static final Map<String, Typeface> mTypefaces = new HashMap<>();

    private OnDownKeyboardListener mOnDownKeyboardListener;

    public EditTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        String fontName = styledAttrs.getString(R.styleable.TypefaceTextView_fontPath);
        styledAttrs.recycle();
        if (fontName != null) {
            Typeface typeface = mTypefaces.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
                mTypefaces.put(fontName, typeface);
            }
            setTypeface(typeface);
        }
    }

    public void setOnDownKeyboardListener(OnDownKeyboardListener listener) {
        mOnDownKeyboardListener = listener;
    }

    /**
     * Back pressed while the keyboard is open hides it; the listener hears of it on key up.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mOnDownKeyboardListener != null) {
            mOnDownKeyboardListener.changeLayout();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnDownKeyboardListener {
        void changeLayout();
    }
}
