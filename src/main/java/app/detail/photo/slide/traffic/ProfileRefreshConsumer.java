package app.detail.photo.slide.traffic;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/**
 * The profile feed came back refreshed: the page is told its photo was updated.
 */
public class ProfileRefreshConsumer implements Consumer<Object> {
    private final FreeTrafficPresenter presenter;

    public ProfileRefreshConsumer(FreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object event) throws Exception {
        presenter.onProfileRefreshed(event instanceof ImmutableMap ? (ImmutableMap) event : null);
    }
}
