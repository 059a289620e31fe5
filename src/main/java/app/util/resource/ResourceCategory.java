package app.util.resource;

/**
 * A kind of the effects engine's resources, ready once on the device.
 */
public interface ResourceCategory {
    boolean isReady();
}
