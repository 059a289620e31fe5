package app.live.core.show.play.gift.box.panel.tab.data;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import java.util.List;

/**
 * A gift tab's gifts as last loaded.
 */
public interface GiftDataSource {
    List<GiftPanelItem> getItems();

    void setItems(List<GiftPanelItem> items);
}
