package app.record.widget;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Settles a dragged sheet with its scroller.
 */
public class SlideDragHelper {
    public final Context context;
    public OverScroller scroller;

    public SlideDragHelper(Context context) {
        this.context = context;
        this.scroller = new OverScroller(context);
    }
}
