/*
 * Polls the page's player every 500 ms on the main thread while bound. Each tick reads the playing
 * position and duration, sets them on the player view's bottom progress bar, and pushes them as a
 * PlayProgressEvent on the page's DETAIL_PROCESS_EVENT subject. doBindView finds the player view
 * and onBind starts the polling.
 */
package app.detail.presenter;

import android.view.View;

import com.kwai.feed.player.ui.KwaiXfPlayerView;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.detail.player.PlayerHolder;
import app.feed.event.DetailProcessEvent;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.Subject;
import media.event.PlayProgressEvent;
import mvps.presenter.PresenterManager;

/**
 * Follows where a photo's video has played to: twice a second while the page is bound it moves
 * the player view's progress bar and tells the page's presenters (lyrics and the like) the
 * position.
 */
public class PlayProgressPresenter extends PresenterManager implements InjectorProvider {
    /**
     * The poll period in milliseconds: a 6000 ms video that plays straight through is reported
     * about 12 times.
     */
    public static final long INTERVAL_MS = 500;

    @Inject
    public PlayerHolder playerHolder;
    @Inject("DETAIL_PROCESS_EVENT")
    public Subject<DetailProcessEvent> processEvent;
    public KwaiXfPlayerView playerView;

    @Override
    public void doBindView(View view) {
        playerView = view.findViewById(R.id.video_view);
    }

    @Override
    public void onBind() {
        // Observable.interval emits its first tick only after one period, so the first update
        // comes about 500 ms after bind. The subscription goes into the presenter's disposables.
        disposables.add(Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> onTick()));
    }

    public void onTick() {
        KwaiMediaPlayer player = playerHolder != null ? playerHolder.getPlayer() : null;
        // There is no update without a player, or when it is released or paused, so the bar and
        // subscribers keep the last reported position.
        if (player == null || player.isReleased() || !player.isPlaying()) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Each sink is optional: a missing view or subject only skips its own update.
        if (playerView != null) {
            playerView.getControlPanel().getBottomProgressView().setProgress(position, duration);
        }
        if (processEvent != null) {
            processEvent.onNext(new PlayProgressEvent(position, duration));
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        map.put(PlayProgressPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
