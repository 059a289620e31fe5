package com.yxcorp.gifshow.camera.record;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows how the device is held and turns the record page's views upright: the views added to
 * rotationViews take the rotation (0, 90, 180 or 270 degrees) and the listeners are told of it.
 * It follows the device only while updateRotation has enabled it.
 */
public class CameraRotationHelper {

    /** Told of each new rotation. */
    public interface Listener {
        void onRotationChanged(int rotation);
    }

    public final List<View> rotationViews = new ArrayList<>();
    /** Views whose layout follows the rotation once they are laid out. */
    public final List<View> layoutViews = new ArrayList<>();
    /** Views waiting for their first layout. */
    public final List<View> pendingViews = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();
    public int rotation;
    public boolean enabled;
    public final OrientationEventListener orientationListener;

    public CameraRotationHelper(Context context, Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN) {
                    // the device turned clockwise by orientation: the views turn back by as much
                    rotateTo((360 - ((orientation + 45) / 90 * 90) % 360) % 360);
                }
            }
        };
    }

    /** Starts or stops following the device; a stopped helper turns its views back upright when reset. */
    public void updateRotation(boolean enable, boolean reset) {
        enabled = enable;
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
            if (reset) {
                rotateTo(0);
            }
        }
    }

    /** Turns the views to the rotation and tells the listeners. */
    public void rotateTo(int rotation) {
        if (this.rotation == rotation) {
            return;
        }
        this.rotation = rotation;
        for (View view : rotationViews) {
            view.setRotation(rotation);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRotationChanged(rotation);
        }
    }
}
