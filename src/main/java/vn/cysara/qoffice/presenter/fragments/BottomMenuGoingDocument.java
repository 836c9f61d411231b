/*
 * Shows a bottom sheet of actions that is passed in as a JSON list of DialogObject. onCreateDialog
 * inflates the sheet, keeps its BottomSheetBehavior and fills a vertical RecyclerView with one row
 * per action, each labelled with its name. A click on a row sends that DialogObject to the
 * listener set through setOnActionListener. onStart expands the sheet fully.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.annotation.SuppressLint;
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

public class BottomMenuGoingDocument extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;
    private ArrayList<DialogObject> mList;
    private OnActionListener mListener;

    /**
     * The string should be a Gson JSON array of DialogObject; it is parsed in onCreateDialog.
     */
    public static BottomMenuGoingDocument newInstance(String list) {

        Bundle args = new Bundle();
        args.putString("KEY_LIST", list);

        BottomMenuGoingDocument fragment = new BottomMenuGoingDocument();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateDialog, so mBehavior is already set here; STATE_EXPANDED
        // opens the whole sheet instead of the peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        @SuppressLint("InflateParams") View view = View.inflate(
                getContext(), R.layout.fragment_menu_handle_handle_assigned_work, null);
        dialog.setContentView(view);

        // Set behavior
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        RecyclerView mRecycleView = view.findViewById(R.id.recycle_view);

        LinearLayoutManager linearLayouManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        mRecycleView.setLayoutManager(linearLayouManager);
        if (getArguments() != null) {
            // The TypeToken keeps the List<DialogObject> element type for Gson when it parses the
            // arguments.
            mList = new Gson().fromJson(getArguments().getString("KEY_LIST"), new TypeToken<List<DialogObject>>() {
            }.getType());
        }
        // The listener is read when a row is clicked, so setOnActionListener may be called after
        // the dialog is created. Clicks are ignored while no listener is set.
        mRecycleView.setAdapter(new HandleAssignedWorkAdapter(mList, model -> {
            if (mListener != null) {
                mListener.onActionClick(model);
            }
        }));
        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    /**
     * An inner class, so it can inflate rows with the fragment's getContext().
     */
    class HandleAssignedWorkAdapter extends RecyclerView.Adapter<HandleAssignedWorkHolder> {
        private ArrayList<DialogObject> mList;
        private OnActionListener mListener;

        public HandleAssignedWorkAdapter(ArrayList<DialogObject> data, OnActionListener listener) {
            mList = data;
            mListener = listener;
        }

        @NonNull
        @Override
        public HandleAssignedWorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_handle_assigned_work, parent, false);
            return new HandleAssignedWorkHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HandleAssignedWorkHolder holder, int position) {
            // Each row gets its DialogObject and the same forwarding listener.
            holder.setData(mList.get(position), mListener);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    static class HandleAssignedWorkHolder extends RecyclerView.ViewHolder {

        private TextViewFont mBtnAction;

        public HandleAssignedWorkHolder(@NonNull View itemView) {
            super(itemView);
            mBtnAction = itemView.findViewById(R.id.txt_action);
        }

        public void setData(DialogObject object, OnActionListener listener) {
            mBtnAction.setText(object.getName());
            // The click sends the object bound to this row, so a recycled holder always reports
            // its current item.
            mBtnAction.setOnClickListener(v -> listener.onActionClick(object));
        }
    }

    /**
     * Receives the DialogObject of the clicked row.
     */
    public interface OnActionListener {
        void onActionClick(DialogObject model);
    }
}
