/*
 * Hosts the document tabs and opens the document search seeded with the active tab's filters.
 * configureDataIfNeed sets up the pager and tab layout when the view supplies at least one tab
 * fragment; otherwise it hides the tabs and shows a no-permission message. onClickFilter reads the
 * current tab's filter state and hands it to SearchDocumentFragment.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.os.Bundle;
import android.view.View;

import vn.cysara.qoffice.presenter.activities.MainActivity;
import vn.cysara.qoffice.presenter.listeners.OnClickFilterDocumentListener;
import vn.cysara.qoffice.view.views.DocumentView;

public class DocumentFragment extends BaseFragment implements OnClickFilterDocumentListener {

  private DocumentView mView;

  public static DocumentFragment newInstance() {
    DocumentFragment fragment = new DocumentFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View getFragmentView() {
    mView = new DocumentView(getContext(), this);
    return mView;
  }

  @Override
  public void configureDataIfNeed() {

    // show tabs only when the account has any
    if (mView.addFragmentForTab().size() > 0) {
      mView.setupViewPager(getChildFragmentManager());
      mView.setupTabLayout();
    } else {
      mView.hideTab();
      mView.showNoPermission();
    }
  }

  @Override
  public void onClickFilter() {
    // get current fragment of tab
    DocumentWaitingFragment tabFragment =
        (DocumentWaitingFragment) mView.getTabFragment(mView.getCurrentPosition());

    // open search with the current tab's filter values
    ((MainActivity) getActivity()).addFragment(SearchDocumentFragment
        .newInstance(tabFragment.getmFromDate(), tabFragment.getmTodate(),
            tabFragment.getmDocumentType(), tabFragment.getmContent(),
            tabFragment.getmDocumentDeadline(), tabFragment.getScreenType(),
            tabFragment.getmDocumentStatus()), true);
  }

  public DocumentView getmView() {
    return mView;
  }
}
