package app.common.anim;

import android.view.animation.PathInterpolator;

/**
 * The "ease" curve: a quick start that slows gently to the end.
 */
public class EaseInterpolator extends PathInterpolator {
    public EaseInterpolator() {
        super(0.25f, 0.1f, 0.25f, 1f);
    }
}
