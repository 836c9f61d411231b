/*
 * Binds one assigned-work entry: its symbol, content, creation date, work type, a count badge and
 * an attachment widget. The badge always uses the progress style and shows a title string followed
 * by getTong_so_nhiem_vu. File taps and row taps go to OnAssignedlWorkListener, each through an
 * OnCustomClickListener whose own onClick runs first via super.
 */
package vn.cysara.qoffice.view.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.work.AssignedWork;
import vn.cysara.qoffice.presenter.listeners.OnAssignedlWorkListener;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.utils.DateTimeUtil;
import vn.cysara.qoffice.view.widgets.FileItem;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class AssignedWorkHolder extends RecyclerView.ViewHolder {
    private TextViewFont mTxtSignNumber, txtComment, txtStatus, txtDate, txtWorkType;
    private FileItem fileItem;
    private LinearLayout mLayoutContainer;

    /**
     * Looks up all child views once per holder; setData only writes to these cached references.
     */
    public AssignedWorkHolder(@NonNull View itemView) {
        super(itemView);
        mTxtSignNumber = itemView.findViewById(R.id.item_assigned_work_numbersign);
        txtComment = itemView.findViewById(R.id.item_assigned_work_comment);
        txtStatus = itemView.findViewById(R.id.item_assigned_work_status);
        txtDate = itemView.findViewById(R.id.item_assigned_work_date);
        txtWorkType = itemView.findViewById(R.id.item_assigned_work_type);
        fileItem = itemView.findViewById(R.id.item_assigned_work_file_item);
        mLayoutContainer = itemView.findViewById(R.id.item_assigned_work_container);
    }

    /**
     * getLoai_nhiem_vu and getDs_file_dinh_kem are dereferenced without null checks, so the item
     * must supply them.
     */
    public void setData(Context context, AssignedWork item, int mode,  final OnAssignedlWorkListener listener) {
        mTxtSignNumber.setText(item.getSo_ky_hieu());
        txtComment.setText(item.getNoi_dung_nhiem_vu());
        txtDate.setText(DateTimeUtil.convertDateHourString(item.getNgay_tao()));
        txtWorkType.setText(item.getLoai_nhiem_vu().getMo_ta());

        // The style is set on every bind and not chosen by status, so every row looks the same
        // apart from the count.
        txtStatus.setBackgroundResource(R.drawable.bg_stroke_progress);
        txtStatus.setTextColor(context.getResources().getColor(R.color.colorTitle));
        // The title string is concatenated with the total, so a total of 5 appends "5" to the
        // title text.
        txtStatus.setText(context.getString(R.string.title_assigned_2dot) + item.getTong_so_nhiem_vu());

        // Zero attachments hide the widget. One attachment shows its details, with 12 passed
        // unchanged as FileItem.setData's second argument, and opens that file. Several show only
        // the count and open the full list.
        if (item.getDs_file_dinh_kem().size() == 0) {
            fileItem.setVisibility(View.GONE);
        } else if (item.getDs_file_dinh_kem().size() == 1) {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setData(item.getDs_file_dinh_kem().get(0), 12);
            fileItem.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    listener.onFileClick(item.getDs_file_dinh_kem().get(0));
                }
            });
        } else {
            fileItem.setVisibility(View.VISIBLE);
            fileItem.setDataMultiFile(item.getDs_file_dinh_kem().size());
            fileItem.setOnClickListener(new OnCustomClickListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    listener.onOpenListFile(item.getDs_file_dinh_kem());
                }
            });
        }

        // Tapping the container reports the whole item; the listener is set again on each bind, so
        // it always refers to the current item.
        mLayoutContainer.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                listener.onChildItemClick(item);
            }
        });
    }
}
