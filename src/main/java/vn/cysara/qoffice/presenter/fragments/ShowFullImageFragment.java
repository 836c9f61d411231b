/*
 * Full-screen viewer for one attachment image, passed in as Gson JSON of an AttachFile. The close
 * button pops the fragment, and the download button hands the URL to whatever app handles
 * ACTION_VIEW.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;
import vn.cysara.qoffice.view.views.ShowFullImageView;

public class ShowFullImageFragment extends BaseFragment {
    private ShowFullImageView mShowFullImageView;
    private String sFile;

    public static ShowFullImageFragment newInstance(String file) {
        ShowFullImageFragment fragment = new ShowFullImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("file", file);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getFragmentView() {
        mShowFullImageView = new ShowFullImageView(getContext());
        return mShowFullImageView;
    }

    @Override
    public void configureDataIfNeed() {
        // Arguments are set by newInstance, so this expects that factory to have been used.
        sFile = getArguments().getString("file");
        AttachFile file = new Gson().fromJson(sFile, AttachFile.class);
        // A URL that contains "http" anywhere is used as is; any other is treated as relative,
        // e.g. "/a.png" loads from ApiUrl.HOST_FILE + "/a.png", while the download button builds
        // its link on ApiUrl.HOST_DOWNLOAD instead.
        if(file.getUrl().contains("http")){
            mShowFullImageView.loadingImage(file.getUrl());
        }else {
            mShowFullImageView.loadingImage(ApiUrl.HOST_FILE+file.getUrl());
        }
        mShowFullImageView.getmImageClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).popFragment();
            }
        });

        mShowFullImageView.getmImageDownload().setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // ACTION_VIEW leaves fetching the file to whichever app handles the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if(file.getUrl().contains("http")){
                    intent.setData(Uri.parse(file.getUrl()));
                }else {
                    intent.setData(Uri.parse(ApiUrl.HOST_DOWNLOAD+file.getUrl()));
                }
                ((Activity)ShowFullImageFragment.this.getContext()).startActivity(intent);
            }
        });
    }
}
