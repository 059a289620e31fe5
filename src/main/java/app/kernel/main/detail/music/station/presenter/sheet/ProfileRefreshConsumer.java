/*
 * Forwards each refreshed profile response, an ImmutableMap, unchanged to the
 * FreeTrafficPresenter's onProfileRefreshed. It has the same shape as the feed consumer but calls
 * the profile callback.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/** The sheet's profile feed was refreshed. */
class ProfileRefreshConsumer implements Consumer<ImmutableMap> {
    private final FreeTrafficPresenter presenter;

    ProfileRefreshConsumer(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ImmutableMap response) throws Exception {
        presenter.onProfileRefreshed(response);
    }
}
