/*
 * Inflates a layout chosen by the subclass into this FrameLayout and looks up the optional shared
 * overlays: a loading view with a layer behind it, a no-data panel, a retry panel and a clickable
 * parent. Each constructor stores the context, calls addViewFromLayout (which asks getViewLayout
 * for the resource) and then initElementLayouts, so subclasses find their own views right after
 * inflation. setValue, setEvent and configHeaderBar run only later, in that order, each time the
 * view is attached to a window. The show methods toggle whichever overlays the layout actually
 * contains.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public abstract class BaseView extends FrameLayout {
    /**
     * Assigned before addViewFromLayout runs, so subclass hooks called from the constructor can
     * already use it.
     */
    protected Context context;
    private FrameLayout mParent;

    // loading
    private FrameLayout mLoading, mPrevent;

    // nodata
    private LinearLayout mLayoutNodata;
    private TextViewFont mTextNodata;
    private ImageView mImageNodata;

    // button retry when system error
    private RelativeLayout mLayoutRetry;
    private TextViewFont mButtonRetry;

    public BaseView(Context context) {
        super(context);
        this.context = context;
        addViewFromLayout(context);
        initElementLayouts();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addViewFromLayout(context);
        initElementLayouts();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addViewFromLayout(context);
        initElementLayouts();
    }

    /**
     * Runs inside the superclass constructor, so getViewLayout must not depend on subclass fields;
     * those are still unset at this point.
     */
    private void addViewFromLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int id = getViewLayout();
        // With a null parent the root element's own layout_ attributes are ignored, and addView
        // gives it this FrameLayout's default layout params.
        View root = inflater.inflate(id, null);
        addView(root);

        // Each lookup is guarded so layouts without that id leave the field null; the no-data text
        // and image, and the retry button, are only looked up when their container exists.
        if (findViewById(R.id.loading) != null) {
            mLoading = findViewById(R.id.loading);
        }
        if (findViewById(R.id.prevent) != null) {
            mPrevent = findViewById(R.id.prevent);
        }
        if (findViewById(R.id.layout_nodata) != null) {
            mLayoutNodata = findViewById(R.id.layout_nodata);
            mTextNodata = findViewById(R.id.fragment_document_child_text_nodata);
            mImageNodata = findViewById(R.id.fragment_document_child_image_nodata);
        }
        if (findViewById(R.id.activity_main_retry) != null) {
            mLayoutRetry = findViewById(R.id.activity_main_retry);
            mButtonRetry = findViewById(R.id.activity_view_file_text_button_error);
        }
        if (findViewById(R.id.parent) != null) {
            mParent = findViewById(R.id.parent);
        }
    }

    /**
     * Runs again after every detach and re-attach, so setValue and setEvent must cope with being
     * called more than once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setValue();
        setEvent();
        configHeaderBar();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * @param isShow to show or hide loading
     */
    public void showLoading(int isShow) {
        // isShow is a View visibility constant such as VISIBLE or GONE; the same value goes to
        // both the loading view and the layer behind it.
        if (mLoading != null) {
            mLoading.setVisibility(isShow);
        }

        if (mPrevent != null) {
            mPrevent.setVisibility(isShow);
        }
    }

    /**
     * @param isShow to show and hide nodata
     */
    public void showNodata(int isShow) {
        if (mLayoutNodata != null) {
            mLayoutNodata.setVisibility(isShow);
        }
    }

    /**
     * Changes the panel's text and image; showNodata only toggles visibility, so a later
     * showNodata(VISIBLE) still shows this access-denied content.
     */
    public void showNoPermission() {
        if (mLayoutNodata != null) {
            mLayoutNodata.setVisibility(VISIBLE);
            mTextNodata.setText(getContext().getResources().getString(R.string.access_denied));
            mImageNodata.setBackground(getContext().getResources().getDrawable(R.drawable.ic_access_denied));
        }
    }

    public void showDocumentNotFound() {
        if (mLayoutNodata != null) {
            mLayoutNodata.setVisibility(VISIBLE);
            mTextNodata.setText(getContext().getResources().getString(R.string.document_not_found));
            mImageNodata.setBackground(getContext().getResources().getDrawable(R.drawable.ic_not_exist));
        }
    }

    /**
     * @param isShow to show or hide error layout
     */
    public void showSystemError(int isShow) {
        // Unlike the methods above there is no null check, so the layout must contain the retry
        // panel before this is called.
        mLayoutRetry.setVisibility(isShow);
    }

    public abstract void configHeaderBar();

    public abstract void setValue();

    public abstract void setEvent();

    /**
     * Called from the constructor before subclass field initializers run, so a field assigned here
     * must have no initializer of its own or it would be overwritten.
     */
    public abstract void initElementLayouts();

    public abstract int getViewLayout();

    /**
     * @param click onclick
     */
    public void setOnRetryClickListener(OnClickListener click) {
        // Needs the retry panel and its button in the layout; otherwise mButtonRetry is null.
        mButtonRetry.setOnClickListener(click);
    }

    /**
     * @param click setOnParentClickListener
     */
    public void setOnParentClickListener(OnClickListener click) {
        // Needs a view with the parent id in the layout; otherwise mParent is null.
        mParent.setOnClickListener(click);
    }
}
