package app.detail.slide.sidebar;

import io.reactivex.functions.Consumer;

/** Each minute on the station: its time is reported. */
public class ReportDurationConsumer implements Consumer<Long> {
    private final MusicStationSidebarPresenter presenter;

    public ReportDurationConsumer(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long tick) throws Exception {
        presenter.reportConsumeDuration(tick);
    }
}
