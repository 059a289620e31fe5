package app.slideplay.feed;

import com.google.common.collect.ImmutableMap;

import io.reactivex.functions.Consumer;

/** The author's profile feed came back fetched again (the photos updated, by id). */
public class ProfileUpdateConsumer implements Consumer<ImmutableMap> {
    public final SlidePlayFreeTrafficPresenter presenter;

    public ProfileUpdateConsumer(SlidePlayFreeTrafficPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ImmutableMap photos) throws Exception {
        presenter.onProfileRefreshed(photos);
    }
}
