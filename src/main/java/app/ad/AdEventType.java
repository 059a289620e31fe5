package app.ad;

/**
 * What happened to an ad, as its log names it.
 */
public enum AdEventType {
    AD_SHOW,
    AD_CLICK
}
