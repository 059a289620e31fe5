package app.featured.page.play;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.yxcorp.gifshow.entity.QPhoto;

/** Hands a played photo and its play's stat to the presenter on the main thread. */
public class PhotoPlayedTask implements Runnable {
    public final PlayEventPresenter presenter;
    public final QPhoto photo;
    public final ClientStat.VideoStatEvent videoStat;

    public PhotoPlayedTask(PlayEventPresenter presenter, QPhoto photo, ClientStat.VideoStatEvent videoStat) {
        this.presenter = presenter;
        this.photo = photo;
        this.videoStat = videoStat;
    }

    @Override
    public void run() {
        presenter.onPhotoPlayed(photo, videoStat);
    }
}
