package app.widget;

import android.view.View;

/**
 * Handles a tap on a view.
 */
public interface ClickHandler {
    void handleClick(View view);
}
