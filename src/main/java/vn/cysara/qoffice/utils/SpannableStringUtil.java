/*
 * Builds Spannable copies of a string with the characters from start up to but not including end
 * recoloured, in a resource colour or the primary colour, optionally bold or clickable. Each
 * method styles the text only when both context and text are non-null; otherwise the
 * SpannableString is returned with no spans.
 */
package vn.cysara.qoffice.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import vn.cysara.qoffice.R;

public class SpannableStringUtil {

    public interface IClickSpannable {
        void onClickSpannable();
    }
    /**
     * Example: text "Hello world" with start 6 and end 11 colours only "world". start and end must
     * satisfy 0 <= start <= end <= text length, or setSpan throws.
     */
    public static Spannable changeColor(Context context, String text, int colorsId, int start,
                                        int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        };
        Spannable spannable = new SpannableString(text);
        if (context != null && text != null) {
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range outside
            // the span.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorsId)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static Spannable changeOneColorBackground(Context context, String text, int start, int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        };
        Spannable spannable = new SpannableString(text);
        if (context != null && text != null) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
    public static Spannable changeOneColorBackgroundBold(Context context, String text, int start, int end) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        };
        Spannable spannable = new SpannableString(text);
        if (context != null && text != null) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colour and bold cover the same range as two separate spans.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The callback may be null, in which case taps do nothing. Taps reach the span only when the
     * TextView showing it handles link movement, for example with LinkMovementMethod.
     */
    public static Spannable changeOneColorBackground(Context context, String text, int start, int end, final IClickSpannable onClickSpannable) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickSpannable != null)
                    onClickSpannable.onClickSpannable();
            }
        };
        Spannable spannable = new SpannableString(text);
        if (context != null && text != null) {
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary)), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

}
