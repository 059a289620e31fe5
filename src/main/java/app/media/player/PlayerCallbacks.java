package app.media.player;

/**
 * The callbacks a page's player hands on: the page's selection and lifecycle, the player's
 * surface and video size.
 */
public final class PlayerCallbacks {
    private PlayerCallbacks() {
    }

    /** The page was selected or left, resumed or paused. */
    public interface PageListener {
        default void onPageSelect() {
        }

        default void onPageUnSelect() {
        }

        default void onPageResume() {
        }

        default void onPagePause() {
        }
    }

    /** The player's surface came, the player resumed or paused. */
    public interface PlayStateListener {
        default void onSurfaceTextureAvailable() {
        }

        default void onResume() {
        }

        default void onPause() {
        }
    }

    /** The player's video got its size on the texture view's surface. */
    public abstract static class PlayerListener {
        protected void onTextureViewSurfaceSizeChanged(int videoWidth, int videoHeight) {
        }

        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            onTextureViewSurfaceSizeChanged(videoWidth, videoHeight);
        }
    }
}
