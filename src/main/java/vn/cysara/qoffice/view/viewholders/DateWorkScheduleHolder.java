/*
 * Holds a single date label for a schedule row. setData writes the given string unchanged into
 * txtDate, with no formatting.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DateWorkScheduleHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextDate;
    public DateWorkScheduleHolder(@NonNull View itemView) {
        super(itemView);
        mTextDate = itemView.findViewById(R.id.txtDate);
    }
    public void setData(String date){
        mTextDate.setText(date);
    }
}
