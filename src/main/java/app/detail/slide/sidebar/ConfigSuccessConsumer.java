/*
 * An Rx consumer that forwards the music station settings from the server to the sidebar
 * presenter's onRefreshConfig. It keeps nothing but the presenter.
 */
package app.detail.slide.sidebar;

import app.core.model.music.station.MusicStationConfig;
import io.reactivex.functions.Consumer;

/** The station's settings from the server go to the page. */
public class ConfigSuccessConsumer implements Consumer<MusicStationConfig> {
    private final MusicStationSidebarPresenter presenter;

    public ConfigSuccessConsumer(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MusicStationConfig config) throws Exception {
        presenter.onRefreshConfig(config);
    }
}
