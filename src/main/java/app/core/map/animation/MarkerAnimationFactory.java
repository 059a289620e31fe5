package app.core.map.animation;

import com.baidu.mapapi.animation.Animation;

/**
 * The animations of the map's markers.
 */
public final class MarkerAnimationFactory {
    private MarkerAnimationFactory() {
    }

    public static Animation createDeleteAnimation() {
        return new Animation();
    }
}
