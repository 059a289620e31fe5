package app.view.inspect;

import android.view.View;

/** The inspector's overlay: the view inspected and the infos shown for it and its parents. */
public final class InspectOverlay {
    public static View target;

    private InspectOverlay() {
    }

    /** Shows the inspected view's infos, from it out to the root. */
    public static void update() {
        ViewInspector.infos.clear();
        if (target != null) {
            ViewInspector.INSTANCE.collectViewInfo(target);
        }
    }

    public static void reset() {
        target = null;
        ViewInspector.infos.clear();
        ViewInspector.snapshot = null;
    }
}
