/*
 * Binds a radio-style row in one of two ways. A flat DialogObject list reports taps through
 * onItemClick. A UserDepartment tree indents rows by level, can collapse a row to zero size, and
 * reports taps through onChildClick. Both paths pick the radio drawable from the item's check
 * flag. They report only the position, so any change of selection is left to the listener.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DialogListChoosenHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextName;
    private ImageView mImageRadio;
    public DialogListChoosenHolder(View itemView) {
        super(itemView);
        mTextName = itemView.findViewById(R.id.item_select_user_name);
        mImageRadio = itemView.findViewById(R.id.item_select_radio);
    }

    /**
     * Each call installs a new click listener, replacing the one from the previous binding of this
     * recycled view.
     */
    public void setData(DialogObject dialogObject, int pos, OnBaseAdapterClickListener listener){
        mTextName.setText(dialogObject.getName());
        if (dialogObject.isCheck()){
            mImageRadio.setImageResource(R.drawable.ic_radio_button_selected);
        }
        else
            mImageRadio.setImageResource(R.drawable.ic_radio_button);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(pos);
            }
        });
    }

    /**
     * Set data for view item select
     * @param context
     * @param item data
     * @param position
     * @param listener callback
     */
    public void setData(Context context, UserDepartment item, int position, OnSelectInCompanyClickListener listener){
        // A hidden item gets GONE and also 0x0 layout params. A shown item gets MATCH_PARENT by
        // WRAP_CONTENT back, because a recycled row may carry either state from its last item.
        if (item.isShow()){
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The %s%s format joins the name and the position title with no separator.
            mTextName.setText(String.format("%s%s",item.getTen(),item.getTen_chuc_vu()));

            if (item.isCheck()){
                mImageRadio.setImageResource(R.drawable.ic_radio_button_selected);
            }
            else
                mImageRadio.setImageResource(R.drawable.ic_radio_button);

            // The indent grows linearly with depth. For example, level 2 with a 16px dimension
            // gives 32px of left padding, and level 0 gives none.
            int padding = item.getLevel()*(int)context.getResources().getDimension(R.dimen.dimen_select_in_company_level_padding);
            itemView.setPadding(padding, 0,0,0);

            itemView.setOnClickListener(view -> listener.onChildClick(position));
        }
        else {
            itemView.setVisibility(View.GONE);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        }
    }
}
