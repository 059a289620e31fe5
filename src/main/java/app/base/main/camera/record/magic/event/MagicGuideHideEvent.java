package app.base.main.camera.record.magic.event;

/**
 * Posted when the magic face's guide is to go.
 */
public class MagicGuideHideEvent {
}
