/*
 * Shows the splash layout and nothing else; it finds no views, sets no values and wires no events,
 * so any splash logic lives with its caller.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import vn.cysara.qoffice.R;

public class SplashView extends BaseView {
    public SplashView(Context context) {
        super(context);
    }

    @Override
    public int getViewLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initElementLayouts() {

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
}
