package app.player.reconnect;

import com.kuaishou.android.live.model.QLivePlayConfig;

import io.reactivex.Observable;

/**
 * Fetches the play config in place of the reconnector's own request.
 */
public interface ReconnectDelegate {
    Observable<QLivePlayConfig> reconnect();
}
