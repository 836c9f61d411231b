/*
 * Lays out a confirmation screen with a toolbar, an image, a question text and one action button.
 * The button press and the toolbar back press go to the OnApproveWorkListener given at
 * construction. configLayoutByScreenType rewrites the title, question and button text for a screen
 * type, so it can only run after initElementLayouts has filled the view fields.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;
import android.widget.ImageView;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnApproveWorkListener;
import vn.cysara.qoffice.view.widgets.CustomToolbar;
import vn.cysara.qoffice.view.widgets.TextViewFont;

public class ApproveTrackingWorkView extends BaseView {
    private OnApproveWorkListener mListener;
    private TextViewFont mBtnApprove;
    private CustomToolbar mToolbar;
    private ImageView mImageScreen;
    private TextViewFont mTxtContent;

    public ApproveTrackingWorkView(Context context, OnApproveWorkListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_approve_tracking_work;
    }

    @Override
    public void configHeaderBar() {

    }

    @Override
    public void initElementLayouts() {
        mToolbar = findViewById(R.id.toolbar);
        mBtnApprove = findViewById(R.id.button_approve);
        mImageScreen = findViewById(R.id.img_by_screen);
        mTxtContent = findViewById(R.id.txt_question);
    }

    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {
        // Both callbacks go to the same listener; the toolbar's right action is given an empty
        // handler and does nothing.
        mBtnApprove.setOnClickListener(view -> mListener.onApproveClick());
        mToolbar.setOnClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onBackClick() {
                mListener.onBackClick();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Screen type 43 changes only the texts and keeps the image from the layout. Types 30 and 31
     * share one branch that also swaps the image to ic_receive. Any other value leaves the layout
     * as inflated.
     */
    public void configLayoutByScreenType(int screenType) {
        switch (screenType) {
            case 43:
                mToolbar.setTitleText(getResources().getString(R.string.approve_missing_report));
                mTxtContent.setText(getResources().getString(R.string.question_missing_report));
                mBtnApprove.setText(getResources().getString(R.string.dialog_confirm_agree));
                break;
            case 30:
            case 31:
                mToolbar.setTitleText(getResources().getString(R.string.receive));
                mTxtContent.setText(getResources().getString(R.string.content_receive));
                mImageScreen.setImageResource(R.drawable.ic_receive);
                mBtnApprove.setText(getResources().getString(R.string.receive));
                break;
        }
    }
}
