package live.core.panel.gift;

/**
 * What the gift box's panels share: the panels' state.
 */
public class GiftPanelContext {
    public Object panelState = new GiftPanelController();
}
