package app.live.core.show.play.gift.box.panel.tab;

/**
 * The gift box's tabs by the gifts they show.
 */
public enum GiftType {
    PacketGift,
    PrivilegeGift
}
