package app.ad.card;

/**
 * The size an ad card is shown at.
 */
public enum CardSize {
    SMALL, LARGE
}
