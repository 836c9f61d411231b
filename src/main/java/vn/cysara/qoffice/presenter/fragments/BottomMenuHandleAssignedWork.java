/*
 * Shows a bottom sheet that lists actions decoded from a JSON string, one tappable row per
 * DialogObject, and reports the tapped action to a listener that the host sets. newInstance stores
 * the JSON in the arguments. onCreateDialog inflates the sheet, decodes the list with Gson and
 * binds it through the inner adapter and holder. onStart then forces the sheet fully open. A tap
 * passes from the holder to the adapter's lambda and then to the fragment's mListener.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.DialogObject;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class BottomMenuHandleAssignedWork extends BottomSheetDialogFragment {

    /**
     * Taken from the sheet container in onCreateDialog and used in onStart, which works because a
     * dialog fragment creates its dialog before it starts.
     */
    private BottomSheetBehavior mBehavior;
    private ArrayList<DialogObject> mList;
    private OnActionListener mListener;

    /**
     * sWork is read back as a JSON array of DialogObject, because onCreateDialog decodes KEY_LIST
     * with a List<DialogObject> type token.
     */
    public static BottomMenuHandleAssignedWork newInstance(String sWork) {
        BottomMenuHandleAssignedWork bottomMenuHandleAssignedWork = new BottomMenuHandleAssignedWork();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LIST", sWork);
        bottomMenuHandleAssignedWork.setArguments(bundle);
        return bottomMenuHandleAssignedWork;
    }

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_menu_handle_handle_assigned_work, null);
        dialog.setContentView(contentView);
        // BottomSheetDialog wraps the content in its own sheet container, so the behaviour is
        // looked up on the parent view and not on contentView.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());

        RecyclerView mRecyclerView = contentView.findViewById(R.id.recycle_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (getArguments() != null) {
            // The anonymous TypeToken keeps the generic element type, so each entry is decoded as
            // a DialogObject rather than a generic map.
            mList = new Gson().fromJson(getArguments().getString("KEY_LIST"), new TypeToken<List<DialogObject>>() {
            }.getType());
        }

        // The adapter reads the fragment's listener at tap time, so setOnActionListener may be
        // called after the dialog is created. A tap with no listener set does nothing.
        mRecyclerView.setAdapter(new HandleAssignedWorkAdapter(mList, action -> {
            if (mListener != null) mListener.onActionClick(action);
        }));

        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mListener = listener;
    }

    public interface OnActionListener {
        void onActionClick(DialogObject action);
    }

    /**
     * Static, so it holds no reference to the fragment; the listener it calls is supplied by the
     * adapter on each bind.
     */
    static class HandleAssignedWorkHolder extends RecyclerView.ViewHolder {

        private TextViewFont mBtnAction;

        public HandleAssignedWorkHolder(@NonNull View itemView) {
            super(itemView);
            mBtnAction = itemView.findViewById(R.id.txt_action);
        }

        public void setData(final DialogObject action, final OnActionListener mListener) {
            mBtnAction.setText(action.getName());
            // The click listener is replaced on every bind, so a recycled row always reports the
            // action it currently shows.
            mBtnAction.setOnClickListener(v -> {
                mListener.onActionClick(action);
            });

        }
    }

    /**
     * Not static, so onCreateViewHolder can use the fragment's getContext() to inflate the rows.
     */
    class HandleAssignedWorkAdapter extends RecyclerView.Adapter<HandleAssignedWorkHolder> {

        private ArrayList<DialogObject> mList;
        private OnActionListener mListener;

        public HandleAssignedWorkAdapter(ArrayList<DialogObject> list, OnActionListener mListener) {
            this.mList = list;
            this.mListener = mListener;
        }

        @NonNull
        @Override
        public HandleAssignedWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_handle_assigned_work, parent, false);

            return new HandleAssignedWorkHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull HandleAssignedWorkHolder holder, int position) {
            holder.setData(mList.get(position), mListener);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
