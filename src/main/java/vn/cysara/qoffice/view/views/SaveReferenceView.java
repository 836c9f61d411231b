/*
 * Form screen that gathers chosen viewers and a note, then builds a SaveReference from them.
 * mListItem is a mixed list shared with ListUserSelectedAdapter. Callers fill it through
 * getmListItem and then call handleListUserSelected to refresh the section and its visibility.
 * Back, select-viewer and save taps are all forwarded to the OnForwardHandleClickListener, which
 * reads the result with getSaveReference. setShowPersonWatch relabels the form and hides viewer
 * selection for one document type.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.company.TreeObject;
import vn.cysara.qoffice.model.vos.company.UserDepartment;
import vn.cysara.qoffice.model.vos.document.SaveReference;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.presenter.listeners.OnForwardHandleClickListener;
import vn.cysara.qoffice.view.adapters.ListUserSelectedAdapter;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.EditTextFont;
import vn.cysara.qoffice.view.widgets.RecyclerviewMaxHeight;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class SaveReferenceView extends BaseView {
    private RecyclerviewMaxHeight mRecyclerview;
    private ListUserSelectedAdapter mAdapter;
    /**
     * Holds mixed objects. handleListUserSelected casts the first element to TreeObject, and
     * getSaveReference keeps only the checked UserDepartment entries.
     */
    private ArrayList<Object> mListItem;
    private LinearLayout mLayoutSelected;
    private LinearLayout mTextSelectViewer;
    private TextViewFont mTextSave;
    private OnForwardHandleClickListener mListener;
    private EditTextFont edtNote;
    private CustomToolbar mToolbar;
    private TextViewFont tvPersonWatchTitle, tvChoosePerson, tvNote;

    public SaveReferenceView(Context context, OnForwardHandleClickListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.fragment_save_reference_toolbar);
        tvPersonWatchTitle = findViewById(R.id.title);
        tvChoosePerson = findViewById(R.id.tv_choose_person);
        tvNote = findViewById(R.id.txt_6);
        mTextSelectViewer = findViewById(R.id.fragment_save_reference_select_user);
        mTextSave = findViewById(R.id.ragment_save_reference_button_completed);
        mLayoutSelected = findViewById(R.id.fragment_save_reference_layout_selected);
        mRecyclerview = findViewById(R.id.fragment_save_reference_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        edtNote = findViewById(R.id.edt_handler_content);

    }

    @Override
    public void setValue() {
        // The list is created only here, so getmListItem returns null until setValue has run.
        mListItem = new ArrayList<>();
        mAdapter = new ListUserSelectedAdapter(getContext(), mListItem, mListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClickListener();
            }

            @Override
            public void onRightClick() {

            }
        });
        // OnCustomClickListener's own onClick runs first, then the listener opens selection within
        // the company.
        mTextSelectViewer.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onSelectInCompanyClickListener();
            }
        });

        // The save button does not build the result itself; the listener is expected to call
        // getSaveReference.
        mTextSave.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                mListener.onForwardHandleClickListener();
            }
        });
    }


    @Override
    public void configHeaderBar() {

    }


    @Override
    public int getViewLayout() {
        return R.layout.fragment_save_reference;
    }

    public ArrayList<Object> getmListItem() {
        return mListItem;
    }

    /**
     * If the list is non-empty, its first element must be a TreeObject, otherwise the cast throws
     * ClassCastException. That element's la_xu_ly_chinh flag is cleared, and the selected-items
     * section is shown or hidden according to whether the list is empty.
     */
    public void handleListUserSelected() {
        if (mListItem.size() > 0) {
            ((TreeObject) mListItem.get(0)).setLa_xu_ly_chinh(false);
            mLayoutSelected.setVisibility(View.VISIBLE);
        } else {
            mLayoutSelected.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of the checked UserDepartment entries in list order. For example,
     * [TreeObject, checked user 5, unchecked user 7, checked user 9] gives [5, 9]. TreeObject
     * entries are skipped.
     */
    public SaveReference getSaveReference(int type_document) {
        ArrayList<Integer> listPersonWatched = new ArrayList<>();
        // DS người xem
        for (int i = 0; i < mListItem.size(); i++) {
            if (mListItem.get(i) instanceof UserDepartment) {
                if (((UserDepartment) mListItem.get(i)).isCheck()) {
                    listPersonWatched.add(((UserDepartment) mListItem.get(i)).getId());
                }
            }
        }
        // The note text is passed to the constructor and also set as ly_do, so both fields carry
        // the same string.
        SaveReference saveReference = new SaveReference(type_document, listPersonWatched, edtNote.getText().toString());
        saveReference.setLy_do(edtNote.getText().toString());
        return saveReference;
    }

    /**
     * Only id_type 79 changes anything: it hides viewer selection, relabels the note as a reason
     * and retitles the toolbar. Any other value leaves the layout as it is.
     */
    public void setShowPersonWatch(int id_type) {
        if (id_type == 79) {
            tvPersonWatchTitle.setVisibility(View.GONE);
            tvChoosePerson.setVisibility(View.GONE);
            mTextSelectViewer.setVisibility(View.GONE);
            tvNote.setText(context.getString(R.string.reason_save));
            edtNote.setHint(context.getString(R.string.reason_save_input));
            mToolbar.setTitleText(getResources().getString(R.string.save_reference_document));
        }
    }


}
