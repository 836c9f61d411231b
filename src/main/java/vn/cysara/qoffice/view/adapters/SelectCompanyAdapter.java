/*
 * Supplies one row per Company using the item_select_in_company_user layout and
 * SelectInCompanyUserHolder. onBindViewHolder has no body, so rows keep their layout exactly as
 * inflated.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Company;
import vn.cysara.qoffice.presenter.listeners.OnSelectCompanyClickListener;
import vn.cysara.qoffice.view.viewholders.SelectInCompanyUserHolder;

public class SelectCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Company> mListMenu;
    private OnSelectCompanyClickListener mListener;


    public SelectCompanyAdapter(Context mContext, ArrayList<Company> mListMenu, OnSelectCompanyClickListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_in_company_user, parent, false);
        return new SelectInCompanyUserHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own type code, so RecyclerView never reuses a
        // holder across positions; onCreateViewHolder ignores the code, so the layout is the same
        // for every row.
        return position;
    }
}
