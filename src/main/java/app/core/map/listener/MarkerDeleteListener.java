/*
 * Listens to one marker's animation and removes that marker from the map when the animation ends
 * or is cancelled, so the marker goes either way; start and repeat do nothing.
 */
package app.core.map.listener;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.Marker;

/**
 * Removes the marker from the map once its delete animation is over.
 */
public class MarkerDeleteListener implements Animation.AnimationListener {
    public final Marker marker;

    public MarkerDeleteListener(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationEnd() {
        marker.remove();
    }

    @Override
    public void onAnimationCancel() {
        marker.remove();
    }

    @Override
    public void onAnimationRepeat() {
    }
}
