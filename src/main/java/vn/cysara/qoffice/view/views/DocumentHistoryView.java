/*
 * Shows a document's history as a vertical list in a RecyclerView, where DocumentHistoryAdapter
 * draws the rows and passes item clicks on to the OnDocumentHistoryClickListener. setValue creates
 * the list and the adapter; updateData then refills that same list in place, so it must not be
 * called before setValue.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.presenter.listeners.OnDocumentHistoryClickListener;
import vn.cysara.qoffice.view.adapters.DocumentHistoryAdapter;

public class DocumentHistoryView extends BaseView {
    /**
     * Shared by reference with the adapter, so edits here appear after notifyDataSetChanged.
     */
    private ArrayList<HistoryDocument> mListItem;
    private DocumentHistoryAdapter mAdapter;
    private RecyclerView mRecyclerview;
    private OnDocumentHistoryClickListener mListener;

    public DocumentHistoryView(Context context, OnDocumentHistoryClickListener onDocumentHistoryClickListener) {
        super(context);
        this.mListener = onDocumentHistoryClickListener;


    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_document_history_detail;
    }

    @Override
    public void initElementLayouts() {
        mRecyclerview = findViewById(R.id.fragment_detail_recyclerview);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setValue() {
        mListItem = new ArrayList<>();
        mAdapter = new DocumentHistoryAdapter(getContext(),mListItem,mListener);
        mRecyclerview.setAdapter(mAdapter);
    }

    @Override
    public void setEvent() {

    }

    /**
     * Replaces the contents rather than the list object so the adapter keeps seeing it, then marks
     * the first entry expanded: a 3-item history opens with item 0 expanded, and an empty one
     * expands nothing. The flag goes to the adapter before the refresh so the rows are drawn with
     * it.
     */
    public void updateData(ArrayList<HistoryDocument> listItem,boolean isGoingDocument){
        mListItem.clear();
        mListItem.addAll(listItem);
        if(mListItem.size()>=1){
            mListItem.get(0).setExpand(true);
        }
        mAdapter.setGoingDocument(isGoingDocument);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the list that the adapter uses, so changes made through it change what the adapter
     * shows.
     */
    public ArrayList<HistoryDocument> getmListItem() {
        return mListItem;
    }

    public DocumentHistoryAdapter getmAdapter() {
        return mAdapter;
    }
}
