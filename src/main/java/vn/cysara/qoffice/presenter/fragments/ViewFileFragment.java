/*
 * Shows one attachment, received as a Gson JSON string in the arguments, and lets the user open it
 * outside the app. configureDataIfNeed parses the string back into an AttachFile for the title,
 * and onDownload passes the file URL to an ACTION_VIEW intent for another app to handle.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnViewFileActivityClickListener;
import vn.cysara.qoffice.view.views.ViewFileView;

/**
 * view file Fragment
 */
public class ViewFileFragment extends BaseFragment implements OnViewFileActivityClickListener {
    // Khai báo core
    private ViewFileView mView;
    /**
     * The raw JSON taken from the arguments, set only in configureDataIfNeed.
     */
    private String fileJson;

    // Các phương thức cần cho đối tượng BaseFragment có trong BaseFragment abstract truyền vào
    public static ViewFileFragment newInstance(String fileJson) {
        ViewFileFragment fragment = new ViewFileFragment();
        Bundle arg = new Bundle();
        arg.putString("file", fileJson);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onBackClick() {
        ((MainActivity) getActivity()).popFragment();
    }

    @Override
    public void onDownload(AttachFile file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // A URL containing http anywhere is used as it is. Anything else is treated as a path and
        // prefixed, so docs/a.pdf becomes ApiUrl.HOST_DOWNLOAD followed by docs/a.pdf.
        if (file.getUrl().contains("http")) {
            intent.setData(Uri.parse(file.getUrl()));
        } else {
            intent.setData(Uri.parse(ApiUrl.HOST_DOWNLOAD + file.getUrl()));
        }
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        getContext().startActivity(intent);
    }

    @Override
    public View getFragmentView() {
        mView = new ViewFileView(getContext(), this);
        return mView;
    }

    @Override
    public void configureDataIfNeed() {
        // mView is used here, so this relies on getFragmentView having already created it.
        fileJson = getArguments().getString("file");
        AttachFile file = new Gson().fromJson(fileJson, AttachFile.class);
        mView.setTextTitle(file);
    }
}
