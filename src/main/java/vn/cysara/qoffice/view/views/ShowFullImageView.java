/*
 * Hosts a full-screen image with close and download buttons and a loading indicator. loadingImage
 * hands the URL to the BigImageView and reacts to its loader callback. On success it reaches the
 * underlying SubsamplingScaleImageView and sets its zoom behaviour once that image has loaded. On
 * a failure it hides the indicator and shows an error toast. The buttons and the indicator are
 * exposed through getters so the caller wires their actions; setEvent here wires none.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.BigImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.utils.ViewUtil;

public class ShowFullImageView extends BaseView {
    private BigImageView mImageView;
    private ImageView mImageClose;
    private ImageView mImageDownload;
    private AVLoadingIndicatorView mLoading;

    public ShowFullImageView(Context context) {
        super(context);
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_show_full_image;
    }

    @Override
    public void initElementLayouts() {
        mImageView = findViewById(R.id.activity_show_full_image_imageview);
        mImageClose = findViewById(R.id.activity_show_full_image_close);
        mImageDownload = findViewById(R.id.activity_show_full_image_download);
        mLoading = findViewById(R.id.activity_show_full_image_loading);
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {

    }

    /**
     * Besides returning the close button, every call also clears the image view's background.
     */
    public ImageView getmImageClose() {
        mImageView.setBackground(null);
        return mImageClose;
    }

    public ImageView getmImageDownload() {
        return mImageDownload;
    }

    public AVLoadingIndicatorView getmLoading() {
        return mLoading;
    }


    /**
     * The loading indicator is hidden in onImageLoaded, and also when the download or decode fails.
     */
    public void loadingImage(String url) {
        mImageView.showImage(Uri.parse(url));
        // Of this callback only onSuccess and onFail act; the cache, start, progress and finish
        // hooks are left empty.
        mImageView.setImageLoaderCallback(new ImageLoader.Callback() {
            @Override
            public void onCacheHit(int imageType, File image) {
            }

            @Override
            public void onCacheMiss(int imageType, File image) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(File image) {
                // When getSSIV returns null, nothing is configured and the indicator is left as it
                // is.
                if (mImageView.getSSIV() != null) {
                    SubsamplingScaleImageView imageView = mImageView.getSSIV();
                    if (imageView != null) {
                        // The minimum DPI is set in onSuccess, so it applies before the image
                        // finishes loading.
                        imageView.setMinimumDpi(80);
                        imageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                            @Override
                            public void onReady() {

                            }

                            @Override
                            public void onImageLoaded() {
                                // Zoom settings are applied only after the image has loaded: a
                                // maximum scale of 500, a double-tap zoom to 40 dpi over 200 ms
                                // that keeps the tapped point fixed, and the quick-scale gesture
                                // turned off.
                                mLoading.setVisibility(View.GONE);
                                imageView.setMaxScale(500);
                                imageView.setDoubleTapZoomDpi(40);
                                imageView.setDoubleTapZoomDuration(200);
                                imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_FIXED);
                                imageView.setQuickScaleEnabled(false);
                            }

                            @Override
                            public void onPreviewLoadError(Exception e) {

                            }

                            @Override
                            public void onImageLoadError(Exception e) {
                                showLoadFailure();
                            }

                            @Override
                            public void onTileLoadError(Exception e) {

                            }

                            @Override
                            public void onPreviewReleased() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Exception error) {
                showLoadFailure();
            }
        });
    }

    /**
     * Shared by the loader failure and the image decode failure so that both end in the same
     * state: indicator hidden and a retry message shown.
     */
    private void showLoadFailure() {
        mLoading.setVisibility(View.GONE);
        ViewUtil.showToastFail(getContext(), getContext().getString(R.string.errors_retry));
    }

}
