package app.core.feed.prefetch;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;
import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Follows one prefetch source at a time (a host's current child page) and passes on its events;
 * with no source nothing is passed on.
 */
public class PrefetchSourceHub {
    private final BehaviorSubject<Optional<PrefetchSource>> source =
            BehaviorSubject.createDefault(Optional.absent());
    public final Observable<ForceStopEvent> forceStopEvents = source.switchMap(s ->
            s.isPresent() && s.get().getForceStopEvents() != null ? s.get().getForceStopEvents() : Observable.empty());
    public final Observable<List<PrefetchInfo>> prefetchInfos = source.switchMap(s ->
            s.isPresent() && s.get().getTabChangeEvents() != null ? s.get().getTabChangeEvents() : Observable.empty());

    public void setSource(@Nullable PrefetchSource prefetchSource) {
        source.onNext(Optional.fromNullable(prefetchSource));
    }

    public void release() {
        source.onComplete();
    }
}
