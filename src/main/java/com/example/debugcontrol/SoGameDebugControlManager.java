package com.example.debugcontrol;

import android.app.Application;

/**
 * The mini games' debug panel: on while the app is a debug build, its lines (SoGameDebugControlUtils)
 * told to the listener.
 */
public class SoGameDebugControlManager {
    /** The one manager. */
    public static final class HOST {
        public static final SoGameDebugControlManager instance = new SoGameDebugControlManager();

        private HOST() {
        }
    }

    /** Told whether the panel is on, with its lines. */
    public interface Listener {
        void onUpdate(boolean enabled, java.util.List<SoGameDebugControlData> lines);
    }

    public Application application;
    public Listener listener;

    public void update(boolean forceShow) {
        boolean debuggable = application != null
                && (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (listener != null) {
            listener.onUpdate(forceShow || debuggable, SoGameDebugControlUtils.getData());
        }
    }
}
