/*
 * Forwards each refreshed feed response, an ImmutableMap, unchanged to the FreeTrafficPresenter's
 * onFeedRefreshed. It keeps no state beyond that presenter reference.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/** The sheet's feed feed was refreshed. */
class FeedRefreshConsumer implements Consumer<ImmutableMap> {
    private final FreeTrafficPresenter presenter;

    FeedRefreshConsumer(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ImmutableMap response) throws Exception {
        presenter.onFeedRefreshed(response);
    }
}
