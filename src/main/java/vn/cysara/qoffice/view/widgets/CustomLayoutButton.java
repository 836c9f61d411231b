/*
 * Shows up to two action buttons and an optional menu icon for a document screen, and reports taps
 * to an OnCustomButtonClickListener. setupLayoutButton binds the labels, visibility and click
 * handlers from two ButtonType lists. The listener field is read only when a tap happens, so it
 * can be set before or after setup but must be set before any tap.
 */
package vn.cysara.qoffice.view.widgets;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.vos.ButtonType;
import vn.cysara.qoffice.presenter.listeners.OnCustomClickListener;

public class CustomLayoutButton extends LinearLayout {
    TextViewFont btnFirst;
    TextViewFont btnSecond;
    ImageView imvMenu;
    OnCustomButtonClickListener listener;

    public CustomLayoutButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public CustomLayoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public CustomLayoutButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomLayoutButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, 0);
    }

    /**
     * Every constructor passes 0 as defStyleAttr; the layout is inflated straight into this view.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_layout_button_document, this);

        btnFirst = (TextViewFont) findViewById(R.id.btn_first);
        btnSecond =  (TextViewFont) findViewById(R.id.btn_second);
        imvMenu = (ImageView) findViewById(R.id.imv_menu);

    }

    public void setupLayoutButton(ArrayList<ButtonType> mainFunctions, ArrayList<ButtonType> menuFunctions) {

        // An empty menu list hides the icon; any entry shows it, and a tap on the icon reports
        // only that the menu was pressed, not which entries it holds.
        if (menuFunctions.size() == 0) {
            imvMenu.setVisibility(GONE);
        }else {
            imvMenu.setVisibility(VISIBLE);
            imvMenu.setOnClickListener(new OnCustomClickListener(){
                @Override
                public void onClick(View v) {
                    // The base OnCustomClickListener runs first on each tap here.
                    super.onClick(v);
                    listener.onMenuButtonClick();
                }
            });
        }

        // One main function shows only the first button; two show both, first and second in list
        // order. For any other size, such as 0 or 3, neither button's visibility, text or handler
        // is changed.
        if (mainFunctions.size() == 1) {
            btnSecond.setVisibility(GONE);
            btnFirst.setVisibility(VISIBLE);
            btnFirst.setText(mainFunctions.get(0).getName());
            btnFirst.setOnClickListener(new OnCustomClickListener(){
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // The handler reads mainFunctions when tapped, so it reports the type held at
                    // index 0 at that moment.
                    listener.onFirstButtonClick(mainFunctions.get(0).getType());
                }
            });
        } else if (mainFunctions.size() == 2) {
            btnSecond.setVisibility(VISIBLE);
            btnFirst.setVisibility(VISIBLE);
            btnFirst.setText(mainFunctions.get(0).getName());
            btnSecond.setText(mainFunctions.get(1).getName());
            btnFirst.setOnClickListener(new OnCustomClickListener(){
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    listener.onFirstButtonClick(mainFunctions.get(0).getType());
                }
            });

            btnSecond.setOnClickListener(new OnCustomClickListener(){
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    listener.onSecondButtonClick(mainFunctions.get(1).getType());
                }
            });
        }
    }

    public void setOnCustomButtonClickListener(OnCustomButtonClickListener listener){
        this.listener = listener;
    }

    /**
     * The button callbacks get the type string of the tapped ButtonType; the menu callback has no
     * argument.
     */
    public interface OnCustomButtonClickListener{
        void onFirstButtonClick(String type);

        void onSecondButtonClick(String type);

        void onMenuButtonClick();
    }

}
