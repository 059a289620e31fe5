package live.gift.drawing;

/**
 * The drawing gifts' part of the gift box (a room without drawing gifts has none).
 */
public interface GiftBoxService {
    void onGiftBoxShown();
}
