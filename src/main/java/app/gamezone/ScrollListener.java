package app.gamezone;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.kit.zone.sdk.home.main.page.GameHomeScrollEvent;

/**
 * Tells the game home whether a game zone list is back at its top as it scrolls.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private final GameZoneBaseListFragment<?> fragment;
    private Boolean expanded;

    public ScrollListener(GameZoneBaseListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean atTop = fragment.isListAtTop();
        if (expanded == null || expanded != atTop) {
            expanded = atTop;
            EventBus.getDefault().post(new GameHomeScrollEvent(atTop));
        }
    }
}
