package app.album.slideup;

import android.view.animation.Interpolator;

/**
 * The album sheet's settling curve: fast, then flat near the end.
 */
public final class SlideUpInterpolator implements Interpolator {
    public static final SlideUpInterpolator INSTANCE = new SlideUpInterpolator();

    private SlideUpInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return AlbumSlideUpController.easeOutCubic(input);
    }
}
