package app.detail.slide.sidebar;

import app.core.main.detail.musicstation.swipe.listener.SidebarPageListener;
import app.v2.musicstation.PhotoDetailUtils;

/** The music station's sidebar opened over a photo: its show is logged with the station's type. */
public class SidebarDefaultListener implements SidebarPageListener {
    private final MusicStationSidebarPresenter presenter;

    public SidebarDefaultListener(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSidebarChanged(boolean opened) {
        if (opened) {
            PhotoDetailUtils.logMusicStationAction(presenter.detailParam.mPhoto, "SHOW_KWAI_MUSIC_STATION_SIDEBAR", presenter.sourceType);
        }
    }
}
