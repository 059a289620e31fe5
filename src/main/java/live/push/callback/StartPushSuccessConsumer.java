/*
 * Adapts an RxJava success emission for a push start to the PushCallback interface: each
 * PrePushResponse the stream emits goes unchanged to the callback's onSuccess.
 */
package live.push.callback;

import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

import io.reactivex.functions.Consumer;

/** Hands a started push to its callback. */
public class StartPushSuccessConsumer implements Consumer<PrePushResponse> {
    public final PushCallback callback;

    public StartPushSuccessConsumer(PushCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(PrePushResponse response) {
        callback.onSuccess(response);
    }
}
