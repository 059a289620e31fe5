/*
 * Wraps the fragment as a Function from Void to Disposable: apply forwards its argument to
 * requestLiveEndSummary and returns the Disposable that call produces.
 */
package app.live.recommend;

import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;

/** Asks the server for the ended stream's summary (PostUtils.disposeAndApply's function). */
public class LiveEndSummaryRequester implements Function<Void, Disposable> {
    public final LiveAudienceEndFragment fragment;

    public LiveEndSummaryRequester(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Disposable apply(Void unused) {
        return fragment.requestLiveEndSummary(unused);
    }
}
