package app.detail.touch;

import android.graphics.Bitmap;

/**
 * Shows or hides a photo's poster. SHOW and HIDE are the two states; create makes an event that
 * carries a captured frame.
 */
public class PosterEvent {
    public static final PosterEvent SHOW = new PosterEvent(null, 0);
    public static final PosterEvent HIDE = new PosterEvent(null, 0);

    public final Bitmap posterInfo;
    public final int color;

    private PosterEvent(Bitmap posterInfo, int color) {
        this.posterInfo = posterInfo;
        this.color = color;
    }

    public static PosterEvent create(Bitmap posterInfo, int color) {
        return new PosterEvent(posterInfo, color);
    }
}
