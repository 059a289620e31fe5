package live.core.panel.gift;

/**
 * Which list of gifts a panel of the gift box shows.
 */
public enum GiftType {
    NormalGift,
    FansGroupGift
}
