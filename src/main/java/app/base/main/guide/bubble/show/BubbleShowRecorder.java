/*
 * Records shown bubbles as boolean flags in the private "bubble_show" preferences, keyed by the
 * id's decimal string; an id never marked reads as not shown.
 */
package app.base.main.guide.bubble.show;

import android.content.Context;
import android.content.SharedPreferences;

import app.runtime.AppConfig;

/**
 * Remembers which guide bubbles (by id) were shown, across starts.
 */
public class BubbleShowRecorder {
    final SharedPreferences preferences =
            AppConfig.application.getSharedPreferences("bubble_show", Context.MODE_PRIVATE);

    public void markShown(int id) {
        // apply writes to disk in the background, but the in-memory value that hasShown reads
        // changes at once.
        preferences.edit().putBoolean(String.valueOf(id), true).apply();
    }

    public boolean hasShown(int id) {
        return preferences.getBoolean(String.valueOf(id), false);
    }
}
