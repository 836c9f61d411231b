/*
 * Lists departments and their users for selection in a RecyclerView. Rows are typed by class:
 * UserDepartment is a user row, a Department flagged for selection is a selectable department row,
 * and anything else is a header bound as a TreeObject. getItemViewType also refreshes
 * hmDepartment, which maps each user to the Department listing it, and onBindViewHolder uses that
 * map to bind user rows with their department. The isRadio, isReceiver and isShowCheckbox flags
 * change which holder and which bind call are used, and they take effect only on rows created or
 * bound after they are set.
 */
package vn.cysara.qoffice.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.Department;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.presenter.listeners.OnSelectInCompanyClickListener;
import vn.cysara.qoffice.view.viewholders.DialogListChoosenHolder;
import vn.cysara.qoffice.view.viewholders.SelectInCompanyHeaderHolder;
import vn.cysara.qoffice.view.viewholders.SelectInCompanyUserHolder;

public class SelectInCompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<Object> mListMenu;
    private OnSelectInCompanyClickListener mListener;


    private final int TYPE_DEPARTMENT = 1;
    private final int TYPE_DEPARTMENT_FOR_SELECT = 2;
    private final int TYPE_USER = 0;
    private boolean isShowCheckbox;
    private boolean isRadio;
    private boolean isReceiver = false;
    /**
     * Filled only inside getItemViewType and never cleared, so entries from earlier lists remain;
     * lookups rely on UserDepartment's equals and hashCode.
     */
    private HashMap<UserDepartment, Department> hmDepartment = new HashMap<>();

    public SelectInCompanyAdapter(Context mContext, ArrayList<Object> mListMenu, OnSelectInCompanyClickListener mListener) {
        this.mContext = mContext;
        this.mListMenu = mListMenu;
        this.mListener = mListener;
    }

    public void setReceiver(boolean isReceiver) {
        // Does not redraw; only user rows bound afterwards see the new value.
        this.isReceiver = isReceiver;
    }

    /**
     * Replaces the list and redraws every row, and the next getItemViewType call adds the new
     * departments' users to hmDepartment.
     */
    public void setmListMenu(ArrayList<Object> mListMenu) {
        this.mListMenu = mListMenu;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == TYPE_DEPARTMENT) {
            view = inflater.inflate(R.layout.item_select_in_company_header, parent, false);
            return new SelectInCompanyHeaderHolder(view);
        }
        // The holder class is fixed at creation, but onBindViewHolder casts according to the
        // current isRadio, so setRadio must be called before rows exist; a holder created under
        // the other setting would fail the cast.
        if (isRadio) {
            view = inflater.inflate(R.layout.item_dialog_choosen, parent, false);
            return new DialogListChoosenHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_select_in_company_user, parent, false);
            return new SelectInCompanyUserHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_USER:
                if (isRadio) {
                    ((DialogListChoosenHolder) holder).setData(mContext, (UserDepartment) mListMenu.get(position), position, mListener);
                } else {
                    // For receivers setData runs first; setDataNew still runs after it whenever
                    // the user has a mapped department.
                    if (isReceiver)
                        ((SelectInCompanyUserHolder) holder).setData(mContext, position, (UserDepartment) mListMenu.get(position), position == mListMenu.size() - 1, mListener);
                    UserDepartment item = (UserDepartment) mListMenu.get(position);
                    Department department = hmDepartment.get(item);
                    // A user not listed in any Department in the list has no entry, so it gets
                    // only the receiver binding, or no binding at all when isReceiver is false.
                    if (department != null)
                        ((SelectInCompanyUserHolder) holder).setDataNew(mContext, position, department, (UserDepartment) mListMenu.get(position), position == mListMenu.size() - 1, mListener);
                }
                break;
            case TYPE_DEPARTMENT_FOR_SELECT:
                ((SelectInCompanyUserHolder) holder).setDataCompany(mContext, position, (Department) mListMenu.get(position), mListener);
                break;
            case TYPE_DEPARTMENT:
                ((SelectInCompanyHeaderHolder) holder).setData(mContext, position, (TreeObject) mListMenu.get(position), isShowCheckbox, mListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mListMenu.size();
    }

    @Override
    public int getItemViewType(int position) {

        // map every user to the department that contains it
        for (Object item : mListMenu) {
            // Users are the keys of the map, not containers of others, so they are skipped here.
            if (item instanceof UserDepartment) {
                continue;
            }
            // This scan runs on every getItemViewType call. A user listed under two departments
            // ends up mapped to the one that appears later in the list.
            if (item instanceof Department) {
                Department department = (Department) item;
                // getDs_nguoi_xu_ly must not return null, or this loop throws
                // NullPointerException.
                for (UserDepartment user : department.getDs_nguoi_xu_ly()) {
                    hmDepartment.put(user, department);
                }
            }
        }

        if (mListMenu.get(position) instanceof UserDepartment) {
            return TYPE_USER;
        }
        if (mListMenu.get(position) instanceof Department) {
            // Only departments with this flag become selectable rows; other departments fall
            // through to the header type.
            if (((Department) mListMenu.get(position)).isDepartmentForSelect()) {
                return TYPE_DEPARTMENT_FOR_SELECT;
            }
        }
        // Everything else, including plain departments, is bound as a TreeObject header, so such
        // elements must be TreeObject instances.
        return TYPE_DEPARTMENT;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        // Does not redraw; headers bound afterwards show or hide their checkbox by this value.
        isShowCheckbox = showCheckbox;
    }

    public void setRadio(boolean radio) {
        // Must be set before the first rows are created, since it chooses the holder class in
        // onCreateViewHolder.
        isRadio = radio;
    }
}
