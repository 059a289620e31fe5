package app.event;

import android.app.Activity;

import app.pagetype.CameraPageType;

/**
 * Posted when a panel of a camera page shows or goes: the page's kind and activity, and whether it
 * is the prettify panel.
 */
public class PanelShowEvent {
    public final CameraPageType pageType;
    public final Activity activity;
    public final boolean shown;
    public final boolean prettify;

    public PanelShowEvent(CameraPageType pageType, Activity activity, boolean shown, boolean prettify) {
        this.pageType = pageType;
        this.activity = activity;
        this.shown = shown;
        this.prettify = prettify;
    }

    public boolean isPrettifyPanel() {
        return prettify;
    }

    public static boolean isForActivity(Activity activity, PanelShowEvent event) {
        return event != null && activity != null && event.activity == activity;
    }
}
