/*
 * Backs a grid of work-observe menu tiles, each showing a WorkObserve's name and icon, using the
 * classic ListView/GridView view-holder pattern. getView reuses recycled views through a
 * tag-stored holder and sets a fresh click handler on each bind. The handler sends the tap to one
 * of five listener callbacks chosen by the item's icon resource id, which therefore also acts as
 * the menu's identity.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.observework.WorkObserve;
import vn.cysara.qoffice.presenter.listeners.OnMenuObserveClickListener;

public class CustomGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkObserve> mListData;
    private OnMenuObserveClickListener mListener;
    /**
     * Created once in the constructor, so getView does not look up the inflater on every call.
     */
    private LayoutInflater layoutInflater;

    public CustomGridAdapter(Context mContext, OnMenuObserveClickListener mListener, List<WorkObserve> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mListener = mListener;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when none is handed back for recycling. The holder is then
        // stored as its tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_menu_observe, null);
            holder = new ViewHolder();
            holder.layoutMenu = (LinearLayout) convertView.findViewById(R.id.item_menu_observer);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_menu_observe);
            holder.textView = (TextView) convertView.findViewById(R.id.txt_menu_observe);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WorkObserve workObserve = mListData.get(position);
        holder.textView.setText(workObserve.getmMenuName());
        holder.imageView.setImageResource(workObserve.getmMenuImage());
        // The click listener is replaced on every bind because recycled views move between
        // positions. The closure captures this position's workObserve, so a tap always reports the
        // item currently shown.
        holder.layoutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before dispatching so that rapid repeated taps on the tile do not start the
                // action several times.
                Common.disableMultipleClick(view);
                int getmMenuImage = workObserve.getmMenuImage();
                // The drawable id selects the callback. For example, an item whose image is
                // ic_work_observe_focus calls onClickWorkFocus. An item using any icon not listed
                // here does nothing when tapped.
                switch (getmMenuImage) {
                    case R.drawable.ic_work_observe_personal:
                        mListener.onClickWorkPersonal();
                        break;
                    case R.drawable.ic_work_observe_assigned:
                        mListener.onClickWorkAssigned();
                        break;
                    case R.drawable.ic_work_observe_review:
                        mListener.onClickWorkReview();
                        break;
                    case R.drawable.ic_work_observe_focus:
                        mListener.onClickWorkFocus();
                        break;
                    case R.drawable.ic_menu_work_search:
                        mListener.onClickWorkSearch();
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three child views of one tile and lives in that tile's tag.
     */
    static class ViewHolder {
        LinearLayout layoutMenu;
        ImageView imageView;
        TextView textView;
    }
}
