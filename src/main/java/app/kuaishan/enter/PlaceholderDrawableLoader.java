/*
 * Defers loading one drawable resource until call() runs, so the load can be wrapped as a Callable
 * and run later; the result is whatever the controller's loadDrawable returns.
 */
package app.kuaishan.enter;

import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * Loads the entrance's built-in picture (a drawable of the app).
 */
public class PlaceholderDrawableLoader implements Callable<Drawable> {
    public final KuaiShanEnterController controller;
    /**
     * Resource id passed unchanged to loadDrawable on each call.
     */
    public final int drawableId;

    public PlaceholderDrawableLoader(KuaiShanEnterController controller, int drawableId) {
        this.controller = controller;
        this.drawableId = drawableId;
    }

    @Override
    public Drawable call() throws Exception {
        return controller.loadDrawable(drawableId);
    }
}
