package ui.magic.collect;

/**
 * Shows or hides the collect button for the face the helper now tracks.
 */
public class CollectRunnable implements Runnable {
    public final MagicFaceCollectionHelper helper;

    public CollectRunnable(MagicFaceCollectionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.updateGuideVisibility();
    }
}
