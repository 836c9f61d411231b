/*
 * Shows a DialogObject's name as a detail row. The row is either locked, with no trailing arrow,
 * or selectable, with a down arrow and a tap that passes the same object to onSelectDocument.
 */
package vn.cysara.qoffice.view.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.presenter.listeners.OnDocumentDetailClickListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailDocumentIncomingHolder extends RecyclerView.ViewHolder{
    private TextViewFont mTextTitle;

    public DetailDocumentIncomingHolder(View itemView) {
        super(itemView);
        mTextTitle = (TextViewFont) itemView.findViewById(R.id.item_detail_name);
    }

    public void setData(DialogObject dialogObject, boolean statusLocked, OnDocumentDetailClickListener onClickListener) {
        mTextTitle.setText(dialogObject.getName());
        if (statusLocked){
            mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else {
            // The four ints are drawable resource ids for the left, top, right and bottom slots,
            // where 0 means none. Only the right slot gets the arrow.
            mTextTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_down_arrow,0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onSelectDocument(dialogObject);
                }
            });
        }

    }
}
