package app.main.client.follow.feeds.data;

import androidx.annotation.Nullable;

/**
 * A refresh the follow feeds owe (the follow news that asked for it), until taken.
 */
public class RefreshSignal {
    @Nullable
    public Object pending;

    public void post(@Nullable Object value) {
        pending = value != null ? value : Boolean.TRUE;
    }

    @Nullable
    public Object take() {
        Object value = pending;
        pending = null;
        return value;
    }
}
