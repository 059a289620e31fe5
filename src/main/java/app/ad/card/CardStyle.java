package app.ad.card;

/**
 * How an ad card is drawn: strong or weak A cards, a strong card that turns into text, or the
 * expanding B card.
 */
public enum CardStyle {
    A_STRONG, A_WEAK, A_STRONG_CARD_TO_TEXT, B_EXPANSION
}
