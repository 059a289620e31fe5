package app.live.core.show.play.gift.adapter;

import com.kuaishou.live.core.show.gift.GiftPanelItem;
import com.kuaishou.live.core.show.gift.adapter.LiveGiftItemBaseAdapter;

/**
 * A gift tab's cells; a tap goes to the tab's listener.
 */
public class GiftPanelAdapter extends LiveGiftItemBaseAdapter {
    public final GiftPanelListener listener;

    public GiftPanelAdapter(GiftPanelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(GiftPanelItem item, int position) {
        listener.onGiftItemClick(item, position);
    }
}
