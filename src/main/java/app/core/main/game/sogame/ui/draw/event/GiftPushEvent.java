package app.core.main.game.sogame.ui.draw.event;

/**
 * A like (type 1) or a poop given in the draw-and-guess room.
 */
public class GiftPushEvent {
    public int giftType;
    public String senderId;
    public String receiverId;
}
