package app.prefetch;

import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import app.feed.exposure.HomeItemFragment;
import app.paging.ListState;
import app.paging.ListStateListener;

/**
 * The feeds of a home feed page to load ahead: after each load of its feed page, the photos it
 * lists (emitted on items).
 */
public class PrefetchController extends PrefetchSource implements ListStateListener {
    public final HomeItemFragment fragment;

    public PrefetchController(HomeItemFragment fragment) {
        this.fragment = fragment;
    }

    /** Follows the page's feed page from now on. */
    public void attach() {
        fragment.getFeedPage().addListener(this);
    }

    @Override
    public void onStateUpdated(ListState state, Throwable error) {
        if (state != ListState.IDLE || error != null) {
            return;
        }
        List<PrefetchItem> list = new ArrayList<>();
        for (QPhoto photo : fragment.getFeedPage().getItems()) {
            list.add(new PrefetchItem(photo.mEntity));
        }
        items.onNext(list);
    }
}
