/*
 * Wrapper type whose constructor accepts a live error message.
 */
package app.live.core.basic.feature.tab.item.callback;

import app.live.core.basic.feature.tab.LiveErrorMessage;

public class LiveEventWrapper {
    public LiveEventWrapper(LiveErrorMessage errorMessage) {
    }
}
