/*
 * A minimal view that only supplies the view_example layout; every setup hook is empty and the
 * stored listener is never called.
 */
package vn.cysara.qoffice.view.views;

import android.content.Context;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.presenter.listeners.OnExampleListener;

public class ExampleView extends BaseView {

    private OnExampleListener onExampleListener;

    public ExampleView(Context context, OnExampleListener onExampleListener) {
        super(context);
        this.onExampleListener = onExampleListener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.view_example;
    }

    @Override
    public void configHeaderBar() {
    }

    @Override
    public void initElementLayouts() {
    }

    @Override
    public void setValue() {

    }

    @Override
    public void setEvent() {
    }


}
