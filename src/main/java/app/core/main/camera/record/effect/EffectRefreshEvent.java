package app.core.main.camera.record.effect;

/**
 * Posted when the camera's effects (filters among them) were refreshed.
 */
public class EffectRefreshEvent {
}
