package app.live.kit.core.audience.luckystar.participate;

/**
 * Takes the viewer's tap on the lucky star panel's participate button.
 */
public interface OnParticipateListener {
}
