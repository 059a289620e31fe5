package app.feature.camera.post.session;

/**
 * The editing of a video after the camera: what its pages share.
 */
public interface PostSession {
}
