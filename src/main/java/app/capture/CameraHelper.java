package app.capture;

/**
 * The camera a prettify part works on.
 */
public interface CameraHelper {
}
