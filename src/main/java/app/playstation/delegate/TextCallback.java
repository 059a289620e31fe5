package app.playstation.delegate;

/**
 * Delivers text along with separate enabled and visibility updates.
 */
public interface TextCallback {

    void showText(CharSequence charSequence);

    void onEnabledChanged(boolean enabled);

    void onVisibilityChanged(boolean isVisible);

    /** Whether the game's voice (microphone or room sound) is on now. */
    void updateAudioState(boolean on);

    /** The first grant of the microphone permission, for the microphone or the room's sound. */
    void onAudioPermissionGranted(boolean isMic);

    void showToast(String text);
}
