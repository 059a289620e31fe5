package app.detail.gesture;

import android.view.View;

/** Told of a double tap on a detail page's view, at x, y. */
public interface DoubleClickListener {
    void onDoubleClick(View view, int x, int y);
}
