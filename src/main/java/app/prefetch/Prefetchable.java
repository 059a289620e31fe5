package app.prefetch;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;

import java.util.List;

import io.reactivex.Observable;

/**
 * A page whose feeds' media can be loaded ahead: the feeds to load, the events that stop the
 * loading, and the pages inside it that have feeds of their own.
 */
public interface Prefetchable {
    @Nullable
    Observable<ForceStopEvent> getForceStopEvents();

    @Nullable
    Observable<List<PrefetchItem>> getPrefetchItems();

    @Nullable
    Observable<List<Prefetchable>> getChildPrefetchables();
}
