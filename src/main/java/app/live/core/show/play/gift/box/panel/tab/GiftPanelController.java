package app.live.core.show.play.gift.box.panel.tab;

/**
 * Controls the gift box's tabs; its state is what the tabs read.
 */
public class GiftPanelController extends GiftPanelState {
}
