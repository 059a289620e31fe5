package app.widget.bubble;

import android.app.Activity;

import kit.ui.popup.bubble.Bubble;

/** A bubble over a detail page's view, built as a Bubble.Builder. */
public class DetailBubbleBuilder extends Bubble.Builder {
    public DetailBubbleBuilder(Activity activity) {
        super(activity);
    }
}
