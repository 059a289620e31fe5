/*
 * Runs as an Observable's subscribe body. It asks the anchor API for the device's resolution check
 * and waits for the first reply. It then emits that one response and completes. Any exception in
 * the request or in saving sends it to the fallback.
 */
package live.cover.presenter2;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

import app.helper.CommonHelper;
import app.json.JsonUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import live.core.api.LiveServiceLocator;
import live.prefs.LivePrefs;
import live.push.config.CheckResolutionResponse;

/**
 * The push settings for the device: the server's, kept for later; when the server fails, the
 * ones kept from before (else the stream fails).
 */
class CheckResolutionSource implements ObservableOnSubscribe<CheckResolutionResponse> {
    final LiveEntryShowCoverPresenter presenter;

    CheckResolutionSource(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void subscribe(ObservableEmitter<CheckResolutionResponse> emitter) throws Exception {
        try {
            // blockingFirst holds the subscribing thread until the reply or an error arrives.
            CheckResolutionResponse response = CommonHelper.mapObservable(LiveServiceLocator.anchorApi().checkResolution()).blockingFirst();
            LiveEntryShowCoverPresenter.saveResolutionResponse(response);
            emitter.onNext(response);
            emitter.onComplete();
        } catch (Exception e) {
            // The fallback reads the same key as a JSON string; an absent key means no earlier
            // reply was kept.
            String kept = LivePrefs.preferences.getString("live_push_check_resolution_response", null);
            if (kept == null) {
                try {
                    // With nothing kept, only an exception thrown by onCheckResolutionFailed
                    // reaches subscribers, as onError.
                    LiveEntryShowCoverPresenter.onCheckResolutionFailed(e);
                } catch (Exception failed) {
                    emitter.onError(failed);
                }
                return;
            }
            emitter.onNext(JsonUtils.fromJson(kept, CheckResolutionResponse.class));
            emitter.onComplete();
        }
    }
}
