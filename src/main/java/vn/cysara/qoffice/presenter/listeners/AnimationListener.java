/*
 * Base listener with empty start and end handlers; concrete subclasses must still implement
 * onAnimationRepeat.
 */
package vn.cysara.qoffice.presenter.listeners;

import android.view.animation.Animation;

abstract class AnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {}
}
