/*
 * Shows a document's change history from a JSON string passed as an argument. Gson first maps the
 * whole array to HistoryDocument objects. The same string is then walked with org.json so that
 * each change gets typed old and new values: file lists when newData is an array, plain strings
 * otherwise. Rows in both passes are matched by index i and j, which works because both read the
 * same JSON in the same order.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.cysara.qoffice.model.vos.document.history.HistoryAttachFile;
import vn.cysara.qoffice.model.vos.document.history.HistoryDocument;
import vn.cysara.qoffice.presenter.listeners.OnDocumentHistoryClickListener;
import vn.cysara.qoffice.view.views.DocumentHistoryView;

public class DocumentHistoryFragment extends BaseFragment implements OnDocumentHistoryClickListener {

    private DocumentHistoryView mView;
    private ArrayList<HistoryDocument> mHistory = new ArrayList<>();

    public static DocumentHistoryFragment newInstance(String historyDetail, boolean documentType) {
        DocumentHistoryFragment fragment = new DocumentHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DRAFT_DETAIL", historyDetail);
        bundle.putBoolean("document_type", documentType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mView = new DocumentHistoryView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {


        if (getArguments() != null) {
            String historyDetail = getArguments().getString("KEY_DRAFT_DETAIL");
            boolean documentType = getArguments().getBoolean("document_type");
            Gson gson = new Gson();
            // Gson returns null for a null argument, and requireNonNull then throws before any row
            // is added.
            mHistory.addAll(Objects.requireNonNull(gson.fromJson(historyDetail, new TypeToken<List<HistoryDocument>>() {
            }.getType())));

            try {
                JSONArray jsonArray = new JSONArray(historyDetail);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemHistory = jsonArray.getJSONObject(i);
                    // The change list is itself JSON text, so it is parsed a second time into its
                    // own array.
                    String noi_dung_thay_doi = itemHistory.getString("noi_dung_thay_doi");

                    JSONArray itemContentChangeArr = new JSONArray(noi_dung_thay_doi);
                    for (int j = 0; j < itemContentChangeArr.length(); j++) {

                        JSONObject itemData = itemContentChangeArr.getJSONObject(j);
                        // For array values getString yields the array's JSON text, which Gson
                        // parses below.
                        String oldData = itemData.getString("oldData");
                        String newData = itemData.getString("newData");
                        // The type of newData decides the branch, and oldData only needs to be an
                        // array to be read as files; otherwise the old list is empty.
                        if (itemData.get("newData") instanceof JSONArray) {
                            // file changes: old data may not be a list
                            ArrayList<HistoryAttachFile> oldFiles = itemData.get("oldData") instanceof JSONArray
                                    ? gson.fromJson(oldData, new TypeToken<List<HistoryAttachFile>>() {
                            }.getType())
                                    : new ArrayList<>();
                            mHistory.get(i).getNoi_dung_thay_doi().get(j).setOldFiles(oldFiles);
                            mHistory.get(i).getNoi_dung_thay_doi().get(j).setNewFiles(Objects.requireNonNull(gson.fromJson(newData, new TypeToken<List<HistoryAttachFile>>() {
                            }.getType())));

                        } else {
                            mHistory.get(i).getNoi_dung_thay_doi().get(j).setOldString(oldData);
                            mHistory.get(i).getNoi_dung_thay_doi().get(j).setNewString(newData);

                        }
                    }
                }
                // Reached only when every entry parses; on a JSONException the entries are shown with
                // the details filled in so far.
                mView.updateData(mHistory, documentType);
            } catch (JSONException e) {
                // Rows filled before the exception keep their typed values, and the rest keep only
                // what Gson mapped.
                e.printStackTrace();
                mView.updateData(mHistory, documentType);
            }

        }
    }

    @Override
    public void onExpandClick(int position) {
        // Flips the expand flag on the view's own list entry, then redraws every row.
        mView.getmListItem().get(position).setExpand(!mView.getmListItem().get(position).isExpand());
        mView.getmAdapter().notifyDataSetChanged();
    }


}
