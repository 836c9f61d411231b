/*
 * Renders one selectable option row, a title plus a radio icon, for any of four model types. Taps
 * are reported through CallBackViewHolder with the bound object and its position.
 */
package vn.cysara.qoffice.view.viewholders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.receiver.FieldDocument;
import vn.cysara.qoffice.model.vos.document.receiver.NumberDocument;
import vn.cysara.qoffice.model.vos.document.receiver.PersonReceiver;
import vn.cysara.qoffice.model.vos.document.receiver.SpecialDocument;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DayInDocumentReceiverHolder extends RecyclerView.ViewHolder {
    private final TextViewFont tvTitle;
    private final ImageView ivSelected;

    public DayInDocumentReceiverHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.item_select_user_name);
        ivSelected = itemView.findViewById(R.id.item_select_radio);
    }

    @SuppressLint("SetTextI18n")
    public void onBind(Object o, Object selected, int position, CallBackViewHolder callBackViewHolder) {
        // A null item returns at once, so the row keeps its current text, icon and click listener.
        if (o == null) {
            return;
        }
        // The instanceof checks run one after another rather than as else-if. An object of none of
        // the four types leaves the title text as it already is in the view.
        if (o instanceof NumberDocument) {
            tvTitle.setText(((NumberDocument) o).getTen_so_luu());
        }
        if (o instanceof SpecialDocument) {
            tvTitle.setText(((SpecialDocument) o).getTen_loai_van_ban());
        }
        if (o instanceof PersonReceiver) {
            // Individuals show the name followed by the position in parentheses. For example, ten
            // "X" and ten_chuc_vu "Y" give "X (Y)". Other receivers show the name alone.
            if (((PersonReceiver) o).getLa_ca_nhan()) {
                tvTitle.setText(((PersonReceiver) o).getTen() + " (" + ((PersonReceiver) o).getTen_chuc_vu() + ")");
            } else {
                tvTitle.setText(((PersonReceiver) o).getTen());
            }
        }
        if (o instanceof FieldDocument) {
            tvTitle.setText(((FieldDocument) o).getTen_linh_vuc_van_ban());
        }
        // Selection is tested by reference identity (==), not equals. Only the very same instance
        // passed as selected shows the filled radio, and a null selected marks nothing.
        if (o == selected) {
            ivSelected.setImageResource(R.drawable.ic_radio_button_selected);
        } else {
            ivSelected.setImageResource(R.drawable.ic_radio_button);
        }
        itemView.setOnClickListener(v -> callBackViewHolder.callBackObject(o, position));
    }

    /**
     * Receives the tapped object exactly as it was passed to onBind, together with the position
     * given at that bind.
     */
    public interface CallBackViewHolder {
        void callBackObject(Object o, int position);
    }
}
