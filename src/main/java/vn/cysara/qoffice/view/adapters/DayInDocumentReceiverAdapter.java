/*
 * Drives a single-choice list in a chooser dialog, where every row is bound with the currently
 * selected object and a choice type. Each holder calls back into the adapter when a row is picked.
 * The adapter records that object as the selection and rebinds all rows so they can redraw against
 * the new choice. The caller reads the result through getObjSelected.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.viewholders.DayInDocumentReceiverHolder;

public class DayInDocumentReceiverAdapter extends RecyclerView.Adapter<DayInDocumentReceiverHolder> implements DayInDocumentReceiverHolder.CallBackViewHolder {
    private Context context;
    private List<Object> objects;
    /**
     * Null until setObjectSelected or a row tap assigns it. Every row receives it at bind time to
     * compare against its own object.
     */
    private Object objectSelected;
    /**
     * Passed unchanged to every holder and is 0 until setTypeChoose runs.
     */
    private int typeChoose;

    public DayInDocumentReceiverAdapter(Context context, List<Object> objects) {
        this.context = context;
        this.objects = objects;
    }

    public void setObjectSelected(Object objectSelected) {
        this.objectSelected = objectSelected;
    }

    public void setTypeChoose(int typeChoose) {
        this.typeChoose = typeChoose;
    }

    @NonNull
    @Override
    public DayInDocumentReceiverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_choosen, parent, false);
        return new DayInDocumentReceiverHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DayInDocumentReceiverHolder holder, int position) {
        // The adapter itself is passed as the callback, so a tap in any row goes to
        // callBackObject.
        holder.onBind(objects.get(position), objectSelected, typeChoose, this);

    }

    @Override
    public int getItemCount() {
        // A null list shows an empty chooser instead of failing.
        return objects == null ? 0 : objects.size();
    }

    public Object getObjSelected() {
        return objectSelected;
    }


    @Override
    public void callBackObject(Object obj, int type) {
        this.objectSelected = obj;
        // A full refresh is used because both the newly chosen row and the previously chosen one
        // may need redrawing, and their positions are not tracked.
        notifyDataSetChanged();
    }

}
