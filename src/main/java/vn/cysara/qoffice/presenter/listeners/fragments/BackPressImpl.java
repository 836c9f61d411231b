package vn.cysara.qoffice.presenter.listeners.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import vn.cysara.qoffice.presenter.listeners.OnBackPressListener;

/**
 * Passes a back press down to nested child fragments, so the innermost back stack is popped before
 * this fragment gives up the press.
 */
public class BackPressImpl implements OnBackPressListener {
    private Fragment parentFragment;
    /**
     * Stays -1 until a back press runs while the fragment is attached to an activity.
     */
    private int mNumberOfFragment = -1;

    public BackPressImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * Precondition: when the child back stack is non-empty, the first fragment in the child
     * manager must implement OnBackPressListener, or the cast throws ClassCastException.
     */
    @Override
    public boolean onBackPressed() {
        // null check
        if (parentFragment == null) return false;
        int mNumberOfChildFragment = this.parentFragment.getChildFragmentManager().getBackStackEntryCount();
        // This count is updated only here, so the getter reports the activity's back stack as of
        // the last press, not the live count.
        if (parentFragment.getActivity() != null)
            mNumberOfFragment = parentFragment.getActivity().getSupportFragmentManager().getBackStackEntryCount();
        // check child fragment's counts
        if (mNumberOfChildFragment == 0) {
            // nothing to pop here, let the caller handle back press
            return false;
        } else {
            // retrieve nested fragment
            FragmentManager fragmentManager = this.parentFragment.getChildFragmentManager();
            // check if nested fragment is managing its own fragments
            if (!((OnBackPressListener) fragmentManager.getFragments().get(0)).onBackPressed()) {
                // nested child fragment has nothing in backstack, so pop it
                fragmentManager.popBackStackImmediate();
                // Both branches return true once a child back stack exists, so the caller never
                // handles a press this fragment has taken.
                return true;
            } else {
                // nested child fragment handled the back press
                return true;
            }
        }
    }

    public int getmNumberOfFragment() {
        return mNumberOfFragment;
    }
}
