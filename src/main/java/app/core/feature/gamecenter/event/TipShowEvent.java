package app.core.feature.gamecenter.event;

/**
 * A game video's tip may show now.
 */
public class TipShowEvent {
}
