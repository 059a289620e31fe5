/*
 * Defines the callback for sending a chat message: subclasses must handle success and failure, and
 * may override the start, prepared and level-change hooks, which do nothing by default.
 */
package app.signal;

import androidx.annotation.Nullable;

import app.signal.internal.LevelInfo;
import app.signal.message.ChatMessage;

public abstract class MessageCallback {

    /**
     * The message argument may be null on failure.
     */
    public abstract void onFailure(@Nullable ChatMessage message, int errorCode, String errorMessage);

    public abstract void onSuccess(ChatMessage message);

    public void onStart(ChatMessage message) {

    }

    public void onPrepared(ChatMessage message) {

    }

    public void onLevelChanged(LevelInfo level, float progress) {

    }
}
