/*
 * Watches the record page's lifecycle and binds the album's views on a start event, but only while
 * no sheet behavior exists yet and an activity is attached.
 */
package app.album.slideup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Sets the album up on the record page once the page has started.
 */
public class LifecycleCallback implements LifecycleEventObserver {
    public final AlbumSlideUpController controller;

    public LifecycleCallback(AlbumSlideUpController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Once a behavior is set, the null check stops later start events, such as returning to
        // the page, from binding the views again.
        if (event == Lifecycle.Event.ON_START && controller.slideUpBehavior == null && controller.activity != null) {
            controller.bindViews();
        }
    }
}
