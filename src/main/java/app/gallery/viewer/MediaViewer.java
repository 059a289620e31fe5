package app.gallery.viewer;

import android.app.Activity;
import android.view.View;

/** Shows one project of the album review in its content view, and plays it while started. */
public abstract class MediaViewer<V extends View> {
    public final Activity activity;
    public final V contentView;

    protected MediaViewer(Activity activity, V contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public abstract void start();

    /** Stops showing; with rewind, back to the start. */
    public abstract void stop(boolean rewind);

    public abstract void pause();

    public abstract void resume();
}
