package app.live.audience.comments.render.binder;

import android.view.View;

import app.live.model.stream.UserMessage;

/**
 * Shows a kind of message on a comment line: the text, a tap handed to the listener.
 */
public class MessageBinder<T extends UserMessage> {
    public final MessageClickListener<T> listener;

    public MessageBinder(MessageClickListener<T> listener) {
        this.listener = listener;
    }

    public CharSequence getText(T message) {
        return message.mContent;
    }

    public boolean onClick(T message, View view) {
        return listener != null && listener.onMessageClick(message, view);
    }
}
