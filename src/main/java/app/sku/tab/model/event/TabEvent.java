package app.sku.tab.model.event;

import app.sku.tab.model.SkuTab;

/** A goods tab was selected (or shown, for a priority event), at its position in the strip. */
public class TabEvent {
    public enum TabEventType { HOT_RECOMMEND_TAB }

    public final SkuTab tab;
    public final int position;
    public final TabEventType type;

    public TabEvent(SkuTab tab, int position, TabEventType type) {
        this.tab = tab;
        this.position = position;
        this.type = type;
    }
}
