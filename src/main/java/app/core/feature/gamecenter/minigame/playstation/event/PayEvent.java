package app.core.feature.gamecenter.minigame.playstation.event;

/**
 * The game asks for a payment (the payment page's content).
 */
public class PayEvent {
    public String data;
}
