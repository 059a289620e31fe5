/*
 * Static no-op bodies, one for each panel lifecycle step; each takes the listener it stands in for
 * and ignores it along with every other argument, so a call has no effect.
 */
package app.camera.panel.callback;

import android.os.Bundle;
import android.view.View;

import j.a.a.e6.panel.callback.PanelLifecycleListener;

/**
 * PanelLifecycleListener's default bodies: a listener that does not care about a step does nothing.
 */
public final class PanelLifecycleDefaults {
    /**
     * No instances: only the static methods are used.
     */
    private PanelLifecycleDefaults() {
    }

    public static void onViewCreated(PanelLifecycleListener listener, View view, Bundle savedInstanceState) {
    }

    public static void onPrepare(PanelLifecycleListener listener) {
    }

    public static void onShow(PanelLifecycleListener listener) {
    }

    public static void onEnter(PanelLifecycleListener listener) {
    }

    public static void onExit(PanelLifecycleListener listener) {
    }

    public static void onHide(PanelLifecycleListener listener) {
    }
}
