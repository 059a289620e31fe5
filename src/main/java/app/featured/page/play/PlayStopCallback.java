/*
 * Ends the play that the start callback recorded: its photo is posted as played with an empty
 * video stat, then the record is cleared.
 */
package app.featured.page.play;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.yxcorp.gifshow.entity.QPhoto;

/** The play that started last ended: its photo counts as played. */
public class PlayStopCallback implements Runnable {
    public final PlayEventPresenter presenter;

    public PlayStopCallback(PlayEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        PlayStartCallback start = (PlayStartCallback) presenter.userInfoHolder.playStartCallback;
        // Clearing playing makes a second stop without a new start post nothing.
        if (start.playing != null) {
            presenter.postPhotoPlayed(new QPhoto(start.playing), new ClientStat.VideoStatEvent());
            start.playing = null;
        }
    }
}
