package live.core.panel.gift;

/**
 * Scales the room's view for the gift box.
 */
public class GiftScaleHelper {
    /** Told when a gift with a magic face is picked, so the view makes room for the face. */
    public interface ScaleHelpCallback {
        void onMagicFaceGiftSelected();
    }
}
