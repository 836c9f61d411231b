/*
 * Fills a brief row from a ViewAbridgment. The content comes from getTrich_yeu, the title from a
 * fixed string resource, and a tap on the expand text passes the item's id to the listener's
 * onViewTextDetailsGo.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.ViewAbridgment;
import vn.cysara.qoffice.presenter.listeners.OnActionTextDetailsGo;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DetailViewAbridgmentHolder extends RecyclerView.ViewHolder {

    private TextViewFont mTextAbridgment;
    private TextViewFont mTextTitle;
    private TextViewFont mTextExpand;

    public DetailViewAbridgmentHolder(View itemView) {
        super(itemView);

        mTextAbridgment = itemView.findViewById(R.id.item_detail_abridgment_text_content);
        mTextTitle = itemView.findViewById(R.id.item_detail_abridgment_text_title);
        mTextExpand = itemView.findViewById(R.id.item_detail_abridgment_text_expand);

    }

    public void setData(Context context, ViewAbridgment viewAbridgment, OnActionTextDetailsGo onActionTextDetailsGo) {

        mTextAbridgment.setText(viewAbridgment.getTrich_yeu());
        mTextTitle.setText(context.getResources().getString(R.string.title_brief));
        // The lambda captures the item bound in this call. Each rebind replaces the listener, so
        // the id passed is always the currently bound item's id.
        mTextExpand.setOnClickListener(v -> onActionTextDetailsGo.onViewTextDetailsGo(viewAbridgment.getId()));

    }
}
