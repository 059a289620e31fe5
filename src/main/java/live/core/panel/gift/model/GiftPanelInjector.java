package live.core.panel.gift.model;

/**
 * The gift panel's own objects as the room hands them to its panels: the panel tag in use.
 */
public class GiftPanelInjector {
    public String panelTag = "NORMAL_GIFT_PANEL";
}
