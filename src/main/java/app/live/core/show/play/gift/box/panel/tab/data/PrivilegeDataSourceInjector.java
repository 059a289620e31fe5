/*
 * Holds the privilege gifts in a list that starts empty; setItems replaces it with the given
 * reference itself, and getItems hands that reference back.
 */
package app.live.core.show.play.gift.box.panel.tab.data;

import com.kuaishou.live.core.show.gift.GiftPanelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The privilege tab's gifts as last loaded.
 */
public class PrivilegeDataSourceInjector implements GiftDataSource {
    public List<GiftPanelItem> items = new ArrayList<>();

    @Override
    public List<GiftPanelItem> getItems() {
        return items;
    }

    @Override
    public void setItems(List<GiftPanelItem> items) {
        this.items = items;
    }
}
