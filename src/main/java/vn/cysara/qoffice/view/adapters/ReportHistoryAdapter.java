/*
 * Renders a mixed list of objects in a RecyclerView, choosing each row's layout from the runtime
 * class of its element. A null element becomes a spacer row, HandleWorkStatus a header,
 * DocumentInforData a detail row, ChildWorkInfo a child-work row, and any other element is shown
 * as a report history entry. getItemViewType picks the type code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts both the element and the shared listener
 * to concrete types before handing them to that holder. The screen type and the work-report
 * listener reach history rows only.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.DocumentInforData;
import vn.cysara.qoffice.model.vos.tracking.ChildWorkInfo;
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.model.vos.tracking.ReportHistory;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.ChildWorkInfoHolder;
import vn.cysara.qoffice.view.viewholders.DetailInforHolder;
import vn.cysara.qoffice.view.viewholders.HeaderWorkStatusHolder;
import vn.cysara.qoffice.view.viewholders.ReportHistoryHolder;

public class ReportHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later edits show once a notify call is made;
     * it must not be null because getItemCount reads its size.
     */
    private ArrayList<Object> mListMenu;
    /**
     * Every bound row casts this to OnReportHistoryListener, so the object passed in must
     * implement that interface or binding throws ClassCastException.
     */
    private OnBaseAdapterClickListener mListener;
    private WorkReportListener<ReportHistory> workReportListener;

    /**
     * Type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; they must
     * stay distinct, and TYPE_DETAIL_INFO has no branch of its own in onCreateViewHolder because
     * it is the fallback there.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_HISTORY = 2;
    private final int TYPE_DETAIL_INFO = 3;
    private final int TYPE_SPACE_BETWEEN = 4;
    private final int TYPE_CHILD_WORK = 5;
    /**
     * Stays 0 until setFromScreen is called, and only history rows read it.
     */
    private int typeFromScreen;


    public ReportHistoryAdapter(Context mContext, ArrayList<Object> mListMenu, OnBaseAdapterClickListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    /**
     * Calling this does not redraw, so only rows bound afterwards receive the listener; until then
     * history rows get null.
     */
    public void setWorkReportListener(WorkReportListener<ReportHistory> workReportListener) {
        this.workReportListener = workReportListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        // Spacer rows get a plain BaseHolder and have no case in onBindViewHolder, so they are
        // never bound.
        if (viewtype == TYPE_SPACE_BETWEEN) {
            view = inflater.inflate(R.layout.item_space_between, viewGroup, false);
            return new BaseHolder(view);
        }
        if (viewtype == TYPE_HISTORY) {
            view = inflater.inflate(R.layout.item_report_history, viewGroup, false);
            return new ReportHistoryHolder(view);
        }
        if (viewtype == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_header_detail_tracking_work, viewGroup, false);
            return new HeaderWorkStatusHolder(view);
        }
        if (viewtype == TYPE_CHILD_WORK) {
            view = inflater.inflate(R.layout.item_child_work_info, viewGroup, false);
            return new ChildWorkInfoHolder(view);
        }

        // Reached for any code not matched above, which in practice is TYPE_DETAIL_INFO.
        view = inflater.inflate(R.layout.item_detail_infor, viewGroup, false);
        return new DetailInforHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ((HeaderWorkStatusHolder) holder).setData(mContext, (HandleWorkStatus) mListMenu.get(position), (OnReportHistoryListener) mListener);
                break;
            case TYPE_CHILD_WORK:
                ((ChildWorkInfoHolder) holder).setData(mContext, (ChildWorkInfo) mListMenu.get(position), (OnReportHistoryListener) mListener);
                break;
            case TYPE_DETAIL_INFO:
                ((DetailInforHolder) holder).setData(mContext, (DocumentInforData) mListMenu.get(position), (OnReportHistoryListener) mListener, position == 1);
                break;
            case TYPE_HISTORY:
                ((ReportHistoryHolder) holder).setData(mContext, (ReportHistory) mListMenu.get(position), (OnReportHistoryListener) mListener, typeFromScreen, workReportListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must come first: instanceof is false for null, so without this check a null element
        // would fall through to TYPE_HISTORY.
        if (mListMenu.get(position) == null) {
            return TYPE_SPACE_BETWEEN;
        }
        if (mListMenu.get(position) instanceof HandleWorkStatus) {
            return TYPE_HEADER;
        }
        if (mListMenu.get(position) instanceof DocumentInforData) {
            return TYPE_DETAIL_INFO;
        }
        if (mListMenu.get(position) instanceof ChildWorkInfo) {
            return TYPE_CHILD_WORK;
        }
        // Any unmatched element is cast to ReportHistory on bind, so a list may hold only the
        // classes tested above, null, or ReportHistory.
        return TYPE_HISTORY;
    }


    /**
     * Redraws every row so that history rows already on screen rebind with the new screen type.
     */
    public void setFromScreen(int fromScreen) {
        this.typeFromScreen = fromScreen;
        notifyDataSetChanged();
    }
}
