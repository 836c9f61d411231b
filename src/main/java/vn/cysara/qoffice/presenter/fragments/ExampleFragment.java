/*
 * Minimal fragment that builds an ExampleView with itself as the view's listener and does no data
 * setup once the view exists.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import vn.cysara.qoffice.presenter.listeners.OnExampleListener;
import vn.cysara.qoffice.view.views.ExampleView;

public class ExampleFragment extends BaseFragment implements OnExampleListener{

  private ExampleView mView;

  /**
   * The attached Bundle is empty, so getArguments() returns a non-null Bundle with no keys.
   */
  public static ExampleFragment newInstance() {

    ExampleFragment fragment = new ExampleFragment();

    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getFragmentView() {
    mView = new ExampleView(getContext(), this);
    return mView;
  }

  @Override
  public void configureDataIfNeed() {

  }
}
