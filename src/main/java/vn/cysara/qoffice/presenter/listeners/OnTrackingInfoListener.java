/*
 * A single callback that passes a TrackingInfo object to the implementer.
 */
package vn.cysara.qoffice.presenter.listeners;

import vn.cysara.qoffice.model.vos.tracking.TrackingInfo;

public interface OnTrackingInfoListener {
    void onCouter(TrackingInfo info);
}
