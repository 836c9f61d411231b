/*
 * Base for the app's screens: onCreate installs the view from getActivityView and then calls
 * setValue, so subclasses build their view in the first method and can rely on it existing in the
 * second. Rx subscriptions passed to setmSubscription are collected and cleared in onDestroy.
 * Fragments are added into the activity_main_container view, optionally on the back stack, and
 * pops go through the support FragmentManager with the keyboard hidden. Several listener callbacks
 * and lifecycle overrides only call super or do nothing.
 */
package vn.cysara.qoffice.presenter.activities;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import vn.cysara.qoffice.R;
import vn.cysara.qoffice.model.networkservice.NetworkRequest;
import vn.cysara.qoffice.presenter.listeners.OnActivityListener;
import vn.cysara.qoffice.utils.ViewUtil;

public abstract class BaseActivity extends AppCompatActivity
        implements OnActivityListener, ComponentCallbacks2 {

    /**
     * One container for all requests of this activity, and clear unsubscribes them while leaving
     * the container usable.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    public abstract View getActivityView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setValue runs after setContentView, so it can use the view that
        // getActivityView returned.
        setContentView(getActivityView());
        setValue();

    }

    public abstract void setValue();

    public void setmSubscription(Subscription subscription) {
        // Kept with the earlier ones, so that onDestroy cancels each request still running.
        mSubscriptions.add(subscription);
    }

    @Override
    public void onAddFragment(Fragment fragment, boolean stack) {
        addFragment(fragment, stack);
    }

    @Override
    public void onPopFragment() {
        ViewUtil.hideKeyboard(BaseActivity.this);
        popFragment();
    }

    @Override
    public Fragment onGetCurrentFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscriptions.clear();
    }

    @Override
    public void onBackPress() {
        super.onBackPressed();
    }

    /**
     * Uses add, not replace, so the previous fragment stays in the container beneath the new one.
     * With stack true, Back undoes this add.
     */
    public void addFragment(Fragment fragment, boolean stack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (stack) {
            transaction.addToBackStack(null);
        }
        transaction.add(R.id.activity_main_container, fragment);
        transaction.commit();
    }

    @Override
    public void onReplaceFragment(Fragment fragment, boolean stack) {

    }

    /**
     * Same as the two-argument form, but it also registers the tag so getFragmentByTag can find
     * the fragment later.
     */
    public void addFragment(Fragment fragment, boolean stack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (stack) {
            transaction.addToBackStack(null);
        }
        transaction.add(R.id.activity_main_container, fragment,tag);
        transaction.commit();
    }

    public void popFragment() {
        // Any exception from hiding the keyboard or popping is printed and not rethrown.
        try {
            ViewUtil.hideKeyboard(this);
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void popAllFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just
        // the top one.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ViewUtil.hideKeyboard(this);
    }

    public Fragment getFragmentByTag(String tag) {
        // Returns null when no fragment has the tag, and a new blank Fragment only when the lookup
        // throws.
        try {
            return getSupportFragmentManager().findFragmentByTag(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Fragment();
    }

    @Override
    public void onPopAllFragment() {
        popAllFragment();
    }

    @Override
    public void onGotoSearchActivity(boolean flagSearchFromHome, int objectId) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Get Network Retrofit request
     */
    public NetworkRequest getNetworkRequest() {
        // Builds a new NetworkRequest on every call, so none is cached.
        return new NetworkRequest();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
