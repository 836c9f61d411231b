/*
 * Shows a bottom sheet with up to three comment actions: delete, edit and reply. The two flags
 * passed to newInstance decide which buttons are visible. A click reports a fixed action code to
 * the listener and then dismisses the sheet, and onStart forces the sheet fully open. The listener
 * is dereferenced on every click, so setOnDialogBottomComment must be called before the sheet is
 * used.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnDialogBottomCommentListener;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class DialogBottomComment extends BottomSheetDialogFragment {

    private TextViewFont mBtnDelete, mBtnEdit, mBtnComment;
    private BottomSheetBehavior mBehavior;
    private OnDialogBottomCommentListener mListener;

    public DialogBottomComment() {
    }

    /**
     * isReply hides the reply button; isComment shows edit and delete. With both false, only reply
     * is visible.
     */
    public static DialogBottomComment newInstance(boolean isReply, boolean isComment) {
        DialogBottomComment fragment = new DialogBottomComment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_REPLY", isReply);
        bundle.putBoolean("KEY_COMMENT", isComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog comment = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated with no parent because the dialog supplies the container in setContentView.
        @SuppressLint("InflateParams") View bottomSheetView = View.inflate(getContext(), R.layout.fragment_dialog_comment, null);
        comment.setContentView(bottomSheetView);
        initView(bottomSheetView);
        mBtnDelete.setOnClickListener(view -> {
            mListener.actionSelected("XOA");
            dismiss();
        });
        mBtnEdit.setOnClickListener(view -> {
            mListener.actionSelected("SUA");
            dismiss();
        });
        mBtnComment.setOnClickListener(view -> {
            mListener.actionSelected("TRA_LOI");
            dismiss();
        });
        // The parent view exists only after setContentView, so the behavior has to be looked up
        // here, after the content is attached.
        mBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        return comment;
    }

    private void initView(View v) {
        mBtnComment = (TextViewFont) v.findViewById(R.id.btnComment);
        mBtnEdit = (TextViewFont) v.findViewById(R.id.btnEdit);
        mBtnDelete = (TextViewFont) v.findViewById(R.id.btnDelete);
        // The code reads arguments without a null check, so instances must be created through
        // newInstance.
        if (getArguments().getBoolean("KEY_REPLY")) {
            mBtnComment.setVisibility(View.GONE);
        } else {
            mBtnComment.setVisibility(View.VISIBLE);
        }
        if (getArguments().getBoolean("KEY_COMMENT")) {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnDelete.setVisibility(View.GONE);
            mBtnEdit.setVisibility(View.GONE);
        }
    }

    public void setOnDialogBottomComment(OnDialogBottomCommentListener value) {
        mListener = value;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet at full height rather than its peek height, so every visible button
        // shows without dragging.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
