package vn.cysara.qoffice.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtil {

    /**
     * Styled text from HTML. Null reads as "".
     */
    public static Spanned getHtmlSpan(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }

    /**
     * The last space-separated word, e.g. "Nguyễn Văn An" gives "An". Null or blank gives "".
     */
    public static String getLastWordInString(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        return trimmed.substring(trimmed.lastIndexOf(' ') + 1);
    }

    /**
     * Colours [start, end) of text red, used for the "*" that marks a required field. start and
     * end must lie within text.
     */
    public static Spannable getSpanColor(String text, int start, int end) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
