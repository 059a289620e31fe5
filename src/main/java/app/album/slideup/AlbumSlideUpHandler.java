package app.album.slideup;

import android.view.MotionEvent;

/**
 * Decides on the record page's touches while the album may slide up, and hears the album scroll.
 */
public interface AlbumSlideUpHandler {
    /** True: the touch may not start a slide-up. */
    boolean interceptSlideUpByMotionEvent(MotionEvent event);

    /** True: the album keeps the touch (its list scrolls), the sheet does not move. */
    boolean disallowInterceptTouch(MotionEvent event);

    boolean interceptDispatchTouchEvent(MotionEvent event);

    void onAlbumProgress(long progress);

    void onAlbumScrollChanged(long progress, long scrollRange);
}
