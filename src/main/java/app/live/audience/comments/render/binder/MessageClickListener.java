package app.live.audience.comments.render.binder;

import android.view.View;

/**
 * Told of a tap on a message's line; answers whether it handled it.
 */
public interface MessageClickListener<T> {
    boolean onMessageClick(T message, View view);
}
