package app.detail.slide.sidebar;

import android.view.View;

import app.core.main.detail.musicstation.swipe.listener.SidebarPageListener;
import app.v2.musicstation.PhotoDetailUtils;

/**
 * A tap on the music station's entrance opens its sidebar (unless its swipe is locked): the mask
 * shows over the page and the station's listeners are told.
 */
public class SidebarEntranceClickListener implements View.OnClickListener {
    private final MusicStationSidebarPresenter presenter;

    public SidebarEntranceClickListener(MusicStationSidebarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (!presenter.photoSwipeMovement.setOpened(true)) {
            return;
        }
        PhotoDetailUtils.logMusicStationAction(presenter.detailParam.mPhoto, "CLICK_KWAI_MUSIC_STATION_ENTRANCE", presenter.sourceType);
        presenter.onPageScrolled(1.0f, 0, 0);
        if (presenter.pageListeners != null) {
            for (SidebarPageListener listener : presenter.pageListeners) {
                listener.onSidebarChanged(true);
            }
        }
    }
}
