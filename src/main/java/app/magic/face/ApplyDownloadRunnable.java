package app.magic.face;

/**
 * Applies a selected pre-downloaded face once its cell's fill animation has played.
 */
public class ApplyDownloadRunnable extends ApplyFaceRunnable {
    public ApplyDownloadRunnable(MagicFacePresenter presenter) {
        super(presenter);
    }
}
