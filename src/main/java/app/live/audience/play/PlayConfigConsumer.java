/*
 * Rx consumer that casts a received play config to QLivePlayConfig and passes it to the presenter,
 * together with the request start timestamp fixed when the consumer was built.
 */
package app.live.audience.play;

import com.kuaishou.android.live.model.QLivePlayConfig;

import io.reactivex.functions.Consumer;

/**
 * The play config arrived.
 */
public class PlayConfigConsumer implements Consumer<Object> {
    public final LivePlayConfigPresenter presenter;
    /**
     * Fixed per consumer, so each config reply is paired with the start time of its own request.
     */
    public final long requestStartTs;

    public PlayConfigConsumer(LivePlayConfigPresenter presenter, long requestStartTs) {
        this.presenter = presenter;
        this.requestStartTs = requestStartTs;
    }

    @Override
    public void accept(Object config) throws Exception {
        presenter.onPlayConfigSuccess(requestStartTs, (QLivePlayConfig) config);
    }
}
