package app.base.main.camera.effects.helper;

/**
 * The media kit's helper for fitting the recording frame to the screen.
 */
public class AdapterHelper {
}
