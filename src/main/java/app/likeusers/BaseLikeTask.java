/*
 * Gives a like task a message callback whose prepare, result, cancel and finish hooks do nothing
 * until a subclass overrides them.
 */
package app.likeusers;

import app.signal.MessageCallback;
import app.lib.signal.message.SignalMessage;

public abstract class BaseLikeTask extends MessageCallback {
    public void onPrepare() {
    }

    public void onResult(SignalMessage message, String text) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
