package androidx.interpolator.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Stand-in for androidx.interpolator's FastOutSlowInInterpolator (an AAR): the material curve
 * cubic-bezier(0.4, 0, 0.2, 1), drawn by the framework's PathInterpolator.
 */
public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
