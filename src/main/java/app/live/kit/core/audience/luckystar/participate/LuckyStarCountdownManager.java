package app.live.kit.core.audience.luckystar.participate;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Counts down to the lucky star draw: the ms left, each second, until it is drawn.
 */
public class LuckyStarCountdownManager {
    public Observable<Long> countdownObservable = Observable.empty();

    public void start(long drawTime) {
        long left = Math.max(0, drawTime - System.currentTimeMillis());
        long seconds = TimeUnit.MILLISECONDS.toSeconds(left);
        countdownObservable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(seconds + 1)
                .map(tick -> left - TimeUnit.SECONDS.toMillis(tick));
    }
}
