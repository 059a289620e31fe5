package app.signal;

import com.kwai.chat.sdk.signal.KwaiSignalManager;

import app.signal.internal.event.HeartbeatStopEvent;

import io.reactivex.functions.Consumer;

/**
 * One beat of the link's heartbeat: sends a heartbeat on the link, and stops the heartbeat once
 * the link is down.
 */
public class HeartbeatTick implements Consumer<Long> {
    private final SignalHeartbeat heartbeat;

    public HeartbeatTick(SignalHeartbeat heartbeat) {
        this.heartbeat = heartbeat;
    }

    @Override
    public void accept(Long tick) {
        if (!KwaiSignalManager.v.b().sendHeartbeat()) {
            heartbeat.onEvent(new HeartbeatStopEvent());
        }
    }
}
