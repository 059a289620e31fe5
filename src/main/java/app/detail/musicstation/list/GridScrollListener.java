/*
 * On every scroll step, posts a TouchEvent for the grid's first visible song to the default
 * EventBus, with the flag true. Bus listeners therefore receive the song repeatedly as the grid
 * moves.
 */
package app.detail.musicstation.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import app.core.main.detail.event.TouchEvent;

/** As the grid scrolls, the panel follows its first song (an active touch event). */
public class GridScrollListener extends RecyclerView.OnScrollListener {
    public final MusicStationListFragment fragment;

    public GridScrollListener(MusicStationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager or a subclass of it. The position is -1 when no
        // item is visible.
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // Skips -1 and any position past the songs, such as a footer, so get never goes out of
        // range.
        if (first >= 0 && first < fragment.pageList.getItems().size()) {
            EventBus.getDefault().post(new TouchEvent(fragment.pageList.getItems().get(first), true));
        }
    }
}
