/*
 * An ExpandableListView that measures to the full height of its rows, so it can be nested inside
 * another scrolling or list view.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class SecondExpandableListView extends ExpandableListView {

   /**
    * State held for the caller and read back through isExpanded and setExpanded. Measuring does
    * not read it.
    */
   boolean expanded = false;

   public SecondExpandableListView(Context context) {
      super(context);
   }

   public SecondExpandableListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public SecondExpandableListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public boolean isExpanded() {
      return expanded;
   }

   /**
    * Ignores the parent's height spec, so the list reports the height all its rows need and leaves
    * scrolling to its container.
    */
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Measure with a very large height limit so every row is laid out
      super.onMeasure(widthMeasureSpec,
          View.MeasureSpec.makeMeasureSpec(9999999, View.MeasureSpec.AT_MOST));
   }

   public void setExpanded(boolean expanded) {
      this.expanded = expanded;
   }
}
