/*
 * Binds one chosen observer: the name, plus the getChuc_vu suffix when getLoai equals "CA_NHAN",
 * and a remove icon that calls onRemoveObserveMan with the position from bind time. The remove
 * icon is hidden for display-only rows.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectedObserveListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectedObserveHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private ImageView mImageRemove;
    private ImageView mImageRadio;

    public SelectedObserveHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_user_name);
        mImageRemove = itemView.findViewById(R.id.item_select_clear);
    }

    public void setData(UserImplementWork userImplementWork, final int pos, final OnSelectedObserveListener listener) {
        // getLoai must not be null, since equals is called on it. Any other type shows the name
        // alone.
        mTextName.setText(userImplementWork.getTen() + (userImplementWork.getLoai().equals("CA_NHAN") ?userImplementWork.getChuc_vu() : ""));
        mImageRemove.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRemoveObserveMan(pos);
            }
        });

        // Both branches set the visibility so that a recycled holder does not keep GONE from an
        // earlier display-only row.
        if(userImplementWork.isDisplayOnly()){
            mImageRemove.setVisibility(View.GONE);
        } else {
            mImageRemove.setVisibility(View.VISIBLE);
        }

    }
}
