/*
 * A text view that loads its typeface from an asset path given in XML and can show a label with a
 * red asterisk at the end. Typefaces are cached in a static map keyed by that path, so every
 * instance that uses the same font reuses one Typeface object.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Map;

import vn.cysara.qoffice.R;

public class TextViewFont extends AppCompatTextView {

   /**
    * Shared by all instances and created on the first construction. Entries are never removed.
    */
   private static Map<String, Typeface> mTypefaces;

   public TextViewFont(Context context) {
      this(context, null);
   }

   public TextViewFont(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public TextViewFont(Context context, AttributeSet attrs, int style) {
      super(context, attrs, style);

      if (mTypefaces == null) {
         mTypefaces = new HashMap<>();
      }

      // In the layout preview, no font is loaded and no required marker is added.
      if (isInEditMode()) {
         return;
      }

      final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, style, 0);

      if (styledAttrs != null) {
         // Indexes 0 and 1 follow the attribute order in the TypefaceTextView styleable.
         String fontName = styledAttrs.getString(0);
         String mRequire = styledAttrs.getString(1);

         if (fontName != null) {
            Typeface typeface;
            if (mTypefaces.containsKey(fontName)) {
               typeface = mTypefaces.get(fontName);
            } else {
               typeface = Typeface.createFromAsset(context.getAssets(), fontName);
               mTypefaces.put(fontName, typeface);
            }

            setTypeface(typeface);
         }

         if(mRequire!=null){
            // A required label replaces any text set in XML. For example, "Name" becomes "Name *",
            // and the span covers index 5 to 6, which is the asterisk only.
            String requireString = mRequire+ " *";
            Spannable spanText = new SpannableString(requireString);

            spanText.setSpan(new ForegroundColorSpan(Color.RED), requireString.length()-1, requireString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spanText);
         }

         styledAttrs.recycle();
      }
   }

   /**
    * Applies the same marking as the required attribute, but at runtime. A null argument gives
    * "null *".
    */
   public void setTexRequire(String texRequire){
      String requireString = texRequire+ " *";
      Spannable spanText = new SpannableString(requireString);

      spanText.setSpan(new ForegroundColorSpan(Color.RED), requireString.length()-1, requireString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setText(spanText);
   }
}
