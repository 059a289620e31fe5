package app.slideplay.feed;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.yxcorp.gifshow.entity.QPhoto;

/** A photo's play, handed to the rerank's user features off the main thread. */
public class PhotoPlayedRunnable implements Runnable {
    public final SlidePlayStatPresenter presenter;
    public final QPhoto photo;
    public final ClientStat.VideoStatEvent event;

    public PhotoPlayedRunnable(SlidePlayStatPresenter presenter, QPhoto photo, ClientStat.VideoStatEvent event) {
        this.presenter = presenter;
        this.photo = photo;
        this.event = event;
    }

    @Override
    public void run() {
        presenter.onPhotoPlayed(photo, event);
    }
}
