/*
 * Base class for the app's screens. It ties creating the view to loading data: onCreateView
 * returns getFragmentView, and onViewCreated then calls configureDataIfNeed, so a subclass can use
 * its view field there. The host activity must implement OnActivityListener. Network subscriptions
 * are collected through setmSubscription and cleared in onDestroy. Helpers add, replace and pop
 * fragments on the child or parent fragment manager.
 */
package vn.cysara.qoffice.presenter.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import vn.cysara.qoffice.model.networkservice.NetworkRequest;
import vn.cysara.qoffice.presenter.listeners.OnActivityListener;
import vn.cysara.qoffice.presenter.listeners.OnBackPressListener;
import vn.cysara.qoffice.presenter.listeners.fragments.BackPressImpl;
import vn.cysara.qoffice.utils.ViewUtil;

public abstract class BaseFragment extends Fragment implements OnBackPressListener {
    private NetworkRequest networkRequest;
    protected OnActivityListener mOnActivityListener;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails at attach time, with a
            // ClassCastException that names the context.
            mOnActivityListener = (OnActivityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnAddFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call creates a new NetworkRequest and overwrites the field, so no instance is shared
     * between requests.
     */
    public NetworkRequest getNetworkRequest(){
        networkRequest = new NetworkRequest();
        return networkRequest;
    }

    public abstract View getFragmentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detach an existing view from its old parent before building the view
        if (getView() != null) {
            if (getView().getParent() != null) {
                ((ViewGroup) getView().getParent()).removeView(getView());
            }
        }
        // Subclasses build a new view here and store it in a field before configureDataIfNeed
        // reads it.
        return getFragmentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after every view creation, so data is loaded again whenever the view is rebuilt.
        configureDataIfNeed();
    }

    public abstract void configureDataIfNeed();

    @Override
    public boolean onBackPressed() {
        // Back handling is passed to a BackPressImpl wrapped around this fragment, and its result
        // is returned.
        OnBackPressListener backPressListener = new BackPressImpl(this);
        return backPressListener.onBackPressed();
    }

    protected void replaceFragment(int containerViewId, @NonNull Fragment fragment, boolean addToBackStack) {
        // replaceFragment hides the keyboard, but addFragment does not.
        ViewUtil.hideKeyboard(getActivity());
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    protected void addFragment(int containerViewId, @NonNull Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    protected Fragment getCurrentChildFragment(int idResId) {
        try {
            // If the lookup throws, a blank Fragment is returned in place of null; when no
            // fragment has that id, findFragmentById itself returns null.
            return getChildFragmentManager().findFragmentById(idResId);
        } catch (Exception e) {
            e.printStackTrace();
            return new Fragment();
        }
    }

    public void popChildFragment() {
        try {
            getChildFragmentManager().popBackStack();
            ViewUtil.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popFragment() {
        try {
            // Pops the parent fragment's child back stack, which closes this fragment when it sits
            // on that stack. With no parent fragment, the exception is caught and only printed.
            getParentFragment().getChildFragmentManager().popBackStack();
            ViewUtil.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request still running is cancelled here.
        mSubscriptions.clear();
    }

    public void setmSubscription(Subscription mSubscription) {
        // Kept with the earlier ones, so that onDestroy cancels each request still running.
        mSubscriptions.add(mSubscription);
    }
}
