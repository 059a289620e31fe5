package app.music.station.entrance;

import com.yxcorp.gifshow.feature.carousel.CarouselAdapter;

import org.greenrobot.eventbus.EventBus;

import app.music.event.MusicTagEvent;

/** The station card's carousel starting to play tells the page's other players to stop. */
public class CarouselCallback implements CarouselAdapter.OnStateCallback {
    public final MusicSheetFeedPresenter presenter;

    public CarouselCallback(MusicSheetFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        EventBus.getDefault().post(new MusicTagEvent("BelraZoFeedPresenter"));
    }

    @Override
    public void onPause() {
    }
}
