package app.feature.gamezone.tube.detail.avatar;

import android.view.View;

/** What a detail page's panels share: the overlay over its content and the comment view's controller. */
public class DetailFragmentHelper {
    /** How far the content moves up while the comment panel shows. */
    public static float CONTENT_TRANSLATION_Y;

    public View overlayView;
    public Object commentViewController;
}
