package app.album.slideup;

import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;

/**
 * Once the page is laid out, the sheet takes its view, out of sight, and its settling curve.
 */
public class BehaviorReadyRunnable implements Runnable {
    public final AlbumSlideUpController controller;

    public BehaviorReadyRunnable(AlbumSlideUpController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.slideUpBehavior == null) {
            return;
        }
        controller.slideUpBehavior.sheet = controller.albumManager.slideUpView;
        controller.initScroller();
        ((BottomSheetBehavior) controller.slideUpBehavior).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
