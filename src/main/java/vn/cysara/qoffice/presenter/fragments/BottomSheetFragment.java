/*
 * Shows a bottom sheet in one of two modes, chosen by whether the name argument is empty: a titled
 * list of attachments or an untitled list of text actions. onCreateDialog reads the arguments,
 * fills mListItem with AttachFile or String entries decoded from the list_file JSON, and sets
 * BottomSheetAdapter on the list. The adapter's callbacks open the matching screen in MainActivity
 * and then dismiss the sheet. onStart expands the sheet fully once it is shown.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.Common;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnBottomSheetClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.view.adapters.BottomSheetAdapter;
import vn.cysara.qoffice.view.widgets.RecyclerviewMaxHeight;
import vn.cysara.qoffice.view.widgets.TextViewFont;

/**
 * Screen Đính kèm file
 * Screen Bảng phản hồi
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    public static final String TAG = BottomSheetFragment.class.getName();
    private BottomSheetBehavior mBehavior;
    private RecyclerviewMaxHeight mRecyclerView;
    private BottomSheetAdapter bottomSheetAdapter;
    /**
     * Filled by exactly one branch of the mTitle check in onCreateDialog, with either AttachFile
     * or String entries. This happens after the adapter is constructed but before setAdapter, so
     * the first layout already sees the items.
     */
    private ArrayList<Object> mListItem = new ArrayList<>();

    private ImageView mImageIcon;
    private TextViewFont mTextTitle;
    private String mTitle;
    private String sFiles;

    /**
     * Passed on to InternalEmailComposeFragment. It stays 0 with the title overload, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int mPosition = 0;

    /**
     * A non-empty title selects attachment mode, where list_file must be a JSON array of
     * AttachFile.
     */
    public static BottomSheetFragment newInstance(String title, String sFiles) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", title);
        bundle.putString("list_file", sFiles);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    /**
     * No name is stored, so mTitle falls back to the empty string and list_file is read as a JSON
     * array of strings.
     */
    public static BottomSheetFragment newInstance(String sFiles, int position) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list_file", sFiles);
        bundle.putInt("position", position);
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        dialog.setContentView(contentView);
        // The empty-string defaults let the later isEmpty and equals checks run when either key is
        // absent.
        mTitle = getArguments().getString("name", "");
        sFiles = getArguments().getString("list_file", "");
        mPosition = getArguments().getInt("position");
        mRecyclerView = contentView.findViewById(R.id.fragment_bottom_sheet_recyclerview);
        mTextTitle = contentView.findViewById(R.id.item_bottomsheet_title);
        mImageIcon = contentView.findViewById(R.id.icon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setmMaxHeight((int) getResources().getDimension(R.dimen.dimen_dialog_size_height));
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        bottomSheetAdapter = new BottomSheetAdapter(getContext(), mListItem, new OnBottomSheetClickListener() {
            // Images open in the full-image viewer and every other type opens in the file viewer.
            // In both cases the AttachFile is handed over as JSON, and the sheet is dismissed
            // afterwards.
            @Override
            public void onFileClick(AttachFile attachFile) {
                // 107: image file type
                if ((SystemUtil.checkFileType(attachFile.getKieu_file(), attachFile.getTen_file())) == Common.FILE_TYPE_IMAGE) {
                    ((MainActivity) getActivity()).addFragment(ShowFullImageFragment.newInstance(new Gson().toJson(attachFile)), true);
                } else {
                    ((MainActivity) getActivity()).addFragment(ViewFileFragment.newInstance(new Gson().toJson(attachFile)), true);
                }
                dismiss();
            }

            @Override
            public void onItemClick(int position) {
                // The cast relies on action mode, where every entry is a String. The entry is then
                // matched against the localized reply, reply-all, forward and remove labels, so
                // the caller's list must use exactly these resource strings.
                String title = (String) mListItem.get(position);
                if (title.equals(Objects.requireNonNull(getContext()).getResources().getString(R.string.internal_mail_answer))) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailComposeFragment.newInstance(36, mPosition), true);
                } else if (title.equals(Objects.requireNonNull(getContext()).getResources().getString(R.string.internal_mail_answer_all))) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailComposeFragment.newInstance(37, mPosition), true);
                } else if (title.equals(Objects.requireNonNull(getContext()).getResources().getString(R.string.internal_mail_forward))) {
                    ((MainActivity) Objects.requireNonNull(getActivity())).addFragment(InternalEmailComposeFragment.newInstance(38, mPosition), true);
                } else if (title.equals(Objects.requireNonNull(getContext()).getResources().getString(R.string.remove))) {
                    // Remove does not delete anything here; it asks the parent
                    // InternalEmailDetailFragment to show its confirmation, so this sheet has to
                    // be shown as a child of that fragment.
                    InternalEmailDetailFragment fragment = (InternalEmailDetailFragment) getParentFragment();
                    fragment.showDialogConfirmDeleteEmail();
                }
                // The sheet closes after any tap, including one on a title that matches none of
                // the labels.
                dismiss();
            }

        });
        if (mTitle.isEmpty()) {
            mTextTitle.setVisibility(View.GONE);
            mImageIcon.setVisibility(View.GONE);
            // An empty list_file leaves mListItem empty, so the sheet shows no rows.
            if (!sFiles.equals("")) {
                ArrayList<String> listString = new Gson().fromJson(sFiles, new TypeToken<List<String>>() {
                }.getType());
                mListItem.addAll(listString);
            }
        } else {
            if (!sFiles.equals("")) {
                ArrayList<AttachFile> listFile = new Gson().fromJson(sFiles, new TypeToken<List<AttachFile>>() {
                }.getType());
                // The header is the attachment count followed by the title; for example, three
                // files with the title "files" gives "3 files".
                mTextTitle.setText(listFile.size() + " " + mTitle);
                mListItem.addAll(listFile);
            }
        }
        mRecyclerView.setAdapter(bottomSheetAdapter);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is assigned in onCreateDialog, which runs before onStart, so it is set by the
        // time the sheet is expanded here.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            };
}
