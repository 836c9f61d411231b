/*
 * Displays one attached file. PDFs are streamed from their URL and rendered in a PDFView, while
 * other file types show a name, an icon and a download action instead. setTextTitle is the entry
 * point: it stores the file that the toolbar download button uses later and picks the branch.
 * loadPdf fetches the stream on a background AsyncTask and updates the views back on the main
 * thread. Back, download and panel clicks are forwarded to an OnViewFileActivityClickListener.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.common.AccountManager;
import vn.cysara.qoffice.model.networkservice.ApiUrl;
import vn.cysara.qoffice.model.vos.document.AttachFile;
import vn.cysara.qoffice.presenter.listeners.OnViewFileActivityClickListener;
import vn.cysara.qoffice.utils.SystemUtil;
import vn.cysara.qoffice.utils.ViewUtil;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ViewFileView extends BaseView {


    private CustomToolbar mToolbar;
    private PDFView mPdfView;
    private TextViewFont mTextFileName;
    private RelativeLayout mLayoutLoading;
    private ImageView mImageFileIcon, mImageError;
    private TextViewFont mTextError, mTextErrorButton;
    private LinearLayout mLayoutError;
    private ImageView mImageBack;
    private FrameLayout mLayoutRetry, mLayoutSendMail;
    /**
     * Set by setTextTitle; while it is still null, the toolbar download button shows an
     * errors_retry toast instead of downloading.
     */
    private AttachFile mFile;
    private OnViewFileActivityClickListener onViewFileActivityClickListener;

    public ViewFileView(Context context, OnViewFileActivityClickListener onViewFileActivityClickListener) {
        super(context);
        this.onViewFileActivityClickListener = onViewFileActivityClickListener;
    }

    @Override
    public void initElementLayouts() {
        mPdfView = (PDFView) findViewById(R.id.activity_view_file_pdf);
        mLayoutLoading = (RelativeLayout) findViewById(R.id.activity_view_document_layout_loading);
        mTextFileName = (TextViewFont) findViewById(R.id.activity_view_file_text_file_name);
        mImageFileIcon = (ImageView) findViewById(R.id.activity_view_file_image_file_icon);
        mToolbar = (CustomToolbar) findViewById(R.id.fragment_viewfile_toolbar);

        mTextError = (TextViewFont) findViewById(R.id.activity_view_file_text_error);
        mTextErrorButton = (TextViewFont) findViewById(R.id.activity_view_file_text_button_error);
        mImageError = (ImageView) findViewById(R.id.activity_view_file_image_error);
        mLayoutRetry = (FrameLayout) findViewById(R.id.activity_view_file_text_retry);
        mLayoutError = (LinearLayout) findViewById(R.id.activity_view_file_layout_error);
        mLayoutSendMail = (FrameLayout) findViewById(R.id.activity_view_file_send_mail);

    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_view_file;
    }

    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {

        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                onViewFileActivityClickListener.onBackClick();
            }

            @Override
            public void onRightClick() {

                if (mFile != null) {
                    onViewFileActivityClickListener.onDownload(mFile);
                } else {
                    ViewUtil.showToastFail(getContext(), getResources().getString(R.string.errors_retry));
                }

            }
        });
    }

    public void setTextTitle(AttachFile file) {
        mFile = file;
        mToolbar.setTitleText(file.getTen_file());
        // The extension test ignores case, so "Report.PDF" also takes the PDF branch.
        if (file.getTen_file().toLowerCase().endsWith(".pdf")) {
            mToolbar.setButtonRightVisible(View.VISIBLE);
            mToolbar.setButtonRightIcon(getResources().getDrawable(R.drawable.ic_download_p));
            // Any URL containing "http" is used as is; otherwise it is treated as a path on the
            // download host, so "/files/a.pdf" becomes ApiUrl.HOST_DOWNLOAD + "/files/a.pdf".
            if (file.getUrl().contains("http")) {
                loadPdf(file.getUrl());
            } else {
                loadPdf(ApiUrl.HOST_DOWNLOAD + file.getUrl());
            }
        } else {
            // non-PDF files can't be previewed; offer download instead
            mLayoutLoading.setVisibility(View.GONE);
            mTextFileName.setText(file.getTen_file());
            mImageFileIcon.setBackgroundResource(SystemUtil.setFileIcon(SystemUtil.checkFileType(file.getKieu_file(), file.getTen_file())));

            // The error layout serves as the no-preview panel here, and its retry button acts as
            // the download action.
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutRetry.setVisibility(View.VISIBLE);
            mLayoutRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the download and then leaves the screen.
                    onViewFileActivityClickListener.onDownload(file);
                    onViewFileActivityClickListener.onBackClick();
                }
            });
            // The send-mail button shows only when getHien_thi_chuc_nang_bo_sung() is true for the
            // current user.
            mLayoutSendMail.setVisibility(AccountManager.getCurrentUser(getContext()).getHien_thi_chuc_nang_bo_sung() ? View.VISIBLE : View.GONE);
            mLayoutSendMail.setOnClickListener(view -> {

                ViewUtil.showToastSuccess(getContext(), "gửi mail thành công");

            });


        }
    }

    public void loadPdf(String url) {

        // Opening the URL stream is network I/O, so it runs in doInBackground; an IOException is
        // logged and becomes a null result, which onPostExecute treats as a missing file.
        new AsyncTask<Void, Void, InputStream>() {
            @Override
            protected InputStream doInBackground(Void... params) {
                try {
                    return new URL(url).openStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(InputStream inputStream) {
                super.onPostExecute(inputStream);
                // The loading overlay is hidden in both outcomes; a null stream shows the
                // file_not_found message and hides the retry and send-mail buttons.
                mLayoutLoading.setVisibility(View.GONE);
                if (inputStream != null) {
                    // enableAnnotationRendering(true) makes the PDFView draw the document's
                    // annotations along with the page content.
                    mPdfView.fromStream(inputStream).enableAnnotationRendering(true).load();
                } else {
                    mLayoutError.setVisibility(View.VISIBLE);
                    mTextError.setText(getContext().getResources().getString(R.string.file_not_found));
                    mLayoutRetry.setVisibility(View.GONE);
                    mLayoutSendMail.setVisibility(View.GONE);
                }
            }
        }.execute();
    }
}
