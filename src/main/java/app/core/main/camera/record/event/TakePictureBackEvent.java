package app.core.main.camera.record.event;

/** A back press meant for the picture-taking page. */
public class TakePictureBackEvent {
}
