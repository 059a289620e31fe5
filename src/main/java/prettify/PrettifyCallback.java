package prettify;

/**
 * Told when what a prettify part (filter, beauty, makeup) applies on the camera changed.
 */
public interface PrettifyCallback {
    void onPrettifyChanged();
}
