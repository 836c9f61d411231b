/*
 * A RelativeLayout whose three constructors pass their arguments to the parent and then call
 * initView. initView is the shared setup step for the icon, text and divider fields.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class OverViewItemView extends RelativeLayout {
    private View mHorizontalDivider;
    private ImageView mIcon;
    private ImageView mIconBackground;
    private TextViewFont mTextCount;
    private TextViewFont mTextTitle;
    private View mVerticalDivider;

    public OverViewItemView(Context context) {
        super(context);
        initView();
    }

    public OverViewItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public OverViewItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView();
    }

    public void initView() {
    }
}
