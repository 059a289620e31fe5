package app.main.feature.camera.record.cover.event;

/**
 * Posted on the record page's bus to hide the magic face cover.
 */
public class FaceCoverHideEvent {
}
