/*
 * The flag lives in a BehaviorSubject that starts false, so isPlayable and new observers always
 * find a value.
 */
package app.play.state;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Whether a feed page's autoplay may play now. */
public class PlayState {
    private final BehaviorSubject<Boolean> playable = BehaviorSubject.createDefault(false);

    public void setPlayable(boolean isPlayable) {
        playable.onNext(isPlayable);
    }

    public boolean isPlayable() {
        return playable.getValue();
    }

    public Observable<Boolean> observePlayable() {
        // Equal repeats are dropped, e.g. false, true, true emits only false, true.
        return playable.distinctUntilChanged();
    }
}
