/*
 * A ScrollView that never intercepts touches, so each gesture goes to the child under it. The view
 * scrolls only when no child handles the touch.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoInterceptScrollView extends ScrollView {

   public NoInterceptScrollView(Context mContext, AttributeSet attributeSet) {
      super(mContext, attributeSet);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
      return false;
   }
}
