package live.gift.drawing;

/**
 * Keeps whether the gift box is in the room's window.
 */
public class GiftHelper {
    public boolean giftBoxAttached;

    public void setGiftBoxAttached(boolean attached) {
        giftBoxAttached = attached;
    }
}
