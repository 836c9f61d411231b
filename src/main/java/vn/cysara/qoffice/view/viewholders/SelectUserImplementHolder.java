/*
 * Binds one implementer row into the picker item layout (name label and checkbox). The row is
 * always visible at full width with a single fixed indent step. The checkbox shows isCheck, clicks
 * report pos through onItemClickListener, and display-only rows are made not clickable.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SelectUserImplementHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTextName;
    private CheckBox mCheckBox;

    public SelectUserImplementHolder(@NonNull View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_in_company_username);
        mCheckBox = itemView.findViewById(R.id.item_select_in_company_checkbox);
    }

    public void setDataCompany(Context context, final int pos, UserImplementWork userImplementWork, final OnSelectCompanyClickListener listener) {
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        mCheckBox.setChecked(userImplementWork.isCheck());
        // getTen_chuc_vu must not be null because equals is called on it. The check reads
        // getTen_chuc_vu, while the appended text comes from getChuc_vu.
        mTextName.setText(userImplementWork.getTen() +(!userImplementWork.getTen_chuc_vu().equals("") ? userImplementWork.getChuc_vu() : ""));
        itemView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(pos);
            }
        });
        // One dimension step of padding, with no level factor, so every implementer row has the
        // same indent.
        itemView.setPadding((int) context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding), 0, 0, 0);
        itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_stroke_bottom_white));

        // setOnClickListener above marks the view clickable again on every bind. This call must
        // stay after it to take effect, and normal rows get their clickability back through that
        // listener.
        if (userImplementWork.isDisplayOnly()) {
            itemView.setClickable(false);
        }
    }
}
