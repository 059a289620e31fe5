package app.playstation.delegate;

/**
 * What is done once the microphone permission was asked for: granted or not.
 */
public interface RecordPermissionAction {
    void onResult(boolean granted);
}
