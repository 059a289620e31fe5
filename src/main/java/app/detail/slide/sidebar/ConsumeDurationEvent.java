package app.detail.slide.sidebar;

import app.task.submit.TaskSubmitEvent;

/** Time spent on the music station (ms), for its source type, added to the station's task. */
public class ConsumeDurationEvent implements TaskSubmitEvent {
    private final MusicStationSidebarPresenter presenter;
    private final long duration;

    public ConsumeDurationEvent(MusicStationSidebarPresenter presenter, long duration) {
        this.presenter = presenter;
        this.duration = duration;
    }

    @Override
    public String getTaskType() {
        return "watch_music_station_duration";
    }

    @Override
    public String getBizId() {
        return String.valueOf(presenter.sourceType);
    }

    @Override
    public long getValue() {
        return duration;
    }

    @Override
    public boolean isCount() {
        return false;
    }
}
