/*
 * A rich text editor that keeps touch gestures for itself inside scrolling containers. On touch
 * down it asks a parent to stop intercepting, and on touch up it releases that request. The target
 * is the view passed to setViewParent, or the direct parent when none is set.
 */
package vn.cysara.qoffice.view.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import jp.wasabeef.richeditor.RichEditor;

public class TouchyRichEditor extends RichEditor {

   ViewParent mViewParent;

   public TouchyRichEditor(Context context) {
      super(context);
   }

   public TouchyRichEditor(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public TouchyRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Pass an outer ancestor, such as an enclosing scroll view, to target it instead of the direct
    * parent. Passing null restores the default.
    */
   public void setViewParent(@Nullable ViewParent viewParent) {
      this.mViewParent = viewParent;
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_UP:
            if (mViewParent == null) {
               getParent().requestDisallowInterceptTouchEvent(false);
            } else {
               mViewParent.requestDisallowInterceptTouchEvent(false);
            }
            break;
         case MotionEvent.ACTION_DOWN:
            if (mViewParent == null) {
               getParent().requestDisallowInterceptTouchEvent(true);
            } else {
               mViewParent.requestDisallowInterceptTouchEvent(true);
            }
            break;
      }
      // The editor still handles the event itself after making the parent request.
      return super.onTouchEvent(event);
   }

   @Override
   protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
      super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
      // Calling this on itself passes the request up the parent chain, as ViewGroup does. This
      // keeps ancestors from taking the gesture while the editor over-scrolls at an edge.
      requestDisallowInterceptTouchEvent(true);
   }


}
