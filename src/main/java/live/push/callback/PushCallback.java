package live.push.callback;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

/** Hears how a request to start a live push ended. */
public interface PushCallback {
    void onSuccess(PrePushResponse response);

    void onError(Throwable throwable);
}
