package app.main.core.detail.entry;

import android.view.View;

import app.config.RemoteConfig;

/** The home's floating entry (the server's "homeFloatingEntry"): shown when it is on. */
public final class FloatingEntryHelper {
    private FloatingEntryHelper() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("homeFloatingEntry", false);
    }

    public static void bind(View entry) {
        if (entry != null) {
            entry.setVisibility(isEnabled() ? View.VISIBLE : View.GONE);
        }
    }
}
