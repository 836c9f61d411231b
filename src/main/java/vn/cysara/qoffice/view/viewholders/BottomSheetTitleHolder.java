/*
 * A bottom-sheet header row that only displays a title string and has no click handling.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class BottomSheetTitleHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextTitle;

    public BottomSheetTitleHolder(View itemView) {
        super(itemView);
        mTextTitle = itemView.findViewById(R.id.item_bottomsheet_title);
    }

    public void setData(String title) {
        mTextTitle.setText(title);
    }
}
