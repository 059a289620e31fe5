package app.share;

import android.app.Activity;

import app.log.ClientLogger;

/**
 * Runs one share from its panel to its end: the share model or builder it was given, its section
 * of the panel and its channel settings; the callback counts the shares made.
 */
public class ShareFlow {
    public enum ShareSection {
        SECTION_DEFAULT, SECTION_LIGHT_REFACTOR
    }

    public final Activity activity;
    public final Object model;
    public final ShareSection section;
    public final Object[] options;
    public Object actionHandler;
    /** The size of the share picture, in pixels. */
    public int width = 720;
    public int height = 1280;
    public ShareCallback callback;

    public ShareFlow(Activity activity, Object model, ShareSection section, Object... options) {
        this.activity = activity;
        this.model = model;
        this.section = section;
        this.options = options;
    }

    public void start(ShareCallback callback) {
        this.callback = callback;
        ClientLogger.logEvent("share_start", section, model != null ? model.getClass().getSimpleName() : null);
        if (callback != null) {
            callback.shareCount++;
            callback.notifyChanged();
        }
    }
}
