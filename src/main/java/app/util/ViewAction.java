package app.util;

import android.view.View;

/** Something done to a view. */
public interface ViewAction<V extends View> {
    void apply(V view);
}
