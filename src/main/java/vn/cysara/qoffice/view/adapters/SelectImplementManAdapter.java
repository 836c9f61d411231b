/*
 * Shows one selectable row per UserImplementWork. It reuses the item_select_in_company_user layout
 * and fills it through SelectUserImplementHolder.setDataCompany, passing the row position and the
 * shared click listener. Each position gets its own view type, so holders are never recycled
 * between rows.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.user.UserImplementWork;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.viewholders.SelectUserImplementHolder;

public class SelectImplementManAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<UserImplementWork> mListMenu;
    private OnSelectCompanyClickListener mListener;


    public SelectImplementManAdapter(Context mContext, ArrayList<UserImplementWork> mListMenu, OnSelectCompanyClickListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_in_company_user, parent, false);
        return new SelectUserImplementHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SelectUserImplementHolder) holder).setDataCompany(mContext, position, mListMenu.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder created for one row is never rebound to
        // another; onCreateViewHolder ignores the value.
        return position;
    }
}
