/*
 * Used as a flatMap step, it turns the resolution check reply into a one-item Observable of the
 * push config. The presenter's static buildPushConfig builds that config, given the prepush reply
 * and the origin flag as they were set at construction.
 */
package live.cover.presenter2;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import live.push.config.CheckResolutionResponse;
import live.push.config.LivePushConfig;

/** The push's settings from the device's resolution settings and the server's stream. */
class PushConfigFunction implements Function<CheckResolutionResponse, ObservableSource<LivePushConfig>> {
    final LiveEntryShowCoverPresenter presenter;
    final boolean isPushOrigin;
    final PrePushResponse prePushResponse;

    PushConfigFunction(LiveEntryShowCoverPresenter presenter, boolean isPushOrigin, PrePushResponse prePushResponse) {
        this.presenter = presenter;
        this.isPushOrigin = isPushOrigin;
        this.prePushResponse = prePushResponse;
    }

    @Override
    public ObservableSource<LivePushConfig> apply(CheckResolutionResponse response) throws Exception {
        // A fresh config for each reply; when a prepush reply exists, its stream id is set before
        // buildPushConfig sees the config, else the id stays unset.
        LivePushConfig config = new LivePushConfig();
        if (prePushResponse != null) {
            config.mLiveStreamId = prePushResponse.mLiveStreamId;
        }
        // Observable.just rejects null in RxJava 2, so buildPushConfig must return a config.
        return Observable.just(LiveEntryShowCoverPresenter.buildPushConfig(prePushResponse, isPushOrigin, response, config));
    }
}
