package app.live.feed.cover;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/**
 * The page resumed: the cover shows the stream's audience count again.
 */
public class ResumeConsumer implements Consumer<FragmentEvent> {
    public final LiveCoverPresenter presenter;

    public ResumeConsumer(LiveCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) throws Exception {
        presenter.updateAudienceCount(event);
    }
}
