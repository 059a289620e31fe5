/*
 * Keeps the anchor's cover square by setting its layout height to its laid-out width after each
 * layout.
 */
package app.live.recommend;

import android.view.View;

/** The anchor's cover stays square: its height follows its width. */
public class CoverLayoutChangeListener implements View.OnLayoutChangeListener {
    public final LiveAudienceEndFragment fragment;

    public CoverLayoutChangeListener(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        int width = right - left;
        // Acting only when the height differs stops the loop: once the height is 300 for a width
        // of 300, the next layout changes nothing.
        if (width > 0 && view.getLayoutParams().height != width) {
            view.getLayoutParams().height = width;
            // The new layout is requested on a later pass, since this runs inside the current
            // layout.
            view.post(view::requestLayout);
        }
    }
}
