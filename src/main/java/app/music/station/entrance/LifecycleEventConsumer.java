package app.music.station.entrance;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/** The page going to the background pauses the musician's song that plays. */
public class LifecycleEventConsumer implements Consumer<FragmentEvent> {
    public final MusicianHeaderPresenter presenter;

    public LifecycleEventConsumer(MusicianHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FragmentEvent event) {
        if (event == FragmentEvent.PAUSE && presenter.playHelper.isPlaying()) {
            presenter.playHelper.pause();
        }
    }
}
