package app.live.recommend;

import app.live.log.tag.biz.LiveLogTag;
import app.live.util.LiveDebugLogger;
import io.reactivex.functions.Consumer;

/** A summary that fails leaves the end page as it is; the failure is logged. */
public class LiveEndSummaryErrorConsumer implements Consumer<Throwable> {
    public final LiveAudienceEndFragment fragment;

    public LiveEndSummaryErrorConsumer(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        LiveDebugLogger.log(LiveLogTag.LIVE_AUDIENCE_CLOSE, "requestLiveEndSummary failed", "error",
                String.valueOf(throwable));
    }
}
