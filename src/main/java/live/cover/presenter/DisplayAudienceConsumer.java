package live.cover.presenter;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** On each resume of the page, shows the stream's display audience count on its card. */
final class DisplayAudienceConsumer implements Consumer<FragmentEvent> {
    private final LiveUserPresenter presenter;
    private final LiveStreamFeed feed;

    DisplayAudienceConsumer(LiveUserPresenter presenter, LiveStreamFeed feed) {
        this.presenter = presenter;
        this.feed = feed;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.updateDisplayAudience(feed, event);
    }
}
