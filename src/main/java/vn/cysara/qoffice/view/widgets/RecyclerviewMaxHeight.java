/*
 * A RecyclerView whose height can be capped. Once setmMaxHeight gets a positive pixel value,
 * measuring uses it as an upper bound.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerviewMaxHeight extends RecyclerView {
   private int mMaxHeight;


   public RecyclerviewMaxHeight(Context context) {
      super(context);
   }

   public RecyclerviewMaxHeight(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public RecyclerviewMaxHeight(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
   }

   @Override
   protected void onMeasure(int i, int i2) {
      if (this.mMaxHeight > 0) {
         // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, and the parent's height spec is dropped.
         // With a cap of 600, the view measures 300 for 300 of content, and 600 for 900 with the
         // rest scrolling.
         i2 = View.MeasureSpec.makeMeasureSpec(this.mMaxHeight, Integer.MIN_VALUE);
      }
      super.onMeasure(i, i2);
   }

   /**
    * Takes effect on the next measure pass. A value of 0 or less removes the cap.
    */
   public void setmMaxHeight(int i) {
      this.mMaxHeight = i;
   }
}
