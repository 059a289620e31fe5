package live.gift.box;

/**
 * The gift box's state: shown or not.
 */
public class GiftBoxStateModel {
    public boolean showing;

    /** Told when the gift box shows or goes. */
    public interface GiftBoxListener {
        void onGiftBoxShown();

        void onGiftBoxHidden();
    }
}
