/*
 * Search text field that hands every key event it receives before the input method to an optional
 * listener, then always lets normal key handling continue.
 */
package vn.cysara.qoffice.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import vn.cysara.qoffice.view.widgets.EditTextFont;

public class EdittextSearch extends EditTextFont {
    private KeyImeChange keyImeChangeListener;

    public void setKeyImeChangeListener(KeyImeChange listener) {
        keyImeChangeListener = listener;
    }

    /**
     * Callback that receives the key code and event seen in onKeyPreIme, before the keyboard acts
     * on them.
     */
    public interface KeyImeChange {
        void onKeyIme(int keyCode, KeyEvent event);
    }

    public EdittextSearch(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyImeChangeListener != null)
            keyImeChangeListener.onKeyIme(keyCode, event);
        return false;
    }
}
