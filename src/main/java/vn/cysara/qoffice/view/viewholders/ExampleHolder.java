/*
 * Placeholder RecyclerView holder: the constructor only passes the view to the superclass, and
 * setData ignores its listener and binds nothing.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;

public class ExampleHolder extends RecyclerView.ViewHolder {
    public ExampleHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setData(OnBaseAdapterClickListener onItemClickListener) {

    }
}
