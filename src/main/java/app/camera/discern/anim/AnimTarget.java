package app.camera.discern.anim;

import android.view.View;

/**
 * A view the recognition panel is placed under, with the margin between them.
 */
public class AnimTarget {
    public final View view;
    public final int margin;

    public AnimTarget(View view, int margin) {
        this.view = view;
        this.margin = margin;
    }
}
