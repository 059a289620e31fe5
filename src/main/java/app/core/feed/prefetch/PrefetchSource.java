package app.core.feed.prefetch;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;

import java.util.List;

import io.reactivex.Observable;

/**
 * A page the media prefetcher follows: its tab changes, its pages and the events that stop
 * prefetching.
 */
public interface PrefetchSource {
    @Nullable
    Observable<ForceStopEvent> getForceStopEvents();

    @Nullable
    Observable<List<PrefetchInfo>> getTabChangeEvents();

    @Nullable
    Observable<List<PrefetchSource>> getAllPages();
}
