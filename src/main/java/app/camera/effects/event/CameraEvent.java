package app.camera.effects.event;

/** Posted when the camera is to be set up again: the live entry page resets its camera state. */
public class CameraEvent {
}
