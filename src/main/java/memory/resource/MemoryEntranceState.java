package memory.resource;

import app.common.core.prefs.store.PreferenceHolder;

/**
 * Whether the user has opened the memory album from the local album or from the profile; each
 * entrance shows until it is opened.
 */
public final class MemoryEntranceState {
    private MemoryEntranceState() {
    }

    public static boolean isLocalAlbumEntranceOpened() {
        return PreferenceHolder.preferences.getBoolean("memory_local_album_entrance_opened", false);
    }

    public static void setLocalAlbumEntranceOpened(boolean opened) {
        PreferenceHolder.preferences.edit().putBoolean("memory_local_album_entrance_opened", opened).apply();
    }

    public static boolean isProfileEntranceOpened() {
        return PreferenceHolder.preferences.getBoolean("memory_profile_entrance_opened", false);
    }

    public static void setProfileEntranceOpened(boolean opened) {
        PreferenceHolder.preferences.edit().putBoolean("memory_profile_entrance_opened", opened).apply();
    }
}
