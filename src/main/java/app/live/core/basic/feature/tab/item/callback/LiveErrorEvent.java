/*
 * Event type whose constructor accepts a live error message and its throwable.
 */
package app.live.core.basic.feature.tab.item.callback;

import app.live.core.basic.feature.tab.LiveErrorMessage;

public class LiveErrorEvent {
    public LiveErrorEvent(LiveErrorMessage errorMessage, Throwable error) {
    }
}
