package app.base.main.camera.record.magic.helper;

import android.view.View;

/**
 * Runs the record page's guide animation on a view.
 */
public abstract class GuideHelper {
    public View view;
    public boolean started;

    public void attach(View view, Object extra) {
        this.view = view;
    }

    public void start() {
        started = view != null;
    }

    public void dispose() {
        started = false;
        view = null;
    }
}
