package app.detail.slide.sidebar;

import io.reactivex.functions.Consumer;

/** The station's settings could not be had: the error is told. */
public class ConfigErrorConsumer implements Consumer<Throwable> {
    private final MusicStationSidebarPresenter presenter;

    public ConfigErrorConsumer(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.handleConfigError(error);
    }
}
