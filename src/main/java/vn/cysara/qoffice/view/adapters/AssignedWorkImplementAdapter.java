/*
 * Builds a mixed detail screen for an assigned work item from one heterogeneous list, choosing
 * each row's layout from the runtime class of its element. getItemViewType classifies the
 * elements, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * element back and hands it to that holder together with the listener it needs. The constructor
 * listener serves detail and report rows, while the delete listener, report listener, screenFrom
 * and typeReport come from setters. Those setters should run before rows are bound, because they
 * are read only at bind time.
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
import vn.cysara.qoffice.model.vos.tracking.HandleWorkStatus;
import vn.cysara.qoffice.model.vos.work.ImplementAssignedWork;
import vn.cysara.qoffice.model.vos.work.ReportAssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnBaseAdapterClickListener;
import vn.cysara.qoffice.presenter.listeners.OnDeleteAssignWorkClickListener;
import vn.cysara.qoffice.presenter.listeners.OnReportHistoryListener;
import vn.cysara.qoffice.presenter.listeners.OnReportImplementsListener;
import vn.cysara.qoffice.presenter.listeners.WorkReportListener;
import vn.cysara.qoffice.view.viewholders.AssignedReportHolder;
import vn.cysara.qoffice.view.viewholders.AssignedWorkImplementsHolder;
import vn.cysara.qoffice.view.viewholders.BaseHolder;
import vn.cysara.qoffice.view.viewholders.DetailInforHolder;
import vn.cysara.qoffice.view.viewholders.HeaderWorkStatusHolder;

public class AssignedWorkImplementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Object> mListMenu;
    /**
     * Stored under the base type but cast back in onBindViewHolder. Detail rows cast it to
     * OnReportHistoryListener, so the object passed to the constructor must also implement that
     * interface whenever the list contains DocumentInforData.
     */
    private OnBaseAdapterClickListener mListener;
    private OnDeleteAssignWorkClickListener onDeleteAssignWorkClickListener;
    private WorkReportListener<ReportAssignedWork> workWorkReportListener;
    /**
     * Both ints stay 0 until their setters run, and only implement rows receive them.
     */
    private int typeReport;
    private int screenFrom;

    /**
     * None of the codes is 0. TYPE_DETAIL_INFO has no explicit branch in onCreateViewHolder,
     * because the final else branch produces its holder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_REPORT = 2;
    private final int TYPE_DETAIL_INFO = 3;
    private final int TYPE_SPACE_BETWEEN = 4;
    private final int TYPE_IMPLEMENT = 5;

    public AssignedWorkImplementAdapter(Context context, ArrayList<Object> mListMenu, OnReportImplementsListener mListener) {
        this.mContext = context;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    public void setOnDeleteAssignWorkClickListener(OnDeleteAssignWorkClickListener onDeleteAssignWorkClickListener) {
        this.onDeleteAssignWorkClickListener = onDeleteAssignWorkClickListener;
    }

    public void setWorkWorkReportListener(WorkReportListener<ReportAssignedWork> workWorkReportListener) {
        this.workWorkReportListener = workWorkReportListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The null spacer rows get a plain BaseHolder and are skipped by onBindViewHolder's
        // switch.
        if (viewType == TYPE_SPACE_BETWEEN) {
            view = inflater.inflate(R.layout.item_space_between, parent, false);
            return new BaseHolder(view);
        } else if (viewType == TYPE_REPORT) {
            view = inflater.inflate(R.layout.item_assigned_work_report, parent, false);
            return new AssignedReportHolder(view);
        } else if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.item_header_detail_tracking_work, parent, false);
            return new HeaderWorkStatusHolder(view);
        } else if (viewType == TYPE_IMPLEMENT) {
            view = inflater.inflate(R.layout.item_assigned_work_implement, parent, false);
            return new AssignedWorkImplementsHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_detail_infor, parent, false);
            return new DetailInforHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the type the holder was created with, which for the same position matches what
        // getItemViewType returned, so each cast below matches the holder's class.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case TYPE_HEADER:
                HeaderWorkStatusHolder headerHolder = (HeaderWorkStatusHolder) holder;
                headerHolder.setData(mContext, (HandleWorkStatus) mListMenu.get(position));
                break;
            case TYPE_DETAIL_INFO:
                DetailInforHolder detailHolder = (DetailInforHolder) holder;
                // The last flag is true only for a detail row at index 1. With the list [status,
                // detail, ...], that detail row gets true, and a detail row at any other index
                // gets false.
                detailHolder.setData(mContext, (DocumentInforData) mListMenu.get(position), (OnReportHistoryListener) mListener, position == 1);
                break;
            case TYPE_REPORT:
                AssignedReportHolder reportHolder = (AssignedReportHolder) holder;
                reportHolder.setData(mContext, (ReportAssignedWork) mListMenu.get(position), (OnReportImplementsListener) mListener, workWorkReportListener);
                break;
            // This row gets the delete listener and the two int settings instead of the
            // constructor listener.
            case TYPE_IMPLEMENT:
                ((AssignedWorkImplementsHolder) holder).setData(mContext, (ImplementAssignedWork) mListMenu.get(position), screenFrom, typeReport, onDeleteAssignWorkClickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // mListMenu must not be null, because there is no guard here.
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null is tested first. instanceof is false for null, so without this check a spacer would
        // fall through to TYPE_REPORT and then be cast to ReportAssignedWork.
        if (mListMenu.get(position) == null) {
            return TYPE_SPACE_BETWEEN;
        } else if(mListMenu.get(position) instanceof HandleWorkStatus) {
            return TYPE_HEADER;
        } else if (mListMenu.get(position) instanceof DocumentInforData) {
            return TYPE_DETAIL_INFO;
        } else if(mListMenu.get(position) instanceof ImplementAssignedWork) {
            return TYPE_IMPLEMENT;
        }
        // Any non-null element that is not one of the three classes above is treated as a report
        // and cast to ReportAssignedWork when bound, so the list may hold only these four kinds
        // plus null.
        return TYPE_REPORT;
    }

    public void setScreenFrom(int screenFrom) {
        this.screenFrom = screenFrom;
    }

    public void setTypeReport(int typeReport) {
        this.typeReport = typeReport;
    }
}
