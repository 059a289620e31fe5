package app.album.slideup;

/**
 * Shows the slide-up tip a while after the page opened, if it still may.
 */
public class DelayedTipsRunnable implements Runnable {
    public final AlbumSlideUpController controller;

    public DelayedTipsRunnable(AlbumSlideUpController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.slideUpBehavior != null && controller.dimView != null && !controller.destroyed) {
            controller.showTipsIfNeeded();
        }
    }
}
