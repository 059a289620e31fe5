package app.social.nearby.wire.event;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** Whether the wire shows video (else voice only), as (changed by the viewer, on) pairs. */
public class VideoModeState {
    private final BehaviorSubject<Pair<Boolean, Boolean>> state = BehaviorSubject.createDefault(new Pair<>(false, true));

    public boolean isEnabled() {
        return state.getValue().second;
    }

    public void setEnabled(boolean enabled, boolean byViewer) {
        state.onNext(new Pair<>(byViewer, enabled));
    }

    public Observable<Pair<Boolean, Boolean>> observable() {
        return state.hide();
    }
}
