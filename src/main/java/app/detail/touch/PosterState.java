package app.detail.touch;

import android.graphics.Bitmap;

/**
 * The poster (still frame) over a photo's video: HIDE when it goes, UPDATE when its colour or
 * frame changes (create carries the new ones).
 */
public class PosterState {
    public static final PosterState HIDE = new PosterState(null, 0);
    public static final PosterState UPDATE = new PosterState(null, 0);

    public final Bitmap poster;
    public final int color;

    private PosterState(Bitmap poster, int color) {
        this.poster = poster;
        this.color = color;
    }
}
