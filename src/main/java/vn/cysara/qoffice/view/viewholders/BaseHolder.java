/*
 * A minimal RecyclerView holder that only wraps the given item view, with no binding logic.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }
}
