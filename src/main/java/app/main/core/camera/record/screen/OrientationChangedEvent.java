package app.main.core.camera.record.screen;

/**
 * Posted when the screen turns between portrait and landscape.
 */
public class OrientationChangedEvent {
}
